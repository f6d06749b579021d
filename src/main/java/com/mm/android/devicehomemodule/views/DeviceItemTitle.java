/*
 * Renders the title row of one device in the home device list: name, online dot, share, upgrade,
 * SD card, cloud, signal, power and network icons, a child-unfold control, and a more-options or
 * next button. A caller fills it through bind, which stores the device and unfold flag in fields,
 * hides the optional icons, then runs the update methods in a fixed order; those methods read the
 * stored device, most fetch channel "0" through ProviderRouter's device manager API, and the icon
 * updates first reset their own icon before deciding whether to show it, so a recycled row carries
 * nothing over from its previous device. Clicks on the interactive icons go to one onClick, which
 * forwards the stored position and a ClickType to the ItemClickListener.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.text.TextUtils;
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
import com.mm.android.mobilecommon.helper.DeviceTypeHelper;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.oemconfigmodule.config.OemConfigManager;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

/**
 * 首页设备列表标题栏自定义控件
 */
public class DeviceItemTitle extends LinearLayout implements View.OnClickListener {
    /**
     * Log tag, used by setChildUnfold when it logs the channel count.
     */
    public static final String TAG = DeviceItemTitle.class.getSimpleName();

    // 共享图标
    protected ImageView shareStateImg;
    // 在线状态图标
    protected ImageView onlineStateImg;
    // 设备名称
    protected TextView deviceNameText;
    // 设备信号图标
    protected ImageView wifiSignalImg;
    // 更多选项按钮
    protected ImageView moreOptionsImg;
    // 预览设备下所有通道预览按钮
    protected ImageView playAllImg;
    // 设备云存储状态图标
    protected ImageView cloudStateImg;
    // 设备电量状态图标
    protected ImageView powerStateImg;
    // WiFi状态图标
    protected ImageView wifiStateImg;
    // 设备升级状态图标
    protected ImageView upgradeStateImg;
    // 插卡状态图标
    protected ImageView sdStateImg;
    // 子设备展开布局
    protected View childUnfoldLayout;
    // 子设备数量
    protected TextView childUnfoldText;
    // 子设备展开ICON
    protected ImageView childUnfoldIcon;
    // 点击进入下级详情
    protected ImageView nextImg;
    // 网关展开ICON
    protected ImageView unfoldStateImg;

    /**
     * Stays LARGE_DEVICE until bind runs; bind assigns it only after the update calls, which take
     * the mode as a parameter rather than reading this field.
     */
    protected DeviceMode mode = DeviceMode.LARGE_DEVICE;
    /**
     * Device shown by this row; may be null, in which case the update methods leave their icons
     * hidden and the name empty.
     */
    protected DHDevice device;
    /**
     * Chooses between the unfolded and packed-up drawables in setChildUnfold.
     */
    protected boolean unfolded;
    /**
     * Index passed back to the listener with every forwarded click.
     */
    protected int position = 0;
    protected ItemClickListener itemClickListener;

    public DeviceItemTitle(Context context) {
        super(context);
        initView(context);
    }

