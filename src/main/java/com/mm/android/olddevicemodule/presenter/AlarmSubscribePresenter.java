/*
 * Drives the alarm-push subscription screen for one device, looked up with its channels by serial
 * number when constructed. A subscribe or unsubscribe starts in setAlarmSubscription, passes a
 * push-token check and a push-switch query, then goes one of two ways by device platform: an
 * alarm-enable request with a JSON payload, or an alarm-type request keyed by an MD5 user name.
 * Results come back through the listener callbacks, which end in onResult: it updates the stored
 * alarm types and saved config, then refreshes the view. The steps share state in fields:
 * alarmType, channelNum, unsubscribe, alarmMap and the two payload strings. loadAlarmMap must run
 * before any subscription, because buildAlarmMap reads alarmMap. A separate path
 * (checkAndFetchAlarm, onStateResult, queryAlarmState, onGetResult) loads the current alarm state.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableSet;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.model.AlarmTaskRunner;
import com.mm.android.olddevicemodule.model.DeviceInterfaceManager;
import com.mm.android.olddevicemodule.push.AlarmEnableGetTask;
import com.mm.android.olddevicemodule.push.AlarmEnableSetTask;
import com.mm.android.olddevicemodule.push.AlarmIOStateTask;
import com.mm.android.olddevicemodule.push.PushSubscribeTask;
import com.mm.android.olddevicemodule.push.UploadTask;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.android.olddevicemodule.view.AlarmMessageDetailActivity;
import com.mm.android.olddevicemodule.view.contract.ScheduleView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class AlarmSubscribePresenter extends ClickSubscriptionHelper implements AdapterView.OnItemClickListener, AlarmIOStateTask.AlarmIOStateListener,
        AlarmEnableGetTask.AlarmEnableGetListener, AlarmEnableSetTask.AlarmEnableSetListener, PushSubscribeTask.PushSubscribeListener, UploadTask.UploadCallback {

    private ScheduleView view;
    private Activity activity;

    /**
     * Serial passed by the caller; it is used for lookups here and in updateSubscribedList, while
     * writes use device.getSN().
     */
    private String devSn;
    private List<Channel> channels;
    private Device device;
    /**
     * Read by showSubscribeResult to choose its success or failure text; no assignment appears in
     * this class.
     */
    private boolean subscribe = false;
    /**
     * Channel being changed, set by setAlarmSubscription and used by buildAlarmMap,
     * updateSubscribedList and showItem.
     */
    private int channelNum;
    /**
     * Alarm type being changed. setAlarmSubscription always sets it to "AlarmLocal", and onResult
     * records it as the type that was subscribed or removed.
     */
    private String alarmType;
    /**
     * Maps each alarm type to the channel numbers it is subscribed on. loadAlarmMap fills it and
     * buildAlarmMap edits it in place.
     */
    private Map<String, List<Integer>> alarmMap;
    /**
     * True for an unsubscribe. The push-switch callback, buildAlarmMap's missing-key branch and
     * onResult's showItem call all read this field, not a parameter.
     */
    private boolean unsubscribe;

    private AlarmTaskRunner model;
    private DeviceInterfaceManager deviceInterfaceManager;
    /**
     * JSON built on the platform >= 1 path; onResult saves it as the device alarm config when the
     * platform is not 0.
     */
    private String sendPayload;
    /**
     * JSON built in onSubscribeResult; onResult saves it as the device alarm config when the
     * platform is 0.
     */
    private String configPayload;

    public AlarmSubscribePresenter(Activity activity, String devSn, ScheduleView view) {
        this.activity = activity;
        this.devSn = devSn;
        this.view = view;
        this.device = DeviceManager.getInstance().getDevice(this.devSn);
        this.model = new AlarmTaskRunner();
        this.deviceInterfaceManager = new DeviceInterfaceManager(device);
        channels = ChannelManager.getInstance().getChannels(this.devSn);
    }

    /**
     * 订阅alarm指令的推送
     */
    private void subscribeAlarmPush(boolean cancel, final String type) {
        // The loading view stays until a callback or the token check below calls showEmpty.
        view.showLoading(R.string.common_msg_wait, false);
        // Without a push token no request is sent; the loading view is replaced by an error
        // message.
        if (AppHelper.getGooglePushToken().equals("")) {
            view.showMessageById(R.string.device_settings_push_google_error);
            view.showEmpty();
            return;
        }
        unsubscribe = cancel;
        alarmType = type;

        // Only message.what == 1 counts as success. Any other value shows the subscribe or
        // unsubscribe failure text, chosen by the unsubscribe field.
        ProviderRouter.getPushConfigProvider().queryAllSwitches(new MessageHandler() {

            @Override
            public void onMessage(Message message) {
                if (1 == message.what) {
                    AlarmPreferences.setPhoneIdSent(true);
                    // Uses the fields at callback time, so a later setAlarmSubscription before the
                    // reply changes what is applied.
                    applyAlarmSubscription(unsubscribe, alarmType);
                }else{
                    view.showEmpty();
                    if (unsubscribe) {
                        view.showMessageById(R.string.preview_unsubscription_fail);
                    } else {
                        view.showMessageById(R.string.preview_subscription_fail);
                    }
                }
            }
        });
    }

    /**
     * 告警订阅/取消订阅
     */
    private void applyAlarmSubscription(boolean cancel, String type) {
        // Platform 1 or higher goes through the alarm-enable request, which carries a JSON
        // payload. Lower platforms go through setAlarmTypes with an MD5 user name. In both, 1
        // means subscribe and -1 means unsubscribe, matching isSet in the callbacks.
        if (device.getDevPlatform() >= 1) {
            if (cancel) {
                try {
                    HashMap<String, LinkedList<Integer>> pushMap = buildAlarmMap(cancel, type);
                    AlarmEnableSet.RequestData subConfig = new AlarmEnableSet.RequestData();
                    // subConfig goes to both the JSON builder and the request, so the saved
                    // sendPayload and the request come from the same map.
                    sendPayload = JsonHelper.buildAlarmEnableJson(device, pushMap, 10, subConfig);
                    ProviderRouter.getUserProvider().getConfigValue(3);
                    model.enableAlarmChannels(AlarmSubscribePresenter.this, -1, subConfig, pushMap);

                } catch (Exception e) {
                    // Exceptions are logged and swallowed, so no result callback follows from this
                    // call.
                    LogUtils.debug("info", e.getMessage());
                    e.printStackTrace();
                }
            } else {
                LogUtils.debug("info", "去订阅");
                try {
                    HashMap<String, LinkedList<Integer>> pushMap = buildAlarmMap(cancel, type);
                    AlarmEnableSet.RequestData subConfig = new AlarmEnableSet.RequestData();
                    sendPayload = JsonHelper.buildAlarmEnableJson(device, pushMap, 10, subConfig);

                    model.enableAlarmChannels(AlarmSubscribePresenter.this, 1, subConfig, pushMap);
                } catch (Exception e) {
                    LogUtils.debug("info", e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils.debug("info", "go device way");
            if (cancel) {
                try {
                    HashMap<String, LinkedList<Integer>> pushMap = buildAlarmMap(cancel, type);
                    // MD5 in upper-case hex of the upper-cased user config value under key 3. The
                    // array passed below is ordered as name hash, serial, device name.
                    String md5Name = Md5Utils.md5UpperHex(ProviderRouter.getUserProvider().getConfigValue(3).toUpperCase());
                    model.setAlarmTypes(device ,this, -1, new String[]{md5Name, device.getSN(), device.getDeviceName()}, pushMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    HashMap<String, LinkedList<Integer>> pushMap = buildAlarmMap(cancel, type);
                    String md5Name = Md5Utils.md5UpperHex(ProviderRouter.getUserProvider().getConfigValue(3).toUpperCase());
                    LogUtils.debug("info", "md5name=" + md5Name);
                    model.setAlarmTypes(device,this, 1, new String[]{md5Name, device.getSN(), device.getDeviceName()}, pushMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Result handler used by the subscriber: 20000 is success, and any other code is passed to
     * updateRange with the failure text.
     */
    private void showSubscribeResult(int code) {
        if (code == 20000) {
            if (subscribe) {
                view.showMessageById(R.string.preview_subscription_success);
            } else {
                view.showMessageById(R.string.preview_unsubscription_success);
            }
            // The third argument is !subscribe here, while onResult passes unsubscribe;
            // both mean "now unsubscribed" only if subscribe and unsubscribe are opposites.
            view.showItem(alarmType, channelNum, !subscribe);
        } else {
            if (subscribe) {
                view.updateRange(R.string.preview_subscription_fail, code);
            } else {
                view.updateRange(R.string.preview_unsubscription_fail, code);
            }
        }
    }

    /**
     * Adds or removes alarm type names in the stored list for this device and channel; it does
     * nothing when the list is null or empty. Example: stored ["VideoMotion"], adding
     * ["AlarmLocal"] saves ["VideoMotion","AlarmLocal"]; adding it again changes nothing. Removal
     * with nothing stored returns without writing.
     */
    private void updateSubscribedList(boolean cancel, List<String> list) {
        if (device == null || list == null || list.size() <= 0) {
            return;
        }
        List<String> alarmTypesSettled = AlarmPreferences.getDeviceAlarmTypes(devSn, channelNum);
        if (!cancel) {
            if (alarmTypesSettled == null) {
                alarmTypesSettled = new ArrayList<String>();
            }
            for (String s : list) {
                if (!alarmTypesSettled.contains(s)) {
                    alarmTypesSettled.add(s);
                }
            }
        } else {
            if (alarmTypesSettled == null) {
                return;
            }
            for (String s : list) {
                if (alarmTypesSettled.contains(s)) {
                    alarmTypesSettled.remove(s);
                }
            }
        }
        AlarmPreferences.setDeviceAlarmTypes(device.getSN(), channelNum, alarmTypesSettled);
    }

    /**
     * Changes alarmMap in place before any request is sent, then returns a copy of every type's
     * channel list as LinkedLists. Example: {"AlarmLocal":[1,3]} with channelNum 2 and cancel
     * false becomes [1,3,2]; with channelNum 3 and cancel true it becomes [1]. alarmMap must
     * already be loaded.
     */
    private HashMap<String, LinkedList<Integer>> buildAlarmMap(boolean cancel, String type) {
        if (alarmMap.size() > 0 && alarmMap.containsKey(type)) {
            for (Map.Entry<String, List<Integer>> entry : alarmMap.entrySet()) {
                if (type.equals(entry.getKey())) {
                    List<Integer> floats = entry.getValue();
                    if (cancel) {
                        // Integer.valueOf makes this remove(Object), which removes the channel
                        // value; an int argument would remove by index instead.
                        floats.remove(Integer.valueOf(channelNum));
                    } else {
                        if (!floats.contains(channelNum)) {
                            floats.add(channelNum);
                        }
                    }
                    alarmMap.put(type, floats);
                }
            }
        } else {
            // This branch tests the unsubscribe field, not cancel. When the type is missing, an
            // unsubscribe leaves the map as it is, and a subscribe adds a one-channel list under
            // alarmType.
            if (unsubscribe) {
                LogUtils.debug("info", "onPackagePushMap no key and cancel");
            } else {
                List<Integer> floats = new ArrayList<>();
                floats.add(channelNum);
                alarmMap.put(alarmType, floats);
            }
        }
        HashMap<String, LinkedList<Integer>> addMap = new HashMap<>();
        for (Map.Entry<String, List<Integer>> entry : alarmMap.entrySet()) {
            LinkedList<Integer> linkedList = new LinkedList<>();
            // Every type is copied, not just the changed one, so the request carries the full
            // subscription set.
            for (int i = 0; i < entry.getValue().size(); i++) {
                linkedList.add(entry.getValue().get(i));
            }
            addMap.put(entry.getKey(), linkedList);
        }
        return addMap;
    }

    /**
     * 查询订阅状态
     */
    public void queryAlarmState() {
        // Asks the model for the per-channel alarm state of this device by serial.
        model.runChannelAlarmTask(this, device.getSN());
    }

    public void fetchAlarmConfig() {
        // The task reports back through onStateResult.
        AlarmIOStateTask task = new AlarmIOStateTask(device, this);
        task.execute();
    }

    /**
     * Each emitted value is taken as a result code: it hides the loading view and shows the
     * outcome. Completion and errors are ignored.
     */
    Subscriber<Integer> subscriber = new Subscriber<Integer>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Integer integer) {
            view.showEmpty();
            showSubscribeResult(integer);
        }
    };

    /**
     * Only local alarms are subscribed from here. The fields are set before the request so that
     * the async callbacks read this channel and direction.
     */
    public void setAlarmSubscription(boolean cancel, int channelNo) {
        channelNum = channelNo;
        unsubscribe = cancel;
        alarmType = "AlarmLocal";
        subscribeAlarmPush(cancel, "AlarmLocal");
    }

    /**
     * 订阅结果回调
     */
    @Override
    public void onSetResult(int result, int isSet, HashMap<String, LinkedList<Integer>> pushMap) {
        try {
            // On success the saved config and success message are applied first, then
            // setAlarmTypes is called with -1 and a map that clears each alarm type.
            if (result == 20000) {
                LogUtils.debug("info", "go save config way -" + pushMap.size());
                onResult(result, isSet);
                String md5Name = Md5Utils.md5UpperHex(ProviderRouter.getUserProvider().getConfigValue(3).toUpperCase());
                HashMap<String, LinkedList<Integer>> addMap = new HashMap<>();
                // Each alarm type is mapped to null so the device request below clears it.
                addMap.put("VideoMotion", null);
                addMap.put("AlarmLocal", null);
                addMap.put("AlarmIPC", null);
                model.setAlarmTypes(device, null, -1, new String[]{md5Name, device.getSN(), device.getDeviceName()}, addMap);
            } else {
                view.showEmpty();
                // isSet values other than 1 and -1 only hide the loading view.
                if (isSet == 1) {
                    view.updateRange(R.string.preview_subscription_fail, result);
                } else if (isSet == -1) {
                    view.updateRange(R.string.preview_unsubscription_fail, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetResult(String result) {
        // Hides the loading view, then passes the raw result string to the view as the local alarm
        // state.
        view.showEmpty();
        view.updateAlarmLocal(result);
    }

    @Override
    public void onSubscribeResult(int result, int isSet, HashMap<String, LinkedList<Integer>> pushMap) {
        try {
            if (result == 20000) {
                LogUtils.debug("info", "go save config way");
                // configPayload is kept for onResult, which saves it for platform 0 devices.
                configPayload = JsonHelper.buildIndexJson(pushMap);
                // The config query is sent with isSet, so onResult can tell subscribe
                // from unsubscribe.
                model.queryDeviceConfig(this, new String[]{"1", JsonHelper.buildPushContentJson(pushMap, device.getSN())}, isSet);
            } else {
                view.showEmpty();
                if (isSet == 1) {
                    view.updateRange(R.string.preview_subscription_fail, result);
                } else if (isSet == -1) {
                    view.updateRange(R.string.preview_unsubscription_fail, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateResult(boolean enabled, int single) {
        // Only an enabled state with a positive count goes on to query the per-channel state;
        // otherwise the loading view is just hidden.
        if (enabled && single > 0) {
            view.setEnabledAt(enabled, single);
            queryAlarmState();
        } else {
            view.showEmpty();
        }
    }

    /**
     * 推送配置回调
     */
    @Override
    public void onResult(int result, int isSet) {
        LogUtils.debug("info", "alarmServer set config Result:" + result);
        if (result == 20000) {
            // Only the single alarmType of this request is recorded.
            List<String> alarmTypes = new ArrayList<String>();
            alarmTypes.add(alarmType);
            // For other isSet values neither list update nor message runs, but the config is still
            // saved and the item refreshed.
            if (isSet == 1) {
                view.showMessageById(R.string.preview_subscription_success);
                updateSubscribedList(false, alarmTypes);
            } else if (isSet == -1) {
                updateSubscribedList(true, alarmTypes);
                view.showMessageById(R.string.preview_unsubscription_success);
            }

            // The payload saved follows the platform: configPayload from onSubscribeResult for
            // platform 0, sendPayload from applyAlarmSubscription otherwise. A null payload leaves
            // the stored config unchanged.
            if (device.getDevPlatform() == 0) {
                if (configPayload != null) {
                    AlarmPreferences.setDeviceAlarmConfig(device.getSN(), configPayload);
                }
            } else {
                if (sendPayload != null) {
                    AlarmPreferences.setDeviceAlarmConfig(device.getSN(), sendPayload);
                }
            }
            // Passes unsubscribe, so the item shows the state that was just applied for this type
            // and channel.
            view.showItem(alarmType, channelNum, unsubscribe);
        } else {
            view.showEmpty();
            if (isSet == 1) {
                view.showMessageById(R.string.preview_subscription_fail);
            } else if (isSet == -1) {
                view.showMessageById(R.string.preview_unsubscription_fail);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base handler runs first; the back title button then closes the screen. The click is
        // tracked on every path.
        super.onClick(v);
        if (v.getId() == R.id.title_left) {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks on the alarm message list within the channel range are handled. Clicks
        // elsewhere are just tracked.
        if (parent.getId() == R.id.device_settings_alarm_message_list && position < channels.size()) {
            // An online status of 0 blocks opening details. The click is tracked before returning
            // so that this path is still counted.
            if (channels.get(position).getOnlineStatus() == 0) {
                this.view.showMessageById(R.string.common_offline);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("devSN", device.getSN());
            bundle.putBoolean("multiChannel", true);
            // Sends the channel's own number, not the list position, to the detail screen.
            bundle.putInt("channelNum", channels.get(position).getNum());

            Intent intent = new Intent();
            intent.setClass(activity, AlarmMessageDetailActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void checkAndFetchAlarm() {
        // The waiting view appears only when no local alarm state is cached; the fetch runs in
        // both cases.
        if (!AlarmPreferences.hasAlarmLocal(device.getSN())) {
            view.showWaiting();
        }
        fetchAlarmConfig();
    }

    /**
     * Parses the channel alarm types string into alarmMap and keeps it as shared state. This must
     * run before a subscription, since buildAlarmMap reads the result.
     */
    public Map<String, List<Integer>> loadAlarmMap(Device device, String channelTypes) {
        alarmMap = model.parseChannelAlarmTypes(device, channelTypes);
        return alarmMap;
    }
}
