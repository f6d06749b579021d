/*
 * Lets a user view and change a name for a device channel or AP. onNewIntent reads the device id
 * and either a channel id or an AP id from the launch intent, and shows any name passed with it.
 * canEditName decides whether editing is allowed. saveName sends the new value to one of two model
 * calls, chosen by whether an AP id is set. Each save path builds a BaseViewHandler that reports
 * success or an error text to the view. onNewIntent must run before saveName or canEditName,
 * because both read the ids it stores.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ResultSubmitView;
import com.mm.android.devicemodule.devicemanager.constract.VerifyView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceNamePresenter<T extends ResultSubmitView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements VerifyView {
    protected F model;
    String deviceId;
    String channelId;
    String apId;
    DHDevice device;

    MessageHandler saveHandler;
    MessageHandler nameHandler;

    public DeviceNamePresenter(T view) {
        super(view);
        initModel();
    }

    /**
     * The cast is unchecked: whatever F is, the object created is always a DeviceManagerModel.
     */
    private void initModel() {
        model = (F) new DeviceManagerModel();
    }

    private void saveNameViaAp(final String value) {
        // A message with what == 1 carries a boolean in obj. Only true shows the success text and
        // calls setResult; false shows nothing. Any other non-null message maps arg1 to an error
        // string through ErrorMessages.
        nameHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg != null && msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showMessage(R.string.device_manager_save_success);
                        viewRef.get().setResult();
                    }
                } else {
                    if (msg != null) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    }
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
        };
        DHAp device = ProviderRouter.getDeviceManagerApi().getAp(deviceId, apId);
        // The flag is true only when the AP is found and its capacity list contains "ModifyName".
        // A null AP gives false instead of being dereferenced.
        boolean isSupport = device != null && device.getApCapacity().contains("ModifyName");
        model.setFtpConfig(deviceId, apId, value, isSupport, nameHandler);
    }

    private void saveNameViaChannel(final String deviceName) {
        // Results are handled the same way as on the AP path; only the model call differs.
        saveHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg != null && msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        viewRef.get().showMessage(R.string.device_manager_save_success);
                        viewRef.get().setResult();
                    }
                } else {
                    if (msg != null) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    }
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
        };

        model.setVideoEncode(deviceId, channelId, deviceName, (BaseViewHandler) saveHandler);
    }

    @Override
    public boolean canEditName() {
        boolean enableRename = false;
        // With senior configuration enabled, any channel may be renamed. Otherwise the device must
        // also be multi-channel. Without a channel id, such as for an AP, editing is never
        // allowed.
        if (DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            enableRename = !TextUtils.isEmpty(channelId);
        } else {
            enableRename = !TextUtils.isEmpty(channelId) && DeviceChecks.isMultiChannelDevice(device);
        }
        return enableRename;
    }

    @Override
    public void saveName(String value) {
        // An AP id takes precedence. When it is empty the channel path is used, even if channelId
        // is empty too.
        if (!TextUtils.isEmpty(apId)) {
            saveNameViaAp(value);
        } else {
            saveNameViaChannel(value);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        // deviceId is overwritten on every intent that has extras, but channelId and apId change
        // only when their extra is present. A value from an earlier intent can therefore remain
        // alongside a new one.
        deviceId = intent.getStringExtra("device_id");
        if (TextUtils.isEmpty(deviceId)) return;
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // channel_id wins when both extras are present, so a single intent sets at most one of the
        // two ids.
        if (intent.hasExtra("channel_id")) {
            channelId = intent.getStringExtra("channel_id");
        } else if (intent.hasExtra("ap_id")) {
            apId = intent.getStringExtra("ap_id");
        }

        // The name is only displayed; the presenter does not keep it.
        if (intent.hasExtra("DEVICE_NAME")) {
            String deviceName = intent.getStringExtra("DEVICE_NAME");
            viewRef.get().showName(deviceName);
        }
    }

    @Override
    public void onDestroy() {
        // Each reference is nulled after release or cancel, so a repeated onDestroy does nothing
        // further.
        if (model != null) {
            model.release();
            model = null;
        }
        if (saveHandler != null) {
            saveHandler.cancel();
            saveHandler = null;
        }
        if (nameHandler != null) {
            nameHandler.cancel();
            nameHandler = null;
        }
    }
}
