package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the automation list query (GetAutomationList). Its fields join with the scene screens that read them.
 */
public class AutomationInfo extends DataInfo {
}
