/*
 * Places text stickers over the current edit image and commits the composed frame. Tapping the
 * add-text row opens Addtext with request code 12. When it returns, the static
 * Addtext.resultBitmap is cropped with trimTransparent, wrapped in a StickerImageView, given a
 * random id (negated if below zero) that is recorded in stickerIds, and added to the text
 * container. hideControlItems walks those ids to hide each sticker's controls; it runs before
 * leaving, before opening Addtext, on taps of the base image and when a sticker reports selection.
 * Next captures mainLayout, crops transparent borders and stores the result in
 * EditingActivity.currentBitmap.
 */
package el.photo.hd.camera.snap.video.panorama.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import sticker.StickerImageView;
import sticker.StickerView;

import el.photo.hd.camera.snap.video.panorama.R;

import java.util.ArrayList;
import java.util.Random;

import listeners.StickerClickListener;
import listeners.TextCompareTouchListener;

public class TextActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView originalImage;
    public LinearLayout addTextLayout;
    public StickerImageView currentSticker;
    /**
     * Ids of every sticker added so far, in order; hideControlItems uses them to find the views
     * again inside textContainer.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Id of the most recently added sticker.
     */
    public int stickerId;
    public GridView gridView;
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public FrameLayout textContainer;
    public LinearLayout compareLayout;
    public ImageView compareImage;
    /**
     * Shared by every sticker created here, since this same instance is passed to each
     * StickerImageView constructor.
     */
    public StickerView.OnSelectListener itemListener = new StickerView.OnSelectListener() {
        @Override
        public void onSelected() {
            TextActivity.this.hideControlItems();
        }
    };

    /**
     * Crops to the smallest box holding every pixel with alpha above zero. Returns null when no
     * such pixel exists. minX and minY end as the lowest opaque column and row, and maxX and maxY
     * as the highest.
     */
    public Bitmap trimTransparent(Bitmap image) {
        int imgHeight = image.getHeight();
        int imgWidth = image.getWidth();
        int maxX = -1;
        int maxY = -1;
        int minX = imgWidth;
        int minY = imgHeight;

        for (int y = 0; y < imgHeight; y++) {
            for (int x = 0; x < imgWidth; x++) {
                // Same alpha extraction as in RotateActivity: shift the top byte down and mask off
                // the sign-extended bits.
                int alpha = (image.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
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

        // Only a bitmap with no opaque pixel leaves maxX at -1 below minX. Returning null here
        // avoids asking createBitmap for a non-positive size.
        if (maxX < minX || maxY < minY) {
            return null;
        }

        // The bounds are inclusive, so a lone opaque pixel at (7,3) gives a 1 by 1 bitmap taken at
        // (7,3).
        return Bitmap.createBitmap(image, minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 12 matches the code passed when Addtext is started; the result code is not checked, only
        // that Addtext.resultBitmap is non-null.
        if (requestCode == 12 && Addtext.resultBitmap != null) {
            this.currentSticker = new StickerImageView(this, this.itemListener);
            // Cropping makes the sticker only as large as the visible pixels of the returned
            // bitmap.
            Bitmap trimmedBitmap = trimTransparent(Addtext.resultBitmap);
            this.currentSticker.setImageBitmap(trimmedBitmap);

            this.stickerId = new Random().nextInt();
            // Negation by subtraction: -5 becomes -5 - (-10) = 5. For Integer.MIN_VALUE the
            // doubling wraps to 0, so the value stays negative; zero stays zero.
            if (this.stickerId < 0) {
                this.stickerId -= this.stickerId * 2;
            }
            this.currentSticker.setId(this.stickerId);
            // Recording the id is what lets hideControlItems find this sticker again later.
            this.stickerIds.add(this.stickerId);

            this.currentSticker.setOnClickListener(new StickerClickListener(this));
            this.textContainer.addView(this.currentSticker);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fback:
                this.gridView.setVisibility(View.GONE);
                finish();
                break;
            case R.id.ll_Add_Text:
                // Sticker controls are hidden before Addtext opens.
                hideControlItems();
                startActivityForResult(new Intent(this, Addtext.class), 12);
                break;
            case R.id.text_Back:
                hideControlItems();
                finish();
                break;
            case R.id.text_Next:
                // Controls are set hidden first, so they are in their hidden state when mainLayout
                // is drawn into the snapshot.
                hideControlItems();
                Bitmap snapshot = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.mainLayout.draw(new Canvas(snapshot));
                // The snapshot is cropped to its non-transparent pixels before it becomes the
                // shared image.
                EditingActivity.currentBitmap = this.trimTransparent(snapshot);
                finish();
                break;
            case R.id.text_iv_Original_Image:
                hideControlItems();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        this.backButton = findViewById(R.id.text_Back);
        this.backButton.setOnClickListener(this);

        this.nextButton = findViewById(R.id.text_Next);
        this.nextButton.setOnClickListener(this);

        this.mainLayout = findViewById(R.id.text_fl_Main);

        this.textContainer = findViewById(R.id.fl_Text);

        this.originalImage = findViewById(R.id.text_iv_Original_Image);
        this.originalImage.setOnClickListener(this);
        this.compareImage = findViewById(R.id.text_iv_CompareImage);
        // The compare image shows the shared bitmap as it was when this screen opened.
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);

        this.compareLayout = findViewById(R.id.text_iv_Compare);
        this.compareLayout.setOnTouchListener(new TextCompareTouchListener(this));

        this.addTextLayout = findViewById(R.id.ll_Add_Text);
        this.addTextLayout.setOnClickListener(this);
    }

    public void hideControlItems() {
        for (int i = 0; i < this.stickerIds.size(); i++) {
            // An id with no matching view yields null, and a view of another type also fails the
            // instanceof test; both are skipped.
            View view = this.textContainer.findViewById(this.stickerIds.get(i));
            if (view instanceof StickerImageView) {
                ((StickerImageView) view).setControlItemsHidden(true);
            }
        }
    }

}
