/*
 * Names the eight movement directions: four straight and four diagonal.
 */
package com.mm.base.play_commponent.annotation;

public enum Direction
{
    Up,
    Down,
    Left,
    Right,
    Left_up,
    Left_down,
    Right_up,
    Right_down
}
