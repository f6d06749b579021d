/*
 * Singleton facade over LCMQTTClient. setup stores the Application, resets the
 * background-disconnect flag and registers ForegroundMonitor. init hands the config loader to
 * LCMQTTClient and MQTTHead and starts the client. connect, disconnect and subscribe forward to
 * the client, catching any Exception and only printing its stack trace, while init rethrows
 * MQTTInitException.
 */
package com.lc.lib.mqtt;

import android.app.Application;

import app.base.common.context.AppContextHolder;

import com.lc.lib.mqtt.bean.MQTTHead;
import com.lc.lib.mqtt.callback.MessageListener;
import com.lc.lib.mqtt.callback.MqttConfigLoader;
import com.lc.lib.mqtt.callback.TopicListener;
import com.lc.lib.mqtt.client.LCMQTTClient;
import com.lc.lib.mqtt.exeception.MQTTInitException;
import com.lc.lib.mqtt.lifecycle.ConnectionPolicy;
import com.lc.lib.mqtt.lifecycle.ForegroundMonitor;

public class MqttManager2 {

    private volatile static MqttManager2 instance = null;

    private MqttManager2() {
    }

    /**
     * 获取 IOT Mqtt 对象
     */
    public static MqttManager2 getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (MqttManager2.class) {
                if (instance == null) {
                    instance = new MqttManager2();
                }
            }
        }
        return instance;
    }


    public void disconnect() {
        try {
            LCMQTTClient.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(MqttConfigLoader configLoader) throws MQTTInitException {
        // Both static loaders are set before start runs; connect calls start without setting them.
        LCMQTTClient.setConfigLoader(configLoader);
        MQTTHead.setIMQTTConfigLoader(configLoader);
        LCMQTTClient.getInstance().start();
    }

    public void connect() {
        try {
            LCMQTTClient.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存 Application，重置后台断开标记并注册前后台监听
     */
    public MqttManager2 setup(Application application) {
        AppContextHolder.init(application);
        ConnectionPolicy.clearBackgroundDisconnect();
        application.registerActivityLifecycleCallbacks(ForegroundMonitor.getInstance());
        // Returns this so setup can be chained with init.
        return this;
    }

    /**
     * 设置监听所有连接状态的回调接口
     */
    public void setConnectListener(TopicListener topicListener) {
        LCMQTTClient.setConnectionListener(topicListener);
    }

    public void setUseSsl(boolean useSsl) {
        LCMQTTClient.setUseSsl(useSsl);
    }

    /**
     * 订阅Topic
     */
    public void subscribe(String topic, MessageListener messageListener) {
        try {
            LCMQTTClient.getInstance().addTopicListener(topic, messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
