/*
 * Two operations, Move and Stop, carrying nothing beyond name and ordinal.
 */
package com.mm.android.lc.biz.ptz;


public enum PtzControlParam$Operation {
    Move,
    Stop
}
