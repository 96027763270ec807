/*
 * Each sticker's click goes through the shared hideAll listener first, then its own items are
 * shown again. The two activity constructors take that listener from the screen's itemListener
 * field.
 */
package listeners;

import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.StickerActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.TextActivity;
import sticker.StickerView;

/**
 * A tap on a sticker hides the control items of every sticker on the screen, then shows those of
 * the tapped one.
 */
public class StickerClickListener implements View.OnClickListener {
    public final StickerView.OnSelectListener hideAll;

    public StickerClickListener(StickerView.OnSelectListener hideAll) {
        this.hideAll = hideAll;
    }

    public StickerClickListener(TextActivity activity) {
        this(activity.itemListener);
    }

    public StickerClickListener(StickerActivity activity) {
        this(activity.itemListener);
    }

    @Override
    public void onClick(View v) {
        // The order matters: hiding all after showing would hide the tapped sticker too. The cast
        // requires the listener to be set only on StickerView instances.
        hideAll.onSelected();
        ((StickerView) v).setControlItemsHidden(false);
    }
}
