/*
 * Lists existing linkages as swipeable rows that show the linked device and channel name. Menu
 * actions go to the OnMenuItemClickListener given to the base adapter. One flag, set by
 * setLinkageEnabled, decides both whether rows can be swiped and whether the row content is
 * enabled and shows its sub view.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

@Deprecated
public class LinkageInfoAdapter extends SwipeListAdapter<LinkageInfo> {

    private boolean linkageEnabled;

    public LinkageInfoAdapter(int resLayout, List<LinkageInfo> mData, Context context, OnMenuItemClickListener listener) {
        super(resLayout, mData, context, listener);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same swipe layout id is used for every row.
        return R.id.swipe;
    }

    @Override
    public boolean isSwipeEnabled(int position) {
        return linkageEnabled;
    }

    @Override
    public void convert(ViewHolder holder, LinkageInfo item, int position, ViewGroup parent) {
        // The cam_line view is hidden on the first row and shown on all others. It is set both
        // ways because views are recycled.
        if (position == 0) {
            holder.getView(R.id.cam_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.cam_line).setVisibility(View.VISIBLE);
        }

        // Both the disabled and the enabled state are applied here, so a recycled view never keeps
        // the state of its previous row.
        if (!linkageEnabled) {
            holder.getView(R.id.content_layout).setEnabled(false);
            holder.getView(R.id.content_layout).setOnClickListener(null);
            holder.getView(R.id.ap_linkage_device_sub).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.content_layout).setEnabled(true);
            // A disabled bind's setOnClickListener(null) left the row clickable, swallowing its taps.
            holder.getView(R.id.content_layout).setClickable(false);
            holder.getView(R.id.ap_linkage_device_sub).setVisibility(View.VISIBLE);
        }
        TextView deviceName = holder.getView(R.id.ap_linkage_device_name);
        // The channel and the device are looked up by the linkage's ids on every bind. A missing
        // channel or an empty channel name is passed on as an empty string.
        DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(item.getLinkDeviceId(), item.getLinkChannelId());
        deviceName.setText(DeviceChecks.resolveDeviceName(true, ProviderRouter.getDeviceManagerApi().getDevice(item.getLinkDeviceId()), false, null == dhChannel || TextUtils.isEmpty(dhChannel.getChannelName()) ? "" : dhChannel.getChannelName()));

    }

    public void setLinkageEnabled(boolean linkageEnabled) {
        // Only rows bound afterwards pick up the new row state, because no refresh is triggered
        // here.
        this.linkageEnabled = linkageEnabled;
    }
}
