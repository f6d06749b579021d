package com.mm.android.olddevicemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Shows the given channels, each as a name with a toggle icon. Checked state is kept in a map
 * keyed by position, and every row starts unchecked. A tap on an icon is passed to OnFlipListener
 * with the row position; the adapter never changes its own state from a click.
 */
public class ChannelFlipAdapter extends BaseAdapter{

	private Context context;
	
	private List<Channel> channels;

	private OnFlipListener flipListener;

	private Map<Integer, Boolean> checkedStates;
	
	/**
	 * The list reference is kept as given, and an entry of false is set for positions 0..size-1.
	 */
	public ChannelFlipAdapter(Context context, List<Channel> channels) {
		this.context = context;
		this.channels = channels;
		checkedStates = new HashMap<Integer, Boolean>();
		for (int i = 0; i < this.channels.size(); i++)
			checkedStates.put(i, false);
	}

	/**
	 * The position must have an entry, either from the constructor or from setItemChecked. A
	 * missing key gives a null Boolean, and unboxing it throws.
	 */
	public boolean isChecked(int position) {
		return checkedStates.get(position);
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object getItem(int pos) {
		return channels.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group) {
		ChannelFlipHolder holder;
		if (convertView == null) {
			holder = new ChannelFlipHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_video_flip, null);
			holder.text = (TextView) convertView.findViewById(R.id.device_settings_video_flip_text);
			holder.icon = (ImageView) convertView.findViewById(R.id.device_settings_video_flip_icon);
			convertView.setTag(holder);
		} else
			holder = (ChannelFlipHolder) convertView.getTag();
		// Does a linear scan for this position's entry. With no entry, a recycled icon keeps its
		// previous selection.
		Set<Entry<Integer, Boolean>> entrySet = checkedStates.entrySet();
		for (Entry<Integer, Boolean> entry : entrySet) {
			int index = entry.getKey();
			if (index != position)
				continue;
			boolean isChecked = entry.getValue();
			if (isChecked)
				holder.icon.setSelected(true);
			else
				holder.icon.setSelected(false);
			break;
		}
		holder.text.setText(channels.get(position).getName());
		
		// A new listener is attached on each bind and captures the final position of this row.
		// With no flipListener set, the click is only recorded by the analytics SDK.
		holder.icon.setOnClickListener(new OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (flipListener != null)
				{
					LogUtils.log("32752", "channel flip click -> position:" + position + " channelNum" + channels.get(position).getNum());
					flipListener.onFlipClick(position);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		holder.icon.setTag(position);
		return convertView;
	}

	/**
	 * Changes only the map. The icon reflects the change after the list is redrawn.
	 */
	public void setItemChecked(int num, boolean checked) {
		checkedStates.put(num, checked);
	}

	public void setFlipListener(OnFlipListener listener) {
		this.flipListener = listener;
	}

	class ChannelFlipHolder {
		TextView text;
		ImageView icon;
	}
	
	/**
	 * Implemented by the screen that owns the list, which receives the tapped row position.
	 */
	public interface OnFlipListener {

		void onFlipClick(int position);
	}
}
