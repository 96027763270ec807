/*
 * Finds the launcher activity named in the merged manifest through the package manager and builds
 * it under Robolectric with the launch intent. It then makes the activity visible, draws its decor
 * view into a bitmap of the window's size and writes that bitmap as a PNG. The test fails only
 * when there is no launcher entry or when drawing or writing throws.
 */
package el.photo.hd.camera.snap.video.panorama;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from the manifest's launcher entry under Robolectric and writes what its screen
 * shows to target/screen.png. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no activity declares the MAIN action with
        // the LAUNCHER category.
        assertNotNull("no launcher entry in the manifest", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window and lays out the decor view; without it the width could be
        // 0, and Bitmap.createBitmap throws on a zero width or height.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // FileOutputStream creates the file but not its folder, so target must already exist, as
        // it does in a Maven build.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + launcher.getSimpleName() + " written to " + png.getAbsolutePath());
    }
}
