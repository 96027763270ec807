/*
 * Binds the shared hold-to-compare touch behaviour to the darken screen. compareImage is read
 * once, at construction, so it must be set first.
 */
package editlisteners;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.DarkenActivity;

/** Shows the darken screen's compare image while the compare button is held. */
public class DarkenCompareTouchListener extends listener.CompareTouchListener {
    public DarkenCompareTouchListener(DarkenActivity activity) {
        super(activity.compareImage);
    }
}
