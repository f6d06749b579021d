package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.olddevicemodule.R;

import java.util.List;

/**
 * Lists cities as "(time zone text)area name" and shows a check icon on the one selected row. The
 * selection is a plain index held by the adapter.
 */
public class TimeZoneAdapter extends BaseAdapter{

	private Context context;

	private List<CityHelper.City> cities;

	/**
	 * The default is 0, so getSelectedCity returns the first city if no index was set. On an empty
	 * list, cities.get throws.
	 */
	private int selectedIndex = 0;

	public TimeZoneAdapter(Context context, List<CityHelper.City> cities){
		this.context = context;
		this.cities = cities;
	}

	public CityHelper.City getSelectedCity() {
		return cities.get(selectedIndex);
	}

	/**
	 * No redraw is triggered here, and the index is not checked against the list size.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int pos) {
		return cities.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		TimeZoneHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_timezone, group, false);
			holder = new TimeZoneHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.time_zone_name);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.time_zone_select);
			convertView.setTag(holder);
		} else
			holder = (TimeZoneHolder) convertView.getTag();
		holder.nameText.setText("(" + CityHelper.getHelper().getTimeZoneText(cities.get(position)) + ")" + cities.get(position).areaName);
		// Only the row at selectedIndex shows the icon. GONE removes the icon's space on all other
		// rows.
		if (position == selectedIndex)
			holder.selectIcon.setVisibility(View.VISIBLE);
		else
			holder.selectIcon.setVisibility(View.GONE);
		return convertView;
	}

	class TimeZoneHolder {
		TextView nameText;
		ImageView selectIcon;
	}
}
