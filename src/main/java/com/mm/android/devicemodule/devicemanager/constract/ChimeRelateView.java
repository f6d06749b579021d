/*
 * Extends MvpPresenter; most methods take no arguments, while showRelateChime takes one
 * RelateChimeInfo and launchChimeActivity takes an Android Intent.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.content.Intent;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;

public interface ChimeRelateView extends MvpPresenter {
   void showChimeLoading();

   void refreshRelateChime();

   void openChimeSelector();

   void showRelateChime(RelateChimeInfo chimeInfo);

   void clearChimeList();

   void finishPage();

   void launchChimeActivity(Intent intent);
}
