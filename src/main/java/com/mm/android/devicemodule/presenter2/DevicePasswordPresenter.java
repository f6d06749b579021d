/*
 * Checks a new device password, then sends the old and new passwords to the model, each encrypted
 * with the server IV and the device id, and reports the reply through the view. onNewIntent must
 * run first: it fills deviceId and device from the intent, and changePassword and
 * isSccodeSupported read device without a null check. The reply arrives on the handler kept in
 * loadTask. onDestroy releases the model and cancels that handler.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.LoadingView2;
import com.mm.android.devicemodule.devicemanager.constract.ShareView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.PasswordChecker;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.ellalia.EllaLiaManager;

public class DevicePasswordPresenter<T extends LoadingView2, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ShareView {

    MessageHandler loadTask;
    private F model = (F) new DeviceManagerModel();
    protected DHDevice device;
    private String deviceId;

    public DevicePasswordPresenter(T t) {
        super(t);
    }

    /**
     * Maps the result code of PasswordChecker.checkPassword to a view message. 59999, 60002 and
     * 60003 share the rule tip, 60001 gets the mismatch tip and 60005 the too-simple tip, and each
     * of these returns false. Any other code, including ones not listed here, passes and returns
     * true.
     */
    private boolean verifyPassword(String password, String passwordNew) {
        int checkPasswordStrength = PasswordChecker.checkPassword(password, passwordNew, viewRef.get().getHostContext());
        if (checkPasswordStrength == 59999 || checkPasswordStrength == 60002 || checkPasswordStrength == 60003) {
            viewRef.get().showMessage(R.string.mobile_common_device_password_rule_tip);
            return false;
        } else if (checkPasswordStrength == 60001) {
            viewRef.get().showMessage(R.string.mobile_common_pwd_not_match);
            return false;
        } else if (checkPasswordStrength != 60005) {
            return true;
        } else {
            viewRef.get().showMessage(R.string.mobile_common_password_too_simple);
            return false;
        }
    }

    @Override
    public void changePassword(String oldPassword, final String password, String verifyPassword) {
        if (verifyPassword(password, verifyPassword)) {
            // Only a password that passed verifyPassword reaches this point, so a rejected one
            // sends no request. The handler built here receives the model's reply and is stored in
            // loadTask so onDestroy can cancel it.
            this.loadTask = new BaseViewHandler<T>(this.viewRef) {

                @Override
                protected void onViewReady() {
                    ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).hideLoading();
                }

                @Override
                public void onViewDetached() {
                    ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).showLoading4();
                }

                @Override
                protected void onViewMessage(Message message) {
                    if (message != null) {
                        LogUtils.info("225650", "修改设备密码 showLCAlertDialog()");
                        // A what of 1 means success. For a device with the TCM ability, the new
                        // password is saved under the intent's deviceId and removed under
                        // device.getDeviceId(), then the view shows the saved note and closes.
                        // Other replies are sorted by arg1: 3036 shows the wrong-old-password
                        // toast, 3071 shows the message from ErrorMessages.getErrorResId, and any
                        // other code shows a toast of the text ErrorMessages returns for it.
                        if (message.what == 1) {
                            if (DevicePasswordPresenter.this.device.hasAbility("TCM")) {
                                EllaLiaManager.INSTANCE.getPwdManager().savePwd(DevicePasswordPresenter.this.deviceId, password);
                                EllaLiaManager.INSTANCE.getPwdManager().removePwd(DevicePasswordPresenter.this.device.getDeviceId(), password);
                            }
                            ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).showMessage(R.string.common_saved);
                            ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).onClose();
                        } else if (message.arg1 == 3036) {
                            ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).showToast(((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).getHostContext().getString(R.string.device_manager_input_old_device_password_error));
                        } else if (message.arg1 == 3071) {
                            ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).showMessage(ErrorMessages.getErrorResId(message.arg1));
                        } else {
                            ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).showToast(ErrorMessages.getErrorMessage(message.arg1, ((LoadingView2) DevicePasswordPresenter.this.viewRef.get()).getHostContext()));
                        }
                    }
                }
            };
            F f = this.model;
            String deviceId = this.deviceId;
            String deviceUsername = this.device.getDeviceUsername();
            // Both passwords go through StringUtils.encrypt with the same IV and device id before
            // leaving the presenter. The username comes from the cached device, so device must be
            // non-null here.
            f.setProxyConfig(deviceId, deviceUsername, StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), oldPassword, this.device.getDeviceId()), StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, this.device.getDeviceId()), this.loadTask);
        }
    }

    @Override
    public boolean isSccodeSupported() {
        // Reads the cached device, so it depends on onNewIntent having set it.
        return this.device.hasAbility("SCCode");
    }

    @Override
    public void onDestroy() {
        // The model is released once and then nulled, so a second onDestroy skips it. loadTask is
        // cancelled and cleared the same way.
        F f = this.model;
        if (f != null) {
            f.release();
            this.model = null;
        }
        MessageHandler messageHandler = this.loadTask;
        if (messageHandler != null) {
            messageHandler.cancel();
            this.loadTask = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getStringExtra("device_id");
            // With an empty id the method returns early, and device keeps whatever an earlier
            // intent set.
            if (TextUtils.isEmpty(this.deviceId)) {
                return;
            }
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
        }
    }
}
