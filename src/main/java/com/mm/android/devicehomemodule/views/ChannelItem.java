/*
 * Renders one channel of a device as a card in the home device list. The card holds a 16:9 cover
 * sized to the screen width and overlays for offline, lens-cover camera state and door-lock state.
 * It can also show a title for multi-channel devices and up to two recent alarm thumbnails. bind
 * is the entry point: it resolves the device, resets the overlays to defaults, then runs the
 * update methods in a fixed order where later ones may hide views earlier ones showed. Taps go
 * through onClick to the ItemClickListener with the stored position, while alarm taps remove the
 * message and ask the adapter to redraw listPosition.
 */
package com.mm.android.devicehomemodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.adpater.home.BaseHomeListExpandableItemAdapter;
import com.mm.android.devicehomemodule.constract.DeviceMode;
import com.mm.android.devicehomemodule.helper.DeviceHomeHelper;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ChannelItem extends LinearLayout implements View.OnClickListener {
    /**
     * Row index in the adapter, kept apart from position; alarm clicks pass it to
     * notifyItemChanged so this card rebinds after a message is removed.
     */
    private int listPosition;
    /**
     * Fetched again on every setChannel; when non-null it builds the cover key that replaces the
     * picture URL for channels in auto cover mode.
     */
    private com.mm.android.unifiedapimodule.cover.CoverKeyBuilder keyBuilder;
    private View messageLayout;
    /**
     * Same list object passed to bind, not a copy, so removing a clicked alarm here also changes
     * the caller's list.
     */
    private List<UniAlarmMessageInfo> alarmMessages;
    private BaseHomeListExpandableItemAdapter adapter;

    /**
     * This class keeps the LARGE_DEVICE default and hands it to the channel title.
     */
    protected DeviceMode deviceMode = DeviceMode.LARGE_DEVICE;
    /**
     * Index reported to ItemClickListener for preview, help and lock clicks and passed to the
     * title; separate from listPosition.
     */
    protected int position = 0;
    protected View content;
    protected ImageView coverImage;
    protected View coverBg;
    protected ChannelChildTitle channelTitle;
    protected View cameraStateLayout;
    protected TextView cameraStateText;
    protected ProgressBar cameraStateProgress;
    protected View offlineLayout;
    protected TextView offlineHelpText;
    protected TextView offlineTimeText;
    protected TextView lockStateText;
    protected ImageView playButton;

    protected ItemClickListener itemClickListener;
    protected DHChannel channel;
    protected DHDevice device;

    /**
     * Tag keys on each alarm thumbnail ImageView recording the password and URL last loaded into
     * it, so a recycled view can skip reloading the same image.
     */
    private final int passwordTagKey = R.id.device_home_module_password;
    private final int imageUrlTagKey = R.id.device_home_module_image_url;

    public ChannelItem(Context context) {
        super(context);
        init(context);
    }

    public ChannelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChannelItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor runs this, so the view fields are set before bind is called.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_channel_item, this);
        findViews();
    }

    private void findViews() {
        content = findViewById(R.id.content);
        coverImage = (ImageView) findViewById(R.id.cover_img);
        coverBg = findViewById(R.id.cover_bg);
        channelTitle = (ChannelChildTitle) findViewById(R.id.channel_title);
        cameraStateLayout = findViewById(R.id.layout_camera_state);
        cameraStateText = (TextView) findViewById(R.id.tv_camera_state);
        cameraStateProgress = (ProgressBar) findViewById(R.id.camera_state_progress);
        offlineLayout = findViewById(R.id.layout_offline);
        offlineHelpText = (TextView) findViewById(R.id.tv_offline_help);
        offlineTimeText = (TextView) findViewById(R.id.tv_offline_time);
        lockStateText = (TextView) findViewById(R.id.tv_lock_state);
        playButton = (ImageView) findViewById(R.id.play_btn);
        messageLayout = findViewById(R.id.message_layout);

        // These four views share onClick, which dispatches on the view id; the alarm containers
        // get their own listeners on each bind.
        cameraStateLayout.setOnClickListener(this);
        lockStateText.setOnClickListener(this);
        offlineHelpText.setOnClickListener(this);
        content.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * setChannel must run first so channel and device are resolved for the updates, and resetViews
     * must run before them because each update only shows or hides part of the overlays. A null
     * channel leaves the previously bound channel in place.
     */
    public void bind(DHChannel channel, int position, List<UniAlarmMessageInfo> alarmMessages, BaseHomeListExpandableItemAdapter adapter, ItemClickListener clickListener, int listPosition) {
        setChannel(channel);
        adjustContentSize();
        resetViews();

        setPosition(position);
        setItemClickListener(clickListener);
        loadCover();
        // Runs before updateCameraState and updateLockState; both return early for an offline
        // channel, so the offline panel is then the only overlay.
        updateOfflineState();
        updateCameraState();
        updateChannelTitle();
        // Runs after updateCameraState so that for a door-lock device it can hide the camera-state
        // control shown just before.
        updateLockState();

        this.listPosition = listPosition;
        bindAlarmMessages(alarmMessages, adapter);
    }

    /**
     * Fills up to two slots from the first two messages, each with a thumbnail, an HH:mm:ss time
     * and a click handler.
     */
    private void bindAlarmMessages(List<UniAlarmMessageInfo> alarmMessages, BaseHomeListExpandableItemAdapter adapter) {
        this.alarmMessages = alarmMessages;
        this.adapter = adapter;
        final View message1Layout = findViewById(R.id.msg1_container);
        final View message2Layout = findViewById(R.id.msg2_container);
        final ImageView messageIcon1 = (ImageView) findViewById(R.id.icon_view1);
        messageIcon1.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        final ImageView messageIcon2 = (ImageView) findViewById(R.id.icon_view2);
        messageIcon2.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        final TextView messageDate1 = (TextView) findViewById(R.id.msg_time1);
        final TextView messageDate2 = (TextView) findViewById(R.id.msg_time2);
        // Both slots start hidden so a recycled card never keeps entries from an earlier bind;
        // they stay hidden when the display preference is off or the list is null or empty.
        message1Layout.setVisibility(GONE);
        message2Layout.setVisibility(GONE);

        // The preference defaults to true, so entries show unless it was stored as false.
        if (!DataStore.getInstance(this.getContext()).getBooleanWithDefault("HOME_DEVICE_LIST_MESSAGE_DISPLAY", true)) {
            return;
        }

        if (this.alarmMessages == null || this.alarmMessages.isEmpty()) {
            return;
        }

        message1Layout.setVisibility(VISIBLE);
        int infoSize = alarmMessages.size();
        if (infoSize > 0) {
            message1Layout.setVisibility(VISIBLE);
            final UniAlarmMessageInfo messageInfo1 = alarmMessages.get(0);
            bindAlarmThumb(messageInfo1, messageIcon1);
            messageDate1.setText(TimeUtils.formatTime(messageInfo1.getTime(), "HH:mm:ss"));
            message1Layout.setOnClickListener(new OnClickListener() {
                @Override
                @sdkSensorsDataInstrumented
                public void onClick(View view) {
                    // When handleAlarmClick returns true the message leaves the shared list and
                    // the row rebinds; clicking the first of two messages moves the second into
                    // slot one.
                    if (DeviceHomeHelper.handleAlarmClick(messageInfo1)) {
                        ChannelItem.this.alarmMessages.remove(messageInfo1);
                        ChannelItem.this.adapter.notifyItemChanged(listPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            if (infoSize > 1) {
                message2Layout.setVisibility(VISIBLE);
                final UniAlarmMessageInfo messageInfo2 = alarmMessages.get(1);
                bindAlarmThumb(messageInfo2, messageIcon2);
                messageDate2.setText(TimeUtils.formatTime(messageInfo2.getTime(), "HH:mm:ss"));
                message2Layout.setOnClickListener(new OnClickListener() {
                    @Override
                    @sdkSensorsDataInstrumented
                    public void onClick(View view) {
                        if (DeviceHomeHelper.handleAlarmClick(messageInfo2)) {
                            ChannelItem.this.alarmMessages.remove(messageInfo2);
                            ChannelItem.this.adapter.notifyItemChanged(listPosition);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // With exactly one message the second slot is INVISIBLE rather than GONE, so it
                // still takes up its space.
                message2Layout.setVisibility(INVISIBLE);
            }
        } else {
            message1Layout.setVisibility(GONE);
        }
    }

    /**
     * For a non-null channel the device is looked up by its device id and may come back null,
     * which updateOfflineState and updateLockState check before use.
     */
    private void setChannel(DHChannel channel) {
        keyBuilder = ProviderManager.getCoverKeyBuilder();
        if (channel != null) {
            this.channel = channel;
            device = ProviderManager.getDeviceProvider().getDevice(channel.getDeviceId());
        }
    }

    /**
     * Sets the cover and the message overlay to screen width minus 20dp at 16:9. On a 1080 px
     * screen where 20dp is 60 px: width 1020 and height 1020*9/16 = 573, since integer division
     * drops .75. Params are reassigned only when they differ, sparing a relayout on every rebind.
     */
    private void adjustContentSize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        width = width - ViewUtils2.dip2px(getContext(), 20);
        int height = width * 9 / 16;
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width;
            layoutParams.height = height;
            content.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams messageLayoutParams = messageLayout.getLayoutParams();
        if (messageLayoutParams.width != width || messageLayoutParams.height != height) {
            messageLayoutParams.width = width;
            messageLayoutParams.height = height;
            messageLayout.setLayoutParams(messageLayoutParams);
        }
    }

    /**
     * Default look before the updates: cover and large-mode play icon visible, and background,
     * title, camera state, offline panel and lock text hidden.
     */
    private void resetViews() {
        coverImage.setVisibility(VISIBLE);
        coverBg.setVisibility(GONE);
        channelTitle.setVisibility(GONE);
        cameraStateLayout.setVisibility(GONE);
        offlineLayout.setVisibility(GONE);
        lockStateText.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.home_btn_bigmode_play);
    }

    /**
     * A picType equal to auto, ignoring case, swaps picUrl for a key from keyBuilder when one
     * exists; otherwise picUrl is loaded. The cover is made non-clickable so it does not take taps
     * itself.
     */
    public void loadCover() {
        coverImage.setClickable(false);
        String url = channel.getPicUrl();
        if (DHChannel.CoverMode.auto.name().equalsIgnoreCase(channel.getPicType())) {
            if (keyBuilder != null) {
                url = keyBuilder.build(channel.getDeviceId(), channel.getChannelId());
            }
        }
        ImageLoader.getInstance().displayImage(url, coverImage, DeviceHomeHelper.buildImageOptions().build(),
                ProviderManager.getImageLoaderProvider().getImageExtra(channel.getDeviceId()));
    }

    /**
     * Overlays are hidden first so a channel that came back online loses them. For an offline
     * channel the dim background and offline panel show while the play button and camera state
     * hide.
     */
    public void updateOfflineState() {
        coverBg.setVisibility(GONE);
        offlineLayout.setVisibility(GONE);
        if (channel == null || device == null) return;

        // 非离线状态直接返回
        if (!DeviceDataModuleHelper.isOffline(channel)) return;

        coverBg.setVisibility(VISIBLE);
        offlineLayout.setVisibility(VISIBLE);
        playButton.setVisibility(GONE);
        cameraStateLayout.setVisibility(GONE);

        String offlineTimeStr = "";
        // Multi-channel devices use the channel's last offline time and others the device's; the
        // time row hides when hidden globally or when that string is empty.
        if (DeviceDataModuleHelper.isMultiChannel(channel)) {
            offlineTimeStr = channel.getLastOfflineTime();
        } else {
            offlineTimeStr = device.getLastOfflineTime();
        }
        if (DeviceDataModuleHelper.isOfflineTimeHidden() || TextUtils.isEmpty(offlineTimeStr)) {
            offlineTimeText.setVisibility(GONE);
        } else {
            offlineTimeText.setVisibility(VISIBLE);
            offlineTimeText.setText(TimeUtils.formatOfflineTime(offlineTimeStr));
        }
    }

    /**
     * Shows the lens-cover toggle only for an online channel with the CloseCamera ability, and for
     * a shared channel only when it has the configure function.
     */
    public void updateCameraState() {
        cameraStateLayout.setVisibility(GONE);
        if (channel == null) return;

        // 离线状态直接返回
        if (DeviceDataModuleHelper.isOffline(channel)) return;

        if (!channel.hasAbilityInDevice("CloseCamera")) return;

        boolean permissionDenied = channel.isShared() && !DeviceChecks.channelHasFunction(channel, DHDevice.Function.configure.name());
        if (permissionDenied) return;

        // Lock text hides here; updateLockState runs later and, for door locks, hides this layout
        // again.
        lockStateText.setVisibility(GONE);
        cameraStateLayout.setVisibility(VISIBLE);
        cameraStateProgress.setVisibility(GONE);
        cameraStateText.setVisibility(VISIBLE);
        // Selected means cameraStatus equals on, ignoring case, which also dims the cover; onClick
        // reads this selection to choose the requested new state.
        boolean selected = DHChannel.CameraStatus.on.name().equalsIgnoreCase(channel.getCameraStatus());
        if (selected) {
            coverBg.setVisibility(VISIBLE);
            cameraStateText.setSelected(true);
        } else {
            coverBg.setVisibility(GONE);
            cameraStateText.setSelected(false);
        }
        Drawable cameraGapTextDrawable = selected
                ? getResources().getDrawable(R.drawable.home_btn_switch_lenscover_on)
                : getResources().getDrawable(R.drawable.home_btn_switch_lenscover_off);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its minimum size first.
        cameraGapTextDrawable.setBounds(0, 0, cameraGapTextDrawable.getMinimumWidth(),
                cameraGapTextDrawable.getMinimumHeight());
        cameraStateText.setCompoundDrawables(null, cameraGapTextDrawable, null, null);

        // A channel that is not shared but lacks configure passes the check above, so its toggle
        // shows but is disabled.
        boolean enabled = DeviceChecks.channelHasConfigure(channel);
        cameraStateText.setEnabled(enabled);
    }

    /**
     * The child title appears only for multi-channel channels and gets the same position and
     * listener, so its clicks report this card's index.
     */
    public void updateChannelTitle() {
        channelTitle.setVisibility(GONE);
        if (channel == null) return;

        if (!DeviceDataModuleHelper.isMultiChannel(channel)) return;

        channelTitle.setVisibility(VISIBLE);
        channelTitle.bind(deviceMode, channel, position, itemClickListener);
    }

    /**
     * Only online door-lock devices get lock text, whose content DeviceHomeHelper builds from the
     * device status and lock state.
     */
    public void updateLockState() {
        lockStateText.setVisibility(GONE);
        if (channel == null || device == null) return;

        // 离线状态直接返回
        if (DeviceDataModuleHelper.isOffline(channel)) return;

        if (DeviceHomeHelper.isDoorLockDevice(device)) {
            DeviceHomeHelper.setDoorLockStateText(lockStateText, device.getStatus(), device.getLockState());
            cameraStateLayout.setVisibility(GONE);
        }
    }

    /**
     * Every path ends in trackViewOnClick, including the early returns for a missing listener and
     * a fast repeated click.
     */
    @sdkSensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int i = v.getId();
        if (i == R.id.tv_lock_state) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.LOCK_STATE);
        } else if (i == R.id.tv_offline_help) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.HELP);
        } else if (i == R.id.layout_camera_state) {
            // The request is the opposite of the current selection: with the toggle not selected,
            // checked is true and the close-veil event is reported.
            boolean checked = !cameraStateText.isSelected();

            if (checked) {
                EventReporter.report(EventBean.EventType.lpm_home_close_veil.type,EventBean.EventType.lpm_home_close_veil.object,EventBean.EventType.lpm_home_close_veil.name);
            } else {
                EventReporter.report(EventBean.EventType.lpm_home_open_veil.type,EventBean.EventType.lpm_home_open_veil.object,EventBean.EventType.lpm_home_open_veil.name);
            }

            // The text gives way to a spinner until a later bind, where updateCameraState hides
            // the spinner and shows the text again.
            cameraStateText.setVisibility(GONE);
            cameraStateProgress.setVisibility(VISIBLE);

            itemClickListener.onChannelAction(channel.getDeviceId(), channel.getChannelId(), checked, DeviceHomeHelper.ClickType.CAMERA_ACTION);
        } else if (i == R.id.content) {
            itemClickListener.onItemClick(position, DeviceHomeHelper.ClickType.PREVIEW);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * An empty password falls back to the device id, and the result serves as a tag and as the key
     * for the image extras. A non-empty URL loads only when it or the password differs from the
     * view's tags, so rebinding the same message keeps the current bitmap.
     */
    private void bindAlarmThumb(UniAlarmMessageInfo alarmMessageInfo, ImageView iconId){
        //解析缩略图
        String thumbUrl = alarmMessageInfo.getThumbUrl();
        //优先使用设备密码，没有时使用设备id
        String password = ProviderManager.getPasswordProvider().getPassword(alarmMessageInfo.getDeviceId());
        if(TextUtils.isEmpty(password)){
            password = alarmMessageInfo.getDeviceId();
        }
        //报警消息类型
        String alarmMessageType = alarmMessageInfo.getAlarmMessageType();
        if (!TextUtils.isEmpty(thumbUrl)) {
            if (isThumbUrlChanged(iconId, thumbUrl) || isDeviceIdChanged(iconId, password)) {
                try {
                    // Tags are set before the load starts, so a rebind with the same values during
                    // loading does not start a second load.
                    iconId.setTag(imageUrlTagKey, thumbUrl);
                    iconId.setTag(passwordTagKey, password);
                    ImageLoader.getInstance().displayImage(thumbUrl, iconId,getOptions(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            UIUtils.onImageLoaded(imageUri, (ImageView) view);
                        }
                    },ProviderManager.getImageLoaderProvider().getImageExtraWithKey(password,alarmMessageInfo.getDeviceId()));
                }catch (ExceptionInInitializerError e){
                    e.printStackTrace();
                }
            }
        } else {
            // Without a thumbnail a placeholder chosen by alarm type is shown, and the empty URL
            // is stored so a later non-empty URL counts as changed.
            int alarmCoverResId = DeviceHomeHelper.getAlarmCoverResId(alarmMessageType);
            try {
                iconId.setImageResource(alarmCoverResId);
                iconId.setTag(imageUrlTagKey, thumbUrl);
                iconId.setTag(passwordTagKey, password);
            }catch (ExceptionInInitializerError e){
                e.printStackTrace();
            }
        }
    }

    //缩略图地址改变
    private boolean isThumbUrlChanged(ImageView iconView, String thumbUrl){
        // A missing tag counts as changed; thumbUrl is non-null here because the caller checked it
        // is not empty.
        return iconView.getTag(imageUrlTagKey) == null || !thumbUrl.equals(iconView.getTag(imageUrlTagKey));
    }

    //设备密码改变
    private boolean isDeviceIdChanged(ImageView iconView, String password){
        return iconView.getTag(passwordTagKey) == null || !password.equals(iconView.getTag(passwordTagKey));
    }

    /**
     * One placeholder serves for loading, an empty URI and failure, with memory and disk caching;
     * the options are built again on each call.
     */
    private DisplayImageOptions getOptions(){
        DisplayImageOptions option = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_cover_message_cover_diagram)
                .showImageForEmptyUri(R.drawable.home_cover_message_cover_diagram)
                .showImageOnFail(R.drawable.home_cover_message_cover_diagram)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
        return option;
    }
}
