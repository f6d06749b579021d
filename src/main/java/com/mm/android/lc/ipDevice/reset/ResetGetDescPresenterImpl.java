/*
 * submitResetCode reads the typed number from the view, shows a loading state, and hands the
 * device's reset QR code and that number to the cloud call. The reply comes back on a view-bound
 * handler, which either opens the reset page or shows the error. updateVerifyMode only reports
 * whether the reset info carries a reserved phone. The pending call's handler is kept so onDestroy
 * can cancel it.
 */
package com.mm.android.lc.ipDevice.reset;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

/**
 * Sends the device's reset QR code with the typed phone number, so the reset code goes to that
 * number; then the reset page opens for it.
 */
public class ResetGetDescPresenterImpl<T extends ResetGetDescView> extends BasePresenter2<T> implements ResetGetDescPresenter2 {
    private ResetPwdInfo pwdInfo;
    private ResetRemoteSourceImpl model = new ResetRemoteSourceImpl();
    private MessageHandler qrCodeTask;

    public ResetGetDescPresenterImpl(T view, Bundle bundle) {
        super(view);
        // Without the reset info, the verify mode reads false and submit returns at once.
        if (bundle != null && bundle.containsKey("RESET_DEVICE_PWD_INFO_PARAM")) {
            pwdInfo = (ResetPwdInfo) bundle.getSerializable("RESET_DEVICE_PWD_INFO_PARAM");
        }
    }

    @Override
    public void updateVerifyMode() {
        viewRef.get().setPhoneVerifyMode(pwdInfo != null && !TextUtils.isEmpty(pwdInfo.getPhoneNumber()));
    }

    @Override
    public void submitResetCode() {
        if (pwdInfo == null) {
            return;
        }
        // Both values are read at submit time, so the reset page gets what was typed then, even if
        // the view changes before the reply.
        final String phone = viewRef.get().getPhoneNumber().trim();
        final boolean keepPhone = viewRef.get().hasPhoneNumber();
        qrCodeTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // Success carries true in obj. Failures carry the server's code in arg1 and its
                // text in obj.
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        viewRef.get().onQrCodeLoaded(phone, keepPhone, pwdInfo);
                    }
                } else if (msg.arg1 == 12001) {
                    // Code 12001 opens the result page with the server's own text instead of a
                    // generic error message.
                    viewRef.get().showTipWithText(3002, (String) msg.obj);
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
                viewRef.get().showLoading4();
            }
        };
        viewRef.get().showLoading4();
        model.verifyResetCode(pwdInfo.getQrCode(), phone, qrCodeTask);
    }

    @Override
    public void onDestroy() {
        // Cancelled before the base teardown, so a late reply is not delivered to a page that is
        // going away.
        if (qrCodeTask != null) {
            qrCodeTask.cancel();
            qrCodeTask = null;
        }
        super.onDestroy();
    }
}
