/*
 * Shows each city's name as a row on a location-picker wheel, reading the name from the list item
 * at the wheel index.
 */
package com.mm.android.devicemodule.devicemanager.p_voiceinteraction;

import android.content.Context;

import com.mm.android.devicemodule.devicemanager.entity.NamedIdList;

import java.util.List;

public class CityWheelAdapter extends ListWheelAdapter<NamedIdList> {
    public CityWheelAdapter(Context context, List<NamedIdList> cities) {
        super(context, cities);
    }

    @Override
    public CharSequence getItemText(int index) {
        // getItem returns null for an index outside the list, so a missing row shows no text
        // instead of throwing.
        NamedIdList namedIdList = getItem(index);
        if (namedIdList != null) {
            return namedIdList.getName();
        }
        return null;
    }
}
