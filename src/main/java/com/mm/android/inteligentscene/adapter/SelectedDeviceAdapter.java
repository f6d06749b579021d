/*
 * Binds selected scene devices to list rows, each showing a name, an online/offline indicator and
 * an icon loaded asynchronously through Universal Image Loader. The item's mdeviceType picks one
 * of three display option sets, each with its own default drawable. The option sets are built once
 * in the constructor and shared by all rows. The status value drives both the state image and
 * whether the offline label is visible.
 */
package com.mm.android.inteligentscene.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.inteligentscene.R;
import com.mm.android.inteligentscene.api.SceneDeviceInfo;
import com.mm.android.inteligentscene.api.SmartDevice;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SelectedDeviceAdapter extends CommonRecyclerViewAdapter<SceneDeviceInfo> {
    private DisplayImageOptions deviceOptions;
    private DisplayImageOptions iotOptions;
    private DisplayImageOptions accessoryOptions;

    public SelectedDeviceAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.seleceted_device_item);
        // The three option sets differ only in the placeholder shown for an empty URI, while
        // loading and on failure. All of them cache in memory and on disk, decode as ARGB_8888 and
        // apply no scaling.
        this.deviceOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice).showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice).showImageOnFail(R.drawable.devicedetail_icon_defaultdevice).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
        this.iotOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.iot_icon_default).showImageOnLoading(R.drawable.iot_icon_default).showImageOnFail(R.drawable.iot_icon_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
        this.accessoryOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.drawable.devicedetail_icon_defaultdevice_accessories).showImageOnLoading(R.drawable.devicedetail_icon_defaultdevice_accessories).showImageOnFail(R.drawable.devicedetail_icon_defaultdevice_accessories).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();
    }

    @Override
    public void convert(CommonRecyclerViewHolder commonRecyclerViewHolder, SceneDeviceInfo deviceInfo, int position) {
        ImageView state = (ImageView)commonRecyclerViewHolder.findViewById(R.id.seleceted_device_item_state_iv);
        commonRecyclerViewHolder.findViewById(R.id.selected_device_item_view);
        ImageView icon  = (ImageView) commonRecyclerViewHolder.findViewById(R.id.seleceted_device_item_icon);
        TextView name = (TextView)  commonRecyclerViewHolder.findViewById(R.id.seleceted_device_item_name);
        TextView offlineTxt = (TextView) commonRecyclerViewHolder.findViewById(R.id.offlineTxt);
        // The same list entry as deviceInfo, viewed as a SmartDevice; the type-1 branch reads
        // status and icon through this reference.
        SmartDevice device = this.getData().get(position);

        // A null item shows an empty name, and because every branch below also needs a non-null
        // item, the name is then the only thing set.
        name.setText(device==null ? "" : device.getName());
        // mdeviceType 0 uses the device placeholders, 1 the accessory placeholders and 2 the iot
        // placeholders. Any other value leaves the state image, offline label and icon as they
        // were.
        if (deviceInfo!=null && deviceInfo.mdeviceType == 0 ) {
            // Status is compared ignoring case, so "OFFLINE" also counts as offline. A null status
            // or any other value shows the online image and hides the offline label.
            if ("offline".equalsIgnoreCase(deviceInfo.getStatus())) {
                state.setImageResource(R.drawable.device_offline_state_background);
                offlineTxt.setVisibility(View.VISIBLE);
            } else {
                state.setImageResource(R.drawable.device_online_state_background);
                offlineTxt.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(deviceInfo.getIcon(),icon , this.deviceOptions);
        } else if (deviceInfo!=null && deviceInfo.mdeviceType == 1 ) {
            if ("offline".equalsIgnoreCase(device.getStatus())) {
                state.setImageResource(R.drawable.device_offline_state_background);
                offlineTxt.setVisibility(View.VISIBLE);
            } else {
                state.setImageResource(R.drawable.device_online_state_background);
                offlineTxt.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(device.getIcon(),icon , this.accessoryOptions);

        } else if (deviceInfo!=null && deviceInfo.mdeviceType == 2) {
            if ("offline".equalsIgnoreCase(deviceInfo.getStatus())) {
                state.setImageResource(R.drawable.device_offline_state_background);
                offlineTxt.setVisibility(View.VISIBLE);
            } else {
                state.setImageResource(R.drawable.device_online_state_background);
                offlineTxt.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(deviceInfo.getIcon(),icon , this.iotOptions);
        }

    }
}
