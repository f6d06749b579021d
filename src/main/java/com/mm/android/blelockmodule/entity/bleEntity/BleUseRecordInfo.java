/*
 * Groups usage records as a count plus a list of UseRecordInfo, both stored as given.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class BleUseRecordInfo extends DataInfo {
    private int count;
    /**
     * The count is separate from this list, and nothing here ties it to the list size.
     */
    private List<UseRecordInfo> userRecordInfos;

    public int getCount() {
        return count;
    }

    public List<UseRecordInfo> getUserRecordInfos() {
        return userRecordInfos;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserRecordInfos(List<UseRecordInfo> userRecordInfos) {
        this.userRecordInfos = userRecordInfos;
    }
}
