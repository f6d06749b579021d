package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;
import java.util.List;

/**
 * Snap keys of a smart lock as the server lists them, with the count of keys not used yet.
 */
public class SmartLockSnapKeyInfos extends DataInfo {
    private List<SmartLockSnapKeyInfo> k5SnapKeyList;
    private int unUsedKeyCount;

    public List<SmartLockSnapKeyInfo> getK5SnapKeyList() {
        return k5SnapKeyList;
    }

    public int getUnUsedKeyCount() {
        return unUsedKeyCount;
    }
}
