/*
 * Draws a five-row wheel with the current item in the middle row and up to two neighbours above
 * and below. Each row is produced by asking the adapter for a view, sizing it to the row and
 * drawing it onto the canvas. Vertical drags become whole-row steps through setCurrentItem, which
 * clamps the index, notifies the listeners and redraws. Without an adapter, nothing is drawn and
 * setCurrentItem does nothing.
 */
package com.drarivel.schomemaster.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：当前项居中，上下各显示两项；上下拖动切换当前项
 */
public class WheelView extends View {
    /**
     * An odd count keeps one row in the centre: VISIBLE_ITEMS / 2 = 2 rows above and 2 below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter<?> adapter;
    private int currentItem;
    private boolean drawShadows = true;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint();
    /**
     * A single item view reused for every row of every frame. Each row is laid out and drawn
     * before the next one takes the view over.
     */
    private View itemView;
    /**
     * The touch Y from which the remaining drag is measured. It moves by whole rows as steps are
     * taken, so a partial row carries over into the next move.
     */
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shades the rows above and below the current one. */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void setViewAdapter(AbstractWheelTextAdapter<?> adapter) {
        // currentItem is left as it is, and onDraw skips any row whose index falls outside the new
        // adapter.
        this.adapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * The index is kept within the adapter's items; listeners hear of each change.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to 0..count-1: with 10 items, 15 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        // An index that is unchanged after clamping fires no listener and no redraw, so dragging
        // past either end does nothing.
        if (index != currentItem) {
            int old = currentItem;
            // Assigned before the listeners run, so a listener calling getCurrentItem sees the new
            // value.
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        // One fifth of the view's height, at least 1 px. This keeps row positions and drag steps
        // finite before the view has a height.
        return Math.max(1, getHeight() / VISIBLE_ITEMS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is five 40 dp rows, e.g. 5 × 120 px = 600 px at density 3.0.
        // resolveSize lets an exact or smaller limit from the parent win.
        int height = (int) (40 * getResources().getDisplayMetrics().density) * VISIBLE_ITEMS;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int h = itemHeight();
        for (int row = 0; row < VISIBLE_ITEMS; row++) {
            // Row 0 shows currentItem - 2 and row 4 shows currentItem + 2. With currentItem 0, the
            // top two rows stay empty.
            int index = currentItem + row - VISIBLE_ITEMS / 2;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            // The view is never attached to the hierarchy, so it is measured and laid out here by
            // hand at the row's size before drawing.
            itemView = adapter.getItemView(index, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, getWidth(), h);
            // save and restore undo the translate, so each row is offset from the view's top
            // rather than from the previous row.
            canvas.save();
            canvas.translate(0, row * h);
            itemView.draw(canvas);
            canvas.restore();
        }
        paint.setColor(0xFFDDDDDD);
        // Top of the middle row, 2 × h, e.g. 240 px for 120 px rows. The two lines frame the
        // selected item.
        int top = VISIBLE_ITEMS / 2 * h;
        canvas.drawLine(0, top, getWidth(), top, paint);
        canvas.drawLine(0, top + h, getWidth(), top + h, paint);
        if (drawShadows) {
            // Covers the rows above and below the middle one with the shadow colour and leaves the
            // selected row uncovered.
            paint.setColor(0x88FFFFFF);
            canvas.drawRect(0, 0, getWidth(), top, paint);
            canvas.drawRect(0, top + h, getWidth(), getHeight(), paint);
        }
    }

    /**
     * Each drag of one row's height moves the current item by one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            // Stops a scrolling parent from taking over the gesture, so the following MOVE events
            // keep arriving here.
            getParent().requestDisallowInterceptTouchEvent(true);
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging up gives positive steps, toward later items. The cast truncates toward
            // zero: 250 px up with 120 px rows gives 2 steps.
            int steps = (int) ((lastY - event.getY()) / itemHeight());
            if (steps != 0) {
                // Only whole rows are consumed: of the 250 px, 240 are taken and 10 carry into the
                // next move.
                lastY -= steps * itemHeight();
                setCurrentItem(currentItem + steps);
            }
            break;
        }
        // Every event is consumed, ACTION_DOWN included. This is what makes the later MOVE events
        // come to this view.
        return true;
    }
}
