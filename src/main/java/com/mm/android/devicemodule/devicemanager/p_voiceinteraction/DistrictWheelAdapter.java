/*
 * Supplies district names, which are plain strings, as the row text of a wheel; an out-of-range
 * index yields null text.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.content.Context;

import java.util.List;

public class DistrictWheelAdapter extends ListWheelAdapter<String> {
    public DistrictWheelAdapter(Context context, List<String> districts) {
        super(context, districts);
    }

    @Override
    public CharSequence getItemText(int index) {
        String district = getItem(index);
        if (district != null) {
            return district;
        }
        return null;
    }
}
