/*
 * Extends MvpPresenter with a device getter, two flag setters, several no-argument calls and
 * switchFragment, which receives an AndroidX Fragment.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceHostView extends MvpPresenter {
   DHDevice getDevice();

   void showDeviceLoading();

   void refreshDeviceInfo();

   void setCloudEnabled(boolean isEnable);

   void hideDeviceMenu();

   void closeHost();

   void switchFragment(Fragment fragment);

   void setFragmentEnabled(boolean isEnable);
}
