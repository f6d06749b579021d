/*
 * Shows the title row above one channel on the home screen: the channel name, status icons for
 * sharing, firmware upgrade, cloud storage, battery and Wi-Fi, plus a more-options button. bind
 * stores the channel, position and listener, hides the upgrade, Wi-Fi, power and cloud icons, then
 * runs each update method, which re-hides its own icon and shows it only if every check passes.
 * Several updaters fetch the channel's device record by device id through ProviderRouter, and four
 * of the five icons stay hidden for P2P devices. Taps on the icons reach the listener with the
 * stored position and a click type.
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
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.config.OemConfigManager;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ChannelChildTitle extends LinearLayout implements View.OnClickListener{
    /**
     * Defaults to large mode until the first bind; small mode hides four state icons after the
     * updaters run.
     */
    protected DeviceMode deviceMode = DeviceMode.LARGE_DEVICE;

    protected ImageView shareStateIcon;

    protected TextView channelNameText;

    protected ImageView upgradeStateIcon;

    protected ImageView moreOptionsIcon;

    protected ImageView cloudStateIcon;

    protected ImageView powerStateIcon;

    protected ImageView wifiStateIcon;

    /**
     * May be null; each updater then leaves its icon hidden and the name text empty.
     */
    protected DHChannel channel;

    protected int position = 0;

    protected ItemClickListener itemClickListener;

    public ChannelChildTitle(Context context) {
        super(context);
        initView(context);
    }

    public ChannelChildTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelChildTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_channel_child_title, this);
        findViews();
    }

    private void findViews() {
        shareStateIcon = (ImageView) findViewById(R.id.share_state);
        channelNameText = (TextView) findViewById(R.id.tv_channel_name);
        upgradeStateIcon = (ImageView) findViewById(R.id.img_upgrade_state);
        moreOptionsIcon = (ImageView) findViewById(R.id.more_options_img);
        cloudStateIcon = (ImageView) findViewById(R.id.cloud_state_img);
        powerStateIcon = (ImageView) findViewById(R.id.power_state_img);
        wifiStateIcon = (ImageView) findViewById(R.id.wifi_state_img);

        moreOptionsIcon.setOnClickListener(this);
        upgradeStateIcon.setOnClickListener(this);
        cloudStateIcon.setOnClickListener(this);
        powerStateIcon.setOnClickListener(this);
        wifiStateIcon.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Order matters: the channel must be stored before the updaters read it, and the mode switch
     * runs last so small mode overrides any icon an updater made visible.
     */
    public void bind(DeviceMode mode, DHChannel channel, int position, ItemClickListener listener){
        setChannel(channel);
        hideStateIcons();
        setPosition(position);
        setItemClickListener(listener);

        updateShareState();
        updateChannelName();
        updateUpgradeState();
        updateCloudState();
        updatePowerState();
        updateWifiState();


        deviceMode = mode;
        switch (deviceMode) {
            // Share state and the more-options button stay visible in small mode; only the
            // upgrade, Wi-Fi, power and cloud icons are forced hidden.
            case SMALL_DEVICE://小图模式
                upgradeStateIcon.setVisibility(View.GONE);
                wifiStateIcon.setVisibility(View.GONE);
                powerStateIcon.setVisibility(View.GONE);
                cloudStateIcon.setVisibility(View.GONE);
                break;
            case LARGE_DEVICE:
            default:
                break;
        }
    }

    private void setChannel(DHChannel entity) {
        this.channel = entity;
    }

    /**
     * Besides hiding four icons, it makes the more-options button visible; nothing else in this
     * class changes that button's visibility.
     */
    public void hideStateIcons() {
        upgradeStateIcon.setVisibility(View.GONE);
        wifiStateIcon.setVisibility(View.GONE);
        powerStateIcon.setVisibility(View.GONE);
        cloudStateIcon.setVisibility(View.GONE);
        moreOptionsIcon.setVisibility(View.VISIBLE);
    }


    /**
     * The icon appears only when DeviceDataModuleHelper allows share state and the channel is
     * either shared with this user or shared to others; isShared takes precedence, so a channel
     * that is both shows the shared image.
     */
    public void updateShareState() {
        shareStateIcon.setVisibility(View.GONE);
        if (channel == null) {
            return;
        }
        if (!DeviceDataModuleHelper.canShowShareState(channel)) {
            return;
        }
        if (channel.isShared() || channel.hasSharedToOthers()) {
            shareStateIcon.setVisibility(View.VISIBLE);
            if (channel.isShared()) {
                shareStateIcon.setImageResource(R.drawable.home_icon_shared_dark);
            } else {
                shareStateIcon.setImageResource(R.drawable.home_icon_share_dark);
            }
        }
    }


    public void updateChannelName() {
        channelNameText.setText(channel == null ? "" : channel.getChannelName());
        // Offline channels use color c52 and others c40; the offline check is passed the channel
        // even when it is null.
        channelNameText.setTextColor(getResources().getColor(DeviceDataModuleHelper.isChannelOffline(channel) ? R.color.c52 : R.color.c40));
    }


    /**
     * Shown only when the device record exists, is not P2P, the channel is online, the device is
     * not a shared one, and the channel reports an available upgrade.
     */
    public void updateUpgradeState() {
        upgradeStateIcon.setVisibility(View.GONE);
        if (channel == null) {
            return;
        }
        DHDevice mDHDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (mDHDevice == null || mDHDevice.isP2PDevice()){//P2P设备不显示normal升级标志
            return;
        }
        if (DeviceDataModuleHelper.isChannelOffline(channel)) {
            return;
        }
        if (mDHDevice.isShare()) {
            return;
        }
        if (channel.isCanBeUpgrade()) {
            upgradeStateIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Checks run in order: null or shared channel, OEM cloud support, the channel's CloudStorage
     * ability, then the device lookup; once all pass the icon is always visible and only its image
     * varies.
     */
    public void updateCloudState() {
        cloudStateIcon.setVisibility(View.GONE);
        if (channel == null) {
            return;
        }
        if (channel.isShared()) {
            return;
        }
        if (!OemConfigManager.getInstance().isCloudStorageSupported()) {
            return;
        }
        if (!channel.hasAbilityInDevice("CloudStorage")) {
            return;
        }
        DHDevice mDHDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (mDHDevice == null || mDHDevice.isP2PDevice()) {//P2P设备不显示云存储标志
            return;
        }

        cloudStateIcon.setVisibility(View.VISIBLE);
        // The status is matched case-insensitively against the name of StorageStatus.using; any
        // other status, including null, gets the no-cloud image.
        if (DHChannel.StorageStatus.using.name().equalsIgnoreCase(channel.getStorageStrategyStatus())) {
            // Parsed with a compact date-time pattern holding literal T and Z separators; the
            // result is compared in milliseconds against the current time.
            long expireTime = DateUtils.parseToMillis(channel.getStorageStrategyExpireTime(), "yyyyMMdd'T'HHmmss'Z'");
            if (isExpiringSoon(expireTime)) {
                cloudStateIcon.setImageResource(R.drawable.home_icon_quicklyexpire);
            } else {
                cloudStateIcon.setImageResource(R.drawable.home_icon_using);
            }
        } else {
            cloudStateIcon.setImageResource(R.drawable.home_icon_nocloud);
        }
    }

    // expires within the next three days
    private boolean isExpiringSoon(long expireTime) {
        // 259200000 ms is 3 × 86,400,000; an expiry 2 days ahead gives 172,800,000, within range
        // so true, while a past expiry gives a negative difference and false, so the using image
        // is shown.
        return expireTime - System.currentTimeMillis() < 259200000L
                && expireTime - System.currentTimeMillis() > 0;
    }


    /**
     * Reached only when DeviceHomeHelper.isShowPowerState approves the device and channel; the
     * icon is then drawn by updatePowerIcon from the battery type, level and channel status.
     */
    public void updatePowerState() {
        powerStateIcon.setVisibility(View.GONE);
        if (channel == null) {
            return;
        }
        DHDevice mDHDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (mDHDevice == null || mDHDevice.isP2PDevice()) {//P2P设备不显示power
            return;
        }

        if (!DeviceHomeHelper.isShowPowerState(mDHDevice, channel)) {
            return;
        }
        int mElectricValue;
        String type;
        DeviceEletricInfo mDHElectricInfo = null;
        // Channel-level electric info and electric type each take precedence over the device's,
        // chosen independently, so the channel may supply the type while the device supplies the
        // level.
        if (channel != null && channel.getElectricInfo() != null) {
            mDHElectricInfo = channel.getElectricInfo();
        } else {
            mDHElectricInfo = mDHDevice.getElectricInfo();
        }
        mElectricValue = mDHElectricInfo.getMinElectric();
        if (channel != null && channel.getElectricType() != null) {
            type = channel.getElectricType();
        } else {
            type = mDHDevice.getElectricType();
        }
        DeviceHomeHelper.updatePowerIcon(
                powerStateIcon,
                type,
                mElectricValue,
                channel.getStatus());
    }


    /**
     * Signal strength and link-enable values are each taken from the channel when non-null,
     * otherwise from the device record, and updateWifiIcon picks the image using the channel
     * status as well.
     */
    public void updateWifiState() {
        wifiStateIcon.setVisibility(View.GONE);
        if (channel == null) {
            return;
        }
        DHDevice mDHDevice = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        if (mDHDevice == null || mDHDevice.isP2PDevice()) {//P2P设备不显示WIFI
            return;
        }

        if (!DeviceHomeHelper.isShowWifiState(mDHDevice, channel)) {
            return;
        }

        String signalStrength = null;
        if(channel.getWifiIntensity() != null){
            signalStrength = channel.getWifiIntensity();
        }else{
            signalStrength = mDHDevice.getWifiIntensity();
        }

        String  wifiStates = null;
        if(channel.getWifiLinkEnable() != null){
            wifiStates = channel.getWifiLinkEnable();
        }else{
            wifiStates = mDHDevice.getWifiLinkEnable();
        }

        DeviceHomeHelper.updateWifiIcon(wifiStateIcon, wifiStates, signalStrength, channel.getStatus());
    }

    /**
     * Clicks are dropped without a listener or when a tap follows too quickly; more-options, power
     * and cloud taps also report an EventReporter event, while Wi-Fi and upgrade taps only notify
     * the listener.
     */
    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        if (null == itemClickListener) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.more_options_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.MORE_OPTIONS);
            EventReporter.report(EventBean.EventType.lpm_home_more.type,
                    EventBean.EventType.lpm_home_more.object,
                    EventBean.EventType.lpm_home_more.name);
        } else if (id == R.id.power_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.POWER_STATE);
            EventReporter.report(EventBean.EventType.lpm_home_energy.type,
                    EventBean.EventType.lpm_home_energy.object,
                    EventBean.EventType.lpm_home_energy.name);
        } else if (id == R.id.wifi_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.WIFI_STATE);
        } else if (id == R.id.cloud_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.CLOUD_STATE);
            EventReporter.report(EventBean.EventType.lpm_home_cs.type,
                    EventBean.EventType.lpm_home_cs.object,
                    EventBean.EventType.lpm_home_cs.name);
        } else if (id == R.id.img_upgrade_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.UPGRADE_STATE);
        }
        // Tracking is recorded for every click, including unmatched ids and rejected taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
