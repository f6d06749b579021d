/*
 * Shows one channel of a device as a small tile in the home list, with a 16:9 cover image, a title
 * row, an offline overlay with a help link, and a door-lock state label. A list adapter calls
 * bind, which stores the channel, looks up its device through ProviderRouter, sizes the tile, and
 * resets each child view to its default visibility. The update methods then switch on only what
 * the channel's state calls for. Taps on the content area, lock label and help link go to the
 * ItemClickListener with the stored position and a ClickType.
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

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ApiManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.AppHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DeviceSmallItem extends LinearLayout implements View.OnClickListener {

    protected View content;
    private View iconCard;
    protected ImageView coverImg;
    protected View coverBg;
    protected View offlineLayout;
    protected TextView offlineHelp;
    protected TextView lockState;
    protected DeviceSmallChildTitle channelTitle;
    protected ImageView playBtn;
    protected int position = 0;
    protected int childIndex = 0;
    protected DHChannel channel;
    protected DHDevice device;
    protected ItemClickListener itemClickListener;
    private AppHelper apiHelper;

    public DeviceSmallItem(Context context) {
        super(context);
        init(context);
    }

    public DeviceSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeviceSmallItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_device_small_item, this);
        bindViews();
    }

    private void bindViews() {
        iconCard = findViewById(R.id.icon_card);
        content = findViewById(R.id.content);
        coverImg = (ImageView) findViewById(R.id.cover_img);
        coverBg = findViewById(R.id.cover_bg);
        channelTitle = (DeviceSmallChildTitle) findViewById(R.id.channel_title);
        offlineLayout = findViewById(R.id.layout_offline);
        offlineHelp = (TextView) findViewById(R.id.tv_offline_help);
        lockState = (TextView) findViewById(R.id.tv_lock_state);
        playBtn = (ImageView) findViewById(R.id.play_btn);
        lockState.setOnClickListener(this);
        offlineHelp.setOnClickListener(this);
        content.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickClickListener) {
        this.itemClickListener = itemClickClickListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    /**
     * Order matters here. setChannel runs first because each later step reads channel or device.
     * resetViews runs before the update methods so a reused tile drops the previous channel's
     * overlays. setPosition and setItemClickListener run before updateTitle, which passes both to
     * the title.
     */
    public void bind(DHChannel channel, int errorId, ItemClickListener itemClickListener, int index) {
        setChannel(channel);
        setLayoutParam(index);
        resetViews();
        setItemClickListener(itemClickListener);
        setPosition(errorId);
        loadCover();
        updateOffline();
        updateCoverBg();
        updateTitle();
        updateLockState();
    }

    /**
     * A null channel leaves the earlier channel, device and childIndex in place, and only
     * apiHelper is refreshed. The device is looked up by the channel's device id and may come back
     * null, which updateOffline and updateLockState check for.
     */
    private void setChannel(DHChannel channel) {
        apiHelper = ProviderRouter.getAppProvider();
        if (channel != null) {
            this.channel = channel;
            this.device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
            setChildIndex(this.channel.getChannelIdInterValue());
        }
    }

    /**
     * The tile width is half the screen width less 20 dp, and the height keeps a 16:9 ratio. On a
     * 1080 px screen where 20 dp is 60 px, width is (1080 - 60) / 2 = 510 and height is 510 * 9 /
     * 16 = 286 after integer division. Params are only reassigned when the size differs.
     */
    private void setLayoutParam(int index) {
        int width = (this.getResources().getDisplayMetrics().widthPixels - ViewUtils2.dip2px(getContext(), 20)) / 2;
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if(params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            content.setLayoutParams(params);
        }
        if (index == 0) {
            ViewUtils2.setMargins(iconCard, ViewUtils2.dip2px(getContext(), 5),
                    ViewUtils2.dip2px(getContext(), 10), ViewUtils2.dip2px(getContext(), 5), 0);
        } else {
            ViewUtils2.setMargins(iconCard, ViewUtils2.dip2px(getContext(), 5), ViewUtils2.dip2px(getContext(), 10),
                    ViewUtils2.dip2px(getContext(), 5), 0);
        }
    }

    private void resetViews() {
        coverImg.setVisibility(View.VISIBLE);
        coverBg.setVisibility(View.GONE);
        channelTitle.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        lockState.setVisibility(View.GONE);
        playBtn.setVisibility(View.VISIBLE);
        playBtn.setImageResource(R.drawable.home_btn_smallmode_play);

    }

    /**
     * In auto cover mode the picture URL is swapped for the key AppHelper gives for the device and
     * channel id. Otherwise the channel's own URL is used.
     */
    public void loadCover() {
        coverImg.setClickable(false);
        if (channel == null)
            return;
        String picUrl = channel.getPicUrl();
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channel.getPicType()) && apiHelper != null) {
            picUrl = apiHelper.getCoverKey(channel.getDeviceId(), channel.getChannelId());
        }
        ImageLoader.getInstance().displayImage(picUrl, coverImg, DeviceHomeHelper.buildImageOptions().build(), ApiManager.getImageLoaderHelper().getLoadingListener(channel.getDeviceId()));
    }

    /**
     * The shade and overlay are hidden first. Both are shown, and the play button hidden, only for
     * an offline channel that has a device.
     */
    public void updateOffline() {
        coverBg.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        if (channel == null || device == null)
            return;
        if (DeviceDataModuleHelper.isChannelOffline(channel)) {
            coverBg.setVisibility(View.VISIBLE);
            offlineLayout.setVisibility(View.VISIBLE);
            playBtn.setVisibility(View.GONE);
            // The offline times are read but not shown
            device.getLastOfflineTime();
            if (DeviceDataModuleHelper.useChannelOfflineTime(channel)) {
                channel.getLastOfflineTime();
            }
        }
    }

    /**
     * This runs after updateOffline and returns early for an offline channel, so the shade set
     * there stays. For an online channel with the CloseCamera ability, the shade is shown when the
     * camera status equals "on" in any case and hidden otherwise. Without that ability the channel
     * keeps what resetViews set.
     */
    public void updateCoverBg() {
        if (channel == null) {
            return;
        }
        if (DeviceDataModuleHelper.isChannelOffline(channel)) {
            return;
        }
        if (!channel.hasAbilityInDevice("CloseCamera")) {
            return;
        }
        if (DHChannel.CameraStatus.on.name().equalsIgnoreCase(channel.getCameraStatus())) {
            coverBg.setVisibility(View.VISIBLE);
        } else {
            coverBg.setVisibility(View.GONE);
        }

    }

    public void updateTitle() {
        channelTitle.setVisibility(VISIBLE);
        channelTitle.bind(device, position, itemClickListener);
    }

    /**
     * The label stays hidden for a missing channel or device, an offline channel, or a device that
     * is not a door lock. For a door lock, the helper writes the text from the device status and
     * lock state.
     */
    public void updateLockState() {
        lockState.setVisibility(GONE);
        if (channel == null || device == null)
            return;
        if (DeviceDataModuleHelper.isChannelOffline(channel)) {
            return;
        }
        if (DeviceHomeHelper.isDoorLockDevice(device)) {
            DeviceHomeHelper.setDoorLockStateText(lockState, device.getStatus(), device.getLockState());
        }
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // Every exit calls trackViewOnClick, so the click is recorded even when nothing is
        // forwarded. Nothing is forwarded when there is no listener or when isFastClick returns
        // true.
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The view id picks the ClickType, and ids other than the three registered in bindViews
        // forward nothing.
        int i = v.getId();
        if (i == R.id.tv_lock_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.LOCK_STATE);

        } else if (i == R.id.tv_offline_help) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.HELP);

        } else if (i == R.id.content) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.PREVIEW);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
