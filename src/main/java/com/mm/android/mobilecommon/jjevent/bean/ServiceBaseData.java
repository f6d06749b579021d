/*
 * Base for value-added service records: logId and seId are fixed, and evId, scId, scName and
 * timestamp are reached through protected final accessors. report() passes the whole object to
 * EventReporter2.trackV3 as a ServiceData event tagged "V3".
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.mm.android.mobilecommon.jjevent.EventReporter2;

import java.io.Serializable;

/**
 * 增值服务数据上报的基类
 */
public class ServiceBaseData implements Serializable {
    private final String logId = "valueadded";
    private final String seId = "seAddedInner";
    private String evId;
    private String scId;
    private String scName;
    private Long timestamp;

    protected final String getEvId() {
        return evId;
    }

    protected final void setEvId(String evId) {
        this.evId = evId;
    }

    protected final String getScId() {
        return scId;
    }

    protected final void setScId(String scId) {
        this.scId = scId;
    }

    protected final String getScName() {
        return scName;
    }

    protected final void setScName(String scName) {
        this.scName = scName;
    }

    protected final String getLogId() {
        return logId;
    }

    protected final String getSeId() {
        return seId;
    }

    protected final Long getTimestamp() {
        return timestamp;
    }

    protected final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    // 以V3格式上报
    public void report() {
        // The two time arguments come from separate System.currentTimeMillis() calls. This method
        // never sets the timestamp field, so it stays null unless setTimestamp ran first.
        EventReporter2.trackV3(EventBean.EventType.ServiceData.type, System.currentTimeMillis(), System.currentTimeMillis(), this, "V3");
    }
}
