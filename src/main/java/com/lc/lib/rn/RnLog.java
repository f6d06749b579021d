/*
 * Shared logger named "lib-rn", with static error and info shortcuts that forward format
 * arguments.
 */
package com.lc.lib.rn;

import app.base.Logger2;

public interface RnLog {

    Logger2 log = Logger2.getLogger("lib-rn");

    static void e(String message, Object... args) {
        log.error(message, args);
    }

    static void i(String message, Object... args) {
        log.info(message, args);
    }
}
