/*
 * Describes one preset logo as a serializable object: a reference width plus lists of picture
 * parts and text parts. Both part kinds extend PartBean, so code that places a part reads the same
 * width, height, left and top whatever its kind. Every nested class is Serializable too, which
 * Java serialization of the whole object requires.
 */
package com.bravoro.transfer3.entitys;

import java.io.Serializable;
import java.util.List;

/**
 * A preset logo: the canvas width its parts are placed against, its pictures and its texts.
 */
public class TrademarkEntity implements Serializable {
    private int width;
    /**
     * Both lists stay null until their setters run, so callers must check them before iterating.
     */
    private List<ImageListBean> image_list;
    private List<TextListBean> text_list;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    public List<TextListBean> getText_list() {
        return text_list;
    }

    public void setText_list(List<TextListBean> text_list) {
        this.text_list = text_list;
    }

    /** Position and size shared by pictures and texts. */
    public static class PartBean implements Serializable {
        /**
         * A part cannot change after construction because there are no setters; a changed layout
         * needs new part objects.
         */
        private int width;
        private int height;
        private int left;
        private int top;

        public PartBean(int width, int height, int left, int top) {
            this.width = width;
            this.height = height;
            this.left = left;
            this.top = top;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }
    }

    public static class ImageListBean extends PartBean {
        private String resource_name;

        public ImageListBean(String resource_name, int width, int height, int left, int top) {
            super(width, height, left, top);
            this.resource_name = resource_name;
        }

        public String getResource_name() {
            return resource_name;
        }
    }

    public static class TextListBean extends PartBean {
        /**
         * The colour is kept as the string it was given and the size as a plain int; neither one
         * is parsed or checked here.
         */
        private String text_color;
        private int text_size;

        public TextListBean(String text_color, int text_size, int width, int height, int left, int top) {
            super(width, height, left, top);
            this.text_color = text_color;
            this.text_size = text_size;
        }

        public String getText_color() {
            return text_color;
        }

        public int getText_size() {
            return text_size;
        }
    }
}
