/*
 * onClick takes the camera view's bitmap and does nothing if there is none. The photo button also
 * plays the shutter sound and a flash. The effect-applied copy is saved through
 * activity.saveBitmap under fileName(). A failed save shows a toast and stops; a successful one
 * sets the source flag and starts Crop2Activity with request code 111 and no extras.
 */
package listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraView;
import el.photo.hd.camera.snap.video.panorama.R;

import state.ColorLookup;

// "photo" saves the current camera frame, "save" the loaded picture, both with the effect, into
// activity.saveDirectory; then the crop screen opens on the saved file.
public class CaptureClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final MediaActionSound shutterSound;
    public final View flashView;

    public CaptureClickListener(CameraActivity activity, MediaActionSound shutterSound, View flashView) {
        this.activity = activity;
        this.shutterSound = shutterSound;
        this.flashView = flashView;
    }

    @Override
    public void onClick(View v) {
        CameraView cv = CameraActivity.cameraView;
        // the camera's last frame, or the loaded picture
        Bitmap source = cv.bitmap;
        if (source == null) return;
        if (v.getId() == R.id.photo) {
            // Only the photo button gets the sound and flash; the save button saves silently.
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
            flash();
        }
        // mkdirs does nothing if the directory already exists.
        activity.saveDirectory.mkdirs();
        if (!activity.saveBitmap(new File(activity.saveDirectory, fileName()), cv.applyEffect(source))) {
            Toast.makeText(activity, R.string.camera_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ColorLookup.sourceType = "DSLRCamera";
        activity.startActivityForResult(new Intent(activity, Crop2Activity.class), 111);
    }

    // After the picked picture's name with a suffix, so the original is never overwritten;
    // otherwise a time stamp.
    public static String fileName() {
        if (CameraActivity.customName != null) return CameraActivity.customName + "_tiltshift.jpg";
        // Locale.US keeps the digits ASCII on every device. Milliseconds in the stamp keep quick
        // repeated shots apart, giving DSLR_yyyyMMdd_HHmmss_SSS.jpg.
        return "DSLR_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    // a white flash over the screen, fading out
    public void flash() {
        flashView.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        fade.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hiding it at the end is needed because the view animation leaves the view at
                // full opacity once it finishes.
                flashView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        flashView.startAnimation(fade);
    }
}
