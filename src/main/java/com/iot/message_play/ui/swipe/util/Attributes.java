/*
 * Single keeps one row open at a time; Multiple tracks each open row.
 */
package com.iot.message_play.ui.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
