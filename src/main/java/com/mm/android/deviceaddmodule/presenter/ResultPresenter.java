/*
 * Saves device credentials and, once the device info is fetched, checks its introduction data
 * before announcing the device as added. saveCredentials shows loading and calls getDeviceInfo. On
 * success, queryDeviceStatus checks for introduction data, and if none comes back
 * reloadDeviceStatus loads it. Both paths end in postDeviceAddedEvent, which hides loading and
 * posts DEVICE_ADDED on the default EventBus. A failed fetch instead hides loading, shows a toast
 * mapped from the error code and reopens the confirm dialog. start switches the model to Wi-Fi
 * offline mode, and onSave resets the model.
 */
package com.mm.android.deviceaddmodule.presenter;

import android.os.Message;

import com.mm.android.deviceaddmodule.contract.ConfirmView;
import com.mm.android.deviceaddmodule.contract.CredentialCallback;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class ResultPresenter implements CredentialCallback {

    WeakReference<ConfirmView> viewRef;

    public ResultPresenter(ConfirmView view) {
        viewRef = new WeakReference<>(view);
    }

    private void queryDeviceStatus(final String deviceSN) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }

                // A reply other than 1 is treated like an empty result and goes on to
                // reloadDeviceStatus.
                DeviceIntroductionInfo introductionInfo = null;
                if (message.what == 1) {
                    introductionInfo = (DeviceIntroductionInfo) message.obj;
                }
                if (introductionInfo == null) {
                    reloadDeviceStatus(deviceSN);
                } else {
                    postDeviceAddedEvent();
                }
            }
        };
        DeviceAddModel.getInstance().checkDeviceIntroduction(deviceSN, handler);
    }

    private void postDeviceAddedEvent() {
        viewRef.get().postHideLoadingEvent();
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.DEVICE_ADDED));
    }

    /**
     * Its handler posts the added event whatever the load returns, so this path ends the flow as
     * long as the view is still active.
     */
    private void reloadDeviceStatus(String deviceSn) {
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }

                postDeviceAddedEvent();
            }
        };
        DeviceAddModel.getInstance().getDeviceIntroduction(deviceSn, handler);
    }

    @Override
    public void saveCredentials(final String account, final String deviceSN, final String password) {
        viewRef.get().showLoading4();
        MessageHandler handler = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                if (viewRef.get() == null || (viewRef.get() != null && !viewRef.get().isViewActive())) {
                    return;
                }

                if (message.what == 1) {
                    queryDeviceStatus(deviceSN);
                } else {
                    viewRef.get().postHideLoadingEvent();
                    // arg1 carries the error code, which ErrorMessages maps to a string resource.
                    viewRef.get().showToastResource(ErrorMessages.getErrorResId(message.arg1));
                    viewRef.get().showConfirmDialog();
                }
            }
        };
        // The second argument is passed as an empty string.
        DeviceAddModel.getInstance().getDeviceInfo(account, "", deviceSN, password, handler);
    }

    @Override
    public void start() {
        DeviceAddModel.getInstance().getDeviceAddInfo().setWifiOfflineMode(true);
    }

    @Override
    public void onSave() {
        DeviceAddModel.getInstance().reset();
    }
}
