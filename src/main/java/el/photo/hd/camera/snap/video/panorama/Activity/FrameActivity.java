/*
 * Shows currentBitmap inside mainLayout with a row of frame thumbnails built from FRAME_COLORS and
 * FRAME_WIDTHS. Each thumbnail gets a FrameItemClickListener with its index, and setFrame(index)
 * puts a freshly made border drawable in mainLayout's foreground. The compare button shows the
 * unframed picture while it is held. Next draws mainLayout, foreground included, into a new
 * bitmap, trims it and writes it back to EditingActivity.currentBitmap; Back leaves currentBitmap
 * untouched.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.R;

import listener.CompareTouchListener;
import listeners.FrameItemClickListener;

/**
 * Frame picker. Frames are drawn in code: a border of one colour and width. The chosen frame is
 * mainLayout's foreground, and since mainLayout wraps the picture it lies along the picture's
 * edges. Next snapshots mainLayout, trimmed of transparent edges, into currentBitmap.
 */
public class FrameActivity extends AppCompatActivity implements View.OnClickListener {
    // Colour and width (dp) of each frame, by list position.
    public static final int[] FRAME_COLORS = {Color.WHITE, Color.BLACK, 0xFFFFB300, 0xFF26C6DA};
    /**
     * Must be as long as FRAME_COLORS, because makeFrame indexes both arrays with one position and
     * the thumbnail loop runs over FRAME_COLORS.
     */
    public static final int[] FRAME_WIDTHS = {8, 16, 12, 12};
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView originalImage;
    public ImageView compareButton;
    public ImageView compareImage;
    public LinearLayout frameList;
    /**
     * The picture as it arrived from the editor. Both image views show it, so Compare reveals the
     * picture without the frame.
     */
    public Bitmap originalBitmap;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_Back:
                // Back finishes without writing, so currentBitmap keeps the picture from before
                // this screen.
                finish();
                break;
            case R.id.frame_Next:
                // mainLayout must be laid out, since createBitmap rejects a zero size.
                Bitmap snapshot = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                // draw() includes mainLayout's foreground, so the chosen frame becomes part of the
                // snapshot's pixels.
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
        setContentView(R.layout.activity_frame);
        this.originalBitmap = EditingActivity.currentBitmap;
        this.backButton = findViewById(R.id.frame_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = findViewById(R.id.frame_Next);
        this.nextButton.setOnClickListener(this);
        this.mainLayout = findViewById(R.id.frame_fl_Main);
        this.originalImage = findViewById(R.id.frame_iv_Original_Image);
        this.originalImage.setImageBitmap(this.originalBitmap);
        this.compareImage = findViewById(R.id.frame_iv_CompareImage);
        this.compareImage.setImageBitmap(this.originalBitmap);
        this.compareButton = findViewById(R.id.frame_iv_Compare);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this.compareImage));
        this.frameList = findViewById(R.id.frame_ll_Items);
        // Thumbnails are made in code, one per frame index, each a bd_item_size pixel square with
        // 4 px margins.
        int size = getResources().getDimensionPixelSize(R.dimen.bd_item_size);
        for (int i = 0; i < FRAME_COLORS.length; i++) {
            ImageView item = new ImageView(this);
            item.setBackgroundColor(getResources().getColor(R.color.bd_item_ground));
            // The border drawable has no size of its own, so it is drawn over the whole thumbnail
            // and previews the frame as a square outline.
            item.setImageDrawable(makeFrame(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            this.frameList.addView(item, params);
            item.setOnClickListener(new FrameItemClickListener(this, i));
        }
    }

    /** The frame at this list position, a border that fills whatever bounds it is given. */
    public GradientDrawable makeFrame(int position) {
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.TRANSPARENT);
        // The width is converted from dp to pixels and then truncated; for example, 12 dp at
        // density 2.625 is 31.5, which becomes 31 px.
        frame.setStroke((int) (FRAME_WIDTHS[position] * getResources().getDisplayMetrics().density), FRAME_COLORS[position]);
        return frame;
    }

    public void setFrame(int position) {
        // A new drawable replaces any earlier foreground, so choosing frames one after another
        // never stacks them.
        this.mainLayout.setForeground(makeFrame(position));
    }
}
