/*
 * Shows a window of three rows centred on the current index, and rebuilds all of them from the
 * adapter whenever that index changes. A gesture detector sums vertical drags, and each full row
 * height of travel moves the index by one. setCurrentItem clamps the index to the list, rebuilds
 * the rows and notifies the listeners with the old and new index.
 */
package com.braravel.driver.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import wheel.OnWheelChangedListener;

/**
 * 竖直的选择轮盘：显示当前项和上下各一项，当前项居中突出；上下拖动按行高切换当前项。
 * 当前项变化时通知监听。
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private WheelAdapter viewAdapter;
    private int currentItem;
    /**
     * Drag distance not yet spent on a whole row; reset on each touch down.
     */
    private float scrolled;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrolled = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dy is the previous position minus the new one, so dragging up adds to it and
                // moves towards later items.
                scrolled += dy;
                // The first row's height is the step; 1 guards against dividing by zero before
                // layout.
                int rowHeight = getChildCount() > 0 ? Math.max(getChildAt(0).getHeight(), 1) : 1;
                // Truncates towards zero: with a 60 px row, 130 gives 2 steps and leaves 10, and
                // -70 gives -1 and leaves -10.
                int steps = (int) (scrolled / rowHeight);
                if (steps != 0) {
                    scrolled -= steps * rowHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            }
        });
    }

    public void setViewAdapter(WheelAdapter adapter) {
        viewAdapter = adapter;
        // Reset without notifying listeners.
        currentItem = 0;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** index 超出范围时取最近的一端。 */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (target == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = target;
        rebuild();
        // Iterates over a copy so a listener may add listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, target);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View row;
            // Out-of-range slots reuse the current row as an invisible placeholder, so they keep a
            // row's height.
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                row = viewAdapter.getItemView(i, this);
                row.setAlpha(i == currentItem ? 1f : 0.4f);
            } else {
                // 两端之外留空行，当前项始终居中。
                row = viewAdapter.getItemView(currentItem, this);
                row.setVisibility(INVISIBLE);
            }
            addView(row);
        }
    }
}
