package com.mm.android.mobilecommon.jjevent.bean;

import java.io.Serializable;

/**
 * 设备绑定数据，客户端主动上报的数据基类。 包人属性：logId、scId、timestamp、res、cost。
 * Attributes：String logId = deviceBind
 * */
public class BindDeviceData implements Serializable {
    /**
     * This is fixed for every instance and always reported as deviceBind. The Long fields are
     * boxed, so unset timestamp or cost stay null instead of becoming 0.
     */
    private final String logId = "deviceBind";
    private String scId;
    private String res;
    private Long timestamp;
    private Long cost;

    protected final String getLogId() {
        return logId;
    }

    protected final String getScId() {
        return scId;
    }

    protected final void setScId(String scId) {
        this.scId = scId;
    }

    protected final String getRes() {
        return res;
    }

    /**
     * This empty static method has no effect on serialization or on the res field.
     */
    protected static void getRes$annotations(){}

    protected final void setRes(String res) {
        this.res = res;
    }

    protected final Long getTimestamp() {
        return timestamp;
    }

    protected final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    protected final Long getCost() {
        return cost;
    }

    protected final void setCost(Long cost) {
        this.cost = cost;
    }

    /**
     * Sends this record to the event log; each kind of record overrides it with its own event type.
     */
    public void report() {
    }
}
