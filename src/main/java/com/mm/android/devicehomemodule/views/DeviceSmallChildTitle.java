/*
 * Shows a compact title for a child device: share icon, name, online icon and a more-options
 * button. bind stores the device, position and listener, then refreshes the share icon and the
 * name with online state. Only the more-options button has a click listener; its clicks pass a
 * null-listener check and a fast-click check before reaching the listener as MORE_OPTIONS with the
 * stored position, and every path records the click with trackViewOnClick.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class DeviceSmallChildTitle extends LinearLayout implements View.OnClickListener {
    // 共享图标
    protected ImageView shareStateImg;
    // 设备名称
    protected TextView deviceNameText;
    // 更多选项按钮
    protected ImageView moreOptionsImg;
    //在线状态
    protected ImageView onlineStateImg;

    /**
     * May be null; the updates then show an empty name and no share icon.
     */
    protected DHDevice device;
    /**
     * Index returned to the listener when more-options is clicked.
     */
    protected int position = 0;
    protected ItemClickListener itemClickListener;

    public DeviceSmallChildTitle(Context context) {
        super(context);
        initView(context);
    }

    public DeviceSmallChildTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DeviceSmallChildTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_device_small_child_title, this);
        findViews();
    }

    private void findViews() {
        shareStateImg = (ImageView) findViewById(R.id.share_state);
        deviceNameText = (TextView) findViewById(R.id.device_name);
        moreOptionsImg = (ImageView) findViewById(R.id.more_options_img);
        onlineStateImg = (ImageView) findViewById(R.id.img_online_state);

        moreOptionsImg.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The device must be stored before the two updates, which read the field rather than the
     * parameter.
     */
    public void bind(DHDevice device, int position, ItemClickListener itemClickListener) {
        setDevice(device);
        setPosition(position);
        setItemClickListener(itemClickListener);
        updateShareState();
        updateNameAndOnline();
    }

    private void setDevice(DHDevice device) {
        this.device = device;
    }

    /**
     * Same channel "0" rule as the large title, but with no pending-share or hub checks; isShared
     * again takes precedence over hasSharedToOthers.
     */
    public void updateShareState() {
        shareStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
        if (channel == null) {
            return;
        }
        if ( channel.isShared() || channel.hasSharedToOthers()) {
            shareStateImg.setVisibility(View.VISIBLE);
            if(channel.isShared()){
                shareStateImg.setImageResource(R.drawable.home_icon_shared_tint);
            } else {
                shareStateImg.setImageResource(R.drawable.home_icon_share_tint); //已分享给他人
            }
        }
    }

    public void updateNameAndOnline() {
        deviceNameText.setText(device == null ? "" : device.getName());
        // Offline state changes the text colour resource (c52 versus c40) rather than alpha, and
        // the same test picks the online drawable.
        deviceNameText.setTextColor(getResources().getColor(DeviceTypeHelper.shouldShowOffline(device)?R.color.c52:R.color.c40));
        onlineStateImg.setImageResource(DeviceTypeHelper.shouldShowOffline(device)? R.drawable.home_icon_offline:R.drawable.home_icon_online);
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Clicks rejected by ViewUtils2.isFastClick are tracked but never reach the listener or
        // the event report.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.more_options_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.MORE_OPTIONS);
            EventReporter.report(EventBean.EventType.lpm_home_more.type, EventBean.EventType.lpm_home_more.object,
                    EventBean.EventType.lpm_home_more.name);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
