package com.lc.lib.mqtt.log;

import common.base.util.log.Logger;
import common.base.util.log.Logger2;

public interface LogTags {

    /**
     * Shared logger tagged "mqtt", used as the fallback when no delegate logger is set.
     */
    Logger logger = Logger2.getLogger("mqtt");

}
