/*
 * Hosts CrossLineDetectionFragment in a single frame container and passes activity results on to
 * it. On first creation only, the fragment is added when the intent carries non-empty device_id
 * and channel_id, and the device is either unknown to the device manager or not a non-PaaS device;
 * the intent extras become the fragment's arguments. After a recreate the fragment manager
 * restores the fragment, so onActivityResult looks it up by container id.
 */
package com.mm.android.devicemodule.devicemanager.p_crossLineDetection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class CrossLineDetectionActivity extends BaseFragmentActivity {
    CrossLineDetectionFragment detectionFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After recreation the field is null while the restored fragment sits in the container, so
        // it is recovered here before the result is forwarded.
        if (detectionFragment == null && getSupportFragmentManager().findFragmentById(R.id.comment) instanceof CrossLineDetectionFragment)
            detectionFragment = (CrossLineDetectionFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        if (detectionFragment != null)
            detectionFragment.onActivityResult(requestCode, resultCode, data);
        // Request code 215 closes the activity after the fragment has already received the result.
        if (215 == requestCode) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                String extra_device_id = getIntent().getStringExtra("device_id");
                String extra_channel_id = getIntent().getStringExtra("channel_id");
                if (!TextUtils.isEmpty(extra_device_id) && !TextUtils.isEmpty(extra_channel_id)) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(extra_device_id);
                    // A known non-PaaS device gets no fragment, leaving the container empty.
                    if (device != null) {
                        if (!device.isNonPaasDevice()) {
                            detectionFragment = new CrossLineDetectionFragment();
                            detectionFragment.setArguments(getIntent().getExtras());
                            getSupportFragmentManager().beginTransaction().replace(R.id.comment, detectionFragment).commit();
                        }
                    } else {
                        detectionFragment = new CrossLineDetectionFragment();
                        detectionFragment.setArguments(getIntent().getExtras());
                        getSupportFragmentManager().beginTransaction().replace(R.id.comment, detectionFragment).commit();
                    }
                }
            }
        }
    }
}
