package com.lc.btl.base;

import lib.core.api.log.Logger2;

/**
 * Shared loggers, one per area. Interface fields are static final, so each tag is made once.
 */
public interface LogTags {

    Logger2 networkTag = Logger2.forTag("network");
    Logger2 taskTag = Logger2.forTag("task");
    Logger2 imgTag = Logger2.forTag("img");
    Logger2 utilTag = Logger2.forTag("util");
    Logger2 parseTag = Logger2.forTag("parse");
    Logger2 frameworkTag = Logger2.forTag("framework");

}
