/*
 * Extends MvpPresenter; callers read the device, its group list and an
 * AddressPresenter.AddressData through getters, and drive the display through a setter and several
 * no-argument calls.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.devicemodule.presenter2.AddressPresenter;
import com.mm.android.devicemodule.devicemanager.entity.DeviceGroupInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

import java.util.List;

public interface DeviceDetailView3 extends MvpPresenter {
   DHDevice getDevice();

   List<DeviceGroupInfo> getDeviceGroups();

   AddressPresenter.AddressData getDeviceOperator();

   void showDeviceError();

   void hideDeviceDetail();

   void clearDeviceDetail();

   void refreshDeviceDetail();

   /**
    * Receives the state as an Android Bundle.
    */
   void restoreDeviceState(Bundle savedState);

   /**
    * Three strings in order photo, owner and last connect time; since all are String, swapped
    * arguments still compile, so keep callers in this order.
    */
   void setDeviceInfo(String devicePhoto, String deviceOwner, String lastConnectTime);

   boolean isDeviceLoaded();
}
