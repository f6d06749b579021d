package com.lc.lib.rn;

import core.helper.common.log.Logger2;

public interface RnLog {

    /**
     * Shared logger for this library, tagged "lib-rn".
     */
    Logger2 log = Logger2.getLogger("lib-rn");
}
