package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Guard (arming) plan of an accessory.
 */
public class ApGuardPlanInfo extends DataInfo {
}
