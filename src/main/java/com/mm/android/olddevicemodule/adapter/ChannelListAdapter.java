package com.mm.android.olddevicemodule.adapter;

import com.mm.android.easy4ip.appmanager.MediaPathConfig;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.ArrayList;

/**
 * Lists a device's channels, each with a name, a cover image loaded from a local file, and an
 * optional unfolder arrow. The Device is looked up once, from the first channel's serial, when the
 * adapter is built. It decides whether a single channel uses a per-channel cover file or one file
 * per device.
 */
public class ChannelListAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Channel> channels;

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private String baseUrl;
	private Device device;

	private boolean unfolderVisible = true;


	public ChannelListAdapter(Context context, ArrayList<Channel> channels) {
		this.context = context;
		this.channels = channels;

		// Image options show a fallback drawable when the file fails to load and keep decoded
		// images in memory.
		baseUrl = MediaPathConfig.getDeviceCoverDir();
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.device_body_window_bg1)
				.cacheInMemory(true).build();
		// The device is looked up only for a non-empty list; otherwise it stays null. setChannels
		// does not repeat this lookup.
		if (null != channels && channels.size() > 0) {
			device = DeviceManager.getInstance().getDevice(channels.get(0).getDeviceSN());
		}

	}

	/**
	 * Affects rows bound after this call; no redraw is triggered here.
	 */
	public void setUnfolderVisible(boolean unfolderVisible){
		this.unfolderVisible = unfolderVisible;
	}

	/**
	 * Only swaps the list reference, so a notifyDataSetChanged call is needed to show the new
	 * rows.
	 */
	public void setChannels(ArrayList<Channel> channels){
		this.channels = channels;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ChannelListHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_device_setting_channel_list, group, false);

			holder = new ChannelListHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.channel_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.channel_name);
			holder.unfolder = (ImageView) convertView.findViewById(R.id.channel_unfolder);

			convertView.setTag(holder);
		} else {
			holder = (ChannelListHolder) convertView.getTag();
		}
		// INVISIBLE hides the arrow but keeps its space in the row layout.
		if (unfolderVisible) {
			holder.unfolder.setVisibility(View.VISIBLE);
		} else {
			holder.unfolder.setVisibility(View.INVISIBLE);
		}
		Channel channel = channels.get(position);
		// A null channel leaves the recycled row's old name and image in place.
		if (channel != null) {
			String channelName = channel.getName();
			holder.nameText.setText(channelName);
			String url = "";
			url = baseUrl;
			// With several channels, each row uses its own file. For example, serial "ABC" at row
			// 1 gives baseUrl + "ABC_1.jpg". A single channel uses the per-device "ABC.jpg" unless
			// the device is known and its cover mode is 0.
			if (channels.size() > 1) {
				url += channel.getDeviceSN() + "_" + position + ".jpg";
			} else {
				if(device != null && device.getDevCoverMode() == 0){ // devCoverMode为0表示每路通道使用独立封面
					url += channel.getDeviceSN() + "_" + position + ".jpg";
				} else {
					url += channel.getDeviceSN() + ".jpg";
				}
			}
			// Adds the file scheme so the image loader reads the path from local storage.
			url = ImageDownloader.Scheme.FILE.wrap(url);
			imageLoader.displayImage(url, holder.image, displayOptions);
		}
		return convertView;
	}

	static class ChannelListHolder {
		ImageView image;
		TextView nameText;
		ImageView unfolder;
	}

}
