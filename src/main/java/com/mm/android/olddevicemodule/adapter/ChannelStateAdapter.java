package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;

import java.util.List;

/**
 * Lists channels by name with a cloud storage status label chosen from the channel's cloud state
 * code.
 */
public class ChannelStateAdapter extends CommonListAdapter<Channel> {

	private Resources resources;

	public ChannelStateAdapter(int layoutId, List<Channel> list, Context context) {
		super(layoutId, list, context);
		// Resources are cached once so each bind does not fetch them again.
		resources = context.getResources();
	}

	@Override
	public void convert(ViewHolder holder, Channel channel, int position, ViewGroup group) {
		TextView nameText = (TextView) holder.getView(R.id.channel_state_list_item_name);
		TextView stateText = (TextView) holder.getView(R.id.channel_state_list_item_state);
		nameText.setText(channel.getName());
        // Codes 2, 3 and 5 map to normal, expired and expiring. Any other value, including unknown
        // ones, shows deactivated.
        if (channel.getCloudState() == 2){
            stateText.setText(resources.getString(R.string.device_manager_normal));
        } else if (channel.getCloudState() == 3) {
            stateText.setText(resources.getString(R.string.device_settings_cloud_expired));
        } else if (channel.getCloudState() == 5){
            stateText.setText(resources.getString(R.string.device_settings_cloud_state_expiring));
        }else {
            stateText.setText(resources.getString(R.string.cloud_storage_deactivated));
        }
	}

}
