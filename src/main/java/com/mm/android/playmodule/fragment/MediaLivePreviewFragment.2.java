package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.ui.FunctionGridLayout;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ImouProtectUpdateAlertDialog;
import com.mm.android.playmodule.ui.Rudder;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.ToolBarControl;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ToolBarControl, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {

    private RelativeLayout controlBarLayout;
    private RelativeLayout arLayout;
    private RelativeLayout landscapeLeftToolbar;
    private ImageView fourScreenButton;
    private Runnable hidePageIndicatorTask;
    private ImageView cloudIcon;
    private ImageView deviceRecordIcon;
    private List<String> channelUuids;
    private ImageView btnVoice;
    private DHChannel currentChannel;
    private ImageView btnFullScreen;
    private ImageView arButton;
    private ImageView playButtonView;
    private ImageView pipButton;
    private MessageHandler deviceHandler;
    private ImageView previewShareButton;
    private TextView landscapeLabelOne;
    private TextView landscapeLabelTwo;
    private TextView infoText;
    private TextView hintText;
    private TextView landscapeTitleText;
    private LinearLayout landscapeZoomLayout;
    private LinearLayout bottomLayout;
    private LinearLayout controlLayout;
    private VerticalToolBar verticalToolBar;
    private HorizontalToolBar horizontalToolBar;
    private RelativeLayout mediaControlLayout;
    private FunctionGridLayout landscapeFunctionGrid;
    private RelativeLayout overlayLayout;
    private FunctionGridLayout bottomButtonLayout;
    private ImageView cloudStoreIcon;
    private ImageViewWithTextLabelLayout btnSnapshotLabel;
    private ImageView cloudCloseIcon;
    private ImageViewWithTextLabelLayout talkButton;
    private TextView cloudStatusTagText;
    private ImageViewWithTextLabelLayout btnTalk;
    private TextView statusText;
    private ThumbImageView thumbImageView;
    private RelativeLayout deviceTabLayout;
    private RelativeLayout cloudTabLayout;
    private RelativeLayout definitionCheckLayout;
    private ImageViewWithTextLabelLayout ptzButton;
    private String cachedString;
    private FrameLayout panoramaContainer;
    private LinearLayout bottomControlLayout;
    private TextView calendarText;
    private ScrollView continueRecordScrollView;
    private TextView dateText;
    private Rudder rudder;
    private TextView playerTimeText;
    private Direction currentDirection;
    private LinearLayout ptzPanel;
    private RecyclerView alarmPicList;
    private ImageView calendarButton;
    private ImageView favoriteButton;
    private ImageViewWithTextLabelLayout btnMute;
    private RelativeLayout speedLayout;
    private RelativeLayout controlLayout2;
    private TextView alarmTimeText;
    private TextView alarmStatusText;
    private ImageViewWithTextLabelLayout alarmItem;
    private Calendar calendar = Calendar.getInstance();
    private final HashMap<String, UpgradeInfo> upgradeInfos = new HashMap<>();
    private boolean firmwareDialogAwaiting = false;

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
        controlLayout2 = view.findViewById(R.id.rl_white_light);
        alarmTimeText = view.findViewById(R.id.tv_siren_count_down);
        alarmStatusText = view.findViewById(R.id.tv_white_light_count_down);
        alarmItem = view.findViewById(R.id.iv_white_light);
        definitionCheckLayout = view.findViewById(R.id.rl_definition_check);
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
        setItemsEnabled(false, false, false);
        ptzButton.setEnabled(false);
        thumbImageView.hide();
        
        thumbImageView.setThumbImageOnClickListener(this);
        // A single channel starts in single-window layout; any other count, including zero, starts
        // in four-window split mode, and the toolbar and the landscape button are kept in step.
        verticalToolBar.setFourSplite(channelUuids.size() != 1);
        fourScreenButton.setSelected(channelUuids.size() != 1);
        
        // At most 128 channels; in split mode four windows make one page
        int channelCount = channelUuids.size();
        // Channel lists longer than 128 still report only 128 channels' worth of pages.
        int maxChannels = channelCount <= 128 ? channelCount : 128;
        // Maximized mode shows one window per page, so each channel is its own page; split mode
        // packs four per page and rounds up, e.g. 9 channels give (9 - 1) / 4 + 1 = 3 pages, 8
        // give 2 and 1 gives 1.
        int pageCount = videoView.isMaximized() ? maxChannels : (maxChannels - 1) / 4 + 1;
        String pageText = "1/" + pageCount;
        infoText.setText(pageText);
        hintText.setText(pageText);
        // The task holds the fragment weakly, so a pending hide does not keep the fragment alive
        // after it is gone.
        hidePageIndicatorTask = new ViewHideTask(this, infoText, hintText);
        // This needs hidePageIndicatorTask assigned first, since it removes and reposts that task.
        showControlsTemporarily();

        LinearLayoutManager layoutManager = new LinearLayoutManager(alarmPicList.getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        alarmPicList.setLayoutManager(layoutManager);
        ViewGroup.LayoutParams recyclerLayoutParams = ((ViewGroup) alarmPicList.getParent()).getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) alarmPicList.getLayoutParams();
        // Falls back to a 10dp top margin when the list has no RelativeLayout params yet.
        int marginTop = relativeLayoutParams == null ? ViewUtils2.dip2px(alarmPicList.getContext(), 10.0F) : relativeLayoutParams.topMargin;
        // Height of a 16:9 thumbnail that takes 2/7 of the screen width
        recyclerLayoutParams.height = alarmPicList.getResources().getDisplayMetrics().widthPixels * 2 / 7 * 9 / 16 + marginTop + 2;
        ((ViewGroup) alarmPicList.getParent()).setLayoutParams(recyclerLayoutParams);
        goToAlarmRecordView.setVisibility(View.VISIBLE);
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onRudderDown() {
                // Pressing the stick stops any running PTZ move before scheduling, and releasing
                // it cancels that schedule before pausing.
                stopPtz();
                PlayModuleUtils.scheduleRetryMessage(getHandler(), true);
            }

            @Override
            public void onRudderUp() {
                PlayModuleUtils.scheduleRetryMessage(getHandler(), false);
                pausePlayback();
            }

            @Override
            public void onDirectionTap(Direction direction) {
                sendPtzMove(direction, PtzReqParams.Duration.Short, false);
            }

            @Override
            public void onDirectionChanged(Direction direction) {
                // A null direction means the stick was released: the last held direction is resent
                // with the stop flag and cleared, so the next press starts a fresh long move.
                if (direction == null && currentDirection != null) {
                    sendPtzMove(currentDirection, PtzReqParams.Duration.Short, true);
                    currentDirection = null;
                } else if (direction != currentDirection) {
                    currentDirection = direction;
                    sendPtzMove(currentDirection, PtzReqParams.Duration.Long, false);
                }
            }
        });

        hideRecordTabs();
    }

    private void syncCalendar() {
        ((PlaybackView) getMediaModel()).onDateChanged(calendar);
    }

    private void showControlsTemporarily() {
        // With sound on the indicator is left as it is and no hide is scheduled.
        if (videoView.isSoundOn()) {
            return;
        }
        TextView indicator = fullScreen ? hintText : infoText;
        // Any earlier pending hide is removed first, so each call restarts the full 5 second
        // window instead of stacking hides.
        indicator.removeCallbacks(hidePageIndicatorTask);
        indicator.setVisibility(View.VISIBLE);
        indicator.postDelayed(hidePageIndicatorTask, 5000L);
    }

    /** Hides the given views once the delay has passed, if the fragment is still active. */
    static final class ViewHideTask implements Runnable {
        private final Reference<MediaLivePreviewFragment> fragmentRef;
        final List<View> views = new ArrayList<>();

        ViewHideTask(MediaLivePreviewFragment fragment, View... targetViews) {
            this.fragmentRef = new WeakReference<>(fragment);
            Collections.addAll(this.views, targetViews);
        }

        @Override
        public void run() {
            // A cleared view list makes any later run a no-op, since the loop has nothing left to
            // hide.
            if (fragmentRef == null) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            MediaPlayBaseFragment fragment = fragmentRef.get();
            // Views are hidden only while the fragment still exists and live playback is on;
            // otherwise the task gives up its views for good.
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

        // The latest upgrade info is stored per channel key even when the dialog is not shown now.
        upgradeInfos.put(getCurrentChannelKey(), upgradeInfo);
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("ImouProtectUpdateAlertDialog");
        // While the protection update dialog is on screen, the firmware dialog is deferred and
        // firmwareDialogAwaiting marks that one is due.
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
                        if (byClick && getActivity() != null) {
                            // Both buttons record the offered version under the channel key only
                            // for a user click, so a dismissal by other means does not suppress
                            // later prompts for this version.
                            DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + getCurrentChannelKey(),
                                    upgradeInfo.getUpgradeVersion());
                        }
                    }
                })
                .setRightButton(R.string.mobile_common_upgrade, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dlg, int which, boolean byClick) {
                        if (byClick && getActivity() != null) {
                            DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + getCurrentChannelKey(),
                                    upgradeInfo.getUpgradeVersion());
                        }
                        openDeviceUpgrade();
                    }
                }).build().show(getActivity().getSupportFragmentManager(), "DeviceUpdateAlertDialog");
        // Cleared only on the path where the dialog is actually shown.
        firmwareDialogAwaiting = false;
    }

    private void showLandscapeControls() {
        showControlsTemporarily();
        if (fullScreen) {
            controlBarLayout.setVisibility(View.VISIBLE);
            arLayout.setVisibility(View.VISIBLE);
            horizontalToolBar.setVisibility(View.VISIBLE);
            landscapeLeftToolbar.setVisibility(View.VISIBLE);
            int windowId = videoView.getSelectedWinID();
            PlayerSource playerSource = videoView.getPlayerSource2(windowId);
            // Cloud records always get the playback controls; device records get them only when
            // the source supports speed change.
            boolean showCloudRecord = playerSource != null && 
                ((playerSource instanceof CloudRecordCamera) || 
                 ((playerSource instanceof DevRecordCamera) && playerSource.isSupportSpeedChange()));
            updateControllerVisibility(showCloudRecord, true);
            boolean isSupportPtz = videoView.hasWindowData(windowId, "PTZ_BTN_STATE");
            int mediaControllerState = videoView.getIntProperty(windowId, "MEDIA_CONTROLLER_STATE");
            if (fullScreen) {
                // The rudder is hidden when the media controller state is 1 or the window has no
                // PTZ button state.
                getRudder().setVisibility((mediaControllerState == 1 || !isSupportPtz) ? View.GONE : View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
        }
        // Runs in both portrait and fullscreen; only the toolbar changes above are limited to
        // fullscreen.
        onRecordStateChanged(true, true);
    }

    private void showSpeedPopup() {
        // Without an activity or window manager the popup is not shown at all, since its height
        // comes from the display metrics.
        if (getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }
        ChannelListPopupWindow popup = getChannelSelectPopup2();
        popup.showAtLocation(getRootView(), Gravity.TOP | Gravity.END, 0, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup is 800 pixels wide and as tall as the display, anchored to the end edge.
        popup.updateLayout(800, dm.heightPixels, Gravity.END);
    }

    private boolean isSpeedChangeSupported() {
        return MediaPlayFuncSupportUtils.isSupportSpeedChange((DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo"), (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo"));
    }

    private boolean canUpgradeDevice() {
        // Multi-channel devices are upgraded per channel, so the channel's flag decides;
        // single-channel devices use the device's flag. A missing device or channel means no
        // upgrade.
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
                    // An older request's handler is released and emptied first, so only the latest
                    // shortcut request can act on a reply.
                    if (deviceHandler != null) {
                        deviceHandler.release();
                        deviceHandler.removeCallbacksAndMessages(null);
                        deviceHandler = null;
                    }
                    showProgressDialog();
                    DHDevice finalDevice = device;
                    DHChannel finalChannel = channel;
                    deviceHandler = new MessageHandler() {
                        @Override
                        public void onMessage(Message msg) {
                            // A reply that arrives after live playback has stopped is dropped,
                            // leaving the progress dialog as is.
                            if (!isLivePlaying()) {
                                return;
                            }
                            dismissProgressDialog();
                            // A what of 1 carries the image URL in obj; any other reply builds the
                            // shortcut with an empty image URL.
                            String deviceUri = msg.what == 1 ? (String) msg.obj : "";
                            String deviceName = finalDevice.getName();
                            String channelName = TextUtils.isEmpty(finalChannel.getChannelName()) ? "" : finalChannel.getChannelName();
                            // Multi-channel devices name the shortcut after the channel, others
                            // after the device; a channel with no name gives an empty name.
                            String name = DeviceChecks.isMultiChannelDevice(finalDevice) ? channelName : deviceName;
                            if (!TextUtils.isEmpty(deviceUri)) {
                                // The image URL is itself a URL, so it is encoded to sit inside
                                // the query string of the shortcut action.
                                deviceUri = URLEncoder.encode(deviceUri);
                            } else {
                                deviceUri = "";
                            }

                            String myUri = "imou://device/createDeviceShortcut" + "?deviceId=" + finalDevice.getDeviceId() + "&deviceImageUrl=" + deviceUri + "&shortcutName=" + name + "&defaultDeviceImageRes=" + R.drawable.projection_homeiicon + "&channelId=" + finalChannel.getChannelId();
                            ActionHelper.doAction(ActivityStack.getTopActivity(), myUri);
                        }
                    };
                    ProviderRouter.getResourceProvider().requestDeviceImageUrl(device.getDeviceModelName(), "0", deviceHandler);
                }
            }
        }
    }

    private void refreshThumbnail(String thumbImageUrl, int id) {
        if (thumbImageView != null) {
            // When maximized the thumbnail uses position 5; otherwise it uses the window's own
            // position.
            thumbImageView.show(thumbImageUrl, (ViewGroup) videoView.getParent(), videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(id));
        }
        // The timeout message is scheduled even when there is no thumbnail view.
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    private void rebuildBottomButtons() {
        // The three buttons are taken out of the landscape grid first, because a view can have
        // only one parent and adding it to the bottom layout would otherwise fail.
        if (landscapeFunctionGrid.indexOfChild(btnTalk) >= 0) {
            landscapeFunctionGrid.removeView(btnTalk);
        }

        if (landscapeFunctionGrid.indexOfChild(talkButton) >= 0) {
            landscapeFunctionGrid.removeView(talkButton);
        }

        if (landscapeFunctionGrid.indexOfChild(btnSnapshotLabel) >= 0) {
            landscapeFunctionGrid.removeView(btnSnapshotLabel);
        }

        // Each button is removed and re-added, so the bottom row always ends in the order
        // snapshot, talk, record with labels hidden, and repeated calls add no duplicates.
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
}
