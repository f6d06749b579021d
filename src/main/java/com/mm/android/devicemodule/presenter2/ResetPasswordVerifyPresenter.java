/*
 * Drives the code-verification step of resetting a password. onNewIntent reads the protocol flag,
 * the account info and the phone/email flag, then tells the view where the code was sent.
 * hideDeviceSettings switches the target between phone and email by rewriting accountInfo.
 * showDeviceName stores the entered code on accountInfo, submits it with syncAccount and hands the
 * returned reset token to the view; refreshSettings submits accountInfo with unbindAccount. On
 * error 2033, refreshSettings passes the account to the SnapKeyHelper, whose success callback runs
 * refreshSettings again. Both requests do nothing while accountInfo is null, so onNewIntent must
 * supply it first.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DevicePropertyView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView2;
import com.mm.android.devicemodule.devicemanager.helper.SnapKeyHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ExceptionMessages;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;

public class ResetPasswordVerifyPresenter<T extends DevicePropertyView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements DeviceSettingsView2 {
    /**
     * Set to null by onDestroy; both request methods use it without a null check.
     */
    protected F model = (F) new DeviceManagerModel();
    protected UniAccountUniversalInfo accountInfo;
    /**
     * Sent with both model requests; false when the extra is missing.
     */
    protected boolean isOldProtocol;
    /**
     * Only consulted when both provider checks in onNewIntent are true, to choose between the
     * phone wording and the email wording.
     */
    protected boolean usePhoneAndEmail = true;
    MessageHandler resetCallback;
    MessageHandler validateCallback;
    /**
     * Starts false, so the first hideDeviceSettings call targets the phone; each call flips it.
     */
    boolean sendToEmail = false;
    String phoneNumber;
    String emailAddress;
    /**
     * Created once in the constructor with the ResetCustomPassword usage.
     */
    private SnapKeyHelper verifyCodeHelper;

    public ResetPasswordVerifyPresenter(T view) {
        super(view);
        // A failure from the helper is ignored; a success retries refreshSettings with the same
        // accountInfo.
        verifyCodeHelper = new SnapKeyHelper(view.getHostContext(), UniAccountUniversalInfo.Usage.ResetCustomPassword, new SnapKeyHelper.SnapKeyHelperCallback() {
            @Override
            public void onSuccess() {
                refreshSettings();
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Overwrites the account and its type in place, so later syncAccount and unbindAccount calls
     * go to the chosen target; accountInfo must not be null here.
     */
    private void applyAccountInfo(boolean usePhoneNumber) {
        if (usePhoneNumber) {
            accountInfo.setAccount(phoneNumber);
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone);
        } else {
            accountInfo.setAccount(emailAddress);
            accountInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email);
        }
    }

    @Override
    public void hideDeviceSettings() {
        // Trace from false: the status shows the phone, the tab offers email, accountInfo takes
        // the phone number, and the flag becomes true, so the next call does the email side.
        if (sendToEmail) {
            viewRef.get().showDeviceStatus(R.string.device_manager_captcha_sent_to_email, StringUtils.formatEmail(emailAddress));
            viewRef.get().setTabIndex(R.string.device_manager_find_by_phone);
            applyAccountInfo(false);
        } else {
            viewRef.get().showDeviceStatus(R.string.device_manager_captcha_sent_to_phone, StringUtils.formatPhone(phoneNumber, accountInfo.getAreaCode()));
            viewRef.get().setTabIndex(R.string.device_manager_find_by_email);
            applyAccountInfo(true);
        }
        sendToEmail = !sendToEmail;
        // Both branches end by setting the same send label.
        viewRef.get().showPageNumber(R.string.mobile_common_send);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        // Each extra has a default, so missing extras give false, null and true respectively.
        isOldProtocol = intent.getBooleanExtra("IS_OLD_PROTOCOL", false);
        accountInfo = (UniAccountUniversalInfo) intent.getSerializableExtra("ACCOUNT_INFO");
        usePhoneAndEmail = intent.getBooleanExtra("IS_USE_PHONE_EMAIL", true);
        String passwordType = intent.getStringExtra("password_type");//密码类型
        // Without account info or an account string, nothing is shown and the dialog is not
        // dismissed.
        if (null != accountInfo && accountInfo.getAccount() != null) {
            viewRef.get().dismissDeviceDialog();
            boolean isHavePhone = ProviderRouter.getUserProvider().hasLoginRecord();
            boolean isHaveMail = ProviderRouter.getUserProvider().isPhoneBound();
            // With both flags true, the wording follows usePhoneAndEmail rather than the account
            // type; otherwise the account type decides, and a type that is neither Email nor Phone
            // shows no status.
            if (isHavePhone && isHaveMail) {
                if (usePhoneAndEmail) {
                    //用户绑定了手机号且有邮箱的情况
                    viewRef.get().showDeviceStatus(R.string.user_verify_valid_code_valid_code_sent_to_phone_number, StringUtils.formatPhone(accountInfo.getAccount(), accountInfo.getAreaCode()));
                    viewRef.get().setDeviceOnline(false);
                } else {
                    viewRef.get().showDeviceStatus(R.string.user_verify_valid_code_valid_code_sent_to_email_address, StringUtils.formatEmail(accountInfo.getAccount()));
                    viewRef.get().setDeviceOnline(false);
                }
            } else {
                if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Email) {
                    viewRef.get().showDeviceStatus(R.string.user_verify_valid_code_valid_code_sent_to_email_address, StringUtils.formatEmail(accountInfo.getAccount()));
                    viewRef.get().setDeviceOnline(false);
                } else if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
                    viewRef.get().showDeviceStatus(R.string.user_verify_valid_code_valid_code_sent_to_phone_number, StringUtils.formatPhone(accountInfo.getAccount(), accountInfo.getAreaCode()));
                    viewRef.get().setDeviceOnline(false);
                }


            }


        }
    }

    @Override
    public void onDestroy() {
        // Releases the model and cancels both handlers.
        if (model != null) {
            model.release();
            model = null;
        }
        if (resetCallback != null) {
            resetCallback.cancel();
            resetCallback = null;
        }
        if (validateCallback != null) {
            validateCallback.cancel();
            validateCallback = null;
        }
    }

    @Override
    public void showDeviceName(final String validCode) {
        validateCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Replies that reach an inactive view are dropped before any other handling.
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    // On success obj is the reset token string, which is passed on to the view.
                    String resetToken = (String) msg.obj;
                    viewRef.get().showDeviceTitle(resetToken);
                } else {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) msg.obj;
                        int exceptionCode = businessException.errorCode;
                        // Only these five codes produce feedback; every other BusinessException,
                        // and any non-BusinessException failure, is ignored with no message.
                        if (exceptionCode == 23020 || exceptionCode == 23021 || exceptionCode == 23022 || exceptionCode == 2025 || exceptionCode == 2026) {
                            // For 2026 the view gets a key chosen by account type:
                            // "GetValidCodeToPhone" for phone and "GetValidCodeToEmail" otherwise.
                            // The other four codes show the exception's text.
                            if (exceptionCode == 2026) {
                                viewRef.get().showErrorMessage(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                            } else {
                                viewRef.get().showToast(ExceptionMessages.getErrorMessage(businessException, viewRef.get().getHostContext()));
                            }

                        }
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
        // The entered code is stored on accountInfo before the request, so the model sends it with
        // the account; with a null accountInfo the handler is built but nothing is sent.
        if (accountInfo != null) {
            accountInfo.setValideCode(validCode);
            model.syncAccount(isOldProtocol, accountInfo, validateCallback);
        }
    }

    @Override
    public void refreshSettings() {
        resetCallback = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                // A failure that is not a BusinessException shows nothing. Codes 2032 and 2026 get
                // the same phone-or-email key as the validation reply, 2033 hands the account to
                // the helper, and any other code shows the exception's text.
                if (msg.what != 1) {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException businessException = (BusinessException) msg.obj;
                        int exceptionCode = businessException.errorCode;
                        if (exceptionCode == 2032 || exceptionCode == 2026) {
                            viewRef.get().showErrorMessage(accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");

                        } else if (exceptionCode == 2033) {
                            // The helper's onSuccess calls refreshSettings, so this path can
                            // repeat the request.
                            verifyCodeHelper.setAccount(accountInfo.getAccount());
                        } else {
                            viewRef.get().showToast(ExceptionMessages.getErrorMessage(businessException, viewRef.get().getHostContext()));
                        }
                    }
                } else {
                    // Success only dismisses the dialog.
                    viewRef.get().dismissDeviceDialog();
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
        // No request is sent while accountInfo is null.
        if (accountInfo != null) {
            model.unbindAccount(isOldProtocol, accountInfo, resetCallback);
        }
    }
}
