package com.lc.base.log;

import lib.common.core.log.Logger2;

/**
 * The smaller tag set used by base utilities such as ActivityStack.
 */
public interface DefaultLogTags {
    Logger2 defaultLogger = Logger2.of("default");
    Logger2 globalBaseLogger = Logger2.of("global-base");
}
