package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * The precondition (effective period) of an automation (UpdateAutomation requests). Its fields join with the
 * scene screens that fill them.
 */
public class PreconditionInfo extends DataInfo {
}
