package com.bravoro.transfer3.common;

import com.bravoro.transfer3.R;
import com.bravoro.transfer3.entitys.IconTitleEntity;

import java.util.ArrayList;
import java.util.List;

public class VtbConstants {

    /**
     * The editor's background entries: pick a picture from the album, or pick a colour.
     */
    public static List<IconTitleEntity> getBgTitleList() {
        List<IconTitleEntity> list = new ArrayList<>();
        list.add(new IconTitleEntity("相册", R.mipmap.ic_bg_album, "album"));
        list.add(new IconTitleEntity("颜色", R.mipmap.ic_bg_color, "color"));
        return list;
    }
}
