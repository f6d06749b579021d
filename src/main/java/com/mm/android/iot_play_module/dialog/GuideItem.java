/*
 * Holds one guide image's gravity, its margins in pixels, its drawable and the DataStore key that
 * marks it as shown.
 */
package com.mm.android.iot_play_module.dialog;

/**********************************************
 **@desc 引导图
 ***********************************************/
public class GuideItem {
    private int gravity;
    private int topMargin;
    /**
     * It has no setter, so it stays 0.
     */
    private int leftMargin;
    /**
     * Package-visible so that same-package code can set it after construction; defaults to no
     * bottom margin.
     */
    int bottomMargin = 0;
    private int imageResId;
    private String key;

    public GuideItem(int gravity, int topMargin, int imageResId, String key) {
        this.gravity = gravity;
        this.topMargin = topMargin;
        this.imageResId = imageResId;
        this.key = key;
    }

    public int getGravity() {
        return gravity;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getKey() {
        return key;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }
}
