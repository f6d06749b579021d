/*
 * Hosts NightVisionSettingFragment in the R.id.comment container. On a first creation it checks
 * that the device_id and channel_id extras are present and that both the channel and its device
 * resolve through ProviderRouter before adding the fragment with the intent extras. On recreation
 * it picks up the fragment the fragment manager restored. Activity results are forwarded to that
 * fragment.
 */
package com.mm.android.devicemodule.devicemanager.p_nightvision;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class NightVisionSettingActivity extends BaseFragmentActivity {

    /**
     * Stays null when the extras are missing or the lookups fail, and the page is then left empty.
     */
    NightVisionSettingFragment settingFragment;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded explicitly so the fragment's request codes 201 and 202 are
        // handled; request 215 closes the page after forwarding.
        if (settingFragment != null) {
            settingFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (215 == requestCode) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);
        // After recreation the fragment manager has already restored the fragment, so the field is
        // reattached to it instead of a second fragment being added.
        if (savedInstanceState != null && getSupportFragmentManager().findFragmentById(R.id.comment) instanceof NightVisionSettingFragment) {
            settingFragment = (NightVisionSettingFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
        if (savedInstanceState == null && getIntent() != null && getIntent().getExtras() != null) {
            String deviceId = getIntent().getStringExtra("device_id");
            String channelId = getIntent().getStringExtra("channel_id");
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) {
                return;
            }
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
            // Without a known channel and its device, no fragment is added.
            if (dhChannel == null || ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId()) == null) {
                return;
            }
            settingFragment = new NightVisionSettingFragment<>();
            settingFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, settingFragment).commit();
        }
    }
}
