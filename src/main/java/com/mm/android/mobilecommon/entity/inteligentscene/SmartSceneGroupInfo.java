/*
 * Holds the group controls returned by a scene group query, starting with an empty list so that a
 * reader gets an empty list rather than null.
 */
package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.GroupControlInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Response data of the group control query (QueryGroupControl): the group controls found.
 */
public class SmartSceneGroupInfo extends DataInfo {
    private List<GroupControlInfo> smartSeceneGroups = new ArrayList<>();

    public List<GroupControlInfo> getSmartSeceneGroups() {
        return smartSeceneGroups;
    }

    /**
     * Keeps the given list reference as it is, so passing null makes the getter return null.
     */
    public void setSmartSeceneGroups(List<GroupControlInfo> smartSeceneGroups) {
        this.smartSeceneGroups = smartSeceneGroups;
    }
}
