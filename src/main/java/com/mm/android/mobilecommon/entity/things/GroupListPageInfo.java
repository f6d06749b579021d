package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHGroup;

import java.util.List;

/**
 * One page of the group list from the cloud, with the server's sync flag.
 */
public class GroupListPageInfo extends DataInfo {

    private boolean syncFlag;
    private List<DHGroup> groupList;

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    public List<DHGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<DHGroup> groupList) {
        this.groupList = groupList;
    }
}
