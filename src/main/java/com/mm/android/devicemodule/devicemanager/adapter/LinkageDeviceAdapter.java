/*
 * Lists channels that can be picked for a linkage and marks the current and already linked ones
 * with an icon. Each bind first resets the row to no click listener and the selectable background.
 * It then decides from the item's flags whether a tap reaches OnLinkageItemClickListener with the
 * item and its position.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.LinkageDeviceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@Deprecated
public class LinkageDeviceAdapter extends CommonListAdapter<LinkageDeviceInfo> {
    private OnLinkageItemClickListener listener;

    public interface OnLinkageItemClickListener {
        void onLinkageItemClick(LinkageDeviceInfo linkageItem, int position);
    }

    public LinkageDeviceAdapter(int resLayout, List<LinkageDeviceInfo> mData, Context context, OnLinkageItemClickListener listener) {
        super(resLayout, mData, context);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final LinkageDeviceInfo item, final int position, ViewGroup parent) {
        if (position == 0) {
            // The cam_line view is hidden on the first row and shown on every other row. Both
            // cases are set because views are recycled.
            holder.getView(R.id.cam_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.cam_line).setVisibility(View.VISIBLE);
        }
        ImageView imageView = holder.getView(R.id.icon);
        if (item.isCurrentIndex() || item.isLinkage()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        RelativeLayout linkageItem = holder.getView(R.id.content_layout);
        // Cleared first so a recycled row never keeps the listener of the item it showed before.
        linkageItem.setOnClickListener(null);
        linkageItem.setBackgroundResource(R.drawable.common_list_item_bg_selector);
        // Clickable only for enabled, online items that are not blocked by the linkage limit or an existing linkage
        if ((!item.isLinkageMax() || (item.isCurrentIndex() && item.isPTZ()))
                && (item.isEnable()
                && (!item.isLinkage() || item.isCurrentIndex())
                && (!item.isCurrentIndex() || item.isPTZ())) && item.isOnLine()) {
            // Example: the current channel with PTZ passes even at the linkage limit, because
            // being current and PTZ meets the first test and being current meets the linkage test.
            // A current channel without PTZ fails the last test.
            linkageItem.setEnabled(true);
            linkageItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkageItemClick(item, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            linkageItem.setEnabled(false);
        }
        // A current non-PTZ row ends up enabled but with no click listener and a plain background,
        // so it looks active yet ignores taps.
        if (item.isCurrentIndex() && !item.isPTZ()) {
            linkageItem.setEnabled(true);
            linkageItem.setBackgroundResource(R.drawable.common_list_item_bg_n);
        }
        TextView name = holder.getView(R.id.linkage_channel_name);
        name.setText(item.getName());
    }

}
