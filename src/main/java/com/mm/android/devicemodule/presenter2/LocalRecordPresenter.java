/*
 * Drives a local-storage settings screen for one device channel. onNewIntent resolves the device
 * and channel from the intent ids through ProviderRouter and enables view parts according to the
 * device's abilities. It also builds lists of device-level and channel-level ability names and,
 * when either list has an entry, queries their on/off state. On single-channel devices with
 * LocalRecord it also offers a main/extra1 stream choice and loads the current stream. Switch
 * changes go through updateChannelName (channel level) or setChannelStatus (device level), both
 * answered by abilityCallback, while selectChannel saves a stream choice. The handlers return
 * early while the view is inactive, and onDestroy cancels them and releases the model.
 */
package com.mm.android.devicemodule.presenter2;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$RecordStreamType;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.p_localstorage.LocalStoragePeriodListActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelListView2;
import com.mm.android.devicemodule.devicemanager.constract.StreamSettingView;

import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalRecordPresenter<T extends StreamSettingView> extends BasePresenter2<T> implements ChannelListView2 {

    protected DeviceManagerModel2 model;
    protected DHChannel channel;
    protected String deviceId;
    protected DHDevice device;
    /**
     * Name of the ability last changed through updateChannelName or setChannelStatus.
     * abilityCallback reads it, together with abilityEnabled, to decide which view switch to
     * confirm or revert.
     */
    protected String ability;
    private boolean abilityEnabled;
    /**
     * Current record stream name as last loaded or saved. It stays empty until a load or save
     * succeeds, and clearSelection then reloads it instead of selecting an index.
     */
    private String streamType;
    /**
     * Built only in onNewIntent for single-channel devices with LocalRecord, so index 0 is main
     * and index 1 is extra1. Otherwise it stays null and selectChannel ignores every index.
     */
    private ArrayList<String> streamTypes;

    /**
     * Created anew on each queryAbilityStatus call, so only the latest query's handler is held and
     * cancelled in onDestroy.
     */
    MessageHandler abilityStatusCallback;

    /**
     * Handles the getVideoConfig reply, where msg.obj holds the stream name. An empty name or a
     * failure code shows the "get info failed" text in place of a stream label.
     */
    MessageHandler streamTypeCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }

            // setStreamEnabled receives the hasSeniorConfigureChannel result on every active
            // reply, whether it succeeded or not.
            boolean busy = DeviceChecks.hasSeniorConfigureChannel(channel);
            viewRef.get().setStreamEnabled(busy);
            if (msg.what == 1) {
                streamType = (String) msg.obj;
                if (!TextUtils.isEmpty(streamType)) {
                    viewRef.get().setStreamType(getStreamTypeName(streamType));
                } else {
                    viewRef.get().setStreamType(viewRef.get().getHostContext().getString(R.string.mobile_common_get_info_failed));
                }
            } else {
                viewRef.get().setStreamType(viewRef.get().getHostContext().getString(R.string.mobile_common_get_info_failed));
            }

        }

        @Override
        protected void onViewReady() {
            viewRef.get().setStreamRecording(false);
        }

        @Override
        public void onViewDetached() {
            viewRef.get().setStreamRecording(true);
        }
    };

    /**
     * Reply to an ability switch change. On success with a true result, the switch matching
     * ability is set to abilityEnabled. On a failure code it is set to the opposite value, which
     * puts the view back; for example, turning localStorageEnable on and getting an error calls
     * setStreamVisible(false). A success code with a false result changes nothing and shows no
     * message.
     */
    MessageHandler abilityCallback = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }

            if (msg.what == 1) {
                // The success reply must carry a non-null Boolean, because obj is unboxed
                // directly.
                boolean result = (boolean) msg.obj;
                if (result) {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);

                    if (DHDevice.AbilitysSwitch.localStorageEnable.name().equalsIgnoreCase(ability)) {
                        viewRef.get().setStreamVisible(abilityEnabled);

                    } else if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(ability)) {
                        viewRef.get().setStreamMuted(abilityEnabled);
                    }
                }
            } else {
                if (DHDevice.AbilitysSwitch.localStorageEnable.name().equalsIgnoreCase(ability)) {
                    viewRef.get().setStreamVisible(!abilityEnabled);

                } else if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(ability)) {
                    viewRef.get().setStreamMuted(!abilityEnabled);
                }
                viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
            }

        }

        @Override
        protected void onViewReady() {
            viewRef.get().setStreamState(ability, false);

        }

        @Override
        public void onViewDetached() {
            viewRef.get().setStreamState(ability, true);
        }
    };

    public LocalRecordPresenter(T view) {
        super(view);
        model = new DeviceManagerModel();
    }

    /**
     * Asks the device group API for the on/off state of the given ability names. Each value equal
     * to "on" (any case) turns its switch on, and any other value turns it off. Device-level
     * localRecord drives setStreamMuted and localStorageEnable drives setStreamVisible. The
     * channel-level localRecord entry is applied after the device map, so it wins when both are
     * present.
     */
    private void queryAbilityStatus(List<String> deviceAbilities, List<String> channelAbilities) {
        abilityStatusCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (msg.what == 1) {
                    AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                    if (abilityStatusInfo != null) {
                        if (abilityStatusInfo.getDeviceMap() != null) {
                            HashMap<String, String> deviceMap = abilityStatusInfo.getDeviceMap();
                            if (deviceMap != null) {
                                for (String ability : deviceMap.keySet()) {
                                    if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(ability)) {
                                        viewRef.get().setStreamMuted("on".equalsIgnoreCase(deviceMap.get(ability)));

                                    }
                                    if (DHDevice.AbilitysSwitch.localStorageEnable.name().equalsIgnoreCase(ability)) {
                                        viewRef.get().setStreamVisible("on".equalsIgnoreCase(deviceMap.get(ability)));

                                    }
                                    if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(ability)) {
                                        viewRef.get().setStreamMuted("on".equalsIgnoreCase(deviceMap.get(ability)));
                                    }
                                }
                            }
                        }

                        if (abilityStatusInfo.getChannelArray() != null) {
                            // The channel array is looked up by the numeric channel id, for
                            // example channel "2" reads entry 2, so channelId must parse as an
                            // integer.
                            HashMap<String, String> channelMap = abilityStatusInfo.getChannelArray().get(Integer.valueOf(channel.getChannelId()).intValue());
                            if (channelMap != null) {
                                for (String ability : channelMap.keySet()) {
                                    if (DHDevice.AbilitysSwitch.localRecord.name().equalsIgnoreCase(ability)) {
                                        viewRef.get().setStreamMuted("on".equalsIgnoreCase(channelMap.get(ability)));

                                    }
                                }
                            }
                        }


                    }
                } else {
                    // A failed query shows the load-failed text through setStreamQuality.
                    viewRef.get().setStreamQuality(R.string.device_manager_load_failed);
                }

            }

            @Override
            protected void onViewReady() {
                viewRef.get().setStreamPaused(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setStreamPaused(true);
            }
        };
        ProviderRouter.getDeviceGroupApi().getAbilityStatus(deviceId, channel.getChannelId(), deviceAbilities, channelAbilities, abilityStatusCallback);
    }

    /**
     * Only extra1 (any case) maps to the sub-stream label. Any other value, including an empty
     * one, gets the main-stream label.
     */
    private String getStreamTypeName(String stream) {
        if (!TextUtils.isEmpty(stream) && InterfaceConstant$RecordStreamType.extra1.name().equalsIgnoreCase(stream)) {
            return viewRef.get().getHostContext().getString(R.string.device_manager_sub_stream);
        } else {
            return viewRef.get().getHostContext().getString(R.string.device_manager_main_stream);
        }
    }

    private void loadStreamType() {
        model.getVideoConfig(deviceId, channel.getChannelId(), streamTypeCallback);
    }

    /**
     * Returns the channel resolved in onNewIntent, or null before that has run.
     */
    @Override
    public DHChannel getSelectedChannel() {
        return channel;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each early return here and below skips all view setup and starts no query.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        deviceId = intent.getStringExtra("device_id");
        String channelId = intent.getStringExtra("channel_id");

        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
            return;
        }

        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        if ((device == null) || (channel == null)) {
            return;
        }

        // resetStream runs only for channels that fail hasSeniorConfigureChannel.
        if (!DeviceChecks.hasSeniorConfigureChannel(channel)) {
            viewRef.get().resetStream();
        }

        List<String> deviceAbilityList = new ArrayList<>();
        List<String> channelAbilityList = new ArrayList<>();

        //判断是否有本地存储权限
        if (device.hasAbility("LocalStorageEnable")) {
            viewRef.get().setStreamAudio(true);
            deviceAbilityList.add(DHDevice.AbilitysSwitch.localStorageEnable.name());
        } else {
            viewRef.get().setStreamAudio(false);
        }

        //判断是否有本地录像権限
        if (device.hasAbility("LocalRecord") || channel.hasAbilityInDevice("ChnLocalStorage")) {
            // With ChnLocalStorage on a multi-channel device, localRecord is queried per channel.
            // Otherwise, including on a single-channel device, it is queried at device level. For
            // example, a 4-channel device with ChnLocalStorage puts localRecord in
            // channelAbilityList.
            if (channel.hasAbilityInDevice("ChnLocalStorage") && (device.getChannelNum() > 1)) {
                channelAbilityList.add(DHDevice.AbilitysSwitch.localRecord.name());
            } else {
                deviceAbilityList.add(DHDevice.AbilitysSwitch.localRecord.name());
            }
            viewRef.get().setStreamTalking(true);
        } else {
            viewRef.get().setStreamTalking(false);
        }

        //获取能力状态
        if (deviceAbilityList.size() > 0 || channelAbilityList.size() > 0) {
            queryAbilityStatus(deviceAbilityList, channelAbilityList);
        }

        //判断是否为多码流
        if (device.getChannelNum() == 1 && device.hasAbility("LocalRecord")) {

            streamTypes = new ArrayList<>();
            streamTypes.add(InterfaceConstant$RecordStreamType.main.name());
            streamTypes.add(InterfaceConstant$RecordStreamType.extra1.name());
            viewRef.get().setStreamFullScreen(true);

            model.getVideoConfig(deviceId, channel.getChannelId(), streamTypeCallback);
        } else {
            viewRef.get().setStreamFullScreen(false);
        }
    }


    @Override
    public void onDestroy() {
        if (abilityStatusCallback != null) {
            abilityStatusCallback.cancel();
            abilityStatusCallback = null;
        }

        if (abilityCallback != null) {
            abilityCallback.cancel();
            abilityCallback = null;
        }

        if (model != null) {
            model.release();
            model = null;
        }

        if (streamTypeCallback != null) {
            streamTypeCallback.cancel();
            streamTypeCallback = null;
        }
    }

    /**
     * The parameters are an ability name and its new on/off state, sent as a channel-level ability
     * change. Both are recorded first so abilityCallback can confirm or revert the right switch.
     */
    @Override
    public void updateChannelName(String channelName, boolean add) {
        this.ability = channelName;
        this.abilityEnabled = add;
        ProviderRouter.getDeviceGroupApi().setChannelAbilityStatus(deviceId, channel.getChannelId(), channelName, add, abilityCallback);
    }

    /**
     * Device-level counterpart of updateChannelName: the same bookkeeping, sent through
     * setDeviceAbilityStatus without the channel id.
     */
    @Override
    public void setChannelStatus(String channelName, boolean bChecker) {
        this.ability = channelName;
        this.abilityEnabled = bChecker;
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, channelName, bChecker, abilityCallback);
    }

    /**
     * Returns the stream type names, or null when the stream choice was not offered.
     */
    @Override
    public ArrayList<String> getChannelNames() {
        return streamTypes;
    }

    /**
     * Saves the stream chosen by list index, passing the stream name to the model's
     * setDeviceAlias. Out-of-range indexes, or a null list, are ignored without a message. On a
     * true result the new name becomes streamType and is shown. On a false result or a failure
     * code, the previous streamType label is shown again, and error code 3067 gets its own
     * message.
     */
    @Override
    public void selectChannel(final int which) {
        if (which < 0 || streamTypes == null || streamTypes.size() <= which) return;
        final String streamName = streamTypes.get(which);
        if (TextUtils.isEmpty(streamName)) return;
        model.setDeviceAlias(deviceId, channel.getChannelId(), streamName, new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    if (((Boolean) message.obj).booleanValue()) {
                        viewRef.get().hideStreamLoading();
                        streamType = streamName;
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        viewRef.get().setStreamType(getStreamTypeName(streamType));
                        return;
                    }
                    if (!TextUtils.isEmpty(streamType)) {
                        viewRef.get().setStreamType(getStreamTypeName(streamType));
                    }
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    return;
                }
                if (!TextUtils.isEmpty(streamType)) {
                    viewRef.get().setStreamType(getStreamTypeName(streamType));
                }
                if (message.arg1 == 3067) {
                    viewRef.get().showMessage(R.string.mobile_common_device_not_support_record_streamset);
                } else {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        });
    }

    /**
     * Pushes the index of the current stream to the view: extra1 gives 1 and anything else gives
     * 0, matching the streamTypes order. With no stream loaded yet, it requests the config again
     * and selects nothing.
     */
    @Override
    public void clearSelection() {
        if (TextUtils.isEmpty(streamType)) {
            loadStreamType();
            return;
        }
        int defaultSelect;
        if (InterfaceConstant$RecordStreamType.extra1.name().equalsIgnoreCase(streamType))
            defaultSelect = 1;
        else
            defaultSelect = 0;
        viewRef.get().setStreamIndex(defaultSelect);
    }


    @Override
    public void showChannelEmpty() {
        // The flag passed is true when the channel does not pass hasSeniorConfigureChannel.
        // The plan screen is opened with the extras its startPeriodList gives it.
        Activity activity = (Activity) viewRef.get().getHostContext();
        Intent intent = new Intent(activity, LocalStoragePeriodListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("channel_id", channel.getChannelId());
        intent.putExtra("IS_DISABLE_PERIOD_SETTING", !DeviceChecks.hasSeniorConfigureChannel(channel));
        // The host activity receives the result under request code 0xCC.
        activity.startActivityForResult(intent, 0xCC);
    }
}
