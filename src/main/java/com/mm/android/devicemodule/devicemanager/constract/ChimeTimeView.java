/*
 * Extends MvpPresenter; getChimeCount is its only method that returns a value, and the rest take
 * an entry list, an int volume or nothing.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

import java.util.List;

public interface ChimeTimeView extends MvpPresenter {
   int getChimeCount();

   void hideChimeList();

   void showChimeInfos(List<RelateChimeInfo> chimeInfoList);

   void setChimeVolume(int volume);
}
