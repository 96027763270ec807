/*
 * Runs a tilt-shift camera screen: a CameraView shows either the live camera or an image picked
 * from the gallery, and four seek bars set its focus position, focus range, blur and saturation.
 * updateControls turns the bar values into CameraView fields and toggles the buttons between
 * camera mode and image mode, using whether loadedImage is set. The view, the seek bars, the flip
 * flag, the save name and the last saved file are public statics, so the listener classes can
 * reach them. onCreate must run before updateControls or onClick, since both read the views it
 * looks up. onPause releases the camera, and onResume reopens it only while no picked image is
 * loaded.
 */
package el.photo.hd.camera.snap.video.panorama.Cameradata;

import listeners.CameraGestureListener;
import listeners.BarGestureListener;
import listeners.CameraScaleListener;
import listeners.CameraTouchListener;
import listeners.CaptureClickListener;
import listeners.SeekBarTouchListener;
import listeners.SeekBarChangeListener;
import listeners.InterstitialAdCallback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import el.photo.hd.camera.snap.video.panorama.R;
import el.photo.hd.camera.snap.video.panorama.adclass.LauncherActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static so the listener classes and the static helpers can reach the one CameraView; it is
     * set in onCreate.
     */
    public static CameraView cameraView;
    public static InterstitialAd interstitialAd;
    /**
     * Flipped on every camera switch; it is never reset in this class.
     */
    public static boolean isFlipped;
    public MediaActionSound shutterSound;
    public AlphaAnimation fadeAnimation;
    public OverlayView overlayView;
    public LinearLayout ll_Seek_Panels, ll_Seek, ll_Seek_Title;
    public TextView tv_Postion, tv_Range, tv_Saturation, tv_Blur;
    public static SeekBar sb_Blur;
    public static SeekBar sb_Postion;
    public static SeekBar sb_Range;
    public static SeekBar sb_Saturation;
    /**
     * Set by saveBitmap before the write is tried, so it names the target even when the write
     * fails.
     */
    public static File lastSavedFile;
    public static File dcimDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Base name of the picked image, or null when saves should use the default name. It is reset
     * on every new pick and on close.
     */
    public static String customName = null;
    /**
     * Folder for the next save: DCIM by default, or the picked image's own folder when that folder
     * is writable.
     */
    public File saveDirectory = dcimDirectory;
    public ImageView btnOpen, btnSetting, btnClose, btnRotate, btnCameraRotate, btnCameraSwitch;



    // Loads a new interstitial ad unless one is already loaded.
    public static void showInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @SuppressLint("WrongConstant")
    public void updateControls() {
        // Maps progress to focus fields. With the defaults from onCreate, position 450 gives
        // 450*0.001*2-1 = -0.1, blur 500 gives 0.125, range 100 gives 0.1 and saturation 500 gives
        // 1.0. A position of 0 maps to -1 and 1000 maps to 1.
        cameraView.focusPosition = sb_Postion.getProgress() * 0.001f * 2 - 1f;
        cameraView.blurAmount = 0.001f * sb_Blur.getProgress() / 4f;
        cameraView.focusRange = 0.001f * sb_Range.getProgress();
        cameraView.saturation = 0.001f * sb_Saturation.getProgress() * 2f;
        // The overlay is redrawn on every call so it follows the new focus values.
        overlayView.invalidate();
        if (cameraView.loadedImage != null) {
            btnClose.setVisibility(View.VISIBLE);
            btnRotate.setVisibility(View.VISIBLE);
            btnCameraRotate.setVisibility(View.GONE);
            btnCameraSwitch.setVisibility(View.GONE);
            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.GONE);
        } else {
            btnClose.setVisibility(View.GONE);
            btnRotate.setVisibility(View.GONE);
            btnCameraRotate.setVisibility(View.VISIBLE);
            btnCameraSwitch.setVisibility(View.VISIBLE);
            findViewById(R.id.photo).setVisibility(View.VISIBLE);
            findViewById(R.id.save).setVisibility(View.GONE);
        }
        // With a still image nothing redraws on its own, so a render is requested. The live
        // preview keeps redrawing without this.
        if (cameraView.loadedImage != null) {
            cameraView.requestRender();
        }
    }

    @SuppressLint("WrongConstant")
    public void onOverlayTouch(MotionEvent event) {
        // On touch down, any fade still running is dropped, and the overlay stays half transparent
        // while the finger is down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.fadeAnimation != null) {
                // The listener is cleared before cancelling, so a dropped fade cannot run its end
                // callback and set overlayVisible back to false during a new touch.
                this.fadeAnimation.setAnimationListener(null);
                this.fadeAnimation.cancel();
                this.fadeAnimation = null;
            }
            this.overlayView.clearAnimation();
            this.overlayView.setAlpha(0.5f);
            this.overlayView.setVisibility(View.VISIBLE);
            cameraView.overlayVisible = true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.fadeAnimation != null) {
                this.fadeAnimation.setAnimationListener(null);
                this.fadeAnimation.cancel();
                this.fadeAnimation = null;
            }
            this.overlayView.clearAnimation();
            // On release, the overlay fades from alpha 0.5 to 0 over 500 ms.
            this.fadeAnimation = new AlphaAnimation(0.5f, 0.0f);
            this.fadeAnimation.setDuration(500);
            this.fadeAnimation.setStartOffset(0);
            this.fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @SuppressLint("WrongConstant")
                public void onAnimationEnd(Animation animation) {
                    // At the end of the fade, only the flag hides the overlay from CameraView. The
                    // view's alpha goes back to 0.5, ready for the next touch.
                    CameraActivity.this.overlayView.setVisibility(View.VISIBLE);
                    cameraView.overlayVisible = false;
                    CameraActivity.this.overlayView.setAlpha(0.5f);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            this.overlayView.startAnimation(this.fadeAnimation);
        }
    }

    public void logDebug(String string) {
        Log.i("DSLR", string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("TiltShiftCam", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 111 closes this screen with RESULT_OK, whatever the result code.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
        // Request 7 is the gallery pick started by the open button; a cancelled pick skips this
        // block.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            try {
                Log.i("TiltShiftCam", "onActivityResult: " + data.getDataString());
                InputStream imageStream = getContentResolver().openInputStream(data.getData());
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // The decoded image replaces the camera output. The save target is then reset to
                // DCIM with no name, in case the lookup below fails.
                cameraView.setBitmap(selectedImage);
                this.saveDirectory = dcimDirectory;
                customName = null;
                // Save next to the picked image, under its base name, when that folder is writable
                try {
                    logDebug(data.toString());
                    Uri selectedImageUri = data.getData();
                    logDebug(selectedImageUri.toString());
                    String path = getPathFromUri(selectedImageUri);
                    File oFile = new File(path);
                    logDebug(oFile.toString());
                    File oDir = oFile.getParentFile();
                    logDebug(oDir.toString());
                    // The picked image's folder is used only if the file exists and the folder can
                    // be written to.
                    if (oFile.exists() && oDir.isDirectory() && oDir.canWrite()) {
                        this.saveDirectory = oDir;
                        String saveFilename = oFile.getName();
                        // The extension is cut after the last dot, so "IMG_1.jpg" becomes "IMG_1".
                        // A name such as ".x" has its dot at 0 and is kept whole.
                        int pos = saveFilename.lastIndexOf(".");
                        if (pos > 0) saveFilename = saveFilename.substring(0, pos);
                        customName = saveFilename;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs for every result, cancelled ones too, so the buttons match whether an image is
        // loaded.
        updateControls();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Slides a view up from 200 pixels below its place to its place. It is built for every
        // click but used only by the panel cases.
        TranslateAnimation transanim = new TranslateAnimation(0, 0, 200, 0);
        switch (v.getId()) {
            case R.id.open:
                // The camera is released before the picker opens; onResume reopens it only if no
                // image got loaded.
                cameraView.releaseCamera();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 7);
                break;
            case R.id.setting:
                ll_Seek_Panels.setVisibility(View.VISIBLE);
                ll_Seek_Title.setVisibility(View.VISIBLE);
                transanim.setDuration(500);
                transanim.setFillAfter(true);
                ll_Seek.startAnimation(transanim);
                break;
            case R.id.close:
                // Clearing the bitmap returns to camera mode. The save target is reset, and the
                // buttons are switched before the camera is reopened.
                cameraView.setBitmap(null);
                this.saveDirectory = dcimDirectory;
                customName = null;
                updateControls();
                cameraView.openCamera();
                break;
            case R.id.tv_Blur:
                // Each title first clears all four bars and titles, then shows its own bar with
                // the highlight color, so only one bar shows at a time.
                hideAllSeekBars();
                sb_Blur.setVisibility(View.VISIBLE);
                tv_Blur.setTextColor(getResources().getColor(R.color.custom_main));
                transanim.setDuration(500);
                transanim.setFillAfter(true);
                ll_Seek_Panels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                ll_Seek_Panels.startAnimation(transanim);
                break;
            case R.id.tv_Position:
                hideAllSeekBars();
                sb_Postion.setVisibility(View.VISIBLE);
                tv_Postion.setTextColor(getResources().getColor(R.color.custom_main));
                transanim.setDuration(500);
                transanim.setFillAfter(true);
                ll_Seek_Panels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                ll_Seek_Panels.startAnimation(transanim);
                break;
            case R.id.tv_Range:
                hideAllSeekBars();
                sb_Range.setVisibility(View.VISIBLE);
                tv_Range.setTextColor(getResources().getColor(R.color.custom_main));
                transanim.setDuration(500);
                transanim.setFillAfter(true);
                ll_Seek_Panels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                ll_Seek_Panels.startAnimation(transanim);
                break;
            case R.id.tv_Saturation:
                hideAllSeekBars();
                sb_Saturation.setVisibility(View.VISIBLE);
                tv_Saturation.setTextColor(getResources().getColor(R.color.custom_main));
                transanim.setDuration(500);
                transanim.setFillAfter(true);
                ll_Seek_Panels.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                ll_Seek_Panels.startAnimation(transanim);
                break;
            // The rotate button for images and the rotate button for the camera share rotateImage,
            // which picks its case from whether an image is loaded.
            case R.id.rotate:
                rotateImage();
                break;
            case R.id.camera_Rotate:
                rotateImage();
                break;
            case R.id.camera_Switch:
                // The camera index is raised and the camera is reopened, so the new index takes
                // effect.
                CameraView.cameraIndex++;
                cameraView.releaseCamera();
                cameraView.openCamera();
                // Each switch toggles isFlipped and turns the picture by 180 degrees.
                isFlipped = !isFlipped;
                if (cameraView.loadedImage != null && cameraView.bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(180);
                    cameraView.setBitmap(Bitmap.createBitmap(cameraView.bitmap,
                            0, 0, cameraView.bitmap.getWidth(),
                            cameraView.bitmap.getHeight(), matrix, false));
                } else CameraView.rotation = (CameraView.rotation + 180);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);

        // The ad is made and its first load is started right away, so it can be ready by the time
        // it is shown.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(LauncherActivity.adConfig.getAdMobInter());
        interstitialAd.setAdListener(new InterstitialAdCallback());
        showInterstitialAd();

        cameraView = findViewById(R.id.cameraView);
        this.overlayView = findViewById(R.id.overlayView);
        ll_Seek = findViewById(R.id.seek);
        ll_Seek_Panels = findViewById(R.id.ll_Seek_Panels);
        ll_Seek_Title = findViewById(R.id.ll_Seek_Title);
        sb_Postion = findViewById(R.id.sb_Position);
        sb_Blur = findViewById(R.id.sb_Blur);
        sb_Range = findViewById(R.id.sb_Range);
        sb_Saturation = findViewById(R.id.sb_Saturation);
        // Defaults are set before any change listener is attached, so setting them fires no
        // listener.
        sb_Postion.setProgress(450);
        sb_Blur.setProgress(500);
        sb_Range.setProgress(100);
        sb_Saturation.setProgress(500);
        SeekBar seekBars[] = {sb_Blur, sb_Postion, sb_Range, sb_Saturation};
        for (SeekBar seekBar : seekBars) {
            seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        }
        tv_Postion = findViewById(R.id.tv_Position);
        tv_Range = findViewById(R.id.tv_Range);
        tv_Saturation = findViewById(R.id.tv_Saturation);
        tv_Blur = findViewById(R.id.tv_Blur);
        tv_Postion.setOnClickListener(this);
        tv_Range.setOnClickListener(this);
        tv_Saturation.setOnClickListener(this);
        tv_Blur.setOnClickListener(this);
        for (SeekBar seekBar : seekBars) {
            // Each bar gets its own one-element array, so its gesture listener and its touch
            // listener share one mutable "dragged" flag. The gesture listener is also given the
            // bar's default progress set above.
            final boolean dragged[] = {false};
            GestureDetector sbGestureDetector = new GestureDetector(new BarGestureListener(this, seekBar, seekBar.getProgress(), dragged));
            seekBar.setOnTouchListener(new SeekBarTouchListener(this, dragged, sbGestureDetector));
        }
        // The shutter sound is loaded here, ahead of the first capture, and released in onDestroy.
        this.shutterSound = new MediaActionSound();
        this.shutterSound.load(MediaActionSound.SHUTTER_CLICK);
        CaptureClickListener captureListener = new CaptureClickListener(this, this.shutterSound, findViewById(R.id.flashView));
        // The photo and save buttons share one capture listener, which also gets the flash view.
        findViewById(R.id.photo).setOnClickListener(captureListener);
        findViewById(R.id.save).setOnClickListener(captureListener);
        this.btnOpen = findViewById(R.id.open);
        this.btnOpen.setOnClickListener(this);
        this.btnSetting = findViewById(R.id.setting);
        this.btnSetting.setOnClickListener(this);
        this.btnClose = findViewById(R.id.close);
        this.btnClose.setOnClickListener(this);
        this.btnRotate = findViewById(R.id.rotate);
        this.btnRotate.setOnClickListener(this);
        // Touches on the camera view go through one listener, which holds both a pinch detector
        // and a gesture detector.
        cameraView.setOnTouchListener(new CameraTouchListener(this,
                new ScaleGestureDetector(this, new CameraScaleListener(this)),
                new GestureDetector(this, new CameraGestureListener(this))));
        this.overlayView.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.gallery1).into(this.btnOpen);
        this.btnCameraRotate = findViewById(R.id.camera_Rotate);
        this.btnCameraSwitch = findViewById(R.id.camera_Switch);
        this.btnCameraRotate.setOnClickListener(this);
        this.btnCameraSwitch.setOnClickListener(this);
        // Called last because it reads the buttons found above. It pushes the default bar values
        // into cameraView and starts in camera mode, since no image is loaded yet.
        updateControls();
    }

    @Override
    public void onDestroy() {
        // The shutter sound loaded in onCreate is released with the screen.
        shutterSound.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i("TiltShiftCam", "onPause");
        cameraView.releaseCamera();
        // Records the time of leaving the screen under "starttime" in this activity's private
        // preferences.
        getPreferences(MODE_PRIVATE).edit().putLong("starttime", System.currentTimeMillis()).apply();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i("TiltShiftCam", "onResume");
        super.onResume();
        // While an image is loaded, the camera stays closed, so the image keeps the view.
        if (cameraView.loadedImage == null) {
            cameraView.openCamera();
        }
        // Preview starts only when a camera was opened; the static camera field is checked, not
        // the result of openCamera.
        if (CameraView.camera != null) cameraView.startPreview();
   }

    @SuppressLint("WrongConstant")
    public final void hideAllSeekBars() {
        // Hides all four bars and makes every title white, so the caller can then mark one as
        // chosen.
        sb_Postion.setVisibility(View.GONE);
        sb_Blur.setVisibility(View.GONE);
        sb_Range.setVisibility(View.GONE);
        sb_Saturation.setVisibility(View.GONE);
        tv_Postion.setTextColor(getResources().getColor(R.color.white));
        tv_Range.setTextColor(getResources().getColor(R.color.white));
        tv_Saturation.setTextColor(getResources().getColor(R.color.white));
        tv_Blur.setTextColor(getResources().getColor(R.color.white));
    }

    public final void rotateImage() {
        // With no image loaded, only the camera rotation grows by 90 each press (0, 90, 180, 270,
        // 360 and on), with no wrap here.
        if (cameraView.loadedImage == null || cameraView.bitmap == null) {
            CameraView.rotation = CameraView.rotation + 90;
        } else {
            // A loaded image is replaced by a copy turned 90 degrees, which swaps its sides:
            // 4000x3000 becomes 3000x4000. No filtering is used.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            cameraView.setBitmap(Bitmap
                    .createBitmap(cameraView.bitmap, 0, 0,
                            cameraView.bitmap.getWidth(),
                            cameraView.bitmap.getHeight(),
                            matrix, false));
        }
    }

    public void setLastSavedFile(File file) {
        Log.i("DSLR", String.valueOf(file));
        lastSavedFile = file;
   }

    public boolean saveBitmap(File bf, Bitmap b) {
        // The file is recorded as the last saved file before the write is tried.
        logDebug(bf.toString());
        setLastSavedFile(bf);
        // Opened without append, so an existing file of the same name is overwritten. The stream
        // is closed even when compress throws.
        try (FileOutputStream fOut = new FileOutputStream(bf, false)) {
            // Saved as JPEG at quality 100, the highest setting.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.close();
            // The media scanner is told about the file so it shows up in the gallery. Only a full
            // write reaches this step and the true result.
            Intent iScan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            iScan.setData(Uri.fromFile(bf));
            sendBroadcast(iScan);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    // Resolves a picked document URI to its file path via the media store.
    public String getPathFromUri(Uri contentUri) {
        // Column 0 of the picked URI's row is read as the document id.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        // The media id is the text after the last colon, so "image:42" gives "42". With no colon,
        // lastIndexOf gives -1 and the whole string is kept.
        String document = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        // Looks up the row with that id among external images, to read its file path from the DATA
        // column.
        cursor = getContentResolver()
                .query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Images.Media._ID + " = ? ",
                        new String[]{document}, null);
        // An id missing from the table gives null, and the caller keeps saving to DCIM.
        String path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : null;
        cursor.close();
        return path;
    }
}
