/*
 * Extends MvpPresenter with a single no-argument call, resetStatus.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface StatusView extends MvpPresenter {
   void resetStatus();
}
