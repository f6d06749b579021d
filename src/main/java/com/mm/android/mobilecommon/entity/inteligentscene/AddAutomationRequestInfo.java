package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Body of the add-automation request (AddAutomation). Its fields join with the scene screens that fill them.
 */
public class AddAutomationRequestInfo extends DataInfo {
}
