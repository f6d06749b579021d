/*
 * Implements the push switch API as an ARouter provider: it keeps the push config in the local
 * DataStore under push_config_data and forwards server calls to the shared MessageService. Each
 * remote call wraps a service call in a BusinessTask and, when the handler is non-null, posts the
 * result as message what 1. The push token and app key depend on whether the device is a Huawei
 * device. A missing Google token starts a Firebase fetch that caches the token and re-runs
 * registration through queryAllSwitches.
 */
package com.mm.android.messagemodule.push2;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telberen.client.api.user.switches.GetEnable;
import com.telberen.client.api.user.switches.GetFamilyMsgEnable;
import com.telberen.client.api.user.switches.SetEnable;
import com.lc.btl.util.PrefsHelper;
import com.lc.lib.mqtt.MqttManager2;
import com.lc.message.manager.MessageManager;
import com.lc.stl.exception.BusinessException;
import com.mm.android.messagemodule.service.MessageService;
import com.mm.android.messagemodule.service.MessageServiceImpl;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.eventbus.event.TaggedEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintAuthEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniPushConfigInfo;
import com.mm.android.unifiedapimodule.push.PushSwitchApi;

import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/MessageModule/provider/PushConfigProvider")
public class PushConfigProvider extends BaseProvider implements PushSwitchApi {
    /**
     * Time format sent with every registration and config update.
     */
    String timeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Sound sent as an empty string in registration and update calls.
     */
    String sound = "";

    /**
     * Shared service singleton that every remote call in this provider goes through.
     */
    public MessageService messageService = MessageServiceImpl.getInstance();

