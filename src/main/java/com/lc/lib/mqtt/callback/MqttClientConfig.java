/*
 * Supplies the client id, broker hosts and username for an MQTT client.
 */
package com.lc.lib.mqtt.callback;

public interface MqttClientConfig {
    String getClientId();
    ServerHosts getMqttServer();
    String getUsername();
}
