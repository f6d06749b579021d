/*
 * Two duration choices, Long and Short, carrying nothing beyond name and ordinal.
 */
package com.mm.android.lc.biz.ptz;


public enum PtzControlParam$Duration {
    Long,
    Short
}
