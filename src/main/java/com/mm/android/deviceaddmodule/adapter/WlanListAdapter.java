/*
 * Lists Wi-Fi networks by SSID with a signal icon. The icon depends on the network's quality value
 * and on whether the network is open or protected. Quality falls into four bands: below 15, below
 * 45, below 75, and 75 or more. Each band has a plain icon and a lock icon.
 */
package com.mm.android.deviceaddmodule.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.olddevicemodule.entity.WlanInfo;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.List;

public class WlanListAdapter extends CommonListAdapter<WlanInfo> {

    public WlanListAdapter(int layoutId,List<WlanInfo> datas, Context context) {
        super(layoutId, datas, context);
    }

    @Override
    public void convert(ViewHolder viewHolder, WlanInfo WlanInfo, int position, ViewGroup parent) {
        final TextView wlanNameTv = (TextView) viewHolder.getView(R.id.wlan_name);
        final ImageView wlanLenIv = (ImageView) viewHolder.getView(R.id.wlan_len);
        final ImageView wlanModeIv = (ImageView) viewHolder.getView(R.id.wlan_mode);
        wlanNameTv.setText(WlanInfo.getWlanSSID());
        int wlanLen = WlanInfo.getWlanQuality();
        // Bands are tested in ascending order. Quality 50 fails the checks for 15 and 45 and lands
        // in the two-bar band. A negative value falls into the lowest band, and anything 75 or
        // above into the top band.
        if (wlanLen < 15) {
            // A network counts as open only when both auth mode and encryption algorithm are 0;
            // any non-zero value picks the lock icon.
            if (WlanInfo.getWlanAuthMode() == 0 && WlanInfo.getWlanEncrAlgr() == 0) {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_nosingal);
            } else {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_nosingal_lock);

            }
        } else if (wlanLen < 45) {
            if (WlanInfo.getWlanAuthMode() == 0 && WlanInfo.getWlanEncrAlgr() == 0) {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_1singal);
            } else {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_1singal_lock);

            }
        } else if (wlanLen < 75) {
            if (WlanInfo.getWlanAuthMode() == 0 && WlanInfo.getWlanEncrAlgr() == 0) {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_2singal);
            } else {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_2singal_lock);

            }
        } else {
            if (WlanInfo.getWlanAuthMode() == 0 && WlanInfo.getWlanEncrAlgr() == 0) {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_3singal);
            } else {
                wlanLenIv.setImageResource(R.drawable.devicedetail_wifi_3singal_lock);

            }
        }
    }
}
