// Stand-in for the com.xiaopo.flying.sticker library: a handle drawn at one corner of the selected
// sticker, carrying the event its touch runs.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0, RIGHT_TOP = 1, RIGHT_BOTOM = 3;
    private final Drawable drawable;
    private final int gravity;
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** This icon's centre on the given sticker box. */
    float[] at(RectF r) {
        return new float[]{gravity % 2 == 0 ? r.left : r.right, gravity < 2 ? r.top : r.bottom};
    }

    void draw(Canvas canvas, RectF r, float radius) {
        if (drawable == null) return;
        float cx = at(r)[0], cy = at(r)[1];
        drawable.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
        drawable.draw(canvas);
    }

    boolean hit(RectF r, float px, float py, float radius) {
        return Math.hypot(px - at(r)[0], py - at(r)[1]) <= radius * 1.5;
    }
}
