/*
 * Shows currentBitmap inside mainLayout with a row of overlay thumbnails, each given an
 * OverlayItemClickListener with its index. setOverlay(index) loads that drawable, gives it the
 * opacity bar's current progress as alpha, sets it as mainLayout's foreground and reveals the
 * opacity controls. setOverlayOpacity then changes the alpha of that one live overlay. Next bakes
 * the foreground into a trimmed snapshot that is stored back in EditingActivity.currentBitmap.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.R;

import listener.CompareTouchListener;
import listeners.OverlayItemClickListener;
import listeners.OverlayOpacityListener;

/**
 * Overlay picker. The chosen overlay is stretched over the picture as mainLayout's foreground
 * (mainLayout wraps the picture) at the opacity bar's alpha. Next snapshots mainLayout, trimmed
 * of transparent edges, into currentBitmap.
 */
public class OverLayActivity extends AppCompatActivity implements View.OnClickListener {
    public static final int[] OVERLAYS = {R.drawable.bd_overlay_warm, R.drawable.bd_overlay_cool, R.drawable.bd_overlay_rose, R.drawable.bd_overlay_lime};
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView originalImage;
    public ImageView compareButton;
    public ImageView compareImage;
    public LinearLayout overlayList;
    public LinearLayout opacityLayout;
    public SeekBar opacityBar;
    /**
     * Only the most recently chosen overlay. It is null until one is tapped, and while it is null
     * setOverlayOpacity does nothing.
     */
    public Drawable overlay;
    /**
     * The incoming picture, shown by both image views so that Compare shows it without the
     * overlay.
     */
    public Bitmap originalBitmap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overlay_Back:
                finish();
                break;
            case R.id.overlay_Next:
                // mainLayout must be laid out, since createBitmap rejects a zero size.
                Bitmap snapshot = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing mainLayout includes its foreground, so the overlay at its current alpha
                // becomes part of the result.
                this.mainLayout.draw(new Canvas(snapshot));
                // cropTransparentEdges uses nothing of the editor's state, so a bare instance
                // serves.
                EditingActivity.currentBitmap = new EditingActivity().cropTransparentEdges(snapshot);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        this.originalBitmap = EditingActivity.currentBitmap;
        this.backButton = findViewById(R.id.overlay_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = findViewById(R.id.overlay_Next);
        this.nextButton.setOnClickListener(this);
        this.mainLayout = findViewById(R.id.overlay_fl_Main);
        this.originalImage = findViewById(R.id.overlay_iv_Original_Image);
        this.originalImage.setImageBitmap(this.originalBitmap);
        this.compareImage = findViewById(R.id.overlay_iv_CompareImage);
        this.compareImage.setImageBitmap(this.originalBitmap);
        this.compareButton = findViewById(R.id.overlay_iv_Compare);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this.compareImage));
        // The opacity controls keep the visibility the layout gives them until setOverlay makes
        // them visible.
        this.opacityLayout = findViewById(R.id.overlay_ll_Opacity);
        this.opacityBar = findViewById(R.id.overlay_sb_Opacity);
        this.opacityBar.setOnSeekBarChangeListener(new OverlayOpacityListener(this));
        this.overlayList = findViewById(R.id.overlay_ll_Items);
        // bd_item_size is read in pixels. Each thumbnail is a square of that size with 4 px
        // margins, one per OVERLAYS entry, in order.
        int size = getResources().getDimensionPixelSize(R.dimen.bd_item_size);
        for (int i = 0; i < OVERLAYS.length; i++) {
            ImageView item = new ImageView(this);
            item.setBackgroundColor(getResources().getColor(R.color.bd_item_ground));
            item.setImageResource(OVERLAYS[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            this.overlayList.addView(item, params);
            item.setOnClickListener(new OverlayItemClickListener(this, i));
        }
    }

    public void setOverlay(int position) {
        // mutate() so the alpha set here stays off the list's copies of the drawable.
        this.overlay = getResources().getDrawable(OVERLAYS[position]).mutate();
        // Progress is used directly as alpha (0 clear, 255 opaque), so a newly chosen overlay
        // picks up the opacity already set. For example, 128 shows it at about half strength.
        this.overlay.setAlpha(this.opacityBar.getProgress());
        this.mainLayout.setForeground(this.overlay);
        this.opacityLayout.setVisibility(View.VISIBLE);
    }

    public void setOverlayOpacity(int alpha) {
        if (this.overlay != null) {
            this.overlay.setAlpha(alpha);
            // The foreground belongs to mainLayout, so mainLayout must redraw to show the new
            // alpha.
            this.mainLayout.invalidate();
        }
    }
}
