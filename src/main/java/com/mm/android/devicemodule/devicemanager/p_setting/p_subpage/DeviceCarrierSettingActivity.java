/*
 * Hosts a DeviceCarrierSettingFragment as its single fragment and lets that fragment handle the
 * back key first.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;

/**
 * 运营商设置
 */
public class DeviceCarrierSettingActivity extends BaseSingleFragmentActivity<DeviceCarrierSettingFragment> {

    /**
     * Puts the device under "DHDEVICE_INFO", the key the fragment's onCreate looks up.
     */
    public static void start(Activity activity, DHDevice device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", device);
        Intent intent = new Intent(activity, DeviceCarrierSettingActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected DeviceCarrierSettingFragment createFragment() {
        return new DeviceCarrierSettingFragment();
    }

    @Override
    public void onBackPressed() {
        // DeviceCarrierSettingFragment.onBackPressed always returns true, so the default back is
        // skipped; the fragment finishes the activity itself.
        boolean handled = fragment.onBackPressed();
        if (!handled) {
            super.onBackPressed();
        }
    }
}
