package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One action of a smart scene (what a device does when the scene runs). Carried in scene requests; its fields join with the scene screens that read them.
 */
public class ActionInfo extends DataInfo {
}
