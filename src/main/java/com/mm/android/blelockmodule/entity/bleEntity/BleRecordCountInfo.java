/*
 * Reports record counts as two ints, sumLength and queryLength; both default to 0, and nothing
 * here relates the two values.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

public class BleRecordCountInfo extends DataInfo {
    private int sumLength;
    private int queryLength;

    public int getQueryLength() {
        return queryLength;
    }

    public int getSumLength() {
        return sumLength;
    }

    public void setQueryLength(int queryLength) {
        this.queryLength = queryLength;
    }

    public void setSumLength(int sumLength) {
        this.sumLength = sumLength;
    }
}
