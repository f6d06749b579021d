/*
 * Sets or changes the video-encryption password on top of the shared form. savePassword encrypts
 * the entered password with the server-config IV and the device id, then passes it with the
 * password type and token to the presenter's registerDevice. When hideLoadingView is called, the
 * activity finishes with RESULT_OK. The title depends on whether the password type is
 * ModifyPassword.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.PasswordSetupPresenter;
import com.mm.android.devicemodule.devicemanager.constract.DeviceRegisterView;
import com.mm.android.devicemodule.devicemanager.constract.LoadingView3;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

public class EncryptionSettingPwdFragment<T extends DeviceRegisterView> extends BaseEncryptionPasswordFragment<T> implements LoadingView3 {
    public EncryptionSettingPwdFragment() {
    }

    /**
     * The argument keys match those read by the base initData.
     */
    public static EncryptionSettingPwdFragment newInstance(String deviceId, String accessToken, String passwordType) {
        EncryptionSettingPwdFragment fragment = new EncryptionSettingPwdFragment();
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        args.putString("COMMON_ACCESSTOKEN", accessToken);
        args.putString("password_type", passwordType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        // Unchecked cast; savePassword later casts the presenter to DeviceRegisterView.
        presenter = (T) new PasswordSetupPresenter<>(this);
    }

    @Override
    public void exitPage() {
        // Pops when another fragment lies below this one, otherwise closes the host activity.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void savePassword() {
        String deviceId = getDeviceId();
        String encryptedPwd = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), getPassword(), deviceId);
        String passwordType = getPasswordType();
        String accessToken = getAccessToken();
        ((DeviceRegisterView)presenter).registerDevice(deviceId, encryptedPwd, passwordType, accessToken);
    }

    @Override
    public int getTitleResId() {
        Bundle extras = getArguments();
        String passwordType = "";
        if(extras != null && extras.containsKey("password_type")) {
            passwordType = extras.getString("password_type");
        }
        // A missing argument leaves "", which selects the set-password title, as does any type
        // other than ModifyPassword.
        return TextUtils.equals(passwordType, DeviceConstant.PasswordType.ModifyPassword.name()) ? R.string.common_modify_password : R.string.device_manager_set_password;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtils.hideSoftInput(getActivity());
    }

    @Override
    public void hideLoadingView() {
        // Completion ends the whole activity with RESULT_OK (-1), not just this fragment.
        this.getActivity().setResult(-1);
        this.getActivity().finish();
    }
}
