package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the smart scene detail query (GetSmartSceneDetails). Its fields join with the scene screens that read them.
 */
public class SmartSceneDetailInfo extends DataInfo {
}
