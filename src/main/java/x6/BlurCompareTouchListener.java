/*
 * Only picks the view: the blur screen's compareImage goes to CompareTouchListener, which does all
 * the touch handling.
 */
package x6;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

import listener.CompareTouchListener;

// While held, shows the picture before this edit over the blur view.
public class BlurCompareTouchListener extends CompareTouchListener {
    public BlurCompareTouchListener(BlurActivity activity) {
        super(activity.compareImage);
    }
}
