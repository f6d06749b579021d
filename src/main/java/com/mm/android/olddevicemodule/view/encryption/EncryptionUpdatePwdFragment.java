/*
 * Variant of the base password screen that changes a device's encryption password. It is reached
 * directly from EncryptionPasswordActivity or after email verification in
 * EncryptionForgetPwdFragment. Submit follows the same encrypt-and-update path as
 * EncryptionSettingPwdFragment. It reuses an access token already passed in its arguments and asks
 * getVerifyEncrypt for one only when none is present. Success shows a toast and finishes the
 * activity without setting a result.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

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

public class EncryptionUpdatePwdFragment extends BaseEncryptionPasswordFragment {

    @Override
    public int getTitleResId() {
        return R.string.device_manager_set_password;
    }

    @Override
    public void onBackClick() {
        // After the forget flow pushes this fragment the count is 2, so back returns to the code
        // screen. When launched directly the count is 1, and the activity finishes.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onSubmit() {
        showProgressWithLayout(R.string.common_msg_wait, false);
        final String devSerial = getDevSerial();
        final String password = getPassword();

        RxSchedulers.<Integer>subscribeCreate(new ActionSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideProgress();
                if (code == 20000) {
                    showToastById(R.string.common_pwd_modify_success);
                    getActivity().finish();
                } else {
                    dispatchCodePair(R.string.common_pwd_mofify_failed, code);
                }
            }
        }, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                int result = -1;
                // The forget flow supplies COMMON_ACCESSTOKEN from email verification, so this
                // lookup runs only for a direct launch or an empty token.
                if (TextUtils.isEmpty(getAccessToken())) {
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

                    // No valid token, so -1 is reported and the update is skipped.
                    if (code != 20000) {
                        subscriber.onNext(code);
                        return;
                    }
                }

                // The password is encrypted with the serial before upload, as in the setting flow.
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
