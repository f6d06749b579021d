/*
 * Shared logger named "mqtt", used as LogTags.logger by other classes.
 */
package com.lc.lib.mqtt.log;

import app.base.Logger;
import app.base.Logger2;

public interface LogTags {

    Logger logger = Logger2.getLogger("mqtt");

}
