package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One trigger condition of an automation (UpdateAutomation requests). Its fields join with the
 * scene screens that fill them.
 */
public class ConditionInfo extends DataInfo {
}
