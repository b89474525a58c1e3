package com.bravoro.transfer3.entitys;

/**
 * One background entry of the editor: its label, its icon (a resource id) and the key the
 * editor acts on ("album", "color") or the assets folder it lists.
 */
public class IconTitleEntity {
    private String title;
    private int icon;
    private String assetsPath;

    public IconTitleEntity(String title, int icon, String assetsPath) {
        this.title = title;
        this.icon = icon;
        this.assetsPath = assetsPath;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public String getAssetsPath() {
        return assetsPath;
    }
}
