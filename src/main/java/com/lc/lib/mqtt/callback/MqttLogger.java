/*
 * Receives error messages and ordinary log lines as plain strings.
 */
package com.lc.lib.mqtt.callback;

public interface MqttLogger {

    void error(String error);

    void log(String log);
}
