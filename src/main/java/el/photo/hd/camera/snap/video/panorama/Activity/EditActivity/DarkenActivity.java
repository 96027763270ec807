/*
 * Follows the same flow as the brighten screen but uses the darken paint color. The shared
 * EditingActivity.currentBitmap is loaded into a DarkenView that the user paints on, with brush
 * and erase rows choosing the mode. The compare image keeps the unpainted input, and
 * DarkenCompareTouchListener gets this activity to handle presses on the compare button. Next
 * draws the main frame into a fresh ARGB_8888 bitmap of the frame's size, with no cropping, and
 * publishes it as the new current bitmap; Back finishes and keeps the old one.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import el.photo.hd.camera.snap.video.panorama.View.DarkenView;

import editlisteners.DarkenCompareTouchListener;

public class DarkenActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView compareButton;
    public ImageView compareImage;
    public DarkenView darkenView;
    /**
     * Set once in onCreate from the static shared bitmap; nothing in this class changes it
     * afterwards.
     */
    public Bitmap originalBitmap;
    public LinearLayout brushLayout;
    public LinearLayout eraseLayout;
    public ImageView brushIcon;
    public ImageView eraseIcon;
    public TextView brushLabel;
    public TextView eraseLabel;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.darken_Back:
                // Leaving by Back discards the painted strokes because the shared bitmap is never
                // reassigned.
                finish();
                break;
            case R.id.darken_Next:
                // Width and height come from the frame's laid-out size, so the result matches the
                // on-screen frame, not the input bitmap's pixel dimensions.
                Bitmap nextBitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the frame renders it and all its children into the new bitmap through
                // the wrapping canvas.
                this.mainLayout.draw(new Canvas(nextBitmap));
                // This is the only branch that writes the shared bitmap.
                EditingActivity.currentBitmap = nextBitmap;
                this.finish();
                break;
            case R.id.darken_ll_Brush:
                this.brushIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.white));
                this.brushLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.eraseLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.darkenView.setBrushMode();
                break;
            case R.id.darken_ll_Erase:
                // Same four color calls as the brush case with the colors swapped, then the view
                // switches to erasing.
                this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.brushIcon.setColorFilter(this.getResources().getColor(R.color.white));
                this.eraseLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.brushLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.darkenView.setEraseMode();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_darken);
        this.originalBitmap = EditingActivity.currentBitmap;
        this.backButton = this.findViewById(R.id.darken_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = this.findViewById(R.id.darken_Next);
        this.nextButton.setOnClickListener(this);
        this.mainLayout = this.findViewById(R.id.darken_fl_Main);
        this.darkenView = this.findViewById(R.id.darken_Imageview);
        this.darkenView.setImageBitmap(this.originalBitmap);
        this.darkenView.setIsTouchAllow(true);
        this.darkenView.initDrawing();
        // The darken color resource is the only setup step that differs from the brighten screen.
        this.darkenView.setPaintColor(this.getResources().getColor(R.color.darken));
        this.compareImage = this.findViewById(R.id.darken_iv_CompareImage);
        // compareImage shows the input as it was on entry, since the shared bitmap changes only
        // when Next is pressed and the activity finishes.
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);
        this.compareButton = this.findViewById(R.id.darken_iv_Compare);
        this.compareButton.setOnTouchListener(new DarkenCompareTouchListener(this));
        this.brushLayout = this.findViewById(R.id.darken_ll_Brush);
        this.brushLayout.setOnClickListener(this);
        this.eraseLayout = this.findViewById(R.id.darken_ll_Erase);
        this.eraseLayout.setOnClickListener(this);
        this.brushIcon = this.findViewById(R.id.darken_iv_Brush);
        this.eraseIcon = this.findViewById(R.id.darken_iv_Erase);
        this.brushLabel = this.findViewById(R.id.darken_tv_Brush);
        this.eraseLabel = this.findViewById(R.id.darken_tv_Erase);
        // The screen opens with the brush row highlighted.
        this.brushIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
        this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.white));
        this.brushLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
        this.eraseLabel.setTextColor(this.getResources().getColor(R.color.white));
    }

}