    @Override
    public void clearPushCache() {
        // Re-runs push registration through queryAllSwitches with a handler that ignores the
        // result message.
        queryAllSwitches(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
            }
        });
    }

    @Override
    public boolean isPushEnabled() {
        // Reads the cached config: no cached config counts as disabled, and only status 1 counts
        // as enabled.
        UniPushConfigInfo config = getPushConfig();
        if (config == null) {
            return false;
        }
        return config.getStatus() == 1;
    }

    @Override
    public void setPushConfig(UniPushConfigInfo uniPushConfigInfo) {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        // Stores under the same key that getPushConfig reads, replacing any earlier config.
        dataStore.putObject("push_config_data", uniPushConfigInfo);
    }

    @Override
    public void setPushTags(final List<String> tags, final Handler handler) {
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Queries family message switches for the given tags and posts the returned list
                // as the message object.
                List<GetFamilyMsgEnable.ResponseData.SwitchesElement> list = messageService.getFamilyMsgSwitches(tags, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, list).sendToTarget();
                }
            }
        };
    }

    @Override
    public void setAlarmPushEnabled(boolean enabled) {
        // Read-modify-write of the cached config. When none is cached, a new one is created and
        // only its status is set; for example, enabled true stores status 1.
        UniPushConfigInfo config = getPushConfig();
        if (config == null) {
            config = new UniPushConfigInfo();
        }
        config.setStatus(enabled ? 1 : 0);
        setPushConfig(config);
    }

    @Override
    public void bindPushAlias(final String alias, final int type, final Handler handler) {
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Sends alias as the family id and type as the enable value; true is posted only
                // when the call returns without throwing.
                messageService.setFamilyMsgEnable(alias, type, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, true).sendToTarget();
                }
            }
        };
    }

    /**
     * Returns the push app key of the push channel in use on this device.
     */
    public String getServerUrl() {
        // Huawei devices use the HMS app id, other devices the Google sender id; callers pass this
        // value as the app key.
        if (PushStrategy.isHuaweiDevice()) {
            return ServerConfigManager.getInstance().getHmsPushAppId();
        } else {
            return ServerConfigManager.getInstance().getGooglePushSenderId();
        }
    }

    public UniPushConfigInfo getPushConfig() {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        // Returns null when nothing is stored; the cast assumes the stored object is a
        // UniPushConfigInfo.
        UniPushConfigInfo info = (UniPushConfigInfo) dataStore.getObject("push_config_data", null);
        return info;
    }

    @Override
    public void queryPushConfig(Handler handler) {
        // Server URL and token are read before the task is built, so when the Google token is not
        // cached yet this request goes out with an empty token.
        final String serverUrl = getServerUrl();
        final String pushId = getPushToken();
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                UniPushConfigInfo uniPushConfigInfo = messageService.getClientPushConfig(serverUrl, pushId, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, uniPushConfigInfo).sendToTarget();
                }
            }
        };
    }

    @Override
    public String getPushToken() {
        // The Huawei token is only read from the cache here; no fetch is started for it.
        boolean isHuaweiDevice = PushStrategy.isHuaweiDevice();
        String pushToken = "";
        if (isHuaweiDevice) {
            pushToken = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("HUAWEI_PUSH_TOKEN", "");
        } else {
            pushToken = DataStore.getInstance(AppContextHolder.getContext()).getStringWithDefault("google_push_token", "");
            if (TextUtils.isEmpty(pushToken)) {
                // No cached token yet: fetch it, cache it and register again
                try {
                    // The fetch is asynchronous: this call still returns the empty token. The
                    // listener later caches the new token and re-registers with a null handler, so
                    // that registration result is discarded.
                    FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            DataStore.getInstance(AppContextHolder.getContext()).putString("google_push_token", s);
                            ProviderRouter.getPushConfigProvider().queryAllSwitches(null);
                        }
                    });
                } catch (Exception ex) {
                    // A failure to start the fetch is logged and the empty token returned.
                    LogUtils.error("29217", "getPushPhoneId(AppProvider.java:236)------->>" + ex.toString());
                }
            }
        }
        // Guarantees callers a non-null string even if the store returns null.
        if (pushToken == null) {
            pushToken = "";
        }
        return pushToken;
    }

    @Override
    public void requestPushSwitch(final int status, String deviceId, final Handler handler) {
        final String serverUrl = getServerUrl();
        final String pushId = getPushToken();
        // Language, time-zone offset in seconds and MQTT push id are captured now for use inside
        // the task.
        final String locale = ProviderRouter.getAppProvider().getLanguageCode();
        final int timeZoneOffset = DateUtils.getDefaultZoneOffsetSeconds();
        // This MQTT push id comes from DataStore, whereas queryAllSwitches and MessageServiceImpl
        // read the same key from PrefsHelper.
        final String mqttPushId = DataStore.getInstance(context).getString("MQTT_PUSH_ID");

        // The device id is sent as the single entry of the receive-time list; for example,
        // deviceId "abc" gives ["abc"].
        final List<String> receiveTime = new ArrayList<String>();
        receiveTime.add(deviceId);
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Posts the boolean from updateClientPushConfig, which is true whenever the server
                // returned a response.
                boolean reqResult = messageService.updateClientPushConfig(serverUrl, pushId, locale, mqttPushId,
                        timeFormat, sound, status, timeZoneOffset, receiveTime, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, reqResult).sendToTarget();
                }
            }
        };
    }

    @Override
    public void queryAllSwitches(Handler handler) {
        final String serverUrl = getServerUrl();
        final String pushId = getPushToken();
        final String locale = ProviderRouter.getAppProvider().getLanguageCode();
        final String mqttPushId = PrefsHelper.getString("MQTT_PUSH_ID");
        final int timeZoneOffset = DateUtils.getDefaultZoneOffsetSeconds();
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Registers this client's push token and MQTT push id with the server; the boolean
                // result is posted when a handler is given.
                boolean reqResult = messageService.registerPush(serverUrl, pushId, locale, mqttPushId,
                        timeFormat, sound, timeZoneOffset, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, reqResult).sendToTarget();
                }
            }
        };
    }

    @Subscribe
    public void onLogOff(FingerprintAuthEvent event) {
        // This event and the TaggedEvent below both disconnect the shared MQTT client.
        MqttManager2.getInstance().disconnect();
    }

    @Subscribe
    public void onLogOut(TaggedEvent event) {
        MqttManager2.getInstance().disconnect();
    }

    @Override
    public void setSwitches(final List<SetEnable.RequestData.SwitchesElement> switches, final Handler handler) {
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Sends the switch elements as given and posts true once a response arrives.
                boolean setResult = messageService.setSwitches(switches, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, setResult).sendToTarget();
                }
            }
        };
    }

    @Override
    public void unbindPushAlias(final String alias, final Handler handler) {
        new BusinessTask(handler) {

            @Override
            public void doBusiness() throws BusinessException {
                // Queries switch states keyed by alias and posts the returned list as message 1.
                List<GetEnable.ResponseData.SwitchesElement> getResult = messageService.getSwitches(alias, MessageManager.requestTimeoutMillis);
                if (handler != null) {
                    handler.obtainMessage(1, getResult).sendToTarget();
                }
            }
        };
    }
}
