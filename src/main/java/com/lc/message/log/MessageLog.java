/*
 * Shared Logger2 named MessageCenter, reachable as MessageLog.log from any implementing type.
 */
package com.lc.message.log;

import app.base.Logger2;

public interface MessageLog {
    Logger2 log = Logger2.getLogger("MessageCenter");
}
