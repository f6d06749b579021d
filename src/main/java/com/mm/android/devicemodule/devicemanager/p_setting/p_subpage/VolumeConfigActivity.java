/*
 * Single-option volume screen. It supplies an AlarmSoundPresenter to BaseSingleConfigActivity and
 * uses the volume string as both the item title and the page title. A description hint is added
 * only when the device manager finds the presenter's device and that device is a gateway.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.presenter2.AlarmSoundPresenter;
import com.mm.android.devicemodule.presenter2.SelectablePresenter;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class VolumeConfigActivity<T extends SelectablePresenter> extends BaseSingleConfigActivity {
    @Override
    SelectablePresenter createPresenter() {
        return new AlarmSoundPresenter<>(this);
    }

    @Override
    ConfigTexts createConfigTexts() {
        ConfigTexts texts = new ConfigTexts()
                .setItemTitle(this.getString(R.string.mobile_common_volume))
                .setCenterTitle(this.getString(R.string.mobile_common_volume));
        // Reads the device id through the presenter field, so that field must already hold the
        // presenter. If no device is found, the hint stays unset.
        DHDevice dev = ProviderRouter.getDeviceManagerApi().getDevice(((SelectablePresenter)presenter).getDeviceId());
        if(dev != null && DeviceCapabilityHelper.isGatewayDevice(dev)) {
            texts.setHint(this.getString(R.string.device_manager_volume_setting_description));
        }
        return texts;
    }
}
