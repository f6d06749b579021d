/*
 * Holds shared Logger2 instances, one per log category, as interface fields that are implicitly
 * static and final and are created once on first use.
 */
package com.lc.btl.base;

import app.base.Logger2;

public interface LogTags {

    Logger2 networkTag = Logger2.getLogger("network");
    Logger2 taskTag = Logger2.getLogger("task");
    Logger2 imgTag = Logger2.getLogger("img");
    Logger2 utilTag = Logger2.getLogger("util");
    Logger2 parseTag = Logger2.getLogger("parse");
    Logger2 frameworkTag = Logger2.getLogger("framework");

}
