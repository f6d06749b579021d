/*
 * Extends MvpPresenter with a string setter and two no-argument calls.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface DeviceSettingsView2 extends MvpPresenter {
   void showDeviceName(String deviceName);

   void refreshSettings();

   void hideDeviceSettings();
}
