/*
 * Routes MQTT replies on the "iot_response" topic to per-request callbacks keyed by sequence
 * number. A single lazily created instance subscribes when it is constructed. Each incoming
 * message is parsed into an MQTTResponse and handed to the callback registered under its seq.
 * dispatch leaves callbacks in the map, so senders must unregister themselves afterwards.
 */
package com.lc.lib.mqtt.request;

import com.lc.btl.util.JsonHelper;
import com.lc.lib.mqtt.bean.MQTTResponse;
import com.lc.lib.mqtt.callback.MessageListener;
import com.lc.lib.mqtt.callback.ResponseCallback;
import com.lc.lib.mqtt.client.LCMQTTClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResponseDispatcher {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ResponseDispatcher instance;

    private MessageListener listener;
    private final Map<Integer, ResponseCallback> callbacks = new ConcurrentHashMap<>(32);

    public static ResponseDispatcher getInstance() {
        if (instance == null) {
            synchronized (ResponseDispatcher.class) {
                if (instance == null) {
                    instance = new ResponseDispatcher();
                }
            }
        }
        return instance;
    }

    private ResponseDispatcher() {
        // A subscription failure is printed and swallowed; the instance still exists but receives
        // no replies.
        try {
            listener = (topic, message) -> ResponseDispatcher.this.onMessage(topic, message);
            LCMQTTClient.getInstance().addTopicListener("iot_response", listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMessage(String topic, String message) {
        if ("iot_response".equals(topic)) {
            MQTTResponse response = (MQTTResponse) JsonHelper.fromJson(message, MQTTResponse.class);
            if (response != null) {
                response.parseCode();
                // Keeps the raw JSON so that formatResponse can show it when the body is null.
                response.source = message;
                dispatch(response);
            }
        }
    }

    private void dispatch(MQTTResponse response) {
        ResponseCallback callback = callbacks.get(response.seq);
        if (callback != null) {
            callback.onResponse(response);
        }
    }

    public void register(int seq, ResponseCallback callback) {
        callbacks.put(seq, callback);
    }

    public void cancelAll() {
        for (ResponseCallback cb : callbacks.values()) {
            if (cb != null) {
                // Each pending callback is woken with a synthetic 401 response before the map is
                // cleared.
                MQTTResponse response = new MQTTResponse();
                response.statusCode = 401;
                response.apiCode = 401;
                cb.onResponse(response);
            }
        }
        callbacks.clear();
    }

    public void unregister(int seq) {
        callbacks.remove(Integer.valueOf(seq));
    }


}
