/*
 * Extends MvpPresenter; isDeviceOnline is its only method that returns a value, and the rest push
 * a lock flag, two strings or nothing.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceControlView2 extends MvpPresenter {
   boolean isDeviceOnline();

   void setDeviceLocked(boolean isLocked);

   void resetDeviceStatus();

   void showDeviceAlias(String deviceAlias);

   void showConnectMessage(String connectMessage);

   void refreshDevice();

   void hideDeviceList();
}
