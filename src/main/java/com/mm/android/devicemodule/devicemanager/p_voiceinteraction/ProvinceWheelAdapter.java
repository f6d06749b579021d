/*
 * Labels each province wheel row with its group's name, and leaves the row empty when the index is
 * outside the list.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.content.Context;

import com.mm.android.devicemodule.devicemanager.entity.DeviceGroupInfo;

import java.util.List;

public class ProvinceWheelAdapter extends ListWheelAdapter<DeviceGroupInfo> {
    public ProvinceWheelAdapter(Context context, List<DeviceGroupInfo> provinces) {
        super(context, provinces);
    }

    @Override
    public CharSequence getItemText(int index) {
        DeviceGroupInfo devGrp = getItem(index);
        if (devGrp != null) {
            return devGrp.getName();
        }
        return null;
    }
}
