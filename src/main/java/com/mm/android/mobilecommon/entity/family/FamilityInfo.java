package com.mm.android.mobilecommon.entity.family;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A family (home) the user belongs to.
 */
public class FamilityInfo extends DataInfo {
}
