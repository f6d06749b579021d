package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

/**
 * One entry of the home scene order sent by SortMixtureHome. Its fields join with the scene screens that fill them.
 */
public class HomeSortInfo extends DataInfo {
}
