/*
 * Drives an alarm settings screen for one device channel. It subscribes or cancels alarm push per
 * alarm type, toggles human detection and PIR, and reports every outcome to a ChannelSettingView.
 * A subscribe or cancel starts in onClick or subscribeAlarmLocal and passes through subscribePush,
 * which checks the push switches, and runPushTask, which sends the channel map the cloud way or
 * the device way. The task runner answers through the listener methods, which end in onResult. The
 * alarm type and cancel flag of the request in flight live in fields that the asynchronous
 * callbacks read later.
 */
package com.mm.android.olddevicemodule.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableSet;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ClickSubscriptionHelper;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.model.AlarmTaskRunner;
import com.mm.android.olddevicemodule.push.AlarmEnableGetTask.AlarmEnableGetListener;
import com.mm.android.olddevicemodule.push.AlarmEnableSetTask.AlarmEnableSetListener;
import com.mm.android.olddevicemodule.push.AlarmIOStateTask;
import com.mm.android.olddevicemodule.push.AlarmIOStateTask.AlarmIOStateListener;
import com.mm.android.olddevicemodule.push.PushSubscribeTask.PushSubscribeListener;
import com.mm.android.olddevicemodule.push.UploadTask.UploadCallback;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.android.olddevicemodule.view.contract.ChannelSettingView;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDetailPresenter extends ClickSubscriptionHelper implements AlarmEnableGetListener, AlarmIOStateListener, AlarmEnableSetListener
        , PushSubscribeListener, UploadCallback {

    /**
     * Used for strings, and cast to Activity and finished on the back button, so it must be an
     * Activity for that click.
     */
    private Context context;

    private AlarmTaskRunner taskRunner;
    private ChannelSettingView channelView;
    private Device device;

    private int channelIndex;
    /**
     * Maps an alarm type key such as "VideoMotion" to the channel indexes subscribed for it.
     * loadAlarmMap replaces it, and buildPushMap edits it in place on each subscribe or cancel.
     */
    private Map<String, List<Integer>> alarmMap;
    /**
     * When true, refreshAfterSetting only hides the loading state instead of reloading the list
     * and the local alarm state.
     */
    private boolean skipQuery;

    /**
     * enableJson is the last cloud-way request JSON and indexJson the index JSON from a device-way
     * subscribe. onResult saves one of them as the device's alarm config, chosen by platform.
     */
    private String enableJson;
    private String indexJson;

    //判断是否更新过人形检测设置
    private boolean humanDetectChanged = false;
    /**
     * Alarm type and direction of the operation in flight. They are set before each request and
     * read by the asynchronous callbacks, so a new click before a reply arrives changes what that
     * reply is applied to.
     */
    private String subscribeKey;
    private boolean cancelFlag;

    public AlarmDetailPresenter(Context context, ChannelSettingView channelView, Device deviceInfo, boolean skipQuery, int channel) {
        this.context = context;
        taskRunner = new AlarmTaskRunner();
        this.channelView = channelView;
        device = deviceInfo;
        this.skipQuery = skipQuery;
        channelIndex = channel;
        alarmMap = new HashMap<>();
    }

    //region subscribe push
    private HashMap<String, LinkedList<Integer>> buildPushMap(boolean cancel, String key) {
        // Adds or removes channelIndex in the list for key, then returns a copy of the whole map
        // for the request. Example: alarmMap {"VideoMotion": [0, 2]}, channelIndex 2, cancel true
        // gives [0]. With cancel false and no "VideoMotion" entry, a new list [2] is stored. Lists
        // of other types are copied unchanged.
        LogUtils.log("info", "before onPackagePushMap");

        if (alarmMap.size() > 0 && alarmMap.containsKey(key)) {
            for (Map.Entry<String, List<Integer>> entry : alarmMap.entrySet()) {
                if (key.equals(entry.getKey())) {
                    List<Integer> indexTemp = entry.getValue();
                    if (cancel) {
                        // The Object cast makes remove drop the value channelIndex, not the
                        // element at that position.
                        indexTemp.remove((Object) channelIndex);
                    } else if (!indexTemp.contains(channelIndex)) {
                        indexTemp.add(channelIndex);
                    }
                    // Replacing the value of an existing key is not a structural change to the
                    // HashMap, so the entry iteration is not disturbed.
                    alarmMap.put(key, indexTemp);
                }
            }
        } else if (cancelFlag) {
            LogUtils.log("info", "onPackagePushMap no key and cancel");
        } else {
            // A cancel for a type with no entry leaves the map as it is. A subscribe starts a new
            // list holding just this channel, keyed by the subscribeKey field rather than the key
            // argument.
            List<Integer> indexTemp = new ArrayList<>();
            indexTemp.add(channelIndex);
            alarmMap.put(subscribeKey, indexTemp);
        }

        // Copying into fresh LinkedLists means the request map and alarmMap share no lists, so
        // later edits of alarmMap do not change a map already handed to the task runner.
        HashMap<String, LinkedList<Integer>> map = new HashMap<>();
        for (Map.Entry<String, List<Integer>> entry : alarmMap.entrySet()) {
            LinkedList<Integer> alarmPushList = new LinkedList<>();
            for (int i = 0; i < entry.getValue().size(); i += 1) {
                alarmPushList.add(entry.getValue().get(i));
            }
            map.put(entry.getKey(), alarmPushList);
        }
        return map;
    }

    /**
     * Starts a subscribe or cancel. It needs a push token, then asks the push config provider for
     * all switches. Only a reply with what 1 goes on to runPushTask; any other reply shows the
     * subscribe or cancel failure.
     */
    private void subscribePush(boolean cancel, String key) {
        channelView.showLoading(R.string.common_msg_wait, false);
        // Without a push token nothing is sent; the view shows the error and leaves the loading
        // state.
        if (AppHelper.getGooglePushToken().equals("")) {
            channelView.showMessageById(R.string.device_settings_push_google_error);
            channelView.showEmpty();
            return;
        }

        // Stored in fields because the handler below reads them when the reply arrives, rather
        // than the arguments.
        subscribeKey = key;
        cancelFlag = cancel;
        ProviderRouter.getPushConfigProvider().queryAllSwitches(new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        AlarmPreferences.setPhoneIdSent(true);
                        runPushTask(cancelFlag, subscribeKey);
                        break;
                    default:
                        channelView.showEmpty();
                        if (cancelFlag) {
                            channelView.showMessageById(R.string.preview_unsubscription_fail);
                        } else {
                            channelView.showMessageById(R.string.preview_subscription_fail);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Chooses the request by device platform: 1 or more uses the cloud enable request, lower
     * values use the device way keyed by an MD5 of the phone id. Both pass 1 for subscribe and -1
     * for cancel, and hand this presenter to the task runner as listener.
     */
    private void runPushTask(boolean cancel, String key) {
        // Because + binds tighter than ?:, the subscribe or cancel suffix is added only to the
        // device-way text.
        LogUtils.log("info", device.getDevPlatform() >= 1 ? "go push cloud alarm way->"
                : "go push device way->" + (cancel ? "去取消订阅" : "去订阅"));

        HashMap<String, LinkedList<Integer>> map = buildPushMap(cancel, key);

        if (device.getDevPlatform() >= 1) {  // 新的方式
            try {
                AlarmEnableSet.RequestData requestData = new AlarmEnableSet.RequestData();
                // Also kept in enableJson so onResult can store it as the device's alarm config
                // after success.
                enableJson = JsonHelper.buildAlarmEnableJson(device, map, 10, requestData);
                taskRunner.enableAlarmChannels(this, cancel ? -1 : 1, requestData, map);
            } catch (Exception e) {
                LogUtils.log("info", e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtils.log("info", "go device way");//旧的方式
            try {
                // Config value 3 of the user provider is upper-cased and hashed; the hash, serial
                // number and device name form the request arguments.
                String phoneId = ProviderRouter.getUserProvider().getConfigValue(3).toUpperCase();
                String md5name = Md5Utils.md5UpperHex(phoneId);
                LogUtils.log("info", "md5name=" + md5name);
                taskRunner.setAlarmTypes(device, this, cancel ? -1 : 1
                        , new String[]{md5name, device.getSN(), device.getDeviceName()}, map);
            } catch (Exception e) {
                e.printStackTrace();
                // On any exception the device way hides loading and shows the failure for the
                // chosen direction.
                channelView.showEmpty();
                channelView.showMessageById(cancel ? R.string.preview_unsubscription_fail : R.string.preview_subscription_fail);
            }
        }

    }

    /**
     * Sets the humanDetect ability for this channel. A reply counts as success only when what is 1
     * and the object is Boolean true. It is then turned into the code 20000 that server results
     * use, so showHumanDetectResult handles both.
     */
    private void setHumanDetectEnabled(final boolean enabled) {

        ProviderRouter.getDeviceGroupApi().
                setChannelAbilityStatus(device.getSN(), String.valueOf(channelIndex), "humanDetect", enabled, new MessageHandler() {
                    @Override
                    public void onMessage(Message msg) {
                        channelView.showEmpty();
                        boolean result = msg.what == 1 && (Boolean) msg.obj;
                        int resultCode = -1;
                        //这里上层统一参数表示成功
                        if (result) {
                            resultCode = 20000;
                            // Only on success does the view's flag for this device change.
                            channelView.setNameWithFlag(device.getSN(), enabled);
                        }
                        showHumanDetectResult(resultCode, enabled);
                    }
                });
    }

    /**
     * 20000 shows the success text for the direction. Any other code, including the -1 used for
     * local failures, goes to updateRange with the failure text and the code.
     */
    private void showHumanDetectResult(int resultCode, boolean enabled) {
        if (resultCode == 20000) {
            if (enabled) {
                channelView.showMessageById(R.string.preview_subscription_success);
            } else {
                channelView.showMessageById(R.string.preview_unsubscription_success);
            }
        } else {
            if (enabled) {
                channelView.updateRange(R.string.preview_subscription_fail, resultCode);
            } else {
                channelView.updateRange(R.string.preview_unsubscription_fail, resultCode);
            }
        }
    }

    /**
     * Adds or removes alarm types in the cached list for this device and channel, then writes it
     * back. It does nothing for a null device or a null or empty list, and a delete with nothing
     * cached returns without writing. Example: cache [VideoMotion] plus [AlarmLocal, VideoMotion]
     * gives [VideoMotion, AlarmLocal].
     */
    private void updateAlarmList(boolean isDelete, List<String> list) {
        //更新缓存
        if (device == null || list == null || list.size() <= 0) {
            return;
        }

        List<String> alarmTypes = AlarmPreferences.getDeviceAlarmTypes(device.getSN(), channelIndex);

        if (!isDelete) {
            if (alarmTypes == null) {
                alarmTypes = new ArrayList<>();
            }
            for (String type : list) {
                if (!alarmTypes.contains(type)) {
                    alarmTypes.add(type);
                }
            }
        } else {
            if (alarmTypes == null) {
                return;
            }
            for (String type : list) {
                if (alarmTypes.contains(type)) {
                    alarmTypes.remove(type);
                }
            }
        }
        AlarmPreferences.setDeviceAlarmTypes(device.getSN(), channelIndex, alarmTypes);
    }
    //endregion

    //region interface implements
    public void checkHumanDetectAlarm(final String deviceSn, final int channelIndex, HashMap<Integer, List<String>> channelAlarmMap) {
        // Looks for the entry whose key equals the channelIndex argument, which shadows the field,
        // and whose types include humanDetect. On the first match it ticks all boxes, records
        // humanDetectChanged and queries the current humanDetect state; the break stops the scan
        // after that match.
        for (Integer key : channelAlarmMap.keySet()) {
            if (key == channelIndex && channelAlarmMap.get(key).contains("humanDetect")) {

                channelView.setAllChecked(true);
                humanDetectChanged = true;
                ProviderRouter.getDeviceGroupApi().getAbilityStatus(deviceSn, String.valueOf(channelIndex), null,
                        Collections.singletonList("humanDetect"), new MessageHandler() {
                            @Override
                            public void onMessage(Message msg) {
                                channelView.showEmpty();
                                if (msg.what == 1) {
                                    SparseArray<HashMap<String, String>> channels = ((AbilityStatusInfo) msg.obj).getChannelArray();
                                    // A missing channel array or channel entry reads as off; only
                                    // the value "on" counts as enabled.
                                    HashMap<String, String> abilities = channels == null ? null : channels.get(channelIndex);
                                    boolean value = abilities != null && "on".equals(abilities.get("humanDetect"));
                                    channelView.setNameWithFlag(deviceSn, value);
                                }
                            }
                        });
                break;
            }
        }

    }

    public Map<String, List<Integer>> loadAlarmMap(Device device, String localAlarm) {
        // Replaces the field, so later subscribe requests are built from this parsed map.
        return alarmMap = taskRunner.parseChannelAlarmTypes(device, localAlarm);
    }

    public void loadChannelAlarm() {
        channelView.showWaiting();
        taskRunner.runChannelAlarmTask(this, device.getSN());
    }

    public void loadAlarmLocalCount() {
        LogUtils.log("info", "get alarmlocal count from device");
        channelView.showWaiting();
        // Runs with this presenter as its AlarmIOStateListener.
        new AlarmIOStateTask(device, this).execute();
    }

    /**
     * The fields are set before subscribePush so the callbacks apply the result to AlarmLocal on
     * this channel.
     */
    public void subscribeAlarmLocal(boolean cancel, int index) {
        channelIndex = index;
        cancelFlag = cancel;
        subscribeKey = "AlarmLocal";
        subscribePush(cancel, "AlarmLocal");
    }
    //endregion

    //region AlarmEnableSetListener
    @Override
    public void onSetResult(int returnResult, int type, HashMap<String, LinkedList<Integer>> map) {
        // On success (20000) it first runs onResult to update the cache and the view. It then
        // sends a device-way cancel (-1) for VideoMotion, AlarmLocal and AlarmIPC with a null
        // listener. A failure shows a message only for type 1 (subscribe) or -1 (cancel).
        try {
            if (returnResult == 20000) {
                LogUtils.log("info", "go save config way -" + map.size());

                onResult(returnResult, type);

                String md5name = Md5Utils.md5UpperHex(ProviderRouter.getUserProvider().getConfigValue(3).toUpperCase());
                HashMap<String, LinkedList<Integer>> tempMap = new HashMap<>();//订阅删除

                // 去掉不用要的项目
                tempMap.put("VideoMotion", null);
                tempMap.put("AlarmLocal", null);
                tempMap.put("AlarmIPC", null);

                this.taskRunner.setAlarmTypes(device, null, -1
                        , new String[]{md5name, device.getSN(), device.getDeviceName()}, tempMap);
            } else {
                channelView.showEmpty();
                if (type == 1) {
                    channelView.updateRange(R.string.preview_subscription_fail, returnResult);
                } else if (type == -1) {
                    channelView.updateRange(R.string.preview_unsubscription_fail, returnResult);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the Result field; empty text or bad JSON leaves -1, which shows the generic
     * read-config failure. 40114 only hides loading, while 20000 shows the confirm dialog and
     * refreshes.
     */
    @Override
    public void onGetResult(String result) {
        int resultCode = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                resultCode = jsonObject.getInt("Result");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (resultCode == 40114) {
            channelView.showEmpty();
        } else if (resultCode == 20000) {
            channelView.showConfirmDialog();
            refreshAfterSetting();
        } else {
            channelView.showEmpty();
            channelView.showMessage(context.getString(R.string.common_msg_get_cfg_failed));
        }
    }
//endregion

    //region subscribe stateListener
    @Override
    public void onSubscribeResult(int result, int subType, HashMap<String, LinkedList<Integer>> map) {
        // On success the index JSON is kept for onResult, and the device config is queried with
        // "1" and the push content JSON for the map, passing subType on. A failure shows the
        // message for subType 1 or -1.
        try {
            if (result == 20000) {
                LogUtils.log("info", "go save config way");
                indexJson = JsonHelper.buildIndexJson(map);
                taskRunner.queryDeviceConfig(this, new String[]
                        {"1", JsonHelper.buildPushContentJson(map, device.getSN())}, subType);
            } else {
                channelView.showEmpty();
                if (subType == 1) {
                    channelView.updateRange(R.string.preview_subscription_fail, result);
                } else if (subType == -1) {
                    channelView.updateRange(R.string.preview_unsubscription_fail, result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateResult(boolean openAlarm, int channel) {
        channelView.setEnabledAt(openAlarm, channel);
    }

    /**
     * Final step of a subscribe (isDelete 1) or a cancel (-1) for subscribeKey. On 20000 it
     * updates the cached types, keeps the human-detect switch in step with motion detection, saves
     * the config JSON and updates the item. Any other result shows the failure for the direction.
     */
    @Override
    public void onResult(int result, int isDelete) {
        LogUtils.log("info", "alarmServer set config Result:" + result);
        if (result == 20000) {
            List<String> alarm = new ArrayList<>();
            alarm.add(subscribeKey);
            if (isDelete == 1) {
                updateAlarmList(false, alarm);
                if (subscribeKey.equals("VideoMotion")) {        //人形开关设置跟动检是联动的
                    if (humanDetectChanged || AlarmPreferences.hasHumanDetect(device.getSN(), channelIndex)) {
                        channelView.setAllChecked(true);
                    }
                }
                channelView.showMessageById(R.string.preview_subscription_success);
            } else if (isDelete == -1) {
                updateAlarmList(true, alarm);
                if (subscribeKey.equals("VideoMotion")) {
                    //动检关闭后，人形开关也要关闭
                    if (humanDetectChanged || AlarmPreferences.hasHumanDetect(device.getSN(), channelIndex)) {
                        // This sends a server request of its own, whose reply shows its own
                        // success or failure message.
                        setHumanDetectEnabled(false);
                        channelView.setAllChecked(false);
                    }
                }
                channelView.showMessageById(R.string.preview_unsubscription_success);
            }

            // Platform 0 saves the index JSON and any other value saves the cloud request JSON; a
            // null value leaves the saved config unchanged.
            if (device.getDevPlatform() == 0) {     //老设备
                if (indexJson != null) {
                    AlarmPreferences.setDeviceAlarmConfig(device.getSN(), indexJson);
                }
            } else {
                if (enableJson != null) {
                    AlarmPreferences.setDeviceAlarmConfig(device.getSN(), enableJson);
                }
            }
            channelView.showItem(subscribeKey, channelIndex, cancelFlag);

        } else {
            channelView.showEmpty();
            if (isDelete == 1) {
                channelView.showMessageById(R.string.preview_subscription_fail);
            } else if (isDelete == -1) {
                channelView.showMessageById(R.string.preview_unsubscription_fail);
            }
        }
    }
//endregion

    //region OnClickListener
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // super.onClick runs first and tracking runs last. A selected motion switch is taken as
        // on, so clicking it cancels. Human detection and PIR go straight to ability-status calls
        // instead of push subscription. PIR is set for the whole device but cached per channel,
        // and its result reuses showHumanDetectResult's messages.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.title_left) {
            ((Activity) context).finish();
        } else if (id == R.id.device_settings_alarm_message_motion_detecion) {
            subscribeKey = "VideoMotion";
            cancelFlag = v.isSelected();
            subscribePush(v.isSelected(), "VideoMotion");
        } else if (id == R.id.device_settings_alarm_message_humanoid_alarm) {
            subscribeKey = "humanDetect";
            cancelFlag = v.isSelected();
            channelView.showLoading(R.string.common_msg_wait, false);
            setHumanDetectEnabled(!cancelFlag);
        } else if (id == R.id.device_settings_alarm_message_pir) {
            final boolean enable = !v.isSelected();
            channelView.showWaiting();
            ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(device.getSN(), "alarmPIR", enable, new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    channelView.showEmpty();
                    boolean result = msg.what == 1 && (Boolean) msg.obj;
                    int resultCode = -1;
                    //这里上层统一参数表示成功
                    if (result) {
                        resultCode = 20000;
                        channelView.setSwitchEnabled(enable);
                        AlarmPreferences.setPir(device.getSN(), channelIndex, enable);
                    }
                    showHumanDetectResult(resultCode, enable);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //endregion

    public void refreshAfterSetting() {
        // With skipQuery, only loading is hidden. Otherwise the list refreshes when AlarmLocal is
        // cached for the device, and the local alarm state is reloaded either way.
        if (skipQuery) {
            channelView.showEmpty();
        } else {
            if (AlarmPreferences.hasAlarmLocal(device.getSN())) {
                channelView.refreshList();
            }
            loadAlarmLocalCount();
        }
    }

}
