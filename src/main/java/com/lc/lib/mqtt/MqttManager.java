package com.lc.lib.mqtt;

import com.lc.lib.mqtt.bean.MQTTHead;
import com.lc.lib.mqtt.callback.MessageListener;
import com.lc.lib.mqtt.callback.MqttConfigLoader;
import com.lc.lib.mqtt.callback.TopicListener;
import com.lc.lib.mqtt.client.LCMQTTClient;
import com.lc.lib.mqtt.exeception.MQTTInitException;

/**
 * Entry point of the push channel to the MQTT client: it hands the client its config loader and
 * connection listener, subscribes topics and connects or disconnects. Like MqttManager2, the calls
 * that reach the client print and swallow its errors (a client without a config loader throws).
 */
public class MqttManager {

    private static volatile MqttManager instance;

    private MqttManager() {
    }

    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if (instance == null) {
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * The client and MQTTHead receive the same loader; nothing connects until connect().
     */
    public void setConfigLoader(MqttConfigLoader configLoader) {
        LCMQTTClient.setConfigLoader(configLoader);
        MQTTHead.setIMQTTConfigLoader(configLoader);
    }

    /**
     * Whether a lost connection is brought back up by the client's reconnect loop.
     */
    public void setAutoReconnect(boolean autoReconnect) {
        LCMQTTClient.setAutoReconnect(autoReconnect);
    }

    public void setTopicListener(TopicListener topicListener) {
        LCMQTTClient.setConnectionListener(topicListener);
    }

    public void subscribeTopic(String topic, MessageListener messageListener) {
        try {
            LCMQTTClient.getInstance().addTopicListener(topic, messageListener);
        } catch (MQTTInitException e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        try {
            LCMQTTClient.getInstance().start();
        } catch (MQTTInitException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            LCMQTTClient.getInstance().disconnect();
        } catch (MQTTInitException e) {
            e.printStackTrace();
        }
    }
}
