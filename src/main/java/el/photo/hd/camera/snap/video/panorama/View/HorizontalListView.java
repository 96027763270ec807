/*
 * A new adapter or a data change sets dataChanged and asks for layout. onLayout then drops all
 * children and gets every item from the adapter afresh, reusing no views, and places them in a row
 * shifted left by scrollOffset. The same pass records contentWidth, which the drag handler uses to
 * bound scrollOffset. Each child's index equals its adapter position, since items are added in
 * order.
 */
package el.photo.hd.camera.snap.video.panorama.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out side by side, left to right. A drag scrolls it
 * sideways; a tap on an item calls the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public ListAdapter adapter;
    // how far the list is scrolled to the left, in px
    public int scrollOffset;
    // width of all items together, in px
    public int contentWidth;
    // set when the items must be taken from the adapter again
    public boolean dataChanged;
    public final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouchEvent consume it; otherwise the view would
                // get no more events of the gesture, and so no scroll or tap.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current one, so dragging left raises the
                // offset. For example, contentWidth 1500 in a 1000 px view gives max 500, and
                // offset 480 plus a 40 px drag stops at 500. Items narrower than the view give max
                // 0, so nothing scrolls.
                int max = Math.max(0, contentWidth - getWidth());
                scrollOffset = Math.max(0, Math.min(max, scrollOffset + Math.round(distanceX)));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // i is also the adapter position, because onLayout adds one child per item
                        // in order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at the left edge. The observer moves to it, so the old adapter's
        // changes no longer trigger layout.
        scrollOffset = 0;
        dataChanged = true;
        requestLayout();
    }

    /**
     * No selection is kept: getSelectedView is always null and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (dataChanged) {
            // The InLayout variants add and remove children without requesting another layout
            // while this one runs.
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Items without params get their natural width and the list's full height.
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A fixed width is kept exactly; WRAP_CONTENT and MATCH_PARENT both measure without a
            // limit, so the item takes its natural width.
            int widthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, getChildMeasureSpec(heightSpec, 0, params.height));
            // Centred vertically within the padding.
            int childTop = getPaddingTop() + (height - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding scrollOffset back gives the unscrolled width. Padding 10 on each side, three 100
        // px items and offset 50 start x at -40 and end it at 260, so contentWidth is 260 + 50 +
        // 10 = 320.
        contentWidth = x + scrollOffset + getPaddingRight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
