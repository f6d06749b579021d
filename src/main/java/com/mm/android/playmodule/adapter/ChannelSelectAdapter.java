/*
 * Binds each channel to a list row by loading its cover into the badge image, showing the offline
 * label from the owning device's state, setting the resolved name and toggling the "added" marker.
 * The cover source is the channel's picUrl, except in auto cover mode where the app provider's
 * cover key replaces it. The provider key decides between fileOptions and defaultOptions. Added
 * flags live in a map keyed by channel uuid: setAdded writes it and convert reads it through
 * isAdded, so a row only shows a new flag once it is bound again.
 */
package com.mm.android.playmodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonListAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.base.DecoderImageLoader;

import java.util.HashMap;
import java.util.List;

public class ChannelSelectAdapter extends CommonListAdapter<DHChannel> {

    // 默认图片设置，本地文件图片使用fileOptions
    private DisplayImageOptions defaultOptions;
    // 本地文件图片设置
    private DisplayImageOptions fileOptions;

    // 以通道的uuid记录是否已添加
    private HashMap<String, Boolean> addStates = new HashMap<>();

    public ChannelSelectAdapter(int layoutId, List<DHChannel> items, Context context) {
        super(layoutId, items, context);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Both option sets show the same small default cover while loading, for an empty URI and
        // on failure, and cache decoded images in memory and on disk.
        defaultOptions = builder.showImageOnLoading(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .showImageForEmptyUri(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .showImageOnFail(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        fileOptions = new DisplayImageOptions.Builder().showImageOnLoading(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .showImageForEmptyUri(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .showImageOnFail(com.mm.android.playmodule.R.drawable.play_module_common_defaultcover_small)
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * A null channel, or a uuid never passed to setAdded, counts as not added; channels whose uuid
     * is null share a single map entry, because HashMap accepts a null key.
     */
    private boolean isAdded(DHChannel mFilePojo) {
        if (mFilePojo == null) {
            return false;
        }

        String uuid = mFilePojo.getUuid();
        LogUtils.log("MediaSelectorAdapter", "uuid = " + uuid);
        if (addStates != null && addStates.containsKey(uuid)) {
            LogUtils.log("MediaSelectorAdapter", "mAddHashMap.get(uuid) = " + addStates.get(uuid));
            // The unboxing cannot meet a null value, since setAdded only stores primitive
            // booleans.
            return addStates.get(uuid);

        } else {
            return false;
        }
    }

    private DisplayImageOptions getFileOptions() {
        return fileOptions;
    }

    /**
     * 这里是获取默认选项
     */
    private DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    @Override
    public void convert(ViewHolder holder, DHChannel mallDevice, int position, ViewGroup parent) {
        TextView mOffline = (TextView) holder.getView(com.mm.android.playmodule.R.id.tv_is_offline);
        ImageView mBadge = (ImageView) holder.getView(com.mm.android.playmodule.R.id.icon_badge_view);
        TextView mChannelTv = (TextView) holder.getView(com.mm.android.playmodule.R.id.channel_name_tv);
        TextView mAddTv = (TextView) holder.getView(com.mm.android.playmodule.R.id.add_tv);
        // A null channel leaves every view of the row as it was.
        if (mallDevice != null) {
            String coverUrl = mallDevice.getPicUrl();
            // 设备视频封面类型
            if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(mallDevice.getPicType())) {
                // In auto mode the stored picUrl is replaced by the local cover file only when the
                // app provider exists.
                if (ProviderRouter.getAppProvider() != null) {
                    coverUrl = ProviderRouter.getAppProvider().getCoverKey(mallDevice.getDeviceId(), mallDevice.getChannelId());
                }
            }
            DisplayImageOptions options;
            // 本地文件使用fileOptions
            if (coverUrl != null && coverUrl.startsWith("file://")) {
                options = getFileOptions();
            } else {
                options = getDefaultOptions();
            }
            // The decoder gets the channel's device id, so image decoding can be tied to that
            // device.
            DecoderImageLoader.displayImage(coverUrl, mBadge, options, new DeviceFileImageDecoder(mallDevice.getDeviceId()));

            // The device is looked up once and used for both the offline check and the name below;
            // the channel itself is passed along so the check can consider channel state as well.
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(mallDevice.getDeviceId());
            if (!DeviceChecks.isOfflineDeviceOrChannel(device, mallDevice)) {
                mOffline.setVisibility(View.GONE);
            } else {
                mOffline.setVisibility(View.VISIBLE);
            }

            // The channel name goes in as the last argument of the name resolver, next to the
            // device.
            String deviceName = DeviceChecks.resolveDeviceName(true, device, false, mallDevice.getChannelName());
            mChannelTv.setText(deviceName);
            if (isAdded(mallDevice)) {
                mAddTv.setVisibility(View.VISIBLE);
            } else {
                mAddTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Ignores a null channel; a later call for the same uuid overwrites the earlier state, and
     * nothing here refreshes rows already on screen.
     */
    public void setAdded(DHChannel filePojo, boolean state) {
        if (filePojo == null) {
            return;
        }
        String uuid = filePojo.getUuid();
        LogUtils.log("MediaSelectorAdapter", "uuid = " + uuid + ";state =" + state);
        if (addStates == null) {
            addStates = new HashMap<>();
        }
        addStates.put(uuid, state);
    }
}
