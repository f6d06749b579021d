/*
 * Mutable holder for one public text value.
 */
package com.mm.android.mobilecommon.eventbus.event;

public class StringHolder {

    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
