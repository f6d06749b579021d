/*
 * Keeps one MQTT connection for the app on top of the Paho client. It fetches the client config
 * through a static MqttConfigLoader, connects, subscribes every topic that has registered
 * listeners, and passes incoming messages to those listeners on the main thread. A main-looper
 * Handler serializes the timers: 291 checks the link and retries, 292 drops it after the app has
 * stayed in the background, and multiples of 131 retry one failed subscribe. Config fetches,
 * connect attempts and disconnects are queued as keyed TaskHelper tasks. setConfigLoader must come
 * before getInstance, and setUseSsl before the first getInstance so the socket factory matches.
 */
package com.lc.lib.mqtt.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base.common.context.AppContextHolder;

import com.alibaba.fastjson.TypeReference;
import com.lc.btl.request2.ApiTask;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.JsonHelper;
import com.lc.btl.util.TaskHelper;
import com.lc.lib.mqtt.callback.CompletionListener;
import com.lc.lib.mqtt.callback.MessageListener;
import com.lc.lib.mqtt.callback.MqttClientConfig;
import com.lc.lib.mqtt.callback.MqttConfigLoader;
import com.lc.lib.mqtt.callback.ResultCallback;
import com.lc.lib.mqtt.callback.TopicListener;
import com.lc.lib.mqtt.bean.MQTTHead;
import com.lc.lib.mqtt.exeception.MQTTInitException;
import com.lc.lib.mqtt.log.DelegatingMqttLogger;
import com.lc.lib.mqtt.log.LogTags;
import com.lc.lib.mqtt.request.ResponseDispatcher;
import com.lc.lib.mqtt.lifecycle.ConnectionPolicy;
import com.lc.lib.mqtt.lifecycle.ForegroundMonitor;
import com.lc.lib.mqtt.lifecycle.SslSocketFactories;
import com.lc.stl.http.ApiResult;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.InputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class LCMQTTClient implements ResultCallback {

    /**
     * Updated by onResult and read in connectionLost, so ConnectionPolicy is told whether the link
     * dropped while the app was in the background.
     */
    private final AtomicBoolean foreground = new AtomicBoolean();
    private final MqttConnectOptions connectOptions;
    /**
     * The key set is the subscription set that resubscribeAll sends after each connect. The sets
     * are plain HashSets, so they are changed only under the instance lock that dispatchMessage
     * also takes when it copies them.
     */
    private final Map<String, Set<MessageListener>> topicListeners = new ConcurrentHashMap<>();

    private static MqttConfigLoader configLoader;
    private static TopicListener connectionListener;
    private static boolean useSsl = true;
    private static boolean immediateDisconnect;
    private static boolean autoReconnect = true;

    /**
     * As the code uses it: 0 lets getInstance or a 291 check start a config fetch, 2 is set while
     * a fetch runs, and 3 is set once connect() has applied the options. Disconnects and auth
     * failures put it back to 0.
     */
    private int connectState = 0;
    private static volatile LCMQTTClient instance;
    /**
     * Drives the retry delay for 291, which is reconnectCount % 30 * 2000 ms. Counts 1, 2 and 29
     * wait 2 s, 4 s and 58 s, and count 30 wraps to 0 ms, so the cycle starts over with an
     * immediate check. Every successful connect resets it to 0.
     */
    private int reconnectCount = 0;
    /**
     * Used only for logging and for getSubscribedTopics. After resubscribeAll it holds the
     * "subscribe--->topic=" prefix followed by comma-separated topics. It is cleared on connection
     * loss and on disconnect.
     */
    private String subscribedTopics = "";
    private volatile MqttClient mqttClient;
    private MqttClientConfig mqttConfig;

    /**
     * Called after a connect that follows a background disconnect. Nothing in this class assigns
     * it.
     */
    private CompletionListener connectionSwitchListener;

    /**
     * All timer messages run on the main thread, so checks, delayed subscribes and background
     * disconnects never run at the same time as each other.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int what = msg.what;

            // 291: reconnect check, 292: disconnect after staying in background, multiples of 131: delayed topic subscribe
            if (what == 291) {
                // Once connected, pending checks are cancelled and the listener is told with the
                // client id, which stops the retry loop.
                if (isConnected()) {
                    handler.removeMessages(291);
                    if (connectionListener != null && mqttClient != null) {
                        connectionListener.onUnsubscribed(mqttClient.getClientId());
                    }
                } else if (connectState == 3) {
                    // With options already applied (state 3), a new connect attempt is queued.
                    // While the link stays down, the next check is scheduled with the growing
                    // delay.
                    reconnect();
                    if (!isConnected()) {
                        reconnectCount++;
                        handler.sendEmptyMessageDelayed(291, reconnectCount % 30 * 2000L);
                    } else {
                        reconnectCount = 0;
                        handler.removeMessages(291);
                        if (connectionListener != null && mqttClient != null) {
                            connectionListener.onUnsubscribed(mqttClient.getClientId());
                        }
                    }
                } else {
                    if (connectState == 0) {
                        // A config left by a failed attempt is dropped, so the retry fetches a
                        // fresh one on the worker thread.
                        mqttConfig = null;
                        fetchConfigAndConnect();
                    }
                    // Checks again while a fetch or connect can run, so a failed first connect
                    // is retried; with SSL off (no login) nothing is fetched and the checks stop.
                    if (configLoader.isSslEnabled()) {
                        reconnectCount++;
                        handler.sendEmptyMessageDelayed(291, reconnectCount % 30 * 2000L);
                    }
                }
            } else if (292 == what) {
                // Runs when the delayed 292 from onResult was not cancelled by a return to the
                // foreground in time. The flag is set before disconnecting so a later connect can
                // report the switch through connectionSwitchListener.
                logger.error("\u5728\u540e\u53f0\u505c\u7559\u65f6\u95f4\u8fc7\u957f--->\u4e3b\u52a8\u65ad\u5f00\u8fde\u63a5\uff01\uff01");
                ConnectionPolicy.setBackgroundDisconnect();
                disconnect();
            } else {
                // resubscribeLater builds these codes as topic.hashCode() / 1000 * 131. For
                // example, hashCode 123456 gives 123 * 131 = 16113, which is a multiple of 131.
                // Neither 291 nor 292 is a multiple of 131, so these codes never reach the other
                // branches.
                if (msg.what % 131 == 0) {
                    String topic = msg.obj + "";
                    //先取消该Topic以前的延时订阅任务
                    handler.removeMessages(topic.hashCode() / 1000 * 131);
                    subscribeTopic(topic);
                }
            }
            return true;
        }
    });

    private final DelegatingMqttLogger logger = new DelegatingMqttLogger();

    /**
     * Checks the password that connect() copied from MQTTHead before it is used. The password is
     * parsed as a JSON map, and its "x-pcs-username" entry must equal MQTTHead.getUsername(). A
     * mismatch means the stored credentials no longer match the current user, so the config is
     * dropped, any live link is closed, and false tells reconnect() to skip connect.
     */
    private boolean applyConnectOptions(MqttConnectOptions connectOptions, MqttClientConfig config) {
        if (connectOptions == null || config == null) {
            mqttConfig = null;
            connectState = 0;
            return false;
        }

        String username = null;
        HashMap<String, String> parse;
        try {
            parse = JsonHelper.fromJson(new String(connectOptions.getPassword()), new TypeReference<HashMap<String, String>>() {
            }.getType());
            if (parse == null) {
                // A null parse returns false and, like the other failures, clears the config and
                // resets the state.
                mqttConfig = null;
                connectState = 0;
                return false;
            }
            username = parse.get("x-pcs-username");
            if (!TextUtils.equals(username, MQTTHead.getUsername())) {
                mqttConfig = null;
                connectState = 0;
                if (mqttClient != null && mqttClient.isConnected()) {
                    mqttClient.disconnect();
                }
                return false;
            }
        } catch (Exception e) {
            mqttConfig = null;
            connectState = 0;
            return false;
        }

        try {
            // The client UA entry is Base64-decoded only for the log. A missing or malformed value
            // is ignored and does not block the connection.
            LogTags.logger.log("MqttConnectOptions->" + new String(Base64.getDecoder().decode(parse.get("x-pcs-client-ua"))));
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * Runs once from getInstance. From then on every connectivity broadcast reaches the handler,
     * and the registration lives as long as the app context.
     */
    private LCMQTTClient() {
        NetworkChangeBroadcastReceiver networkChangeBroadcastReceiver = new NetworkChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        AppContextHolder.getContext().registerReceiver(networkChangeBroadcastReceiver, filter);
        connectOptions = new MqttConnectOptions();
        // The 10 s connect timeout and the 60 s keep-alive are in seconds, as Paho expects. Clean
        // sessions mean the broker keeps no subscriptions between connects, which is why
        // resubscribeAll runs after each connect.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(60);
        connectOptions.setCleanSession(true);
        // The socket factory is built only here. Changing useSsl later switches the host chosen in
        // connect() but not this factory. If building the factory fails, the exception is printed
        // and the connection falls back to Paho's default factory.
        if (useSsl && configLoader.getRawResId() != 0) {
            InputStream inputStream = AppContextHolder.getResources().openRawResource(configLoader.getRawResId());
            try {
                connectOptions.setSocketFactory(SslSocketFactories.createSocketFactory(inputStream));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pre-registered with empty sets so every connect subscribes both topics, and so their
        // messages do not hit the "listeners==null" branch before anyone listens.
        topicListeners.put("iot_request", new HashSet<MessageListener>());
        topicListeners.put("iot_response", new HashSet<MessageListener>());
    }

    public void start() {
        // The first check runs after 1 s. With state 0 it starts a config fetch and then keeps
        // polling until connected.
        handler.sendEmptyMessageDelayed(291, 1000L);
    }

    /**
     * Called with mqttConfig already set. Without a config or server it returns early and leaves
     * connectState unchanged. The Paho client is created only once and reused, so later calls
     * refresh only the credentials and server URI.
     */
    private void connect() {
        try {
            if (mqttClient == null) {
                if (mqttConfig == null || mqttConfig.getMqttServer() == null) {
                    return;
                }
                // The same ssl or tcp host choice is repeated for setServerURIs, so the URI in the
                // options matches the one the client was built with.
                mqttClient = new MqttClient(useSsl ? mqttConfig.getMqttServer().getSslHost() : mqttConfig.getMqttServer().getTcpHost(), mqttConfig.getClientId(), new MemoryPersistence());
                mqttClient.setTimeToWait(20000L);
                mqttClient.setCallback(new MqttCallback() {
                    @Override
                    public void messageArrived(String topic, MqttMessage payloadMessage) throws Exception {
                        String message = new String(payloadMessage.getPayload());
                        logger.log(String.format("Topic : %s \nmessage : %s", topic, message));
                        dispatchMessage(topic, message);
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken asyncActionToken) {
                    }

                    @Override
                    public void connectionLost(Throwable cause) {
                        logger.log("<-----connectionLost----->");
                        if (connectionListener != null && mqttClient != null) {
                            connectionListener.onSubscribed(mqttClient.getClientId());
                        }
                        //即将重连,清空订阅过的topic
                        subscribedTopics = "";
                        // A loss while the app is in the background tunes the background
                        // disconnect interval.
                        ConnectionPolicy.onConnectLost(!LCMQTTClient.this.foreground.get());
                        if (autoReconnect) {
                            scheduleReconnect();
                        }
                    }
                });
            } else {
                // an existing client drops its old connection before the options are applied again
                try {
                    mqttClient.disconnect();
                } catch (Exception ignored) {

                }
            }
            // Locks the same options object as the reconnect task, so a connect never reads
            // options that are half updated.
            synchronized (connectOptions) {
                connectOptions.setUserName(mqttConfig.getUsername());
                // The password is the JSON string that applyConnectOptions parses and checks
                // later, when the connection is made.
                connectOptions.setPassword(MQTTHead.getPassword().toCharArray());
                connectOptions.setServerURIs(new String[]{useSsl ? mqttConfig.getMqttServer().getSslHost() : mqttConfig.getMqttServer().getTcpHost()});
            }
            connectState = 3;
            reconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public String getSubscribedTopics() {
        return subscribedTopics;
    }

    /**
     * Every call, not only the first, starts a config fetch when connectState is 0, so calling
     * getInstance also triggers connecting. Double-checked locking on the volatile instance
     * creates exactly one client and subscribes it to foreground changes.
     */
    public static LCMQTTClient getInstance() throws MQTTInitException {
        if (configLoader == null) {
            throw new MQTTInitException("Mqtt sdk\u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u8c03\u7528  MQTTSdk.init(IMQTTConfigLoader)");
        } else if (instance == null) {
            synchronized (LCMQTTClient.class) {
                if (instance == null) {
                    instance = new LCMQTTClient();
                    ForegroundMonitor.getInstance().setOnForegroundChangedListener(instance);
                }
            }
        }
        if (instance.connectState == 0) {
            instance.fetchConfigAndConnect();
        }
        return instance;
    }


    /**
     * With no config and the loader reporting SSL enabled, the state moves to 2 and the loader is
     * called on a worker thread. A non-null config connects from that thread, and any other
     * outcome returns the state to 0 so a later check fetches again. An existing config connects
     * right away on the caller's thread.
     */
    private void fetchConfigAndConnect() {
        if (mqttConfig == null) {
            if (!configLoader.isSslEnabled()) {
                return;
            }
            connectState = 2;
            TaskHelper.createTaskWithKey("mqtt-getConfig", "MQTT-Request", new ApiTask<Object>() {
                @Override
                public ApiResult<Object> onBackground() throws Exception {
                    try {
                        connectState = 2;
                        MqttClientConfig config = configLoader.getClientConfig();
                        if (config != null) {
                            mqttConfig = config;
                            if (configLoader.isSslEnabled()) {
                                connect();
                            } else {
                                connectState = 0;
                            }
                        } else {
                            connectState = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectState = 0;
                    }
                    return LfResult.success(new Object());
                }
            }).execute(2);
        } else {
            connect();
        }
    }

    /**
     * Cancels pending checks first so the 291 loop does not reconnect right away. The finally
     * block always resets the state and the config, so the next connect fetches a fresh config
     * even when Paho's disconnect throws.
     */
    public void disconnect() {
        handler.removeMessages(291);
        if (mqttClient != null) {
            TaskHelper.createTaskWithKey("mqtt-disconnect", "MQTT-Request", new ApiTask<Object>() {
                @Override
                public ApiResult<Object> onBackground() throws Exception {
                    try {
                        mqttClient.disconnect();
                        logger.log("<-----\u4e3b\u52a8\u65ad\u5f00\u8fde\u63a5----->");
                        if (!mqttClient.isConnected()) {
                            logger.log("<-----\u5df2\u65ad\u5f00\u8fde\u63a5----->");
                            subscribedTopics = "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        //断开连接后 重置状态
                        connectState = 0;
                        mqttConfig = null;
                    }
                    return LfResult.success(new Object());
                }

                @Override
                public boolean onFailure(ApiResult apiResult) {
                    return true;
                }
            }).execute(2);
        } else {
            //还未开始初始化,中间状态，此时也不应该进行任何请求，
            connectState = 0;
            mqttConfig = null;
        }
    }

    /**
     * Returns the first URI set by connect(), or "" before any connect.
     */
    public String getServerUri() {
        String serverUri = "";
        if (connectOptions != null) {
            String[] serverURIs = connectOptions.getServerURIs();
            if (serverURIs != null && serverURIs.length > 0) {
                serverUri = serverURIs[0];
            }
        }
        return serverUri;
    }

    public boolean isConnected() {
        if (mqttClient != null) {
            return mqttClient.isConnected();
        }
        return false;
    }

    /**
     * Only queues the attempt. The client must already exist, so this does nothing until connect()
     * has built it. An already-connected client skips connecting but still resets the counter and
     * resubscribes.
     */
    public void reconnect() {
        if (!configLoader.isSslEnabled()) {
            return;
        }
        TaskHelper.createTaskWithKey("mqtt-reconnect", "MQTT-Request", new ApiTask<Object>() {
            @Override
            public ApiResult<Object> onBackground() throws Exception {
                try {
                    if (mqttClient != null) {
                        if (!mqttClient.isConnected()) {
                            logger.log("MQTT-startConnect--->");
                            logger.log("config:" + JsonHelper.toJson(mqttConfig));
                            synchronized (connectOptions) {
                                if (applyConnectOptions(connectOptions, mqttConfig)) {
                                    mqttClient.connect(connectOptions);
                                }
                                if (mqttClient.isConnected()) {
                                    if (ConnectionPolicy.isBackgroundDisconnect() && connectionSwitchListener != null) {
                                        logger.log("onFBSwitchReconnected()");
                                        connectionSwitchListener.onComplete();
                                    }
                                    reconnectCount = 0;
                                    logger.log("MQTT\u8fde\u63a5\u6210\u529f!");
                                    resubscribeAll();
                                } else {
                                    logger.error("MQTT\u8fde\u63a5\u5931\u8d25!");
                                }
                            }
                        } else {
                            reconnectCount = 0;
                            if (ConnectionPolicy.isBackgroundDisconnect() && connectionSwitchListener != null) {
                                logger.log("onFBSwitchReconnected()");
                                connectionSwitchListener.onComplete();
                            }
                            logger.log("MQTT\u8fde\u63a5\u6210\u529f!");
                            resubscribeAll();
                        }
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                    // Authentication or authorization errors drop the config and reset the state
                    // to 0, so the next 291 check fetches new credentials instead of retrying the
                    // old ones. Requests waiting in ResponseDispatcher are cancelled because no
                    // reply will come.
                    if (e.getReasonCode() == MqttException.REASON_CODE_FAILED_AUTHENTICATION || e.getReasonCode() == MqttException.REASON_CODE_NOT_AUTHORIZED) {
                        //有可能账号被挤掉
                        mqttConfig = null;
                        connectState = 0;
                        ResponseDispatcher.getInstance().cancelAll();
                    }
                }
                return LfResult.success(new Object());
            }

            @Override
            public boolean onFailure(ApiResult apiResult) {
                return true;
            }
        }).execute(2);
    }

    /**
     * Publishes on the fixed "iot_request" topic and throws the connection-lost reason code when
     * the client is not connected. It returns Paho's delivery token to the caller.
     */
    public MqttDeliveryToken sendIotRequest(String message) throws MqttException {
        if (!mqttClient.isConnected()) {
            throw new MqttException(MqttException.REASON_CODE_CONNECTION_LOST);
        }
        MqttTopic topic = mqttClient.getTopic("iot_request");
        MqttDeliveryToken publish = topic.publish(new MqttMessage(message.getBytes()));
        logger.log("iot_request subTopics:" + subscribedTopics + "\n\t\t\trequest:" + message);
        return publish;
    }

    /**
     * Subscribes on the caller's thread and retries once after 1 s on failure. Each retry that
     * fails schedules another, so the retries continue every second while subscribing keeps
     * failing. Empty topics are rejected before Paho is called.
     */
    public void subscribeTopic(String topic) {
        if (mqttClient == null) return;
        if (TextUtils.isEmpty(topic)) {
            logger.error("\u8ba2\u9605\u5931\u8d25--->topic \u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        try {
            mqttClient.subscribe(new String[]{topic});
            logger.log("subscribe-success--->topic=" + topic);
            recordSubscribedTopic(topic);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("subscribe-fail--->topic=" + topic);
            resubscribeLater(topic);
        }
    }

    /**
     * Subscribes the whole listener key set in one call. On any failure, a separate 1 s retry is
     * queued for each topic. Called from the reconnect task after each successful connect.
     */
    public void resubscribeAll() {
        try {
            Set<String> topicList = topicListeners.keySet();
            int size = topicList.size();
            String[] topics = new String[size];
            int i = 0;
            StringBuilder log = new StringBuilder();
            log.append("subscribe--->topic=");
            for (String topic : topicList) {
                topics[i] = topic;
                i++;
                log.append(topic).append(",");
            }
            if (size > 0) {
                mqttClient.subscribe(topics);
                subscribedTopics = log.toString();
            } else {
                subscribedTopics = "";
            }
            logger.log(subscribedTopics);
        } catch (Exception e) {
            e.printStackTrace();
            //订阅失败，合理重试
            for (String topic : topicListeners.keySet()) {
                resubscribeLater(topic);
            }
        }
    }

    /**
     * The message is keyed by the topic so that handling it removes other pending retries with the
     * same code before subscribing again.
     */
    private void resubscribeLater(String topic) {
        Message msg = handler.obtainMessage();
        msg.what = topic.hashCode() / 1000 * 131;
        msg.obj = topic;
        logger.log("resubscribe()--->topic=" + topic);
        handler.sendMessageDelayed(msg, 1000L);
    }

    /**
     * Appends a topic with a trailing comma unless it already appears somewhere in the string.
     */
    private void recordSubscribedTopic(String topic) {
        if (subscribedTopics != null) {
            if (!subscribedTopics.contains(topic)) {
                subscribedTopics += topic + ",";
            }
        } else {
            subscribedTopics = topic + ",";
        }
    }

    /**
     * A listener already in the set is not added twice. The topic is subscribed again on every
     * call, which is also how a new topic gets added to the broker.
     */
    public synchronized void addTopicListener(String topic, MessageListener listener) {
        Set<MessageListener> set = topicListeners.get(topic);
        if (set == null) {
            set = new HashSet<>();
        }
        set.add(listener);
        topicListeners.put(topic, set);
        subscribeTopic(topic);
    }

    /**
     * Drops every earlier listener for the topic and keeps only this one, then subscribes again.
     */
    public synchronized void replaceTopicListener(String topic, MessageListener listener) {
        Set<MessageListener> set = topicListeners.get(topic);
        if (set == null) {
            set = new HashSet<>();
        } else {
            set.clear();
        }
        set.add(listener);
        topicListeners.put(topic, set);
        subscribeTopic(topic);
    }

    /**
     * Paho calls messageArrived on its own thread, and this hands the work to the main thread. The
     * set is copied under the instance lock so that add or replace during delivery cannot break
     * the loop.
     */
    private void dispatchMessage(final String topic, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Set<MessageListener> messageListeners = topicListeners.get(topic);
                if (messageListeners == null) {
                    logger.error("topic:" + topic + " listeners==null");
                    return;
                }
                Set<MessageListener> snapshot;
                synchronized (LCMQTTClient.this) {
                    snapshot = new HashSet<>(messageListeners);
                }
                for (MessageListener listener : snapshot) {
                    if (listener != null) {
                        listener.onMessage(topic, message);
                    }
                }
            }
        });
    }

    private void scheduleReconnect() {
        logger.log("<-----\u91cd\u8fde\u63a5----->");
        // Runs a 291 check right away. If the check fails, the check itself keeps rescheduling
        // with the growing delay.
        handler.sendEmptyMessage(291);
    }

    public static void setAutoReconnect(boolean autoReconnect) {
        LCMQTTClient.autoReconnect = autoReconnect;
    }

    public static void setUseSsl(boolean useSsl) {
        LCMQTTClient.useSsl = useSsl;
    }

    /**
     * Foreground changes come from ForegroundMonitor. Returning to the foreground cancels a
     * pending background disconnect and reconnects a dropped link. Going to the background
     * schedules 292, either at once when immediateDisconnect is set or after the interval from
     * ConnectionPolicy.
     */
    @Override
    public void onResult(boolean isForeground) {
        foreground.set(isForeground);
        ConnectionPolicy.onForegroundChanged(isForeground);
        if (isForeground) {
            handler.removeMessages(292);
            if (mqttClient != null) {
                if (!mqttClient.isConnected() && configLoader.isSslEnabled()) {
                    scheduleReconnect();
                }
            } else {
                //防止走进系统的唤醒逻辑时还未完成初始化
                try {
                    // Without a client yet, getInstance starts the config fetch. The exception it
                    // throws when no loader is set is ignored.
                    getInstance();
                } catch (Exception e) {
                }
            }
        } else {
            if (immediateDisconnect) {
                handler.sendEmptyMessage(292);
            } else {
                handler.sendEmptyMessageDelayed(292, ConnectionPolicy.getBackgroundDisconnectInterval());
            }
        }
    }

    public static void setConfigLoader(MqttConfigLoader mqttConfigLoader) {
        configLoader = mqttConfigLoader;
    }

    public static void setConnectionListener(TopicListener listener) {
        connectionListener = listener;
    }

    /**
     * Inner class, so it can reach the outer handler and disconnect(). Any CONNECTED network
     * queues a check. When none is connected, pending checks are cancelled and the link is closed.
     */
    public class NetworkChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (con != null) {
                NetworkInfo[] allNetworkInfo = con.getAllNetworkInfo();
                // The loop stops at the first connected network, so several active networks still
                // queue only one check per broadcast.
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    NetworkInfo.State state = networkInfo.getState();
                    if (NetworkInfo.State.CONNECTED == state) {
                        handler.sendEmptyMessage(291);
                        return;
                    }
                }
            }
            handler.removeMessages(291);
            disconnect();
        }
    }
}
