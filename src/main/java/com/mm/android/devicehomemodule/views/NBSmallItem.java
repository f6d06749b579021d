/*
 * Shows a device without a live picture as a small tile. It has a fixed icon for bell devices or
 * an icon from DeviceHomeHelper for others, a title row, and an offline overlay with a help link.
 * bind stores the device, sizes the cover, and stores position and listener before updating the
 * title, so the title gets the new values. A tap on the container reports DEV_SETTINGS and a tap
 * on the help link reports HELP, both with the stored position.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

public class NBSmallItem extends LinearLayout implements View.OnClickListener {

    private View apContainer;
    private ImageView coverImg;
    private View offlineLayout;
    private TextView offlineHelp;
    protected DeviceSmallChildTitle title;
    protected int position = 0;
    protected int childIndex = 0;
    protected ItemClickListener itemClickListener;
    private DHDevice device;

    public NBSmallItem(Context context) {
        super(context);
        init(context);
    }

    public NBSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NBSmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_nb_small_item, this);
        bindViews();
    }

    private void bindViews() {
        apContainer = findViewById(R.id.ap_container);
        title = (DeviceSmallChildTitle) findViewById(R.id.device_title);
        coverImg = (ImageView) findViewById(R.id.cover_img);
        offlineLayout = findViewById(R.id.layout_offline);
        offlineHelp = (TextView) findViewById(R.id.tv_offline_help);
        apContainer.setOnClickListener(this);
        offlineHelp.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    public void bind(DHDevice device, int position, ItemClickListener itemClickListener, int index) {
        setDevice(device);
        setLayoutParam(index);
        setPosition(position);
        setItemClickListener(itemClickListener);
        updateTitle();
        updateCover();
        updateOffline();
    }

    /**
     * A null device keeps the previous device, which updateTitle, updateCover and updateOffline
     * then use.
     */
    private void setDevice(DHDevice device) {
        if (device != null) {
            this.device = device;
        }
    }

    /**
     * This uses the same formula as the channel tiles: half the screen width less 20 dp, at a 16:9
     * ratio. The LayoutParams object read from the cover is also given to the offline layout, so
     * both share one size. This only happens when the size has changed.
     */
    private void setLayoutParam(int i) {
        int width = (this.getResources().getDisplayMetrics().widthPixels - ViewUtils2.dip2px(getContext(), 20)) / 2;
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = coverImg.getLayoutParams();
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            coverImg.setLayoutParams(params);
            offlineLayout.setLayoutParams(params);
        }
        if (i == 0) {
            ViewUtils2.setMargins(apContainer, ViewUtils2.dip2px(getContext(), 5),
                    ViewUtils2.dip2px(getContext(), 10), ViewUtils2.dip2px(getContext(), 5), 0);
        } else {
            ViewUtils2.setMargins(apContainer, ViewUtils2.dip2px(getContext(), 5), ViewUtils2.dip2px(getContext(), 10),
                    ViewUtils2.dip2px(getContext(), 5), 0);
        }
    }

    public void updateTitle() {
        title.setVisibility(VISIBLE);
        title.bind(device, position, itemClickListener);
    }

    /**
     * Bell devices get the bell icon, and any other device takes the resource id from
     * getMethaneIconResId.
     */
    public void updateCover() {
        int resId = DeviceTypeHelper.isBellDevice(device) ? R.drawable.home_smallmode_icon_bell_n : DeviceHomeHelper.getMethaneIconResId(device);
        coverImg.setImageResource(resId);
    }

    /**
     * The overlay is hidden first so a reused tile loses an earlier overlay. It is shown only when
     * shouldShowOffline returns true for a non-null device.
     */
    private void updateOffline() {
        offlineLayout.setVisibility(GONE);
        if (device == null)
            return;
        if (!DeviceTypeHelper.shouldShowOffline(device))
            return;
        offlineLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // Every exit calls trackViewOnClick. With no listener, or when isFastClick returns true,
        // nothing is forwarded.
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int i = v.getId();
        if(i == R.id.ap_container) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.DEV_SETTINGS);

        }else if(i == R.id.tv_offline_help){
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.HELP);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
