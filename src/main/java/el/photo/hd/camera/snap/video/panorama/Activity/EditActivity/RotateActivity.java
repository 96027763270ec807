/*
 * Lets the user mirror the current edit image horizontally or vertically and opens a sliding panel
 * holding a rotation seek bar. Flips are applied as view rotations on originalImage, not to the
 * bitmap, and each toggles a boolean so the next tap undoes it. The seek bar reports to
 * RotateSeekBarListener, which receives this activity. Three tool rows share one highlight scheme
 * reset by resetIconColors. Next hides the panel, draws mainLayout into a new bitmap, crops fully
 * transparent borders with trimTransparent and stores the result as EditingActivity.currentBitmap;
 * Back finishes without writing it.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;
import el.photo.hd.camera.snap.video.panorama.R;

import editlisteners.RotateCompareTouchListener;
import editlisteners.RotateSeekBarListener;

public class RotateActivity extends AppCompatActivity
        implements View.OnClickListener {

    public ImageView backButton;
    public ImageView nextButton;

    public FrameLayout mainLayout;
    public ImageView compareButton;

    public ImageView compareImage;

    public ImageView originalImage;

    /**
     * The bitmap shown in originalImage; flips change only the view's rotation, so this bitmap
     * keeps its pixels.
     */
    public Bitmap originalBitmap;
    public SeekBar rotateSeekBar;

    public LinearLayout hFlipLayout;
    public LinearLayout vFlipLayout;
    public LinearLayout rotateLayout;
    public ImageView hFlipIcon;
    public ImageView vFlipIcon;
    public ImageView rotateIcon;
    public TextView hFlipLabel;
    public TextView vFlipLabel;
    public TextView rotateLabel;
    public FrameLayout listPanel;
    public LinearLayout panel;
    /**
     * True means the next tap on that axis sets the 180-degree rotation, and false means it
     * restores 0; both start true.
     */
    public boolean horizontallyFlipped = true;
    public boolean verticallyFlipped = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);

        originalBitmap = EditingActivity.currentBitmap;

        backButton = this.findViewById(R.id.rotate_Back);
        backButton.setOnClickListener(this);

        nextButton = this.findViewById(R.id.rotate_Next);
        nextButton.setOnClickListener(this);

        mainLayout = this.findViewById(R.id.rotate_fl_Main);

        this.originalImage = this.findViewById(R.id.rotate_iv_Original_Image);
        this.originalImage.setImageBitmap(originalBitmap);

        this.listPanel = this.findViewById(R.id.fl_ListPanel);

        this.hFlipLayout = this.findViewById(R.id.lll_H_Flip);
        hFlipLayout.setOnClickListener(this);
        this.vFlipLayout = this.findViewById(R.id.lll_V_Flip);
        vFlipLayout.setOnClickListener(this);
        this.rotateLayout = this.findViewById(R.id.lll_Rotate);
        rotateLayout.setOnClickListener(this);

        this.hFlipIcon = this.findViewById(R.id.ll_H_Flip);
        this.vFlipIcon = this.findViewById(R.id.ll_V_Flip);
        this.rotateIcon = this.findViewById(R.id.ll_Rotate);

        this.hFlipLabel = this.findViewById(R.id.tv_H_Flip);
        this.vFlipLabel = this.findViewById(R.id.tv_V_Flip);
        this.rotateLabel = this.findViewById(R.id.tv_Rotate);
        panel = this.findViewById(R.id.rotat_ll_pannel);
        this.rotateSeekBar = this.findViewById(R.id.Rotate_seek);
        this.rotateSeekBar.setOnSeekBarChangeListener(new RotateSeekBarListener(this));
        this.compareImage = this.findViewById(R.id.rotate_iv_CompareImage);
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);

        this.compareButton = this.findViewById(R.id.rotate_iv_Compare);
        this.compareButton.setOnTouchListener(new RotateCompareTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the rotate case; it starts the panel 200 pixels
        // below its final place and slides it up to it.
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 200.0f, 0.0f);
        switch (v.getId()) {
            case R.id.lll_Rotate:
                // Every tool case first whitens all three rows, then recolors its own, so exactly
                // one row is highlighted.
                resetIconColors();
                rotateIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                rotateLabel.setTextColor(getResources().getColor(R.color.custom_main));
                this.panel.setVisibility(View.VISIBLE);
                animation.setDuration(500L);
                // setFillAfter keeps the panel at the animation's end position instead of snapping
                // back to its start.
                animation.setFillAfter(true);
                this.listPanel.setBackgroundColor(getResources().getColor(R.color.blacktrans));
                this.listPanel.startAnimation(animation);
                // Each case returns instead of breaking, and default returns too, so nothing runs
                // after the switch.
                return;
            case R.id.lll_H_Flip:
                resetIconColors();
                // Flipping hides the rotate panel.
                this.panel.setVisibility(View.GONE);
                hFlipIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                hFlipLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // Toggle trace: the first tap sees true, sets rotationY to 180, which mirrors the
                // view left to right, and stores false; the second tap restores 0 and true.
                if (this.horizontallyFlipped) {
                    this.originalImage.setRotationY(180);
                    this.horizontallyFlipped = false;
                    return;
                } else {
                    this.originalImage.setRotationY(0.0f);
                    this.horizontallyFlipped = true;
                    return;
                }
            case R.id.lll_V_Flip:
                resetIconColors();
                this.panel.setVisibility(View.GONE);
                vFlipIcon.setColorFilter(getResources().getColor(R.color.custom_main));
                vFlipLabel.setTextColor(getResources().getColor(R.color.custom_main));
                // A 180-degree turn about the X axis mirrors the view top to bottom; the flag
                // toggles the same way as the horizontal one.
                if (this.verticallyFlipped) {
                    this.originalImage.setRotationX(180);
                    this.verticallyFlipped = false;
                    return;
                } else {
                    this.originalImage.setRotationX(0.0f);
                    this.verticallyFlipped = true;
                    return;
                }
            case R.id.rotate_Back:
                this.panel.setVisibility(View.GONE);
                finish();
                return;
            case R.id.rotate_Next:
                // The panel is hidden before the frame is captured.
                this.panel.setVisibility(View.GONE);
                Bitmap snapshot = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                mainLayout.draw(new Canvas(snapshot));
                // Unlike the brighten, darken and effect screens, this snapshot is cropped to its
                // non-transparent pixels before it is stored.
                EditingActivity.currentBitmap = this.trimTransparent(snapshot);
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Sets all three icons and labels to white; the calling case then colors its chosen row
     * custom_main. The panel's visibility is left alone.
     */
    public final void resetIconColors() {
        this.rotateIcon.setColorFilter(getResources().getColor(R.color.white));
        this.hFlipIcon.setColorFilter(getResources().getColor(R.color.white));
        this.vFlipIcon.setColorFilter(getResources().getColor(R.color.white));
        this.rotateLabel.setTextColor(getResources().getColor(R.color.white));
        this.vFlipLabel.setTextColor(getResources().getColor(R.color.white));
        this.hFlipLabel.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Same crop as in TextActivity. minX and minY end as the lowest opaque column and row, and
     * maxX and maxY as the highest. It returns null when no pixel has alpha above zero.
     */
    public Bitmap trimTransparent(Bitmap image) {
        int imgHeight = image.getHeight();
        int imgWidth = image.getWidth();
        int maxX = -1;
        int minX = imgWidth;
        int maxY = -1;
        int minY = imgHeight;

        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // getPixel returns ARGB with alpha in the top byte; the shift is signed, so the
                // mask is needed: 0x80FF0000 >> 24 gives 0xFFFFFF80, and & 255 leaves 128.
                int alpha = (image.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    // Worked example: in a 5 by 4 image whose only opaque pixels are (1,0) and
                    // (3,2), the bounds end as minX 1, maxX 3, minY 0, maxY 2, giving a 3 by 3
                    // crop starting at (1,0).
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }

        // The non-short-circuit | evaluates both comparisons and gives the same answer as ||; one
        // opaque pixel is enough to make both maxX >= minX and maxY >= minY.
        if ((maxX < minX) | (maxY < minY)) {
            return null;
        } else {
            // The +1 turns inclusive bounds into sizes, so a single opaque pixel yields a 1 by 1
            // bitmap.
            return Bitmap.createBitmap(image, minX, minY, maxX - minX + 1, maxY - minY + 1);
        }
    }
}
