// Stand-in for the com.xiaopo.flying.sticker library: a sticker showing text (StaticLayout), with
// an optional thin or thick outline; resizeText fits its box to the text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int color = Color.BLACK, alpha = 255, stroke;
    private float maxTextSize;
    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;
    private int width = 1, height = 1;

    public TextSticker(Context context) {
        maxTextSize = 32 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setTextColor(int color) {
        this.color = color;
    }

    public void setTextAlign(Layout.Alignment align) {
        this.align = align;
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** 0 no outline, 1 thin, 2 thick. */
    public void setStroke2(int stroke) {
        this.stroke = stroke;
    }

    private float strokeWidth() {
        return stroke == 0 ? 0 : maxTextSize * (stroke == 1 ? 0.06f : 0.15f);
    }

    /**
     * The library's resizeText shrinks the text size until the text fits the sticker's fixed box;
     * here the text is always laid out at maxTextSize and the box grows to fit it.
     */
    public void resizeText() {
        paint.setTextSize(maxTextSize);
        float w = 1;
        for (String line : text.split("\n", -1)) w = Math.max(w, paint.measureText(line));
        int pad = (int) Math.ceil(strokeWidth());
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) Math.ceil(w)).setAlignment(align).build();
        width = layout.getWidth() + 2 * pad;
        height = layout.getHeight() + 2 * pad;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) resizeText();
        canvas.save();
        canvas.concat(getMatrix());
        float pad = (float) Math.ceil(strokeWidth());
        canvas.translate(pad, pad);
        if (stroke != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth());
            paint.setColor(Color.luminance(color) < 0.1f ? Color.LTGRAY : Color.BLACK);
            paint.setAlpha(alpha);
            layout.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha * Color.alpha(color) / 255);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
