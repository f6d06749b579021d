/*
 * Supplies an empty static method used as the body of Task.NO_OP.
 */
package com.lc.lib.iot.init;

public final class NoOp {

    public static void run() {
    }
}
