/*
 * Pairs an int powerNum with a list of temporary password strings; both are stored as given, and
 * the list is shared with the caller rather than copied.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class BleLockBatPwdInfo extends DataInfo {
    private int powerNum;
    private List<String> tempPwds;

    public int getPowerNum() {
        return powerNum;
    }

    public List<String> getTempPwds() {
        return tempPwds;
    }

    public void setPowerNum(int powerNum) {
        this.powerNum = powerNum;
    }

    public void setTempPwds(List<String> tempPwds) {
        this.tempPwds = tempPwds;
    }
}
