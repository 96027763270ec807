/*
 * Binds the shared hold-to-compare touch behaviour to the rotate screen. compareImage is read
 * once, at construction, so it must be set first.
 */
package editlisteners;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.RotateActivity;

/**
 * Shows the rotate screen's compare image while the compare button is held.
 */
public class RotateCompareTouchListener extends listener.CompareTouchListener {
    public RotateCompareTouchListener(RotateActivity activity) {
        super(activity.compareImage);
    }
}
