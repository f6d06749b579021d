/*
 * Reports, for one authType, two int counts named sumLength and queryLength; all three default to
 * 0, and the accessors store and return values unchanged.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

public class BleUserCountByAuthType extends DataInfo {
    private int sumLength;
    private int queryLength;
    private int authType;

    public int getAuthType() {
        return authType;
    }

    public int getQueryLength() {
        return queryLength;
    }

    public int getSumLength() {
        return sumLength;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setQueryLength(int queryLength) {
        this.queryLength = queryLength;
    }

    public void setSumLength(int sumLength) {
        this.sumLength = sumLength;
    }
}
