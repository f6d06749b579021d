/*
 * Step support levels TWO, FOUR and EIGHT, the same constants that PtzSupportParam$PtzSupport
 * declares.
 */
package com.mm.android.lc.biz.ptz;


public enum PtzSupportParam$PtzStepSupport {
    TWO,
    FOUR,
    EIGHT
}
