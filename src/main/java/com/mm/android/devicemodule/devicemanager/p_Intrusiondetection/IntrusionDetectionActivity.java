/*
 * Hosts the intrusion-detection settings fragment for one device channel named in the launching
 * intent. On a fresh start it builds the fragment from the intent extras, and after recreation it
 * looks the fragment up again. Every activity result is passed on to that fragment, and the screen
 * closes after request 215 returns.
 */
package com.mm.android.devicemodule.devicemanager.p_Intrusiondetection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class IntrusionDetectionActivity extends BaseFragmentActivity {
    
    IntrusionDetectionFragment fragment;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The fragment handles requests 202 and 222 itself. The result is forwarded before the
            // 215 check, so the fragment still sees that result before the activity finishes.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Request 215 closes this screen once it returns
        if (215 == requestCode) {
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores it, and the fragment field is taken back from the fragment manager.
        if (savedInstanceState == null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                String deviceId = getIntent().getStringExtra("device_id");
                String channelId = getIntent().getStringExtra("channel_id");
                // Both extras must be non-empty; otherwise no fragment is added and the frame
                // stays empty.
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
                    DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    if (device != null) {
                        // A known device that reports itself as non-PaaS also leaves the screen
                        // empty. A device the manager cannot find still gets the fragment.
                        if (device.isNonPaasDevice()) {
                            return;
                        }
                    }
                    fragment = new IntrusionDetectionFragment<>();
                    // The fragment gets the whole extras bundle, including both ids, as its
                    // arguments.
                    fragment.setArguments(getIntent().getExtras());
                    getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
                }
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof IntrusionDetectionFragment) {
            fragment = (IntrusionDetectionFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }
}
