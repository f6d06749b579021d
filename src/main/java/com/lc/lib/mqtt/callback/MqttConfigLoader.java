/*
 * Supplies the SSL flag, a raw resource id, client config and credentials; MQTTHead reads the
 * username, password and client UA from it.
 */
package com.lc.lib.mqtt.callback;

import androidx.annotation.RawRes;

public interface MqttConfigLoader {

    boolean isSslEnabled();

    @RawRes
    int getRawResId();

    MqttClientConfig getClientConfig();

    String getUsername();

    String getPassword();

    String getClientUa();
}
