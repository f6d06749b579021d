/*
 * Split layouts, each with the number of windows it shows. Note that ONE_WINDOW carries a count of
 * 0.
 */
package com.lorreno.videoview;

public enum SpliteMode {

    ONE_WINDOW(0),

    FOUR_WINDOW(4),

    SIX_WINDOW(6),

    NINE_WINDOW(9),

    SIXTEEN_WINDOW(16);

    private final int count;

    SpliteMode(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
