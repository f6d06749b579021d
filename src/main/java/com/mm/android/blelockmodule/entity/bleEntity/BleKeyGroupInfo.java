/*
 * Describes one group of keys: a name, an int group type and a list of BleKeyInfo entries from the
 * common module, with plain accessors and no check on any field.
 */
package com.mm.android.blelockmodule.entity.bleEntity;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;

import java.util.List;

public class BleKeyGroupInfo extends DataInfo{
    private String groupName;
    private int groupType;
    /**
     * setBleKeyInfos keeps the given list without copying, and getBleKeyInfos hands back that same
     * list.
     */
    private List<BleKeyInfo> bleKeyInfos;

    public List<BleKeyInfo> getBleKeyInfos() {
        return bleKeyInfos;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setBleKeyInfos(List<BleKeyInfo> bleKeyInfos) {
        this.bleKeyInfos = bleKeyInfos;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
