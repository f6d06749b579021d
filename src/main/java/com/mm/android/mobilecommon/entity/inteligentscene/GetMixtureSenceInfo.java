package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the mixed scene list queries (GetMixtureSenceList, GetMixtureSceneListByDeviceId). Its fields join with the scene screens that read them.
 */
public class GetMixtureSenceInfo extends DataInfo {
}
