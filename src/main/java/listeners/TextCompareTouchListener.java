/*
 * Only down, up and cancel change textContainer; any other action, such as a move, leaves it as it
 * is. Returning true for every event keeps the gesture with the button, so its UP or CANCEL always
 * arrives here.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import el.photo.hd.camera.snap.video.panorama.Activity.TextActivity;

/**
 * On the text screen the compare image is the picture itself, so while the compare button is
 * held the texts (fl_Text) are hidden; on release they show again.
 */
public class TextCompareTouchListener implements View.OnTouchListener {
    public final TextActivity activity;

    public TextCompareTouchListener(TextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // INVISIBLE rather than GONE keeps the container's layout, so the texts come back
                // exactly where they were.
                activity.textContainer.setVisibility(View.INVISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture restores the texts too, so they never stay hidden after the
            // button loses the gesture.
            case MotionEvent.ACTION_CANCEL:
                activity.textContainer.setVisibility(View.VISIBLE);
                break;
        }
        return true;
    }
}
