/*
 * Shares two named loggers as implicit static constants, created once.
 */
package com.lc.message;

import app.base.Logger2;

public interface MessageLogTags {
    Logger2 messageTag = Logger2.getLogger("message");
    Logger2 mediaMessageTag = Logger2.getLogger("MediaMessage");
}
