package com.mm.android.mobilecommon.entity;

/**
 * Parameters of a PTZ (pan/tilt/zoom) request; the players map their own direction values to
 * {@link Direction}.
 */
public class PtzReqParams {
    /** Eight movement directions: four straight ones, then four diagonals. */
    public enum Direction {
        Up,
        Down,
        Left,
        Right,
        Left_up,
        Left_down,
        Right_up,
        Right_down
    }
}
