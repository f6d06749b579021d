/*
 * Gateway variant of the detail fragment: newInstance stores the device in the arguments under
 * DEVICE_INFO. Each shouldShow* override decides one control from the device the presenter holds,
 * mostly by checking a single ability.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.gateway;

import android.os.Bundle;

import com.mm.android.devicemodule.view.DeviceMainView;
import com.mm.android.devicemodule.devicemainpage.p_detail.base.BaseDetailMidFragment;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class GatewayDetailFragment<T extends DeviceMainView> extends BaseDetailMidFragment<T> {

    public static GatewayDetailFragment newInstance(DHDevice device) {
        GatewayDetailFragment fragment = new GatewayDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("DEVICE_INFO", device);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public boolean shouldShowModeButton() {
        return presenter.getDevice().hasAbility("SceneMode");
    }

    @Override
    public boolean shouldShowIgnoreAlarmButton() {
        if (null == presenter.getDevice()) {
            return false;
        }
        if (null == presenter.getDevice().getDeviceModelName()) {
            return presenter.getDevice().hasAbility("SLAlarm");
        }
        if (presenter.getDevice().getDeviceModelName().contains("G1")) {
            return true;
        }
        return presenter.getDevice().hasAbility("SLAlarm");
    }

    @Override
    public boolean shouldShowStateLayout() {
        // The state area is shown when the device has any one of SIMCA, WIFI or Electric.
        return presenter.getDevice().hasAbility("SIMCA") || presenter.getDevice().hasAbility("WIFI") || presenter.getDevice().hasAbility("Electric");
    }

    @Override
    public boolean shouldShowSirenButton() {
        return presenter.getDevice().hasAbility("Siren");
    }

    @Override
    public boolean shouldShowTalkButton() {
        return presenter.getDevice().hasAbility("AudioTalk");
    }
}
