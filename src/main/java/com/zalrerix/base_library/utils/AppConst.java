package com.zalrerix.base_library.utils;

/**
 * Build-time switches of the map library.
 */
public class AppConst {
    /** Library logging starts off; BaseLogUtils.setIsDebugger turns it on. */
    public static final boolean LOG_DEBUG = false;
}
