// Stand-in for the com.xinlan imageeditlibrary: an ImageView that lays its bitmap out by a display
// type (fit to the view, centred) and tells where the bitmap lies on screen.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouchBase extends ImageView {
    public enum DisplayType {NONE, FIT_TO_SCREEN}

    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    protected boolean scaleEnabled = true;
    /** Extra user zoom applied over the base layout, about the view's centre. */
    protected float userScale = 1f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        layoutImage();
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        if (!enabled) userScale = 1f;
        layoutImage();
    }

    /** Shows the bitmap at its pixel size, so the view matrix maps bitmap pixels to the screen. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        BitmapDrawable d = bm == null ? null : new BitmapDrawable(getResources(), bm);
        if (d != null) d.setTargetDensity(bm.getDensity());
        setImageDrawable(d);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        userScale = 1f;
        layoutImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    protected void layoutImage() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) return;
        int bw = d.getIntrinsicWidth(), bh = d.getIntrinsicHeight();
        float s = displayType == DisplayType.FIT_TO_SCREEN ? Math.min((float) getWidth() / bw, (float) getHeight() / bh) : 1f;
        Matrix m = new Matrix();
        m.postScale(s, s);
        m.postTranslate((getWidth() - bw * s) / 2f, (getHeight() - bh * s) / 2f);
        m.postScale(userScale, userScale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(m);
    }

    public Matrix getImageViewMatrix() {
        return new Matrix(getImageMatrix());
    }

    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(r);
        return r;
    }
}
