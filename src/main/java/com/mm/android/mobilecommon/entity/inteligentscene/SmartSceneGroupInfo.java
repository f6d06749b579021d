package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the scene group query (QueryGroupControl). Its fields join with the scene screens that read them.
 */
public class SmartSceneGroupInfo extends DataInfo {
}
