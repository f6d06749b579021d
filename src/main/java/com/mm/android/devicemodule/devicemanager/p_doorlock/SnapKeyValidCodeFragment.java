/*
 * Verification-code step of quick-unlock key generation. It takes the request parameter built
 * earlier, adds the code the user entered and hands over to the waiting screen. newInstance stores
 * the parameter in the arguments, and showDeviceTitle reads it back when a code arrives.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseValidCodeFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView2;
import com.mm.android.mobilecommon.entity.GenerateSnapKeyParam;

/**
 * 快速开锁输入验证码
 */
public class SnapKeyValidCodeFragment<T extends DeviceSettingsView2> extends BaseValidCodeFragment<T> {

    public static SnapKeyValidCodeFragment newInstance(GenerateSnapKeyParam param) {
        SnapKeyValidCodeFragment f = new SnapKeyValidCodeFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument so that showDeviceTitle can read it back.
        args.putSerializable("SNAP_KEY_REQUEST_PARAM", param);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle(R.string.device_manager_snap_key_identity_verify);
    }

    @Override
    public void showDeviceTitle(String validCode) {
        Bundle bundle = getArguments();
        final GenerateSnapKeyParam param = (GenerateSnapKeyParam) bundle.getSerializable("SNAP_KEY_REQUEST_PARAM");
        // Without a stored parameter, the code is ignored.
        if (param == null) {
            return;
        }

        param.setValidCode(validCode);

        SnapKeyWaitingFragment fragment = SnapKeyWaitingFragment.newGenerateInstance(param);
        // Replaces the R.id.comment container with the waiting fragment using slide animations;
        // allowing state loss lets the commit go through after state has been saved.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_left_back_in, R.anim.slide_right_back_out)
                .hide(this)
                .replace(R.id.comment, fragment)
                .commitAllowingStateLoss();
    }
}
