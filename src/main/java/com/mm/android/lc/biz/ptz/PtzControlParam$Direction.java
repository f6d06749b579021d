/*
 * Eight movement directions, listing the four straight ones before the four diagonals.
 */
package com.mm.android.lc.biz.ptz;


public enum PtzControlParam$Direction {
    Up,
    Down,
    Left,
    Right,
    Left_Up,
    Left_Down,
    Right_Up,
    Right_Down
}
