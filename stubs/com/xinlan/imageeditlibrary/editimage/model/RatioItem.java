// Stand-in for the com.xinlan imageeditlibrary: a crop ratio label (width / height, -1 = free).
package com.xinlan.imageeditlibrary.editimage.model;

public class RatioItem {
    private final String text;
    private final float ratio;
    private int index;

    public RatioItem(String text, float ratio) {
        this.text = text;
        this.ratio = ratio;
    }

    public String getText() {
        return text;
    }

    public float getRatio() {
        return ratio;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
