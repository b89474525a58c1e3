/*
 * Models one row of the send-many list as a serializable object. The icon is a resource id, count
 * and size arrive as ready-made display strings, and only the count and the tick can change after
 * construction.
 */
package com.bravoro.transfer3.entitys;

import java.io.Serializable;

/** One row of the send-many list: icon, title, item count text and size text. */
public class SelectFileInfo implements Serializable {
    private int image;
    private String title;
    private String count;
    private String size;
    /**
     * Starts false, so every new row is unticked.
     */
    private boolean select;

    public SelectFileInfo(int image, String title, String count, String size) {
        this.image = image;
        this.title = title;
        this.count = count;
        this.size = size;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
