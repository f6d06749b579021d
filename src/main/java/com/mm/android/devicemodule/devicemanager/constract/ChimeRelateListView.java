/*
 * Extends MvpPresenter with one call that hands over RelateChimeInfo entries and one no-argument
 * call.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

import java.util.List;

public interface ChimeRelateListView extends MvpPresenter {
   void showChimeSelection(List<RelateChimeInfo> chimeInfoList);

   void dismissChimeDialog();
}
