/*
 * Lists cities with their time-zone text and shows a check icon on the row whose areaId matches
 * the selected city. The selection is set by index through selectCity and read back with
 * getSelectedCity.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.CityHelper;

import java.util.List;

public class CityAdapter extends CommonListAdapter<CityHelper.City> {
    private CityHelper.City selectedCity;

    public CityAdapter(int layoutResId, List<CityHelper.City> cities, Context context) {
        super(layoutResId, cities, context);
    }

    @Override
    public void convert(ViewHolder vh, CityHelper.City city, int position, ViewGroup parent) {

        TextView mCityTv = vh.getView(R.id.city_tv);
        TextView mTimezoneTv = vh.getView(R.id.timezone_tv);
        ImageView mCheckIv = vh.getView(R.id.common_item_checked_iv);

        mTimezoneTv.setText(CityHelper.getHelper().getTimeZoneText(city));
        mCityTv.setText(city.areaName);

        // Rows are matched by areaId, not by object, and no row is checked until selectCity has
        // been called.
        if (selectedCity != null && selectedCity.areaId == city.areaId) {
            mCheckIv.setVisibility(View.VISIBLE);
        } else {
            mCheckIv.setVisibility(View.INVISIBLE);
        }
    }

    public CityHelper.City getSelectedCity() {
        return selectedCity;
    }

    public void selectCity(int index) {
        // Only stores the city and requests no redraw here; an index outside items fails in
        // List.get.
        this.selectedCity = items.get(index);
    }
}
