package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Body of the delete-scene-group request (DelGroupControl). Its fields join with the scene screens that fill them.
 */
public class DelGroupRquestInfo extends DataInfo {
}
