/*
 * Draws a ring whose two stroke widths are set through setBackWidth and setProgWidth. onDraw fits
 * both arcs inside the view's bounds. setProgress runs an animator that writes the drawn
 * percentage from 0 up to the target and redraws on every frame.
 */
package com.bravoro.transfer3.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Storage ring: a full background arc and a progress arc (0..100) that grows to its value. */
public class CircleProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Percent currently drawn; only the animator frames write it, and onDraw reads it.
     */
    private int progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.parseColor("#DDE7F5"));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.parseColor("#2688FF"));
    }

    /** Animates from 0 to progress over duration milliseconds. */
    public void setProgress(int progress, long duration) {
        ValueAnimator animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setBackWidth(int width) {
        backPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgWidth(int width) {
        progPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the thicker stroke so neither arc is clipped at the view's edge; with
        // widths 10 and 16 the oval starts 8 px in from each side.
        float inset = Math.max(backPaint.getStrokeWidth(), progPaint.getStrokeWidth()) / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // Starts at -90 degrees (twelve o'clock) and sweeps 3.6 degrees per percent, so 25 gives a
        // 90-degree quarter ring.
        canvas.drawArc(rect, -90, 360 * progress / 100f, false, progPaint);
    }
}
