/*
 * Title bar for a channel card, holding the channel name, a share-state icon and a more-options
 * button. bind stores the channel, position and listener, then refreshes the icon and the name.
 * The device is looked up from the provider on each share update. Only the more-options tap is
 * handled, and it reaches the listener with the stored position.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.constract.DeviceMode;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderManager;

public class ChannelSmallChildTitle extends LinearLayout implements View.OnClickListener {

    /**
     * bind stores this after the updates run, and nothing in this class reads it.
     */
    protected DeviceMode deviceMode = DeviceMode.LARGE_DEVICE;
    protected int position = 0;
    protected ImageView shareStateIcon;
    protected TextView channelNameText;
    protected ImageView moreOptionsIcon;
    protected ItemClickListener itemClickListener;
    protected DHChannel channel;

    public ChannelSmallChildTitle(Context context) {
        super(context);
        init(context);
    }

    public ChannelSmallChildTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelSmallChildTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_channel_small_child_title, this);
        findViews();
    }

    private void findViews() {
        shareStateIcon = (ImageView) findViewById(R.id.share_state);
        channelNameText = (TextView) findViewById(R.id.device_name);
        moreOptionsIcon = (ImageView) findViewById(R.id.more_options_img);
        moreOptionsIcon.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The channel must be set before updateShareState and updateChannelName read it; deviceMode is
     * assigned last since neither update uses it.
     */
    public void bind(DeviceMode deviceMode, DHChannel channel, int position, ItemClickListener clickListener) {
        setChannel(channel);
        setPosition(position);
        setItemClickListener(clickListener);
        updateShareState();
        updateChannelName();
        this.deviceMode = deviceMode;
    }

    private void setChannel(DHChannel channel) {
        this.channel = channel;
    }

    /**
     * The icon starts hidden and stays so when the channel or its device is missing. Multi-channel
     * channels always qualify; single-channel ones qualify when the device supports channel share.
     */
    public void updateShareState() {
        shareStateIcon.setVisibility(GONE);
        if (channel == null) return;

        DHDevice deviceInfo = ProviderManager.getDeviceProvider().getDevice(channel.getDeviceId());
        if (deviceInfo == null) {
            return;
        }

        boolean displayShare = false;
        if (DeviceDataModuleHelper.isMultiChannel(channel)) {
            displayShare = true;
        } else if (DeviceDataModuleHelper.supportsChannelShare(deviceInfo)) {
            // 通道为已分享或者分享状态时显示分享
            if (channel.isShared() || channel.hasSharedToOthers()) {
                displayShare = true;
            }
        }

        if (displayShare) {
            // A qualifying channel shows an icon only when isShared or hasSharedToOthers holds;
            // isShared picks the shared icon even when both hold.
            if (channel.isShared() || channel.hasSharedToOthers()) {
                shareStateIcon.setVisibility(VISIBLE);
                if (channel.isShared()) {
                    shareStateIcon.setImageResource(R.drawable.home_icon_shared_dark);
                } else {
                    shareStateIcon.setImageResource(R.drawable.home_icon_share_dark);
                }
            }
        }
    }

    public void updateChannelName() {
        // A null channel shows an empty name; offline channels get color c52, all others c40.
        channelNameText.setText(channel == null ? "" : channel.getChannelName());
        int color = DeviceDataModuleHelper.isOffline(channel) ? R.color.c52 : R.color.c40;
        channelNameText.setTextColor(getResources().getColor(color));
    }

    @sdkSensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Tracking runs on every path, including the early returns for a missing listener and a
        // fast repeated click.
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if(ViewUtils2.isFastClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int i = v.getId();
        if (i == R.id.more_options_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.MORE_OPTIONS);
            // The more-options event is reported after the listener has been called.
            EventReporter.report(EventBean.EventType.lpm_home_more.type,EventBean.EventType.lpm_home_more.object,EventBean.EventType.lpm_home_more.name);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
