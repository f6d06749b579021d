/*
 * Holds a live-play error: a description, a proto string and an int countdown time. The class and
 * every accessor are final, so it cannot be subclassed.
 */
package com.mm.android.mobilecommon.entity.play;

import com.lc.btl.lf.bean.DataInfo;

public final class LiveErrorInfo extends DataInfo {
    /**
     * An int field, so it reads 0 until setCountDownTime is called.
     */
    private int countDownTime;
    private String desc;
    private String proto;

    public final int getCountDownTime() {
        return this.countDownTime;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getProto() {
        return this.proto;
    }

    public final void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setProto(String proto) {
        this.proto = proto;
    }
}
