/*
 * Releasable contract for saving group sort data and a sort order of group ids, with each call
 * also taking an Android Handler.
 */
package com.mm.android.devicehomemodule.contract;

import android.os.Handler;

import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.SortGroupData;

import java.util.List;

public interface SortDataView extends Releasable {

    void saveGroupSort(List<SortGroupData> sortGroupDatas, Handler handler);

    void saveSortOrder(List<Long> groupList, Handler handler);
}
