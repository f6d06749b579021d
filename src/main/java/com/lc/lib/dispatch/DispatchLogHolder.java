package com.lc.lib.dispatch;

import core.base.util.log.Logger;
import core.base.util.log.LoggerFactory;

public interface DispatchLogHolder {

    /**
     * Shared logger tagged "dispatch" for the dispatch package.
     */
    Logger logger = LoggerFactory.getLogger("dispatch");
}
