/*
 * Level name holder with a nested LEVEL enum, ordered Debug, Info, Warn, Error.
 */
package com.mm.android.devicemodule.devicemanager.entity;

public class DeviceLevelItem {

    private String levelName;


    public String getLevelName() {
        return levelName;
    }

    public static enum LEVEL {
        Debug,
        Info,
        Warn,
        Error

    }
}
