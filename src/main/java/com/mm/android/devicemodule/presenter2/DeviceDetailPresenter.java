/*
 * Device detail presenter built on DeviceAddPresenter, using its model, deviceId and setMainInfo.
 * restoreMainState loads the device id and DHDevice from a bundle, and several methods then read
 * device without a null check, so it must succeed first. Two asynchronous actions, queryState and
 * setStorageState, each keep a handler that shows success and refreshes main info through
 * setMainInfo on a true result. hasCloudStorage and isHumanStrategyEnabled answer by scanning the
 * model's channels for the device.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceChannelView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSelectView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.Iterator;
import java.util.List;

public class DeviceDetailPresenter<T extends DeviceSelectView, F extends DeviceManagerModel2> extends DeviceAddPresenter<T, F> implements DeviceChannelView {
    protected DHDevice device;
    MessageHandler deviceTask;
    MessageHandler storageTask;
    public DeviceDetailPresenter(T view) {
        super(view);
    }

    @Override
    public boolean isMainEnabled() {
        // True when the device status equals "offline", ignoring case.
        return "offline".equalsIgnoreCase(this.device.getStatus());
    }

    @Override
    public void queryState() {
        // Each call replaces deviceTask, and onDestroy cancels the latest deviceTask, so a query
        // still running when the presenter is destroyed is cancelled there.
        this.deviceTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!DeviceDetailPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                // Only what == 1 counts as success here, with no special case for 3072; a false
                // result leaves the view untouched.
                if (message.what == 1) {
                    Boolean success = (Boolean) message.obj;
                    if (success) {
                        DeviceDetailPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        DeviceDetailPresenter.this.setMainInfo(DeviceDetailPresenter.this.deviceId, "");
                    }
                } else {
                    DeviceDetailPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                DeviceDetailPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                DeviceDetailPresenter.this.viewRef.get().showLoading4();
            }
        };
        ProviderRouter.getDeviceGroupApi().renameChannel(this.deviceId, "", this.deviceTask);
    }

    @Override
    public boolean hasCloudStorage() {
        boolean hasCloud = false;
        // Both the cloud storage feature flag and user authorization must hold; otherwise the
        // channels are not read and the result is false.
        boolean enabled = FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isAuthorized();
        if (enabled) {
            List<DHChannel> channels = this.model.getChannels(this.deviceId);
            if (channels != null) {
                Iterator<DHChannel> iterator = channels.iterator();

                while(iterator.hasNext()) {
                    DHChannel channel = iterator.next();
                    // A channel qualifies when its storage strategy status is non-null, is not
                    // notExist (ignoring case), and the channel has the CloudStorage ability. The
                    // first match ends the scan; null channels are skipped.
                    if (channel != null && channel.getStorageStrategyStatus() != null && !DHChannel.StorageStatus.notExist.name().equalsIgnoreCase(channel.getStorageStrategyStatus()) && channel.hasAbilityInDevice("CloudStorage")) {
                        hasCloud = true;
                        break;
                    }
                }
            }
        }

        return hasCloud;
    }

    @Override
    public void setStorageState(boolean enabled, boolean overwrite) {
        // Each call replaces storageTask, and onDestroy cancels only the most recent one.
        this.storageTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!DeviceDetailPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what == 1) {
                    Boolean success = (Boolean) message.obj;
                    if (success) {
                        DeviceDetailPresenter.this.viewRef.get().showMessage(R.string.mobile_common_bec_operate_success);
                        DeviceDetailPresenter.this.setMainInfo(DeviceDetailPresenter.this.deviceId, "");
                    }
                } else {
                    DeviceDetailPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                DeviceDetailPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                DeviceDetailPresenter.this.viewRef.get().showLoading4();
            }
        };
        // Passes both flags unchanged to the group API together with the device id.
        ProviderRouter.getDeviceGroupApi().setChannelFlags(this.deviceId, enabled, overwrite, this.storageTask);
    }

    @Override
    public boolean isHumanStrategyEnabled() {
        // If the AI service feature is off, the result is false before any channel is read.
        if (!FunctionConfigProvider.getInstance().isAiServiceEnable()) {
            return false;
        }
        boolean hasStrategy = false;
        // An empty status or "notExist" means the channel has no strategy. A null channel element
        // in this list is skipped.
        List<DHChannel> channels = this.model.getChannels(this.deviceId);
        if (channels != null) {
            Iterator<DHChannel> iterator = channels.iterator();

            while(iterator.hasNext()) {
                DHChannel channel = iterator.next();
                if (channel != null && !TextUtils.isEmpty(channel.getHumanStrategyStatus()) && !DHChannel.StorageStatus.notExist.name().equalsIgnoreCase(channel.getHumanStrategyStatus())) {
                    hasStrategy = true;
                    break;
                }
            }
        }

        // A channel strategy alone is not enough; the device must also report the TimingGraphics
        // ability.
        return this.device.hasAbility("TimingGraphics") && hasStrategy;
    }

    @Override
    public DHDevice getDevice() {
        return this.device;
    }

    @Override
    public void onDestroy() {
        // Runs the parent teardown first, then cancels this class's two handlers.
        super.onDestroy();
        if (this.storageTask != null) {
            this.storageTask.cancel();
            this.storageTask = null;
        }
        if (this.deviceTask != null) {
            this.deviceTask.cancel();
            this.deviceTask = null;
        }
    }

    @Override
    public boolean restoreMainState(Bundle bundle) {
        // The parent's return value is ignored; the result depends only on whether a device was
        // found.
        super.restoreMainState(bundle);
        boolean fromPreview = false;
        if (bundle != null) {
            // With a null bundle, deviceId and device keep their previous values and fromPreview
            // stays false.
            this.deviceId = bundle.getString("device_id");
            this.device = this.model.getDevice(this.deviceId);
            fromPreview = bundle.getBoolean("IS_FROM_PREVIEW", false);
        }

        if (!fromPreview) {
            // When the screen was not opened from preview and the helper reports an abnormal SD
            // card, the view is passed the device.
            if (DeviceCapabilityHelper.isSdcardAbnormal(this.device)) {
                this.viewRef.get().onDeviceSelected(this.device);
            }
        }

        return this.device != null;
    }
}
