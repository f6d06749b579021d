/*
 * Eight directions, four straight and four diagonal, for gesture callbacks.
 */
package com.lorreno.videoview;

public enum  Direction {
    Up,Down,Left,Right,Left_up,Left_down,Right_up,Right_down
}
