/*
 * Presenter for setting, changing and resetting a device's password. onNewIntent fixes the device
 * and channel, preferring serialized extras over lookups, and reflects whether the device uses
 * custom encryption. Set and modify requests go out as Bundles through saveNotifyState, and the
 * path showDeviceAlias takes depends on modifyMode, which resetDeviceStatus and hideDeviceList
 * set. The forgot-password path builds phone or email account info, requests a code and, on
 * success, hands a Bundle to restoreNotifyState; SnapKeyHelper repeats setDeviceLocked after its
 * extra check. onDestroy releases the model and the three handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceControlView2;
import com.mm.android.devicemodule.devicemanager.constract.NotifyView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.SnapKeyHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

/**
 * 设备重置密码
 */
public class PasswordPresenter<T extends NotifyView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceControlView2 {
    private DHDevice device;
    private DHChannel channel;
    protected F model = (F) new DeviceManagerModel();
    /**
     * Kept so that onDestroy can cancel the reply handler of the latest change, verify and reset
     * calls.
     */
    MessageHandler changeHandler;
    MessageHandler verifyHandler;
    MessageHandler resetHandler;
    /**
     * true after resetDeviceStatus, false after hideDeviceList; showDeviceAlias reads it.
     */
    private boolean modifyMode;
    /**
     * Saved only when the reset reply takes the 2033 branch, for the repeat call after
     * SnapKeyHelper succeeds.
     */
    private UniAccountUniversalInfo accountInfo;
    private boolean usePhoneEmail;

