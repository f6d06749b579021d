/*
 * Config modes, each tied to a fixed lowercase string read by getValue; for example, IotLan gives
 * "lan".
 */
package com.mm.android.iotdeviceadd;

public enum ConfigMode {
    IotLanWeak("lanweak"), IotBluetooth("bluetooth"), Iot4G("4g"), IotWifi("wifi"), IotLan("lan"), IotVlog("vlog");

    private final String value;

    ConfigMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
