package com.lc.message.log;

import lib.common.foundation.log.Logger;

/**
 * Shared logger for the message module, available to any class that implements this interface.
 */
public interface MessageLog {
    Logger log = Logger.getLogger("MessageCenter");
}
