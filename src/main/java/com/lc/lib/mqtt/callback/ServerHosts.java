/*
 * Gives a broker's TCP and SSL host addresses; MqttServer implements it with scheme-prefixed
 * values.
 */
package com.lc.lib.mqtt.callback;

public interface ServerHosts {

    String getTcpHost();
    String getSslHost();
}
