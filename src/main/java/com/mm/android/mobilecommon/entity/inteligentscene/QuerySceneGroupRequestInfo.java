package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Body of the group control query (QueryGroupControl): the family and, when given, one group
 * control.
 */
public class QuerySceneGroupRequestInfo extends DataInfo {
    public String familyId;
    public Long groupControlId;
}
