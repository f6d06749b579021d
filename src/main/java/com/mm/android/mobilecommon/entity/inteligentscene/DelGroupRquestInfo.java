package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Body of the delete-group-control request (DelGroupControl).
 */
public class DelGroupRquestInfo extends DataInfo {
    public String familyId;
    public long groupControlId;
}
