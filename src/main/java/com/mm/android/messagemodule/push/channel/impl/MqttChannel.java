/*
 * Connects the MQTT client manager to the push pipeline. init turns on auto-reconnect and installs
 * two hooks: a config loader that supplies credentials, a raw resource, the SSL switch, the server
 * config and a Base64 client-info string, and a topic listener that tracks the saved push id.
 * addOnMessageArriveListener subscribes one fixed topic and forwards each payload to the
 * PushCallback. The @Subscribe handlers connect on login and otherwise disconnect and clear
 * MQTT_PUSH_ID, which makes the next differing push id get saved and the switches queried again.
 */
package com.mm.android.messagemodule.push.channel.impl;

import android.app.Application;
import android.os.Message;
import android.text.TextUtils;

import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.Base64;
import com.lc.btl.util.EventBusHelper;
import com.lc.btl.util.PrefsHelper;
import com.lc.lib.mqtt.MqttManager;
import com.lc.lib.mqtt.bean.MqttServer;
import com.lc.lib.mqtt.callback.MessageListener;
import com.lc.lib.mqtt.callback.MqttClientConfig;
import com.lc.lib.mqtt.callback.MqttConfigLoader;
import com.lc.lib.mqtt.callback.ServerHosts;
import com.lc.lib.mqtt.callback.TopicListener;
import com.lc.lib.mqtt.lifecycle.ConnectionPolicy;
import com.mm.android.messagemodule.R;
import com.mm.android.messagemodule.event.LoginEvent;
import com.mm.android.messagemodule.push.channel.PushChannel;
import com.mm.android.messagemodule.push.callback.PushCallback;
import com.mm.android.messagemodule.service.MessageServiceImpl;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.eventbus.event.SimpleEvent;
import com.mm.android.mobilecommon.eventbus.event.TaggedEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintAuthEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.account.AccountService;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.common.context.AppContextHolder;

public class MqttChannel implements PushChannel {
    public static String channelName = "MqttChannel";

    public MqttChannel() {
    }

    public String getChannelName() {
        return channelName;
    }

