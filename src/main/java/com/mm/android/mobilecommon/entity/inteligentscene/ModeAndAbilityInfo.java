package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Response data of the scene mode and ability query (ModeAndAbility). Its fields join with the scene screens that read them.
 */
public class ModeAndAbilityInfo extends DataInfo {
}
