/*
 * Stores an AP configuration (SSID, encryption, password, MAC, DHCP flag) and a mode, starts the
 * AP, and reports its state flags.
 */
package com.mm.android.deviceaddmodule.contract;

public interface ApScanPresenter{

    public void saveApConfig(String ssid, String encryption, String password, String macAddr, boolean dhcpEnable);

    public void setApMode(int apMode);

    public boolean isApConnected();

    public boolean isApReady();

    public boolean isApEnabled();

    public boolean isApSupported();

    public void onApStart();

    public boolean isApRunning();
}
