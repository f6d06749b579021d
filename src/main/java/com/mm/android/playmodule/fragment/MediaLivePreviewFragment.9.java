package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.BundleEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.CalendarEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R$drawable;
import com.mm.android.playmodule.R$id;
import com.mm.android.playmodule.R$layout;
import com.mm.android.playmodule.R$string;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.holder.ViewHolder;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.utils.CapabilityChecker;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import app.base.common.context.AppContextHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live preview screen. Window-scoped state (channel, device, record type) is read back from
 * videoView by key ("channelInfo", "deviceInfo"), so these fields can differ from what the
 * selected window holds.
 */
@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements 
        ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, 
        TalkManager.TalkCallback,
        ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener,
        TimelineView,VideoRecordView,MvpView,
        BottomShareDialog.ShareItemClickListener {
    private PlayBackManager playbackController;
    private Runnable hideControlsTask;
    private ChannelListPopupWindow channelSelectPopup;
    private DHChannel currentChannel;
    private DHDevice currentDevice;
    private ImageView arButton;
    private ImageView pipButton;
    private TextView infoText;
    private TextView hintText;
    P2pWindowAdapter previewPresenter;
    PiPControler pipController;
    private RelativeLayout mediaControlLayout;
    boolean isInitialized;
    private TextView statusText;
    private ThumbImageView thumbImageView;
    private CapabilityChecker capabilityChecker;
    private String currentDeviceId;
    private LinearLayout bottomControlLayout;
    private SirenLightController playbackController2;
    private RecordInfo currentRecordInfo;
    private TextView playerTimeText;
    private RecyclerView alarmPicList;
    private RelativeLayout videoContainerLayout;
    private DateSeekBar dateSeekBar;
    /**
     * Keyed by getCurrentChannelKey(). A missing key means the SD-card recovery dialog has not
     * been shown for that channel yet; any stored value, even false, suppresses it.
     */
    private final HashMap<String, Boolean> channelTipShown = new HashMap<String, Boolean>();
    /**
     * Baseline for the elapsed time sent with PTZ click reports. It is set once, when the fragment
     * is constructed, not per play.
     */
    private long startTimeMillis = System.currentTimeMillis();
    /**
     * Created in onPause when not in PiP, and cancelled in onResume so a quick return does not
     * trigger onRetry.
     */
    private CountDownTimer hideTimer = null;
    /**
     * Set when PiP mode changes and cleared at the end of onResume. If onStop arrives while it is
     * still true, the video is closed.
     */
    private boolean isCapturing = false;
    private boolean isViewCreated = false;

    /**
     * Hides the given views later. It keeps only a weak reference to the fragment, so a pending
     * post does not keep a destroyed fragment alive.
     */
    static final class ViewHideTask implements Runnable {
        final List<View> views = new ArrayList<>();
        private final Reference<MediaLivePreviewFragment> fragmentRef;

        ViewHideTask(MediaLivePreviewFragment fragment,View... views) {
            this.fragmentRef = new WeakReference<>(fragment);
            Collections.addAll(this.views,views);
        }

        @Override
        public void run() {
            // When the fragment is gone or live play has stopped, the views are not hidden. The
            // list is cleared so the posted task releases its view references.
            if (fragmentRef == null) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            MediaPlayBaseFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isLivePlaying()) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            // The list is always non-null, so after hiding the views this returns here and never
            // clears the list.
            if (views != null) {
                for (View view:views) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                return;
            }
            if (views != null) {
                views.clear();
            }
        }
    }

    /**
     * Closing the panorama or PTZ panel is reported first, then the PTZ button click is replayed
     * on the selected window and its PTZ state is set off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEvent(ViewHolder event) {
        if (event != null && event.getView() != null &&
                (event.getView().getId() == R$id.iv_pano_view_close ||
                        event.getView().getId() == R$id.iv_ptz_close)) {
            // With no channel on the selected window, nothing is reported and the PTZ state stays
            // unchanged.
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportPtzData(dhChannel, "scReal",
                    "clickPtz", "videoLog", ProviderRouter.getUserProvider().getUserId(), String.valueOf(System.currentTimeMillis() - startTimeMillis), this.getContext());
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
                    // A channel absent from the cache also counts as not open, so the window keeps
                    // its old channel.
                    boolean notOpen = latestChannel == null
                            || DHChannel.StorageStatus.notExist.name().equals(latestChannel.getStorageStrategyStatus())
                            || DHChannel.StorageStatus.expired.name().equals(latestChannel.getStorageStrategyStatus());
                    if (preNotOpen && !notOpen) {
                        videoView.putWindowData(curwin, "channelInfo", latestChannel);
                        // Re-queries the records for the window's current date and record type,
                        // starting at offset 0.
                        applyRecordSelection(getCalendarAt(curwin), 0L, curwin, (RecordInfo.RecordType) videoView.getWindowData(curwin, RecordInfo.RecordType.class.getSimpleName()), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Full screen follows orientation only: landscape means full screen.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LogUtils.debug("onConfigurationChanged", "newConfig.orientation: " + newConfig.orientation + " mIsFullScreen: " + fullScreen);
        updateBottomBarVisibility();
        arButton.setSelected(false);
        applyOrientationLayout(newConfig);
        resetLandscapeLayout();
        dismissDialogs();

        if (thumbImageView != null) {
            thumbImageView.reset();
        }

        // a02 is reported when leaving landscape and a01 when entering it. Either branch returns
        // early with no channel, which also skips super.onConfigurationChanged and the pending PiP
        // entry below.
        if (!fullScreen) {
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportHorizontalScreenData(dhChannel, "scReal",
                    "clickHS", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a02", this.getContext());
        } else {
            DHChannel dhChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
            if (dhChannel == null) {
                return;
            }
            PlayEventReporter.reportHorizontalScreenData(dhChannel, "scReal",
                    "clickHS", "videoLog", ProviderRouter.getUserProvider().getUserId(), "a01", this.getContext());
        }
        super.onConfigurationChanged(newConfig);
        // One-shot flag. PiP entry is deferred 100 ms after the configuration change so the new
        // layout is applied first.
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
        // Builds the channel popup up front. It is skipped when the fragment is not attached to an
        // activity.
        getChannelSelectPopup();
    }

    @Override
    public void onDestroy() {
        // Releases helpers before super.onDestroy. The hide task is removed from both views it may
        // have been posted to, so it cannot run after teardown.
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
            getRudder().destroy();
        }
        // TalkManager is a process-wide singleton; only this fragment's attachment is dropped.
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
            hintText.removeCallbacks(hideControlsTask);
        }
        if (infoText != null) {
            infoText.removeCallbacks(hideControlsTask);
        }
        hideControlsTask = null;
        channelSelectPopup = null;
        if (alarmPicList != null) {
            alarmPicList.setAdapter(null);
            alarmPicList = null;
        }

        super.onDestroy();
    }

    /**
     * Handles PayloadEvent, ActionEvent, LocalStorageEvent and BundleEvent. Messages that are
     * empty or null are ignored.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMessageEvent(StringEvent event) {
        if (event == null || TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (event instanceof PayloadEvent) {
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
                    // Status is compared case-insensitively. Values other than online or offline
                    // are ignored.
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
                Bundle bundle = ((ActionEvent) event).getExtras();
                if (bundle == null || videoView == null) {
                    return;
                }
                int currentWindow = videoView.getSelectedWinID();
                String deviceId = bundle.getString("device_id");
                DHDevice device = (DHDevice) videoView.getWindowData(currentWindow, "deviceInfo");
                DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                // TLS changes apply only when the event's device is the one in the selected window
                // and the cache has it. The flag is copied to both the window data and the active
                // player source.
                if (TextUtils.isEmpty(deviceId) || dhDevice == null || device == null
                        || !deviceId.equalsIgnoreCase(
                        device.getDeviceId())) {
                    return;
                }
                device.setTlsEnable(dhDevice.isTlsEnable());
                videoView.putWindowData(currentWindow, "deviceInfo", device);
                PlayerSource playerSource = videoView.getPlayerSource2(currentWindow);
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
                LogUtils.verbose("onMessageEvent - pipPlayPlay - isInPipMode: " + getPipController().isInPipMode());
                if (getPipController().isInPipMode()) {
                    getPipController().showPauseAction(R$drawable.ic_pause_24dp,"");
                }else{
                    LogUtils.verbose("onMessageEvent - pipPlayPlay - isLandscapeMode: " + isLandscape());
                    if (isLandscape()) {
                        updatePipButtonVisibility(true);
                        if (videoView != null) {
                            previewPresenter.hidePipButton(videoView.getSelectedWinID());
                        }
                    }
                }
            } else if (TextUtils.equals("evPipPause", event.getMessage())) {
                LogUtils.verbose("onMessageEvent - pipPlayPause");
                if (getPipController().isInPipMode()) {
                    getPipController().showPlayAction(R$drawable.ic_play_24dp,"");
                } else {
                    if (isLandscape()) {
                        pipButton.setVisibility(View.GONE);
                    }
                }
            } else if (TextUtils.equals(event.getMessage(), "share_device_cancel")) {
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
                showToast(R$string.mobile_common_bec_device_has_deleted);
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
                // The SD-card error dialog is shown at most once per channel; false is stored to
                // record that it was shown.
                if (LocalStorageEvent.recoverAbnormalAction.equalsIgnoreCase(what) && channelTipShown.get(getCurrentChannelKey()) == null) {
                    PlayModuleUtils.showSdCardErrorDialog(getActivity(), currentDevice, currentChannel);
                    channelTipShown.put(getCurrentChannelKey(), false);
                }
            }
        } else if (event instanceof BundleEvent) {
            // Refreshes power state for every cell on the current page showing the reported
            // device. The loop assumes every cell holds deviceInfo, so an empty cell would throw.
            Bundle extras = ((BundleEvent) event).extras;
            String deviceId = extras.getString("msgDeviceId");
            int count = videoView.getCurPageCellCount();
            for (int i = 0; i < count; i++) {
                DHDevice device = (DHDevice) videoView.getWindowData(i, "deviceInfo");
                if (device.getDeviceId().equalsIgnoreCase(deviceId)) {
                    DHDevice dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
                    videoView.putWindowData(i, "deviceInfo", dhDevice);
                    boolean deepLowPowerSaving = DeviceChecks.isSuperPowerSaving(dhDevice.getPowerStatus());

                    // Deep power saving blocks playback and stops the window. The manager gets
                    // false for both entering and exiting.
                    if (deepLowPowerSaving) {

                        videoView.putWindowBoolean(i, "lc.player.property.CAN_PLAY", false);
                        videoView.putWindowBoolean(i, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
                        videoView.stopPlaybackWithCallback(i);
                        ((P2pWindowAdapter)getPlayerController()).onSuperPowerSavingEntered(i);

                        if (playbackController != null) {
                            playbackController.onPowerSavingEntered(false);
                        }
                    } else {
                        if (playbackController != null) {
                            playbackController.onPowerSavingExited(false);
                        }
                        PlayState state = videoView.getPlayState(i);
                        // The early return stops the whole loop, so later cells showing the same
                        // device are not updated.
                        if (state == PlayState.LOADING || state == PlayState.PLAYING) {
                            return;
                        }
                        videoView.putWindowBoolean(i, "lc.player.property.CAN_PLAY", true);
                        videoView.putWindowBoolean(i, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", false);
                        ((P2pWindowAdapter)getPlayerController()).onSuperPowerSavingExited(i);
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int page) {
        // The panorama page is stored per window. PTZ is on only when the page equals the PTZ icon
        // layout id.
        videoView.putIntProperty(videoView.getSelectedWinID(), "PANORAMA_VIEW_STATE", page);
        updatePtzState(videoView.getSelectedWinID(),page == R$layout.play_module_ptz_icon_layout);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPause() {
        videoView.renderAllVideo(false);
        LogUtils.verbose("onPause - isInPipMode: " + isInPipMode());
        // Outside PiP, a one-shot 5 s timer retries playback unless onResume cancels it first.
        // onTick is unused because the interval equals the total.
        if (!isInPipMode()) {
            LogUtils.verbose("onPause - not isInPipMode to getPlayController()).pauseWhenOnPause()");
            hideTimer = new CountDownTimer(5000L,5000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    LogUtils.info("LorreNo.MediaLivePreviewFragment","onFinish");
                    ((PlaybackView) getMediaModel()).onRetry();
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
        LogUtils.verbose("onPictureInPictureModeChanged - isInPictureInPictureMode: " + isInPictureInPictureMode + " getIsInPipMode(): " + isInPipMode());
        videoView.setPipMode(isInPictureInPictureMode);
        getPipController().onPipModeChanged(isInPictureInPictureMode, new PiPControler.ActionCallback() {
            @Override
            public void onPlayClicked() {
                getMediaPlayPresenter().play();
                getPipController().showPauseAction(R$drawable.ic_pause_24dp,"");
            }

            @Override
            public void onPauseClicked() {
                getMediaPlayPresenter().pause();
                getPipController().showPlayAction(R$drawable.ic_play_24dp,"");
            }
        });
        // Marks that PiP changed since the last resume, so a following onStop closes the video.
        isCapturing = true;
    }

    @Override
    public void onPlayFinished(final int windowId) {
        super.onPlayFinished(windowId);
        // When a record finishes, the same record replays from its start time on the same window.
        // With no current record, only the toolbar is reset.
        applyRecordToolBarState(true,false);
        RecordInfo recordInfo = currentRecordInfo;
        if (recordInfo == null) {
            return;
        }
        playRecord(recordInfo, recordInfo.getStartTime(), windowId);
    }

    @Override
    public void onPlayerTime(int windowId, long time) {
        super.onPlayerTime(windowId, time);
        PlayerSource playerSource = videoView.getPlayerSource2(windowId);
        boolean isYunSource = playerSource != null && playerSource instanceof CloudRecordCamera;
        boolean isDeviceSource = playerSource != null && playerSource instanceof DevRecordCamera;
        // Seek-bar time and record start are converted to seconds; the record start is stored in
        // ms. For example, seek bar 1000 and record start 400000 ms give an offset of 600 s. A
        // seek-bar time of 0 is passed through unchanged.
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
                // Device records without a file name take an absolute start in ms, not an offset.
                devRecordCamera.setStartTime(dateSeekBar.getCurTime() * 1000);
            }
        }
        // The seek bar follows the player only for the selected window, while the user is not
        // dragging it, for non-live sources in PLAYING state when time sync is enabled.
        if (playbackController != null && dateSeekBar != null && !dateSeekBar.isPressed() && windowId == videoView.getSelectedWinID()) {
            if (playerSource != null && !(playerSource instanceof LCChannel)) {
                PlayState playState = videoView.getPlayState(windowId);
                if (playState == PlayState.PLAYING && playbackController.isPlaybackTimeSyncEnabled(isYunSource)) {
                    // Progress is seconds since the bar's start date. For example, time 1000 s
                    // with a start of 400000 ms gives 600.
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
        if (playbackController == null) {
            // Lazily obtains the singleton manager, because this event can arrive before the
            // manager is set.
            playbackController = PlayBackManager.getInstance();
        }
        int window = videoView.getSelectedWinID();
        DHChannel channelInfo = (DHChannel) videoView.getWindowData(window, "channelInfo");
        String date = playbackController.formatDate(event.calendar);
        // With no channel on the window, an empty uuid is passed.
        playbackController.removeCloudRecordCache(channelInfo == null?"":channelInfo.getUuid(), date);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onResume() {
        // Cancels the retry timer armed in onPause.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        LogUtils.info("LorreNo.MediaLivePreviewFragment","onResume");
        videoView.renderAllVideo(true);
        // When not playing, a device with the Dormant ability is woken first, then play mode is
        // reset.
        if (videoView != null && videoView.getPlayState(videoView.getSelectedWinID()) != PlayState.PLAYING) {
            if (currentDevice != null && currentDevice.hasAbility("Dormant")) {
                ProviderRouter.getDeviceGroupApi().wakeUpDevice(currentDevice.getDeviceId(), null);
            }
            ((PlaybackView)getMediaModel()).onPlayModeReset();
        }

        LogUtils.debug("MediaLivePreviewFragment", "onResume - mIsFullScreen: " + fullScreen + " isInPipMode: " + getPipController().isInPipMode());
        // The title bar shows only in portrait outside PiP. PiP state is pushed to the view and
        // presenter on every resume.
        getTitleBar().setVisibility((!fullScreen && !getPipController().isInPipMode()) ? View.VISIBLE : View.GONE);
        videoView.setPipMode(getPipController().isInPipMode());
        previewPresenter.setPopMode(getPipController().isInPipMode());
        previewPresenter.showCoverIfHidden();
        super.onResume();
        // Cleared after super.onResume, so only a PiP change since this resume makes onStop close
        // the video.
        isCapturing = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isCapturing) {
            closeVideoAndCheck();
        }
    }
}
