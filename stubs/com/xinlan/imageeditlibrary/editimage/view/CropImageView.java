// Stand-in for the com.xinlan imageeditlibrary: the crop panel drawn over the image. It keeps a
// crop box inside the image's on-screen rectangle; dragging a corner resizes it (keeping the
// chosen ratio), dragging inside moves it.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    private final RectF crop = new RectF(), limit = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ratio = -1, lastX, lastY;
    /** -1 none, 0..3 the corner held (left-top, right-top, left-bottom, right-bottom), 4 move. */
    private int mode = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropRect(RectF rect) {
        if (rect == null) return;
        limit.set(rect);
        crop.set(rect);
        ratio = -1;
        invalidate();
    }

    /** Largest box of the given width/height ratio centred in rect; a ratio below 0 is free. */
    public void setRatioCropRect(RectF rect, float r) {
        if (rect == null) return;
        limit.set(rect);
        ratio = r;
        crop.set(rect);
        if (r > 0) {
            float w = rect.width(), h = rect.height();
            if (w / h > r) w = h * r; else h = w / r;
            crop.set(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2);
        }
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(crop);
    }

    @Override
    protected void onDraw(Canvas c) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        c.drawRect(0, 0, getWidth(), crop.top, paint);
        c.drawRect(0, crop.bottom, getWidth(), getHeight(), paint);
        c.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        c.drawRect(crop.right, crop.top, getWidth(), crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        c.drawRect(crop, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) c.drawCircle(i % 2 == 0 ? crop.left : crop.right, i < 2 ? crop.top : crop.bottom, 12, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY(), slop = 48;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = -1;
                for (int i = 0; i < 4 && mode < 0; i++)
                    if (Math.abs(x - (i % 2 == 0 ? crop.left : crop.right)) < slop && Math.abs(y - (i < 2 ? crop.top : crop.bottom)) < slop) mode = i;
                if (mode < 0 && crop.contains(x, y)) mode = 4;
                lastX = x;
                lastY = y;
                return mode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mode == 4) {
                    float dx = Math.max(limit.left - crop.left, Math.min(limit.right - crop.right, x - lastX));
                    float dy = Math.max(limit.top - crop.top, Math.min(limit.bottom - crop.bottom, y - lastY));
                    crop.offset(dx, dy);
                } else if (mode >= 0) {
                    resize(mode, Math.max(limit.left, Math.min(limit.right, x)), Math.max(limit.top, Math.min(limit.bottom, y)));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                mode = -1;
                return true;
        }
    }

    private void resize(int corner, float x, float y) {
        boolean left = corner % 2 == 0, top = corner < 2;
        float ax = left ? crop.right : crop.left, ay = top ? crop.bottom : crop.top, min = 60;
        float w = Math.max(min, Math.abs(x - ax)), h = Math.max(min, Math.abs(y - ay));
        if (ratio > 0) {
            h = w / ratio;
            float maxH = top ? ay - limit.top : limit.bottom - ay;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        crop.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
