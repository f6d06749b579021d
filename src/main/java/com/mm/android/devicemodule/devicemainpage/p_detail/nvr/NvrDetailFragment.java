/*
 * NVR variant of the detail fragment: the device goes into the arguments under DEVICE_INFO. Only
 * the ignore-alarm and talk controls can appear, each tied to one ability, and the mode, siren and
 * state controls are always hidden.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.nvr;

import android.os.Bundle;

import com.mm.android.devicemodule.view.DeviceMainView;
import com.mm.android.devicemodule.devicemainpage.p_detail.base.BaseDetailMidFragment;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class NvrDetailFragment<T extends DeviceMainView> extends BaseDetailMidFragment<T> {

    public static NvrDetailFragment newInstance(DHDevice device) {
        NvrDetailFragment fragment = new NvrDetailFragment();
        Bundle b = new Bundle();
        b.putSerializable("DEVICE_INFO", device);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public boolean shouldShowIgnoreAlarmButton() {
        // Shown only when the device reports the AX ability; SLAlarm, which the other variants
        // use, is not consulted.
        if (presenter.getDevice().hasAbility("AX")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldShowStateLayout() {
        return false;
    }

    @Override
    public boolean shouldShowModeButton() {
        return false;
    }

    @Override
    public boolean shouldShowSirenButton() {
        return false;
    }

    @Override
    public boolean shouldShowTalkButton() {
        if (presenter.getDevice().hasAbility("AudioTalk")) {
            return true;
        }
        return false;
    }
}
