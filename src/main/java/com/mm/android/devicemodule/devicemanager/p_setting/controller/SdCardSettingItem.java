/*
 * Builds the SD card row and fills a separate storage view with a status label, a capacity bar and
 * a capacity text. Each constructor first decides whether the row applies: not for gateway
 * devices, and not for channels of multi-channel devices. bindDevice then requires the
 * LocalStorage ability. It binds the child views, records the device, shows the status, wires the
 * click into LocalStorageActivity and may request capacity through storageModel, which replies to
 * messageHandler. A matching LocalStorageEvent later reloads the device and refreshes the status.
 * releaseResources cancels the handler and releases the model.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StorageUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class SdCardSettingItem<T extends com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {

    private View storageView;
    private ProgressBar storageProgressBar;
    private TextView storageStatusView;
    private TextView storageValueView;
    protected DHDevice device;
    /**
     * A two-element list taken from the model reply. Index 0 is the divisor and the right-hand
     * figure of the capacity text; index 1 is the left-hand figure.
     */
    protected List<Long> capacity;
    private DeviceManagerModel storageModel;
    private MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                // The list is stored even when it fails the check below, so the click handler
                // later checks its size again.
                capacity = (List<Long>) msg.obj;
                if (capacity != null && capacity.size() == 2 && capacity.get(0) > 0) {
                    // Shows index 1 as a whole percentage of index 0, truncated by long division.
                    // For example, [64, 16] in the same unit gives 16*100/64 = 25. The check that
                    // index 0 is positive keeps this from dividing by zero.
                    int height = (int)(capacity.get(1)*100/capacity.get(0));
                    storageProgressBar.setProgress(height);

                    storageValueView.setText(StorageUtils.formatGb(capacity.get(1))
                            + " GB / " + StorageUtils.formatGb(capacity.get(0))
                            + " GB");

                }
            } else if (msg.obj instanceof BusinessException) {
                int errorCode = ((BusinessException) msg.obj).errorCode;
                // Error code 3068 marks the device's SD card status as storageCheck, both locally
                // and through updateSdcardStatus, and shows the checking text. Error code 3071
                // shows a message resolved from msg.arg1.
                if (errorCode == 3068) {
                    device.setSdcardStatus(DHDevice.SdcardStatus.storageCheck.name());
                    ProviderRouter.getDeviceManagerApi().updateSdcardStatus(device.getDeviceId(), device.getSdcardStatus());
                    storageStatusView.setText(viewRef.get().getHostContext().getString(R.string.storage_checking));

                } else if (errorCode == 3071) {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        }
    };

    public SdCardSettingItem(T view, DHDevice device, View storageView) {
        super(view);
        if (device == null) {
            return;
        }

        boolean showSdcard = !DeviceCapabilityHelper.isGatewayDevice(device);
        setting.setVisible(showSdcard);
        if (!showSdcard) {
            return;
        }

        bindDevice(device, storageView);
    }

    public SdCardSettingItem(T view, DHChannel channel, View storageView) {
        super(view);
        if (channel == null) {
            return;
        }

        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());

        if (device == null ) {
            return;
        }

        // A channel of a multi-channel device hides the row, and bindDevice is never reached.
        boolean showSdcard = !DeviceChecks.isMultiChannelDevice(device);
        setting.setVisible(showSdcard);
        if (!showSdcard) {
            return;
        }

        bindDevice(device, storageView);
    }

    private void bindViews() {
        // With no storage view the three child views stay null.
        if (this.storageView == null) {
            return;
        }
        this.storageProgressBar = (ProgressBar) storageView.findViewById(R.id.storage_progressbar);
        this.storageStatusView = (TextView) storageView.findViewById(R.id.storage_status_tv);
        this.storageValueView = (TextView) storageView.findViewById(R.id.storage_value_tv);
    }

    private void updateStorageStatus() {
        if (this.device == null) {
            return;
        }
        String sdcardStatus = device.getSdcardStatus();
        // The status is compared case-insensitively. An empty card writes "no storage" into the
        // row's value and hides the storage view; every other known status writes into the status
        // label and shows the view. An unknown status changes nothing.
        if (DHDevice.SdcardStatus.normal.name().equalsIgnoreCase(sdcardStatus)) {
            storageStatusView.setText(viewRef.get().getHostContext().getString(R.string.device_manager_normal));
            storageView.setVisibility(View.VISIBLE);
        } else if (DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(sdcardStatus)) {
            storageStatusView.setText(viewRef.get().getHostContext().getString(R.string.common_abnormal));
            storageView.setVisibility(View.VISIBLE);
        } else if (DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(sdcardStatus)) {
            setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_no_storage));
            storageView.setVisibility(View.GONE);
        } else if (DHDevice.SdcardStatus.recovering.name().equalsIgnoreCase(sdcardStatus)) {
            storageStatusView.setText(viewRef.get().getHostContext().getString(R.string.device_manager_recovering));
            storageView.setVisibility(View.VISIBLE);
        } else if (DHDevice.SdcardStatus.storageCheck.name().equalsIgnoreCase(sdcardStatus)) {
            storageStatusView.setText(viewRef.get().getHostContext().getString(R.string.storage_checking));
            storageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void releaseResources() {
        if (messageHandler != null) {
            messageHandler.cancel();
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }

        if (storageModel != null) {
            storageModel.release();
            storageModel = null;
        }
    }


    protected void bindDevice(DHDevice device, View storageView) {
        // Even when a constructor has made the row visible, a device without LocalStorage hides it
        // again.
        if (!device.hasAbility("LocalStorage") ) {
            setting.setVisible(false);
            return;
        }
        setting.setVisible(true);

        // bindViews must come before updateStorageStatus, which writes into the bound status view.
        // The device field must also be set first, because updateStorageStatus returns early while
        // it is null.
        this.storageView = storageView;
        bindViews();
        storageModel = new DeviceManagerModel();
        this.device = device;
        setting.setTitle(viewRef.get().getHostContext().getString(R.string.device_manager_sd_card));
        boolean isShared = DeviceChecks.isSharedDevice(device);
        // A shared device shows a disabled row and skips the status, the click handler and the
        // capacity request. An offline device gets a row that is not enabled and also skips them.
        setting.setDisabled(isShared);
        setting.setIconRes(R.drawable.dsetting_icon_cloud_localstorage);
        setting.setEnabled(!device.isOffline());

        if (!isShared && !device.isOffline()) {
            // 获取当前设备存储状态
            updateStorageStatus();
            storageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.debug("225650","本地存储点击");
                    // When the device's power status counts as a restricted mode, a notice dialog
                    // appears instead of navigation.
                    if (DeviceChecks.isStintModel(SdCardSettingItem.this.device.getPowerStatus())) {
                        LogUtils.debug("225650","本地存储点击 showLCAlertDialog");
                        showNoticeDialog(viewRef.get().getHostContext().getResources().getString(R.string.common_notice),
                                viewRef.get().getHostContext().getResources().getString(R.string.device_low_batter_mode),
                                viewRef.get().getHostContext().getResources().getString(R.string.common_i_know),
                                true, null);
                        return;
                    }
                    Bundle buddle = new Bundle();
                    buddle.putString("device_id", SdCardSettingItem.this.device.getDeviceId());
                    buddle.putBoolean("AUTO_GO_PAGE", true);
                    // Stays zeros until a valid two-element capacity has arrived, so the storage
                    // page always receives a two-element array.
                    long[] info = new long[2];
                    if (SdCardSettingItem.this.capacity != null && SdCardSettingItem.this.capacity.size() == 2) {
                        info[0] = capacity.get(0);
                        info[1] = capacity.get(1);
                    }
                    buddle.putLongArray("SDCARD_CAPACITY", info);
                    ARouter.getInstance().build("/DHDeviceModule/activity/LocalStorageActivity")
                    .with(buddle)
                    .navigation(viewRef.get().getHostContext());
                }
            });
            // Capacity is requested only when the card status is neither empty nor abnormal. The
            // reply arrives at messageHandler.
            if (!DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(device
                    .getSdcardStatus()) && !DHDevice.SdcardStatus.abnormal.name()
                    .equalsIgnoreCase(device.getSdcardStatus())) {
                storageModel.getMotionConfig(this.device.getDeviceId(), messageHandler);
            }
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);

        // Events are ignored once the view is gone or inactive. They are also ignored when no
        // device was bound, for example when the row was hidden, and for shared devices.
        if (viewRef.get() == null || !viewRef.get().isViewActive()) {
            return;
        }

        if (device == null || DeviceChecks.isSharedDevice(device)) {
            return;
        }
        if (event instanceof LocalStorageEvent) {
            String deviceId = ((LocalStorageEvent) event).getExtras().getString("device_id");
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }

            // Device ids are compared case-insensitively. The device is then fetched again so that
            // updateStorageStatus sees the status stored with the event.
            if(deviceId.equalsIgnoreCase(device.getDeviceId())) {
                device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                updateStorageStatus();

                // After a successful recovery the bar is reset to 0 and capacity index 1 is set to
                // 0. For [64, 16] the text becomes 0 GB over the formatted 64, and a later click
                // passes 0 as the second value.
                if (LocalStorageEvent.recoverSuccessAction.equalsIgnoreCase(event.getMessage())) {
                    storageProgressBar.setProgress(0);
                    if (capacity != null && capacity.size() == 2) {
                        storageValueView.setText("0 GB / " + StorageUtils.formatGb(capacity.get(0))
                                + " GB");
                        capacity.set(1, 0L);
                    }
                }
            }
        }
    }

    @Override
    public void loadState() {
    }

}