    public DeviceItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DeviceItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * LinearLayout, which findViews needs to resolve the ids.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_device_item_title, this);
        findViews();
    }

    /**
     * Casts assume the layout declares these ids with these widget types; the share icon, online
     * icon and name get no click listener, so taps on them never reach onClick.
     */
    private void findViews() {
        shareStateImg = (ImageView) findViewById(R.id.share_state);
        onlineStateImg = (ImageView) findViewById(R.id.img_online_state);
        deviceNameText = (TextView) findViewById(R.id.device_name);
        wifiSignalImg = (ImageView) findViewById(R.id.wifi_signal);
        moreOptionsImg = (ImageView) findViewById(R.id.more_options_img);
        playAllImg = (ImageView) findViewById(R.id.play_all_img);
        cloudStateImg = (ImageView) findViewById(R.id.cloud_state_img);
        powerStateImg = (ImageView) findViewById(R.id.power_state_img);
        wifiStateImg = (ImageView) findViewById(R.id.wifi_state_img);
        upgradeStateImg = (ImageView) findViewById(R.id.img_upgrade_state);
        sdStateImg = (ImageView) findViewById(R.id.img_sd_state);
        childUnfoldLayout = findViewById(R.id.layout_child_unfold);
        childUnfoldText = (TextView) findViewById(R.id.tv_child_unfold);
        childUnfoldIcon = (ImageView) findViewById(R.id.iv_child_unfold);
        nextImg = (ImageView) findViewById(R.id.img_next);
        unfoldStateImg = (ImageView) findViewById(R.id.unfold_state_img);

        moreOptionsImg.setOnClickListener(this);
        wifiSignalImg.setOnClickListener(this);
        playAllImg.setOnClickListener(this);
        cloudStateImg.setOnClickListener(this);
        powerStateImg.setOnClickListener(this);
        wifiStateImg.setOnClickListener(this);
        upgradeStateImg.setOnClickListener(this);
        sdStateImg.setOnClickListener(this);
        childUnfoldLayout.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        unfoldStateImg.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * setDeviceAndUnfold must run first because every following step reads the device and unfolded
     * fields; the SMALL_DEVICE switch runs last so it overrides whatever the updates showed, e.g.
     * a cloud icon that updateCloudState made visible is hidden again in small mode.
     */
    public void bind(DeviceMode mode, DHDevice device, int position, boolean unfolded, ItemClickListener itemClickListener) {
        setDeviceAndUnfold(device, unfolded);
        resetIconVisibility();
        setPosition(position);
        setItemClickListener(itemClickListener);
        setShareState(mode);
        updateOnlineState();
        updateDeviceName();
        updateUpgradeState();
        updateSdCardState();
        updateCloudState();
        setChildUnfold(mode);
        updatePlayAllButton();
        updateSignalIcon();
        updatePowerState();
        updateWifiState();
        setMoreIconVisibile(mode);
        // Stored only after the updates, which all received the mode as an argument.
        this.mode = mode;
        // In small mode the row keeps only the name, online, share, play-all, child-unfold and
        // more/next controls.
        switch (this.mode) {
            case SMALL_DEVICE:
                wifiSignalImg.setVisibility(View.GONE);
                wifiStateImg.setVisibility(View.GONE);
                powerStateImg.setVisibility(View.GONE);
                cloudStateImg.setVisibility(View.GONE);
                upgradeStateImg.setVisibility(View.GONE);
                sdStateImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setDeviceAndUnfold(DHDevice device, boolean unfolded) {
        this.device = device;
        this.unfolded = unfolded;
    }

    /**
     * Baseline for a rebind: every optional icon GONE and more-options VISIBLE; the online icon
     * and name are left for their own updates to overwrite.
     */
    public void resetIconVisibility() {
        shareStateImg.setVisibility(View.GONE);
        wifiSignalImg.setVisibility(View.GONE);
        wifiStateImg.setVisibility(View.GONE);
        powerStateImg.setVisibility(View.GONE);
        cloudStateImg.setVisibility(View.GONE);
        moreOptionsImg.setVisibility(View.VISIBLE);
        playAllImg.setVisibility(View.GONE);
        upgradeStateImg.setVisibility(View.GONE);
        sdStateImg.setVisibility(View.GONE);
        childUnfoldLayout.setVisibility(View.GONE);
        nextImg.setVisibility(View.GONE);
        unfoldStateImg.setVisibility(View.GONE);
    }

    /**
     * Share icon comes from channel "0" of the device, not the device object itself.
     */
    public void setShareState(DeviceMode mode) {
        shareStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        // 共享信息未就绪时不显示共享图标，避免图标闪烁
        if (DeviceDataModuleHelper.isShareInfoPending(device)) {
            return;
        }
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
        if (channel == null) {
            return;
        }
        // This nested check returns in exactly the case that would otherwise show the icon, so a
        // hub in small mode never gets a share icon.
        if(mode == DeviceMode.SMALL_DEVICE && DeviceDataModuleHelper.isHub(device)){
            // 小图模式下此类设备不显示共享图标
           if (channel.isShared() || channel.hasSharedToOthers()) {
              return;
           }
        }
        // isShared wins when both flags are true: a channel shared to this user and also shared
        // onward shows the shared drawable, not the share-to-others one.
        if (channel.isShared() || channel.hasSharedToOthers()) {
            shareStateImg.setVisibility(View.VISIBLE);
            if(channel.isShared()){
                shareStateImg.setImageResource(R.drawable.home_icon_shared_tint);
            } else {
                shareStateImg.setImageResource(R.drawable.home_icon_share_tint); //已分享给他人
            }
        }
    }

    /**
     * The same shouldShowOffline test also dims the name in updateDeviceName, so icon and name
     * stay consistent.
     */
    public void updateOnlineState() {
        onlineStateImg.setImageResource(DeviceTypeHelper.shouldShowOffline(device) ? R.drawable.home_icon_offline : R.drawable.home_icon_online);
    }

    public void updateDeviceName() {
        deviceNameText.setText(device == null ? "" : device.getName());
        // Offline devices get a half-transparent name (alpha 0.5) instead of a colour change.
        deviceNameText.setAlpha(DeviceTypeHelper.shouldShowOffline(device) ? 0.5f : 1f);
    }

    /**
     * The three early returns exclude P2P, offline and shared devices before any upgrade flag is
     * read.
     */
    public void updateUpgradeState() {
        upgradeStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        //P2P设备无升级图标
        if (device.isP2PDevice()) {
            return;
        }
        //设备离线，则无升级图标
        if (DeviceTypeHelper.shouldShowOffline(device)) {
            return;
        }
        //分享设备无升级图标
        if (device.isShare()) {
            return;
        }
        // Device-level flag first; for non-NVR devices channel "0" can also trigger the icon,
        // while an NVR relies on its own flag alone.
        if (device.isCanBeUpgrade()) {
            upgradeStateImg.setVisibility(View.VISIBLE);
        } else if (!DeviceTypeHelper.isNvr(device)) {
            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
            if (channel != null && channel.isCanBeUpgrade()) {
                upgradeStateImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks run in order and any one can keep the icon hidden; statuses are compared
     * case-insensitively with the enum constant names.
     */
    public void updateSdCardState() {
        sdStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        //P2P设备不显示SD卡状态
        if (device.isP2PDevice()) {
            return;
        }
        //有本地存储能力的设备才显示SD卡状态
        if (!device.hasAbility("LocalStorage")) {
            return;
        }
        //设备未安装SD卡，则不显示SD卡图标
        if (DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(device.getSdcardStatus())) {
            return;
        }
        if (DeviceDataModuleHelper.hideSdCardState(device)) {
            return;
        }
        //IHG设备不显示SD卡图标
        if (DHDevice.DeviceCatalog.IHG.name().equalsIgnoreCase(device.getCatalog())) {
            return;
        }
        //分享设备无SD卡图标
        if (device.isShare()) {
            return;
        }
        //设备离线，无SD卡图标
        if (DeviceTypeHelper.shouldShowOffline(device)) {
            return;
        }
        sdStateImg.setVisibility(View.VISIBLE);
        // Only the abnormal status gets the warning drawable; any other non-empty status,
        // including an unrecognised string, shows the normal card icon.
        sdStateImg.setImageResource(DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(device.getSdcardStatus()) ? R.drawable.home_icon_memorycardabnormal : R.drawable.home_icon_memorycard);
    }

    /**
     * Requires channel "0" to report the CloudStorage ability and the OEM config to enable cloud
     * storage before the icon can appear.
     */
    public void updateCloudState() {
        cloudStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        //P2P设备不显示云存储
        if (device.isP2PDevice()) {
            return;
        }
        //被共享的设备不显示云存储状态
        if (device.isShare()) {
            return;
        }
        //SM设备无云存储
        if (DeviceTypeHelper.isSmDevice(device)) {
            return;
        }
        //NVR不显示云空间
        if (DeviceTypeHelper.isNvr(device)) {
            return;
        }
        //oem配置中关闭显示云空间
        if (!OemConfigManager.getInstance().isCloudStorageEnabled()) {
            return;
        }
        DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
        if (channel == null || !channel.hasAbilityInDevice("CloudStorage")) {
            return;
        }
        cloudStateImg.setVisibility(View.VISIBLE);
        // A status other than using (case-insensitive) shows the no-cloud drawable while keeping
        // the icon visible and clickable.
        if (DHChannel.StorageStatus.using.name().equalsIgnoreCase(channel.getStorageStrategyStatus())) {
            // The expiry string is parsed with T and Z as literal characters, e.g. a value shaped
            // like 20240131T235959Z.
            if (isExpiringSoon(DateUtils.parseToMillis(channel.getStorageStrategyExpireTime(), "yyyyMMdd'T'HHmmss'Z'"))) {
                cloudStateImg.setImageResource(R.drawable.home_icon_quicklyexpire);
            } else {
                cloudStateImg.setImageResource(R.drawable.home_icon_using);
            }
        } else {
            cloudStateImg.setImageResource(R.drawable.home_icon_nocloud);
        }
    }

    /**
     * True only when expiry lies strictly inside the next 72 hours: 72*60*60*1000 = 259,200,000
     * ms. Expiry 48 h away gives diff 172,800,000, so true; an already passed expiry gives a
     * negative diff, so false and the using drawable is shown.
     */
    private boolean isExpiringSoon(long expirationTime) {
        long diff = expirationTime - System.currentTimeMillis();
        return diff < 72 * 60 * 60 * 1000 && diff > 0;
    }

    /**
     * Both controls start hidden, and only NVRs, doorbells and hubs can reach the code that shows
     * one.
     */
    public void setChildUnfold(DeviceMode mode) {
        childUnfoldLayout.setVisibility(View.GONE);
        unfoldStateImg.setVisibility(View.GONE);

        if (device == null) {
            return;
        }
        //仅带子设备的设备类型支持展开
        if (!DeviceTypeHelper.isNvr(device) && !DeviceDataModuleHelper.isDoorbell(device) && !DeviceDataModuleHelper.isHub(device)) {
            return;
        }
        List<DHChannel> channels = device.getChannels();
        List<DHAp> aps = device.getAps();
        // Large mode needs more than 1 channel or more than 1 AP; small mode needs more than 2
        // channels or more than 3 APs. A hub with 1 channel and 3 APs shows the control in large
        // mode but not in small mode.
        boolean hasChild = (channels != null && channels.size() > 1) || (aps != null && aps.size() > 1);
        boolean hasChild4Small = (channels != null && channels.size() > 2) || (aps != null && aps.size() > 3);
        boolean isShowChild = mode == DeviceMode.SMALL_DEVICE ? hasChild4Small : hasChild;
        //没有子设备，则无子设备展开功能
        if (!isShowChild) {
            return;
        }
        // A null channel list counts as having more, so non-gateway devices still show the number
        // style. The count text below then shows 0 for a null list.
        boolean hasMore = channels == null || channels.size() > 1;
        boolean hasMore4Small = channels == null || channels.size() > 2;
        boolean isSupportSubDevice = mode == DeviceMode.SMALL_DEVICE ? hasMore4Small : hasMore;
        // Gateways take the icon style regardless of the channel count.
        if (!DeviceDataModuleHelper.isGateway(device) && isSupportSubDevice) {//显示数字样式
            childUnfoldLayout.setVisibility(View.VISIBLE);
            childUnfoldText.setVisibility(View.VISIBLE);
            unfoldStateImg.setVisibility(View.GONE);
            LogUtils.debug(TAG, "size : " + (channels == null ? 0 : channels.size()));
            childUnfoldText.setText(String.valueOf(channels == null ? 0 : channels.size()));
            // Count style shows the channel count as text, with the arrow drawable reflecting the
            // unfolded flag.
            childUnfoldIcon.setImageResource(unfolded ? R.drawable.home_btn_nvr_unfold : R.drawable.home_btn_nvr_packup);
        } else {//网关显示icon样式
            childUnfoldLayout.setVisibility(View.GONE);
            childUnfoldText.setVisibility(View.GONE);
            unfoldStateImg.setVisibility(View.VISIBLE);
            unfoldStateImg.setImageResource(unfolded ? R.drawable.home_btn_gateway_unfold : R.drawable.home_btn_gateway_packup);
        }
    }

    /**
     * Enabled state and alpha are restored before the checks because a recycled row may still hold
     * the disabled look from an NVR with no channels.
     */
    public void updatePlayAllButton() {
        playAllImg.setVisibility(View.GONE);
        playAllImg.setEnabled(true);
        playAllImg.setAlpha(1.0f);

        if (device == null) {
            return;
        }
        //非NVR设备不显示预览按钮
        if (!DeviceTypeHelper.isNvr(device)) {
            return;
        }
        playAllImg.setVisibility(View.VISIBLE);
        List<DHChannel> channels = device.getChannels();
        //没有子设备，则预览按钮不可点击
        if (channels != null && channels.size() > 0) {
            playAllImg.setEnabled(true);
            playAllImg.setAlpha(1.0f);
        } else {
            playAllImg.setEnabled(false);
            playAllImg.setAlpha(0.5f);
        }
    }

    /**
     * The signal icon is only handed to DeviceHomeHelper for NB devices that report a network
     * signal; any other device keeps it GONE.
     */
    public void updateSignalIcon() {
        wifiSignalImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        if (device.isP2PDevice()) {
            return;
        }
        if (device.getNetworkSignal() != null && DeviceHomeHelper.isNbDevice(device)) {
            //NB IOT设备显示信号图标
            DeviceHomeHelper.setSignalIcon(wifiSignalImg, device.getNetworkSignal().getType(), device.getNetworkSignal().getSigStrength(), device.getStatus());
        }
    }

    public void updatePowerState() {
        powerStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        if (device.isP2PDevice()) {
            return;
        }
        // NVRs leave the channel null, so all power data then comes from the device object.
        DHChannel channel = null;
        //非NVR设备取0通道信息
        if (!DeviceTypeHelper.isNvr(device)) {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
        }
        // Electric info and electric type each prefer channel "0" when that channel's value is
        // non-null and otherwise fall back to the device, independently of each other; the battery
        // level passed on is the minimum electric value.
        if (DeviceHomeHelper.isElectricDevice(device, channel)) {
            int btVolume = (channel != null && channel.getElectricInfo() != null ?
                    channel.getElectricInfo() : device.getElectricInfo()).getMinElectric();
            String btStatus = channel != null && channel.getElectricType() != null ?
                    channel.getElectricType() : device.getElectricType();
            DeviceHomeHelper.setElectricIcon(powerStateImg, btStatus, btVolume, device.getStatus());
        }
    }

    /**
     * Uses the same channel selection as updatePowerState and is skipped for shared devices.
     */
    public void updateWifiState() {
        wifiStateImg.setVisibility(View.GONE);
        if (device == null) {
            return;
        }
        if (device.isP2PDevice()) {
            return;
        }
        DHChannel channel = null;
        //非NVR设备取0通道信息
        if (!DeviceTypeHelper.isNvr(device)) {
            channel = ProviderRouter.getDeviceManagerApi().getChannel(device.getDeviceId(), String.valueOf(0));
        }
        if (!DeviceHomeHelper.isWifiDevice(device, channel)) {
            return;
        }
        //分享状态无wifi图标
        if (DeviceDataModuleHelper.isSharedDevice(device)) {
            return;
        }
        // Channel values override device values one by one; the SIMCA branch below ignores both
        // and reads device fields itself.
        String wifiSignal = channel != null && channel.getWifiIntensity() != null ? channel.getWifiIntensity() : device.getWifiIntensity();
        String wifiStatus = channel != null && channel.getWifiLinkEnable() != null ? channel.getWifiLinkEnable() : device.getWifiLinkEnable();
        //SIMCA设备按网络类型显示图标
        if (device.hasAbility("SIMCA")) {
            updateNetworkIcon();
        } else if (DHDevice.NetworkAccessType.LAN.name().equalsIgnoreCase(device.getNetworkAccessType())) {
            wifiStateImg.setVisibility(View.VISIBLE);
            //有线设备统一使用此图标，且不可点击
            boolean isOffline = "offline".equalsIgnoreCase(device.getStatus());
            // Wired devices always get a disabled icon, so tapping it never reaches the WIFI_STATE
            // dispatch; offline only changes the alpha.
            wifiStateImg.setEnabled(false);
            wifiStateImg.setAlpha(isOffline ? .5f : 1f);
            wifiStateImg.setImageResource(R.drawable.home_icon_wirernetwork);
        } else {
            DeviceHomeHelper.setWifiIcon(wifiStateImg, wifiStatus, wifiSignal, device.getStatus());
        }
    }

    /**
     * Reads device without a null check, so it relies on being called with a device set, as
     * updateWifiState does. Offline here is a literal case-insensitive match on "offline", not
     * shouldShowOffline.
     */
    public void updateNetworkIcon() {
        wifiStateImg.setVisibility(View.VISIBLE);
        boolean isOffline = "offline".equalsIgnoreCase(device.getStatus());
        wifiStateImg.setEnabled(!isOffline);
        wifiStateImg.setAlpha(isOffline ? .5f : 1f);
        if (isOffline) {
            wifiStateImg.setImageResource(R.drawable.home_icon_nonetwork_offline);
            return;
        }
        //获取不到网络类型，则网络图标不可点击，且显示warning图标
        if (TextUtils.isEmpty(device.getNetworkAccessType())) {
            wifiStateImg.setEnabled(false);
            wifiStateImg.setImageResource(R.drawable.home_icon_wifi_warning);
        } else if (DHDevice.NetworkAccessType.LAN.name().equalsIgnoreCase(device.getNetworkAccessType())) {//有线网络
            wifiStateImg.setImageResource(R.drawable.home_icon_wirernetwork);
        } else if (DHDevice.NetworkAccessType.SIMCard.name().equalsIgnoreCase(device.getNetworkAccessType())) {//4G网络
            wifiStateImg.setImageResource(R.drawable.home_icon_wifi_cellularnetwork);
        } else if (DHDevice.NetworkAccessType.Wifi.name().equalsIgnoreCase(device.getNetworkAccessType())) {//wifi网络
            // Unlike the non-SIMCA path, this branch uses device-level link and intensity values
            // only, never channel "0".
            DeviceHomeHelper.setWifiIcon(wifiStateImg, device.getWifiLinkEnable(), device.getWifiIntensity(), device.getStatus());
        }
    }

    /**
     * Default is more-options visible and enabled with the next arrow hidden; NVRs, doorbells and
     * devices with a sub-device list switch to the next arrow, and shared devices then adjust by
     * sharing support, hub type and mode.
     */
    public void setMoreIconVisibile(DeviceMode mode) {
        moreOptionsImg.setVisibility(View.VISIBLE);
        nextImg.setVisibility(View.GONE);

        moreOptionsImg.setEnabled(true);
        moreOptionsImg.setAlpha(1f);

        if (device == null) {
            return;
        }
        if (DeviceTypeHelper.isNvr(device) || DeviceDataModuleHelper.isDoorbell(device) || DeviceDataModuleHelper.hasSubDeviceList(device)) {
            moreOptionsImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.VISIBLE);
            if (device.isShare()) {
                // With sharing enabled, only hubs change: large mode shows more-options, small
                // mode hides both buttons; other shared devices keep the next arrow.
                if (DeviceDataModuleHelper.isShareEnabled()) {
                    if (DeviceDataModuleHelper.isHub(device)) {
                        if (mode == DeviceMode.LARGE_DEVICE) {
                            nextImg.setVisibility(View.GONE);
                            moreOptionsImg.setVisibility(View.VISIBLE);
                        } else {
                            nextImg.setVisibility(View.GONE);
                            moreOptionsImg.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With sharing disabled the arrow is hidden; in large mode a shared hub that
                    // fails isSharedDevice gets more-options back, and in small mode both buttons
                    // stay hidden.
                    nextImg.setVisibility(View.GONE);
                    if (mode == DeviceMode.LARGE_DEVICE) {
                        if (DeviceDataModuleHelper.isSharedDevice(device)) {
                            moreOptionsImg.setVisibility(View.GONE);
                        } else if (DeviceDataModuleHelper.isHub(device)) {
                            moreOptionsImg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every path, including both early returns, ends with trackViewOnClick so the click is
     * recorded even when nothing is dispatched.
     */
    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Repeated clicks inside the ViewUtils2 window are dropped before any listener call or
        // event report.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only more-options, power, signal and cloud clicks also report an EventReporter event;
        // the other clicks just reach the listener.
        if (v.getId() == R.id.more_options_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.MORE_OPTIONS);
            EventReporter.report(EventBean.EventType.lpm_home_more.type, EventBean.EventType.lpm_home_more.object,
                    EventBean.EventType.lpm_home_more.name);
        } else if (v.getId() == R.id.img_next) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.MID_DETAIL);
        } else if (v.getId() == R.id.power_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.POWER_STATE);
            EventReporter.report(EventBean.EventType.lpm_home_energy.type, EventBean.EventType.lpm_home_energy.object,
                    EventBean.EventType.lpm_home_energy.name);
        } else if (v.getId() == R.id.wifi_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.WIFI_STATE);
        } else if (v.getId() == R.id.wifi_signal) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.SIGNAL);
            EventReporter.report(EventBean.EventType.lpm_home_wifi.type, EventBean.EventType.lpm_home_wifi.object,
                    EventBean.EventType.lpm_home_wifi.name);
        } else if (v.getId() == R.id.play_all_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.PLAY_ALL);
        } else if (v.getId() == R.id.layout_child_unfold) {
            // The count-style layout and the gateway icon send the same CHILD_UNFOLD type, so the
            // listener handles both unfold styles alike.
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.CHILD_UNFOLD);
        } else if (v.getId() == R.id.cloud_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.CLOUD_STATE);
            EventReporter.report(EventBean.EventType.lpm_home_cs.type, EventBean.EventType.lpm_home_cs.object,
                    EventBean.EventType.lpm_home_cs.name);
        } else if (v.getId() == R.id.img_sd_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.SD_STATE);
        } else if (v.getId() == R.id.img_upgrade_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.UPGRADE_STATE);
        } else if (v.getId() == R.id.unfold_state_img) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.CHILD_UNFOLD);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
