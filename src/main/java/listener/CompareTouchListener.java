/*
 * All three constructors end in the View one. The activity forms read the screen's compareImage
 * field at construction time, so that field must be set before the listener is made.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.EditActivity.AdjustActivity;
import el.photo.hd.camera.snap.video.panorama.Activity.EditingActivity;

/**
 * While the compare button is held, the screen's compare image (the picture before this edit)
 * shows; on release it hides again.
 */
public class CompareTouchListener implements View.OnTouchListener {
    public final View compareImage;

    public CompareTouchListener(View compareImage) {
        this.compareImage = compareImage;
    }

    public CompareTouchListener(EditingActivity activity) {
        this(activity.compareImage);
    }

    public CompareTouchListener(AdjustActivity activity) {
        this(activity.compareImage);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                compareImage.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also hides it, so the image doesn't stay up when the gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                compareImage.setVisibility(View.GONE);
                break;
        }
        // Consuming every event keeps the rest of the gesture, including the up, coming to this
        // listener.
        return true;
    }
}
