package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.entity.WlanInfo;

import java.util.List;

/**
 * Shows scanned Wi-Fi networks by SSID, with a lock icon and a signal-strength icon chosen from
 * the network's quality value.
 */
public class WlanListAdapter extends CommonListAdapter<WlanInfo> {

	public WlanListAdapter(int layoutId, List<WlanInfo> list, Context context) {
		super(layoutId, list, context);
	}

	@Override
	public void convert(ViewHolder holder, WlanInfo info, int position, ViewGroup group) {
		TextView ssidText = (TextView) holder.getView(R.id.wlan_name);
		ImageView lenImage = (ImageView) holder.getView(R.id.wlan_len);
		ImageView modeImage = (ImageView) holder.getView(R.id.wlan_mode);
		ssidText.setText(info.getWlanSSID());
		int len = info.getWlanQuality();
		// The lock icon is hidden only when both the auth mode and the encryption algorithm are 0.
		if (info.getWlanAuthMode() == 0 && info.getWlanEncrAlgr() == 0)
			modeImage.setVisibility(View.INVISIBLE);
		else
			modeImage.setVisibility(View.VISIBLE);
		// Below 35 gives one icon, 35–74 a second, and 75 or more a third. For example, quality 50
		// picks the wifi1 icon.
		if (len < 35)
			lenImage.setImageResource(R.drawable.device_body_wifi_list_wifi2_n);
		else if (len < 75)
			lenImage.setImageResource(R.drawable.device_body_wifi_list_wifi1_n);
		else
			lenImage.setImageResource(R.drawable.device_body_wifi_list_wifi_n);
	}

}
