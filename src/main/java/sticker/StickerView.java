/*
 * Construction lays out three layers: the main view inset by margin on every side, the frame drawn
 * as foreground, and the delete button over the main view's top left corner. Touches are tracked
 * in screen coordinates, and the sticker is moved with setX and setY. setControlItemsHidden
 * toggles the frame and the button together; StickerClickListener uses it to show the tapped
 * sticker's items.
 */
package sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import el.photo.hd.camera.snap.video.panorama.R;

/**
 * A movable sticker: the main view with two control items, a frame around it and a delete
 * button at its top left corner. A drag moves the sticker inside its parent; a touch first tells
 * the OnSelectListener, and a touch that does not move counts as a click.
 */
public abstract class StickerView extends FrameLayout {
    public interface OnSelectListener { void onSelected(); }

    public OnSelectListener selectListener;
    public Drawable frame;
    public ImageView deleteButton;
    /**
     * 12 dp in pixels, e.g. 24 at density 2. It sets the main view's inset, the frame's inset and
     * the delete button's size.
     */
    public int margin;
    /**
     * Screen coordinates of the last applied touch, not view-relative ones, since the view moves
     * under the finger.
     */
    public float lastRawX, lastRawY;
    /**
     * Whether the current gesture has passed the touch slop; on release it decides between click
     * and drag.
     */
    public boolean moved;

    public StickerView(Context context, OnSelectListener listener) {
        super(context);
        this.selectListener = listener;
        // The cast truncates: density 2.625 gives 31.5, which becomes 31.
        this.margin = (int) (12 * getResources().getDisplayMetrics().density);
        // Centered in the parent until dragged.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainParams.setMargins(margin, margin, margin, margin);
        // getMainView() runs here, before any subclass field initializers, so implementations must
        // not rely on their own initialized fields.
        addView(getMainView(), mainParams);

        // The frame is the sticker's foreground: a border around the main view, so it takes no
        // part in the sticker's size.
        GradientDrawable border = new GradientDrawable();
        // A sixth of the margin, at least 1 px: margin 24 gives a 4 px stroke.
        border.setStroke(Math.max(1, margin / 6), Color.WHITE);
        // The inset matches the main view's margins, so the border runs along the main view's
        // edges.
        this.frame = new InsetDrawable(border, margin);
        setForeground(this.frame);

        this.deleteButton = new ImageView(context);
        this.deleteButton.setImageResource(R.drawable.sticker_delete);
        this.deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewGroup parent = (ViewGroup) StickerView.this.getParent();
                // The sticker may already have been removed when the button is tapped; then there
                // is nothing to remove it from.
                if (parent != null) {
                    parent.removeView(StickerView.this);
                }
            }
        });
        // A square of 2*margin from the corner, so its centre lies on the main view's top left
        // corner.
        addView(this.deleteButton, new FrameLayout.LayoutParams(2 * margin, 2 * margin, Gravity.TOP | Gravity.START));
    }

    /** The view the sticker shows; built once, in the constructor. */
    protected abstract View getMainView();

    public void setControlItemsHidden(boolean hidden) {
        setForeground(hidden ? null : this.frame);
        // GONE leaves the button out of measuring, but the main view plus its two margins is
        // always at least 2*margin wide and high. So the sticker keeps its size.
        this.deleteButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                // Reset for each gesture, so a tap after an earlier drag still counts as a click.
                this.moved = false;
                if (this.selectListener != null) {
                    this.selectListener.onSelected();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - this.lastRawX;
                float dy = event.getRawY() - this.lastRawY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Until the finger leaves the slop in either axis nothing moves and lastRawX/Y
                // stay put, so small moves add up. After that, every move applies, however small.
                if (!this.moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    break;
                }
                this.moved = true;
                View parent = (View) getParent();
                // Kept inside the parent; a sticker wider than its parent stays at the left.
                setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                // Updated only after a move is applied, so the next delta is measured from here.
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!this.moved) {
                    // Only a gesture that never passed the slop becomes a click, which reaches the
                    // sticker's OnClickListener.
                    performClick();
                }
                break;
        }
        // true for every event, so the sticker gets the rest of each gesture it started.
        return true;
    }
}
