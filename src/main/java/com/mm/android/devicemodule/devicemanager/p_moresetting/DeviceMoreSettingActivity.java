package com.mm.android.devicemodule.devicemanager.p_moresetting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

/**
 * The "More settings" screen the settings page's MoreSettingItem opens (request code 219): it
 * hosts DeviceNoChannelMoreSettingFragment for the device given as "DHDEVICE_INFO", or for the
 * device of the channel given as "DHCHANNEL_INFO" (looked up in the device cache). Without either
 * the screen closes.
 */
public class DeviceMoreSettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fragment);
        Bundle data = getIntent().getExtras();
        DHDevice device = null;
        if (data != null && data.getSerializable("DHDEVICE_INFO") instanceof DHDevice) {
            device = (DHDevice) data.getSerializable("DHDEVICE_INFO");
        } else if (data != null && data.getSerializable("DHCHANNEL_INFO") instanceof DHChannel) {
            DHChannel channel = (DHChannel) data.getSerializable("DHCHANNEL_INFO");
            device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        }
        if (device == null) {
            finish();
            return;
        }
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = DeviceNoChannelMoreSettingFragment.newInstance(device);
        getSupportFragmentManager().beginTransaction().add(R.id.comment, fragment).commit();
    }
}
