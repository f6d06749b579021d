/*
 * Pushes chime entries into a view three ways: a full list, a bare int count and a second list of
 * filtered entries.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

import java.util.List;

public interface ChimeListView extends MvpView {
   void showChimeList(List<RelateChimeInfo> chimeInfoList);

   void showChimeCount(int count);

   void showFilteredChimes(List<RelateChimeInfo> filteredList);
}
