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
import com.mm.android.mobilecommon.common.Constants$DeviceSettingType;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R$color;
import com.mm.android.playmodule.R$id;
import com.mm.android.playmodule.contract.LivePreviewPresenter;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.HorizontalDefinitionDialog;
import com.mm.android.playmodule.dialog.VerticalDefinitionDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.LivePlaybackMixHelper;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.RecordListController;
import com.mm.android.playmodule.manager.PlayAuthorityManager;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.liveplay.MediaPlayPresenter;
import com.mm.android.playmodule.ui.FunctionGridLayout;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.Rudder;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.DeviceStateHelper;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {

    private RelativeLayout controlBarLayout;
    private RelativeLayout arLayout;
    private RelativeLayout mediaControlLayout;
    private RecordListController recordListController;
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
    MediaPlayPresenter deviceCapabilityChecker;
    P2pWindowAdapter previewPresenter;
    private HorizontalToolBar horizontalToolBar;
    PiPControler pipController;
    private RelativeLayout portraitControlLayout;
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
    private DeviceStateHelper deviceStateHelper;
    private RelativeLayout cloudTabLayout;
    private RelativeLayout deviceTabLayout;
    private RelativeLayout overlayLayout;
    private ImageViewWithTextLabelLayout alarmItem;
    private String currentDeviceId;
    private FrameLayout panoramaContainer;
    private LinearLayout controlLayout;
    private TextView alarmTimeText;
    private LivePlaybackMixHelper livePlaybackHelper;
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

    private final PlayAuthorityManager authorityManager = new PlayAuthorityManager();

    private final RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private Calendar calendar = Calendar.getInstance();
    private final LinearLayout.LayoutParams landscapeLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    private boolean hasDeviceLoaded = false;
    private final HashMap<String, UpgradeInfo> upgradeInfoMap = new HashMap<>();
    private final HashMap<String, Boolean> channelTipShown = new HashMap<>();
    private long startTimeMillis = System.currentTimeMillis();
    private CountDownTimer hideTimer = null;
    private boolean isCapturing = false;
    private ArrayList<DHChannel> mBaseStCList = new ArrayList<>();
    private boolean hasChannelLoaded = false;
    private boolean isPtzMoving = false;

    // 升级信息的缓存键：多通道设备用通道号，否则用设备ID
    private String getUpgradeKey() {
        // Returns "" when there is no current channel, so all channel-less lookups share one cache
        // entry in upgradeInfoMap.
        return getCurrentChannel() != null
                ? DeviceChecks.isMultiChannelDevice(ProviderRouter.getDeviceManagerApi().getDevice(getCurrentChannel().getDeviceId()))
                ? getCurrentChannel().getChannelCode() : selectedChannel.getDeviceId() : "";
    }

    private void updateOrientationViews(Configuration configuration) {
        int selectedWinID = videoView.getSelectedWinID();
        int controllerState = videoView.getIntData(selectedWinID, "MEDIA_CONTROLLER_STATE");
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getCommonTitle().setVisibility(!getPipController().isInPipMode() ? View.VISIBLE : View.GONE);
            verticalToolBar.setVisibility(View.VISIBLE);
            portraitControlLayout.setVisibility(View.VISIBLE);
            ViewUtils2.showSystemUi(getActivity());
            hidePtzViews();
            // Portrait hides the PTZ views. Unless controller state 2 is active, the window's PTZ
            // flags are also cleared, so the player stops treating PTZ as open.
            if (controllerState != 2) {
                updatePtzState(selectedWinID, false);
            }
        } else {
            ViewUtils2.hideSystemUi(getActivity());
            getCommonTitle().setVisibility(View.GONE);
            verticalToolBar.setVisibility(View.GONE);
            portraitControlLayout.setVisibility(View.GONE);
            // In landscape the previously stored button state for the selected window is
            // reapplied. This lets PTZ reopen after rotating back from portrait.
            boolean ptzOpened = videoView.getBooleanData(selectedWinID, "PTZ_BTN_STATE");
            updatePtzState(selectedWinID, ptzOpened);
            // Runs after updatePtzState, overriding its rudder visibility. The rudder stays hidden
            // while controller state 1 is active, even if PTZ was open.
            getRudder().setVisibility(controllerState != 1 && ptzOpened ? View.VISIBLE : View.GONE);
        }
        applyOrientationLayout(configuration);
        dismissChannelPopup(configuration);
        // The window state is enabled only in portrait, and only when the preview presenter allows
        // it. This relies on isLandscape already matching the new configuration.
        deviceCapabilityChecker.updateWindowState(selectedWinID, !isLandscape && previewPresenter.isWindowEnabled());
        updatePipButtonVisibility(false);
    }

    private void onArClick() {
        // Fast repeat taps are ignored. Zoom is reset before the presenter toggles AR, so AR
        // starts from the unzoomed picture.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (videoView != null) {
            videoView.resetZoom(videoView.getSelectedWinID());
        }
        ((LivePreviewPresenter) getPresenter()).onArClick();
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportArData(channel, "scReal", "clickAR", "videoLog", ProviderRouter.getUserProvider().getUsername(), "", getContext());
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
        if (recordListController == null) {
            (recordListController = RecordListController.newInstance()).setListener(this);
            recordListController.setDateSeekBar(dateSeekBar);
            recordListController.setEmptyView(recordEmptyText);
            recordListController.setRecyclerView(alarmPicList);
        }
        int selectedWinID = videoView.getSelectedWinID();
        // Switching the controller to state 1 (record mode) must come before loading, because
        // showRecordList only loads while isRecordMode() is true.
        switchMediaControllerState(1, selectedWinID);
        RecordInfo.RecordType type = (RecordInfo.RecordType) videoView.getWindowData(selectedWinID,
                RecordInfo.RecordType.class.getSimpleName());
        // With no type saved for the window, this defaults to public cloud. Without cloud storage
        // enabled or the cloud right, device-local recordings are always used instead, whatever
        // was saved.
        RecordInfo.RecordType savedType = type == null ? RecordInfo.RecordType.PublicCloud : type;
        // 不支持云存储时只能看设备录像
        RecordInfo.RecordType recordType = !FunctionConfigProvider.getInstance().isCloudStorageEnable()
                || !ProviderRouter.getUserProvider().hasCloudStorageRight() ? RecordInfo.RecordType.DeviceLocal : savedType;
        // A time of 0 with autoPlay true loads the calendar day stored for this window and starts
        // playback automatically.
        updateRecordPlayback(getCalendarAt(selectedWinID), 0L, selectedWinID, recordType, true);
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportRecordData(channel, "scReal", "clickHL", "videoLog", ProviderRouter.getUserProvider().getUsername(), "", getContext());
    }

    private void setHorizontalToolsEnabled(boolean snapshotEnabled, boolean talkEnabled, boolean recordEnabled) {
        horizontalToolBar.setSnapshotEnabled(snapshotEnabled);
        horizontalToolBar.setTalkEnabled(talkEnabled);
        horizontalToolBar.setRecordEnabled(recordEnabled);
    }

    private void openCloudUpgrade() {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", selectedChannel.getDeviceId());
        bundle.putString("channel_id", selectedChannel.getChannelId());
        bundle.putInt("DEVICE_SETTING_TYPE_PARAM", Constants$DeviceSettingType.DEV_CLOUD_UPGRADE.ordinal());
        // Request code 0 marks this cloud-upgrade launch; the device and channel IDs come from
        // selectedChannel, not the current window.
        bundle.putInt("request_code", 0);
        ProviderRouter.getDevicePlaybackApi().openPlayback(getActivity(), bundle);
    }

    // 第一个参数：实况按钮是否可用；第二个参数：是否处于实况播放
    private void updateLivePlayButtons(boolean... states) {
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
        if (getCurrentChannel() != null) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(getCurrentChannel().getDeviceId());
            // A query is made only for owned, PaaS devices with no cached result under the current
            // key. A cached entry, even a stale one, suppresses any further query.
            if (device != null && !device.isShare() && !device.isNonPaasDevice() && canCheckUpgrade() && upgradeInfoMap.get(getUpgradeKey()) == null) {
                queryUpgradeInfo();
            }
        }
    }

    /**
     * Null views are skipped, so optional layout elements can be passed without checks.
     */
    private void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    private void hideControlViews() {
        controlBarLayout.setVisibility(View.INVISIBLE);
        arLayout.setVisibility(View.GONE);
        mediaControlLayout.setVisibility(View.GONE);
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo");
        boolean supportAr = MediaPlayFuncSupportUtils.isSupportAR(channel, device);
        boolean supportArOverlay = MediaPlayFuncSupportUtils.isSupportAROverlay(channel, device);
        // The AR layout stays visible while the other controls hide, but only if AR is supported,
        // selected and its button is shown.
        if ((supportAr || supportArOverlay) && arButton.isSelected() && arButton.getVisibility() == View.VISIBLE) {
            arLayout.setVisibility(View.VISIBLE);
        }
        horizontalToolBar.setVisibility(View.GONE);
        infoText.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }

    private void updatePtzState(int winId, boolean open) {
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        // The raw choice is stored per window, so switching windows or rotating can restore each
        // window's own PTZ button state.
        videoView.putBooleanData(winId, "PTZ_BTN_STATE", open);
        boolean supportZoom = MediaPlayFuncSupportUtils.isSupportZoom(channel, device);
        boolean supportPtz = MediaPlayFuncSupportUtils.isSupportPTZ(channel, device);
        boolean supportFourDirection = MediaPlayFuncSupportUtils.isSupportFourDirection(channel, device);
        // The player-side PTZ flag is set only when the user opened PTZ, the device supports PTZ,
        // and it offers either direction control or zoom. The button state stored under
        // "PTZ_BTN_STATE" keeps the raw user choice even when the player flag ends up false.
        videoView.putBooleanData(winId, "lc.player.property.PTZ_STATE_IS_OPENED",
                open && supportPtz && (MediaPlayFuncSupportUtils.isSupportPtzDirection(channel, device) || supportZoom));
        horizontalToolBar.setPTZ(open ? 1 : 0);
        // In portrait only the stored flags change; rudder and zoom views are left to the
        // orientation handler, which hides them there.
        if (isLandscape) {
            getRudder().setSupportFourDirection(supportFourDirection);
            getRudder().setVisibility(open ? View.VISIBLE : View.GONE);
            if (open) {
                // The rudder is always shown when PTZ is open in landscape, but the zoom pair
                // appears only on devices with zoom support.
                if (supportZoom) {
                    ImageView zoomAddView = (ImageView) landscapeZoomLayout.findViewById(R$id.landscape_zoom_add);
                    ImageView zoomReduceView = (ImageView) landscapeZoomLayout.findViewById(R$id.landscape_zoom_reduce);
                    zoomAddView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            if (ViewUtils2.isFastClick()) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            // The fragment may already be detached when the tap arrives; without
                            // this check, looking up the panorama fragment would fail.
                            if (MediaLivePreviewFragment.this.getFragmentManager() == null) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            PanoramaViewFragment fragment = (PanoramaViewFragment) MediaLivePreviewFragment.this.getFragmentManager()
                                    .findFragmentById(R$id.view_page_container);
                            if (fragment != null) {
                                fragment.zoom(true);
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
                                    .findFragmentById(R$id.view_page_container);
                            if (fragment != null) {
                                fragment.zoom(false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    landscapeZoomLayout.setVisibility(View.VISIBLE);
                    // Zoom buttons are active only while this window is playing. Otherwise they
                    // stay visible at 0.3 alpha but ignore taps.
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
        // The speed value also serves as the icon's drawable level, so it must match the
        // level-list entries.
        playSpeedIcon.setImageLevel(speed);
    }

    private void onPtzButtonClick(int winId) {
        // The controller switches to state 0 before the panorama page is hidden. A missing
        // fragment manager skips the hiding but not the state switch.
        switchMediaControllerState(0, winId);
        if (getFragmentManager() == null) {
            return;
        }
        PanoramaViewFragment fragment = (PanoramaViewFragment) getFragmentManager()
                .findFragmentById(R$id.view_page_container);
        if (fragment != null && fragment.isVisible()) {
            // commitAllowingStateLoss lets the hide go through even after state was saved; the
            // hide may be lost if the activity is later restored. Listeners are detached so the
            // hidden page stops calling back.
            getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            fragment.setListeners(null);
        }
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if (channel == null) {
            return;
        }
        PlayEventReporter.reportPtzData(channel, "scReal", "clickPtz", "videoLog", ProviderRouter.getUserProvider().getUsername(),
                String.valueOf(System.currentTimeMillis() - startTimeMillis), getContext());
    }

    private void updateSoundState(int winId, DHChannel channel, DHDevice device) {
        boolean supportSound = MediaPlayFuncSupportUtils.isSupportSound(channel, device);
        // Sound can be toggled only when supported and no talk session is running. The shown state
        // is off (0) whenever sound is unsupported, whatever the player reports.
        boolean soundEnabled = supportSound && !videoView.isTalking();
        int soundState = supportSound && videoView.isSoundOpened(winId) ? 1 : 0;
        verticalToolBar.setSound(soundState);
        horizontalToolBar.setSound(soundState);
        updateSoundEnabled(soundEnabled);
    }

    private void dismissChannelPopup(Configuration configuration) {
        PopupWindow window = channelListPopupWindow;
        if (window != null && window.isShowing()) {
            channelListPopupWindow.dismiss();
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

    /**
     * The popup is created lazily once and reused. Its listener is set at creation, so later calls
     * return the same instance.
     */
    private synchronized ChannelListPopupWindow getChannelListPopupWindow() {
        if (channelListPopupWindow == null) {
            (channelListPopupWindow = new ChannelListPopupWindow(getActivity(), -1, -1)).setChannelSelectedListener(this);
        }
        return channelListPopupWindow;
    }

    private void updateRecordState(int winId, boolean enabled, boolean selected, int recordState) {
        // Updates from windows other than the selected one are ignored, so background windows
        // cannot change the shared record controls.
        if (winId == videoView.getSelectedWinID()) {
            recordItem.setEnabled(enabled);
            recordItem.setSelected(selected);
            horizontalToolBar.setRecord(recordState);
        }
    }

    private void checkCloudSupport() {
        // Without cloud storage enabled or the user's cloud right, both record-source tabs and the
        // cloud icon are hidden, leaving only device records.
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable() || !ProviderRouter.getUserProvider().hasCloudStorageRight()) {
            cloudTabLayout.setVisibility(View.GONE);
            deviceTabLayout.setVisibility(View.GONE);
            cloudRecordIcon.setVisibility(View.GONE);
        }
    }

    private void updateShareAndShortcut(DHDevice device) {
        // With no device, the menu entries are left as they were, and only the entry points are
        // hidden.
        if (device == null) {
            getCommonTitle().setTitleIconVisible(false, 3);
            ViewUtils2.setViewVisible(false, previewShareButton);
            return;
        }
        View shareView = landscapeTopRightLayout.findViewById(R$id.tv_landscape_preview_device_share);
        shareView.setVisibility(!device.isOffline() && !device.isShare() ? View.VISIBLE : View.GONE);
        View shortcutView = landscapeTopRightLayout.findViewById(R$id.tv_landscape_preview_shortcut);
        shortcutView.setVisibility(FunctionConfigProvider.getInstance().isShortcutEnable() ? View.VISIBLE : View.GONE);
        // The more icon and share button are shown only if at least one entry in the landscape
        // menu is visible. Share is offered only for online devices the user owns.
        boolean showMore = shareView.getVisibility() == View.VISIBLE || shortcutView.getVisibility() == View.VISIBLE;
        getCommonTitle().setTitleIconVisible(showMore, 3);
        ViewUtils2.setViewVisible(showMore, previewShareButton);
    }

    private void initLivePlaybackHelper() {
        (livePlaybackHelper = new LivePlaybackMixHelper(this, this, videoView))
                .bindViews(portraitControlLayout, speedLayout, speedItem, playerTimeText, recordControlLayout, muteItem, calendarText, muteIcon, errorText, statusText, fourScreenButton, arButton, cloudIcon);
    }

    /**
     * The portrait common title and the landscape title are always set together so both
     * orientations show the same text.
     */
    private void updateTitleText(String title) {
        getCommonTitle().setTitleTextCenter(title);
        landscapeTitleText.setText(title);
    }

    /**
     * Clears title icons 2, 3 and 5 and the title text on both portrait and landscape titles.
     */
    private void resetTitleBar() {
        getCommonTitle().setTitleIconVisible(false, 2);
        getCommonTitle().setTitleIconVisible(false, 3);
        ViewUtils2.setViewVisible(false, previewShareButton);
        getCommonTitle().setTitleIconVisible(false, 5);
        updateTitleText("");
    }

    private void showRecordList(Calendar calendar, long time, int winId, RecordInfo.RecordType type, boolean autoPlay) {
        calendarButton.setEnabled(true);
        // The calendar and type are saved to the window before the checks below. A later
        // openRecordPlayback restores them even if nothing loads now.
        videoView.putWindowData(winId, "RECORD_CALENDAR", calendar);
        videoView.putWindowData(winId, RecordInfo.RecordType.class.getSimpleName(), type);
        DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        if (recordListController != null && isRecordMode() && channel != null) {
            // The fragment can be detached while the checks run; getResources below would then
            // fail, so this returns before touching views.
            if (!isAdded()) {
                return;
            }
            if (!isLandscape) {
                showGuide(R$id.tv_go_to_continue_alarm_record);
            }
            RecordInfo.RecordType cloudType = RecordInfo.RecordType.PublicCloud;
            cloudRecordIcon.setSelected(type == cloudType);
            // Each tab's second child is its underline. The active tab is highlighted and
            // disabled, and the other stays tappable to switch type.
            cloudTabLayout.getChildAt(1)
                    .setBackgroundColor(getResources()
                    .getColor(type == cloudType ? R$color.c10
                    : R$color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setViewEnabled(cloudTabLayout, type != cloudType);
            deviceTabLayout.getChildAt(1)
                    .setBackgroundColor(getResources()
                    .getColor(type != cloudType ? R$color.c10
                    : R$color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setViewEnabled(deviceTabLayout, type == cloudType);
            recordListController.setCalendar(calendar);
            // The date string comes from the controller after setCalendar, so the header and the
            // loaded list always use the same day.
            String date = recordListController.getDateString();
            dateText.setText(date);
            recordListController.loadRecords(date, channel, time, type, autoPlay);
        }
    }

    private void queryOverturnStatus(DHChannel channel, DHDevice device) {
        if (MediaPlayFuncSupportUtils.isSupportOverturn(channel, device)) {
            authorityManager.getOverturnStatus(channel.getUuid(), new MessageHandler() {
                @Override
                public void handleBusinessMessage(Message message) {
                    // The query answers asynchronously; results arriving after the view is gone
                    // are dropped instead of updating the cache.
                    if (!MediaLivePreviewFragment.this.isViewActive()) {
                        return;
                    }
                    // Only message 1 carries a Boolean in obj; other results leave the cached
                    // overturn status unchanged.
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
}
