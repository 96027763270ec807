/*
 * Checks the launcher screen's two entry points. The camera button starts CameraActivity. The
 * gallery button starts an ACTION_PICK request, and a picked file then starts Crop2Activity with
 * sourceType "DSLRGallery"; that screen shows the picture at its original 80x60 size. A third test
 * checks that the constants in DimenRes and DrawableRes name the expected entries in the built
 * resource table.
 */
package el.photo.hd.camera.snap.video.panorama.adclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.res.DimenRes;
import app.res.DrawableRes;
import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import state.ColorLookup;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void cameraButtonOpensTheCamera() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        activity.findViewById(R.id.btn_Camera).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedPictureOpensTheCropScreen() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        activity.findViewById(R.id.btn_Gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Crop2Activity.class.getName(), crop.getComponent().getClassName());
        // assertSame requires the interned "DSLRGallery" constant itself, not an equal string
        // built at run time.
        assertSame("DSLRGallery", ColorLookup.sourceType);
        // Built from the intent LauncherActivity started, so Crop2Activity gets only what that
        // intent carries; the shown bitmap must keep 80x60 without scaling.
        Crop2Activity cropScreen = Robolectric.buildActivity(Crop2Activity.class, crop).setup().get();
        Bitmap shown = ((BitmapDrawable) cropScreen.cropView.getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        assertEquals(60, shown.getHeight());
    }

    @Test
    public void fixedResourceIdsResolve() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceEntryName throws NotFoundException for an id absent from the resource table,
        // so this also proves that the id resolves.
        assertEquals("abc_action_bar_content_inset_material",
                res.getResourceEntryName(DimenRes.abc_action_bar_content_inset_material));
        assertTrue(res.getDimension(DimenRes.abc_action_bar_stacked_max_height) > 0);
        // getDrawable must find and inflate the drawable; a wrong id would throw rather than
        // return null.
        assertNotNull(res.getDrawable(DrawableRes.abc_action_bar_item_background_material, null));
        assertEquals("abc_ab_share_pack_mtrl_alpha", res.getResourceEntryName(DrawableRes.abc_ab_share_pack_mtrl_alpha));
    }
}
