/*
 * Carries a lock's auto-close setting as two ints, a state and a close time, with no range check
 * or unit applied by its accessors.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

public class BleLockAutoCloseInfo extends DataInfo {
    private int state;
    private int closeTime;

    public int getCloseTime() {
        return closeTime;
    }

    public int getState() {
        return state;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public void setState(int state) {
        this.state = state;
    }
}
