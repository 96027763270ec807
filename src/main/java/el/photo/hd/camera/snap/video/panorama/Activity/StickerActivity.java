/*
 * Shows currentBitmap in mainLayout with stickerContainer above it. Each list item carries its
 * drawable id as a tag and sends its tap to onClick, which falls through to addSticker. Every new
 * sticker is a StickerImageView decoded from that drawable, added on top and made currentSticker,
 * after all existing stickers have their control items hidden. Tapping the picture also hides the
 * controls, and Next hides them before drawing mainLayout, trimming the result and storing it as
 * EditingActivity.currentBitmap.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import el.photo.hd.camera.snap.video.panorama.R;

import listener.CompareTouchListener;
import listeners.StickerClickListener;
import sticker.StickerImageView;
import sticker.StickerView;

/**
 * Screen for placing picture stickers over the image. Tapping an item of the list adds it as a
 * StickerImageView in stickerContainer; Next snapshots mainLayout like the text screen.
 */
public class StickerActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView originalImage;
    public FrameLayout stickerContainer;
    public ImageView compareImage;
    public LinearLayout compareButton;
    public LinearLayout stickerList;
    /**
     * The last sticker added. Adding another replaces this reference, but earlier stickers stay in
     * the container and in the snapshot.
     */
    public StickerImageView currentSticker;
    /** The placeholder stickers, in list order. */
    public int[] stickers = {R.drawable.sticker_item1, R.drawable.sticker_item2, R.drawable.sticker_item3};
    /** Selecting a sticker hides the control items of every sticker, as on the text screen. */
    public StickerView.OnSelectListener itemListener = new StickerView.OnSelectListener() {
        @Override
        public void onSelected() {
            StickerActivity.this.hideControlItems();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sticker_Back:
                finish();
                break;
            case R.id.sticker_Next:
                // Control items are hidden first so they stay out of the snapshot.
                hideControlItems();
                // The snapshot is the size of mainLayout, which must already be laid out. It holds
                // the picture and every sticker, and the trim then removes transparent edges.
                Bitmap snapshot = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.mainLayout.draw(new Canvas(snapshot));
                // cropTransparentEdges uses nothing of the editor's state, so a bare instance
                // serves (the same trim as the frame and overlay screens).
                EditingActivity.currentBitmap = new EditingActivity().cropTransparentEdges(snapshot);
                finish();
                break;
            case R.id.sticker_iv_Original_Image:
                hideControlItems();
                break;
            default:
                // The list items carry their drawable as tag.
                if (v.getTag() instanceof Integer) {
                    addSticker((Integer) v.getTag());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        this.backButton = findViewById(R.id.sticker_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = findViewById(R.id.sticker_Next);
        this.nextButton.setOnClickListener(this);

        this.mainLayout = findViewById(R.id.sticker_fl_Main);
        this.stickerContainer = findViewById(R.id.fl_Sticker);
        this.originalImage = findViewById(R.id.sticker_iv_Original_Image);
        this.originalImage.setImageBitmap(EditingActivity.currentBitmap);
        // Taps on the picture itself deselect the stickers through the sticker_iv_Original_Image
        // case.
        this.originalImage.setOnClickListener(this);

        // The picture before this edit, shown over the stickers while Compare is held.
        this.compareImage = findViewById(R.id.sticker_iv_CompareImage);
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);
        this.compareButton = findViewById(R.id.sticker_iv_Compare);
        this.compareButton.setOnTouchListener(new CompareTouchListener(this.compareImage));

        this.stickerList = findViewById(R.id.ll_Sticker_List);
        // List items are 56 dp squares, e.g. 168 px at density 3, with no margins.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (int drawable : this.stickers) {
            ImageView item = new ImageView(this);
            item.setImageResource(drawable);
            item.setTag(drawable);
            item.setOnClickListener(this);
            this.stickerList.addView(item, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void addSticker(int drawable) {
        // Existing stickers lose their controls before the new one is added. The new sticker's own
        // control state is whatever StickerImageView gives it.
        hideControlItems();
        this.currentSticker = new StickerImageView(this, this.itemListener);
        // The resource is decoded again for each sticker, so adding the same item twice gives two
        // separate bitmaps.
        this.currentSticker.setImageBitmap(BitmapFactory.decodeResource(getResources(), drawable));
        this.currentSticker.setOnClickListener(new StickerClickListener(this));
        this.stickerContainer.addView(this.currentSticker);
    }

    public void hideControlItems() {
        // Only StickerImageView children are changed; any other views in the container are
        // skipped.
        for (int i = 0; i < this.stickerContainer.getChildCount(); i++) {
            View view = this.stickerContainer.getChildAt(i);
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }
}
