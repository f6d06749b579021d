/*
 * Holds one battery reading (percent, state, type, charging flag and low-battery flag) as a
 * DataInfo bean with plain getters and setters and no logic of its own.
 */
package com.mm.android.mobilecommon.entity.ble;

import com.lc.btl.lf.bean.DataInfo;

public class BatteryInfo extends DataInfo {


    /**
     * Starts at -1, so a reading that was never filled in can be told apart from a real 0% charge.
     */
    private int percent = -1;//当前剩余电量

    private int state;

    private int type;

    private boolean isCharing;

    private boolean lowBatteryState;

    public int getPercent() {
        return percent;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public boolean isCharing() {
        return isCharing;
    }

    public boolean isLowBatteryState() {
        return lowBatteryState;
    }

    public void setCharing(boolean charing) {
        isCharing = charing;
    }

    public void setLowBatteryState(boolean lowBatteryState) {
        this.lowBatteryState = lowBatteryState;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
