/*
 * Single-fragment screen for configuring a scene mode: start passes the device under DEVICE_INFO
 * and the mode name under key_scene_mode. The base class hosts the GatewayModeConfigFragment
 * returned by createFragment.
 */
package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class GatewayModeConfigActivity extends BaseSingleFragmentActivity<GatewayModeConfigFragment> {

    public static void start(Activity activity, String mode, DHDevice device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_INFO", device);
        bundle.putString("key_scene_mode", mode);
        Intent i = new Intent(activity, GatewayModeConfigActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    @Override
    protected GatewayModeConfigFragment createFragment() {
        return new GatewayModeConfigFragment();
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first claim on Back, and default handling runs only when its
        // onBackPressed returns false.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
