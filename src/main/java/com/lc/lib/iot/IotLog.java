package com.lc.lib.iot;

import common.helper.core.log.Logger2;

/**
 * Shared logger tag for this module.
 */
public interface IotLog {
    Logger2 LOG = Logger2.create("iot-thing");
}
