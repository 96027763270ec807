/*
 * Binds the shared hold-to-compare touch behaviour to the brighten screen. compareImage is read
 * once, so it must already be assigned when this listener is built.
 */
package editlisteners;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.BrightenActivity;

/** Shows the brighten screen's compare image while the compare button is held. */
public class BrightenCompareTouchListener extends listener.CompareTouchListener {
    public BrightenCompareTouchListener(BrightenActivity activity) {
        super(activity.compareImage);
    }
}
