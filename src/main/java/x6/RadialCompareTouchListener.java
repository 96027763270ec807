/*
 * Passes radialCompareImage to CompareTouchListener; the touch handling itself lives there.
 */
package x6;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

import listener.CompareTouchListener;

// While held, shows the picture before this edit over the radial view.
public class RadialCompareTouchListener extends CompareTouchListener {
    public RadialCompareTouchListener(BlurActivity activity) {
        super(activity.radialCompareImage);
    }
}
