package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for access point configuration.
 */
public interface ApConfigView extends MvpPresenter{
    void startConfig();

    void stopConfig();

    void retry();

    void cancel();

    String getSsid();

    boolean isConnected();

    /**
     * Returns the stored password for the named network.
     */
    String getPassword(String ssidName);

    void connect();

    void disconnect();

    void refreshWifiList();

    String getDeviceId();

    String getApId();

    /**
     * True once configuration has finished.
     */
    boolean isConfigured();
}
