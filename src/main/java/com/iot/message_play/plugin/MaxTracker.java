/*
 * Keeps a static running maximum, starting at 0, updated through the single shared instance.
 */
package com.iot.message_play.plugin;


public final class MaxTracker {
    private static int maxValue;

    public static final MaxTracker instance = new MaxTracker();

    public final void updateMax(int value) {
        // Because the field starts at 0, negative inputs never change it.
        maxValue = maxValue > value ? maxValue : value;
    }

    private MaxTracker() {
    }
}
