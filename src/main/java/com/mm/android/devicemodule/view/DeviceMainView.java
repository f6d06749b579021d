/*
 * Extends MvpPresenter with display calls (messages, title, name, progress, channel entries) and
 * with queries the implementer answers, such as online state, PTZ support, sharing and account
 * comparison. addChannel takes, for each entry, an index, a name, deviceSnByWifi, an enable flag
 * and a DeviceMainPageHelper.ChildType.
 */
package com.mm.android.devicemodule.view;

import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public interface DeviceMainView extends MvpPresenter {

    public void showErrorMessage(String errorMessage);

    public void showMessage(String message);

    public void showTitle(String deviceName);

    public void bindDevice(DHDevice dhDevice);

    public void addChannel(int channelIndex, String channelName, String deviceSnByWifi, boolean enable, DeviceMainPageHelper.ChildType type);

    public void hideChannelList();

    public boolean isOnline();

    public boolean isDeviceSupported(String channelGroupId);

    public void querySoundCameraStatus();

    public void hideProgress();

    public void ignoreAlarmSound();

    public void showName(String deviceName);

    public DHDevice getDevice();

    public boolean isPtzEnabled();

    public void updateSwitch(boolean isChecked, String itemId);

    public boolean isSameAccount(String userName, String accountUserName);

    public boolean isSharedDevice();

    public void setRemindState(boolean reminded, String itemChannelId);
}
