/*
 * Reads the result picture and its saved path from static fields of ColorLookup, once, in
 * onCreate. Both must be set before this screen starts, and later changes to them are not shown.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.R;

import state.ColorLookup;

// Shows the picture the editor just saved and the path it was saved to.
public class SaveImage extends AppCompatActivity {
    public ImageView savedImage;
    public TextView savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        savedImage = findViewById(R.id.save_iv_Image);
        savedImage.setImageBitmap(ColorLookup.resultBitmap);
        savedPath = findViewById(R.id.save_tv_Path);
        savedPath.setText(ColorLookup.savedImagePath);
    }
}
