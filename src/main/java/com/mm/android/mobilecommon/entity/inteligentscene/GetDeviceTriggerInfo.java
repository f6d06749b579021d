package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the device trigger query (GetDeviceTrigger): the triggers a device offers to scenes. Its fields join with the scene screens that read them.
 */
public class GetDeviceTriggerInfo extends DataInfo {
}
