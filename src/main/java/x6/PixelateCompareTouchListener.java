/*
 * Hands pixelateCompareImage to CompareTouchListener, which does all the touch handling; this
 * class only picks the view.
 */
package x6;

import el.photo.hd.camera.snap.video.panorama.Activity.BlurActivity;

import listener.CompareTouchListener;

// While held, shows the picture before this edit over the pixelate view.
public class PixelateCompareTouchListener extends CompareTouchListener {
    public PixelateCompareTouchListener(BlurActivity activity) {
        super(activity.pixelateCompareImage);
    }
}
