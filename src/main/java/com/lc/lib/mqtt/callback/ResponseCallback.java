/*
 * Callback that is handed an MQTTResponse when a reply is delivered.
 */
package com.lc.lib.mqtt.callback;

import com.lc.lib.mqtt.bean.MQTTResponse;

public interface ResponseCallback {
    void onResponse(MQTTResponse response);
}
