/*
 * Hub variant of the detail fragment: the device goes into the arguments under DEVICE_INFO, the
 * mode, ignore-alarm, siren and talk controls each follow one device ability, and the state area
 * is never shown.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.hub;

import android.os.Bundle;

import com.mm.android.devicemodule.view.DeviceMainView;
import com.mm.android.devicemodule.devicemainpage.p_detail.base.BaseDetailMidFragment;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class HubDetailMidFragment<T extends DeviceMainView> extends BaseDetailMidFragment<T> {

    public static HubDetailMidFragment newInstance(DHDevice device) {
        HubDetailMidFragment fragment = new HubDetailMidFragment();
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
        // Unlike the gateway variant, only the SLAlarm ability decides; the model name plays no
        // part.
        return presenter.getDevice().hasAbility("SLAlarm");
    }

    @Override
    public boolean shouldShowStateLayout() {
        // Always false: a hub page never shows the state area, whatever abilities the device
        // reports.
        return false;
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
