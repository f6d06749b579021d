/*
 * Shows one device-type card in the add-device type chooser. create inflates the card layout,
 * initLayoutParams sets its width, and initViews finds the name and icon views. updateUI fills
 * those views from the bound DeviceTypeCardInfo, choosing image-loading options by device mode. A
 * click is passed to the listener held by the base holder, and clearViews empties both views.
 */
package com.mm.android.deviceaddmodule.views.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.entity.DeviceTypeCardInfo;
import com.mm.android.deviceaddmodule.views.roll.BaseViewHolder;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.utils.ImageOptions;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TypeChooseItemHolder extends BaseViewHolder<DeviceTypeCardInfo,String> {
    static final String TAG = "LC_ui_DeviceAddModule_"+TypeChooseItemHolder.class.getSimpleName();

    TextView tvName;
    ImageView icon;
    /**
     * Caches in memory and on disk, honours EXIF orientation, and shows iot_icon_default on
     * failure. Only IOT cards use these options; every other card uses the shared default options.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .showImageOnFail(R.drawable.iot_icon_default)
            .build();

    public TypeChooseItemHolder(View view, int viewtype, Context context) {
        super(view, viewtype, context);
    }

    public static TypeChooseItemHolder create(ViewGroup viewGroup, LayoutInflater inflater, int viewType, Context context) {
        View itemView = inflater.inflate(R.layout.list_item_add_device_type_choose, viewGroup, false);
        return new TypeChooseItemHolder(itemView, viewType, context);
    }

    @Override
    protected void onItemClick() {
        if(null!=listener){
            listener.onItemClick(this);
        }
    }

    @Override
    public void initLayoutParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Worked example: a 1080 px wide screen gives 1080 / 4 = 270 px. Integer division drops
        // any remainder, so a 1081 px screen also gives 270 px.
        int itemWidth = ViewUtils2.getScreenWidth(context)/4;
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews(View view) {
        LogUtils.log(TAG, "initViews ," +
                " parent.width == "+view.getWidth()
                +" ,parent.height == "+view.getHeight()
                +" ,parent.MesureWidth == "+view.getMeasuredWidth()
                +" ,parent.MesureWidth == "+view.getMeasuredHeight());
        tvName = (TextView) view.findViewById(R.id.tv_name);
        icon = (ImageView) view.findViewById(R.id.iv_icon);
    }

    @Override
    public void clearViews() {
        // Requires initViews to have run first, because tvName and icon are only assigned there.
        tvName.setText("");
        icon.setImageDrawable(null);
    }

    @Override
    protected void updateUI() {
        LogUtils.log(TAG, " item updateUI start");
        // With null data nothing is updated, so the views keep whatever they showed before.
        if(null != data){
            tvName.setText(data.getDeviceModelName());
            // The mode is compared with the enum position, so reordering Constants.DeviceType
            // would change which cards get the IOT fallback icon.
            if(data.getDeviceMode() == Constants.DeviceType.IOT.ordinal()){
                ImageLoader.getInstance().displayImage(data.getDeviceImageURI(), icon, displayOptions);
            }else {
                ImageLoader.getInstance().displayImage(data.getDeviceImageURI(), icon, ImageOptions.getDefaultOptions());
            }
        }
    }

    @Override
    protected boolean isSelectable() {
        return true;
    }

    @Override
    protected void onBindExtra(DeviceTypeCardInfo deviceTypeCardInfo) {

    }

    @Override
    protected boolean isSameItem(DeviceTypeCardInfo deviceTypeCardInfo, DeviceTypeCardInfo t1) {
        // Always false, so no two cards are ever treated as the same item.
        return false;
    }
}
