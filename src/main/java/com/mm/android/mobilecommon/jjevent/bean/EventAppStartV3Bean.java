/*
 * Startup event record whose logId and scId are preset and whose timestamp is taken from
 * System.currentTimeMillis() when the object is constructed. Setters can replace any of the three,
 * and the class defines no toString of its own.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import java.io.Serializable;

public class EventAppStartV3Bean implements Serializable {


    String logId = "common";
    String scId = "appStartup";
    long timestamp = System.currentTimeMillis();

    public String getLogId() {
        return logId;
    }

    public String getScId() {
        return scId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
