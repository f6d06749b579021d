/*
 * Runs a device channel's settings screen. It restores the device and channel from saved state,
 * answers capability questions from the cached device, the model's channel list and app feature
 * flags, and sends channel state and refresh requests through the device group API. Each request
 * first shows a loading indicator and passes a view-bound handler. That handler hides the
 * indicator, reports success or an error, and on success reloads the main info through
 * setMainInfo. In this class the channel field is assigned only in restoreMainState and
 * reloadChannel, and reloadChannel needs it already set, so restoreMainState has to run before the
 * methods that read channel.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceInfoView;
import com.mm.android.devicemodule.devicemanager.constract.IChannelSettingsPresenter;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

@SuppressLint("HandlerLeak")
public class ChannelSettingsPresenter2<T extends DeviceInfoView, F extends DeviceManagerModel2>
        extends DeviceAddPresenter<T, F>
        implements IChannelSettingsPresenter {
    /**
     * Handlers for the latest batch, single and refresh request. Each new request replaces its
     * field, and onDestroy cancels whichever are still set.
     */
    MessageHandler batchSetCallback;
    MessageHandler singleSetCallback;
    MessageHandler refreshCallback;

    /**
     * The channel being configured. It is null until restoreMainState finds it in the model, and
     * reloadChannel only refreshes it once it is set.
     */
    protected DHChannel channel;

    /**
     * Used for multi-channel devices. It sets the policy on this one channel, so on success the
     * main info is reloaded for deviceId plus channelId. The channel id is parsed with
     * Integer.valueOf, which throws NumberFormatException for a non-numeric id, and channel must
     * be non-null.
     */
    private void setChannelStateBatch(final boolean setEnabled, final boolean sendCmd) {
        batchSetCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // A what of 1 means the call returned, and obj then holds a Boolean. A false
                // result leaves the screen unchanged with no message. Any other what is a failure
                // whose error code in arg1 is mapped to a string resource.
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        setMainInfo(deviceId, channelId);
                    }
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            // Both callbacks hide the loading shown before the request, so the indicator is
            // cleared on either path.
            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        viewRef.get().showLoading4();
        ProviderRouter.getDeviceGroupApi().setChannelPolicy(deviceId, Integer.valueOf(channel.getChannelId()), setEnabled, sendCmd, batchSetCallback);
    }

    /**
     * Used for single-channel devices. The flags are set for the whole device with no channel id,
     * so the reload on success passes an empty channel id.
     */
    private void setChannelStateSingle(final boolean setEnabled, final boolean sendCmd) {
        singleSetCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        setMainInfo(deviceId, "");
                    }
                } else {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        viewRef.get().showLoading4();
        ProviderRouter.getDeviceGroupApi().setChannelFlags(deviceId, setEnabled, sendCmd, singleSetCallback);
    }

    public ChannelSettingsPresenter2(T view) {
        super(view);
    }

    /**
     * Returns what DeviceChecks.isOfflineDeviceOrChannel reports for the cached device and this
     * channel. The device lookup result is passed on as is, even when null.
     */
    @Override
    public boolean isMainEnabled() {
        DHDevice entity = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        return DeviceChecks.isOfflineDeviceOrChannel(entity, channel);
    }

    @Override
    public void refreshChannelConfig() {
        // Sends a rename with an empty name and treats its reply as a refresh. On success, a
        // multi-channel device reloads info for this channel and any other device reloads for the
        // device alone. On failure, obj is a BusinessException whose description is toasted,
        // unlike the set handlers, which map an error code.
        refreshCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                        if (DeviceChecks.isMultiChannelDevice(device)) {
                            setMainInfo(deviceId, channelId);
                        } else {
                            setMainInfo(deviceId, "");
                        }
                    }
                } else {
                    BusinessException err = (BusinessException) msg.obj;
                    viewRef.get().showToast(err.errorDescription);
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        viewRef.get().showLoading4();
        ProviderRouter.getDeviceGroupApi().renameChannel(deviceId, "", refreshCallback);
    }

    @Override
    public DHChannel getChannel() {
        return channel;
    }

    @Override
    public boolean hasCloudStorageAbility() {
        // Requires the cloud storage flag and an authorized user. It then needs at least one
        // channel whose VAS status is neither empty nor notExist (compared ignoring case), and
        // finally the CloudStorage ability on this channel. For statuses "", "NOTEXIST", "active",
        // the loop stops at the third with storage true.
        if (FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized()) {
            boolean storage = false;
            List<DHChannel> list = this.model.getChannels(this.deviceId);
            if (list != null) {
                // The loop variable shadows the channel field, so the ability check after the loop
                // still uses this presenter's channel.
                for (DHChannel channel : list) {
                    if (channel.getVasRights() != null && !TextUtils.isEmpty(channel.getVasRights()
                            .getVasCurrentStatus()) && !DHChannel.StorageStatus.notExist.name()
                            .equalsIgnoreCase(channel.getVasRights().getVasCurrentStatus())) {
                        storage = true;
                        break;
                    }
                }
            }
            return this.channel.hasAbilityInDevice("CloudStorage") && storage;
        } else {
            return false;
        }
    }

    @Override
    public boolean isMainVisible() {
        DHDevice entity = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // A device no longer in the cache counts as normal power, so no power-saving tip is shown.
        return entity == null || DeviceChecks.isPowerStatusNormal(entity.getPowerStatus());
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup, then cancels and drops each handler still held. A null field
        // means that request was never sent here.
        super.onDestroy();
        if (batchSetCallback != null) {
            batchSetCallback.cancel();
            batchSetCallback = null;
        }
        if (singleSetCallback != null) {
            singleSetCallback.cancel();
            singleSetCallback = null;
        }
        if (refreshCallback != null) {
            refreshCallback.cancel();
            refreshCallback = null;
        }
    }

    @Override
    public void reloadChannel() {
        if (channel == null) {
            return;
        }
        // Refetches using the ids stored on the channel itself, not the deviceId and channelId
        // fields.
        this.channel = ProviderRouter.getDeviceManagerApi().getChannel(this.channel.getDeviceId(), channel.getChannelId());
    }

    @Override
    public boolean hasHumanStrategyAbility() {
        if (!FunctionConfigProvider.getInstance().isAiServiceEnable()) {
            return false;
        }
        // Same scan as hasCloudStorageAbility, but over the human strategy status. The AI service
        // flag is the only gate, with no authorization check, and the result also needs
        // TimingGraphics on this channel.
        boolean storage = false;
        List<DHChannel> list = this.model.getChannels(deviceId);
        if (list != null) {
            for (DHChannel channel : list) {
                if (TextUtils.isEmpty(channel.getHumanStrategyStatus()) || DHChannel.StorageStatus.notExist
                        .name().equalsIgnoreCase(channel.getHumanStrategyStatus())) {
                    continue;
                } else {
                    storage = true;
                    break;
                }
            }
        }
        return this.channel.hasAbilityInDevice("TimingGraphics") && storage;
    }

    @Override
    public void setChannelState(boolean setEnabled, boolean sendCmd) {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (DeviceChecks.isMultiChannelDevice(dhDevice)) {
            setChannelStateBatch(setEnabled, sendCmd);
        } else {
            setChannelStateSingle(setEnabled, sendCmd);
        }
    }

    @Override
    public void wakeDevice(){
        // Runs only for a cached device with the Dormant ability. The fetch is sent with a null
        // handler, so no reply is processed here.
        if (!TextUtils.isEmpty(deviceId)){
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            if (dhDevice != null && dhDevice.hasAbility("Dormant")){
                ProviderRouter.getDeviceGroupApi().fetchCollectionPoints(deviceId, null);
            }
        }
    }

    @Override
    public boolean restoreMainState(Bundle savedInstanceState) {
        // After the base restore, a non-null bundle overwrites deviceId and channelId and looks
        // the channel up in the model; a null bundle leaves them as they were. An abnormal SD card
        // shows the device directly unless the screen came from preview. The method returns true
        // only when both channel and device were found.
        super.restoreMainState(savedInstanceState);
        boolean isFromPreview = false;
        if (savedInstanceState != null) {
            deviceId = savedInstanceState.getString("device_id");
            channelId = savedInstanceState.getString("channel_id");
            isFromPreview = savedInstanceState.getBoolean("IS_FROM_PREVIEW", false);
            channel = model.getChannel(deviceId, channelId);
        }
        DHDevice dev = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        if (!isFromPreview && DeviceCapabilityHelper.isSdcardAbnormal(dev)) {
            viewRef.get().showDevice(dev);
        }
        return channel != null && dev != null;
    }
}
