/*
 * Shows the current edit image beside a horizontal strip of effect thumbnails and commits whatever
 * the main frame shows when Next is pressed. onCreate reads EditingActivity.currentBitmap into
 * both the working image and the compare image and places a banner through
 * MyApplication.showBanner. It then fills an EffectItem list that backs an EffectAdapter on the
 * HorizontalListView. Item taps go to EffectItemClickListener and compare-button touches to
 * EffectCompareTouchListener, both built with this activity. Next snapshots mainLayout at its
 * laid-out size into a new bitmap, without cropping, and stores it as the shared current bitmap.
 */
package el.photo.hd.camera.snap.video.panorama.Activity.EditActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import model.EffectItem;

import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;
import el.photo.hd.camera.snap.video.panorama.R;
import el.photo.hd.camera.snap.video.panorama.View.HorizontalListView;
import el.photo.hd.camera.snap.video.panorama.adclass.MyApplication;

import java.util.ArrayList;

import editlisteners.EffectCompareTouchListener;
import editlisteners.EffectItemClickListener;
import util.ColorStopBuilder;

public class EffectActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView nextButton;
    public FrameLayout mainLayout;
    public ImageView originalImage;
    public HorizontalListView effectList;
    public FrameLayout adContainer;
    public ImageView compareButton;
    public ImageView compareImage;
    public Bitmap originalBitmap;
    /**
     * Built from the effects list, so that list is filled before the adapter is created and
     * attached.
     */
    public adapter.EffectAdapter filterAdapter;

    /**
     * Created fresh on each onCreate, so a re-created activity does not keep items from an earlier
     * instance.
     */
    public ArrayList<EffectItem> effects;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Back finishes without writing the shared bitmap.
            case R.id.effact_Back:
                finish();
                break;
            case R.id.effact_Next:
                // The frame is captured at its on-screen size, not at the pixel size of the input
                // bitmap.
                Bitmap nextBitmap = Bitmap.createBitmap(this.mainLayout.getWidth(), this.mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(nextBitmap);
                this.mainLayout.draw(canvas);
                // Replaces the shared image that onCreate read; within this class only
                // originalBitmap still refers to the old one.
                EditingActivity.currentBitmap = nextBitmap;
                finish();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_effect);
        this.originalBitmap = EditingActivity.currentBitmap;
        this.adContainer = this.findViewById(R.id.fbbanner);
        // showBanner receives this activity and the container view it should fill.
        MyApplication.showBanner(this, this.adContainer);
        this.backButton = this.findViewById(R.id.effact_Back);
        this.backButton.setOnClickListener(this);
        this.nextButton = this.findViewById(R.id.effact_Next);
        this.nextButton.setOnClickListener(this);
        this.mainLayout = this.findViewById(R.id.effact_fl_Main);
        this.originalImage = this.findViewById(R.id.effact_iv_Original_Image);
        // originalImage and compareImage start from the same bitmap.
        this.originalImage.setImageBitmap(this.originalBitmap);
        this.compareImage = this.findViewById(R.id.effact_iv_CompareImage);
        this.compareImage.setImageBitmap(EditingActivity.currentBitmap);
        this.compareButton = this.findViewById(R.id.effact_iv_Compare);
        this.compareButton.setOnTouchListener(new EffectCompareTouchListener(this));
        this.effectList = this.findViewById(R.id.hvEffect);
        this.effects = new ArrayList<>();
        // Eighteen calls to ColorStopBuilder.addItem with the same drawable, followed by one
        // direct EffectItem add, build the list shown in the strip.
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        ColorStopBuilder.addItem(R.drawable.flower, this.effects);
        // Added directly rather than through ColorStopBuilder, so it comes after whatever the
        // builder calls appended.
        this.effects.add(new EffectItem(R.drawable.flower));
        this.filterAdapter = new adapter.EffectAdapter(this, this.effects);
        this.effectList.setAdapter(this.filterAdapter);
        // The listener is built with this activity, which exposes the list, adapter and views as
        // public fields.
        this.effectList.setOnItemClickListener(new EffectItemClickListener(this));
    }
}
