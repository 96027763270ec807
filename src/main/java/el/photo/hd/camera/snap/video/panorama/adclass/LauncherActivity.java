/*
 * Shows two buttons and asks for the camera and storage permissions when it is created. The camera
 * button starts CameraActivity. The other button opens an image picker under PICK_IMAGE, and a
 * successful pick goes on to Crop2Activity with the picture's uri as a string under "image_Uri".
 * The adConfig static is filled by MyApplication before this screen runs.
 */
package el.photo.hd.camera.snap.video.panorama.adclass;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import el.photo.hd.camera.snap.video.panorama.Activity.Crop2Activity;
import el.photo.hd.camera.snap.video.panorama.Cameradata.CameraActivity;
import el.photo.hd.camera.snap.video.panorama.R;

import state.ColorLookup;

/**
 * Start screen: the camera, or a picture from the gallery on to the crop screen.
 */
public class LauncherActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int PICK_IMAGE = 1;
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // set by MyApplication when the app starts
    public static AdConfig adConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        findViewById(R.id.btn_Camera).setOnClickListener(this);
        findViewById(R.id.btn_Gallery).setOnClickListener(this);
        // A single request for the whole list as soon as any one permission is missing; the break
        // keeps it from being made more than once.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Camera) {
            startActivity(new Intent(this, CameraActivity.class));
        } else {
            Intent picker = new Intent(Intent.ACTION_PICK);
            picker.setType("image/*");
            startActivityForResult(picker, PICK_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no uri, leaves the screen as it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Static flag set before the crop screen opens; the camera path in
            // CaptureClickListener sets "DSLRCamera" instead.
            ColorLookup.sourceType = "DSLRGallery";
            Intent crop = new Intent(this, Crop2Activity.class);
            crop.putExtra("image_Uri", data.getData().toString());
            startActivity(crop);
        }
    }
}
