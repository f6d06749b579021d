/*
 * Builds the video-encryption settings row for a device, reached either through a channel or
 * directly from the device. Both constructors stop, with the switch disabled, when the device is
 * never supported; otherwise applyEncryptionSettings fills in the row. It stores the device in the
 * row's extras and points the row at the encryption activity under code 203. When that activity
 * returns with code 203, onActivityResult fetches the device again and refreshes the extras and
 * the enabled/disabled tip.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.p_videoencryption.VideoEncryptionActivity;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class VideoEncryptionPresenter<T extends DeviceBaseView, F extends DeviceManagerModel2> extends BasePresenter2<T> {
    private DHDevice device;

    public VideoEncryptionPresenter(T view,DHChannel channel) {
        super(view);

        if(channel == null){
            return;
        }
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        boolean switchEnabled = !DeviceCapabilityHelper.isNeverSupported(dhDevice);
        setting.setSwitchEnabled(switchEnabled);
        if(!switchEnabled){
            return;
        }
        applyEncryptionSettings(dhDevice);
        // The channel is stored under "CHANNEL_INFO" beside the device; the extras exist only when
        // applyEncryptionSettings got past its null check.
        if(setting.getExtras() != null){
            setting.getExtras().putSerializable("CHANNEL_INFO",channel);
        }
    }

    public VideoEncryptionPresenter(T view,DHDevice dhDevice) {
        super(view);

        // Unlike the channel constructor, this one checks the device for null before the support
        // test.
        if(dhDevice == null){
            return;
        }
        boolean switchEnabled = !DeviceCapabilityHelper.isNeverSupported(dhDevice);
        setting.setSwitchEnabled(switchEnabled);
        if(!switchEnabled){
            return;
        }
        applyEncryptionSettings(dhDevice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            // reload the device, the encryption page may have changed its mode
            device = ProviderRouter.getDeviceManagerApi().getDevice(device.getDeviceId());
            if (setting.getExtras() != null) {
                // Replacing the extra means the next launch of the activity receives the refreshed
                // device.
                setting.getExtras().putSerializable("DEVICE_INFO", device);
            }
            // The tip reads enabled only when the encrypt mode equals custom, ignoring case.
            // Example: "CUSTOM" gives enabled; any other mode, or null, gives disabled.
            String string = DHDevice.EncryptMode.custom.name().equalsIgnoreCase(device.getEncryptMode()) ?
                    viewRef.get().getHostContext().getString(R.string.common_enabled) :
                    viewRef.get().getHostContext().getString(R.string.common_disabled);
            setting.setTip(string);
        }
    }

    protected void applyEncryptionSettings(DHDevice dhDevice) {
        // The device is stored before the null check, so the field always holds the last device
        // passed in, even null.
        this.device = dhDevice;
        if (dhDevice == null) {
            return;
        }
        // Enabled when the restriction is off or the device is not limited (a third-party
        // platform device), the device has CK or stream encryption, it lacks TCM, and it is not a
        // non-PaaS device.
        boolean encryptEnable = (!DeviceCapabilityHelper.isSeniorConfigureEnabled() || !DeviceChecks.isThirdPartyPlatformDevice(device))
                && ((device.hasAbility("CK") || DeviceChecks.supportsEncryption(device))
                && (!device.hasAbility("TCM")))
                && !dhDevice.isNonPaasDevice();
        // Overrides the switch state set by the constructor, so a supported device can still end
        // up with a disabled switch.
        setting.setSwitchEnabled(encryptEnable);

        setting.setTitle(viewRef.get().getHostContext().getResources().getString(R.string.video_password));
        setting.setRoute(viewRef.get().getHostContext().getResources().getString(R.string.video_password_hint));
        setting.setType(R.drawable.dsetting_icon_ds_videopsw);

        Bundle extras = new Bundle();
        extras.putSerializable("DEVICE_INFO",device);

        setting.setExtras(extras);
        setting.setTargetClass(VideoEncryptionActivity.class);
        // 203 is the same code onActivityResult checks to recognise a return from this row.
        setting.setCategoryId(203);
        String string = DHDevice.EncryptMode.custom.name().equalsIgnoreCase(device.getEncryptMode())
                ? viewRef.get().getHostContext().getString(R.string.common_enabled) : viewRef.get().getHostContext().getString(R.string.common_disabled);
        setting.setTip(string);
        // An offline device keeps the row but has its content hidden.
        setting.setContentVisible(!dhDevice.isOffline());
    }

    /**
     * Empty because everything the row shows comes from the cached device.
     */
    @Override
    public void loadState() {
    }

    @Override
    public void releaseResources() {

    }
}
