package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the device action query (GetDeviceAction): the actions a device offers to scenes. Its fields join with the scene screens that read them.
 */
public class GetDeviceActionInfo extends DataInfo {
}
