/*
 * Shares one logger, named "iot-thing", that ThingManager writes debug messages to.
 */
package com.lc.lib.iot;

import app.base.Logger2;

public interface IotLog {
    Logger2 LOG = Logger2.getLogger("iot-thing");
}