    public PasswordPresenter(T view) {
        super(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // intent itself must be non-null; without extras, device and channel keep their previous
        // values.
        if (intent.getExtras() == null) return;
        Bundle extras = intent.getExtras();
        // Missing keys leave the ids empty, so the lookups receive empty strings.
        String deviceId = "", channelId = "";
        if (extras.containsKey("device_id")) {
            deviceId = extras.getString("device_id");
        }
        if (extras.containsKey("channel_id")) {
            channelId = extras.getString("channel_id");
        }
        // A serialized device in the extras takes precedence over the lookup by id.
        if (extras.containsKey("DEVICE_INFO")) {
            device = (DHDevice) intent.getSerializableExtra("DEVICE_INFO");
        } else {
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        }
        if (null != device) {
            // A case-insensitive match against the custom encrypt mode decides setNotifyPushed;
            // when device is null the view is not updated.
            viewRef.get().setNotifyPushed(DHDevice.EncryptMode.custom.name().equalsIgnoreCase(device.getEncryptMode()));
        }
        if (extras.containsKey("CHANNEL_INFO")) {
            channel = (DHChannel) intent.getSerializableExtra("CHANNEL_INFO");
        } else {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        }
    }

    @Override
    public void showDeviceAlias(String connectToken) {
        // 设置设备服务密码
        if (modifyMode) {
            // Modify mode forwards the text as the access token of a ModifyPassword request;
            // otherwise the text goes to changeDevicePassword.
            sendPasswordRequest(DeviceConstant.PasswordType.ModifyPassword.name(), connectToken);
        } else {
            changeDevicePassword(connectToken);
        }
    }

    @Override
    public void showConnectMessage(String connectToken) {
        // The text is encrypted with the server-config IV and the device id before it is sent, so
        // device must be non-null.
        connectToken = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), connectToken, device.getDeviceId());
        verifyHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // Success passes the validity flag and access token to showNotifyAlert. A failure
                // is shown only when obj is a BusinessException; otherwise nothing happens.
                if (msg.what == 1) {
                    VerifyEncryptInfo verifyEncryptInfo = (VerifyEncryptInfo) msg.obj;
                    viewRef.get().showNotifyAlert(verifyEncryptInfo.isValid(), verifyEncryptInfo.getAccessToken());
                } else {
                    Object error = msg.obj;
                    if (error instanceof BusinessException) {
                        BusinessException exception = (BusinessException) error;
                        viewRef.get().showNotifyTitle(ExceptionMessages.getErrorMessage(exception, viewRef.get().getHostContext()));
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
        model.setMailConfig(device.getDeviceId(), connectToken, verifyHandler);
    }


    private void changeDevicePassword(String password) {
        //重置设备密码
        changeHandler = new BaseViewHandler(viewRef) {
            @Override
            public void onViewMessage(Message msg) {
                // A null message is treated as a failure as well.
                if (msg == null || msg.what != 1) {
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                } else {
                    viewRef.get().setNotifyPushed(false);
                }
            }

            @Override
            protected void onViewReady() {
                // The control is disabled in onViewReady and enabled again in onViewDetached.
                viewRef.get().setNotifyEnabled(false);
            }

            @Override
            public void onViewDetached() {
                viewRef.get().setNotifyEnabled(true);
            }
        };
        model.removeChannel(device.getDeviceId(), password, changeHandler);
    }


    @Override
    public void refreshDevice() {
        if (!DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
            sendPasswordRequest(DeviceConstant.PasswordType.SettingPassword.name(), null);
        } else {
            sendPasswordRequest(DeviceConstant.PasswordType.SettingPassword.name(), null);
        }
    }

    /**
     * Packs the device id, the type and the optional token into a Bundle for the view; device must
     * be non-null.
     */
    public void sendPasswordRequest(String type, String COMMON_ACCESSTOKEN) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device.getDeviceId());
        bundle.putString("password_type", type);
        bundle.putString("COMMON_ACCESSTOKEN", COMMON_ACCESSTOKEN);
        viewRef.get().saveNotifyState(bundle);
    }

    @Override
    public void resetDeviceStatus() {
        modifyMode = true;
        viewRef.get().hideNotifyAlert();
    }

    @Override
    public void hideDeviceList() {
        modifyMode = false;
        viewRef.get().hideNotifyAlert();
    }

    /**
     * When both phone and email are set, isMobile picks which one is used. With only one set, that
     * one is used whatever isMobile is. With neither, or no user info, the result is null. For
     * example, a phone-only user with isMobile false still gets change-phone info.
     */
    private UniAccountUniversalInfo buildAccountInfo(boolean isMobile) {
        UniUserInfo userInfo = model.getUserInfo();
        UniAccountUniversalInfo accountInfo = null;
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPhone()) && !TextUtils.isEmpty(userInfo.getEmail())) {
                accountInfo = isMobile ? UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.ResetCustomPassword) : UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.ResetCustomPassword);
            } else {
                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                    accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo, UniAccountUniversalInfo.Usage.ResetCustomPassword);
                } else if (!TextUtils.isEmpty(userInfo.getEmail())) {
                    accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.ResetCustomPassword);
                }
            }
        }
        return accountInfo;
    }

    /**
     * Hands the view ForgetPassword, the account info and the isMobile flag.
     */
    private void openResetPassword(UniAccountUniversalInfo accountInfo, boolean isMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device.getDeviceId());
        bundle.putString("password_type", DeviceConstant.PasswordType.ForgetPassword.name());
        bundle.putSerializable("ACCOUNT_INFO", accountInfo);
        bundle.putBoolean("IS_USE_PHONE_EMAIL", isMobile);
        viewRef.get().restoreNotifyState(bundle);
    }

    @Override
    public void setDeviceLocked(boolean isMobile) {
        // Built before the handler so that every reply branch reuses the same account info.
        final UniAccountUniversalInfo accountInfo = buildAccountInfo(isMobile);
        resetHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) return;
                // what == 1 opens the reset screen. Otherwise obj is cast to BusinessException
                // without a check, and its errorCode picks the reaction.
                if (msg.what == 1) {
                    openResetPassword(accountInfo, isMobile);
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    switch (exception.errorCode) {
                        // Both codes show an error keyed to the account type: Email accounts get
                        // the email key, every other type gets the phone key.
                        case 2026:
                        case 2032:
                            viewRef.get().showNotifyError(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Email ? "GetValidCodeToEmail" : "GetValidCodeToPhone");
                            break;
                        // Stores the account and the isMobile choice so that resetHelper's
                        // onSuccess can call setDeviceLocked again with the same choice.
                        case 2033:
                            //验证密保
                            PasswordPresenter.this.accountInfo = accountInfo;
                            PasswordPresenter.this.usePhoneEmail = isMobile;
                            resetHelper.setAccount(accountInfo.getAccount());
                            break;
                        default:
                            // Any other code becomes a toast.
                            viewRef.get().showToast(ExceptionMessages.getErrorMessage(exception, viewRef.get().getHostContext()));
                            break;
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
        // With null account info, no request is sent and the handler just built never gets a
        // reply.
        if (accountInfo != null) {
            model.unbindAccount(false, accountInfo, resetHandler);
        }
    }

    /**
     * Initialized after super(view), so viewRef already holds the view whose context this uses.
     * onSuccess repeats the reset request; onFailure does nothing.
     */
    private SnapKeyHelper resetHelper = new SnapKeyHelper(viewRef.get().getHostContext()
            , UniAccountUniversalInfo.Usage.ResetCustomPassword
            , new SnapKeyHelper.SnapKeyHelperCallback() {
        @Override
        public void onSuccess() {
            setDeviceLocked(usePhoneEmail);
        }

        @Override
        public void onFailure() {
        }

    });

    @Override
    public void onDestroy() {
        // No model call may follow this; the three handlers are cancelled and dropped.
        if (null != model) {
            model.release();
            model = null;
        }


        if (null != verifyHandler) {
            verifyHandler.cancel();
            verifyHandler = null;
        }
        if (null != resetHandler) {
            resetHandler.cancel();
            resetHandler = null;
        }

        if (null != changeHandler) {
            changeHandler.cancel();
            changeHandler = null;
        }
    }


    /**
     * Returns the result of DeviceChecks.isSharedDevice for the device.
     */
    @Override
    public boolean isDeviceOnline() {
        return DeviceChecks.isSharedDevice(device);
    }
}
