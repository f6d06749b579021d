/*
 * View contract that shows devices found through the SDK and refreshes the list at one position.
 */
package com.mm.android.devicelogmodule.contract;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface DeviceNetInfoView extends MvpView {

    void showDeviceList(List<DEVICE_NET_INFO_EX> deviceNetInfoList);

    void updateNetInfo(int position, List<DEVICE_NET_INFO_EX> devicenetInfo);
}