    public void init(Application application) {
        EventBusHelper.post(this);

        try {
            // Auto-reconnect is set on the shared manager before the loader, so it applies to
            // whatever connection the loader later configures.
            MqttManager.getInstance().setAutoReconnect(true);
            MqttManager.getInstance().setConfigLoader(new MqttConfigLoader() {
                public String getUsername() {
                    AccountService account = ProviderRouter.getUserProvider();
                    // The session id has every "token/" removed, e.g. "token/abc" becomes "abc";
                    // with no account provider the username is the empty string.
                    return (account != null ? account.getSessionId() : "").replaceAll("token/", "");
                }

                public String getPassword() {
                    AccountService account = ProviderRouter.getUserProvider();
                    return account != null ? account.getUserToken() : "";
                }

                public int getRawResId() {
                    // Raw resource handed to the manager alongside the SSL setting below.
                    return R.raw.dh_sub_ca;
                }

                public boolean isSslEnabled() {
                    // SSL is on only while a user is logged in; with no account provider it is
                    // off.
                    AccountService account = ProviderRouter.getUserProvider();
                    return account != null && account.isLogin();
                }

                public MqttClientConfig getClientConfig() {
                    MqttClientConfig config;
                    try {
                        AccountService account = ProviderRouter.getUserProvider();
                        // Use the server the account already knows, otherwise request it
                        if (account != null && account.getUserInfo() != null
                                && account.getUserInfo().getMqttServer() != null
                                && !TextUtils.isEmpty(account.getUserInfo().getMqttServer().sslAddr)) {
                            // Each getMqttServer call builds a new MqttServer from the account's
                            // current ssl and tcp addresses, and the client id joins project and
                            // terminal id, e.g. "p1" and "t9" give "p1t9".
                            config = new MqttClientConfig() {
                                public String getClientId() {
                                    return TelberenClientEnvironment.getProject()
                                            + TelberenClientEnvironment.getClientUaTerminalId();
                                }

                                public ServerHosts getMqttServer() {
                                    MqttServer server = new MqttServer();
                                    server.setSslAddr(account.getUserInfo().getMqttServer().sslAddr);
                                    server.setTcpAddr(account.getUserInfo().getMqttServer().tcpAddr);
                                    return server;
                                }

                                public String getUsername() {
                                    // Fixed username for this config, separate from the
                                    // session-based username the outer loader returns.
                                    return "Authorization: x-pcs-signature";
                                }
                            };
                        } else {
                            // Fallback asks MessageServiceImpl for the config, passing the device
                            // id and 15000.
                            config = new MessageServiceImpl().getMqttInfo(ConnectionPolicy.getDeviceId(), 15000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while choosing or fetching the config yields a null config
                        // rather than propagating into the manager.
                        config = null;
                    }
                    return config;
                }

                public String getClientUa() {
                    return MqttChannel.this.buildClientInfo();

                }
            });
            MqttManager.getInstance().setTopicListener(new TopicListener() {
                // The argument is treated as a push id: when it differs from the stored
                // MQTT_PUSH_ID it is saved first and then all push switches are queried, with a
                // handler that ignores the reply; an equal id does nothing.
                public void onUnsubscribed(String pushId) {
                    String savedPushId = PrefsHelper.getString("MQTT_PUSH_ID");
                    if (!TextUtils.equals(pushId, savedPushId)) {
                        PrefsHelper.putString("MQTT_PUSH_ID", pushId);
                        ProviderRouter.getPushConfigProvider().queryAllSwitches(new MessageHandler() {
                            public void onMessage(Message message) {
                            }
                        });
                    }

                }

                public void onSubscribed(String topic) {
                }
            });
        } catch (Exception e) {
            // Setup errors are only logged; settings applied before the failing call stay in
            // place.
            e.printStackTrace();
        }

    }

    public void addOnMessageArriveListener(PushCallback pushCallback) {
        try {
            // Every payload on this fixed topic reaches the callback with the application context
            // and this channel; subscription errors are only logged.
            MqttManager.getInstance().subscribeTopic("android_iot_property", new MessageListener() {
                public void onMessage(String topic, String message) {
                    pushCallback.deliver(AppContextHolder.getContext(), MqttChannel.this, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when client type, version, OV, terminal model and terminal id are all empty, even
     * if other fields such as OS or brand are set; otherwise it builds a JSON object of the UA
     * fields and Base64-encodes its default-charset bytes.
     */
    public String buildClientInfo() {
        if ("".equals(TelberenClientEnvironment.getClientUaClientType()) && "".equals(TelberenClientEnvironment.getClientUaClientVersion()) && "".equals(TelberenClientEnvironment.getClientUaClientOV()) && "".equals(TelberenClientEnvironment.getClientUaTerminalModel()) && "".equals(TelberenClientEnvironment.getClientUaTerminalId())) {
            return "";
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("clientType", TelberenClientEnvironment.getClientUaClientType());
                jsonObject.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
                jsonObject.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
                jsonObject.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
                jsonObject.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
                jsonObject.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
                jsonObject.put("appid", TelberenClientEnvironment.getClientUaAppid());
                jsonObject.put("project", TelberenClientEnvironment.getClientUaProject());
                jsonObject.put("language", TelberenClientEnvironment.getClientUaLanguage());
                jsonObject.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
                jsonObject.put("ttid", TelberenClientEnvironment.getClientUaTTid());
                jsonObject.put("userId", ProviderRouter.getUserProvider().getServerTime());
                // The offset is divided by 1000 and sent as a string, e.g. 28800000 becomes
                // "28800".
                jsonObject.put("timezoneOffset", String.valueOf(DateUtils.getZoneAndDstOffset() / 1000));
                jsonObject.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON error discards the whole object and returns "" instead of partial info.
                return "";
            }

            return Base64.encode(jsonObject.toString().getBytes());
        }
    }

    @Subscribe
    public void onLogOff(FingerprintAuthEvent loginEvent) {
        // Treated like a logout: disconnect and clear the saved push id, so the next
        // onUnsubscribed with any id other than "" stores it and queries the switches again.
        MqttManager.getInstance().disconnect();
        PrefsHelper.putString("MQTT_PUSH_ID", "");
    }

    @Subscribe
    public void onLogOut(TaggedEvent loginEvent) {
        // Runs for every TaggedEvent whatever its tag, since the handler never looks at the event.
        MqttManager.getInstance().disconnect();
        PrefsHelper.putString("MQTT_PUSH_ID", "");
    }

    @Subscribe
    public void onLogin(LoginEvent loginEvent) {
        // Connects with the loader installed in init, so init must have run for the login to use
        // these credentials and server settings.
        MqttManager.getInstance().connect();
    }

    @Subscribe
    public void onReLogin(SimpleEvent reLoginEvent) {
        // Re-login disconnects and clears the saved push id just like logout, leaving the
        // reconnect to the login handler.
        MqttManager.getInstance().disconnect();
        PrefsHelper.putObject("MQTT_PUSH_ID", "");
    }
}
