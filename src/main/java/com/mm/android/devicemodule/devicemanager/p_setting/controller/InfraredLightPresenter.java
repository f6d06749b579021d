/*
 * Drives a settings row that shows and toggles a channel's infrared light. The constructor keeps
 * the row visible only when the device has the infrared ability and neither device nor channel is
 * offline; initChannel then sets title, arrow and permission and stores deviceId. loadState
 * fetches the current state through loadHandler and writes it into the row as display text. A
 * click opens a two-option wheel picker seeded from that text, and confirming calls
 * setInfraredLight, which sends the new state through stateHandler and updates the text on
 * success. The inherited setting row and viewRef are shared by all of these, and releaseResources
 * cancels both handlers.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;

public class InfraredLightPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {

    protected MessageHandler stateHandler;

    protected String deviceId;

    protected SingleWheelPickerDialog pickerDialog;

    protected MessageHandler loadHandler;

    public InfraredLightPresenter(T viewRef,
                                  DHChannel channel) {
        super(viewRef);
        if (channel == null) {
            return;
        }
        DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (device == null) {
            return;
        }
        boolean supportInfrared = DeviceCapabilityHelper.hasInfraredLightAbility(device);

        // An offline device or channel hides the row entirely rather than just disabling it.
        supportInfrared = (supportInfrared && !DeviceChecks.isOfflineDeviceOrChannel(device, channel));

        setting.setVisible(supportInfrared);
        if (!supportInfrared) {
            return;
        }

        // initChannel runs only for visible rows, so deviceId stays null on a hidden row.
        initChannel(channel);
    }

    private void showPicker(boolean isOpen) {
        ArrayList<String> data = new ArrayList<>();
        data.add(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_device_infrared_light_ture));
        data.add(viewRef.get().getHostContext().getResources().getString(R.string.common_disabled));
        // The initial index follows the order of data: 0 is the "on" text and 1 is the disabled
        // text.
        pickerDialog = SingleWheelPickerDialog.newInstance(viewRef.get().getHostContext().getResources().getString(R.string.device_manager_device_infrared_light), "", data, isOpen ? 0 : 1);
        pickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = pickerDialog.getSelectedPosition();
                // Position 0 maps to turning the light on and any other position to off.
                setInfraredLight(position == 0);
            }
        });
        Context context = viewRef.get().getHostContext();
        // The dialog is shown only when the host context is a FragmentActivity; otherwise the
        // picker is built but never appears.
        if (context instanceof FragmentActivity) {
            pickerDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "InfraredLightEnableSelectDialog");
        }
    }

    @Override
    public void onClick2(View view) {
        // The current state is read back from the displayed text. After a load failure the text is
        // the load-failed string, so isOn returns false and the picker starts on the disabled
        // option.
        showPicker(isOn(setting.getValue()));
    }

    @Override
    public void loadState() {
        // A previous load handler is cancelled first so its stale reply can't overwrite the newer
        // result.
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler = null;
        }
        loadHandler = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // A what-1 reply carries a Boolean state; any other reply shows the
                    // load-failed text and disables the row.
                    boolean isOpen = (boolean) msg.obj;

                    setting.setValue(getStateText(isOpen));
                } else {
                    setting.setValue(viewRef.get().getHostContext().getString(R.string.device_manager_load_failed));
                    setting.setDisabled(true);
                }
            }

            @Override
            protected void onViewReady() {
                enableSetting();
            }

            @Override
            public void onViewDetached() {
                disableSetting();
            }
        };

        // The ability name infraredLight identifies which switch to query for this deviceId.
        ProviderRouter.getDeviceGroupApi().updateCollectionPoint(deviceId, DHDevice.AbilitysSwitch.infraredLight.name(), loadHandler);
    }

    @Override
    public void releaseResources() {
        if (stateHandler != null) {
            stateHandler.cancel();
            stateHandler.removeCallbacksAndMessages(null);
            stateHandler = null;
        }
        if (loadHandler != null) {
            loadHandler.cancel();
            loadHandler.removeCallbacksAndMessages(null);
            loadHandler = null;
        }
    }

    /**
     * getStateText and isOn use the same resource string for "on", so text written here is
     * recognised by isOn.
     */
    public String getStateText(boolean isOpen) {
        return viewRef.get().getHostContext().getResources().getString(isOpen ? R.string.device_manager_device_infrared_light_ture : R.string.common_disabled);
    }

    public boolean isOn(String state) {
        return TextUtils.equals(state, viewRef.get().getHostContext().getResources().getString(R.string.device_manager_device_infrared_light_ture));
    }

    protected void initChannel(DHChannel channel) {
        // When senior configure is enabled, permission needs the seniorConfigure function on the
        // channel; otherwise only non-shared channels may change it. Without permission the row is
        // disabled but stays visible.
        boolean ownPermission = DeviceCapabilityHelper.isSeniorConfigureEnabled() ? DeviceChecks.channelHasFunction(channel, DHDevice.Function.seniorConfigure.name()) : !channel.isShared();

        setting.setDisabled(!ownPermission);

        deviceId = channel.getDeviceId();

        setting.setTitle(viewRef.get().getHostContext().getString(R.string.ir_led));
        setting.setArrowVisible(true);
    }

    public void setInfraredLight(final boolean open) {
        if (stateHandler != null) {
            stateHandler.cancel();
            stateHandler = null;
        }
        // Any earlier save handler was cancelled above, so only the latest request updates the
        // row.
        stateHandler = new BaseViewHandler<T>(this.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // error code 3072 still counts as saved, with an extra notice
                if (msg.what == 1 || msg.arg1 == 3072) {
                    viewRef.get().showMessage(R.string.device_manager_save_success);
                    if (msg.arg1 == 3072) {
                        viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    // The row text and the dialog change only on success, so after a failed save
                    // the picker stays open for another try.
                    setting.setValue(getStateText(open));
                    if (pickerDialog != null) {
                        pickerDialog.dismiss();
                    }
                } else {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);
                }
            }

            @Override
            protected void onViewReady() {
                // A loading indicator covers the save while the view is attached, and it is hidden
                // again on detach.
                viewRef.get().showLoading4();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().hideLoading();
            }
        };
        ProviderRouter.getDeviceGroupApi().setDeviceAbilityStatus(deviceId, DHDevice.AbilitysSwitch.infraredLight.name(), open, stateHandler);
    }
}
