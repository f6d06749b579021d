/*
 * Binds media channels to list rows for a channel picker, showing a cover image, a device or
 * channel name, an online label and an "added" marker for each row. Added state is kept in a map
 * keyed by channel key. The two setters write that map, and convert reads it when a row is bound.
 * The setters do not redraw the list themselves, so a marker changes only once the row is bound
 * again.
 */
package com.mm.android.iot_play_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.DeviceImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class MediaSelectorAdapter extends CommonListAdapter<LCMediaChannel> {

    /**
     * Maps a channel key to its added flag. A later write for the same key replaces the earlier
     * one, and a key that is absent counts as not added.
     */
    private HashMap<String, Boolean> addedStates = new HashMap<>();
    private DisplayImageOptions localFileOptions;

    /**
     * Used for every other cover URL, including null, with the same placeholder and caching
     * settings as the local options.
     */
    private DisplayImageOptions remoteOptions;

    public MediaSelectorAdapter(int layoutResId, List<LCMediaChannel> data, Context context) {
        super(layoutResId, data, context);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int default_icon_small = R.drawable.play_module_common_defaultcover_small;
        remoteOptions =
                builder.showImageOnLoading(default_icon_small).showImageForEmptyUri(default_icon_small)
                        .showImageOnFail(default_icon_small).cacheInMemory(true).cacheOnDisk(true)
                        .considerExifParams(true).build();

        localFileOptions = new DisplayImageOptions.Builder().showImageOnLoading(default_icon_small)
                .showImageForEmptyUri(default_icon_small).showImageOnFail(default_icon_small)
                .considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Returns false for a key never stored, otherwise the stored flag. A channel explicitly set to
     * false and one never set therefore look the same to convert.
     */
    private boolean isChannelAdded(String uuid) {
        LogUtils.debug("MediaSelectorAdapter", "uuid = " + uuid);

        if (!addedStates.containsKey(uuid)) {
            return false;
        } else {
            LogUtils.debug("MediaSelectorAdapter", "mAddHashMap.get(uuid) = " + addedStates.get(uuid));
            return addedStates.get(uuid);
        }
    }

    private DisplayImageOptions getLocalFileOptions() {
        return localFileOptions;
    }

    private DisplayImageOptions getRemoteOptions() {
        return remoteOptions;
    }

    @Override
    public void convert(ViewHolder holder, LCMediaChannel item, int position, ViewGroup parent) {

        TextView tvIsOffline = (TextView) holder.getView(R.id.tv_is_offline);
        ImageView ivIcon_badge_view = (ImageView) holder.getView(R.id.icon_badge_view);
        TextView channel_name_tv = (TextView) holder.getView(R.id.channel_name_tv);
        TextView add_tv = (TextView) holder.getView(R.id.add_tv);
        if (item != null) {
            // Starts from the configured picture URL, which the auto-cover branch below may
            // replace with a provider-built URL from the device id and channel number.
            String picUrl = item.getPicConfig().getPicUrl();
            // In automatic cover mode the cover URL is resolved by the app provider
            if (DHChannel.CoverMode.auto.name()
                    .equalsIgnoreCase(item.getPicConfig().getPicType())
                    && ProviderRouter.getDeviceGroupApi() != null) {
                picUrl = ProviderRouter.getAppProvider()
                        .getChannelCoverUrl(item.getDid(), String.valueOf(item.getChannelNo()));
            }
            DisplayImageOptions imageOptions =
                    (picUrl != null && picUrl.startsWith("file://")) ? getLocalFileOptions()
                            : getRemoteOptions();
            // The listener is given the device id of the row being bound.
            ImageLoader.getInstance()
                    .displayImage(picUrl, ivIcon_badge_view, imageOptions,
                            new DeviceImageLoadingListener(item.getDid()));

            if (!item.isChannelOnline()) {
                tvIsOffline.setVisibility(View.GONE);
            } else {
                tvIsOffline.setVisibility(View.VISIBLE);
            }
            // Multi-channel devices join the device and channel names with a dash, for example
            // "Door" and "Cam1" give "Door-Cam1". Single-channel devices show the device name
            // only.
            if (item.isMultiChannel()) {
                channel_name_tv.setText(item.getDeviceName() + "-" + item.getChannelName());
            } else {
                channel_name_tv.setText(item.getDeviceName());
            }

            // Looks up the same channel key that setChannelSelected and setChannelsSelected write.
            if (isChannelAdded(item.getChannelKey())) {
                add_tv.setVisibility(View.VISIBLE);
            } else {
                add_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records one channel's added state. A null channel is ignored.
     */
    public void setChannelSelected(LCMediaChannel channel, boolean state) {
        if (channel == null) {
            return;
        }
        String uuid = channel.getChannelKey();
        LogUtils.debug("MediaSelectorAdapter", "uuid = " + uuid + ";state =" + state);
        addedStates.put(uuid, state);

    }

    /**
     * Gives every channel in the list the same state. A null or empty list changes nothing, and a
     * repeated channel just writes the same value twice.
     */
    public void setChannelsSelected(List<LCMediaChannel> channels, boolean state) {
        if (channels == null || channels.isEmpty()) {
            return;
        }
        for (LCMediaChannel channel : channels) {
            String uuid = channel.getChannelKey();
            addedStates.put(uuid, state);
        }
    }
}
