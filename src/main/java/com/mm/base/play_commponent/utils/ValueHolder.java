/*
 * Immutable holder for a single int fixed at construction.
 */
package com.mm.base.play_commponent.utils;

public final class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
