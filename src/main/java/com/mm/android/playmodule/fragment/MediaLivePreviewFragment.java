/*
 * Drives a camera preview page built on an LCVideoView. Each window holds either a live channel or
 * a cloud or device record. The window's MEDIA_CONTROLLER_STATE property picks its mode: the live
 * function grid (0), the record list with the date seek bar (1), or the PTZ panel with the
 * panorama page fragment (2). Player callbacks such as onWindowSelected, onVolumeChange,
 * onTalkResultReceived and onOutput update the portrait toolbar, the landscape toolbar and the
 * function buttons for the selected window, while per-window facts (channelInfo, deviceInfo,
 * PTZ_BTN_STATE, RECORD_CALENDAR, CAN_PLAY) live in the video view's window data. Requests go to
 * the media model cast to PlaybackView, to two PlaybackService instances that answer through
 * MessageHandler callbacks, and to the record and siren-light helpers. initData must fill
 * channelUuids before initViews reads its size, and onActivityCreated sends that list to the
 * presenter before it plays index 0.
 */
package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.contract.LivePreviewPresenter;
import com.mm.android.mobilecommon.base.progress.ProgressView2;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.HorizontalDefinitionDialog;
import com.mm.android.playmodule.dialog.VerticalDefinitionDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.liveplay.MediaPlayPresenter;
import com.mm.android.playmodule.ui.FunctionGridLayout;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.iot.message_play.ui.Rudder;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.ui.ImouProtectUpdateAlertDialog;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Collections;
import com.lorreno.videoview.LCDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.playmodule.adapter.ChannelSelectAdapter;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.utils.ProtectInfoLoader;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import android.os.Handler;
import android.os.Looper;
import com.lorreno.videoview.command.ChannelInfo;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.widget.CommonTitle;
import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.media.MediaScannerConnection;
import app.ellalia.EllaLiaManager;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.playmodule.dialog.ResolutionSelectListener;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.command.SnapPicCommand;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.entity.device.DHDeviceExtra;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.playmodule.liveplay.LivePlayPresenter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import androidx.annotation.IdRes;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import android.content.Intent;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.playmodule.api.DeviceApiClient;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.utils.PreviewNavigator;
import android.app.Activity;
import com.mm.android.mobilecommon.eventbus.event.BundleEvent;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.CalendarEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.playmodule.holder.ViewHolder;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import app.base.common.context.AppContextHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lorreno.videoview.LCPlaySource;
import com.mm.android.playmodule.entity.ImouProtectInfo;

/**
 * The class implements the listener interfaces of the toolbars, the channel popup, the panorama
 * page, talk, the thumbnail, the password dialog and the share sheet. Each of those objects is
 * handed this instance and calls back into it, so most public methods below are entered from those
 * helpers rather than from the page itself.
 */
