/*
 * Variant of the base password screen that turns on custom encryption for a device. On submit it
 * fetches a fresh access token for the serial, then sends the password, encrypted with the serial
 * by AppHelper, through updateTripleValue. When the update succeeds, the device's encrypt mode is
 * set to custom and the plain password is saved through EllaLiaManager's password manager. The
 * activity then finishes with RESULT_OK.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lc.stl.exception.BusinessException;
import app.ellalia.EllaLiaManager;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActionSubscriber;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.RxSchedulers;
import com.mm.android.unifiedapimodule.ProviderRouter;

import rx.Observable;
import rx.Subscriber;

public class EncryptionSettingPwdFragment extends BaseEncryptionPasswordFragment {
    @Override
    public int getTitleResId() {
        return R.string.device_manager_set_password;
    }

    @Override
    public void onBackClick() {
        getActivity().finish();
    }

    @Override
    public void onSubmit() {
        showProgressWithLayout(R.string.common_msg_wait, false);
        // Serial and password are read into finals before the Observable is created, so its body
        // does not touch the views.
        final String devSerial = getDevSerial();
        final String password = getPassword();

        RxSchedulers.<Integer>subscribeCreate(new ActionSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideProgress();
                if (code == 20000) {
                    showToastById(R.string.common_open_success);
                    // RESULT_OK tells the activity's caller that the operation succeeded.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    dispatchCodePair(R.string.common_open_failed, code);
                }
            }
        }, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // 20000 is the success marker checked in onSuccess. -1 is reported for any other
                // outcome.
                int result = -1;
                int code = -1;
                try {
                    VerifyEncryptInfo info = ProviderRouter.getSaasProvider().getVerifyEncrypt(devSerial, "", 15000);
                    if (info.isValid()) {
                        code = 20000;
                        setAccessToken(info.getAccessToken());
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

                // The token lookup threw or returned an invalid result, so -1 is reported and the
                // update is not attempted.
                if (code != 20000) {
                    subscriber.onNext(code);
                    return;
                }
                String encryptPassword = AppHelper.encryptConfigValue(password, devSerial);
                try {
                    if (ProviderRouter.getSaasProvider().updateTripleValue(devSerial, encryptPassword, getAccessToken(), 15000)) {
                        result = 20000;
                        // The mode and the local password change only after the server accepted
                        // the new value.
                        if (!TextUtils.isEmpty(password)) {
                            ProviderRouter.getDeviceManagerApi().updateEncryptMode(devSerial, DHDevice.EncryptMode.custom.name());
                            EllaLiaManager.INSTANCE.getPwdManager().savePwd(devSerial, password);
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                subscriber.onNext(result);
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
