// Stand-in for the com.xiaopo.flying.sticker library: a FrameLayout that draws its children (the
// background) and then its stickers. A touch selects the sticker under it and drags it; the
// selected one is framed and shows its corner icons, whose events delete, zoom or flip it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    /** Placements waiting for the view's size. */
    private final List<Runnable> pending = new ArrayList<>();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int slop;
    private final float iconRadius;
    private boolean locked, constrained, showIcons = true, moved;
    private Sticker current, lastClicked;
    private BitmapStickerIcon currentIcon;
    private float downX, downY;
    private long lastClickTime;
    private OnStickerOperationListener listener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
        border.setColor(Color.GRAY);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /** Adds the sticker centred, shrunk to at most half the view. */
    public void addSticker(Sticker sticker) {
        add(sticker, () -> {
            float s = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
            place(sticker, s, (getWidth() - sticker.getWidth() * s) / 2, (getHeight() - sticker.getHeight() * s) / 2);
        });
    }

    /** Adds the sticker fitted into the entity's box, scaled from its totalWidth to this view's width. */
    public void addStickerNewTJQ(Sticker sticker, PositionEntity p) {
        add(sticker, () -> {
            float k = p.getTotalWidth() > 0 ? getWidth() / p.getTotalWidth() : 1f;
            float bw = p.getWidth() * k, bh = p.getHeight() * k;
            float s = Math.min(bw / sticker.getWidth(), bh / sticker.getHeight());
            place(sticker, s, p.getLeft() * k + (bw - sticker.getWidth() * s) / 2, p.getTop() * k + (bh - sticker.getHeight() * s) / 2);
        });
    }

    private void add(Sticker sticker, Runnable placement) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0) placement.run(); else pending.add(placement);
        if (listener != null) listener.onStickerAdded(sticker);
        invalidate();
    }

    private void place(Sticker sticker, float scale, float x, float y) {
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate(x, y);
    }

    /** Puts the given sticker in the selected one's place (same position), then redraws. */
    public void replace(Sticker sticker) {
        int i = stickers.indexOf(current);
        if (i >= 0 && sticker != current) {
            sticker.getMatrix().set(current.getMatrix());
            stickers.set(i, sticker);
            current = sticker;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0) return;
        for (Runnable r : pending) r.run();
        pending.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) s.draw(canvas);
        if (current == null || !showIcons || locked) return;
        RectF r = current.getMappedBound();
        canvas.drawRect(r, border);
        for (BitmapStickerIcon icon : icons) icon.draw(canvas, r, iconRadius);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts every touch while unlocked, so child views never get one; the library
        // intercepts a down only when it lands on an icon or a sticker.
        return !locked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) return super.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                currentIcon = null;
                if (current != null && showIcons)
                    for (BitmapStickerIcon icon : icons) if (icon.iconEvent != null && icon.hit(current.getMappedBound(), x, y, iconRadius)) currentIcon = icon;
                if (currentIcon == null) {
                    current = null;
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--)
                        if (stickers.get(i).contains(x, y)) current = stickers.get(i);
                    if (current != null && listener != null) listener.onStickerTouchedDown(current);
                }
                if (current != null) downMatrix.set(current.getMatrix());
                if (currentIcon != null) currentIcon.iconEvent.onActionDown(this, e);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > slop) moved = true;
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionMove(this, e);
                } else if (current != null && moved) {
                    current.getMatrix().set(downMatrix);
                    current.getMatrix().postTranslate(x - downX, y - downY);
                    constrain();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.iconEvent.onActionUp(this, e);
                } else if (current != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                        if (current == lastClicked && e.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout())
                            listener.onStickerDoubleTapped(current);
                        lastClicked = current;
                        lastClickTime = e.getEventTime();
                    }
                }
                currentIcon = null;
                invalidate();
                return true;
            default:
                // Pointer-down and other multi-touch actions are ignored here, unlike the library,
                // which zooms and rotates the selected sticker with two fingers.
                currentIcon = null;
                return true;
        }
    }

    /** Keeps the selected sticker's box inside the view. */
    private void constrain() {
        if (!constrained || current == null) return;
        RectF r = current.getMappedBound();
        float dx = r.left < 0 ? -r.left : r.right > getWidth() ? getWidth() - r.right : 0;
        float dy = r.top < 0 ? -r.top : r.bottom > getHeight() ? getHeight() - r.bottom : 0;
        current.getMatrix().postTranslate(dx, dy);
    }

    void removeCurrentSticker() {
        if (current == null) return;
        Sticker s = current;
        stickers.remove(s);
        current = null;
        if (listener != null) listener.onStickerDeleted(s);
        invalidate();
    }

    /** Scales the selected sticker about its centre by how far the touch moved from it. */
    void zoomCurrentSticker(MotionEvent e) {
        if (current == null) return;
        RectF r = new RectF(0, 0, current.getWidth(), current.getHeight());
        downMatrix.mapRect(r);
        double d0 = Math.hypot(downX - r.centerX(), downY - r.centerY());
        float s = (float) (Math.hypot(e.getX() - r.centerX(), e.getY() - r.centerY()) / Math.max(1, d0));
        current.getMatrix().set(downMatrix);
        current.getMatrix().postScale(s, s, r.centerX(), r.centerY());
        RectF n = current.getMappedBound();
        if (constrained && (n.width() > getWidth() || n.height() > getHeight())) current.getMatrix().set(downMatrix);
        else constrain();
        invalidate();
    }

    void zoomFinished() {
        if (current != null && listener != null) listener.onStickerZoomFinished(current);
    }

    void flipCurrentSticker() {
        if (current == null) return;
        current.flipHorizontally();
        if (listener != null) listener.onStickerFlipped(current);
        invalidate();
    }
}
