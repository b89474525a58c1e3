/*
 * Models one row of a history list as a serializable object: a day label, a left and a right path,
 * and a select state for each side. The constructors set these together and the setters set them
 * one by one; toString prints only the text fields.
 */
package com.bravoro.transfer3.entitys;

import java.io.Serializable;

/**
 * One history row: a day and up to two paths. A select value of 0 means the side cannot be
 * ticked, a positive one ticked, a negative one not ticked.
 */
public class HistoryListInfo implements Serializable {
    /**
     * The text fields start empty rather than null, so the getters return "" unless a caller
     * passes null in.
     */
    private String timeData = "";
    private String pathLeft = "";
    private String pathRight = "";
    private int selectLeft;
    private int selectRight;

    public HistoryListInfo() {
    }

    public HistoryListInfo(int select) {
        this.selectLeft = select;
        this.selectRight = select;
    }

    public HistoryListInfo(String timeData, String pathLeft) {
        this(timeData, pathLeft, "");
    }

    /**
     * Leaves both select values at 0, so neither side can be ticked.
     */
    public HistoryListInfo(String timeData, String pathLeft, String pathRight) {
        this.timeData = timeData;
        this.pathLeft = pathLeft;
        this.pathRight = pathRight;
    }

    /**
     * Chains through the select constructor first, so both sides get the same select while
     * pathRight stays "". Example: ("d", "a.jpg", -1) gives selectLeft = selectRight = -1.
     */
    public HistoryListInfo(String timeData, String pathLeft, int select) {
        this(select);
        this.timeData = timeData;
        this.pathLeft = pathLeft;
    }

    public String getTimeData() {
        return timeData;
    }

    public String getPathLeft() {
        return pathLeft;
    }

    public void setPathLeft(String pathLeft) {
        this.pathLeft = pathLeft;
    }

    public String getPathRight() {
        return pathRight;
    }

    public void setPathRight(String pathRight) {
        this.pathRight = pathRight;
    }

    public int getSelectLeft() {
        return selectLeft;
    }

    public void setSelectLeft(int selectLeft) {
        this.selectLeft = selectLeft;
    }

    public int getSelectRight() {
        return selectRight;
    }

    public void setSelectRight(int selectRight) {
        this.selectRight = selectRight;
    }

    @Override
    public String toString() {
        return "HistoryListInfo{timeData=" + timeData + ", pathLeft=" + pathLeft + ", pathRight=" + pathRight + "}";
    }
}
