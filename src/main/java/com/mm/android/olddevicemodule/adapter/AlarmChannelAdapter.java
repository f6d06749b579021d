/*
 * A ListView adapter that shows one device's channels first and its local alarm rows after them.
 * Channel rows show only a name, while local rows show a label and a toggle icon. The checked
 * state of local rows lives in a map keyed by absolute list position, which is the local index
 * plus the channel count. Tapping a toggle posts an event with the local index and the icon's
 * current selection; the adapter does not change that state itself, so the icon changes only after
 * setItemChecked and a redraw.
 */
package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.ActivityParams;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.share.ShareParams;
import com.mm.android.olddevicemodule.share.utils.AlarmPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AlarmChannelAdapter extends BaseAdapter implements OnClickListener {

	private Context context;

	private List<Channel> channels;
	private List<Integer> localIds;

	/**
	 * The keys are list positions, not local indexes. Local index i is stored under i +
	 * channels.size().
	 */
	private Map<Integer, Boolean> checkedStates;

	/**
	 * Takes a local alarm index and applies the channel offset. With 3 channels, index 0 is stored
	 * under key 3. This method does not call notifyDataSetChanged.
	 */
	public void setItemChecked(int num, boolean checked) {
		checkedStates.put(num + channels.size(), checked);
	}

	/**
	 * Channels come from ChannelManager for the device. When preferences hold a local alarm count
	 * n, ids 0..n-1 are added, each with its saved checked state under its offset key.
	 */
	public AlarmChannelAdapter(Context context, String deviceSN) {
		this.context = context;
		channels = ChannelManager.getInstance().getChannels(deviceSN);
		localIds = new ArrayList<Integer>();
		checkedStates = new HashMap<Integer, Boolean>();
		if (AlarmPreferences.hasAlarmLocal(deviceSN))
		{
			int localNum = AlarmPreferences.getAlarmLocal(deviceSN);
			for (int i = 0; i < localNum; i++)
			{
				localIds.add(i);
				checkedStates.put(i + channels.size(), AlarmPreferences.isAlarmLocal(deviceSN, i));
			}
		}
	}

	/**
	 * New local rows without an entry in checkedStates start unselected.
	 */
	public void setLocalIds(List<Integer> ids) {
		// Entries that already exist keep their state, and keys past the new list size are not
		// removed. A later, longer list therefore reuses old states for the positions it shares.
		this.localIds = ids;
		for (int i = 0; i < ids.size(); i++)
			if (!checkedStates.containsKey(i + channels.size()))
				checkedStates.put(i + channels.size(), false);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return channels.size() + localIds.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns a Channel for the leading rows and an Integer local id for the rest.
		if (pos < channels.size())
			return channels.get(pos);
		else
			return localIds.get(pos - channels.size());
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is a channel row and type 1 a local alarm row. Together with getViewTypeCount
		// returning 2, this makes ListView recycle each kind separately, so the tag cast in
		// getView matches the row.
		if (position < channels.size())
			return 0;
		else
			return 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ChannelNameHolder channelHolder = null;
		FlipHolder flipHolder = null;
		if (convertView == null) {
			if (type == 0) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_alarm_message_channel, null);
				channelHolder = new ChannelNameHolder();
				channelHolder.nameText = (TextView) convertView.findViewById(R.id.device_settings_alarm_message_channel_name);
				convertView.setTag(channelHolder);
			} else if (type == 1) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_video_flip, null);
				flipHolder = new FlipHolder();
				flipHolder.text = (TextView) convertView.findViewById(R.id.device_settings_video_flip_text);
				flipHolder.icon = (ImageView) convertView.findViewById(R.id.device_settings_video_flip_icon);
				convertView.setTag(flipHolder);
			}
		} else {
			if (type == 0)
				channelHolder = (ChannelNameHolder) convertView.getTag();
			else if (type == 1)
				flipHolder = (FlipHolder) convertView.getTag();
		}
		// Does a linear scan for the entry whose key equals this position. If there is none, the
		// recycled icon keeps whatever selection it had before.
		if (flipHolder != null) {
			Set<Entry<Integer, Boolean>> entrySet = checkedStates.entrySet();
			for (Entry<Integer, Boolean> entry : entrySet) {
				int index = entry.getKey();
				if (index != position)
					continue;
				boolean isChecked = entry.getValue();
				if (isChecked)
					flipHolder.icon.setSelected(true);
				else
					flipHolder.icon.setSelected(false);
				break;
			}
		}

		if (type == 0) {
			channelHolder.nameText.setText(channels.get(position).getName());
		} else if (type == 1) {
			// Converts the list position back to a local index. The label shows id+1, so id 0
			// reads as 1. The icon's tag holds the local index, which onClick reads.
			int index = position - channels.size();
			if (flipHolder != null) {
				flipHolder.text.setText(context.getResources().getString(R.string.device_manager_local_alarm) + (localIds.get(index) + 1));
				flipHolder.icon.setTag(index);
				flipHolder.icon.setOnClickListener(this);
			}
		}

		return convertView;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// v is the icon itself, and findViewById on a view whose own id matches returns that view,
		// so flagImage is v.
		ImageView flagImage = (ImageView) v.findViewById(R.id.device_settings_video_flip_icon);

		Bundle bundle = new Bundle();
		// channelNum carries the local index from the tag, and isCancelPush carries the selection
		// as it was before any change. The event is tagged "alarmLocal".
		bundle.putInt("channelNum", (Integer) v.getTag());
		bundle.putBoolean("isCancelPush", flagImage.isSelected());
		ActivityParams as = new ShareParams(bundle);
		as.setText("alarmLocal");
		EventBus.getDefault().post(as);
		// Records the click for the analytics SDK.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private class ChannelNameHolder {
		TextView nameText;
	}

	private class FlipHolder {
		TextView text;
		ImageView icon;
	}
}
