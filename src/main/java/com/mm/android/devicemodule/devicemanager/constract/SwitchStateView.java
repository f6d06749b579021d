/*
 * Extends MvpPresenter with matching no-argument disable and enable calls.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface SwitchStateView extends MvpPresenter {
   void disableSwitch();

   void enableSwitch();
}
