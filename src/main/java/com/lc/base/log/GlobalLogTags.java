package com.lc.base.log;

import lib.common.core.log.Logger2;

/**
 * Shared logger tags; globalBaseLogger and defaultLogger use the same names as in DefaultLogTags.
 */
public interface GlobalLogTags {
    Logger2 globalBaseLogger = Logger2.of("global-base");
    Logger2 defaultLogger = Logger2.of("default");
    Logger2 serverLogger = Logger2.of("server");
    Logger2 pushLogger = Logger2.of("push");

    Logger2 h5Logger = Logger2.of("h5");
}
