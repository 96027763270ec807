/*
 * Handles taps on the effect list. It applies the effect numbered by the tapped position to the
 * activity's originalBitmap and shows the result in originalImage.
 */
package editlisteners;

import android.view.View;
import android.widget.AdapterView;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.EffectActivity;

import model.Effects;

/**
 * A tap on the effect list shows the incoming picture with the effect of the tapped position.
 * Each tap starts again from originalBitmap, so effects do not stack.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {
    public final EffectActivity activity;

    public EffectItemClickListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new processed bitmap is made on every tap; nothing is cached here, unlike the
        // adapter's previews.
        activity.originalImage.setImageBitmap(Effects.apply(activity.originalBitmap, position));
    }
}
