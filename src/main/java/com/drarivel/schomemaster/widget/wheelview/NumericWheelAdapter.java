/*
 * Precomputes one formatted label for each integer from minValue to maxValue inclusive and passes
 * them to the text adapter as its items.
 */
package com.drarivel.schomemaster.widget.wheelview;

import android.content.Context;

/**
 * 数字滚轮适配器：第i项显示String.format(format, minValue + i)
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter<String> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, labels(minValue, maxValue, format));
    }

    private static String[] labels(int minValue, int maxValue, String format) {
        // The range is inclusive, so 1 to 12 gives 12 labels. maxValue equal to minValue - 1 gives
        // no labels, and anything lower makes the array size negative and throws.
        String[] labels = new String[maxValue - minValue + 1];
        for (int i = 0; i < labels.length; i++) {
            // With format "%02d" and minValue 1, the label at index 0 is "01".
            labels[i] = String.format(format, minValue + i);
        }
        return labels;
    }
}
