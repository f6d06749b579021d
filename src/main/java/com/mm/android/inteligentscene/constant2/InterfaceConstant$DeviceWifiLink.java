/*
 * Device Wi-Fi link states: connect or disconnect.
 */
package com.mm.android.inteligentscene.constant2;

public enum InterfaceConstant$DeviceWifiLink {
    connect,
    disconnect
}
