/*
 * Holds one display choice's type, count, width and name as given to the constructor. Height is
 * never assigned here, so getHeight always returns 0.
 */
package com.mm.android.playmodule.dialog;

public class DisplayOption {

    private int type;
    private int width;
    private int height;
    private int count;
    private String name;
    /**
     * Package-visible and never read inside this class.
     */
    int flags = 0;

    public DisplayOption(int type, int count, int width, String name) {
        this.type = type;
        this.count = count;
        this.width = width;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getHeight() {
        return height;
    }

}
