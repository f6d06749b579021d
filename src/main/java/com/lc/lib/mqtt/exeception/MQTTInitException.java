/*
 * Checked exception that carries only a message string.
 */
package com.lc.lib.mqtt.exeception;

public class MQTTInitException extends Exception {

    public MQTTInitException(String message) {
        super(message);
    }
}
