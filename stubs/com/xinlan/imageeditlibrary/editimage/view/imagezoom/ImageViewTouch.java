// Stand-in for the com.xinlan imageeditlibrary: ImageViewTouchBase plus pinch zoom when scaling is
// enabled.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class ImageViewTouch extends ImageViewTouchBase {
    private final ScaleGestureDetector detector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                userScale = Math.max(1f, Math.min(4f, userScale * d.getScaleFactor()));
                layoutImage();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch zoom, from 1x to 4x, runs here; the library's view also pans and zooms on a
        // double tap.
        return scaleEnabled ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
