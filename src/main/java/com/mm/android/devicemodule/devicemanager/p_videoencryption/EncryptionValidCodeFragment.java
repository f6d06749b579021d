/*
 * Forgot-password step built on BaseValidCodeFragment, with its own title. showDeviceTitle opens
 * the encryption-password screen, passing the host intent's device id, the given type and the
 * ForgetPassword name.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseValidCodeFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView2;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;

public class EncryptionValidCodeFragment<T extends DeviceSettingsView2> extends BaseValidCodeFragment<T> {


    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.common_forget_password);
    }

    @Override
    public void showDeviceTitle(String passwordType) {
        DeviceNavigator.showEncryptionPassword(this, getActivity().getIntent().getStringExtra("device_id"), passwordType, DeviceConstant.PasswordType.ForgetPassword.name());
    }

}
