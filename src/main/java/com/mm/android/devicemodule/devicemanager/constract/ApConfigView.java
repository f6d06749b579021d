package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter side of the firmware upgrade screen: version check, download and upgrade of a device,
 * an access point or a remote channel, and what the screen asks about the target.
 */
public interface ApConfigView extends MvpPresenter{
    String getApId();

    String getDeviceId();

    String getChannelCode();

    void checkVersion();

    void downloadUpgrade();

    void startUpgrade();

    void confirmUpgrade();

    void cancelVersionRequest();

    void checkBattery();

    String formatText(String version);

    boolean isOnline();

    void showUpgradeVersion();

    boolean isUpgradeEnabled();
}
