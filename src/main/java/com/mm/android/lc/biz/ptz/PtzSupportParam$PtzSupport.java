/*
 * Support levels TWO, FOUR and EIGHT, carrying nothing beyond name and ordinal.
 */
package com.mm.android.lc.biz.ptz;


public enum PtzSupportParam$PtzSupport {
    TWO,
    FOUR,
    EIGHT
}