@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {

    private RelativeLayout controlBarLayout;
    private RelativeLayout arLayout;
    private RelativeLayout mediaControlLayout;
    private ImageView cloudIcon;
    private Runnable hideControlsTask;
    private ImageView cloudRecordIcon;
    private ChannelListPopupWindow channelListPopupWindow;
    private ImageView playIcon;
    private List<String> channelNameList;
    private ImageView muteIcon;
    private DHChannel selectedChannel;
    private ImageView fourScreenButton;
    private DHDevice selectedDevice;
    private ImageView arButton;
    private MessageHandler playHandler;
    private ImageView playSpeedIcon;
    private MessageHandler recordHandler;
    private ImageView deviceRecordIcon;
    private MessageHandler deviceHandler;
    private ImageView pipButton;
    private boolean isHideTitle;
    private TextView errorText;
    private TextView statusText;
    private TextView hintText;
    protected MessageHandler eventHandler;
    private TextView infoText;
    private TextView landscapeTitleText; //横屏标题
    private LinearLayout landscapeZoomLayout;
    private BottomShareDialog shareDialog;
    private LinearLayout landscapeTopRightLayout;
    private VerticalDefinitionDialog verticalDefinitionDialog;
    private LinearLayout bottomLayout;
    private HorizontalDefinitionDialog horizontalDefinitionDialog;
    private VerticalToolBar verticalToolBar;
    /**
     * Presenter returned by createMediaModel. getMediaPlayPresenter hands it to the
     * picture-in-picture play and pause actions, and updatePipButtonVisibility asks it whether the
     * page is playing before it shows the landscape PiP button.
     */
    MediaPlayPresenter deviceCapabilityChecker;
    /**
     * Window adapter built in createPlayerController and returned to the parent class. This page
     * uses it directly to show or hide the per-window PiP button, to switch pop mode when entering
     * PiP and to show the cover again on resume.
     */
    P2pWindowAdapter previewPresenter;
    private HorizontalToolBar horizontalToolBar;
    /**
     * Created on the first getPipController call and released, then cleared, in onDestroy, so
     * every PiP call in the fragment's life shares one controller.
     */
    PiPControler pipController;
    private RelativeLayout portraitControlLayout;
    /**
     * Set by the landscape PiP button just before it leaves full screen. The next
     * onConfigurationChanged clears it and enters picture-in-picture 100 ms later, so PiP starts
     * only after that configuration change has been handled.
     */
    boolean isInitialized;
    private RelativeLayout guideTipLayout;
    private FunctionGridLayout bottomButtonLayout;
    private ImageView guideTipCloseIcon;
    private FunctionGridLayout landscapeFunctionGrid;
    private ImageView guideTipIcon;
    private ImageViewWithTextLabelLayout snapshotItem;
    private TextView guideTipTitleText;
    private ImageViewWithTextLabelLayout talkItem;
    private TextView guideTipContentText;
    private ImageViewWithTextLabelLayout recordItem;
    private ThumbImageView thumbImageView;
    private RelativeLayout cloudTabLayout;
    private RelativeLayout deviceTabLayout;
    private RelativeLayout overlayLayout;
    private ImageViewWithTextLabelLayout alarmItem;
    private String currentDeviceId;
    private FrameLayout panoramaContainer;
    private LinearLayout controlLayout;
    private TextView alarmTimeText;
    private ScrollView continueRecordScrollView;
    private RecordInfo currentRecordInfo;
    private TextView dateText;
    private Rudder ptzRudder;
    private TextView recordEmptyText;
    private Direction ptzDirection;
    private LinearLayout ptzPanel;
    private MessageHandler upgradeHandler;
    private RecyclerView alarmPicList;
    private ImageView calendarButton;
    private ImageView previewShareButton;
    private ImageViewWithTextLabelLayout speedItem;
    private RelativeLayout speedLayout;
    private RelativeLayout recordControlLayout;
    private TextView playerTimeText;
    private TextView calendarText;
    private ImageViewWithTextLabelLayout muteItem;
    private DateSeekBar dateSeekBar;
    private int selectedIndex = 0;

    /**
     * Service used for device status, the login check before PTZ, upgrade checks, device image
     * URLs, zoom stream info, ability switches and device wake-up. PTZ moves from the stick use
     * the separate playbackService instead.
     */
    private final PlaybackService authorityManager = new PlaybackService();

    /**
     * Reused by record state 1 for the record scroll view under the video. Its height is
     * recomputed on each switch into that state, so one instance is enough.
     */
    private final RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Default day for record lookups. getCalendarAt returns a clone of it for windows with no
     * RECORD_CALENDAR, and a day picked in the calendar screen (request 514) replaces it.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Layout params given to dateSeekBar whenever moveSeekBarToContainer moves it to another
     * parent. updateLayoutForOrientation sets their width before it asks for the move, so the bar
     * arrives with the right size.
     */
    private final LinearLayout.LayoutParams landscapeLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set by onChannelSelected and by startLivePreview so that the following onWindowSelected(int)
     * marks the channel as added in the popup and starts playback. That method resets it to false
     * on every path past its null-source check, including the exception path.
     */
    private boolean hasDeviceLoaded = false;
    private final HashMap<String, UpgradeInfo> upgradeInfoMap = new HashMap<>();
    /**
     * Upgrade keys for which the SD card error dialog has already been shown, so it appears at
     * most once per key while the fragment lives, whether it was triggered by window selection or
     * by a storage event.
     */
    private final HashMap<String, Boolean> channelTipShown = new HashMap<>();
    /**
     * Time at which PTZ mode was last opened. The PTZ reports send the milliseconds elapsed since
     * then as the usage duration.
     */
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * Five-second single-shot timer started in onPause when the page is not in PiP. If onResume
     * does not cancel it first, the presenter is told that playback stopped.
     */
    private CountDownTimer hideTimer = null;
    /**
     * Set true on every picture-in-picture mode change and false in onResume. onStop closes the
     * video while it is true, which covers a stop that follows a PiP change with no resume in
     * between.
     */
    private boolean isCapturing = false;
    private ArrayList<DHChannel> mBaseStCList = new ArrayList<>();
    private boolean hasChannelLoaded = false;
    private boolean isPtzMoving = false;

    // 升级信息的缓存键：多通道设备用通道号，否则用设备ID
    private String getUpgradeKey() {
        // Nested ternary. With no current channel, or with no matching channel in the device
        // manager, the key is "". Otherwise a device with several channels keys by the channel
        // code and any other device by its device id, so each camera of such a device gets its own
        // entry in the upgrade and SD-tip maps.
        return currentChannel != null && queryCurrentChannel() != null
                ? DeviceChecks.isMultiChannelDevice(ProviderRouter.getDeviceManagerApi().getDevice(queryCurrentChannel().getDeviceId()))
                ? queryCurrentChannel().getChannelCode() : queryCurrentChannel().getDeviceId() : "";
    }

    /**
     * Called from onConfigurationChanged. Portrait shows the title (unless in PiP), the vertical
     * toolbar and the portrait controls, hides the stick and zoom, and closes PTZ unless the
     * window is in PTZ state 2. Landscape hides the navigation bar and the portrait controls,
     * restores PTZ from the window's saved PTZ_BTN_STATE, and shows the stick only outside record
     * state 1 while PTZ is open.
     */
    private void updateOrientationViews(Configuration configuration) {
        int selectedWinID = videoView.getSelectedWinID();
        int controllerState = videoView.getIntProperty(selectedWinID, "MEDIA_CONTROLLER_STATE");
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getCommonTitle().setVisibility(!getPipController().isInPipMode() ? View.VISIBLE : View.GONE);
            verticalToolBar.setVisibility(View.VISIBLE);
            portraitControlLayout.setVisibility(View.VISIBLE);
            UIUtils.showSystemBars(getActivity());
            hidePtzViews();
            if (controllerState != 2) {
                updatePtzState(selectedWinID, false);
            }
        } else {
            UIUtils.hideNavigationBar(getActivity());
            getCommonTitle().setVisibility(View.GONE);
            verticalToolBar.setVisibility(View.GONE);
            portraitControlLayout.setVisibility(View.GONE);
            boolean ptzOpened = videoView.getBooleanProperty(selectedWinID, "PTZ_BTN_STATE");
            updatePtzState(selectedWinID, ptzOpened);
            getRudder().setVisibility(controllerState != 1 && ptzOpened ? View.VISIBLE : View.GONE);
        }
        updateLayoutForOrientation(configuration);
        dismissChannelPopup(configuration);
        // Re-runs window selection so the buttons match the new layout. fromUser is true only in
        // portrait while the selected window is playing, which decides whether showing or hiding
        // the landscape controls follows.
        onWindowSelected(selectedWinID, !isLandscape() && previewPresenter.isPlaying(selectedWinID));
        updatePipButtonVisibility(false);
    }

    private void onArClick() {
        // The all-records button: fast repeat taps are ignored; zoom is reset before the presenter
        // opens the record manager of the selected window.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (videoView != null) {
            videoView.resetZoom(videoView.getSelectedWinID());
        }
        ((LivePreviewPresenter) getPresenter()).onArClick();
        // The presenter call runs for any window. The report needs the window's channel and is
        // skipped without one.
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportAllRecordData(channel, "scReal", "clickAR", "videoLog", ProviderRouter.getUserProvider().getUserName(), "", getContext());
    }

    private void updateDefinition(LCChannel channel) {
        if (channel.getResolutionsElement() != null) {
            verticalToolBar.setDefinition(channel.getResolutionsElement().getName());
            horizontalToolBar.setDefinition(channel.getResolutionsElement().getName());
        }
    }

    private void openRecordPlayback() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (guideTipLayout != null) {
            guideTipLayout.setVisibility(View.GONE);
        }
        // First use binds the singleton manager to this page, the seek bar, the time text and the
        // alarm picture list. Later calls reuse those bindings and skip this block.
        if (playbackController == null) {
            (playbackController = RecordPlaybackManager.getInstance()).setPlayController(this);
            playbackController.setSeekBar(dateSeekBar);
            playbackController.setTimeView(playerTimeText);
            playbackController.setRecyclerView(alarmPicList);
        }
        int selectedWinID = videoView.getSelectedWinID();
        // Switches the selected window to record state 1 before anything loads. The switch lays
        // out the record list and moves the seek bar into the container for the current
        // orientation.
        switchMediaControllerState(1, selectedWinID);
        RecordInfo.RecordType type = (RecordInfo.RecordType) videoView.getWindowData(selectedWinID,
                RecordInfo.RecordType.class.getSimpleName());
        // The window remembers the record type it last showed. A window with no stored type starts
        // on cloud records, unless the next line forces device records.
        RecordInfo.RecordType savedType = type == null ? RecordInfo.RecordType.PublicCloud : type;
        // 不支持云存储时只能看设备录像
        RecordInfo.RecordType recordType = !FunctionConfigProvider.getInstance().isCloudStorageEnable()
                || !ProviderRouter.getUserProvider().isFeatureEnabled(1) ? RecordInfo.RecordType.DeviceLocal : savedType;
        // Time 0 with autoplay on. updateRecordPlayback reloads only when the channel or type
        // differs from what the manager already holds, so reopening the same window's records
        // keeps the list as it was.
        updateRecordPlayback(getCalendarAt(selectedWinID), 0L, selectedWinID, recordType, true);
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportHistoryRecordData(channel, "scReal", "clickHL", "videoLog", ProviderRouter.getUserProvider().getUserName(), "", getContext());
    }

    private void setHorizontalToolsEnabled(boolean snapshotEnabled, boolean talkEnabled, boolean recordEnabled) {
        horizontalToolBar.setCaptureEnabled(snapshotEnabled);
        horizontalToolBar.setTalkEnabled(talkEnabled);
        horizontalToolBar.setRecordEnabled(recordEnabled);
    }

    private void openCloudUpgrade() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", selectedChannel.getDeviceId());
        bundle.putString("channel_id", selectedChannel.getChannelId());
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", Constants.DeviceSettingType.DEV_CLOUD_UPGRADE.ordinal());
        bundle.putInt("request_code", 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(getActivity(), bundle);
    }

    // 第一个参数：实况按钮是否可用；第二个参数：是否处于实况播放
    private void updateLivePlayButtons(boolean... states) {
        // Callers may pass only the first flag. onVideoAvailable passes (false), which disables
        // the live button on both toolbars but leaves its on/off display as it was.
        if (states.length > 0) {
            verticalToolBar.setLivePlayEnabled(states[0]);
            horizontalToolBar.setLivePlayEnabled(states[0]);
        }
        if (states.length > 1) {
            verticalToolBar.setLivePlay(states[1]);
            horizontalToolBar.setLivePlay(states[1]);
        }
    }

    private void changeLiveState(boolean state) {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        ((LivePreviewPresenter) getPresenter()).changeLiveState(state);
    }

    private void setFunctionItemsEnabled(boolean snapshotEnabled, boolean talkEnabled, boolean recordEnabled) {
        snapshotItem.setEnabled(snapshotEnabled);
        talkItem.setEnabled(talkEnabled);
        recordItem.setEnabled(recordEnabled);
    }

    private void checkUpgrade() {
        if (queryCurrentChannel() != null) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(queryCurrentChannel().getDeviceId());
            // The upgrade check runs only for devices that are owned (not shared), are not
            // non-PaaS, can be upgraded per canUpgradeDevice, and have no entry under the current
            // key in upgradeInfoMap.
            if (device != null && !device.isShare() && !device.isNonPaasDevice() && canUpgradeDevice() && upgradeInfoMap.get(getUpgradeKey()) == null) {
                registerUpgradeListener();
            }
        }
    }

    /**
     * Null entries are skipped, so a view missing from a layout does not stop the remaining views
     * from being wired to onClick.
     */
    private void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Also run for handler message 0x2000 and on rotation. The landscape top bar goes invisible
     * and the rest of the landscape chrome and both page indicators are hidden. The right-side AR
     * toolbar stays up only when the window supports AR or AR overlay and the AR button is both
     * selected and visible.
     */
    private void hideControlViews() {
        controlBarLayout.setVisibility(View.INVISIBLE);
        arLayout.setVisibility(View.GONE);
        mediaControlLayout.setVisibility(View.GONE);
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo");
        boolean supportAr = MediaPlayFuncSupportUtils.isSupportAR(channel, device);
        boolean supportArOverlay = MediaPlayFuncSupportUtils.isSupportAROverlay(channel, device);
        if ((supportAr || supportArOverlay) && arButton.isSelected() && arButton.getVisibility() == View.VISIBLE) {
            arLayout.setVisibility(View.VISIBLE);
        }
        horizontalToolBar.setVisibility(View.GONE);
        infoText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }

    /**
     * Saves the open flag as PTZ_BTN_STATE for the window and tells the player PTZ is open only
     * when it was opened on a window with PTZ ability. Only in landscape does it touch the stick
     * (four-way or eight-way by capability) and the zoom buttons; portrait leaves them as they
     * are.
     */
    private void updatePtzState(int winId, boolean open) {
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        videoView.putWindowBoolean(winId, "PTZ_BTN_STATE", open);
        boolean supportZoom = MediaPlayFuncSupportUtils.isZoomFocusSupported(channel, device);
        boolean supportPtz = MediaPlayFuncSupportUtils.hasPtzAbility(channel, device);
        boolean supportFourDirection = MediaPlayFuncSupportUtils.isSupportFourDirection(channel, device);
        videoView.putWindowBoolean(winId, "lc.player.property.PTZ_STATE_IS_OPENED",
                open && supportPtz && (MediaPlayFuncSupportUtils.hasPtzAbility(channel, device) || supportZoom));
        horizontalToolBar.setPTZ(open ? 1 : 0);
        if (isLandscape()) {
            getRudder().setDirectionMode(supportFourDirection ? "MODE_FOUR" : "MODE_EIGHT");
            getRudder().setVisibility(open ? View.VISIBLE : View.GONE);
            if (open) {
                if (supportZoom) {
                    ImageView zoomAddView = (ImageView) landscapeZoomLayout.findViewById(R.id.landscape_zoom_add);
                    ImageView zoomReduceView = (ImageView) landscapeZoomLayout.findViewById(R.id.landscape_zoom_reduce);
                    // The zoom listeners are set again on every landscape open. They forward to
                    // the panorama page fragment when it exists, and every exit path reports the
                    // click to the tracking helper.
                    zoomAddView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (ViewUtils2.isFastClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            if (MediaLivePreviewFragment.this.getFragmentManager() == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            PanoramaViewFragment fragment = (PanoramaViewFragment) MediaLivePreviewFragment.this.getFragmentManager()
                                    .findFragmentById(R.id.view_page_container);
                            if (fragment != null) {
                                fragment.adjustZoom(true);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    zoomReduceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (ViewUtils2.isFastClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            if (MediaLivePreviewFragment.this.getFragmentManager() == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            PanoramaViewFragment fragment = (PanoramaViewFragment) MediaLivePreviewFragment.this.getFragmentManager()
                                    .findFragmentById(R.id.view_page_container);
                            if (fragment != null) {
                                fragment.adjustZoom(false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    landscapeZoomLayout.setVisibility(View.VISIBLE);
                    // Zoom buttons work only while the window plays. Otherwise they are disabled
                    // and drawn at 30% alpha, e.g. a loading window shows both faded.
                    boolean isPlaying = videoView.getPlayState(winId) == PlayState.PLAYING;
                    zoomReduceView.setEnabled(isPlaying);
                    zoomReduceView.setAlpha(isPlaying ? 1.0F : 0.3F);
                    zoomAddView.setEnabled(isPlaying);
                    zoomAddView.setAlpha(isPlaying ? 1.0F : 0.3F);
                } else {
                    landscapeZoomLayout.setVisibility(View.GONE);
                }
            } else {
                landscapeZoomLayout.setVisibility(View.GONE);
            }
        }
    }

    private void hidePtzViews() {
        getRudder().setVisibility(View.GONE);
        landscapeZoomLayout.setVisibility(View.GONE);
    }

    private void updatePlaySpeed(int speed) {
        verticalToolBar.setPlaySpeed(speed);
        playSpeedIcon.setImageLevel(speed);
    }

    /**
     * Closes PTZ by returning the window to live state 0, hides the panorama page and drops its
     * listeners, then reports how long PTZ was open. Example: opened at 10 000 ms and closed at 25
     * 000 ms reports "15000". Without a fragment manager the report is skipped.
     */
    private void onPtzButtonClick(int winId) {
        switchMediaControllerState(0, winId);
        if (getFragmentManager() == null) {
            return;
        }
        PanoramaViewFragment fragment = (PanoramaViewFragment) getFragmentManager()
                .findFragmentById(R.id.view_page_container);
        if (fragment != null && fragment.isVisible()) {
            getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            fragment.setListeners(null);
        }
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportPtzData(channel, "scReal", "clickPtz", "videoLog", ProviderRouter.getUserProvider().getUserName(),
                String.valueOf(System.currentTimeMillis() - startTimeMillis), getContext());
    }

    /**
     * The sound toggle is enabled only when the channel supports audio encoding and no talk is
     * open on the page. It shows on (1) only when audio is supported and the window's sound is
     * open; otherwise it shows 0.
     */
    private void updateSoundState(int winId, DHChannel channel, DHDevice device) {
        boolean supportSound = MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device);
        boolean soundEnabled = supportSound && !videoView.isCurPageTalkOpened();
        int soundState = supportSound && videoView.isSoundOpened(winId) ? 1 : 0;
        verticalToolBar.setSound(soundState);
        horizontalToolBar.setSound(soundState);
        updateSoundEnabled(soundEnabled);
    }

    private void dismissChannelPopup(Configuration configuration) {
        PopupWindow window = channelSelectPopup;
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {}
    }

    // 第一个参数：录像回放按钮是否可用；第二个参数：是否处于录像回放
    private void updateRecordPlayButtons(boolean... states) {
        if (states.length > 0) {
            verticalToolBar.setRecordPlayEnabled(states[0]);
            horizontalToolBar.setRecordPlayEnabled(states[0]);
        }
        if (states.length > 1) {
            verticalToolBar.setRecordPlay(states[1]);
            horizontalToolBar.setRecordPlay(states[1]);
        }
    }

    private synchronized ChannelListPopupWindow getChannelListPopupWindow() {
        if (channelListPopupWindow == null) {
            (channelListPopupWindow = new ChannelListPopupWindow(getActivity(), -1, -1)).setChannelSelectedListener(this);
        }
        return channelListPopupWindow;
    }

    /**
     * Buttons follow only the selected window. Recording events from other windows change nothing
     * here.
     */
    private void updateRecordState(int winId, boolean enabled, boolean selected, int recordState) {
        if (winId == videoView.getSelectedWinID()) {
            recordItem.setEnabled(enabled);
            recordItem.setSelected(selected);
            horizontalToolBar.setRecord(recordState);
        }
    }

    private void checkCloudSupport() {
        // Without cloud storage in the config, or with user feature 1 off, both record tabs and
        // the landscape record tab icon are hidden, leaving device records as the only choice.
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().isFeatureEnabled(1)) {
            cloudTabLayout.setVisibility(View.GONE);
            deviceTabLayout.setVisibility(View.GONE);
            cloudRecordIcon.setVisibility(View.GONE);
        }
    }

    /**
     * With no device the more icon (title icon 3) and the share button are hidden. Otherwise share
     * is offered only for online, owned devices and the shortcut only when the config allows it.
     * The more icon and the share button appear when either entry is visible.
     */
    private void updateShareAndShortcut(DHDevice device) {
        if (device == null) {
            getCommonTitle().setTitleIconVisible(false, 3);
            ViewUtils2.setVisible(false, previewShareButton);
            return;
        }
        View shareView = findViewByResId(R.id.tv_landscape_preview_device_share);
        shareView.setVisibility(!device.isOffline() && !device.isShare() ? View.VISIBLE : View.GONE);
        View shortcutView = findViewByResId(R.id.tv_landscape_preview_shortcut);
        shortcutView.setVisibility(FunctionConfigProvider.getInstance().isPreviewShortcutEnable() ? View.VISIBLE : View.GONE);
        boolean showMore = shareView.getVisibility() == View.VISIBLE || shortcutView.getVisibility() == View.VISIBLE;
        getCommonTitle().setTitleIconVisible(showMore, 3);
        ViewUtils2.setVisible(showMore, previewShareButton);
    }

    /** Creates the siren/white-light controller and binds it to its portrait and landscape views. */
    private void initLivePlaybackHelper() {
        // The controller shows its waiting dialog through this page's progress dialog.
        ProgressView2 progressView = new ProgressView2() {
            @Override
            public void dismissProgressDialog() {
                MediaLivePreviewFragment.this.dismissProgressDialog();
            }

            @Override
            public void showProgressDialog(int layoutId) {
                MediaLivePreviewFragment.this.showProgressDialog(layoutId);
            }

            @Override
            public void setProgressDialogCancelListener(DialogInterface.OnCancelListener listener) {
            }
        };
        // Both the portrait views (siren, white light and their count-down texts) and their
        // landscape counterparts are bound, so the helper updates the two layouts together.
        playbackController2 = new SirenLightController(this, progressView, videoView);
        playbackController2.bindViews(arLayout, speedLayout, btnMute, alarmTimeText,
                whiteLightLayout, alarmItem, alarmStatusText,
                btnVoice, landscapeLabelOne, landscapeLabelTwo, btnFullScreen,
                arButton, (ImageView) findViewByResId(R.id.iv_landscape_light_bg));
    }

    private void updateTitleText(String title) {
        getCommonTitle().setTitleTextCenter(title);
        landscapeTitleText.setText(title);
    }

    private void resetTitleBar() {
        getCommonTitle().setTitleIconVisible(false, 2);
        getCommonTitle().setTitleIconVisible(false, 3);
        ViewUtils2.setVisible(false, previewShareButton);
        getCommonTitle().setTitleIconVisible(false, 5);
        updateTitleText("");
    }

    /**
     * Stores the calendar and type on the window even when nothing loads. Loading needs the
     * manager, record state 1, a channel and an attached fragment. Unlike updateRecordPlayback it
     * does not compare against the manager's current channel and type, so it reloads each time it
     * gets that far.
     */
    private void showRecordList(Calendar calendar, long time, int winId, RecordInfo.RecordType type, boolean autoPlay) {
        calendarButton.setEnabled(true);
        videoView.putWindowData(winId, "RECORD_CALENDAR", calendar);
        videoView.putWindowData(winId, RecordInfo.RecordType.class.getSimpleName(), type);
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        if (playbackController != null && isRecordMode() && channel != null) {
            if (!isAdded()) {
                return;
            }
            if (!isLandscape()) {
                showGuide(R.id.tv_go_to_continue_alarm_record);
            }
            // For PublicCloud the tab with id rl_go_to_cloud_record, held in deviceTabLayout, gets
            // the c10 underline and the other tab the unselected line color; device records
            // reverse this.
            RecordInfo.RecordType cloudType = RecordInfo.RecordType.PublicCloud;
            cloudRecordIcon.setSelected(type == cloudType);
            deviceTabLayout.getChildAt(1)
                    .setBackgroundColor(getResources()
                    .getColor(type == cloudType ? R.color.c10
                    : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setUnselected(deviceTabLayout, type != cloudType);
            cloudTabLayout.getChildAt(1)
                    .setBackgroundColor(getResources()
                    .getColor(type != cloudType ? R.color.c10
                    : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setUnselected(cloudTabLayout, type == cloudType);
            playbackController.setDate(calendar);
            String date = playbackController.getCurrentDateText();
            dateText.setText(date);
            playbackController.loadRecords(date, channel, time, type, autoPlay);
        }
    }

    /**
     * Only channels with overturn support are queried. A reply with what 1 carries a Boolean: true
     * writes Reverse and false writes Normal into the device manager. Replies that arrive after
     * the view is inactive are dropped.
     */
    private void queryOverturnStatus(DHChannel channel, DHDevice device) {
        if (MediaPlayFuncSupportUtils.isSupportOverturn(channel, device)) {
            authorityManager.getDeviceStatus(channel.getUuid(), new MessageHandler() {
                @Override
                public void onMessage(Message message) {
                    if (!MediaLivePreviewFragment.this.isViewActive()) {
                        return;
                    }
                    if (message.what == 1) {
                        boolean reversed = (Boolean) message.obj;
                        ProviderRouter.getDeviceManagerApi()
                                .updateChannelOverturnStatus(channel.getDeviceId(), channel.getChannelId(),
                                reversed ? DHChannel.OverturnStatus.Reverse.name()
                                : DHChannel.OverturnStatus.Normal.name());
                    }
                }
            });
        }
    }
    private RelativeLayout landscapeLeftToolbar;
    private Runnable hidePageIndicatorTask;
    private List<String> channelUuids;
    private ImageView btnVoice;
    /**
     * Channel of the window last chosen through onWindowSelected(int, boolean), cleared when the
     * selected window is emptied in onBehaviour. getUpgradeKey, the PTZ calls, talk and the share
     * actions read it.
     */
    private DHChannel currentChannel;
    private ImageView btnFullScreen;
    private ImageView playButtonView;
    private TextView landscapeLabelOne;
    private TextView landscapeLabelTwo;
    private ImageView cloudStoreIcon;
    private ImageViewWithTextLabelLayout btnSnapshotLabel;
    private ImageView cloudCloseIcon;
    private ImageViewWithTextLabelLayout talkButton;
    private TextView cloudStatusTagText;
    private ImageViewWithTextLabelLayout btnTalk;
    private RelativeLayout definitionCheckLayout;
    private ImageViewWithTextLabelLayout ptzButton;
    private String cachedString;
    private LinearLayout bottomControlLayout;
    private Rudder rudder;
    /**
     * Direction last sent by the stick's onDirectionChanged, kept so that a release can send Stop
     * for it.
     */
    private Direction currentDirection;
    private ImageView favoriteButton;
    private ImageViewWithTextLabelLayout btnMute;
    private RelativeLayout whiteLightLayout;
    private TextView alarmStatusText;
    /**
     * Upgrade info per upgrade key, stored when the upgrade dialog is requested so it can be shown
     * again when the protect dialog closes.
     */
    private final HashMap<String, UpgradeInfo> upgradeInfos = new HashMap<>();
    private boolean firmwareDialogAwaiting = false;

    /**
     * True when the selected window has a camera bound, whatever its play state.
     */
    private boolean isSelectedWindowPlaying() {
        return videoView != null && videoView.isCameraExist(videoView.getSelectedWinID());
    }

    private boolean isPageIndicatorShown() {
        TextView indicator = fullScreen ? hintText : infoText;
        return indicator.isShown();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initViews(View view) {
        bottomButtonLayout = view.findViewById(R.id.bottom_btn_layout);
        bottomButtonLayout.setRowCount(1);

        controlBarLayout = view.findViewById(R.id.live_preview_landscape_top_toolbar_layout);
        arLayout = view.findViewById(R.id.live_preview_landscape_right_toolbar_layout);
        landscapeLeftToolbar = view.findViewById(R.id.live_preview_landscape_left_toolbar_layout);
        playButtonView = view.findViewById(R.id.iv_landscape_speed_change);
        cloudIcon = view.findViewById(R.id.iv_landscape_record_tab);
        fourScreenButton = view.findViewById(R.id.iv_landscape_fourscreen);
        deviceRecordIcon = view.findViewById(R.id.iv_landscape_lock);
        pipButton = view.findViewById(R.id.iv_landscape_pip);
        landscapeZoomLayout = view.findViewById(R.id.landscape_zoom_seek_bar_ll);
        arButton = view.findViewById(R.id.iv_landscape_more);
        btnVoice = view.findViewById(R.id.iv_landscape_siren);
        landscapeLabelOne = view.findViewById(R.id.tv_landscape_siren_count_down);
        landscapeLabelTwo = view.findViewById(R.id.tv_landscape_white_light_count_down);
        btnFullScreen = view.findViewById(R.id.iv_landscape_white_light);
        bottomLayout = view.findViewById(R.id.live_preview_landscape_right_button_layout);
        infoText = view.findViewById(R.id.tv_page);
        rudder = view.findViewById(R.id.rudder);
        hintText = view.findViewById(R.id.tv_landscape_page);
        landscapeTitleText = view.findViewById(R.id.tv_landscape_title);
        previewShareButton = view.findViewById(R.id.iv_landscape_preview_share);
        previewShareButton.setVisibility(View.VISIBLE);
        controlLayout = view.findViewById(R.id.delete_view_ll);
        verticalToolBar = view.findViewById(R.id.vertical_tool_bar);
        horizontalToolBar = view.findViewById(R.id.live_preview_landscape_bottom_toolbar_layout);
        mediaControlLayout = view.findViewById(R.id.media_control);
        landscapeFunctionGrid = view.findViewById(R.id.middle_btn_layout);
        btnSnapshotLabel = view.findViewById(R.id.tv_capture);
        talkButton = view.findViewById(R.id.tv_talk);
        btnTalk = view.findViewById(R.id.tv_record);
        thumbImageView = view.findViewById(R.id.iv_thumb_img);
        ImageView backToLiveView = view.findViewById(R.id.iv_back_to_live);
        ImageView goToAlarmRecordView = view.findViewById(R.id.iv_go_to_alarm_record);
        deviceTabLayout = view.findViewById(R.id.rl_go_to_cloud_record);
        cloudTabLayout = view.findViewById(R.id.rl_go_to_device_record);
        ptzButton = view.findViewById(R.id.iv_ptz_btn);
        panoramaContainer = view.findViewById(R.id.view_page_container);
        bottomControlLayout = view.findViewById(R.id.ll_go_to_continue_alarm_record);
        calendarText = view.findViewById(R.id.tv_go_to_continue_alarm_record);
        continueRecordScrollView = view.findViewById(R.id.live_preview_vertical_continue_record_layout);
        dateText = view.findViewById(R.id.tv_date);
        playerTimeText = view.findViewById(R.id.tv_record_player_time);
        ptzPanel = view.findViewById(R.id.ll_record_search_time_bar_layout);
        alarmPicList = view.findViewById(R.id.rv_alarm_pic);
        ImageView landscapeBackView = view.findViewById(R.id.iv_landscape_preview_back);
        favoriteButton = view.findViewById(R.id.iv_landscape_preview_share);
        ImageView lastDayRecordView = view.findViewById(R.id.iv_last_day_record_video);
        calendarButton = view.findViewById(R.id.iv_next_day_record_video);
        overlayLayout = view.findViewById(R.id.lay_cloud_store);
        cloudStoreIcon = view.findViewById(R.id.iv_cloud_store);
        cloudCloseIcon = view.findViewById(R.id.iv_cloud_close);
        statusText = view.findViewById(R.id.tv_cloud_status_time);
        cloudStatusTagText = view.findViewById(R.id.tv_cloud_status_tag);
        btnMute = view.findViewById(R.id.iv_siren);
        speedLayout = view.findViewById(R.id.rl_siren);
        whiteLightLayout = view.findViewById(R.id.rl_white_light);
        alarmTimeText = view.findViewById(R.id.tv_siren_count_down);
        alarmStatusText = view.findViewById(R.id.tv_white_light_count_down);
        alarmItem = view.findViewById(R.id.iv_white_light);
        definitionCheckLayout = view.findViewById(R.id.rl_definition_check);
        // Fields the page code uses under a second name for the same views.
        snapshotItem = btnSnapshotLabel;
        talkItem = talkButton;
        recordItem = btnTalk;
        btnRecordLabel = btnTalk;
        bottomBarLayout = overlayLayout;
        cloudRecordIcon = cloudIcon;
        playSpeedIcon = playButtonView;
        landscapeTopRightLayout = bottomLayout;
        portraitControlLayout = mediaControlLayout;
        dateText2 = dateText;
        TextView confirmView = view.findViewById(R.id.tv_btn_confirm);
        TextView cancelView = view.findViewById(R.id.tv_btn_cancel);
        View deviceShareView = bottomLayout.findViewById(R.id.tv_landscape_preview_device_share);
        View shortcutView = bottomLayout.findViewById(R.id.tv_landscape_preview_shortcut);

        setClickListeners(
            talkButton, btnSnapshotLabel, btnTalk, landscapeBackView, favoriteButton,
            arButton, btnVoice, btnFullScreen, fourScreenButton, cloudIcon,
            deviceRecordIcon, pipButton, playButtonView, ptzButton, dateText,
            calendarText, backToLiveView, deviceTabLayout, cloudTabLayout,
            lastDayRecordView, calendarButton, goToAlarmRecordView, btnMute,
            alarmItem, deviceShareView, shortcutView, cloudCloseIcon, overlayLayout,
            confirmView, cancelView
        );
        
        updatePipButtonVisibility(false);
        horizontalToolBar.setToolBarControl(this);
        verticalToolBar.setToolBarListener(this);
        // Function buttons and PTZ start disabled. onVolumeChange enables them once a live window
        // opens its stream.
        setFunctionItemsEnabled(false, false, false);
        ptzButton.setEnabled(false);
        thumbImageView.hideThumb();
        
        thumbImageView.setThumbImageOnClickListener(this);
        // More than one channel starts in four-window split mode, with the split button shown as
        // selected.
        verticalToolBar.setFourSplite(channelUuids.size() != 1);
        fourScreenButton.setSelected(channelUuids.size() != 1);
        
        // At most 128 channels; in split mode four windows make one page
        int channelCount = channelUuids.size();
        // Example: 9 channels split four to a page give (9 - 1) / 4 + 1 = 3 pages, shown as "1/3".
        // Maximized, each channel is its own page and the text is "1/9". A list of 200 channels
        // counts as 128.
        int maxChannels = channelCount <= 128 ? channelCount : 128;
        int pageCount = videoView.isMaximized() ? maxChannels : (maxChannels - 1) / 4 + 1;
        String pageText = "1/" + pageCount;
        infoText.setText(pageText);
        hintText.setText(pageText);
        // One task hides both indicators. showControlsTemporarily posts it on whichever indicator
        // belongs to the current orientation.
        hidePageIndicatorTask = new ViewHideTask(this, infoText, hintText);
        showControlsTemporarily();

        LinearLayoutManager layoutManager = new LinearLayoutManager(alarmPicList.getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        alarmPicList.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams recyclerLayoutParams = ((ViewGroup) alarmPicList.getParent()).getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) alarmPicList.getLayoutParams();
        // Example on a 1080 px wide screen with a 30 px top margin: 1080 * 2 / 7 = 308, 308 * 9 /
        // 16 = 173 in integer math, plus 30 and 2 gives a container height of 205 px.
        int marginTop = relativeLayoutParams == null ? ViewUtils2.dip2px(alarmPicList.getContext(), 10.0F) : relativeLayoutParams.topMargin;
        // Height of a 16:9 thumbnail that takes 2/7 of the screen width
        recyclerLayoutParams.height = alarmPicList.getResources().getDisplayMetrics().widthPixels * 2 / 7 * 9 / 16 + marginTop + 2;
        ((ViewGroup) alarmPicList.getParent()).setLayoutParams(recyclerLayoutParams);
        goToAlarmRecordView.setVisibility(View.VISIBLE);
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onRudderPressed() {
                // Pressing the stick turns the orientation listener on before scheduling, and
                // releasing it cancels that schedule before turning the listener off.
                stopPtz();
                PlayModuleUtils.scheduleRetryMessage(getHandler(), true);
            }

            @Override
            public void onRudderReleased() {
                PlayModuleUtils.scheduleRetryMessage(getHandler(), false);
                pausePlayback();
            }

            @Override
            public void onDirectionStart(com.mm.base.play_commponent.annotation.Direction dir) {
                // A new press starts with a short move in the pressed direction.
                sendPtzMove(Direction.valueOf(dir.name()), PtzReqParams.Duration.Short, false);
            }

            @Override
            public void onDirectionChanged(com.mm.base.play_commponent.annotation.Direction dir) {
                // The stick reports its own direction type; the PTZ request takes the player's.
                Direction direction = dir == null ? null : Direction.valueOf(dir.name());
                // A release (null direction) after a move sends Stop for the last direction and
                // clears it. A different direction becomes current and gets a long move. Example:
                // UP, LEFT, null sends long UP, long LEFT, then Stop LEFT. A repeat of the current
                // direction sends nothing.
                if (direction == null && currentDirection != null) {
                    sendPtzMove(currentDirection, PtzReqParams.Duration.Short, true);
                    currentDirection = null;
                } else if (direction != currentDirection) {
                    currentDirection = direction;
                    sendPtzMove(currentDirection, PtzReqParams.Duration.Long, false);
                }
            }
        });

        checkCloudSupport();
    }

    /**
     * Tapping the date passes the fragment's default calendar, not the window's, to the presenter.
     */
    private void syncCalendar() {
        ((PlaybackView) getMediaModel()).onDateChanged(calendar);
    }

    /**
     * Returns at once when videoView.isSoundOn() is true. Otherwise the indicator for the current
     * orientation (hintText in landscape, infoText in portrait) is shown and the hide task is
     * removed and posted again, so each call restarts the five-second countdown.
     */
    private void showControlsTemporarily() {
        if (videoView.isSoundOn()) {
            return;
        }
        TextView indicator = fullScreen ? hintText : infoText;
        indicator.removeCallbacks(hidePageIndicatorTask);
        indicator.setVisibility(View.VISIBLE);
        indicator.postDelayed(hidePageIndicatorTask, 5000L);
    }

    /** Hides the given views once the delay has passed, if the fragment is still active. */
    static final class ViewHideTask implements Runnable {
        /**
         * Weak, so a pending post does not keep the fragment reachable after it is gone.
         */
        private final Reference<MediaLivePreviewFragment> fragmentRef;
        final List<View> views = new ArrayList<>();

        ViewHideTask(MediaLivePreviewFragment fragment, View... targetViews) {
            this.fragmentRef = new WeakReference<>(fragment);
            Collections.addAll(this.views, targetViews);
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            MediaPlayBaseFragment fragment = fragmentRef.get();
            // When the fragment is gone or no longer live playing, the list is cleared and nothing
            // is hidden. Later runs of this same task then find an empty list and hide nothing
            // either.
            if (fragment == null || !fragment.isLivePlaying() || views == null) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showUpgradeDialog(final UpgradeInfo upgradeInfo) {
        if (getActivity() == null || upgradeInfo == null) {
            return;
        }

        // Cached first, so the dialog can be shown again from upgradeInfos if a protect dialog
        // covers it.
        upgradeInfos.put(getUpgradeKey(), upgradeInfo);
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ImouProtectUpdateAlertDialog");
        // While the protect dialog is visible nothing is shown now; only firmwareDialogAwaiting is
        // set.
        if (fragment instanceof ImouProtectUpdateAlertDialog) {
            if (((ImouProtectUpdateAlertDialog) fragment).isVisible()) {
                firmwareDialogAwaiting = true;
                return;
            }
        }
        new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.mobile_common_firmware_update)
                .setMessage(upgradeInfo.getUpgradeDescription())
                .setNeverRemindText(R.string.mobile_common_not_remind_tip)
                .setLeftButton(R.string.mobile_common_later, new LCAlertDialog.ButtonClickListener() {

                    @Override
                    public void onButtonClick(LCAlertDialog dlg, int which, boolean byClick) {
                        // Either button stores the offered version under the current key when
                        // clicked. registerUpgradeListener skips versions equal to the stored one,
                        // so that version is not offered again. The upgrade button also opens the
                        // upgrade screen.
                        if (byClick && getActivity() != null) {
                            DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + getUpgradeKey(),
                                    upgradeInfo.getUpgradeVersion());
                        }
                    }
                })
                .setRightButton(R.string.mobile_common_upgrade, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dlg, int which, boolean byClick) {
                        if (byClick && getActivity() != null) {
                            DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + getUpgradeKey(),
                                    upgradeInfo.getUpgradeVersion());
                        }
                        openCloudUpgrade();
                    }
                }).build().show(getActivity().getSupportFragmentManager(), "DeviceUpdateAlertDialog");
        firmwareDialogAwaiting = false;
    }

    /**
     * The page indicator timer restarts in any orientation; the landscape bars appear only in full
     * screen. The closing onRecordStateChanged(true, true) always schedules the play messages,
     * because its first argument is true.
     */
    private void showLandscapeControls() {
        showControlsTemporarily();
        if (fullScreen) {
            controlBarLayout.setVisibility(View.VISIBLE);
            arLayout.setVisibility(View.VISIBLE);
            horizontalToolBar.setVisibility(View.VISIBLE);
            landscapeLeftToolbar.setVisibility(View.VISIBLE);
            int windowId = videoView.getSelectedWinID();
            PlaySource playerSource = videoView.getPlayerSource2(windowId);
            // The speed control is offered for cloud records, and for device records whose source
            // supports speed change.
            boolean showCloudRecord = playerSource != null && 
                ((playerSource instanceof CloudRecordCamera) || 
                 ((playerSource instanceof DevRecordCamera) && playerSource.isSupportSpeedChange()));
            updateControllerVisibility(showCloudRecord, true);
            boolean isSupportPtz = videoView.hasWindowData(windowId, "PTZ_BTN_STATE");
            int mediaControllerState = videoView.getIntProperty(windowId, "MEDIA_CONTROLLER_STATE");
            if (fullScreen) {
                // The stick is shown unless the window is in record state 1 or has no
                // PTZ_BTN_STATE entry at all.
                getRudder().setVisibility((mediaControllerState == 1 || !isSupportPtz) ? View.GONE : View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
        }
        onRecordStateChanged(true, true);
    }

    private void showSpeedPopup() {
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }
        // Shows the channel popup pinned to the top right, 800 px wide and as tall as the display.
        // onTimeout uses this in landscape.
        ChannelListPopupWindow popup = getChannelSelectPopup2();
        popup.showAtLocation(getRootView(), Gravity.TOP | Gravity.END, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        popup.updateLayout(800, dm.heightPixels, Gravity.END);
    }

    private boolean isSpeedChangeSupported() {
        return MediaPlayFuncSupportUtils.isSupportSpeedChange((DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo"), (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo"));
    }

    /**
     * A device with several channels is upgraded per channel, any other per device; a missing
     * record gives false. Needs currentChannel to be set, because queryCurrentChannel reads it.
     */
    private boolean canUpgradeDevice() {
        DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(queryCurrentChannel().getDeviceId());
        if (DeviceChecks.isMultiChannelDevice(dhDevice)) {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(currentChannel.getDeviceId(), currentChannel.getChannelId());
            LogUtils.d("32752", "MultiDevice channel can update -> " + String.valueOf(dhChannel != null && dhChannel.isCanBeUpgrade()));
            return dhChannel != null && dhChannel.isCanBeUpgrade();
        } else {
            LogUtils.d("32752", "Single channel Device can update -> " + String.valueOf(dhDevice != null && dhDevice.isCanBeUpgrade()));
            return dhDevice != null && dhDevice.isCanBeUpgrade();
        }
    }

    @SuppressLint("HandlerLeak")
    private void createDeviceShortcut() {
        if (getActivity() == null) {
            return;
        } else {
            DHDevice device = null;
            DHChannel channel = null;
            if (currentChannel != null) {
                device = ProviderRouter.getDeviceManagerApi().getDevice(currentChannel.getDeviceId());
                channel = ProviderRouter.getDeviceManagerApi().getChannel(currentChannel.getDeviceId(), String.valueOf(currentChannel.getChannelIdInterValue()));
            }

            if (device != null) {
                if (channel != null) {
                    // A previous request's handler is cancelled and emptied, so only the latest
                    // reply builds a shortcut.
                    if (deviceHandler != null) {
                        deviceHandler.cancel();
                        deviceHandler.removeCallbacksAndMessages(null);
                        deviceHandler = null;
                    }
                    showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                    DHDevice finalDevice = device;
                    DHChannel finalChannel = channel;
                    deviceHandler = new MessageHandler() {
                        @Override
                        public void onMessage(Message msg) {
                            if (!isLivePlaying()) {
                                return;
                            }
                            dismissProgressDialog();
                            // A failed lookup (what not 1) or an empty URL leaves the image
                            // parameter empty; otherwise the URL is encoded. The shortcut name is
                            // the channel name for multi-channel devices and the device name
                            // otherwise. The reply is ignored while the page is not live playing.
                            String deviceUri = msg.what == 1 ? (String) msg.obj : "";
                            String deviceName = finalDevice.getName();
                            String channelName = TextUtils.isEmpty(finalChannel.getChannelName()) ? "" : finalChannel.getChannelName();
                            String name = DeviceChecks.isMultiChannelDevice(finalDevice) ? channelName : deviceName;
                            if (!TextUtils.isEmpty(deviceUri)) {
                                deviceUri = URLEncoder.encode(deviceUri);
                            } else {
                                deviceUri = "";
                            }

                            // The drawable id goes along as a fallback icon, and the action runs
                            // on the top activity.
                            String myUri = "imou://device/createDeviceShortcut" + "?deviceId=" + finalDevice.getDeviceId() + "&deviceImageUrl=" + deviceUri + "&shortcutName=" + (name != null ? URLEncoder.encode(name) : "") + "&defaultDeviceImageRes=" + R.drawable.projection_homeiicon + "&channelId=" + finalChannel.getChannelId();
                            ActionHelper.doAction(ActivityStack.getTopActivity(), myUri);
                        }
                    };
                    authorityManager.getDeviceImageUrl(device.getDeviceModelName(), "0", deviceHandler);
                }
            }
        }
    }

    private void refreshThumbnail(String thumbImageUrl, int id) {
        if (thumbImageView != null) {
            // The thumbnail is anchored at the window's position, or at 5 when one window is
            // maximized. A timeout message is then scheduled on the handler.
            thumbImageView.loadThumb(thumbImageUrl, (ViewGroup) videoView.getParent(), videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(id));
        }
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    /**
     * Moves snapshot, talk and record from the landscape grid into the mini bar in that order,
     * with labels hidden. Each view is removed from its old parent first, because an Android view
     * can have only one parent and addView throws otherwise.
     */
    private void rebuildBottomButtons() {
        if (landscapeFunctionGrid.indexOfChild(btnTalk) >= 0) {
            landscapeFunctionGrid.removeView(btnTalk);
        }

        if (landscapeFunctionGrid.indexOfChild(talkButton) >= 0) {
            landscapeFunctionGrid.removeView(talkButton);
        }

        if (landscapeFunctionGrid.indexOfChild(btnSnapshotLabel) >= 0) {
            landscapeFunctionGrid.removeView(btnSnapshotLabel);
        }

        btnSnapshotLabel.hideLabel();
        if (bottomButtonLayout.indexOfChild(btnSnapshotLabel) >= 0) {
            bottomButtonLayout.removeView(btnSnapshotLabel);
        }

        bottomButtonLayout.addView(btnSnapshotLabel);
        talkButton.hideLabel();
        if (bottomButtonLayout.indexOfChild(talkButton) >= 0) {
            bottomButtonLayout.removeView(talkButton);
        }

        bottomButtonLayout.addView(talkButton);
        btnTalk.hideLabel();
        if (bottomButtonLayout.indexOfChild(btnTalk) >= 0) {
            bottomButtonLayout.removeView(btnTalk);
        }
        bottomButtonLayout.addView(btnTalk);
    }
    private DHDevice currentDevice;
    /**
     * Shared RecordPlaybackManager. It is bound to this page's seek bar, time text and alarm list
     * the first time record playback opens, and released in onDestroy.
     */
    private RecordPlaybackManager playbackController;
    /**
     * Siren and white-light helper. initLivePlaybackHelper creates it only once a live window
     * supports either feature, so many paths check it for null.
     */
    private SirenLightController playbackController2;
    private RelativeLayout bottomBarLayout;
    /**
     * Created in onViewCreated. It loads protect-service info per channel and answers through
     * ProtectInfoCallback.
     */
    private ProtectInfoLoader capabilityChecker;
    /**
     * Set when the protect dialog had to close a visible upgrade dialog. The protect dialog's
     * dismiss listener then shows the upgrade again from upgradeInfos.
     */
    private boolean firmwareDialogPending = false;
    /**
     * Once-only flag for the first portrait display of the speed control in
     * updateControllerVisibility.
     */
    private boolean isFullScreen = false;

    private void showBottomPopup() {
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }

        ChannelListPopupWindow popup = getChannelSelectPopup2();
        popup.showAtLocation(getRootView(), Gravity.BOTTOM | Gravity.START, 0, 0);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The popup fills the space under the title, the video and the toolbar. Example: a 2000 px
        // root with a 150 px title, a 600 px video and a 200 px toolbar gives 2000 - 150 - 600 -
        // 200 = 1050 px.
        int popupHeight = getRootView().getHeight()
                - getTitleBar().getHeight()
                - videoView.getHeight()
                - verticalToolBar.getHeight();

        popup.updateLayout(metrics.widthPixels, popupHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Reverse of rebuildBottomButtons: the three views go back into the function grid at positions
     * 0, 1 and 2, each removed from wherever it was first.
     */
    private void reorderFunctionViews() {
        if (bottomButtonLayout.indexOfChild(talkButton) >= 0) {
            bottomButtonLayout.removeView(talkButton);
        }
        if (bottomButtonLayout.indexOfChild(btnTalk) >= 0) {
            bottomButtonLayout.removeView(btnTalk);
        }
        if (bottomButtonLayout.indexOfChild(btnSnapshotLabel) >= 0) {
            bottomButtonLayout.removeView(btnSnapshotLabel);
        }
        if (landscapeFunctionGrid.indexOfChild(btnSnapshotLabel) >= 0) {
            landscapeFunctionGrid.removeView(btnSnapshotLabel);
        }

        landscapeFunctionGrid.addView(btnSnapshotLabel, 0);
        if (landscapeFunctionGrid.indexOfChild(talkButton) >= 0) {
            landscapeFunctionGrid.removeView(talkButton);
        }
        landscapeFunctionGrid.addView(talkButton, 1);
        if (landscapeFunctionGrid.indexOfChild(btnTalk) >= 0) {
            landscapeFunctionGrid.removeView(btnTalk);
        }
        landscapeFunctionGrid.addView(btnTalk, 2);
    }

    private void bindPlayerToWindow(int windowId, PlaySource playerSource) {
        PlaybackView mediaModel = (PlaybackView) getMediaModel();
        mediaModel.onPlayerInfoChanged(windowId, playerSource);
    }

    /**
     * Applies only to live LCChannel sources in a window with a channel. The choice is saved per
     * device and channel under MEDIA_PLAY_DEFINATION and shown on both toolbars before the stream
     * restarts with it.
     */
    private void switchResolution(DHResolutionsElement resolution) {
        if (ViewUtils2.isFastClick()) {
            return;
        }

        int selectedWinID = videoView.getSelectedWinID();

        DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
        if (channel == null) {
            return;
        }

        PlaySource playerSource = videoView.getPlayerSource2(selectedWinID);
        if (playerSource == null || !(playerSource instanceof LCChannel)) {
            return;
        }

        LCChannel lcChannel = (LCChannel) playerSource;
        lcChannel.setResolutionsElement(resolution);
        PlayModuleUtils.saveSessionKey("MEDIA_PLAY_DEFINATION", lcChannel.getDeviceId(), lcChannel.getChannelId() + "", resolution.toString());
        updateDefinition(lcChannel);

        PlayState playState = videoView.getPlayState(selectedWinID);

        // UHD-capable channels also get their main stream set on the device: HD maps to "HD" and
        // 4K to "FHD". Other names change nothing there.
        if (channel.hasAbilityInDevice("UHD")) {
            if (resolution.getName().equals("HD")) {
                ProviderRouter.getDeviceGroupApi().setChannelStreamInfo(channel.getDeviceId(), channel.getChannelIdInterValue(), "main", "HD", new Handler());
            } else if (resolution.getName().equals("4K")) {
                ProviderRouter.getDeviceGroupApi().setChannelStreamInfo(channel.getDeviceId(), channel.getChannelIdInterValue(), "main", "FHD", new Handler());
            }
        }

        // A stopped or paused window has STOP_BY_USER cleared before the stop-and-play restart
        // below.
        if (playState == PlayState.STOPPED || playState == PlayState.PAUSE) {
            videoView.putWindowBoolean(selectedWinID, "lc.player.property.STOP_BY_USER", false);
        }
        videoView.stopPlaybackWithCallback(selectedWinID);
        videoView.play(selectedWinID);

        showToast(getResources().getString(R.string.play_switch_resolution_suc, resolution.getName()));

        PlayEventReporter.reportStreamData("", channel, "scReal", "clickHDSD", "videoLog", ProviderRouter.getUserProvider().getUserName(), resolution.getName(), videoView.getContext());
    }

    /**
     * In portrait, the first display of the speed control also tells the presenter through
     * playChannelAt with the speed view's id; isFullScreen limits that to once.
     */
    private void updateControllerVisibility(boolean isShow, boolean showPlayButton) {
        if (isShow) {
            if (!isFullScreen && !fullScreen) {
                playChannelAt(R.id.iv_play_speed);
                isFullScreen = true;
            }
        }
        verticalToolBar.setPlaySpeedVisible(isShow);

        if (showPlayButton) {
            playButtonView.setVisibility(fullScreen && isShow ? View.VISIBLE : View.GONE);
            playButtonView.setVisibility(!isShow ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stores the new state first, then lays out the views for it. State 1 shows the record list
     * with a 40 dp mini bar at the bottom; state 2 shows the PTZ/panorama page with the mini bar
     * at the top; state 0 hides the mini bar and shows the full function grid. Nothing happens
     * while the fragment is detached.
     */
    private void switchMediaControllerState(final int state, int winId) {
        if (!isAdded()) {
            return;
        }

        LogUtils.debug("PlayBackManager_tag", "switchToMediaControllerState:  " + state);
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        DHDevice device = (DHDevice) videoView
                .getWindowData(winId, "deviceInfo");
        boolean switchResult = false;
        int preState = videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
        if (state == preState) {
            LogUtils.debug("PlayBackManager_tag", " the same  switchToMediaControllerState:  " + state);
        }
        // switchResult is true only when the stored state actually changes.
        if (preState != state) {
            switchResult = true;
        }

        videoView.putIntProperty(winId, "MEDIA_CONTROLLER_STATE", state);
        switch (state) {
            case 1:
                horizontalToolBar.setLandscapeMode(false);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                fourScreenButton.setVisibility(View.GONE);
                // The record tab icon appears only when cloud storage is enabled in the config and
                // for the user.
                cloudIcon.setVisibility(FunctionConfigProvider.getInstance().isCloudStorageEnable() && ProviderRouter.getUserProvider().isFeatureEnabled(1)
                        ? View.VISIBLE : View.GONE);
                landscapeFunctionGrid.setVisibility(View.GONE);
                int h = ViewUtils2.dip2px(landscapeFunctionGrid.getContext(), 40.0f);
                RelativeLayout.LayoutParams btmParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                btmParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((ViewGroup) bottomButtonLayout.getParent()).setLayoutParams(btmParams);
                ((ViewGroup) bottomButtonLayout.getParent()).setBackgroundColor(getResources().getColor(R.color.c43));
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.VISIBLE);
                rebuildBottomButtons();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_mini_screenshot_selector,
                        R.drawable.play_module_livepreview_mini_speak_selector,
                        R.drawable.play_module_livepreview_mini_video_selector
                );
                // The scroll view takes what is left below the mini bar. Example: 2000 - 120 - 200
                // - 600 - 150 = 930 px for root, bar, toolbar, video and title.
                fullScreenParams.height = getRootView().getHeight() - h - verticalToolBar.getHeight()
                        - videoView.getHeight() - getTitleBar().getHeight();
                continueRecordScrollView.setLayoutParams(fullScreenParams);
                continueRecordScrollView.setVisibility(View.VISIBLE);
                // In landscape the seek bar goes into the horizontal toolbar, in portrait into the
                // panel. The move itself happens 50 ms later.
                moveSeekBarToContainer(fullScreen ? ptzPanel : horizontalToolBar.getDataSeekBar(),
                        !fullScreen ? ptzPanel : horizontalToolBar.getDataSeekBar());
                getRudder().setVisibility(View.GONE);
                if (preState == 1 && null != playbackController
                        && playbackController.getRecordType() == RecordInfo.RecordType.PublicCloud && switchResult) {
                    playbackController.refreshCloudRecords(channel.getDeviceId());
                }
                break;
            case 2:
                horizontalToolBar.setLandscapeMode(true);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                horizontalToolBar.setPTZVisibility(MediaPlayFuncSupportUtils.hasPtzAbility(channel, device) ? View.VISIBLE : View.GONE);
                boolean isPTZSupport = MediaPlayFuncSupportUtils.isPtzAvailable(channel, device);
                horizontalToolBar.setPTZEnabled(isPTZSupport);
                fourScreenButton.setVisibility(View.VISIBLE);
                cloudIcon.setVisibility(View.GONE);
                bottomControlLayout.setVisibility(View.GONE);
                RelativeLayout.LayoutParams btmControllerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils2.dip2px(landscapeFunctionGrid.getContext(), 40.0f));
                btmControllerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((ViewGroup) bottomButtonLayout.getParent()).setLayoutParams(btmControllerLayoutParams);
                ((ViewGroup) bottomButtonLayout.getParent()).setBackgroundColor(getResources().getColor(R.color.c54));
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.VISIBLE);
                rebuildBottomButtons();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_mini_screenshot_selector,
                        R.drawable.play_module_livepreview_mini_speak_selector,
                        R.drawable.play_module_livepreview_mini_video_selector
                );
                landscapeFunctionGrid.setVisibility(View.GONE);
                continueRecordScrollView.setVisibility(View.GONE);
                panoramaContainer.setVisibility(View.VISIBLE);
                updatePtzState(winId, true);
                horizontalToolBar.setPTZVisibility(View.VISIBLE);
                horizontalToolBar.setPTZEnabled(true);
                LCVideoView player = videoView;
                int winID = player.getSelectedWinID();
                int panoramaState = player.getIntProperty(winID, "PANORAMA_VIEW_STATE");
                PanoramaViewFragment panoramaViewFragment = null;
                if (null != getFragmentManager()) {
                    panoramaViewFragment = (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
                }
                boolean panoramaSupport = MediaPlayFuncSupportUtils.isPanoramaSupported(channel, device);
                boolean collectionPointSupport = MediaPlayFuncSupportUtils.isCollectionPointSupported(channel, device);
                boolean talkSupport = MediaPlayFuncSupportUtils.isTimedCruiseSupported(channel, device);
                // The panorama fragment is added once and afterwards only updated and shown, so
                // its page state survives leaving PTZ.
                if (panoramaViewFragment == null) {
                    panoramaViewFragment = PanoramaViewFragment.newInstance(panoramaSupport, collectionPointSupport, talkSupport, panoramaState, winId);
                    if (null != getFragmentManager()) {
                        getFragmentManager().beginTransaction().add(R.id.view_page_container, panoramaViewFragment).commitAllowingStateLoss();
                    }
                } else {
                    panoramaViewFragment.updateSupportState(panoramaSupport, collectionPointSupport, talkSupport, panoramaState, winId);
                    if (null != getFragmentManager()) {
                        getFragmentManager().beginTransaction().show(panoramaViewFragment).commitAllowingStateLoss();
                    }
                }

                // Listeners are attached again each time, since onPtzButtonClick detaches them
                // when it hides the fragment.
                panoramaViewFragment.setListeners(this);
                panoramaViewFragment.setPlayerController(this);
                if (null != playbackController) {
                    playbackController.resetSeekTime();
                }
                break;

            case 0:
                boolean hasPTZAbility = MediaPlayFuncSupportUtils.hasPtzAbility(channel, device);
                boolean isPTZEnable2 = MediaPlayFuncSupportUtils.isPtzAvailable(channel, device);
                String strPTZ = "225650";
                LogUtils.info(strPTZ, "MEDIA_CONTROL_STATE_NORMAL isPTZEnable" + isPTZEnable2);
                horizontalToolBar.applyLayoutMode(true, hasPTZAbility);
                cloudIcon.setVisibility(View.GONE);
                if (null != playbackController2){
                    playbackController2.hideAll();
                }
                fourScreenButton.setVisibility(View.VISIBLE);
                boolean isWhiteLightSupported = MediaPlayFuncSupportUtils.isWhiteLightSupported(channel, device);
                boolean isSirenSupported = MediaPlayFuncSupportUtils.isSirenSupported(channel, device);
                // Without siren or white light, the light button and the protect bar are hidden.
                // With either, the helper refreshes its panel and the button is labelled
                // floodlight or spotlight by capability.
                if (isWhiteLightSupported || isSirenSupported) {
                    if (null != playbackController2) {
                        playbackController2.refreshPanelState();
                        boolean isSearchLightSupported = MediaPlayFuncSupportUtils.isSearchLightSupported(channel, device);
                        alarmItem.setText(isSearchLightSupported ? R.string.play_module_btn_floodlight_tip : R.string.play_module_btn_spotlight_tip);
                    }
                } else {
                    alarmItem.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                }
                landscapeFunctionGrid.setVisibility(View.VISIBLE);
                ((ViewGroup) bottomButtonLayout.getParent()).setVisibility(View.GONE);
                reorderFunctionViews();
                updateMiniToolbarStates(
                        R.drawable.play_module_livepreview_icon_screenshot_selector,
                        R.drawable.play_module_livepreview_icon_speak_selector,
                        R.drawable.play_module_livepreview_icon_video_selector
                );
                continueRecordScrollView.setVisibility(View.GONE);
                bottomControlLayout.setVisibility(View.VISIBLE);
                ptzButton.setVisibility(hasPTZAbility ? View.VISIBLE : View.INVISIBLE);
                if (fullScreen) {
                    // In landscape the stick follows the toolbar's PTZ toggle; portrait never
                    // shows it in this state.
                    getRudder().setVisibility(horizontalToolBar.getPTZ() ? View.VISIBLE : View.GONE);
                } else {
                    getRudder().setVisibility(View.GONE);
                }
                horizontalToolBar.setPTZVisibility(hasPTZAbility ? View.VISIBLE : View.GONE);
                horizontalToolBar.setPTZEnabled(isPTZEnable2);
                if (preState == 0 && null != playbackController2 && switchResult) {
                    playbackController2.refreshAll(false);
                }
                panoramaContainer.setVisibility(View.GONE);
                if (null != playbackController) {
                    playbackController.resetSeekTime();
                }
                break;
            default:
                break;
        }
    }

    private void stopPlaying() {
        videoView.maximizeOrResume();
    }

    /**
     * Attaches the talk manager to the selected window. A reusable source that is stopped gets
     * WAIT_PREVIEW, and onVolumeChange starts talk once the video opens; any other source starts
     * talk now.
     */
    private void startPreview() {
        int winID = videoView.getSelectedWinID();
        TalkManager.getInstance().attach(getActivity(), this, winID);
        PlaySource playerSource = videoView.getPlayerSource2(winID);
        if (playerSource != null && playerSource.isReuseSupport() == 1
                && PlayState.STOPPED == videoView.getPlayState(winID)) {
            videoView.putWindowBoolean(winID, "WAIT_PREVIEW", true);
        } else {
            videoView.putWindowBoolean(winID, "WAIT_PREVIEW", false);
            videoView.startTalk(winID, currentDevice != null && currentDevice.isMultiDevice(),
                    MediaPlayFuncSupportUtils.hasTalkV1Ability(currentChannel, currentDevice), false);
        }
    }

    /**
     * Landscape back button: releases an orientation lock if one is set, leaves full screen and
     * shows the window's PiP button.
     */
    private void refreshPlayerState() {
        if (isOrientationLocked()) {
            toggleMute();
        }
        exitFullScreen();
        if (videoView != null) {
            previewPresenter.showPipButton(videoView.getSelectedWinID());
        }
    }

    private void updateChannelInfo(boolean added, DHChannel channelInfo) {
        if (getActivity() == null) {
            return;
        }
        ChannelSelectAdapter adapter = getChannelSelectPopup2().getAdapter();
        if (adapter != null && channelInfo != null) {
            adapter.setAdded(channelInfo, added);
        }
    }

    /**
     * Posted 50 ms later and dropped if the fragment is detached by then. Both containers are
     * emptied, and the seek bar is added to the target with landscapeLayoutParams.
     */
    private void moveSeekBarToContainer(final ViewGroup fromContainer, final ViewGroup toContainer) {
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (null != dateSeekBar) {
                    fromContainer.removeAllViews();
                    toContainer.removeAllViews();

                    dateSeekBar.setLayoutParams(landscapeLayoutParams);
                    toContainer.addView(dateSeekBar);
                }
            }
        }, 50);
    }

    private void resetPreview(){
        onRecordStateChanged(false, true);
        stopPlaying();
    }

    private void updateBottomBarVisibility() {
        // The protect bar shows only in portrait, outside multi-window mode, and when the loader
        // reports the icon as shown.
        boolean display = !isLandscape() && !getActivity().isInMultiWindowMode() && capabilityChecker.getIconShown();
        if (display) {
            bottomBarLayout.setVisibility(View.VISIBLE);
        } else {
            bottomBarLayout.setVisibility(View.GONE);
        }
    }

    private void sendChannelList(List<String> list) {
        PlaybackView mediaModel = (PlaybackView) getMediaModel();
        mediaModel.onSnapshotsReady(list, getArguments());
    }

    /**
     * The more button clears AR, hides the landscape controls and opens the share/shortcut menu.
     */
    private void showControlLayout() {
        arButton.setSelected(false);
        hideControlViews();
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void updateLayoutForOrientation(Configuration newConfig) {
        if (!isAdded()) {
            return;
        }

        // Orientation 1 is portrait, where the bar gets full width in the panel. Landscape gives
        // it 3/5 of the screen width inside the toolbar, e.g. 2400 * 3 / 5 = 1440 px.
        if (newConfig.orientation == 1) {
            landscapeLayoutParams.width = -1;
            landscapeLayoutParams.height = -1;
            moveSeekBarToContainer(horizontalToolBar.getDataSeekBar(), ptzPanel);
        } else {
            landscapeLayoutParams.width = (getResources().getDisplayMetrics().widthPixels * 3) / 5;
            landscapeLayoutParams.height = -1;
            moveSeekBarToContainer(ptzPanel, horizontalToolBar.getDataSeekBar());
        }
    }

    private void playRecord(RecordInfo recordInfo, long startTime, int windowID) {
        DHChannel channel = (DHChannel) videoView.getWindowData(windowID, "channelInfo");
        // Cloud records get a cloud camera and store the cover URL that onPasswordConfirmed later
        // decodes. Other records go through startRecordPlayback.
        if (recordInfo.getType() == RecordInfo.RecordType.PublicCloud) {
            CloudRecordCamera cloudRecordCamera = RecordCameraFactory.createSharedCloudRecordCamera(
                    recordInfo, startTime, channel.getShareStatus());
            videoView.putStringProperty(windowID, "CLOUD_RECORD_COVER_VIEW_URL", recordInfo.getBackgroudThumbUrl());
            playCloudRecord(windowID, cloudRecordCamera, recordInfo);
        } else {
            startRecordPlayback(recordInfo, startTime, channel.getShareStatus());
        }
    }

    /**
     * Flips the orientation lock and the lock icon's selection; the icon is selected when the lock
     * turns on.
     */
    private void toggleMute() {
        onRecordStateChanged(false, true);
        deviceRecordIcon.setSelected(!isOrientationLocked());
        setOrientationLocked(!isOrientationLocked());
    }

    /**
     * Back to live. A window that already holds an LCChannel just switches to state 0. A record
     * window rebuilds a live source from its channel and device and binds it.
     */
    private void startLivePreview() {
        if (ViewUtils2.isFastClick()) {
            return;
        }

        updateBottomBarVisibility();
        int selectedWinID = videoView.getSelectedWinID();
        videoView.setFreezeMode(false);
        if (videoView.getPlayerSource2(selectedWinID) instanceof LCChannel) {
            switchMediaControllerState(0, selectedWinID);
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            if (channel == null) {
                return;
            }
            // Makes the coming onWindowSelected(int) start playback of the rebuilt source.
            hasDeviceLoaded = true;
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            LCDevice lcDevice;

            // A non-empty salt is decoded with the server's IV and the device id before it goes
            // into the LCDevice; an empty one is passed on as it is.
            String salt = deviceInfo.getSalt();
            if (!TextUtils.isEmpty(salt)) {
                salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), deviceInfo.getSalt(), deviceInfo.getDeviceId());
            }

            // Multi-device entries reuse the LCDevice the player already holds, when there is one.
            if (deviceInfo.isMultiDevice()) {
                lcDevice = videoView.getDevice(deviceInfo.getDeviceId());
                if (null == lcDevice) {
                    lcDevice = new LCDevice(deviceInfo.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
                }
            } else {
                lcDevice = new LCDevice(deviceInfo.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId(), salt);
            }
            final LCChannel lcChannel = RecordCameraFactory.createLCChannel(lcDevice, channel, deviceInfo);
            videoView.putIntProperty(selectedWinID, "MEDIA_CONTROLLER_STATE", 0);
            playCloudRecord(selectedWinID, lcChannel, null);
        }
    }

    private void openPtzMode() {
        startTimeMillis = System.currentTimeMillis();
        final int winId = videoView.getSelectedWinID();
        int controllerState = videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
        int panoramaState = videoView.getIntProperty(winId, "PANORAMA_VIEW_STATE");
        // A second tap closes PTZ: always in portrait, and in landscape when the panorama page is
        // the PTZ page.
        if (controllerState == 2 && (!fullScreen || panoramaState == R.layout.play_module_ptz_icon_layout)) {
            if (controllerState == 2) {
                onPtzButtonClick(winId);
                updatePtzState(winId, false);
            }
        } else {
            // P2P-type devices (isP2pOrEasy4Ip) must pass a login check first, behind a cancelable
            // progress dialog; other devices open PTZ at once.
            boolean isP2P = currentDevice != null && MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(currentDevice);
            if (isP2P) {
                showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                setProgressDialogCancelable(true);
                if (null != playHandler) {
                    playHandler.cancel();
                    playHandler = null;
                }

                playHandler = new MessageHandler() {

                    @Override
                    public void onMessage(Message message) {
                        dismissProgressDialog();
                        if (!isLivePlaying()) {
                            return;
                        }

                        // A reply for a window that is no longer selected is ignored; the progress
                        // dialog closes either way.
                        if (videoView.getSelectedWinID() != winId) {
                            return;
                        }

                        // what 1 with Boolean true opens PTZ, and false shows the no-authority
                        // toast. Any other what shows the error text for arg1.
                        if (message.what == 1) {
                            boolean result = message.obj != null
                                    && message.obj instanceof Boolean ? (boolean) message.obj
                                    : false;

                            if (result) {
                                if (fullScreen) {
                                    videoView.putIntProperty(winId, "PANORAMA_VIEW_STATE", R.layout.play_module_ptz_icon_layout);
                                }
                                switchMediaControllerState(2, winId);
                                updatePtzState(winId, true);
                                if (!fullScreen) {
                                    playChannelAt(R.id.iv_ptz_btn);
                                }
                            } else {
                                showToast(R.string.common_no_authority);
                            }
                        } else {
                            showToast(ErrorMessages.getErrorResId(message.arg1));
                        }
                    }
                };
                authorityManager.checkDeviceLogin(currentDevice.getDeviceId(), playHandler);
            } else {
                if (fullScreen) {
                    videoView.putIntProperty(winId, "PANORAMA_VIEW_STATE", R.layout.play_module_ptz_icon_layout);
                }
                switchMediaControllerState(2, winId);
                updatePtzState(winId, true);
                if (!fullScreen) {
                    playChannelAt(R.id.iv_ptz_btn);
                }
            }
        }
    }


    /**
     * Second service instance, used only by sendPtzMove.
     */
    private final PlaybackService playbackService = new PlaybackService();
    private BottomShareDialog deviceSettingDialog;
    private ImageViewWithTextLabelLayout btnRecordLabel;
    /**
     * Channels whose protect info was already requested on a user selection, so that path requests
     * each one once.
     */
    private ArrayList<DHChannel> channelList = new ArrayList<>();
    private ChannelListPopupWindow channelSelectPopup;

    /**
     * 一次控制的云台消息处理
     */
    private MessageHandler messageHandler;

    private void updateMiniToolbarStates(int snapshotIcon, int talkIcon, int recordIcon) {
        // The label is shown only for icons other than the mini selectors, so state 0 (large
        // icons) shows labels and states 1 and 2 (mini icons) do not.
        btnSnapshotLabel.setImageAndLabel(snapshotIcon, R.drawable.play_module_livepreview_mini_screenshot_selector != snapshotIcon);
        talkButton.setImageAndLabel(talkIcon, R.drawable.play_module_livepreview_mini_speak_selector != talkIcon);
        btnRecordLabel.setImageAndLabel(recordIcon, R.drawable.play_module_livepreview_mini_video_selector != recordIcon);
    }

    private void onVoiceStop() {
        ((PlaybackView) getMediaModel()).onRecordListCleared();
    }

    private void onRecordClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        toggleRecord(((ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID())).getDeviceSn());
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        if (!videoView.isRecording(videoView.getSelectedWinID())) {
            if (!checkStorageAvailable()) {
                return;
            }
            PlayEventReporter.reportRecordingData(channel, "scReal", "clickRecording", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a01", getContext());
        } else {
            PlayEventReporter.reportRecordingData(channel, "scReal", "clickRecording", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a02", getContext());
        }
    }


    /**
     * 实现ptz控制
     *
     * @param direction 方向
     * @param duration  持续时间
     * @param isStop    是否停止
     */
    private void sendPtzMove(Direction direction, PtzReqParams.Duration duration, boolean isStop) {
        // Replaces the previous reply handler, whose results are ignored anyway. Nothing is sent
        // while there is no current channel.
        if (messageHandler != null) {
            messageHandler.cancel();
            messageHandler = null;
        }

        messageHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // 云台控制结果无需处理
            }
        };
        // A stop sends the same direction and duration with the Stop operation.
        PtzReqParams ptzParam = new PtzReqParams(isStop ? PtzReqParams.Operation.Stop : PtzReqParams.Operation.Move, PlayModuleUtils.toPtzDirection(direction));
        ptzParam.setDuration(duration);

        if (currentChannel != null) {
            playbackService.controlPtzAsync(currentChannel.getUuid(), ptzParam, messageHandler);
        }
    }

    /**
     * Reports the tab tap and loads that record type for the selected window's calendar from time
     * 0 without autoplay. A window without a channel gets neither the report nor the load.
     */
    private void startManualRecord(boolean isCloudRecord) {
        RecordInfo.RecordType recordType = isCloudRecord ? RecordInfo.RecordType.PublicCloud : RecordInfo.RecordType.DeviceLocal;
        if (recordType == RecordInfo.RecordType.PublicCloud) {
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (channel == null) {
                return;
            }

            PlayEventReporter.reportCloudRecordData(channel, "scReal", "clickCR", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "", getContext());
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (channel == null) {
                return;
            }

            PlayEventReporter.reportLocalRecordData("", channel, "scReal", "clickLR", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), getContext());
        }
        updateRecordPlayback(getCalendarAt(videoView.getSelectedWinID()), 0L, videoView.getSelectedWinID(), recordType, false);
    }

    /**
     * Run on rotation, so no share sheet, more menu or definition dialog stays open in the wrong
     * layout.
     */
    private void dismissDialogs() {
        if (deviceSettingDialog != null) {
            deviceSettingDialog.dismiss();
            deviceSettingDialog = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }

        if (verticalDefinitionDialog != null) {
            verticalDefinitionDialog.dismissDialog();
            verticalDefinitionDialog = null;
        }

        if (horizontalDefinitionDialog != null) {
            horizontalDefinitionDialog.dismissDialog();
            horizontalDefinitionDialog = null;
        }
    }


    private void onScreenshotClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        captureSnapshot(((ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID())).getDeviceSn());
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportScreenshotData(channel, "scReal", "clickScreenshot", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a02", getContext());
    }

    private void toggleAudio() {
        int winId = videoView.getSelectedWinID();
        // Closing sound is immediate. Opening it for a live channel with audio encode control
        // first asks the server for the ability switch; cloud records and other channels open
        // sound directly. Without channel or device nothing happens.
        if (videoView.isSoundOpened(winId)) {
            videoView.closeSound(winId);
        } else {
            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");

            if (channel != null && device != null) {
                if (!(videoView.getPlayerSource2(videoView.getSelectedWinID()) instanceof CloudRecordCamera)
                        && (channel.hasAbilityInDevice("AudioEncodeControl")
                        || channel.hasAbilityInDevice("AudioEncodeControlV2"))) {
                    requestChannelStream(false, device, channel);
                } else {
                    videoView.openSound(videoView.getSelectedWinID());
                }
            }
        }
    }


    private void resetPanoramaView() {
        if (getFragmentManager() == null) {
            return;
        }

        PanoramaViewFragment panoramaViewFragment = (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
        if (panoramaViewFragment != null) {
            panoramaViewFragment.refreshControls();
        }
    }

    private void onStopLive() {
        ((PlaybackView) getMediaModel()).onRefresh();
    }

    /**
     * Stops every window on the page and returns the presenter's answer, which onBackPressed
     * passes back as its handled flag.
     */
    private boolean closeVideoAndCheck() {
        if (videoView != null) {
            videoView.stopCurPage();
        }
        return ((PlaybackView) getMediaModel()).isPlaybackInProgress();
    }

    private void onTalkClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        int winId = videoView.getSelectedWinID();
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        if (channel == null || device == null) {
            return;
        }

        // 点击P2P直播语音对讲点击按钮
        if (videoView.isWindowOpened(winId)) {
            // Ending a talk: the talk closes, its statistics are reported, sound resumes, the
            // sound toggle is re-enabled when the channel supports audio, and both talk buttons
            // reset.
            videoView.closeTalk(winId);
            startP2pTalk(winId);
            videoView.resumeSound();
            if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(currentChannel, currentDevice)) {
                setPlaybackEnabled(true);
            }
            ((P2pWindowAdapter) playerController).showLoadingView(winId);
            talkButton.setSelected(false);
            talkButton.setEnabled(true);
            horizontalToolBar.setTalk(0);
            horizontalToolBar.setTalkEnabled(true);
            showToastWithIcon(talkButton.getResources().getString(R.string.play_module_video_close_talk), R.drawable.play_module_toast_talk_off);
            PlayEventReporter.reportTalkData(channel, "scReal", "clickTalk", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a02", videoView.getContext());
        } else if (!device.isNonPaasDevice() &&
                (channel.hasAbilityInDevice("AudioEncodeControl")
                        || DeviceChecks.hasMultipleChannels(device, channel))) {
            // PaaS devices with audio encode control, or with several channels, need the server
            // ability check first; the rest start talk directly.
            requestChannelStream(true, device, channel);
        } else {
            startTalk();
        }
    }


    private DHChannel queryCurrentChannel() {
        // Fresh copy from the device manager. currentChannel must be set, and the result is null
        // when the manager no longer knows the channel.
        return ProviderRouter.getDeviceManagerApi().getChannel(currentChannel.getDeviceId(), currentChannel.getChannelId());
    }

    /**
     * Created lazily, and its adapter is refreshed on every call, so each caller sees the current
     * channel list.
     */
    private ChannelListPopupWindow getChannelSelectPopup2() {
        if (channelSelectPopup == null) {
            channelSelectPopup = new ChannelListPopupWindow(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            channelSelectPopup.setChannelSelectedListener(this);
        }
        channelSelectPopup.updateAdapter(getActivity());
        return channelSelectPopup;
    }


    /**
     * 切换对应位置 新的预览模式
     *
     * @param winId    窗体id
     * @param viewMode 预览模式
     */
    private void applyPlayMode(int winId, int viewMode) {
        ((PlaybackView) getMediaModel()).onPlaybackStateChanged(winId, viewMode, false);
    }

    private CommonTitle getTitleBar() {
        return getCommonTitle();
    }

    private synchronized void playChannelAt(int index) {
        ((PlaybackView) getMediaModel()).onPlaylistUpdated(channelUuids, index);
    }


    /**
     * Returns null when no panorama fragment exists; onMessage then passes null to the stream
     * call.
     */
    private Handler getPanoramaHandler() {
        PanoramaViewFragment panoramaViewFragment =
                (PanoramaViewFragment) getFragmentManager().findFragmentById(R.id.view_page_container);
        if (panoramaViewFragment != null) {
            return panoramaViewFragment.getProgressHandler();
        }
        return null;
    }


    private void sendDeviceControl(String deviceSn, String channelUuid) {
        sendDeviceControlWithFlag(deviceSn, channelUuid, false);
    }

    private void sendDeviceControlWithFlag(String deviceSn, String channelUuid, boolean encrypted) {
        ((PlaybackView) getMediaModel()).onEncryptStateChanged((P2pWindowAdapter) playerController, deviceSn, channelUuid, encrypted);
    }

    private void playPreviousRecord() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        ((PlaybackView) getMediaModel()).onTimeRangeChanged(videoView.getSelectedWinID(), null, -1L, false);
    }




    /**
     * 对支持UHD的通道,若选中的分辨率不是远程的,则设置主码流为HD或FHD
     */
    private void updateResolutionsForDevices() {
        if (this.channelUuids == null || this.channelUuids.isEmpty()) {
            return;
        }

        // Each entry is split into serial and channel index. The Handler is built on the main
        // looper because onActivityCreated may run this on a worker thread, where a Handler
        // without a looper cannot be created.
        for (String deviceCode : this.channelUuids) {
            String deviceSn = DeviceCodeUtils.getSnCode(deviceCode);
            String channelUuid = DeviceCodeUtils.getChannelIndex(deviceCode);
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
            DHChannel channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelUuid);
            if (deviceInfo != null && channelInfo != null) {
                if (channelInfo.hasAbilityInDevice("UHD")) {
                    DHResolutionsElement resolution = PlayModuleUtils.selectResolutionByQuality(channelInfo, deviceInfo.getBrand());
                    // Only resolutions that are not remote lead to a stream setting: HD stays "HD"
                    // and any other name becomes "FHD".
                    if (resolution != null && !resolution.isRemote()) {
                        ProviderRouter.getDeviceGroupApi().setChannelStreamInfo(channelInfo.getDeviceId(), channelInfo.getChannelIdInterValue(), "main", resolution.getName().equals("HD") ? "HD" : "FHD", new Handler(Looper.getMainLooper()));
                    }
                }
            }
        }
    }

    private void registerUpgradeListener() {
        // Only the latest request's handler is kept.
        if (recordHandler != null) {
            recordHandler.cancel();
            recordHandler = null;
        }

        recordHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (currentChannel == null) {
                    return;
                }
                if (msg.obj != null && msg.obj instanceof UpgradeInfo) {
                    UpgradeInfo upgradeInfo = (UpgradeInfo) msg.obj;
                    // Shown only for an upgradable version that differs from the one the dialog
                    // buttons stored.
                    if (upgradeInfo.isCanBeUpgrade()
                            && getActivity() != null
                            && !DataStore.getInstance(getActivity()).getString("FIRMWARE_UPDATE_NEVER_REMIND_" + getUpgradeKey()).equals(upgradeInfo.getUpgradeVersion())) {
                        showUpgradeDialog(upgradeInfo);
                    }
                }
            }
        };

        if (currentChannel != null && queryCurrentChannel() != null) {
            DHDevice deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(queryCurrentChannel().getDeviceId());
            if (DeviceChecks.isBaseStation(deviceInfo)) {//子设备升级
                authorityManager.checkSubDeviceUpgrade(queryCurrentChannel().getChannelCode(), recordHandler);
            } else {//设备升级
                authorityManager.checkDeviceUpgrade(currentChannel.getDeviceId(), recordHandler);
            }
        }
    }

    private void playNextRecord() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        ((PlaybackView) getMediaModel()).onTimeRangeChanged(videoView.getSelectedWinID(), null, -2L, false);
    }

    //统计播放次数
    private void countPlaySuccess(DHDevice deviceInfo) {
        //如果不是分享设备则存入本地,播放10次以后则广播
        if (!deviceInfo.isShare() && getActivity() != null) {
            // The counter stored before this play is read. When it is 9, i.e. this is the tenth
            // success, the rating event is posted; the count keeps rising past 10 without further
            // events.
            int playSuccessCount = DataStore.getInstance(getActivity()).getInt("OWNER_DEVICE_PLAY_SUCCESS_COUNT");
            if (playSuccessCount == 9) {
                EventBus.getDefault().post(new StringEvent("RATE_IMOU_FIRST_SHOW_TAG"));
            }
            DataStore.getInstance(getActivity()).putInt("OWNER_DEVICE_PLAY_SUCCESS_COUNT", playSuccessCount + 1);
        }

        //如果为分享设备,则每次播放都广播.
        if (deviceInfo.isShare()) {
            EventBus.getDefault().post(new StringEvent("RATE_IMOU_FIRST_SHOW_TAG"));
        }
    }


    private void startRecordPlayback(final RecordInfo record, final long startTime, final String token) {
        final int winId = videoView.getSelectedWinID();
        ArrayList<RecordInfo> records = playbackController.getLocalRecordList();
        long leastEndTime = 0;
        // Latest end time over the local records, e.g. ends 100, 300 and 200 give 300. An empty
        // list leaves 0.
        if (!records.isEmpty()) {
            leastEndTime = records.get(records.size() - 1).getEndTime();
            for (RecordInfo tempRecord : records) {
                if (leastEndTime < tempRecord.getEndTime()) {
                    leastEndTime = tempRecord.getEndTime();
                }
            }
        }

        // With a handler the camera is made and bound 10 ms later; without one it happens at once.
        if (getHandler() == null) {
            DevRecordCamera sharedDevRecordCamera = RecordCameraFactory.createSharedDevRecordCamera(record, startTime, leastEndTime, token);
            playCloudRecord(winId, sharedDevRecordCamera, record);
        } else {
            final long finalLeastEndTime = leastEndTime;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DevRecordCamera sharedDevRecordCamera = RecordCameraFactory.createSharedDevRecordCamera(record, startTime, finalLeastEndTime, token);
                    playCloudRecord(winId, sharedDevRecordCamera, record);

                }
            }, 10L);

        }
    }


    private Rudder getRudder() {
        return rudder;
    }

    @Override
    public void onAbort(int winId) {
        super.onAbort(winId);

        // After an abort, recording stops. Sound is enabled only when playing or paused at speed 1
        // on an audio-capable channel, and record only when playing at speed 1. Example: playing
        // at speed 2 disables both.
        int playSpeed = videoView.getPlaySpeed(winId);
        updatePlaySpeed(playSpeed);
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }

        PlayState playState = videoView.getPlayState(winId);
        boolean isPlaying = (playState == PlayState.PLAYING || playState == PlayState.PAUSE) && playSpeed == 1;
        boolean isPlayingAndSpeedOne = playState == PlayState.PLAYING && playSpeed == 1;
        if (isPlaying) {
            isPlaying = MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(winId, "channelInfo"),
                    (DHDevice) videoView.getWindowData(winId, "deviceInfo"));
        }
        setPlaybackEnabled(isPlaying);
        btnRecordLabel.setEnabled(isPlayingAndSpeedOne);
        horizontalToolBar.setRecordEnabled(isPlayingAndSpeedOne);
    }


    @Override
    public void onBehaviour(int index) {
        // Only the emptying of the selected window resets the page: current channel and device are
        // cleared, title and buttons turn off, PTZ closes and the window view resets.
        if (index == videoView.getSelectedWinID()) {
            currentChannel = null;
            currentDevice = null;

            resetTitleBar();

            updateLivePlayButtons(false, false);
            verticalToolBar.onPlayStateChanged(257);
            horizontalToolBar.applyStreamState(257);
            hidePtzViews();
            setFunctionItemsEnabled(false, false, false);
            talkButton.setVisibility(View.GONE);
            horizontalToolBar.setTalkVisibility(false);
            ViewUtils2.setVisible(false, calendarText);
            bottomControlLayout.setEnabled(false);
            horizontalToolBar.setAlarmListEnabled(false);

            onPtzButtonClick(index);
            updatePtzState(index, false);
            ptzButton.setVisibility(View.INVISIBLE);
            ((P2pWindowAdapter) getPlayerController()).resetWindowView(index);
            if (playbackController2 != null) {
                playbackController2.hideAll();
            }
        }
    }
    /**
     * Same TextView as dateText, set in initViews.
     */
    private TextView dateText2;

    @Override
    public void onItemSelected(View view, int flag) {
        // Flag values come from the toolbars. Every selection first calls
        // onRecordStateChanged(false, true), which schedules the play messages only in full
        // screen.
        onRecordStateChanged(false, true);

        switch (flag) {
            case 0:
                stopPlaying();
                break;
            case 1:
                // 切换分辨率/码流
                if (verticalDefinitionDialog != null){
                    verticalDefinitionDialog.dismissDialog();
                    verticalDefinitionDialog = null;
                }
                if (horizontalDefinitionDialog !=null){
                    horizontalDefinitionDialog.dismissDialog();
                    horizontalDefinitionDialog = null;
                }

                // Any open definition dialog was closed above. A new one opens only for a live
                // LCChannel with a channel; in landscape it is anchored on the root view.
                DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                PlaySource source = videoView.getPlayerSource2(videoView.getSelectedWinID());
                if (channel != null && source instanceof LCChannel) {
                    if (isLandscape()){
                        horizontalDefinitionDialog = new HorizontalDefinitionDialog(getActivity(), channel.getResolutionsElementList(), ((LCChannel) source).getResolutionsElement(), new ResolutionSelectListener() {
                            @Override
                            public void onResolutionSelected(DHResolutionsElement defInfo) {
                                switchResolution(defInfo);
                            }
                        });
                        horizontalDefinitionDialog.showAt(getRootView());
                    }else {
                        verticalDefinitionDialog = new VerticalDefinitionDialog(getActivity(), channel.getResolutionsElementList(), ((LCChannel) source).getResolutionsElement(), new ResolutionSelectListener() {
                            @Override
                            public void onResolutionSelected(DHResolutionsElement defInfo) {
                                switchResolution(defInfo);
                            }
                        });
                        verticalDefinitionDialog.show();
                    }
                }
                break;
            case 2:
                toggleFullScreen();
                break;
            case 3:
                toggleAudio();
                break;
            case 4:
                // 云台
                openPtzMode();
                break;
            case 5:
                // Talk needs the microphone permission; onTalkClick runs once it is granted.
                commonHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseListener() {
                   @Override
                   public void onGranted() {
                       onTalkClick();
                   }
                });
                break;
            // Recording and snapshots need both storage permissions. With them granted the action
            // runs now, otherwise after the grant.
            case 6:
                // 录像
                if (commonHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && commonHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    onRecordClick();
                } else {
                    commonHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                       @Override
                       public void onGranted() {
                           onRecordClick();
                       }
                    });
                }
                break;
            case 7:
                if (commonHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && commonHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    onScreenshotClick();
                } else {
                    commonHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                       @Override
                       public void onGranted() {
                           onScreenshotClick();
                       }
                    });
                }
                break;
            case 8:
                // Play/pause. A playing window stops and the pause is reported. Otherwise windows
                // the adapter reports visible or active go to applyPlayMode with codes 260 or 261;
                // any other window clears STOP_BY_USER, is bound again through the presenter and
                // reported.
                int selectedWinID = videoView.getSelectedWinID();
                if (videoView.getPlayState(selectedWinID) == PlayState.PLAYING) {
                    videoView.stopPlayback(selectedWinID);
                    DHChannel channelpause = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                    if (channelpause == null) {
                        return;
                    }
                    PlayEventReporter.reportPauseData(channelpause, "scReal", "clickPause", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), fullScreen ? "a02" : "a01", getContext());
                } else {
                    //手动播放打点区分
                    boolean isMax = ((PlayWindowAdapter) playerController).isWindowVisible(videoView.getSelectedWinID());
                    boolean isCanChage = ((PlayWindowAdapter) playerController).isWindowActive(videoView.getSelectedWinID());
                    if (isMax) {
                        applyPlayMode(260, videoView.getSelectedWinID());
                    } else if (isCanChage) {
                        applyPlayMode(261, videoView.getSelectedWinID());
                    } else {
                        videoView.putWindowBoolean(selectedWinID, "lc.player.property.STOP_BY_USER", false);
                        bindPlayerToWindow(selectedWinID, videoView.getPlayerSource2(selectedWinID));
                        DHChannel currentChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (currentChannel == null) {
                            return;
                        }
                        PlayEventReporter.reportPlayData(currentChannel, "scReal", "clickPlay", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), fullScreen ? "a02" : "a01", videoView.getContext());
                    }
                }
                break;
            // Record sources go to onVoiceStop; live sources toggle between stopped and playing.
            case 9:
                int windowId = videoView.getSelectedWinID();
                PlaySource playerSource = videoView.getPlayerSource2(windowId);
                if (playerSource != null && !(playerSource instanceof LCChannel)) {
                    onVoiceStop();
                } else {
                    if (videoView.getPlayState(windowId) == PlayState.PLAYING) {
                        videoView.stopPlayback(windowId);
                    } else {
                        videoView.putWindowBoolean(windowId, "lc.player.property.STOP_BY_USER", false);
                        bindPlayerToWindow(windowId, playerSource);
                    }
                }
                break;
            case 10:
                // 录像回放
                openRecordPlayback();
                break;
            case 11:
                startLivePreview();
                break;
            case 13:
                onStopLive();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelSelected(String deviceSn) {
        // Makes the coming window selection mark the channel as added and start playback.
        hasDeviceLoaded = true;
        ((PlaybackView) getMediaModel()).onFileListLoaded(channelUuids, deviceSn );
    }

    @Override
    public void onEnhance(int winId) {
        // 隐藏弹框
        dismissProgressDialog();
        videoView.putWindowBoolean(winId, "WAIT_PREVIEW", false);
        // 如果当前窗口在录像中，则停止录像
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        // 重启对讲
        if (videoView.isWindowOpened(winId) && !videoView.hasOtherWindowTalk(winId)){
            videoView.closeTalk(winId);
            startP2pTalk(winId);
            videoView.resumeSound();
        }
        // 隐藏该窗口的录像View
        ((P2pWindowAdapter) playerController).hideRecordView(winId);
        // For the selected window, buttons go back to their stopped look and the stick is
        // disabled.
        if (winId == videoView.getSelectedWinID()){
            updateLivePlayButtons(true, false);
            updateRecordPlayButtons(true, false);
            setFunctionItemsEnabled(false, false, false);
            verticalToolBar.onPlayStateChanged(259);
            horizontalToolBar.applyStreamState(259);
            resetPanoramaView();
            getRudder().setRudderEnabled(false);
        }
    }

    @Override
    public void onFrameChange(int winId) {
        // The channel leaves the window, so it is marked as not added in the popup and any
        // recording stops.
        DHChannel info = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        updateChannelInfo(false, info);

        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        if(playbackController2 != null) {
            playbackController2.hideProgressDialog();
        }
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    @Override
    public void showChannelControls(boolean isPtzFlag, boolean isInquiry, DHChannel channel) {
        if(getActivity() == null) {
            return;
        }
        ChannelListPopupWindow popupWindow = isPtzFlag ? getChannelSelectPopup2() : getChannelSelectPopup2();
        ChannelSelectAdapter adapter = popupWindow.getAdapter();
        if (adapter != null && channel != null) {
            adapter.setAdded(channel, isInquiry);
        }
    }

    /**
     * Handles a stream authentication failure on a window. For live sources the cover and status
     * text are set, and when the failure did not come from the user the stored password is
     * cleared.
     */
    @Override
    public void onGlobalState(int winId, boolean isFromUser) {
        PlaySource playerSource = videoView.getPlayerSource2(winId);
        boolean isRootStream = playerSource instanceof LCChannel;
        if (isRootStream) {
            DHChannel channelInfo = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            String picUrl = null;
            if (channelInfo != null) {
                picUrl = channelInfo.getPicUrl();
            }
            ((P2pWindowAdapter) playerController).setCoverImage(winId, picUrl);
            String overlayText = PlayModuleUtils.describeEncryptStatus(deviceInfo, playerSource);
            ((P2pWindowAdapter) playerController).setOverlayText(winId, overlayText);
            if (!isFromUser){
                ((EncryptedSource)playerSource).setPassword("");
            }
        }else {
            ((P2pWindowAdapter) playerController).setCoverImage(winId,null);
        }
        // The window cannot play, and exactly one of RTSP_AUTH_FAILED (user-entered password) or
        // VIDEO_KEY_ERROR (otherwise) is set.
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", isFromUser);
        videoView.putWindowBoolean(winId, "lc.player.property.VIDEO_KEY_ERROR", !isFromUser);
        VideoEncryptInputDialog dialog = getEncryptInputDialog();
        // An open password dialog for this window is replaced by a new one; otherwise record
        // sources open it directly.
        if (dialog != null && isPlayAllowed() && winId == dialog.getChannelId()) {
            String deviceSn = "";
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            if (deviceInfo != null) {
                deviceSn = deviceInfo.getDeviceId();
            }
            boolean hasTcmAbility = PlayModuleUtils.hasTcmAbility(deviceSn);
            PlayModuleUtils.showEncryptInputDialog(getActivity(), MediaLivePreviewFragment.this, winId, hasTcmAbility, isFromUser);
        } else if (playerSource != null && !isRootStream) {
            if (isFromUser){
                onTimeSliceChanged(winId, R.string.device_manager_password_error, true);
            }else {
                String pwd = null;
                if (playerSource instanceof DevRecordCamera){
                    pwd  = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted((((ChannelInfo) playerSource).getDeviceSn()));
                }else if (playerSource instanceof CloudRecordCamera){
                    pwd = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted((((ChannelInfo) playerSource).getDeviceSn()));
                }
                // Without a stored password the dialog opens with no error text (0); with one it
                // says the password was wrong.
                onTimeSliceChanged(winId, TextUtils.isEmpty(pwd)?0:R.string.device_manager_password_error, false);
            }
        }
    }

    @Override
    public void setPlaybackEnabled(boolean enable) {
        verticalToolBar.setSoundEnabled(enable);
        horizontalToolBar.setSoundEnabled(enable);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onKeyChange(int pageIndex, int curPageIndex, int pageSize, PageChange pageChange) {
        // Page text is "current/size", e.g. 2 of 3 pages gives "2/3". On MaxWindow and other
        // changes, landscape re-evaluates its own PiP button and hides the window's, while
        // portrait shows the window's button. ResumeWindow (split view) hides both and marks split
        // mode.
        boolean isLandscape = isLandscape();
        LogUtils.log("onPageChangeEnd - curPageIndex: " + curPageIndex + " pageSize: " + pageSize + " pageChange: " + pageChange + " isLandscape: " + isLandscape);
        infoText.setText(curPageIndex + "/" +pageSize);
        hintText.setText(curPageIndex + "/" +pageSize);
        showLandscapeControls();
        if (pageChange == PageChange.MaxWindow) {
            verticalToolBar.setFourSplite(false);
            fourScreenButton.setSelected(false);
            if (isLandscape){
                updatePipButtonVisibility(false);
                previewPresenter.hidePipButton(pageIndex);
            }else {
                previewPresenter.showPipButton(pageIndex);
            }
        }else if (pageChange == PageChange.ResumeWindow){
            verticalToolBar.setFourSplite(true);
            fourScreenButton.setSelected(true);
            pipButton.setVisibility(View.GONE);
            previewPresenter.hidePipButton(pageIndex);
        }else {
            if (isLandscape){
                updatePipButtonVisibility(false);
                previewPresenter.hidePipButton(pageIndex);
            }else {
                previewPresenter.showPipButton(pageIndex);
            }
        }
        ((PlaybackView) getMediaModel()).onPageSwitched(pageIndex, pageChange);
    }

    /**
     * Zoom for the selected window while it plays. Zoom-focus channels go through stream info with
     * step 0.1 and the panorama page's handler. Other channels get a short PTZ zoom: "small" zooms
     * in and anything else zooms out.
     */
    @Override
    public void onMessage(int winId, String command) {
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        if (videoView.getPlayState(winId) != PlayState.PLAYING) {
            return;
        }
        if (currentChannel != null) {
            if (MediaPlayFuncSupportUtils.isZoomFocusSupported(currentChannel, currentDevice)) {
                authorityManager.getStreamInfo(this.currentChannel.getUuid(), command, 0.1, getPanoramaHandler());
            } else {
                PtzReqParams params = new PtzReqParams(PtzReqParams.Operation.Move, "small".equals(command) ? PtzReqParams.Direction.ZoomIn : PtzReqParams.Direction.ZoomOut);
                params.setDuration(PtzReqParams.Duration.Short);
                authorityManager.controlPtzAsync(this.currentChannel.getUuid(), params, null);
            }

        }

    }

    @Override
    public void onMute(int winId) {
        showBriefMask();
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        // The gallery copy runs on a new thread. Thumbnail, shutter sound and media scan follow
        // only when the snapshot path is not empty.
        String snapPath = videoView.getStringProperty(winId, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 把截图保存到系统相册中
                FileMediaUtils.saveImageToGallery(getContext(), snapPath);
            }
        }).start();
        if (!TextUtils.isEmpty(snapPath)) {
            // 显示截图
            refreshThumbnail(snapPath, winId);
            getCaptureHelper().playSound(0,0);
            MediaScannerConnection.scanFile(getActivity(), new String[]{snapPath}, null, null);
        }
    }
    @Override
    public void onNetwork(int winId) {
        super.onNetwork(winId);

        ((P2pWindowAdapter) playerController).hideRecordView(winId);

        if (winId != videoView.getSelectedWinID()) {
            return;
        }

        // Paused: recording stops and the record and playback buttons turn off. Playing: record is
        // allowed at speed 1, and always for device records that cannot change speed; e.g. a cloud
        // record at 2x keeps record disabled.
        boolean isPaused = PlayState.PAUSE ==  videoView.getPlayState(winId);
        if (isPaused){
            if (videoView.isRecording(winId)){
                videoView.stopRecord(winId);
            }
            verticalToolBar.setRecordPlay(false);
            btnTalk.setEnabled(false);
            horizontalToolBar.setRecordPlay(false);
            horizontalToolBar.setRecordEnabled(false);
        }else if (PlayState.PLAYING == videoView.getPlayState(winId)){
            int speed = videoView.getPlaySpeed(winId);
            PlaySource source = videoView.getPlayerSource2(winId);
            boolean isCloudPlayback = source != null && source instanceof CloudRecordCamera;

            verticalToolBar.setRecordPlay(true);
            horizontalToolBar.setRecordPlay(true);

            btnTalk.setEnabled((!isCloudPlayback && !source.isSupportSpeedChange()) || speed == 1);
            horizontalToolBar.setRecordEnabled((!isCloudPlayback && !source.isSupportSpeedChange()) || speed == 1);
        }
    }
 //播放录像
    public void updateRecordPlayback(Calendar calendar, long integer, int id, RecordInfo.RecordType
            type, boolean isContinuePlay) {
        // Stores calendar and type on the window first. Returns when there is no manager or the
        // selected window has no camera. Reloads only when a time is given, or when the channel or
        // type differs from the manager's; e.g. the same channel and type with time 0 does
        // nothing.
        calendarButton.setEnabled(true);
        videoView.putWindowData(id, "RECORD_CALENDAR", calendar);
        videoView.putWindowData(id, RecordInfo.RecordType.class.getSimpleName(), type);
        DHChannel channel = (DHChannel) videoView.getWindowData(id, "channelInfo");
        if (playbackController == null || !isSelectedWindowPlaying()){
            return;
        }
        if (channel != null && (integer != 0 || !TextUtils.equals(playbackController.getChannelUuid(), channel.getUuid()) || type != playbackController.getRecordType())){
            // In portrait the presenter is told which view opened the records.
            if (!fullScreen){
                playChannelAt(R.id.tv_go_to_continue_alarm_record);
            }
            cloudIcon.setSelected(type == RecordInfo.RecordType.PublicCloud);
            deviceTabLayout.getChildAt(1).setBackgroundColor(getResources().getColor(type == RecordInfo.RecordType.PublicCloud ? R.color.c10 : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setUnselected(deviceTabLayout, type != RecordInfo.RecordType.PublicCloud);
            cloudTabLayout.getChildAt(1).setBackgroundColor(getResources().getColor(type != RecordInfo.RecordType.PublicCloud ? R.color.c10 : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setUnselected(cloudTabLayout, type == RecordInfo.RecordType.PublicCloud);
            playbackController.setDate(calendar);
            String selectedDateString = playbackController.getCurrentDateText();
            dateText2.setText(selectedDateString);
            playbackController.loadRecords(selectedDateString, channel,integer, type, isContinuePlay);
        }
    }

    @Override
    public void onOpen(int winId) {
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    @Override
    public void onRecordStateChanged(boolean isCloudVideo, boolean isClearMessage) {
        // Schedules the play messages in full screen or for cloud video; isClearMessage is passed
        // on unchanged.
        if (fullScreen || isCloudVideo){
            PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), isClearMessage);
        }
    }

    /**
     * True hides the portrait PiP button: no PiP support, or the selected device is offline, power
     * saving or has its camera closed. Used only when the window adapter is created.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    boolean isPortraitPipDisabled() {
        boolean isDisableShow = !PiPControler.isPipSupported(getActivity());
        if (!isDisableShow){
            int selectedWinID = videoView.getSelectedWinID();
            DHChannel channelInfo = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            if (channelInfo != null && deviceInfo != null && (deviceInfo.isOffline() || deviceInfo.isPowerSavingMode() || channelInfo.isCameraClose())){
                isDisableShow = true;
            }
        }
        LogUtils.log("isDisableShowPortraitPipBtn - isDisableShow: " + isDisableShow);
        return isDisableShow;
    }

    @Override
    public void handleHandlerMessage(Message message) {
        // Codes posted by the scheduling helpers: 0x2000 hides the controls, and 0x2006 opens the
        // password dialog for window arg1 with no error text and seek true.
        switch (message.what) {
            case 0x2000:
                hideControlViews();
                break;
            case 0x2001:
                // 隐藏截图缩略图
                if (thumbImageView != null && thumbImageView.isThumbVisible()) {
                    thumbImageView.hideThumb();
                }
                break;
            case 0x2006:
                onTimeSliceChanged(message.arg1, 0, true);
                break;
            default:
                break;
        }
    }


    boolean isLandscape() {
        return isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The delete bar (delete_view_ll) replaces the controls. onEnd hides it again and onYieldState
     * recolors it.
     */
    @Override
    public void onUpdate(int winId) {
        infoText.setVisibility(View.GONE);
        hideControlViews();
        hidePtzViews();
        hintText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
    }

    public void updateTimingGraphicsVisibility() {
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        // The AI icon (right icon 3) shows when the human strategy is using or expired, the
        // channel is owned or has the videoRecord function, it has TimingGraphics, and the AI
        // service is enabled.
        if (channel != null && channel.getHumanStrategyStatus() != null && (channel.getHumanStrategyStatus().equals(DHChannel.HumanStrategyStatus.using.name()) || channel.getHumanStrategyStatus().equals(DHChannel.HumanStrategyStatus.expired.name())) && ((!channel.isShared() || DeviceChecks.channelHasFunction(channel, DHDevice.Function.videoRecord.name())) && channel.hasAbilityInDevice("TimingGraphics") && FunctionConfigProvider.getInstance().isAiServiceEnable())) {
            getTitleBar().setVisibleRight3(View.VISIBLE);
        } else {
            getTitleBar().setVisibleRight3(View.GONE);
        }
    }

    @Override
    public void onVideoAvailable(int winId) {
        if (winId == videoView.getSelectedWinID()) {
            // For the selected window all function buttons are disabled, while the live and record
            // buttons keep their on/off display.
            verticalToolBar.onPlayStateChanged(258);
            horizontalToolBar.applyStreamState(258);
            horizontalToolBar.setSound((videoView.isSoundOpened(winId))?1:0);
            verticalToolBar.setSound((videoView.isSoundOpened(winId))?1:0);
            updateLivePlayButtons(false);
            updateRecordPlayButtons(false);
            setFunctionItemsEnabled(false, false, false);
        }
    }


    /**
     * Binds device data to the window for its source. Live sources get the panorama URL, online
     * and camera flags, and a cover chosen by priority; record sources switch the page into record
     * playback. Any exception falls back to a default cover.
     */
    @Override
    public void onWindowSelected(final int win) {

        PlaySource playerSource = videoView.getPlayerSource2(win);
        if (playerSource == null) {
            return;
        }
        try {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(((ChannelInfo) playerSource).getDeviceSn()
                    , "" + ((ChannelInfo) playerSource).getChannelIndex());
            if (dhChannel != null) {
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
                // The source's share state is copied onto the device-manager channel before it is
                // stored in the window.
                dhChannel.setShareStatus(((ChannelInfo) playerSource).getShareState());
                if (dhDevice != null) {

                    boolean needExtraLoad = playerSource instanceof LCChannel;
                    videoView.putWindowData(win, "channelInfo", dhChannel);
                    videoView.putWindowData(win, "deviceInfo", dhDevice);


                    if (needExtraLoad) {//直播

                        String panoramaUrl = "";

                        DHDeviceExtra dhDeviceExtra = ProviderRouter.getDeviceManagerApi().getDeviceExtra(dhDevice.getDeviceId());
                        if (dhDeviceExtra != null) {
                            panoramaUrl = dhDeviceExtra.getPanoUrl();
                        }

                        videoView.putWindowData(win, "PANORAMA_URL", panoramaUrl);

                        boolean isChannelCameraClose = MediaPlayFuncSupportUtils.isCameraClosed(dhChannel, dhDevice);

                        boolean isChannelOnLine = !DeviceChecks.isOfflineDeviceOrChannel(dhDevice, dhChannel);

                        boolean isDeviceOpenAudio = MediaPlayFuncSupportUtils.isAudioOpened(dhChannel);

                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_ONLINE", isChannelOnLine);//是否在线
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", isChannelCameraClose);//摄像机是否关闭


                        ((LivePlayPresenter) getMediaModel()).setupRtspAuth((LCChannel) playerSource, dhDevice);

                        verticalToolBar.setPlayMode(true);
                        updateControllerVisibility(false, arLayout.isShown());

                        if (hasDeviceLoaded) {
                            updateChannelInfo(true, dhChannel);
                        }

                        boolean ifWhiteLight = MediaPlayFuncSupportUtils.isWhiteLightSupported(dhChannel, dhDevice);
                        boolean ifAlarm = MediaPlayFuncSupportUtils.isSirenSupported(dhChannel, dhDevice);

                        if (ifWhiteLight || ifAlarm) {
                            if (playbackController2 == null)
                                initLivePlaybackHelper();
                        }

                        if (win == videoView.getSelectedWinID()) {
                            onWindowSelected(win, false);
                        }
                        queryOverturnStatus(dhChannel, dhDevice);
                        ((P2pWindowAdapter) playerController).setCoverImage(win, dhChannel.getPicUrl());
                        boolean isEncrypted = MediaPlayFuncSupportUtils.applyStreamEncryption(dhChannel, dhDevice, playerSource);
                        ((P2pWindowAdapter) playerController).setStatusText(win, PlayModuleUtils.describeEncryptStatus(dhDevice, playerSource));

                        // Cover priority: offline, then camera closed, then encrypted, then the
                        // power state isPowerOn reports. Only a window that passes all four can
                        // play, and it starts only while hasDeviceLoaded is set.
                        if (!isChannelOnLine) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).showSettingsCover(win);
                        } else if (isChannelCameraClose) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).setAudioEnabled(win, isDeviceOpenAudio);
                        } else if (isEncrypted) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            ((P2pWindowAdapter) playerController).showLockCover(win);
                        } else if (MediaPlayFuncSupportUtils.isPowerOn(dhDevice)) {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
                            videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
                            ((P2pWindowAdapter) playerController).showMenuButton(win);
                        } else {
                            videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", true);
                            ((P2pWindowAdapter) playerController).updateRecordButton(win);
                            if (hasDeviceLoaded)
                                onStartPlay(win);
                        }

                        if (playbackController != null) {
                            playbackController.highlightItem(-1);
                        }

                    } else {
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_ONLINE", true);//是否在线
                        videoView.putWindowBoolean(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE", false);//摄像机是否关闭

                        // Record playback is shown maximized and frozen with the page indicators
                        // hidden, unless isSoundOn() is true.
                        if (!videoView.isSoundOn()) {
                            if (!videoView.isMaximized()) {
                                videoView.maximizeOrResume();
                            }
                            infoText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            videoView.setFreezeMode(true);
                        }

                        verticalToolBar.setPlayMode(false);
                        updateTitleText(videoView.getResources().getString(R.string.p2p_play_back_title));
                        videoView.putIntProperty(win, "MEDIA_CONTROLLER_STATE", 1);

                        boolean isCloudRecord = playerSource instanceof CloudRecordCamera;
                        boolean isDevRecord = playerSource instanceof DevRecordCamera;

                        PlayState playState = videoView.getPlayState(win);
                        int playSpeed = videoView.getPlaySpeed(win);

                        if (isCloudRecord || isDevRecord && playerSource.isSupportSpeedChange()) {
                            updatePlaySpeed(playSpeed);
                        }

                        boolean speedChangeSupported = isCloudRecord || (isDevRecord && playerSource.isSupportSpeedChange());

                        updateControllerVisibility(speedChangeSupported, arLayout.isShown());
                        videoView.putWindowBoolean(win, "lc.player.property.RTSP_AUTH_FAILED", false);

                        // A paused record is left alone. For a new record (no PLAY_NEXT_RECORD)
                        // the cover resets; an encrypted device record shows the lock, and
                        // playable device-local records clear the file name before binding.
                        if (playState != PlayState.PAUSE) {
                            if (isDevRecord) {

                                boolean isPlayNextFile = videoView.hasWindowData(win, "PLAY_NEXT_RECORD");
                                boolean isEncrypted = MediaPlayFuncSupportUtils.applyStreamEncryption(dhChannel, dhDevice, playerSource);
                                if (!isPlayNextFile) {
                                    ((P2pWindowAdapter) playerController).setCoverImage(win, null);
                                    if (isEncrypted)
                                        ((P2pWindowAdapter) playerController).showLockCover(win);
                                    else
                                        ((P2pWindowAdapter) playerController).updateRecordButton(win);

                                    if (MediaPlayFuncSupportUtils.isRecordTypePlayable(dhDevice, RecordInfo.RecordType.DeviceLocal)) {
                                        ((DevRecordCamera) playerSource).setFileName("");
                                    }
                                }
                            } else if (isCloudRecord) {
                                if (!videoView.hasWindowData(win, "PLAY_NEXT_RECORD")) {
                                    ((P2pWindowAdapter) playerController).setCoverImage(win, null);
                                    ((P2pWindowAdapter) playerController).updateRecordButton(win);
                                }
                            }
                            bindPlayerToWindow(win, playerSource);
                        }

                    }
                }
            }
        } catch (Exception e) {//异常后开启补救措施
            ((P2pWindowAdapter) playerController).setWindowStatus(win, R.drawable.play_module_common_defaultcover_big);
            if (win == videoView.getSelectedWinID()) {
                updateTitleText("");
            }
            e.printStackTrace();
        }
        hasDeviceLoaded = false;
    }

    @Override
    public void onXAxis(int win) {
        if (win != videoView.getSelectedWinID()) {
            return;
        }
        horizontalToolBar.setSound(videoView.isSoundOpened(win) ? 1 : 0);
        verticalToolBar.setSound(videoView.isSoundOpened(win) ? 1 : 0);
    }

    /**
     * Enables the siren and light buttons only for a window that is online, has its camera open,
     * supports monitoring and is not in the state isPowerOn reports.
     */
    @Override
    public void setSelectedDay(int win) {
        if (videoView != null) {
            DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");

            boolean isPTZSupport = MediaPlayFuncSupportUtils.isPtzAvailable(dhChannel, dhDevice);
            ptzButton.setEnabled(isPTZSupport);

            boolean isChannelOffline = DeviceChecks.isOfflineDeviceOrChannel(dhDevice, dhChannel);
            boolean isChannelCameraClose = videoView.hasWindowData(win, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
            boolean isSupportMonitor = MediaPlayFuncSupportUtils.isFunctionAvailable(dhChannel, DHDevice.Function.videoMonitor);
            boolean isSuperPowerSavingModel = MediaPlayFuncSupportUtils.isPowerOn(dhDevice);
            boolean canWork = !isChannelOffline && !isChannelCameraClose && isSupportMonitor && !isSuperPowerSavingModel;
            btnFullScreen.setEnabled(canWork);
            btnMute.setEnabled(canWork);
            alarmItem.setEnabled(canWork);
            btnVoice.setEnabled(canWork);
        }
    }

    @Override
    public void onVolumeChange(int win) {
        // Called when a window's stream opens. Any video-key error flag is cleared first.
        setWindowState(win);
        PlaySource playerSource = videoView.getPlayerSource2(win);
        if (playerSource == null) {
            return;
        }
        videoView.setIdentity(win);
        String password = ((EncryptedSource) playerSource).getPassword();
        final ChannelInfo channelInfo = (ChannelInfo) playerSource;
        String deviceSN = channelInfo.getDeviceSn();

        if (videoView.hasWindowData(win, "lc.player.property.VIDEO_KEY_ERROR")) {
            videoView.putWindowBoolean(win, "lc.player.property.VIDEO_KEY_ERROR", false);
        }
        if (playerSource instanceof LCChannel) {
            String snapPath = ProviderRouter.getAppProvider().getChannelPicUrl(deviceSN,
                    channelInfo.getChannelIndex());
            // Live: a frame is snapped to the channel's cover path. On success the cached image is
            // removed from both image loader caches so the new cover loads, the adapter refreshes
            // it, and a cover-update event is posted.
            videoView.snapPic(win, new ValueCommand(snapPath, false, new SnapPicCommand.SnapCallback() {
                @Override
                public void onSnapFailed(int windowId) {

                }

                @Override
                public void onSnapped(int taskID, String snapPath) {
                    String key = ProviderRouter.getAppProvider().getChannelPicUrl(deviceSN,
                            channelInfo.getChannelIndex());
                    MemoryCacheUtils.removeFromCache(key, ImageLoader.getInstance().getMemoryCache());
                    DiskCacheUtils.removeFromCache(key, ImageLoader.getInstance().getDiskCache());
                    ((P2pWindowAdapter) playerController).refreshCover(taskID, key);
                    Bundle bundle = new Bundle();
                    bundle.putString("device_id", deviceSN);
                    bundle.putString("channel_id", "" + channelInfo.getChannelIndex());
                    ActionEvent actionEvent = new ActionEvent(ActionEvent.channelCoverUpdateAction);
                    actionEvent.setExtras(bundle);
                    EventBus.getDefault().post(actionEvent);
                }
            }));

            ProviderRouter.getDeviceGroupApi().setChannelVisible(deviceSN, password, true);
            if (win == videoView.getSelectedWinID()) {

                DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");

                ((P2pWindowAdapter) playerController).setStatusText(win, PlayModuleUtils.describeEncryptStatus(dhDevice, playerSource));

                if (isSpeedChangeSupported()) {
                    performFunctionClick(R.id.rl_siren);
                }
                updateDefinition((LCChannel) playerSource);
                updateSoundState(win, dhChannel, dhDevice);

                boolean isSupportTalk = MediaPlayFuncSupportUtils.isTalkAvailable(dhChannel, dhDevice);

                verticalToolBar.setDefinitionEnabled(true);
                setFunctionItemsEnabled(true, isSupportTalk, true);

                horizontalToolBar.setDefinitionEnabled(true);
                setHorizontalToolsEnabled(true, isSupportTalk, true);

                horizontalToolBar.setTalk(0);
                horizontalToolBar.setRecord(0);

                talkButton.setSelected(false);
                btnTalk.setSelected(false);

                // The PTZ toolbar button is hidden in record state 1 or without PTZ ability, and
                // enabled by availability.
                int modelType = videoView.getIntProperty(win, "MEDIA_CONTROLLER_STATE");
                boolean isSupportPTZ = MediaPlayFuncSupportUtils.hasPtzAbility(dhChannel, dhDevice);
                boolean isPTZSupport = MediaPlayFuncSupportUtils.isPtzAvailable(dhChannel, dhDevice);

                horizontalToolBar.setPTZVisibility(modelType == 1 || !isSupportPTZ ? View.GONE : View.VISIBLE);
                horizontalToolBar.setPTZEnabled(isPTZSupport);

                ptzButton.setEnabled(isPTZSupport);
                getRudder().setRudderEnabled(isPTZSupport);

                reorderFunctionViews();

                boolean ptzBtnState = videoView.hasWindowData(win, "PTZ_BTN_STATE");
                updatePtzState(win, ptzBtnState);

                updateLivePlayButtons(true, true);
                updateRecordPlayButtons(true, true);

                // A successful live play also checks firmware, counts toward the rating prompt and
                // re-evaluates the PiP button.
                checkUpgrade();
                countPlaySuccess(dhDevice);
                updatePipButtonVisibility(false);
            }
        } else {
            final boolean instanceCloudRecord = playerSource instanceof CloudRecordCamera;
            final boolean instanceDevMonitor = playerSource instanceof DevRecordCamera;
            final int playSpeed = videoView.getPlaySpeed(win);

            if (instanceCloudRecord || instanceDevMonitor && playerSource.isSupportSpeedChange()) {
                videoView.pauseWindowWithFlag(win, playSpeed);
            }

            // A user-entered password that differs from the serial is kept: in the password
            // manager for cloud records, and through the device group call for device records.
            if (!TextUtils.isEmpty(password) && !password.equals(deviceSN)) {
                if (instanceCloudRecord) {
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSN, password);
                } else if (instanceDevMonitor) {
                    ProviderRouter.getDeviceGroupApi().setChannelVisible(deviceSN, password, false);

                }
            }

            if (instanceCloudRecord) {
                if (playbackController != null)
                    playbackController.setDeviceId(deviceSN);
            }

            if (win == videoView.getSelectedWinID()) {
                DHDevice dhDevice = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                DHChannel dhChannel = (DHChannel) videoView.getWindowData(win, "channelInfo");
                // Device records without speed control follow the channel's audio support. Cloud
                // and speed-capable records allow sound and the record button only at speed 1.
                if (instanceDevMonitor && !playerSource.isSupportSpeedChange()
                        && MediaPlayFuncSupportUtils.isAudioEncodeEnabled(dhChannel, dhDevice)) {
                    boolean isSoundOpened = videoView.isSoundOpened(win);
                    verticalToolBar.setSound(isSoundOpened ? 1 : 0);
                    setPlaybackEnabled(true);
                    horizontalToolBar.setSound(isSoundOpened ? 1 : 0);
                } else if (instanceCloudRecord || (instanceDevMonitor && playerSource.isSupportSpeedChange())) {
                    boolean isSoundOpened = videoView.isSoundOpened(win);
                    horizontalToolBar.setSound(isSoundOpened ? 1 : 0);
                    verticalToolBar.setSound(isSoundOpened ? 1 : 0);
                    btnTalk.setEnabled(playSpeed == 1);
                    horizontalToolBar.setSoundEnabled(playSpeed == 1);
                    setPlaybackEnabled(playSpeed == 1);
                }
                btnSnapshotLabel.setEnabled(true);
                horizontalToolBar.setCaptureEnabled(true);
                if (!instanceCloudRecord && !(instanceDevMonitor && playerSource.isSupportSpeedChange())) {
                    btnTalk.setEnabled(true);
                    horizontalToolBar.setRecordEnabled(true);
                }


                updateLivePlayButtons(true, true);
                updateRecordPlayButtons(true, true);

                // Completes startPreview: a window waiting for its video clears the flag, mutes
                // all sound and starts talk.
                boolean isPlayMonitor = videoView.hasWindowData(win, "WAIT_PREVIEW");
                if (isPlayMonitor) {//视频打开后播放对讲提示音并开始对讲
                    videoView.putWindowBoolean(win, "WAIT_PREVIEW", false);
                    videoView.closeAllSound();

                    videoView.startTalk(win, currentDevice != null && currentDevice.isMultiDevice(),
                            MediaPlayFuncSupportUtils.hasTalkV1Ability(currentChannel, currentDevice), false);
                }
                pipButton.setVisibility(View.GONE);
            }
            videoView.putWindowBoolean(win, "PLAY_NEXT_RECORD", false);
        }

        if (getActivity() != null) {
            // Until the user picks a decode type, the layout held in whiteLightLayout is shown;
            // the confirm and cancel buttons in onClick store the choice and hide it.
            boolean definitionIsChecked = DataStore.getInstance(getActivity()).getBooleanWithDefault("has_definition_checked", false);
            if (!definitionIsChecked) {
                whiteLightLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDataLengthChanged(int win, int length) {
        PlayModuleUtils.accumulateFlowIfStarted("p2pTalk", win, videoView, length);
    }

    /**
     * Same flags as onGlobalState. An open password dialog shows the error; otherwise a new dialog
     * opens for the window's device.
     */
    @Override
    public void onWindowStatus(int win, boolean isTrust, String deviceId) {
        ((P2pWindowAdapter) playerController).setCoverImage(win, null);
        videoView.putWindowBoolean(win, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(win, "lc.player.property.RTSP_AUTH_FAILED", isTrust);
        videoView.putWindowBoolean(win, "lc.player.property.VIDEO_KEY_ERROR", !isTrust);

        VideoEncryptInputDialog inputDialog = getEncryptInputDialog();
        if (inputDialog != null && inputDialog.isVisible()) {
            inputDialog.showError(R.string.device_manager_password_error);
        } else {
            PlayModuleUtils.showEncryptInputDialogForType(getActivity(), this, win, false, isTrust, 0, deviceId);
        }
    }

    public void showPermissionDeniedDialog() {
        if (getActivity() == null) {
            return;
        }
        BaseDialogFragment dialog = new LCAlertDialog.Builder(getActivity())
                .setMessage(R.string.pip_not_permission_need_author)
                .setTitle(R.string.common_notice)
                .setRightButton(R.string.common_i_know, null).build();
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onThumbClick(int playViewIndex) {
        // Opens the local files screen on the pictures (type 101) or on the videos (100).
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/MineModule/activity/LocalFileActivity")
                .withBoolean("isLocalPic", 101 == playViewIndex).navigation(getActivity());
    }

    @SuppressLint("HandlerLeak")
    public void requestChannelStream(boolean talkPlayBack, DHDevice device, DHChannel channel) {
        // Cancels any earlier ability request, so only one reply handler is live.
        BaseHandler previousHandler = eventHandler;
        if (previousHandler != null) {
            previousHandler.cancel();
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler = null;
        }

        DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (dhChannel == null) {
            return;
        }
        showProgressDialog(R.layout.play_module_loading_dialog_layout);

        eventHandler = new AudioTipHandler(this, talkPlayBack);
        // Channels with AECV3 are asked for the aecv3 switch, others for audioEncodeControl. The
        // reply goes to AudioTipHandler together with the talk flag.
        String ability = DHDevice.AbilitysSwitch.audioEncodeControl.name();
        if (dhChannel.hasAbilityInDevice("AECV3")) {
            ability = DHDevice.AbilitysSwitch.aecv3.name();
        }
        authorityManager.getChannelAbilitySwitch(dhChannel.getDeviceId(), String.valueOf(dhChannel.getChannelId()), ability, eventHandler);
    }

    @Override
    public void cancel() {
        resetWindowState();
    }


    @Override
    @RequiresApi(api = 26)
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // By config, windows keep nothing alive and show no loading view and no cover. The
        // portrait PiP flag is computed once, here.
        previewPresenter = new P2pWindowAdapter(videoView, this, MediaLivePreviewFragment.this, new PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setEnableCover(false)
                .setActivity(getActivity()).build(), isPortraitPipDisabled());
        previewPresenter.setHostActivity(getActivity());
        return previewPresenter;
    }

    @Override
    public void onAuthFailedDecode(int win) {
        applyPlayMode(261, win);
    }

    public void onDeviceOnlineChanged(boolean isOnline, final String deviceId) {//主设备在线状态改变
        LogUtils.debug("225650", "isOnLine" + isOnline + deviceId);


        PlaySource playerSource = null;
        int prevOnlineWindow = -1;
        if (videoView != null) {
            // The last window whose source belongs to the device wins.
            for (int i = 0; i < videoView.getCellWindowSize(); i++) {
                if (videoView.getPlayerSource2(i) != null && deviceId.equals(((ChannelInfo) videoView.getPlayerSource2(i)).getDeviceSn())) {
                    playerSource = videoView.getPlayerSource2(i);
                    prevOnlineWindow = i;
                }
            }
        }

        if (playerSource != null) {
            DHChannel dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(((ChannelInfo) playerSource).getDeviceSn()
                    , "" + ((ChannelInfo) playerSource).getChannelIndex());
            if (dhChannel == null) {
                return;
            }
            DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());

            if (isOnline) {
                LogUtils.debug("225650", "mLCVideoView.getPlayState(win) ==null||mLCVideoView.getPlayState(win).equals(PlayState.PLAYING)" + videoView.getPlayState(prevOnlineWindow));
                LogUtils.debug("225650", "channelInfo.getStauts()" + dhChannel.getStatus() + dhDevice.getStatus());
                dhChannel.setStatus("online");
                dhDevice.setStatus("online");
                // Online: playing or loading windows, and non-selected windows while maximized,
                // are left alone; otherwise the page is refreshed and replayed. Offline pauses the
                // selected window and refreshes. The selected window is selected again in both
                // cases.
                if (videoView.getPlayState(prevOnlineWindow).equals(PlayState.PLAYING) ||
                        videoView.getPlayState(prevOnlineWindow).equals(PlayState.LOADING))
                    return;
                if (videoView.isMaximized()) {
                    if (prevOnlineWindow != videoView.getSelectedWinID())
                        return;
                }
                LogUtils.debug("225650", "refreshCurPagePlayersInfos");
                videoView.refreshCurPagePlayersAndPlay();
            } else {
                dhChannel.setStatus("offline");
                dhDevice.setStatus("offline");
                videoView.pause(videoView.getSelectedWinID());
                LogUtils.debug("225650", "mLCVideoView.getPlayState(win) ==null||mLCVideoView.getPlayState(win).equals(PlayState.PLAYING)" + videoView.getPlayState(prevOnlineWindow));
                videoView.refreshCurPagePlayersAndPlay();
            }
            onPosition(videoView.getSelectedWinID(), 0.0F, 0.0F);

        }
    }

    /**
     * Status string of the last protect info, sent along when the user closes the protect bar.
     */
    private String cloudSessionId;

    @Override
    public void onPlayerAction(int winID, String action) {
        ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, winID, getHandler(), null, action);
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return deviceCapabilityChecker = new MediaPlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    public void onEnd(int winID) {
        showControlsTemporarily();
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRecordTimeUpdated(RecordInfo record, long time) {
        final int winID = videoView.getSelectedWinID();
        PlaySource source = videoView.getPlayerSource2(winID);

        // 检查当前控制器的播放状态
        int state = videoView.getIntProperty(winID, "MEDIA_CONTROLLER_STATE");
        if (1 != state) {
            return;
        }

        // Only record state 1 gets here. A record, or any non-live window, is stopped first.
        videoView.putWindowBoolean(winID, "PLAY_NEXT_RECORD", false);
        boolean isChannel = source instanceof LCChannel;
        LogUtils.log("PlayBackManager_tag", "playRecordInfo: startTime" + time);

        if (!isChannel || record != null) {
            videoView.stopPlaybackWithCallback(winID);
        }

        // No record: a record window shows its snapshot and disabled buttons, while a live window
        // shows no-record unless the type should be skipped for this channel.
        if (record == null) {
            if (!isChannel) {
                ((P2pWindowAdapter) playerController).showSnapshot(winID);
                updateLivePlayButtons(false, false);
                updateRecordPlayButtons(false, false);
                if (source != null && arLayout != null)
                    updateControllerVisibility(source.isSupportSpeedChange(), arLayout.isShown());
            } else {
                RecordInfo.RecordType recordType = (RecordInfo.RecordType) videoView.getWindowData(winID, RecordInfo.RecordType.class.getSimpleName());
                int currentWinId = videoView.getSelectedWinID();
                DHDevice deviceInfo = (DHDevice) videoView.getWindowData(currentWinId, "deviceInfo");
                DHChannel channelInfo = (DHChannel) videoView.getWindowData(currentWinId, "channelInfo");
                boolean shouldSkip = MediaPlayFuncSupportUtils.shouldSkipRecordType(channelInfo, deviceInfo, recordType);
                if (!shouldSkip) {
                    showToast(R.string.play_module_media_play_no_record_here);
                }
            }
            return;
        }

        // Device records of a device in the power state isSStintModel reports show the menu button
        // instead of playing.
        if (record.getType() != RecordInfo.RecordType.PublicCloud) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(record.getDeviceSnCode());
            if (device != null && DeviceChecks.isSStintModel(device.getPowerStatus())) {
                ((P2pWindowAdapter) getPlayerController()).showMenuButton(winID);
                return;
            }

        }
        if (!isChannel) {
            playerController.onVideoAvailable(winID);
        }

        if (dateSeekBar != null) {
            // Seek bar progress is in seconds from the bar's start date, e.g. 3 600 000 ms after
            // it gives 3600.
            long seekTime = time != 0 ? time : record.getStartTime();
            dateSeekBar.setProgress((seekTime - dateSeekBar.getStartDate().getTime()) / 1000);
        }
        playerTimeText.setText(playbackController.formatTime(time != 0 ? time : record.getStartTime()));
        LogUtils.log("PlayBackManager_tag", "playRecordInfo: recordTYPE" + record.getType());
        playRecord(record, time, winID);
    }

    @Override
    public void onTimeSliceChanged(int winID, int time, boolean seek) {
        if (!isLivePlaying()) {
            return;
        }

        if (seek) {
            P2pWindowAdapter p2pWindowAdapter = (P2pWindowAdapter) playerController;
            p2pWindowAdapter.showLockButton(winID);
        } else {
            P2pWindowAdapter p2pWindowAdapter = (P2pWindowAdapter) playerController;
            p2pWindowAdapter.showLockCover(winID);
        }

        DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : "";
        showVideoEncryptDialog(this, winID, PlayModuleUtils.hasTcmAbility(deviceId), seek, time);
    }

    @Override
    protected CommonTitle createCommonTitle(View title) {
        return title.findViewById(R.id.common_title);
    }

    @Override
    protected LCVideoView createVideoView(View view) {
        return (LCVideoView) view.findViewById(R.id.video_view);
    }

    @Override
    public void onGotoTime(int winID) {
        if (winID != videoView.getSelectedWinID()) {
            return;
        }
        showToast(R.string.play_module_media_play_capture_failed);
    }

    @Override
    public View findViewByResId(@IdRes int resId) {
        if (getRootView() == null) {
            return null;
        }
        return getRootView().findViewById(resId);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.play_module_fragment_media_live_preview_layout, null);
        // The seek bar is created once and kept across view re-creation. Its scale color keeps the
        // RGB and only the top alpha bit, e.g. 0xFF999999 becomes 0x80999999.
        if (dateSeekBar == null && getActivity() != null) {
            dateSeekBar = new DateSeekBar(getActivity());
            dateSeekBar.setThumbColor(getActivity().getResources().getColor(R.color.c10));
            dateSeekBar.setScaleTextColor(getActivity().getResources().getColor(R.color.c52));
            dateSeekBar.setScaleColor(getActivity().getResources().getColor(R.color.c52) & 0x80ffffff);
            dateSeekBar.setFillColor(getActivity().getResources().getColor(R.color.c54));
        }
        return view;
    }

    @Override
    public void onTalkResultReceived(int winID, String id, int fromType) {
        if (!isLivePlaying()) {
            return;
        }

        LogUtils.log("LorreNo.MediaLivePreviewFragment", "LCSDK onTalkResult winID=" + winID + ",code=" + id + ",type=" + fromType);

        // Result "4000" of type 5 is ignored entirely, leaving the progress dialog up.
        if (fromType == 5 && TextUtils.equals(id, "4000")) return;

        dismissProgressDialog();
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        // Success pairs: "4" with type 0, "0" with type 3, "1000" with type 5. Even then, a window
        // that is not playing is treated as a failed talk.
        if ((TextUtils.equals(id, "4") && fromType == 0)
                || (TextUtils.equals(id, "0") && fromType == 3)
                || (TextUtils.equals(id, "1000") && fromType == 5)) {
            if (videoView.getPlayState(winID) != PlayState.PLAYING) {
                showToast(R.string.play_module_video_preview_talk_failed);
                videoView.closeTalk(winID);
                startP2pTalk(winID);
                ((P2pWindowAdapter) this.playerController).showLoadingView(winID);
                if (winID == videoView.getSelectedWinID()) {
                    talkButton.setSelected(false);
                    talkButton.setEnabled(true);
                    horizontalToolBar.setTalk(0);
                    horizontalToolBar.setTalkEnabled(true);
                }
                return;
            }

            ((P2pWindowAdapter) this.playerController).setTalkEnabled(winID, LCSDK_Talk.getCurStreamMode() == 0);
            // Talk on the window is enabled when the SDK stream mode is 0.
            showToastWithIcon(videoView.getResources().getString(R.string.device_mid_open_talk_success), R.drawable.play_module_toast_talk_on);
            PlayModuleUtils.markFlowStart(videoView, winID, "p2pTalk");
            if (winID == videoView.getSelectedWinID()) {
                if (!(videoView.getPlayerSource2(winID) instanceof LCChannel)) {
                    return;
                }

                boolean talkV1 = MediaPlayFuncSupportUtils.hasTalkV1Ability(channel, device);
                videoView.setTalkState(winID, talkV1, true);
                setPlaybackEnabled(false);
                talkButton.setSelected(true);
                talkButton.setEnabled(true);
                horizontalToolBar.setTalk(1);
                horizontalToolBar.setTalkEnabled(true);
                LCSDK_Talk.playSound();
                LCSDK_Talk.startSampleAudio();
                // Starting talk turns off a running siren.
                if (MediaPlayFuncSupportUtils.isSirenAndLightSupported(channel, device) && playbackController2 != null) {
                    if (btnMute.isSelected()) {
                        playbackController2.switchSiren(false);
                    }
                }
            }
        } else {
            // Failure toasts: "13801" (type 99) and "503009" (type 5) say someone is talking,
            // "1000005" (type 5) is a key error, and anything else is a generic failure. Talk then
            // closes and sound resumes.
            if (fromType == 99) {
                if (TextUtils.equals(id, "13801")) {
                    showToast(R.string.play_module_someone_is_talking);
                } else {
                    showToast(R.string.play_module_video_preview_talk_failed);
                }
            } else if (fromType == 5) {
                if (TextUtils.equals(id, "1000005")) {
                    showToast(R.string.play_talk_key_error);
                } else if (TextUtils.equals(id, "503009")) {
                    showToast(R.string.play_module_someone_is_talking);
                } else {
                    showToast(R.string.play_module_video_preview_talk_failed);
                }
            } else {
                showToast(R.string.play_module_video_preview_talk_failed);
            }
            videoView.closeTalk(winID);
            startP2pTalk(winID);
            videoView.resumeSound();
            ((P2pWindowAdapter) this.playerController).showLoadingView(winID);
            if (winID == videoView.getSelectedWinID()) {
                if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device)) {
                    if (videoView.getPlayState(winID) == PlayState.PLAYING) {
                        setPlaybackEnabled(true);
                    }
                }
                talkButton.setSelected(false);
                talkButton.setEnabled(true);
                horizontalToolBar.setTalk(0);
                horizontalToolBar.setTalkEnabled(true);
            }
        }
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);
        // Right icons: settings, share (2) and AI (3). All are hidden when IS_HIDE_TITLE_ACTION is
        // set.
        title.initView(R.drawable.common_image_nav_back,
                R.drawable.play_module_common_title_setting_selector,
                R.string.play_module_media_play_live_preview_title);
        title.setIconRight2(R.drawable.play_module_common_title_share_selector);
        title.setIconRight3(R.drawable.play_module_common_title_aihuman);
        title.setVisibleBottom(View.GONE);
        title.setTitleGravity(Gravity.START);
        if(isHideTitle){
            title.setVisibleRight(View.GONE);
            title.setVisibleRight2(View.GONE);
            title.setVisibleRight3(View.GONE);
        }
    }

    @Override
    public void onPosition(int windowId, float xSpeed, float ySpeed) {
        // Treated as a user selection of the window.
        onWindowSelected(windowId, true);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        ((PlaybackView) getMediaModel()).onStreamChanged(videoView, this, false, channelUuids.size() == 1);
    }

    @Override
    protected void initData() {
        channelUuids = new ArrayList<>();
        Bundle data = getArguments();
        if (data != null) {
            // A single CHANNEL_UUID wins over CHANNEL_UUID_ARRAY.
            if (data.containsKey("CHANNEL_UUID")) {
                channelUuids.add(data.getString("CHANNEL_UUID"));
            } else if (data.containsKey("CHANNEL_UUID_ARRAY")) {
                channelUuids.addAll(data.getStringArrayList("CHANNEL_UUID_ARRAY"));
            }
            isHideTitle= data.getBoolean("IS_HIDE_TITLE_ACTION");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void setupViews(View view) {
        initViews(view);
    }

    void updatePipButtonVisibility(boolean inReplay) {
        LogUtils.log("checkLandscapePipBtnVisibility - mIsFullScreen: " + fullScreen);

        // The landscape PiP button needs PiP support, landscape, a maximized window, a live
        // source, a playing presenter (not asked when inReplay), and a device that is online, not
        // power saving and has its camera open.
        boolean isDisableShow = !PiPControler.isPipSupported(getActivity()) || !fullScreen || !videoView.isMaximized();
        if (!isDisableShow) {
            LogUtils.log("checkLandscapePipBtnVisibility - isPlaying: " + deviceCapabilityChecker.isPlaying());
            if (!inReplay){
                isDisableShow = !deviceCapabilityChecker.isPlaying();
            }

            if (!isDisableShow) {
                final int win = videoView.getSelectedWinID();
                DHChannel channel = (DHChannel) videoView.getWindowData(win, "channelInfo");
                DHDevice device = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                if (channel != null && device != null) {
                    if (device.isOffline() || device.isPowerSavingMode() || channel.isCameraClose()) {
                        isDisableShow = true;
                    }
                }
            }
        }

        int selectedWinID = videoView.getSelectedWinID();
        PlaySource source = videoView.getPlayerSource2(selectedWinID);
        LogUtils.log("checkLandscapePipBtnVisibility - isDisableShow: " + isDisableShow);
        pipButton.setVisibility(!isDisableShow && source instanceof LCChannel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNetworkLost(String network) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, network);
    }

    @Override
    protected void onNetworkAvailable(String newNetwork, String oldNetwork) {
        if (videoView != null) {
            int selectedWinID = videoView.getSelectedWinID();
            int state = videoView.getIntProperty(selectedWinID, "MEDIA_CONTROLLER_STATE");
            // All windows stop; if the page needs playing it restarts with mode 258. In live state
            // 0 the siren and light panel also refreshes.
            videoView.stopCurPage();
            if (videoView.isCurPageNeedToPlay()) {
                applyPlayMode(258, selectedWinID);
            }
            DHDevice device =(DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            DHChannel channel =(DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            boolean whiteLight = MediaPlayFuncSupportUtils.isWhiteLightSupported(channel, device);
            boolean siren = MediaPlayFuncSupportUtils.isSirenSupported(channel, device);
            if (0 == state) {
                if (playbackController2 != null && (whiteLight || siren)) {
                    playbackController2.refreshAll(false);
                }
            }
        }
    }

    @Override
    public void onPasswordConfirmed(int winId, String pwd) {
        final DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        final DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");

        if (channel == null || device == null) {
            return;
        }

        PlaySource source = videoView.getPlayerSource2(winId);
        // For cloud records of isEasy4Ip devices, the password is checked by decoding the
        // encrypted cover with it: success starts play, and failure shows the error in the open
        // dialog.
        if (source instanceof CloudRecordCamera && device.isEasy4Ip()) {
            String url = (String) videoView.getWindowData(winId, "CLOUD_RECORD_COVER_VIEW_URL");
            ((P2pWindowAdapter) getPlayerController()).loadCoverImage(winId, url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    ((PlaybackView) getMediaModel()).onPlayStarted(videoView, winId, device, channel, pwd);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
                    if (dialog != null && dialog.isVisible()) {
                        dialog.showError(R.string.device_manager_password_error);
                    }
                }
            }, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(pwd), device.getDeviceId()));
        } else {
            ((PlaybackView) getMediaModel()).onPlayStarted(videoView, winId, device, channel, pwd);
        }
    }

    @Override
    public void onMedia(int stampCapture) {
        if (videoView.isWindowOpened(stampCapture)) {
            showToast(R.string.play_module_talk_close_with_sleep);
        }

        if (videoView.isRecording(stampCapture)) {
            showToast(R.string.play_module_record_close_with_sleep);
        }
    }

    @Override
    public void onPageChange(int winIndex, int maxPage, int currentPage, PageChange change) {
        ((PlaybackView) getMediaModel()).onPageChanged(winIndex, change);
    }

    MediaPlayPresenter mediaPlayPresenter;

    private TextView tipText;

    /**
     * Window passed to the last onWindowSelected(int, boolean). A repeat tap on it hides the
     * controls, and the record tab clicks pause this window.
     */
    private int currentWindowIndex = 0;

    private boolean isDoubleClick = false;

    public void onWindowSelected(int winId, boolean fromUser) {
        int previousWinId = currentWindowIndex;
        boolean speedChangeAllowed = true;
        // 1 when another window than the current one was selected
        int windowChanged;
        if (winId != previousWinId) {
            windowChanged = 1;
        } else {
            windowChanged = 0;
        }
        // Cancels the pending indicator hide; showLandscapeControls posts it again.
        resetAutoHide();
        // A user tap on the same window while the landscape controls are up hides them; any other
        // selection shows them.
        if (fromUser && (horizontalToolBar.isShown() || controlBarLayout.isShown())) {
            if (windowChanged == 0) {
                hideControlViews();
            } else {
                showLandscapeControls();
            }
        } else {
            showLandscapeControls();
        }
        currentWindowIndex = winId;
        if (!videoView.isCameraExist(winId)) {
            showEmptyWindow(winId);
            bottomBarLayout.setVisibility(View.GONE);
        } else {
            PlaySource source = videoView.getPlayerSource2(winId);
            if (source == null) {
                currentChannel = null;
                currentDevice = null;
                return;
            }
            DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            currentChannel = channel;
            currentDevice = device;
            if (channel == null || device == null) {
                bottomBarLayout.setVisibility(View.GONE);
                return;
            }
            updateShareAndShortcut(device);
            // The SD card check runs on the first selection of each key.
            if (channelTipShown.get(getUpgradeKey()) == null) {
                PlayModuleUtils.showSdCardErrorDialog(getActivity(), currentDevice, currentChannel);
                channelTipShown.put(getUpgradeKey(), Boolean.FALSE);
            }
            boolean sirenSupported = MediaPlayFuncSupportUtils.isSirenSupported(channel, device);
            boolean whiteLightSupported = MediaPlayFuncSupportUtils.isWhiteLightSupported(channel, device);
            boolean ptzSupported = MediaPlayFuncSupportUtils.hasPtzAbility(channel, device);
            boolean online = !DeviceChecks.isOfflineDeviceOrChannel(device, channel);
            boolean cameraClosed = videoView.getBooleanProperty(winId, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
            boolean monitorSupported = MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoMonitor);
            boolean restricted = MediaPlayFuncSupportUtils.isPowerOn(device);
            boolean controlsEnabled;
            // Siren, light and full-screen buttons work only when online, with the camera open,
            // monitoring supported and not in the state isPowerOn reports.
            if (online && !cameraClosed && monitorSupported && !restricted) {
                controlsEnabled = true;
            } else {
                controlsEnabled = false;
            }
            btnFullScreen.setEnabled(controlsEnabled);
            alarmItem.setEnabled(controlsEnabled);
            this.btnMute.setEnabled(controlsEnabled);
            int controllerState = videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
            // Refreshes cloud records in state 1, or the siren panel in state 0, unless this is a
            // repeat user selection of the same window.
            if (controllerState == 1) {
                RecordPlaybackManager manager = playbackController;
                if (manager != null && manager.getRecordType() == RecordInfo.RecordType.PublicCloud && (!fromUser || windowChanged != 0)) {
                    playbackController.refreshCloudRecords(channel.getDeviceId());
                }
            }
            if (controllerState == 0) {
                SirenLightController sirenLight = this.playbackController2;
                if (sirenLight != null && (sirenSupported || whiteLightSupported) && (!fromUser || windowChanged != 0)) {
                    sirenLight.refreshAll(false);
                }
            }
            updateTitleText(DeviceChecks.resolveDeviceName(true, device, false, channel.getChannelName()));
            boolean isLive = source instanceof LCChannel;
            boolean isCloudRecord = source instanceof CloudRecordCamera;
            boolean isDeviceRecord = source instanceof DevRecordCamera;
            // Record window: light controls hidden, title set to playback, adapter told, and the
            // speed control shown for cloud or speed-capable device records.
            if (!isLive) {
                // record playback in this window
                if (sirenSupported || whiteLightSupported) {
                    btnFullScreen.setVisibility(View.GONE);
                    btnVoice.setVisibility(View.GONE);
                    landscapeLabelOne.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);
                }
                updateTitleText(videoView.getResources().getString(R.string.p2p_play_back_title));
                ((P2pWindowAdapter) getPlayerController()).onWindowSelected(winId);
                updateControllerVisibility(!isCloudRecord && (!isDeviceRecord || !source.isSupportSpeedChange()) ? false : speedChangeAllowed, arLayout.isShown());
                if (isCloudRecord || isDeviceRecord && source.isSupportSpeedChange()) {
                    updatePlaySpeed(videoView.getPlaySpeed(winId));
                }
                return;
            }
            // Live window: the stored state is applied again and PTZ is restored from the window
            // flag.
            switchMediaControllerState(controllerState, winId);
            boolean ptzBtnState = videoView.getBooleanProperty(winId, "PTZ_BTN_STATE");
            updatePtzState(winId, ptzBtnState);
            if (fullScreen) {
                getRudder().setVisibility(controllerState != 1 && ptzBtnState ? View.VISIBLE : View.GONE);
            }
            if (controllerState == 1) {
                RecordInfo.RecordType recordType = (RecordInfo.RecordType) videoView.getWindowData(winId,
                        RecordInfo.RecordType.class.getSimpleName());
                showRecordList(getCalendarAt(winId), 0L, winId, recordType, true);
            }
            getTitleBar().setTitleIconVisible(true, 2);
            boolean playbackSupported = MediaPlayFuncSupportUtils.canRecordVideo(channel, device);
            ViewUtils2.setViewEnabled(playbackSupported, calendarText);
            bottomControlLayout.setEnabled(playbackSupported);
            horizontalToolBar.setRecordPlayEnabled(playbackSupported);
            updateDefinition((LCChannel) source);
            PlayState state = videoView.getPlayState(winId);
            if (controllerState == 0 && !fullScreen) {
                videoView.getIntProperty(winId, "MEDIA_CONTROLLER_STATE");
            }
            boolean soundSupported = MediaPlayFuncSupportUtils.isAudioEncodeEnabled(currentChannel, currentDevice);
            boolean talkSupported = MediaPlayFuncSupportUtils.isTalkAvailable(currentChannel, currentDevice);
            talkButton.setVisibility(talkSupported ? View.VISIBLE : View.GONE);
            horizontalToolBar.setTalkVisibility(talkSupported);
            // Capture starts off in the isStintModel power state and on otherwise. A playing
            // window then enables everything, capture included. A window that is not playing
            // disables the grid and, unless loading, sets the portrait capture and record buttons
            // by online, camera open and not isStintModel.
            if (DeviceChecks.isStintModel(device.getPowerStatus())) {
                setCaptureEnabled(false, false);
            } else {
                setCaptureEnabled(true, true);
            }
            if (state == PlayState.PLAYING) {
                setRecordEnabled(true, true);
                setCaptureEnabled(true, true);
                verticalToolBar.setDefinitionEnabled(true);
                horizontalToolBar.setDefinitionEnabled(true);
                horizontalToolBar.setPTZEnabled(ptzSupported);
                getRudder().setRudderEnabled(ptzSupported);
                refreshStreamInfo();
                updateSoundState(winId, channel, device);
                int talking = videoView.isWindowOpened(winId) ? 1 : 0;
                talkButton.setSelected(talking != 0);
                horizontalToolBar.setTalk(talking);
                int recording = videoView.isRecording(winId) ? 1 : 0;
                btnTalk.setSelected(recording != 0);
                horizontalToolBar.setRecord(recording);
                setFunctionItemsEnabled(true, soundSupported, true);
                ptzButton.setEnabled(ptzSupported);
                setHorizontalToolsEnabled(true, soundSupported, true);
            } else {
                setFunctionItemsEnabled(false, false, false);
                ptzButton.setEnabled(false);
                verticalToolBar.onPlayStateChanged(259);
                horizontalToolBar.applyStreamState(259);
                if (state != PlayState.LOADING) {
                    setCaptureEnabled(online && !cameraClosed && !DeviceChecks.isStintModel(device.getPowerStatus()), false);
                    setRecordEnabled(online && !cameraClosed && !DeviceChecks.isStintModel(device.getPowerStatus()), false);
                }
                verticalToolBar.setDefinitionEnabled(false);
                horizontalToolBar.setDefinitionEnabled(false);
            }
            // Protect info is requested once per channel on user selection.
            if (fromUser && !channelList.contains(channel)) {
                capabilityChecker.requestProtectInfo(channel);
                channelList.add(channel);
            }
        }
    }

    @Override
    public Calendar getCalendarAt(int windowId) {
        Calendar windowCalendar = (Calendar) videoView.getWindowData(windowId, "RECORD_CALENDAR");
        // Returns a clone, so changes made by the caller never touch the shared default.
        return windowCalendar == null ? (Calendar) calendar.clone() : windowCalendar;
    }

    @Override
    public void onOutput(int windowId) {
        // Start shows a toast and stores the start time. Stop renames the files from that time (or
        // from now if it is missing) and shows result index 1 as a thumbnail when present.
        if (videoView.isRecording(windowId)) {
            updateRecordState(windowId, true, true, 1);
            showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record),
                    R.drawable.play_module_menu_record_hor_normal);
            videoView.putWindowData(windowId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", System.currentTimeMillis());
        } else {
            updateRecordState(windowId, true, false, 0);
            Long startTime = (Long) videoView.getWindowData(windowId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            showBriefMask();
            String[] result = renameRecordFiles(startTime == null ? System.currentTimeMillis() : startTime.longValue(),
                    videoView.getStringProperty(windowId, "lc.player.property.PLAYER_RECORD_PATH"));
            if (!TextUtils.isEmpty(result[1])) {
                refreshThumbnail(result[1], windowId);
            }
        }
    }

    @RequiresApi(api = 26)
    void enterPipMode() {
        if (PiPControler.isPipSupported(getActivity())) {
            // PiP uses the video view's size. On success the title and protect bar hide, the
            // selected window is maximized, a pause action is added and PTZ closes; otherwise the
            // permission dialog shows.
            getPipController().enterPipMode(videoView.getWidth(), videoView.getHeight());
            videoView.setPipMode(isInPipMode());
            LogUtils.info("onMessageEvent - enterPipMode - result: " + isInPipMode());
            if (isInPipMode()) {
                getTitleBar().setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.GONE);
                videoView.maximizeSelectedWindow();
                LCVideoView player = videoView;
                DHDevice deviceInfo = (DHDevice) player.getWindowData(player.getSelectedWinID(), "deviceInfo");
                if (deviceInfo != null) {
                    PlayEventReporter.reportVideoFloatWindowData("videoFloatWindow", deviceInfo.getDeviceId(), deviceInfo.getDeviceModel(), "videoFloatWindow", "videoLog");
                }
                getPipController().addPlayAction(R.drawable.ic_pause_24dp, "");
                previewPresenter.setPopMode(true);
                previewPresenter.setCoverVisible(false);
                updatePtzState(videoView.getSelectedWinID(), false);
            } else {
                showPermissionDeniedDialog();
            }
        } else {
            showToast(R.string.pip_not_support);
        }
    }

    public void startP2pTalk(int windowId) {
        // Reports the window's talk statistics with tag p2pTalk and "rtsp"; called wherever a talk
        // closes.
        PlayModuleUtils.reportPlayStatistics(videoView, windowId, "p2pTalk", "rtsp");
    }

    @Override
    @RequiresApi(api = 26)
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isAdded())
            return;
        // Orientation 2 is landscape.
        fullScreen = (getResources().getConfiguration()).orientation == 2;
        updateLayoutForOrientation(getResources().getConfiguration());
        initPlayerView();
        if (channelUuids.size() == 1) {
            infoText.setText("1/1");
            hintText.setText("1/1");
        }
        // With a channel array, the list and the resolution setup run on a worker thread; a single
        // channel runs them here.
        if (getArguments() != null && getArguments().containsKey("CHANNEL_UUID_ARRAY")) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaLivePreviewFragment.this.sendChannelList(channelUuids);
                    MediaLivePreviewFragment.this.updateResolutionsForDevices();
                }
            })).start();
        } else {
            sendChannelList(channelUuids);
            updateResolutionsForDevices();
        }
        playChannelAt(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("Playcorp.MediaLivePreviewFragment", "onActivityResult");
        if (ViewUtils2.isFastClick())
            return;
        // Results from the share (513), calendar (514) and other screens (515, 516, 520) reload
        // the channel popup and resume the windows.
        if (requestCode == 513 || requestCode == 514 || requestCode == 516 || requestCode == 515 || requestCode == 520) {
            if (getActivity() != null) {
                getChannelSelectPopup2().reloadChannelsAsync(app.base.common.context.AppContextHolder.getContext());
            }
            int windowId = videoView.getSelectedWinID();
            if (requestCode == 514 && resultCode == -1) {
                Bundle extras = data.getExtras();
                calendar = (Calendar) extras.getSerializable("calendar");
                Calendar oldCalendar = getCalendarAt(windowId);
                // 0: same time, -2: earlier than the current one, -1: later
                long timeParam = (oldCalendar.getTime().getTime() >= calendar.getTime().getTime()) ? ((oldCalendar.getTime().getTime() == calendar.getTime().getTime()) ? 0L : -2L) : -1L;
                RecordInfo.RecordType recordType = extras.getBoolean("IS_DEFAULT_SHOW_CLOUD") ? RecordInfo.RecordType.PublicCloud : RecordInfo.RecordType.DeviceLocal;
                showRecordList(calendar, timeParam, videoView.getSelectedWinID(), recordType, false);
            } else {
                // Other results reload the records of a record window; 520 also reloads protect
                // info for the current channel.
                if (this.playbackController != null && !(videoView.getPlayerSource2(windowId) instanceof LCChannel)) {
                    showRecordList(getCalendarAt(windowId), 0L, windowId, (RecordInfo.RecordType) videoView.getWindowData(windowId, RecordInfo.RecordType.class.getSimpleName()), true);
                }
                DHChannel channel;
                if (requestCode == 520 && capabilityChecker != null) {
                    if ((channel = currentChannel) != null) {
                        capabilityChecker.requestProtectInfo(channel);
                    }
                }
            }
            videoView.resumeWindows();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Back order: close the calendar page, then the password dialog state, then landscape
        // (unlock and leave full screen), else close the video.
        if (PlayModuleUtils.isFragmentVisibleByTag(getActivity(), RecordCalendarFragment.class.getSimpleName())) {
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }
            return true;
        }
        if (isPlayAllowed()) {
            resetWindowState();
            return true;
        }
        if (!isAdded())
            return false;
        Configuration configuration = getResources().getConfiguration();
        LogUtils.debug("back_test", "onBackPressed: " + configuration);
        if (configuration.orientation == 2) {
            if (isOrientationLocked()) {
                toggleMute();
            }
            exitFullScreen();
            LCVideoView player = videoView;
            if (player != null) {
                previewPresenter.showPipButton(player.getSelectedWinID());
            }
            return true;
        }
        return closeVideoAndCheck();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        LogUtils.logParts("cacheLog javassist", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onClick ", String.valueOf(v.getTag()));
        if (v.getId() == R.id.tv_talk) {
            commonHelper.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, new BaseListener() {
                @Override
                public void onGranted() {
                    MediaLivePreviewFragment.this.onTalkClick();
                }
            });
        } else if (v.getId() == R.id.tv_capture) {
            if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaLivePreviewFragment.this.onScreenshotClick();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            onScreenshotClick();
        } else if (v.getId() == R.id.tv_record) {
            if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaLivePreviewFragment.this.onRecordClick();
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            onRecordClick();
        } else if (v.getId() == R.id.iv_landscape_preview_back) {
            refreshPlayerState();
        } else if (v.getId() == R.id.iv_landscape_preview_share) {
            showControlLayout();
        } else if (v.getId() == R.id.iv_landscape_fourscreen) {
            resetPreview();
        } else if (v.getId() == R.id.iv_landscape_lock) {
            toggleMute();
        } else if (v.getId() == R.id.iv_landscape_pip) {
            isInitialized = true;
            exitFullScreen();
        } else if (v.getId() == R.id.iv_ptz_btn) {
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            openPtzMode();
        } else if (v.getId() == R.id.tv_go_to_continue_alarm_record) {
            openRecordPlayback();
        } else if (v.getId() == R.id.iv_back_to_live) {
            startLivePreview();
        } else if (v.getId() == R.id.iv_last_day_record_video) {
            playPreviousRecord();
        } else if (v.getId() == R.id.iv_next_day_record_video) {
            playNextRecord();
        } else if (v.getId() == R.id.iv_go_to_alarm_record) {
            onArClick();
        } else if (v.getId() == R.id.tv_date) {
            syncCalendar();
        } else if (v.getId() == R.id.rl_go_to_cloud_record) {
            // The record tabs pause the current window with flag 1 before loading the other record
            // type; the landscape icon switches to the type not currently selected.
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            startManualRecord(true);
        } else if (v.getId() == R.id.rl_go_to_device_record) {
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            startManualRecord(false);
        } else if (v.getId() == R.id.iv_landscape_record_tab) {
            onRecordStateChanged(false, true);
            videoView.pauseWindowWithFlag(currentWindowIndex, 1);
            startManualRecord(!cloudIcon.isSelected());
        } else if (v.getId() == R.id.iv_siren && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onSirenClick(!btnMute.isSelected());
        } else if (v.getId() == R.id.iv_white_light && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.switchWhiteLight(!alarmItem.isSelected());
        } else if (v.getId() == R.id.iv_landscape_more && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.togglePanel();
        } else if (v.getId() == R.id.iv_landscape_siren && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.onSirenClick(!btnVoice.isSelected());
        } else if (v.getId() == R.id.iv_landscape_white_light && playbackController2 != null) {
            onRecordStateChanged(false, true);
            playbackController2.switchWhiteLight(!btnFullScreen.isSelected());
        } else if (v.getId() == R.id.iv_landscape_speed_change) {
            onRecordStateChanged(false, true);
            onStopLive();
        } else if (v.getId() == R.id.tv_landscape_preview_device_share || v.getId() == R.id.tv_preview_device_share) {
            if (currentChannel != null) {
                // Request code 513 lets onActivityResult refresh the channels when the share
                // screen returns.
                // The navigator's openLiveView opens the device's share list.
                Bundle shareBundle = new Bundle();
                shareBundle.putString("device_id", currentChannel.getDeviceId());
                shareBundle.putString("channel_id", String.valueOf(currentChannel.getChannelIdInterValue()));
                shareBundle.putInt("request_code", 513);
                ProviderRouter.getActivityNavigationApi().openLiveView(getActivity(), shareBundle);
            }
            bottomLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_landscape_preview_shortcut || v.getId() == R.id.tv_preview_shortcut) {
            createDeviceShortcut();
            bottomLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_cloud_close) {
            bottomBarLayout.setVisibility(View.GONE);
            if (currentChannel == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Closing the protect bar sends the vasStatus update with cloudSessionId and a 15000
            // timeout; the reply is ignored.
            final DeviceApiClient deviceApiClient = new DeviceApiClient();
            MessageHandler handler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                }
            };
            final String deviceId = currentDevice.getDeviceId();
            final String channelId = currentChannel.getChannelId();
            new BusinessTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    deviceApiClient.setImouProtectStatus(deviceId, null, channelId, "vasStatus", MediaLivePreviewFragment.this.cloudSessionId, 15000);
                }
            };
        } else if (v.getId() == R.id.lay_cloud_store) {
            if (currentChannel == null || getActivity() == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            PlayEventReporter.reportValueAddServiceData("valueAddService", "valueAddService", "videoLog");
            // A URL tag (set by ProtectInfoCallback) opens that page with a timestamp and the
            // source; without one, the device's video service screen opens with request 520.
            if (v.getTag() != null && (v.getTag() instanceof String)) {
                LogUtils.debug("29217", "onClick(MediaLivePreviewFragment.java:1455)------->>" + (String) v.getTag());
                Bundle urlBundle = new Bundle();
                urlBundle.putString("url", v.getTag() + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.liveView);
                ProviderRouter.getActivityNavigationApi().openContext(getActivity(), urlBundle);
            } else {
                DHDevice cloudDevice = ProviderRouter.getDeviceManagerApi().getDevice(currentChannel.getDeviceId());
                ProviderRouter.getActivityNavigationApi().openDeviceVideo(getActivity(), cloudDevice != null ? cloudDevice.getProductId() : null,
                        currentChannel.getDeviceId(), currentChannel.getChannelId(), 520, CommonConstants.liveView);
            }
        } else if (v.getId() == R.id.tv_btn_confirm) {
            // Stores the decode choice and marks it as made. Confirm also replays the selected
            // window with mode 258 when any window is playing.
            DataStore.getInstance(getActivity()).putString("decode_type", "soft_decode");
            DataStore.getInstance(getActivity()).putBoolean("has_definition_checked", true);
            whiteLightLayout.setVisibility(View.GONE);
            LCVideoView player = videoView;
            if (player != null) {
                // The stored decode type is read when a window is played again, as below.
                if (videoView.hasPlayingWindow()) {
                    applyPlayMode(258, videoView.getSelectedWinID());
                }
            }
        } else if (v.getId() == R.id.tv_btn_cancel) {
            DataStore.getInstance(getActivity()).putString("decode_type", "hard_decode");
            DataStore.getInstance(getActivity()).putBoolean("has_definition_checked", true);
            whiteLightLayout.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private RelativeLayout videoContainerLayout;
    private boolean isViewCreated = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewHolder event) {
        // The panorama and PTZ close buttons report PTZ duration and close PTZ.
        if (event != null && event.getView() != null &&
                (event.getView().getId() == R.id.iv_pano_view_close ||
                        event.getView().getId() == R.id.iv_ptz_close)) {
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportPtzData(dhChannel, "scReal",
                    "clickPtz", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), String.valueOf(System.currentTimeMillis() - startTimeMillis), this.getContext());
            int curwin = videoView.getSelectedWinID();
            onPtzButtonClick(curwin);
            updatePtzState(curwin,false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageOpened(StringListEvent event) {
        if (videoView != null) {
            int curwin = videoView.getSelectedWinID();
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(curwin, "channelInfo");
            if (dhChannel != null) {
                // reload the channel; refresh the records only when storage went from off to on
                boolean preNotOpen = DHChannel.StorageStatus.notExist.name().equals(dhChannel.getStorageStrategyStatus())
                        || DHChannel.StorageStatus.expired.name().equals(dhChannel.getStorageStrategyStatus());
                try {
                    DHChannel latestChannel = ProviderRouter.getDeviceManagerApi().getChannel(dhChannel.getDeviceId(), dhChannel.getChannelId());
                    boolean notOpen = latestChannel == null
                            || DHChannel.StorageStatus.notExist.name().equals(latestChannel.getStorageStrategyStatus())
                            || DHChannel.StorageStatus.expired.name().equals(latestChannel.getStorageStrategyStatus());
                    if (preNotOpen && !notOpen) {
                        videoView.putWindowData(curwin, "channelInfo", latestChannel);
                        showRecordList(getCalendarAt(curwin), 0L, curwin, (RecordInfo.RecordType) videoView.getWindowData(curwin, RecordInfo.RecordType.class.getSimpleName()), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // fullScreen follows landscape before anything else reads it.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LogUtils.debug("onConfigurationChanged", "newConfig.orientation: " + newConfig.orientation + " mIsFullScreen: " + fullScreen);
        updateBottomBarVisibility();
        arButton.setSelected(false);
        updateOrientationViews(newConfig);
        hideControlViews();
        dismissDialogs();

        // The thumbnail is hidden. The report sends a01 on entering landscape and a02 on leaving
        // it.
        if (thumbImageView != null) {
            thumbImageView.hideThumb();
        }

        if (!fullScreen) {
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportHorizontalScreenData(dhChannel, "scReal",
                    "clickHS", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a02", this.getContext());
        } else {
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportHorizontalScreenData(dhChannel, "scReal",
                    "clickHS", "videoLog", String.valueOf(ProviderRouter.getUserProvider().getUserId()), "a01", this.getContext());
        }
        super.onConfigurationChanged(newConfig);
        // Runs after the parent has handled the change; PiP starts 100 ms later.
        if (isInitialized) {
            isInitialized = false;
            pipButton.postDelayed(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.O)
                @Override
                public void run() {
                    enterPipMode();
                }
            },100L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Creates the channel popup early, so its adapter exists before the views.
        getChannelSelectPopup2();
    }

    /**
     * Releases PiP, the protect loader, the windows, the record manager, the stick, talk, the
     * siren helper and the seek bar, and removes pending hide tasks before the parent's onDestroy.
     */
    @Override
    public void onDestroy() {
        LogUtils.info("LorreNo.MediaLivePreviewFragment","onDestroy");
        if (pipController != null) {
            pipController.release();
            pipController = null;
        }
        capabilityChecker.release();
        resetWindowState();
        if (playbackController != null) {
            playbackController.release();
            playbackController = null;
        }
        if (getRudder() != null) {
            getRudder().release();
        }
        TalkManager.getInstance().detach();

        if (playbackController2 != null) {
            playbackController2.onDestroy();
            playbackController2 = null;
        }
        if (dateSeekBar != null) {
            dateSeekBar.release();
        }
        if (mediaControlLayout != null) {
            mediaControlLayout.setLayoutTransition(null);
        }
        if (hintText != null) {
            hintText.removeCallbacks(hidePageIndicatorTask);
        }
        if (infoText != null) {
            infoText.removeCallbacks(hidePageIndicatorTask);
        }
        hideControlsTask = null;
        channelSelectPopup = null;
        if (alarmPicList != null) {
            alarmPicList.setAdapter(null);
            alarmPicList = null;
        }

        super.onDestroy();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageEvent(StringEvent event) {
        if (event == null || TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (event instanceof PayloadEvent) {
            // Sound-camera alarms go to the siren helper, channel list refreshes update the popup,
            // and status changes call onDeviceOnlineChanged.
            if ("event_message_sound_camera_received".equals(event.getMessage()) && playbackController2 != null) {
                Bundle extras = ((PayloadEvent) event).getExtras();
                String msgType = extras.getString("msgType");
                String msgDeviceID = extras.getString("msgDeviceId");
                playbackController2.onAlarmMessage(msgType, msgDeviceID);
            } else if ("event_message_refresh_channel_list".equals(event.getMessage())) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                getChannelSelectPopup2().updateAdapter(AppContextHolder.getContext());
            } else if ("event_device_status_changed".equals(event.getMessage())) {
                Bundle bundle = ((PayloadEvent) event).getExtras();
                if (null != bundle) {
                    String did = bundle.getString("did");
                    String pid = bundle.getString("pid");
                    String status = bundle.getString("status");
                    if (UniAlarmMessageType.online.name().equalsIgnoreCase(status)) {
                        onDeviceOnlineChanged(true, did);
                    }else if(UniAlarmMessageType.offline.name().equalsIgnoreCase(status)){
                        onDeviceOnlineChanged(false, did);
                    }
                }
            }
        } else if (event instanceof ActionEvent) {
            if (ActionEvent.floodLightModeChangeAction.equals(event.getMessage()) && playbackController2 != null) {
                Bundle bundle = ((ActionEvent) event).getExtras();
                playbackController2.setDeviceWhiteLightMode(bundle.getString("device_id"), bundle.getString("mode"));
            } else if (ActionEvent.tlsEnableChangeAction.equals(event.getMessage())) {
                // TLS changes for the selected window's device are copied to the stored device and
                // to its live or device-record source.
                Bundle bundle = ((ActionEvent) event).getExtras();
                if (bundle == null || videoView == null) {
                    return;
                }
                int currentWindow = videoView.getSelectedWinID();
                String deviceId = bundle.getString("device_id");
                DHDevice device = (DHDevice) videoView.getWindowData(currentWindow, "deviceInfo");
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                if (TextUtils.isEmpty(deviceId) || dhDevice == null || device == null
                        || !deviceId.equalsIgnoreCase(
                        device.getDeviceId())) {
                    return;
                }
                device.setTlsEnable(dhDevice.isTlsEnable());
                videoView.putWindowData(currentWindow, "deviceInfo", device);
                PlaySource playerSource = videoView.getPlayerSource2(currentWindow);
                if (playerSource instanceof LCChannel) {
                    LCChannel lcChannel = (LCChannel) playerSource;
                    lcChannel.setTlsEnable(dhDevice.isTlsEnable());
                } else if (playerSource instanceof DevRecordCamera) {
                    DevRecordCamera devRecordCamera = (DevRecordCamera) playerSource;
                    devRecordCamera.setTlsEnable(dhDevice.isTlsEnable());
                }
            } else if (TextUtils.equals("evEnterPip", event.getMessage())) {
                enterPipMode();
            } else if (TextUtils.equals("evPipPlay", event.getMessage())) {
                LogUtils.debug("onMessageEvent - pipPlayPlay - isInPipMode: " + getPipController().isInPipMode());
                if (getPipController().isInPipMode()) {
                    getPipController().addCloseAction(R.drawable.ic_pause_24dp,"");
                }else{
                    LogUtils.debug("onMessageEvent - pipPlayPlay - isLandscapeMode: " + isLandscape());
                    if (isLandscape()) {
                        updatePipButtonVisibility(true);
                        if (videoView != null) {
                            previewPresenter.hidePipButton(videoView.getSelectedWinID());
                        }
                    }
                }
            } else if (TextUtils.equals("evPipPause", event.getMessage())) {
                LogUtils.debug("onMessageEvent - pipPlayPause");
                if (getPipController().isInPipMode()) {
                    getPipController().addPlayAction(R.drawable.ic_play_24dp,"");
                } else {
                    if (isLandscape()) {
                        pipButton.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(event.getMessage(), "share_device_cancel")) {
                // A share cancelled for the current device closes the video.
                Bundle bundle = ((ActionEvent) event).getExtras();
                if (bundle == null || !bundle.containsKey("device_id")) {
                    return;
                }
                String deviceId = bundle.getString("device_id");
                if (currentDevice == null || TextUtils.isEmpty(deviceId) || !deviceId.equalsIgnoreCase(currentDevice.getDeviceId())) {
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                showToast(R.string.mobile_common_bec_device_has_deleted);
                closeVideoAndCheck();
            }
        } else if (event instanceof LocalStorageEvent) {
            Bundle extras = ((LocalStorageEvent) event).getExtras();
            String deviceId = extras.getString("device_id");
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            if (videoView == null) {
                return;
            }
            int currentWindow = videoView.getSelectedWinID();
            DHDevice device = (DHDevice) videoView.getWindowData(currentWindow, "deviceInfo");
            if (device != null && deviceId.equalsIgnoreCase(device.getDeviceId())) {
                String what = event.getMessage();
                if (LocalStorageEvent.recoverAbnormalAction.equalsIgnoreCase(what) && channelTipShown.get(getUpgradeKey()) == null) {
                    PlayModuleUtils.showSdCardErrorDialog(getActivity(), currentDevice, currentChannel);
                    channelTipShown.put(getUpgradeKey(), false);
                }
            }
        } else if (event instanceof BundleEvent) {
            // Refreshes power state for every cell on the current page showing the reported
            // device. Cells without deviceInfo are skipped.
            Bundle extras = ((BundleEvent) event).extras;
            String deviceId = extras.getString("msgDeviceId");
            int count = videoView.getCurPageCellCount();
            for (int i = 0; i < count; i++) {
                DHDevice device = (DHDevice) videoView.getWindowData(i, "deviceInfo");
                if (device != null && device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    videoView.putWindowData(i, "deviceInfo", dhDevice);
                    boolean deepLowPowerSaving = DeviceChecks.isSStintModel(dhDevice.getPowerStatus());

                    // Deep power saving stops the window and shows the menu; leaving it re-enables
                    // play for windows that are not loading or playing.
                    if (deepLowPowerSaving) {

                        videoView.putWindowBoolean(i, "lc.player.property.CAN_PLAY", false);
                        videoView.putWindowBoolean(i, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
                        videoView.stopPlaybackWithCallback(i);
                        ((P2pWindowAdapter)getPlayerController()).showMenuButton(i);

                        if (playbackController != null) {
                            playbackController.onPowerSavingEntered(false);
                        }
                    } else {
                        if (playbackController != null) {
                            playbackController.onPowerSavingExited(false);
                        }
                        PlayState state = videoView.getPlayState(i);
                        if (state == PlayState.LOADING || state == PlayState.PLAYING) {
                            return;
                        }
                        videoView.putWindowBoolean(i, "lc.player.property.CAN_PLAY", true);
                        videoView.putWindowBoolean(i, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", false);
                        ((P2pWindowAdapter)getPlayerController()).updateRecordButton(i);
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int page) {
        // Stores the page; PTZ is open exactly when it is the PTZ page.
        videoView.putIntProperty(videoView.getSelectedWinID(), "PANORAMA_VIEW_STATE", page);
        updatePtzState(videoView.getSelectedWinID(),page == R.layout.play_module_ptz_icon_layout);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPause() {
        videoView.renderAllVideo(false);
        LogUtils.debug("onPause - isInPipMode: " + isInPipMode());
        if (!isInPipMode()) {
            LogUtils.debug("onPause - not isInPipMode to getPlayController()).pauseWhenOnPause()");
            // Five-second single-shot timer.
            hideTimer = new CountDownTimer(5000L,5000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    LogUtils.info("LorreNo.MediaLivePreviewFragment","onFinish");
                    ((PlaybackView) getMediaModel()).onPlaybackStoped();
                }
            }.start();
        }
        super.onPause();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        updateBottomBarVisibility();
        LogUtils.debug("onPictureInPictureModeChanged - isInPictureInPictureMode: " + isInPictureInPictureMode + " getIsInPipMode(): " + isInPipMode());
        videoView.setPipMode(isInPictureInPictureMode);
        getPipController().setPipModeChangedListener(isInPictureInPictureMode, new PiPControler.PipControlListener() {
            @Override
            public void onPlayAction() {
                getMediaPlayPresenter().playSelectedWindow();
                getPipController().addCloseAction(R.drawable.ic_pause_24dp,"");
            }

            @Override
            public void onCloseAction() {
                getMediaPlayPresenter().pausePlayback();
                getPipController().addPlayAction(R.drawable.ic_play_24dp,"");
            }
        });
        isCapturing = true;
    }

    @Override
    public void onPlayFinished(final int windowId) {
        super.onPlayFinished(windowId);
        updateRecordPlayButtons(true,false);
        // Replays the record found by onQuality from its start; nothing happens when there is
        // none.
        RecordInfo recordInfo = currentRecordInfo;
        if (recordInfo == null) {
            return;
        }
        playRecord(recordInfo, recordInfo.getStartTime(), windowId);
    }

    @Override
    public void onPlayerTime(int windowId, long time) {
        super.onPlayerTime(windowId, time);
        PlaySource playerSource = videoView.getPlayerSource2(windowId);
        boolean isYunSource = playerSource != null && playerSource instanceof CloudRecordCamera;
        boolean isDeviceSource = playerSource != null && playerSource instanceof DevRecordCamera;
        // Cloud: offset = seek bar time minus record start / 1000, e.g. 1 000 100 - 1 000 000 000
        // / 1000 = 100; a seek time of 0 stays 0. Device records with a file get the same offset;
        // without one, the start time is the seek time * 1000.
        if (isYunSource) {
            long startTime = dateSeekBar.getCurTime();
            if (startTime != 0) {
                startTime = (int) ((startTime -
                        (((CloudRecordCamera) playerSource).getRecordStartTime() / 1000)));
            }
            ((CloudRecordCamera) playerSource).setStartTime((int) startTime);
        } else if (isDeviceSource) {
            DevRecordCamera devRecordCamera = (DevRecordCamera) playerSource;
            if (!TextUtils.isEmpty(devRecordCamera.getFileName())) {
                long startTime = dateSeekBar.getCurTime();
                if (startTime != 0) {
                    startTime = (int) (startTime - (devRecordCamera.getRecordStartTime() / 1000));
                }
                devRecordCamera.setOffsetTime((int) startTime);
            } else {
                devRecordCamera.setStartTime(dateSeekBar.getCurTime() * 1000);
            }
        }
        // The seek bar follows only the selected, playing record window of the manager's type, and
        // not while the user is holding it.
        if (playbackController != null && dateSeekBar != null && !dateSeekBar.isPressed() && windowId == videoView.getSelectedWinID()) {
            if (playerSource != null && !(playerSource instanceof LCChannel)) {
                PlayState playState = videoView.getPlayState(windowId);
                if (playState == PlayState.PLAYING && playbackController.isRecordTypeMatch(isYunSource)) {
                    dateSeekBar.setProgress(time - dateSeekBar.getStartDate().getTime() / 1000);
                    if (playerTimeText != null) {
                        playerTimeText.setText(playbackController.formatTime(time * 1000));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCloudRecordCache(CalendarEvent event) {
        // May fetch the manager without binding views, since only the cache removal is needed.
        if (playbackController == null) {
            playbackController = RecordPlaybackManager.getInstance();
        }
        int window = videoView.getSelectedWinID();
        DHChannel channelInfo = (DHChannel) videoView.getWindowData(window, "channelInfo");
        String date = playbackController.formatDate(event.calendar);
        playbackController.removeCloudRecordCache(channelInfo == null?"":channelInfo.getUuid(), date);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResume() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        LogUtils.info("LorreNo.MediaLivePreviewFragment","onResume");
        videoView.renderAllVideo(true);
        // Selected window not playing: dormant-capable devices get a wake-up, and the presenter
        // resets play mode.
        if (videoView != null && videoView.getPlayState(videoView.getSelectedWinID()) != PlayState.PLAYING) {
            if (currentDevice != null && currentDevice.hasAbility("Dormant")) {
                authorityManager.wakeUpDevice(currentDevice.getDeviceId(), null);
            }
            ((PlaybackView)getMediaModel()).onPlayModeReset();
        }

        LogUtils.debug("MediaLivePreviewFragment", "onResume - mIsFullScreen: " + fullScreen + " isInPipMode: " + getPipController().isInPipMode());
        // The title shows only in portrait outside PiP.
        getTitleBar().setVisibility((!fullScreen && !getPipController().isInPipMode()) ? View.VISIBLE : View.GONE);
        videoView.setPipMode(getPipController().isInPipMode());
        previewPresenter.setPopMode(getPipController().isInPipMode());
        previewPresenter.showCoverIfHidden();
        super.onResume();
        isCapturing = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isCapturing) {
            closeVideoAndCheck();
        }
    }
    private SirenLightController sirenLightController;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        capabilityChecker = new ProtectInfoLoader(getActivity(), new ProtectInfoCallback());
    }

    class ProtectInfoCallback implements ProtectInfoLoader.ProtectInfoCallback {
        @Override
        public void onNoProtectInfo() {
            bottomBarLayout.setVisibility(View.GONE);
        }

        @Override
        public void onProtectInfo(DHChannel dhChannel, ImouProtectInfo info) {
            // Ignored unless the result is for the current channel instance. Null info leaves bar
            // visibility to updateBottomBarVisibility.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            if (dhChannel == null) {
                return;
            }
            if (dhChannel != currentChannel){
                return;
            }

            if (info == null) {
                updateBottomBarVisibility();
                return;
            }
            cloudSessionId = info.getStatus();

            // A pop flag in portrait closes a visible upgrade dialog (marking it pending), locks
            // orientation and shows the protect dialog; its dismissal unlocks and shows the
            // upgrade again.
            if (info.isPopFlag() && getActivity() != null && !isLandscape()) {
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("DeviceUpdateAlertDialog");
                if(fragment!=null&&fragment instanceof LCAlertDialog){
                    if (fragment.isVisible()) {
                        firmwareDialogPending = true;
                        ((LCAlertDialog)fragment).dismiss();
                    }
                }


                setOrientationLocked(true);
                ImouProtectUpdateAlertDialog d = new ImouProtectUpdateAlertDialog();
                d.setChannel(dhChannel);
                d.setLorrenoPaasFlag(info.isLorreNoPaas());

                d.show(getActivity().getSupportFragmentManager(), "ImouProtectUpdateAlertDialog");

                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setOrientationLocked(false);
                        if(firmwareDialogPending){
                            showUpgradeDialog(upgradeInfos.get(getUpgradeKey()));
                        }
                    }
                });
            }

            String icon = info.getIcon();
            String title = info.getStatusTitle();
            String desc = info.getStatusDesc();
            // An empty icon hides the bar; otherwise icon, tag color and text are applied.
            if (icon.isEmpty()) {
                bottomBarLayout.setVisibility(View.GONE);
            } else {

                Glide.with(getContext()).load(icon).into(cloudStoreIcon);
                GradientDrawable sd = new GradientDrawable();
                sd.setShape(GradientDrawable.RECTANGLE);
                if(!TextUtils.isEmpty(info.getStatusTitleBgColor())){
                    sd.setColor(Color.parseColor(info.getStatusTitleBgColor()));
                }
                sd.setCornerRadius(5);
                cloudStatusTagText.setBackground(sd);
                if (!TextUtils.isEmpty(title)) {
                    cloudStatusTagText.setText(title);
                }

                if(!TextUtils.isEmpty(info.getStatusDescColor())){
                    statusText.setTextColor(Color.parseColor(info.getStatusDescColor()));
                }

                if (!TextUtils.isEmpty(desc)) {
                    statusText.setText(desc);
                }

                cloudStatusTagText.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                bottomBarLayout.setVisibility(View.VISIBLE);

                String url = info.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Module URLs get debug, unpack and a JSON ext. Others get device, channel,
                    // timestamp and source as query parameters, joined with & when the URL has ?
                    // and with ? otherwise. The result goes in the bar's tag for onClick.
                    if (url.startsWith("imou://common/startModule")) {
                        JSONObject ext = new JSONObject();
                        try {
                            ext.put("deviceId", dhChannel.getDeviceId());
                            ext.put("channelId", dhChannel.getChannelId());
                            ext.put("timestamp", System.currentTimeMillis());
                            ext.put("enter_from", CommonConstants.liveView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        url = url + "&debug=false" + "&unpack=true" + "&ext=" + ext;
                    } else if (url.contains("?")) {
                        url = url + "&deviceId=" + dhChannel.getDeviceId() + "&channelId=" + dhChannel.getChannelId() + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.liveView;
                    } else {
                        url = url + "?" + "deviceId=" + dhChannel.getDeviceId() + "&channelId=" + dhChannel.getChannelId() + "&timestamp=" + System.currentTimeMillis()+ "&enter_from=" + CommonConstants.liveView;
                    }
                }
                bottomBarLayout.setTag(url);
            }
        }
    }

    @Override
    public void onReplay(int winId) {
        if (!this.videoView.isCameraExist(winId)) {
            return;
        }
        // The replay report uses the channel of the selected window, which can differ from window
        // winId, and nothing is reported when that window has no channel.
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if(channel==null){
            return;
        }
        String action;
        if (fullScreen) {
            action = "a02";
        } else {
            action = "a01";
        }
        com.mm.android.playmodule.utils.PlayEventReporter.reportReplayData(channel, "scReal", "clickReplay", "videoLog",
                String.valueOf(ProviderRouter.getUserProvider().getUserId()), action, getContext());
        applyPlayMode(259, winId);
    }

    @Override
    public void onItemClick3(View v) {
        int id = v.getId();
        // Share opens the device channel screen with request 513.
        if (id == R.id.tv_landscape_preview_device_share || id == R.id.tv_preview_device_share) {
            if (currentChannel != null) {
                com.mm.android.playmodule.utils.PreviewNavigator.openDeviceChannel(getActivity(), currentChannel.getDeviceId(), (currentChannel).getChannelIdInterValue(), 513);
            }
            bottomLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_landscape_preview_shortcut || id == R.id.tv_preview_shortcut) {
            createDeviceShortcut();
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 播放按钮点击回调
     *
     * @param winId 窗口号
     */
    @Override
    public void onStartPlay(int winId) {
        // Live windows restart with mode 259, and record windows go to onVoiceStop. The report
        // sends a03 in portrait and a04 in landscape.
        boolean bStopPlay = true;
        PlaySource playSource = videoView.getPlayerSource2(winId);
        if (playSource != null && !(playSource instanceof LCChannel)) {
            bStopPlay = false;
        }
        if (bStopPlay) {
            videoView.putWindowBoolean(winId, "lc.player.property.STOP_BY_USER", false);
            applyPlayMode(259, winId);
        } else {
            onVoiceStop();
        }
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if(channel==null){
            return;
        }
        String action;
        if (fullScreen) {
            action = "a04";
        } else {
            action = "a03";
        }
        com.mm.android.playmodule.utils.PlayEventReporter.reportPlayData(channel, "scReal", "clickPlay", "videoLog",
                String.valueOf(ProviderRouter.getUserProvider().getUserId()), action, videoView.getContext());
    }

    /**
     * 控制栏底部点击事件回调
     *
     * @param id 响应事件编号
     */
    @Override
    public void onTitleClick(int id) {
        // Code 0 closes the video, code 2 (the settings icon) stops the current page and opens
        // the device settings, and code 3 opens the share sheet.
        if (id == 0) {
            closeVideoAndCheck();
        } else if (id == 2) {
            LCVideoView videoView = this.videoView;
            boolean isPlaying = videoView.getPlayState(videoView.getSelectedWinID()) == PlayState.PLAYING;
            boolean isCloudRecord = this.videoView.getPlayerSource2(this.videoView.getSelectedWinID()) instanceof CloudRecordCamera;
            if (videoView != null) {
                videoView.stopCurPage();
            }
            // The settings are asked to wake the device when the window was neither playing nor
            // showing a cloud record.
            ((PlaybackView) getMediaModel()).onLoadingChanged(!isPlaying && !isCloudRecord);
        } else if (id == 3) {

            DHDevice device = (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo");
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");

            if (device == null) {
                return;
            }
            if (channel == null) {
                return;
            }
            // Share sheet: device share is offered only for online, owned devices.
            if (deviceSettingDialog != null) {
                deviceSettingDialog.dismiss();
                deviceSettingDialog = null;
            }
            deviceSettingDialog = new BottomShareDialog(getActivity());
            deviceSettingDialog.setOnItemClickListener(this);
            deviceSettingDialog.setDeviceShareVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel) && !device.isShare());
            deviceSettingDialog.show();
        }
    }


    /**
     * 获取窗口对应的录像信息
     *
     * @param winId 窗口
     */
    @Override
    public void onQuality(int winId) {
        // Kept for onPlayFinished.
        currentRecordInfo = ((PlaybackView) getMediaModel()).getRecordInfo(winId, playbackController);
    }

    /**
     * 长按说话
     */
    public void startTalk() {
        // Closes any talk on the page and all sound before startPreview.
        showProgressDialog(R.layout.play_module_loading_dialog_layout);
        if (videoView.isCurPageTalkOpened()) {
            int selectWindow = videoView.getCurTalkWinID();
            videoView.closeTalk(selectWindow);
            startP2pTalk(selectWindow);
        }
        videoView.closeAllSound();
        startPreview();

        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if(channel==null){
            return;
        }
        String action = "a01";
        com.mm.android.playmodule.utils.PlayEventReporter.reportTalkData(channel, "scReal", "clickTalk", "videoLog",
                String.valueOf(ProviderRouter.getUserProvider().getUserId()), action, videoView.getContext());
    }

    @Override
    public void onDecode(int winId) {
        applyPlayMode(260, winId);
    }

    @Override
    public void onTimeout(int windowId) {
        if (!isAdded()) {
            return;
        }
        // Landscape shows the top popup, portrait the bottom one.
        int currentRotation = getResources().getConfiguration().orientation;
        hideControlViews();
        if (currentRotation == Configuration.ORIENTATION_LANDSCAPE) {
            showSpeedPopup();
        } else {
            showBottomPopup();
        }
    }

    @Override
    public void onUserData(int winId, String info, int type) {
        setWindowState(winId);
        DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        ((P2pWindowAdapter) playerController).setOverlayText(winId, PlayModuleUtils.describeEncryptStatus(device, videoView.getPlayerSource2(winId)));

        // Only "13009" with type 99 shows a toast. Debug builds log type-99 codes other than -1
        // and -2.
        if (type == 99 && TextUtils.equals(info, "13009")) {
            showToast(R.string.common_wakeup_failed);
        } else if (type == 0 && TextUtils.equals(info, "12")) {
        } else if (type == 99 && TextUtils.equals(info, "13031")) {
        } else if (type == 99 && TextUtils.equals(info, "10003")) {
        }

        if (app.base.DebugConfig.isDebug()) {
            if (type == 99 && !info.equals("-1") && !info.equals("-2")) {
                LogUtils.logError("LorreNo.MediaLivePreviewFragment", "服务错误码：" + info + " , 请先确认服务是否异常！");
            }
        }
    }

    public boolean isInPipMode() {
        return getPipController().isInPipMode();
    }

    @Override
    public void onTitleChanged(int winID, String title) {
        if (winID != videoView.getSelectedWinID()) {
            return;
        }
        DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");

        // Notifies the presenter only for windows that still need to play.
        if(videoView.isWindowNeedToPlay(winID)) {
            ((PlaybackView)getMediaModel()).onDeviceVideoStarted(videoView,winID, device, channel, title);
        }
    }

    public MediaPlayPresenter getMediaPlayPresenter() {
        return deviceCapabilityChecker;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("DEVICE_LIST_CHANGED");
        iFilter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return iFilter;
    }

    @Override
    public void onYieldState(int index, boolean shouldFold) {
        // Folding switches the bar to the loosen text on the c30 background once; unfolding
        // switches back to the pull text on c10.
        if (controlLayout == null) {
            return;
        }
        TextView deleteView = controlLayout.findViewById(R.id.delete_view_tv);
        if (shouldFold) {
            if (!deleteView.isSelected()) {
                deleteView.setText(R.string.play_module_media_play_delete_bar_loosen);
                if(controlLayout != null) {
                    controlLayout.setBackgroundColor(controlLayout.getResources().getColor(R.color.c30));
                }
                deleteView.setSelected(true);
            }
        } else {
            if (deleteView.isSelected()) {
                if(controlLayout != null) {
                    controlLayout.setBackgroundColor(controlLayout.getResources().getColor(R.color.c10));
                }
                deleteView.setSelected(false);
                deleteView.setText(R.string.play_module_media_play_delete_bar_pull);
            }
        }
    }


    public PiPControler getPipController() {
        if (pipController == null) {
            pipController = new PiPControler(getActivity());
        }
        return pipController;
    }

    @Override
    public void onIndexChanged(int windowIndex) {
        dismissProgressDialog();
        // Leaves PTZ state 2 for live, then disables PTZ and the play buttons.
        if (2 == videoView.getIntProperty(windowIndex, "MEDIA_CONTROLLER_STATE")) {
            switchMediaControllerState(0, windowIndex);
        }
        ptzButton.setEnabled(false);
        updatePtzState(windowIndex, false);

        updateLivePlayButtons(false, false);
        updateRecordPlayButtons(false, false);
    }


    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A device list change reloads the popup; offline messages forward the serial.
        if ("DEVICE_LIST_CHANGED".equals(action)) {
            if (getActivity() != null ) {
                getChannelSelectPopup2().reloadChannelsAsync(AppContextHolder.getContext());
            }
            if(intent.getExtras() == null) {
                return;
            }
            if(UniAlarmMessageType.offline.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))
                    || UniAlarmMessageType.offlineNotify.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))) {
                sendDeviceControl("DEVICE_LIST_CHANGED", intent.getStringExtra("sncode"));
            }
        } else if("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(action)) {
            if(intent.getExtras() == null) {
                return;
            }
            boolean cameraCloseStateChanged = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            sendDeviceControlWithFlag("DEVICE_CAMERA_CLOSE_STATE_CHANGE", intent.getStringExtra("sncode"), cameraCloseStateChanged);
        }
    }

    /**
     * Messages the presenters raise for this page (network tips, failures) are shown as toasts.
     */
    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    /**
     * The record info is stored before the camera is added.
     */
    public void playCloudRecord(int winId, LCPlaySource lcPlaySource, RecordInfo recordInfo) {
        videoView.putWindowData(winId, "recordinfo", recordInfo);
        videoView.addCloudCamera(winId, lcPlaySource);
    }

    @Override
    public void onRecordStopped() {
    }

    @Override
    public void onRecordCompleted() {
    }
    /** The stick's and the panorama page's name for the parent's initPlayerView (orientation listener on). */
    @Override
    public void stopPtz() {
        initPlayerView();
    }

    /** The stick's and the panorama page's name for the parent's onPlayerDestroy (orientation listener off). */
    @Override
    public void pausePlayback() {
        onPlayerDestroy();
    }

    /** The presenter of this page (the media model made in createMediaModel). */
    private BasePresenter2 getPresenter() {
        return getMediaModel();
    }

    /** Cancels the pending hide of the page indicator; showing the controls schedules a new one. */
    private void resetAutoHide() {
        infoText.removeCallbacks(hidePageIndicatorTask);
        hintText.removeCallbacks(hidePageIndicatorTask);
    }

    /** Record mode is media controller state 1 of the selected window. */
    private boolean isRecordMode() {
        return videoView.getIntProperty(videoView.getSelectedWinID(), "MEDIA_CONTROLLER_STATE") == 1;
    }

    private void updateSoundEnabled(boolean enabled) {
        verticalToolBar.setSoundEnabled(enabled);
        horizontalToolBar.setSoundEnabled(enabled);
    }

    /** Shows the guide tip when the view it points at is on screen. */
    private void showGuide(@IdRes int anchorId) {
        View anchor = findViewByResId(anchorId);
        if (guideTipLayout != null && anchor != null && anchor.isShown()) {
            guideTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }


    /** Runs the click handling of the view with the given id, as a tap on it would. */
    private void performFunctionClick(@IdRes int viewId) {
        View view = findViewByResId(viewId);
        if (view != null) {
            view.performClick();
        }
    }

    /** A window without a channel: no title, and the play controls are off. */
    private void showEmptyWindow(int winId) {
        resetTitleBar();
        updateLivePlayButtons(false, false);
        updateRecordPlayButtons(false, false);
        setCaptureEnabled(false, false);
        setRecordEnabled(false, false);
    }

    /** Shows the definition of the stream playing in the selected window. */
    private void refreshStreamInfo() {
        PlaySource source = videoView.getPlayerSource2(videoView.getSelectedWinID());
        if (source instanceof LCChannel) {
            updateDefinition((LCChannel) source);
        }
    }

    /** Snapshot buttons: the portrait ones always, the landscape toolbar too when asked. */
    private void setCaptureEnabled(boolean enabled, boolean landscapeToo) {
        btnSnapshotLabel.setEnabled(enabled);
        if (landscapeToo) {
            horizontalToolBar.setCaptureEnabled(enabled);
        }
    }

    /** Record buttons: the portrait ones always, the landscape toolbar too when asked. */
    private void setRecordEnabled(boolean enabled, boolean landscapeToo) {
        // btnTalk is the record button (tv_record).
        btnTalk.setEnabled(enabled);
        if (landscapeToo) {
            horizontalToolBar.setRecordEnabled(enabled);
        }
    }
}
