/*
 * Sets or changes a device password through the model. registerDevice chooses the path from
 * viewType. SettingPassword first obtains an access token through the model's setMailConfig and
 * then calls updatePassword with it. ModifyPassword and ForgetPassword pass the caller's token
 * straight to updatePassword. updatePassword sends the device, user and token to modifyDeviceUser.
 * An empty token ends either path with no request and no message.
 */
package com.mm.android.devicemodule.presenter2;

import android.os.Message;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceRegisterView;
import com.mm.android.devicemodule.devicemanager.constract.LoadingView3;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;

public class PasswordSetupPresenter<T extends LoadingView3, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceRegisterView {
    /**
     * Built in the constructor by initModel and set to null in onDestroy.
     */
    private F model;
    MessageHandler verifyTokenCallback;
    MessageHandler passwordCallback;

    public PasswordSetupPresenter(T view) {
        super(view);
        initModel();
    }

    private void updatePassword(final String deviceId, String userId, String token) {

        passwordCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                // A null message, or any what other than 1, shows the save-failed text; success
                // only hides the loading view.
                if (null == msg || msg.what != 1) {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);

                } else {
                    viewRef.get().hideLoadingView();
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
        model.modifyDeviceUser(deviceId, userId, token, passwordCallback);
    }

    private void verifyAndUpdatePassword(final String deviceId, final String userId) {
        verifyTokenCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                if (null == msg || msg.what != 1) {
                    viewRef.get().showMessage(R.string.device_manager_save_failed);

                } else {
                    // On success obj must be a VerifyEncryptInfo; its access token feeds the
                    // second request, so the token fetch always runs before the password update.
                    VerifyEncryptInfo verifyEncryptInfo = (VerifyEncryptInfo) msg.obj;
                    String token = verifyEncryptInfo.getAccessToken();
                    // An empty token stops the chain here silently, with no failure message.
                    if (!TextUtils.isEmpty(token)) {
                        updatePassword(deviceId, userId, token);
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
        // The second argument is passed as an empty string.
        model.setMailConfig(deviceId, "", verifyTokenCallback);

    }

    @Override
    public void registerDevice(String deviceId, String userId, String viewType, String token) {
        // The constant is the receiver of equals, so a null viewType matches nothing and sends no
        // request; view types other than the three named ones also do nothing.
        if (DeviceConstant.PasswordType.SettingPassword.name().equals(viewType)) {//首次设置密码
            verifyAndUpdatePassword(deviceId, userId);
        } else if(DeviceConstant.PasswordType.ModifyPassword.name().equals(viewType) || DeviceConstant.PasswordType.ForgetPassword.name().equals(viewType)){//修改密码||忘记设备密码

            if(!TextUtils.isEmpty(token)){
                updatePassword(deviceId,userId,token);
            }
        }

    }

    private void initModel() {
        // Unchecked cast of the concrete model to F.
        model = (F) new DeviceManagerModel();

    }


    @Override
    public void onDestroy() {
        // Releases the model and cancels both handlers; any request made after this would meet a
        // null model.
        if (model != null) {
            model.release();
            model = null;
        }
        if (verifyTokenCallback != null) {
            verifyTokenCallback.cancel();
            verifyTokenCallback = null;
        }
        if (passwordCallback != null) {
            passwordCallback.cancel();
            passwordCallback = null;
        }

    }
}
