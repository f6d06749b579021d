/*
 * Identity check step of the snap key obtain flow. newInstance stores the account, device id and
 * AP id as arguments. Once a code is validated, showDeviceTitle hands those same arguments plus
 * the code to an ApSnapKeyWaitingFragment in obtain mode, which submits the request.
 */
package com.mm.android.devicemodule.devicemanager.p_apdoorlock;

import android.os.Bundle;
import android.view.View;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseValidCodeFragment;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView2;

public class ApSnapKeyValidCodeFragment<T extends DeviceSettingsView2> extends BaseValidCodeFragment<T> {
    public static ApSnapKeyValidCodeFragment newInstance(String accountInputHint, String deviceId, String apId) {
        ApSnapKeyValidCodeFragment fragment = new ApSnapKeyValidCodeFragment();
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        args.putString("ap_id", apId);
        args.putString("SNAP_KEYS_OBTAIN_ACCOUNT", accountInputHint);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.setTitle(R.string.device_manager_snap_key_identity_verify);
    }

    /**
     * Called with the validated code as validCode; this moves on to the waiting screen that submits it.
     */
    @Override
    public void showDeviceTitle(String validCode) {
        ApSnapKeyWaitingFragment fragment = ApSnapKeyWaitingFragment.newObtainInstance(this.getArguments().getString("SNAP_KEYS_OBTAIN_ACCOUNT"), this.getArguments().getString("device_id"), this.getArguments().getString("ap_id"), validCode);
        // The slide animations play as this fragment is hidden and the waiting fragment replaces
        // it in the same container. commitAllowingStateLoss lets the switch go through even if the
        // activity state was already saved, but then the change is not kept in that saved state.
        this.getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_left_back_in, R.anim.slide_right_back_out).hide(this).replace(R.id.comment, fragment).commitAllowingStateLoss();
    }
}
