/*
 * Extends MvpPresenter with a pair of no-argument start and stop calls.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface StartStopView extends MvpPresenter {
   void startRefresh();

   void stopRefresh();
}
