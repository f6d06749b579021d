package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Body of the scene group query (QueryGroupControl). Its fields join with the scene screens that fill them.
 */
public class QuerySceneGroupRequestInfo extends DataInfo {
}
