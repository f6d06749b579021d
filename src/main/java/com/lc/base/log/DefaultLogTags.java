/*
 * Named loggers for the default and global-base tags, held as interface constants.
 */
package com.lc.base.log;

import app.base.Logger2;

public interface DefaultLogTags {
    Logger2 defaultLogger = Logger2.getLogger("default");
    Logger2 globalBaseLogger = Logger2.getLogger("global-base");
}
