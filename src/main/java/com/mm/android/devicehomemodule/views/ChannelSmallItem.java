/*
 * Renders one channel as a half-screen-width 16:9 tile showing its cover image, title, offline
 * panel, camera-status background and door-lock text, and reports taps on the tile to an
 * ItemClickListener. The constructors inflate the layout and cache the child views. bind() then
 * stores the channel and looks up its device, sizes the tile, resets every child view to its
 * default visibility and runs each update method in turn. Each update method first hides its own
 * views and shows them again only when its conditions hold, so the views from a previous binding
 * never linger.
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
import com.mm.android.devicehomemodule.constract.DeviceMode;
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

public class ChannelSmallItem extends LinearLayout implements View.OnClickListener {
    protected DHChannel channel;
    protected DHDevice device;
    /**
     * Never reassigned in the shown code, so the title is always given LARGE_DEVICE.
     */
    protected DeviceMode deviceMode = DeviceMode.LARGE_DEVICE;
    /**
     * Position of the tile in its list; it is passed back in every onItemClick and to the title.
     */
    protected int position = 0;
    protected int childIndex = 0;
    protected ChannelSmallChildTitle channelTitle;
    protected ImageView coverImage;
    protected View coverBackground;
    protected View offlineLayout;
    protected View contentView;
    protected TextView offlineHelpText;
    protected TextView lockStateText;
    protected ImageView playButton;
    protected ItemClickListener itemClickListener;
    /**
     * Fetched again on each loadChannel; loadCover uses it to build the cover name for channels in
     * auto cover mode.
     */
    private AppHelper coverUrlProvider;
    private View iconCard;

    public ChannelSmallItem(Context context) {
        super(context);
        initView(context);
    }

    public ChannelSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChannelSmallItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_channel_small_item, this);
        findViews();
    }

    private void findViews() {
        iconCard = findViewById(R.id.icon_card);
        contentView = findViewById(R.id.content);
        coverImage = ((ImageView) findViewById(R.id.cover_img));
        coverBackground = findViewById(R.id.cover_bg);
        channelTitle = (ChannelSmallChildTitle) findViewById(R.id.channel_title);
        offlineLayout = findViewById(R.id.layout_offline);
        offlineHelpText = ((TextView) findViewById(R.id.tv_offline_help));
        lockStateText = ((TextView) findViewById(R.id.tv_lock_state));
        playButton = (ImageView) findViewById(R.id.play_btn);

        // The three tappable areas share this class's onClick, which tells them apart by view id.
        lockStateText.setOnClickListener(this);
        offlineHelpText.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildIndex(int index) {
        this.childIndex = index;
    }

    /**
     * Order matters: resetState must run before the update methods, because they only hide or show
     * views conditionally. The position and listener must be set before updateTitle, which hands
     * both to the title view.
     */
    public void bind(DHChannel channel, int position, ItemClickListener listener, int index) {
        loadChannel(channel);
        setLayoutParam(index);
        resetState();

        setItemClickListener(listener);
        setPosition(position);

        // updateOfflineState runs before updateCameraStatus. The camera-status check returns early
        // for offline channels, so the offline background it set stays in place.
        loadCover();
        updateOfflineState();
        updateCameraStatus();

        updateTitle();
        updateLockState();
    }

    private void loadChannel(DHChannel channel) {
        // Assigned before the null check, so a null channel still refreshes the provider.
        coverUrlProvider = ProviderRouter.getAppProvider();

        // A null channel leaves the previously bound channel and device in place, and the later
        // update calls act on them.
        if (null == channel) {
            return;
        }

        this.channel = channel;
        // Device is looked up by the channel's device id; it may be null, and the offline and lock
        // updates then bail out.
        this.device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
        this.setChildIndex(this.channel.getChannelIdInterValue());
    }

    private void setLayoutParam(int index) {

        // Half the screen width minus 20dp, with the height at 16:9. For example, 1080px wide at
        // density 3 gives (1080 - 60) / 2 = 510 wide and 510 * 9 / 16 = 286 high, after integer
        // truncation.
        int width = (((getResources().getDisplayMetrics().widthPixels) - ViewUtils2.dip2px(getContext(), 20.0F)) / 2);
        int height = width * 9 / 16;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Layout params are only reassigned when the size differs, which avoids a needless
        // relayout when a recycled tile is rebound.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            contentView.setLayoutParams(params);
        }
        // Both branches set a 5dp margin on every side of the icon card.
        if (index == 0) {
            ViewUtils2.setMargins(iconCard, ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F));
        } else {
            ViewUtils2.setMargins(iconCard, ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F), ViewUtils2.dip2px(getContext(), 5.0F));
        }
    }

    /**
     * Defaults for a fresh binding: the cover and play button are shown, and the overlays, title
     * and lock text are hidden.
     */
    private void resetState() {
        coverImage.setVisibility(VISIBLE);
        coverBackground.setVisibility(GONE);
        channelTitle.setVisibility(GONE);
        offlineLayout.setVisibility(GONE);
        lockStateText.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.home_btn_smallmode_play);
    }

    public void loadCover() {
        coverImage.setClickable(false);
        if (channel == null) {
            return;
        }

        String url = channel.getPicUrl();
        // When the picture type equals the auto cover mode name (case-insensitive) and a provider
        // exists, the channel's picUrl is replaced by the name the provider builds from the device
        // and channel ids.
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channel.getPicType()) && coverUrlProvider != null) {
            url = coverUrlProvider.buildFileName(channel.getDeviceId(), channel.getChannelId());
        }

        // The loading listener is created per device id, and the image options come from
        // DeviceHomeHelper.
        ImageLoader.getInstance().displayImage(url, coverImage, DeviceHomeHelper.buildImageOptions().build(), ApiManager.getCoverLoadingProvider().createListener(channel.getDeviceId()));
    }

    /**
     * 更新离线状态
     */
    public void updateOfflineState() {
        coverBackground.setVisibility(GONE);
        offlineLayout.setVisibility(GONE);

        // Without both a channel and its device the tile keeps no offline overlay.
        if (channel == null || device == null) {
            return;
        }

        if (!DeviceDataModuleHelper.isChannelOffline(channel)) {
            return;
        }

        // An offline channel gets the dark background and offline panel and loses its play button;
        // updateCameraStatus and updateLockState then skip offline channels.
        coverBackground.setVisibility(VISIBLE);
        offlineLayout.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);

        device.getLastOfflineTime();

        if (DeviceDataModuleHelper.useChannelOfflineTime(channel)) {
            channel.getLastOfflineTime();
        }
    }

    public void updateCameraStatus() {
        if (channel == null) {
            return;
        }
        if (DeviceDataModuleHelper.isChannelOffline(channel)) {//离线则无需再更新
            return;
        }
        // The cover background is only driven by camera status for channels whose device has the
        // CloseCamera ability.
        if (!channel.hasAbilityInDevice("CloseCamera")) {
            return;
        }
        // A status equal to "on" (case-insensitive) shows the cover background; any other value,
        // including null, hides it.
        if (DHChannel.CameraStatus.on.name().equalsIgnoreCase(channel.getCameraStatus())) {
            coverBackground.setVisibility(VISIBLE);
        } else {
            coverBackground.setVisibility(GONE);
        }

    }

    public void updateTitle() {
        channelTitle.setVisibility(GONE);

        if (channel == null) {
            return;
        }
        channelTitle.setVisibility(VISIBLE);
        // The title receives the listener and position so that it can report its own taps.
        channelTitle.setData(deviceMode, channel, position, itemClickListener);
    }

    public void updateLockState() {
        lockStateText.setVisibility(GONE);

        if (channel == null || device == null) {
            return;
        }

        if (DeviceDataModuleHelper.isChannelOffline(channel)) {//离线则无需再更新
            return;
        }
        // Lock text is only filled for door-lock devices; the helper sets it from the device
        // status and lock state.
        if (DeviceHomeHelper.isDoorLockDevice(device)) {
            DeviceHomeHelper.setDoorLockStateText(lockStateText, device.getStatus(), device.getLockState());
        }
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Rapid repeat taps are dropped before they reach the listener.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Lock text maps to LOCK_STATE, the offline help to HELP and the content area to PREVIEW;
        // any other id only gets tracked.
        int id = v.getId();
        if (id == R.id.tv_lock_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.LOCK_STATE);
        } else if (id == R.id.tv_offline_help) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.HELP);
        } else if (id == R.id.content) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.PREVIEW);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
