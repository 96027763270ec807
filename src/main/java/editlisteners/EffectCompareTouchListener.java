/*
 * Binds the shared hold-to-compare touch behaviour to the effect screen. compareImage is read
 * once, at construction, so it must be set first.
 */
package editlisteners;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.EffectActivity;

/**
 * Shows the effect screen's compare image while the compare button is held.
 */
public class EffectCompareTouchListener extends listener.CompareTouchListener {
    public EffectCompareTouchListener(EffectActivity activity) {
        super(activity.compareImage);
    }
}
