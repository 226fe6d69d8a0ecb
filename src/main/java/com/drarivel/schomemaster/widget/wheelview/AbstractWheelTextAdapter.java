/*
 * Supplies the view for each wheel index: a TextView showing String.valueOf(items[i]), styled by
 * configureTextView at the size set through setTextSize. A TextView passed back in is reused and
 * fully reset, so one view can serve every row the wheel draws.
 */
package com.drarivel.schomemaster.widget.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮文字适配器：第i项显示items[i]
 */
public abstract class AbstractWheelTextAdapter<T> {
    protected final Context context;
    private final T[] items;
    /**
     * Text size in sp. It is read on every getItemView, so a change applies to rows drawn
     * afterwards.
     */
    private int textSize = 18;

    public AbstractWheelTextAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /** @param textSize in sp */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置项的样式，子类可改颜色等
     */
    protected void configureTextView(TextView view) {
        view.setTextColor(0xFF585858);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Anything that is not a TextView, null included, is replaced by a new view.
        if (!(convertView instanceof TextView)) {
            convertView = new TextView(context);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView view = (TextView) convertView;
        // A null item shows as the text "null", and an index outside the array throws.
        view.setText(String.valueOf(items[index]));
        // The style is applied again on every call because a reused view may carry settings from
        // an earlier row or subclass.
        configureTextView(view);
        return view;
    }
}
