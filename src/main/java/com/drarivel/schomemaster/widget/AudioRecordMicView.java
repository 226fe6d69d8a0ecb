package com.drarivel.schomemaster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音话筒：话筒旁的竖条数随音量变化
 */
public class AudioRecordMicView extends View {
    private static final int BARS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int level;

    public AudioRecordMicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * @param level AudioRecorder's amplitude level, 0 (silent) to about 40 (loudest)
     */
    public void setLevel(int level) {
        this.level = Math.max(0, Math.min(BARS, level * BARS / 40));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The microphone on the left half, the level bars on the right half, from the bottom up.
        rect.set(w * 0.2f, h * 0.1f, w * 0.4f, h * 0.7f);
        canvas.drawRoundRect(rect, w * 0.1f, w * 0.1f, paint);
        canvas.drawRect(w * 0.29f, h * 0.7f, w * 0.31f, h * 0.9f, paint);
        float barHeight = h * 0.8f / BARS;
        for (int i = 0; i < level; i++) {
            float bottom = h * 0.9f - i * barHeight;
            canvas.drawRect(w * 0.55f, bottom - barHeight * 0.6f, w * (0.6f + 0.03f * i), bottom, paint);
        }
    }
}
