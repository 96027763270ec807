/*
 * Lets the user paint a brightening tint over the current edit image and commit it. onCreate reads
 * the shared static EditingActivity.currentBitmap and loads it into a DarkenView set up with the
 * lighten color. It also shows the same bitmap in a separate compare image, whose button touches
 * go to BrightenCompareTouchListener. The brush and erase rows switch the DarkenView mode and
 * recolor their icon and label pair to mark the active tool. Next renders the whole main frame,
 * tint included, into a new bitmap and stores it in EditingActivity.currentBitmap before
 * finishing, while Back finishes without touching it.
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

import editlisteners.BrightenCompareTouchListener;

/**
 * Fields are public and the activity itself is handed to the compare touch listener, so code
 * outside the class can reach these views.
 */
public class BrightenActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView compareButton;
    public ImageView compareImage;
    public DarkenView brightenView;
    /**
     * Holds the bitmap that was current when the screen opened; the committed result is written to
     * EditingActivity.currentBitmap, not here.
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
        // Only the four views registered in onCreate send clicks here; any other id falls through
        // with no effect.
        switch(v.getId()) {
            case R.id.brighten_Back:
                // Back leaves EditingActivity.currentBitmap unchanged, so the painted strokes are
                // dropped.
                finish();
                break;
            case R.id.brighten_Next:
                // The result is an untrimmed snapshot of mainLayout. Unlike the text and rotate
                // screens, transparent borders are kept.
                // mainLayout must already be laid out, because createBitmap rejects a zero width
                // or height.
                Bitmap nextBitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(nextBitmap);
                this.mainLayout.draw(canvas);
                // Any later reader of EditingActivity.currentBitmap sees this tinted snapshot
                // instead of the input image.
                EditingActivity.currentBitmap = nextBitmap;
                finish();
                break;
            case R.id.brighten_ll_Brush:
                // Brush row: the brush icon and label take custom_main and the erase pair goes
                // white, so exactly one tool looks selected; the view then switches to painting.
                this.brushIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.white));
                this.brushLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.eraseLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.brightenView.setBrushMode();
                break;
            case R.id.brighten_ll_Erase:
                this.brushIcon.setColorFilter(this.getResources().getColor(R.color.white));
                this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
                this.brushLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.eraseLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
                // Mirror of the brush case with the colors swapped; as the last case it needs no
                // break.
                this.brightenView.setEraseMode();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_brighten);
        this.originalBitmap = EditingActivity.currentBitmap;
        this.backButton = this.findViewById(R.id.brighten_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = this.findViewById(R.id.brighten_Next);
        this.nextButton.setOnClickListener(this);
        this.mainLayout = this.findViewById(R.id.brighten_fl_Main);
        this.brightenView = this.findViewById(R.id.brighten_Imageview);
        // The editable view and compareImage both receive the same bitmap reference read from the
        // shared field.
        this.brightenView.setImageBitmap(this.originalBitmap);
        this.brightenView.setIsTouchAllow(true);
        this.brightenView.initDrawing();
        // The lighten color resource is the only setup step that differs from the darken screen,
        // which uses the same DarkenView class.
        this.brightenView.setPaintColor(this.getResources().getColor(R.color.lighten));
        this.compareImage = this.findViewById(R.id.brighten_iv_CompareImage);
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);
        this.compareButton = this.findViewById(R.id.brighten_iv_Compare);
        this.compareButton.setOnTouchListener(new BrightenCompareTouchListener(this));
        this.brushLayout = this.findViewById(R.id.brighten_ll_Brush);
        this.brushLayout.setOnClickListener(this);
        this.eraseLayout = this.findViewById(R.id.brighten_ll_Erase);
        this.eraseLayout.setOnClickListener(this);
        this.brushIcon = this.findViewById(R.id.brighten_iv_Brush);
        this.eraseIcon = this.findViewById(R.id.brighten_iv_Erase);
        this.brushLabel = this.findViewById(R.id.brighten_tv_Brush);
        this.eraseLabel = this.findViewById(R.id.brighten_tv_Erase);
        // Opening colors match the brush selection in onClick; the DarkenView mode itself is not
        // set by this method.
        this.brushIcon.setColorFilter(this.getResources().getColor(R.color.custom_main));
        this.eraseIcon.setColorFilter(this.getResources().getColor(R.color.white));
        this.brushLabel.setTextColor(this.getResources().getColor(R.color.custom_main));
        this.eraseLabel.setTextColor(this.getResources().getColor(R.color.white));
    }

}
