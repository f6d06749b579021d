/*
 * Builds the data for one settings row, a SettingItemBuilder, that describes a whole device, one
 * channel of a device, or an accessory (DHAp). Each constructor first calls init, then fills in
 * title, icon, read-only state and an extras bundle, and sets DeviceBaseInfoActivity as the target
 * with request code 206. It then starts async loads through DeviceManagerModel for sharer, cloud
 * storage or upgrade info. Each load has its own MessageHandler that updates the builder only when
 * msg.what is 1 and the shared released flag is still false. The presenter stays registered on
 * EventBus so a MODIFY_DEVICE_INFO event can retitle the row, and release() must be called to
 * unregister and tear down the handlers and the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.p_deviceinfo.DeviceBaseInfoActivity;
import com.mm.android.devicemodule.devicemanager.p_setting.builder.SettingItemBuilder;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.ChannelRequest;
import com.mm.android.mobilecommon.entity.CloudStorageInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.HumanAlarmStrategyInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingPresenter {

    private Context context;

    private SettingItemBuilder view;

    private DeviceManagerModel model;

    private String deviceId;

    private MessageHandler shareHandler;

    /**
     * Set by release() and checked first in every handler, so a reply that arrives after teardown
     * leaves the builder untouched.
     */
    private boolean released;

    private MessageHandler cloudHandler;

    private MessageHandler aiHandler;

    private MessageHandler upgradeHandler;

    public DeviceSettingPresenter(Context context, DHDevice device) {
        // On null input init never runs, so view and model stay null and getView() returns null.
        if (device == null || context == null) {
            return;
        }
        init(context, device.getDeviceId());

        view.setTitle(device.getName());
        view.setReadOnly(device.isOffline());
        // A multi-channel device that is not a base station gets the NVR icon. Other devices try
        // gateway, doorbell, chime and hub in that order, and the first match wins; if none
        // matches, no icon is set here.
        if (DeviceChecks.isMultiChannelExcludingBase(device)) {
            view.setIconRes(R.drawable.devicedetail_icon_default_nvr);
        } else {
            if (DeviceCapabilityHelper.isGatewayWithoutChannels(device)) {
                view.setIconRes(R.drawable.devicedetail_icon_defaultdevice_gateway);
            } else if (DeviceChecks.isDoorbellDevice(device)) {
                view.setIconRes(R.drawable.devicedetail_icon_defaultdevice_doorbell);
            } else if (DeviceChecks.isChimeCatalog(device)) {
                view.setIconRes(R.drawable.devicedetail_icon_defaultdevice_chime);
            } else if (DeviceChecks.isBaseStation(device)) {
                view.setIconRes(R.drawable.devicedetail_icon_defaultdevice_hub);
            }
        }
        view.setLabel(device.getHDImage());

        // A shared device shows who shared it instead of upgrade state, so setChecked is never
        // called on that path.
        if (DeviceChecks.isSharedDevice(device)) {
            loadSharer(device.getDeviceId());
        } else {
            // The status is compared case-insensitively, and while it is "upgrade" the checked
            // (upgrade-available) flag is left unset.
            if (!"upgrade".equalsIgnoreCase(device.getStatus())) {
                DeviceCapabilityHelper.normalizeVersion(device.getVersion());
                view.setChecked(device.isCanBeUpgrade());
            }
        }

        // The extras carry the device id and DATA_TYPE "DATA_DEVICE", so the detail activity knows
        // which kind of entity it is showing.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device.getDeviceId());
        bundle.putString("DATA_TYPE", "DATA_DEVICE");
        view.setExtras(bundle);
        view.setTargetClass(DeviceBaseInfoActivity.class);
        // 206 becomes the request code when onSettingClick starts the activity for result.
        view.setCategoryId(206);
    }

    public DeviceSettingPresenter(Context context, DHChannel channel) {
        if (channel == null || context == null) {
            return;
        }
        // The owning device is looked up through ProviderRouter; if it can't be found, the
        // constructor returns before init and the builder stays null.
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (device == null) {
            return;
        }
        init(context, device.getDeviceId());

        // A single-channel device shows the device image and the device name. A multi-channel
        // device shows the channel name ("" when the channel has none) and hides the row via
        // setVisible(false).
        if (!DeviceChecks.isMultiChannelDevice(device)) {
            view.setLabel(device.getHDImage());
        }
        String channelName = "";
        if (!TextUtils.isEmpty(channel.getChannelName())) {
            channelName = channel.getChannelName();
        }
        view.setTitle(!DeviceChecks.isMultiChannelDevice(device) ? device.getName() : channelName);
        view.setReadOnly(DeviceChecks.isOfflineDeviceOrChannel(device, channel));
        Bundle bundle = new Bundle();
        if (DeviceChecks.isMultiChannelDevice(device)) {
            view.setVisible(false);
        }
        if (DeviceChecks.isSharedDevice(device)) {
            loadSharer(device.getDeviceId());
        } else {
            // A channel whose VAS type is imouProtect shows its name icon as the tip with badge 0,
            // or badge -1 when there is no icon. Its count is reset to -1, so no cloud badge is
            // loaded for it.
            if (channel.getVasRights() != null && channel.getVasRights().getSupportVasType() != null && channel.getVasRights().getSupportVasType().equals(VasRight.VasType.imouProtect.name())) {
                if (!TextUtils.isEmpty(channel.getVasRights().getChannelNameIcon())) {
                    view.setTip(channel.getVasRights().getChannelNameIcon());
                    view.setBadgeRes(0);
                } else {
                    view.setBadgeRes(-1);
                }
                view.setCount(-1);
            } else {
                // Cloud storage is queried only when the channel has the CloudStorage ability, the
                // user is a cloud account and the OEM config enables cloud storage; all three must
                // hold.
                boolean needLoadCloud = channel.hasAbilityInDevice("CloudStorage") && ProviderRouter.getUserProvider().isCloudAccount() && FunctionConfigProvider.getInstance().isCloudStorageEnable();
                if (needLoadCloud) {
                    loadCloudStorage(channel);
                }
                view.setBadgeRes(-1);
            }

            // The AI strategy handler is prepared only for channels with the TimingGraphics
            // ability and when the OEM config enables AI service.
            boolean needLoadAiStrategy = channel.hasAbilityInDevice("TimingGraphics") && FunctionConfigProvider.getInstance().isAiServiceEnable();
            if (needLoadAiStrategy) {
                watchAiStrategy(channel);
            }

            if (DeviceChecks.isMultiChannelDevice(device)) {
                if (DeviceChecks.isBaseStation(device)) {
                    // On a base station the hint shows "--" until the reply arrives.
                    view.setHint("--");
                    upgradeHandler = new MessageHandler() {
                        @Override
                        public void onMessage(Message msg) {
                            if (released) {
                                return;
                            }
                            if (msg.what == 1) {
                                UpgradeInfo info = (UpgradeInfo) msg.obj;
                                if (info == null) {
                                    return;
                                }
                                view.setChecked(info.isCanBeUpgrade());
                                // The extras are only attached at the end of the constructor, so
                                // this null check guards a reply that arrives before that. The
                                // version fields are written into the same bundle that
                                // onSettingClick later passes to the detail activity.
                                if (view.getExtras() != null) {
                                    view.getExtras().putString("DEVICE_VERSION", info.getCurrentVersion());
                                    view.getExtras().putBoolean("IS_NEW_DEVICE_VERSION", info.isCanBeUpgrade());
                                }
                            }
                        }
                    };
                    // The channel code and upgradeHandler go to model.clearAlarms, and a what-1
                    // reply carries an UpgradeInfo.
                    model.clearAlarms(channel.getChannelCode(), upgradeHandler);
                }
            } else {
                if (!"upgrade".equalsIgnoreCase(device.getStatus())) {
                    DeviceCapabilityHelper.normalizeVersion(device.getVersion());
                    view.setChecked(device.isCanBeUpgrade());
                }
            }
        }
        // The bundle was created earlier but is filled only here, after all branches, with device
        // id, channel id and DATA_TYPE "DATA_CHANNEL".
        bundle.putString("device_id", device.getDeviceId());
        bundle.putString("channel_id", channel.getChannelId());
        bundle.putString("DATA_TYPE", "DATA_CHANNEL");
        view.setExtras(bundle);
        view.setTargetClass(DeviceBaseInfoActivity.class);
        view.setCategoryId(206);
    }

    public DeviceSettingPresenter(Context context, DHAp ap) {
        if (ap == null || context == null) {
            return;
        }
        init(context, ap.getDeviceId());

        view.setIconRes(R.drawable.devicedetail_icon_defaultdevice_accessories);
        view.setLabel(ap.getApImageURI());
        // The title falls back to the accessory id when the accessory name is empty.
        view.setTitle(!TextUtils.isEmpty(ap.getApName()) ? ap.getApName() : ap.getApId());
        view.setReadOnly(DeviceChecks.isApOffline(ap));
        view.setVisible(false);
        // Whether the accessory counts as shared is decided by its parent DHDevice.
        if (DeviceChecks.isSharedDevice(ap.getDhDevice())) {
            loadSharer(ap.getDeviceId());
        } else {
            if (!TextUtils.isEmpty(DeviceCapabilityHelper.normalizeVersion(ap.getApVersion()))) {
                DeviceCapabilityHelper.normalizeVersion(ap.getApVersion());
            }
            view.setChecked(ap.isCanBeUpgrade());
        }

        Bundle bundle = new Bundle();
        // deviceId here is the field that init set from ap.getDeviceId().
        bundle.putString("device_id", deviceId);
        bundle.putString("ap_id", ap.getApId());
        bundle.putString("DATA_TYPE", "DATA_AP");
        view.setExtras(bundle);
        view.setTargetClass(DeviceBaseInfoActivity.class);
        view.setCategoryId(206);
    }

    /**
     * The reply is read as a HumanAlarmStrategyInfo, and a badge is set only when its status
     * equals "using", ignoring case. An empty end time leaves endTime at 0 before isExpiringSoon
     * picks between the "_d" and "_n" AI label drawables.
     */
    private void watchAiStrategy(final DHChannel channel) {
        aiHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (released) {
                    return;
                }
                if (msg.what == 1) {
                    HumanAlarmStrategyInfo info = (HumanAlarmStrategyInfo) msg.obj;
                    if (info != null && DHChannel.HumanStrategyStatus.using.name().equalsIgnoreCase(info.getCurrentStrategyStatus())) {
                        long endTime = 0;
                        if (!TextUtils.isEmpty(info.getEndTime())) {
                            // The end time is parsed as a UTC-style stamp such as 20240131T235959Z
                            // with the given pattern.
                            endTime = DateUtils.parseWithZoneOffset(info.getEndTime(), "yyyyMMdd'T'HHmmss'Z'");
                        }
                        if (DeviceChecks.isExpiringSoon(endTime)) {
                            view.setCount(R.drawable.dsetting_label_device_ai_d);
                        } else {
                            view.setCount(R.drawable.dsetting_label_device_ai_n);
                        }
                    }
                }
            }
        };

    }

    /**
     * The request holds exactly one ChannelBean for this channel, so the reply is expected to
     * describe this channel. The handler still matches device id and channel id case-insensitively
     * before using an entry.
     */
    private void loadCloudStorage(final DHChannel channel) {
        ChannelRequest request = new ChannelRequest();
        List<ChannelRequest.ChannelBean> channels = new ArrayList<>();
        ChannelRequest.ChannelBean bean = new ChannelRequest.ChannelBean();
        bean.setChannelId(channel.getChannelId());
        bean.setDeviceId(channel.getDeviceId());
        channels.add(bean);
        request.setChannels(channels);
        cloudHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (released) {
                    return;
                }
                if (msg.what == 1) {
                    List<CloudStorageInfo> infos = (List<CloudStorageInfo>) msg.obj;
                    if (infos == null || infos.isEmpty()) {
                        return;
                    }
                    // only the first entry for this channel is considered
                    for (CloudStorageInfo info : infos) {
                        if (info.getDeviceId().equalsIgnoreCase(channel.getDeviceId()) && info.getChannelId().equalsIgnoreCase(channel.getChannelId())) {
                            // Only status 1 sets a badge: the "_d" cloud label when the expiry is
                            // soon, otherwise the "_n" label. Any other status leaves the count
                            // unchanged.
                            if (info.getStatus() == 1) {
                                if (DeviceChecks.isExpiringSoon(info.getExpireTime())) {
                                    view.setCount(R.drawable.dsetting_label_device_cloud_d);
                                    return;
                                }
                                view.setCount(R.drawable.dsetting_label_device_cloud_n);
                            }
                            return;
                        }
                    }
                }
            }
        };
        model.addChannel(request, cloudHandler);
    }

    private void loadSharer(String deviceId) {
        // Placeholders are set at once so the row shows "--" and an empty description until the
        // sharer reply arrives.
        view.setHint("--");
        view.setDescription("");

        shareHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // context is checked as well because the hint is formatted from its resources.
                if (released || context == null) {
                    return;
                }
                if (msg.what == 1) {
                    ShareFriendInfo info = (ShareFriendInfo) msg.obj;
                    if (info == null) {
                        return;
                    }
                    // The description takes the sharer's user icon value, or "" when that is null.
                    // The hint is the shared_by_xx string formatted with the nickname in the
                    // configuration locale.
                    view.setDescription(info.getUserIcon() == null ? "" : info.getUserIcon());
                    String hint = String.format(context.getResources().getConfiguration().locale, context.getString(R.string.shared_by_xx), info.getNickName());
                    view.setHint(hint);
                }
            }
        };
        model.getShareFriends(deviceId, shareHandler);
    }

    /**
     * Shared setup for all three constructors: stores context and device id, creates a fresh
     * builder and model, and registers on EventBus.
     */
    private void init(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;

        view = new SettingItemBuilder();
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        model = new DeviceManagerModel();
    }

    public SettingItemBuilder getView() {
        return view;
    }

    /**
     * The View parameter is ignored; this.view is the row builder. Nothing happens when no target
     * class is set.
     */
    public void onSettingClick(View view) {
        if (this.view == null || context == null) {
            return;
        }
        if (this.view.getTargetClass() != null) {
            Intent intent = new Intent(context, this.view.getTargetClass());
            if (this.view.getExtras() != null) {
                intent.putExtras(this.view.getExtras());
            }
            // An Activity context starts the target for result, with the category id (206) as the
            // request code; any other context uses a plain startActivity and no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, this.view.getCategoryId());
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Sets released first so any callback already queued does nothing. Each handler is cancelled,
     * its pending messages are dropped and it is nulled. This method also unregisters from the
     * EventBus.
     */
    public void release() {
        released = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (upgradeHandler != null) {
            upgradeHandler.cancel();

            upgradeHandler.removeCallbacksAndMessages(null);
            upgradeHandler = null;
        }
        if (shareHandler != null) {
            shareHandler.cancel();
            shareHandler.removeCallbacksAndMessages(null);

            shareHandler = null;
        }
        if (cloudHandler != null) {
            cloudHandler.cancel();
            cloudHandler.removeCallbacksAndMessages(null);

            cloudHandler = null;
        }
        if (aiHandler != null) {
            aiHandler.cancel();
            aiHandler.removeCallbacksAndMessages(null);

            aiHandler = null;
        }

        // The model is released after the handlers, so its teardown cannot deliver to a live
        // handler.
        if (model != null) {
            model.release();

            model = null;
        }
    }

    /**
     * Delivered on the main thread, so builder updates here don't race the MessageHandler
     * callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent event) {
        // Only PayloadEvent carries the extras bundle, so every other StringEvent is ignored.
        if (!(event instanceof PayloadEvent)) {
            return;
        }
        if ("MODIFY_DEVICE_INFO".equalsIgnoreCase(event.getMessage())) {
            Bundle bundle = ((PayloadEvent) event).getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.containsKey("DEVICE_NAME")) {
                String deviceName = bundle.getString("DEVICE_NAME");
                view.setTitle(deviceName);
            }
            // The channel name is applied only when the device with this deviceId is
            // multi-channel, the same rule the channel constructor uses for the title. When both
            // keys are present, the channel name wins because it is set last.
            if (bundle.containsKey("CHANNEL_NAME")) {
                if (DeviceChecks.isMultiChannelDevice(ProviderRouter.getDeviceManagerApi().getDevice(deviceId))) {
                    String channelName = bundle.getString("CHANNEL_NAME");
                    view.setTitle(channelName);
                }
            }
        }
    }
}
