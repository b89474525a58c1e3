// Stand-in for the com.xiaopo.flying.sticker library: a handle drawn at one corner of the selected
// sticker, carrying the event its touch runs.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0, RIGHT_TOP = 1, RIGHT_BOTOM = 3;
    static final float RADIUS = 30;
    private final Drawable drawable;
    final int gravity;
    StickerIconEvent iconEvent;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float cx, float cy) {
        x = cx;
        y = cy;
        if (drawable == null) return;
        drawable.setBounds((int) (cx - RADIUS), (int) (cy - RADIUS), (int) (cx + RADIUS), (int) (cy + RADIUS));
        drawable.draw(canvas);
    }

    boolean hit(float px, float py) {
        return Math.hypot(px - x, py - y) <= RADIUS * 1.5;
    }
}
