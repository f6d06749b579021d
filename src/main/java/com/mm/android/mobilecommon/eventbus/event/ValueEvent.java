/*
 * Event carrying an index and a typed value. The message is the decimal index, e.g. 3 gives "3".
 */
package com.mm.android.mobilecommon.eventbus.event;

public class ValueEvent<T> extends StringEvent {
    public int index;

    public T value;

    public ValueEvent(int index, T value) {
        super(String.valueOf(index));

        this.index = index;
        this.value = value;
    }
}
