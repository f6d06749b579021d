/*
 * Named loggers held as interface constants, one per tag; the default and global-base tags use the
 * same names as in DefaultLogTags.
 */
package com.lc.base.log;

import app.base.Logger2;

public interface GlobalLogTags {
    Logger2 globalBaseLogger = Logger2.getLogger("global-base");
    Logger2 defaultLogger = Logger2.getLogger("default");
    Logger2 serverLogger = Logger2.getLogger("server");
    Logger2 pushLogger = Logger2.getLogger("push");

    Logger2 h5Logger = Logger2.getLogger("h5");
}
