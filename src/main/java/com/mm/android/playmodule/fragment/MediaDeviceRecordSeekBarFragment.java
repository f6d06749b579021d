/*
 * Plays the local recordings of one device channel in a single maximized video window, with a date
 * seek bar, day navigation, a calendar picker, playback speed, snapshot and local recording.
 * initData reads the device, channel, optional starting record and autoplay mode from the
 * arguments. onActivityCreated either plays that record or adds an empty DevRecordCamera, then
 * asks the shared RecordPlaybackManager for the day's records. When onRecordTimeUpdated picks a
 * record, it stops the window and starts that record. Playback that needs a check goes through
 * resumePlay and checkPasswordAndPlay: state code 259 plays, while 260 and 261 show the lock cover
 * and password dialog, all behind a network check. The many window callbacks mostly enable,
 * disable or select the toolbar controls to match the window's play state and speed.
 */
package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import app.ellalia.EllaLiaManager;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.ui.DateSelectForRecordLayout;
import com.mm.android.playmodule.ui.HorizontalPlaybackWithSeekBarBottomToolBar;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.ui.VideoControlBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.Serializable;
import java.util.Calendar;

public class MediaDeviceRecordSeekBarFragment extends MediaPlayBaseFragment implements PlayerHostContext, VideoRecordView, View.OnClickListener, ItemSelectListener, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, VideoControlBar.OnControlButtonClickListener, HorizontalPlaybackWithSeekBarBottomToolBar.OnControlClickListener {
    /**
     * Taken from the RecordPlaybackManager singleton in setupViews, then released and nulled in
     * onDestroy; queryRecords finishes the screen when it is null.
     */
    private RecordPlaybackManager recordPresenter;
    private VerticalToolBar verticalToolBar;
    /**
     * True by default; initData clears it for record types -1, -2 and -3. While it is false,
     * onWindowSelected seeks the manager instead of starting playback. onPlayClick,
     * onRecordCompleted and a calendar pick set it back to true.
     */
    private boolean autoPlay = true;
    protected DHChannel channel;
    protected DHDevice device;
    /**
     * Record loaded in the window; null means nothing to play, so onWindowSelected stops the
     * window and refreshPlayerState only updates the record button.
     */
    RecordInfo currentRecord;
    /**
     * Set from the same argument as currentRecord, so the first onWindowSelected in non-autoplay
     * mode sees matching ids and does not seek.
     */
    RecordInfo lastRecord;
    /**
     * Result of loadNextRecord when a record finishes; null stops the chain of records.
     */
    private RecordInfo nextRecord;
    private DateSelectForRecordLayout dateLayout;
    /**
     * Stored stream key for the device, read back from the password manager by device id; used as
     * the window password when the device's encrypt mode is 1, and cleared by onGlobalState on a
     * key error.
     */
    private String encryptPassword = "";
    /**
     * One shared params object for the date seek bar; -1 is MATCH_PARENT.
     * adjustLayoutForOrientation mutates it in place before the bar is re-added.
     */
    private final LinearLayout.LayoutParams fullLayoutParams = new LinearLayout.LayoutParams(-1, -1);
    private ImageView lockIcon;
    /**
     * Day being browsed. shiftDay moves it by one day, and the calendar picker replaces it
     * outright.
     */
    private Calendar calendar = Calendar.getInstance();
    private TextView timeText;
    private RecyclerView alarmPicList;
    private DateSeekBar dateSeekBar;
    private LinearLayout searchBar;
    private Long recordTypeArg;
    private HorizontalPlaybackWithSeekBarBottomToolBar landscapeToolBar;
    private VideoControlBar controlBar;
    private RelativeLayout controllerLayout;
    /**
     * Whether the landscape bar is meant to be shown; onPosition flips it with each call.
     */
    boolean controlsVisible;
    private RelativeLayout landscapeView;
    private ThumbImageView thumbView;
    /**
     * Device login password, decoded from the device arguments in initData. It is replaced after a
     * successful login in onPasswordConfirmed or by a password-update event, and it is handed to
     * the window in onWindowSelected.
     */
    private String devicePassword;
    private ImageView speedIcon;

    /**
     * Speed chosen before a camera exists; onWindowSelected applies it once when it is not 1, then
     * resets it to 1.
     */
    private int playSpeed = 1;
    /**
     * Wall-clock milliseconds at which local recording started; reset to 0 once a recording stops.
     */
    private Long recordStartTime = 0L;


    /**
     * Set to 102 before the resume paths and to the chosen state code in checkPasswordAndPlay.
     */
    int pendingErrorCode;

    /**
     * When the network drops, a window with no camera is stopped and its cover reset, so a dead
     * stream does not stay on screen.
     */
    @Override
    protected void onNetworkLost(String networkType) {
        if (videoView != null) {
            boolean isPause = videoView.isCameraExist(videoView.getSelectedWinID());
            if (!isPause) {
                videoView.stopPlayback(videoView.getSelectedWinID());
                refreshView();
            }
        }
    }

    /**
     * On reconnect, a paused window resumes without restart. Any other known state except FINISHED
     * goes back through the password check in resumePlay. A null or FINISHED state is left alone,
     * which is the same rule onResume uses.
     */
    @Override
    protected void onNetworkAvailable(String from, String to) {
        if (videoView == null) return;
        int index = videoView.getSelectedWinID();
        PlayState playState = videoView.getPlayState(index);
        if (playState == PlayState.PAUSE) {
            playAfterAuth(index, false);
        } else if (playState != null && playState != PlayState.FINISHED) {
            resumePlay(index);
        }
    }

    /**
     * Handles a password typed into the encrypt dialog. If the window has no RTSP auth failure,
     * the input is treated as the stream key: it is stored on the window and playback starts at
     * once. Otherwise it is a device login, checked asynchronously, and it is persisted only when
     * the reply reports success.
     */
    @Override
    public void onPasswordConfirmed(int index, String password) {
        // Without a record there is nothing to unlock, so the dialog is just dismissed.
        if (currentRecord == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return;
        }
        final int winId = index;
        // Captured as final so the async handler below can still reach the same player window.
        final LCVideoView playerWindow = videoView;
        final String pcode = currentRecord.getDeviceSnCode();
        if (!playerWindow.getBooleanProperty(index, "lc.player.property.RTSP_AUTH_FAILED")) {
            playerWindow.removeWindowData(index, password);
            videoView.removeWindowData(index, password);
            videoView.putWindowBoolean(index, "lc.player.property.CAN_PLAY", true);
            videoView.play(index);
        } else {
            final DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(pcode);
            String userName = device == null ? "" : device.getDeviceUsername();
            final boolean hasTCM = device != null && device.hasAbility("TCM");
            // Computed before the request, from the server IV, the typed password and the device
            // code; it is stored in both places only when the reply reports success.
            String newOldPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, pcode);
            ProviderRouter.getDeviceGroupApi().deleteChannel(pcode, password, new MessageHandler() {
                @Override
                public void onMessage(Message message) {
                    // The reply can arrive after the view is gone, so every UI step is skipped in
                    // that case.
                    if (MediaDeviceRecordSeekBarFragment.this.isViewActive()) {
                        // what == 1 carries a Boolean result in obj. A false result and error 3036
                        // both go to onVolumeChanged, and any other error code is turned into a
                        // message resource for onSeekChanged.
                        if (message.what == 1) {
                            if (((Boolean) message.obj).booleanValue()) {
                                MediaDeviceRecordSeekBarFragment.this.devicePassword = password;
                                // The auth-failed flag is cleared before play, so resumePlay will
                                // not route this window back to state 261.
                                playerWindow.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", false);
                                playerWindow.clearWindowData(winId, password);
                                videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
                                videoView.play(winId);
                                ProviderRouter.getDeviceManagerApi().updateDevicePassword(pcode, newOldPassword);
                                EllaLiaManager.INSTANCE.getPwdManager().savePwd(pcode, newOldPassword);
                                return;
                            }
                            MediaDeviceRecordSeekBarFragment.this.onVolumeChanged(winId, hasTCM, true);
                        } else if (message.arg1 == 3036) {
                            MediaDeviceRecordSeekBarFragment.this.onVolumeChanged(winId, hasTCM, true);
                        } else {
                            MediaDeviceRecordSeekBarFragment.this.onSeekChanged(winId, ErrorMessages.getErrorResId(message.arg1), hasTCM, true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    /**
     * Binds the layout's views and listeners, sizes the alarm picture strip, and creates the date
     * seek bar once. It then places the bar for the current orientation and binds the record
     * manager to these views and the current date. It can run again on an existing fragment, so
     * the creation steps are guarded.
     */
    @Override
    protected void setupViews(View rootView) {
        landscapeView = (RelativeLayout) rootView.findViewById(R.id.play_back_landscape_view_new);
        lockIcon = landscapeView.findViewById(R.id.iv_landscape_lock);
        speedIcon = landscapeView.findViewById(R.id.iv_landscape_speed_change);
        landscapeToolBar = (HorizontalPlaybackWithSeekBarBottomToolBar) landscapeView.findViewById(R.id.play_back_landscape_bottom_toolbar_layout);
        controllerLayout = (RelativeLayout) rootView.findViewById(R.id.media_playback_controller);
        controlBar = rootView.findViewById(R.id.ll_video_control_btn_list);
        thumbView = (ThumbImageView) rootView.findViewById(R.id.iv_thumb_img);
        dateLayout = (DateSelectForRecordLayout) rootView.findViewById(R.id.ll_date_layout);
        searchBar = (LinearLayout) rootView.findViewById(R.id.ll_record_search_time_bar_layout);
        verticalToolBar = (VerticalToolBar) rootView.findViewById(R.id.vertical_tool_bar);
        alarmPicList = (RecyclerView) rootView.findViewById(R.id.rv_alarm_pic);
        timeText = (TextView) rootView.findViewById(R.id.tv_record_player_time);
        ((TextView) landscapeView.findViewById(R.id.tv_landscape_title)).setText(R.string.play_module_device_record);
        verticalToolBar.setTalkEnabled(false);
        verticalToolBar.setPtzEnabled(false);
        verticalToolBar.setToolBarListener(this);
        speedIcon.setVisibility(View.VISIBLE);
        landscapeView.findViewById(R.id.iv_landscape_speed_change).setVisibility(View.GONE);
        thumbView.hideThumb();
        landscapeToolBar.setListener(this);
        thumbView.setThumbImageOnClickListener(this);
        dateLayout.setToolbarListener(this);
        lockIcon.setOnClickListener(this);
        speedIcon.setOnClickListener(this);
        landscapeView.findViewById(R.id.iv_landscape_preview_back).setOnClickListener(this);
        controlBar.setListener(this);

        controlBar.showPlaybackControls();

        // The application context keeps the layout manager from holding the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(alarmPicList.getContext().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        alarmPicList.setLayoutManager(layoutManager);

        ViewGroup.LayoutParams picListLayoutParams = ((ViewGroup) alarmPicList.getParent()).getLayoutParams();
        // Sizes the strip's parent for 16:9 items that are two fifths of the screen wide. Integer
        // math goes left to right: a 1080 px width gives 1080*2/5 = 432, then 432*9/16 = 243 px.
        picListLayoutParams.height = (alarmPicList.getResources().getDisplayMetrics().widthPixels * 2 / 5 * 9) / 16;
        ((ViewGroup) alarmPicList.getParent()).setLayoutParams(picListLayoutParams);

        // The bar needs an activity to be built and is kept across setups, so its progress and
        // thumb colour survive a second setupViews.
        if (this.dateSeekBar == null && getActivity() != null) {
            this.dateSeekBar = new DateSeekBar(getActivity());
            this.dateSeekBar.setThumbColor(getActivity().getResources().getColor(R.color.c10));
        }

        // In full screen the bar moves from searchBar into the landscape toolbar's seek bar
        // container; otherwise it moves the other way.
        attachSeekBar(fullScreen ? searchBar : landscapeToolBar.getDataSeekBar(),
                !fullScreen ? searchBar : landscapeToolBar.getDataSeekBar());

        // The presenter is built only once, so setupViews running again does not replace it and
        // lose its query state; it is bound to the current views on every setup.
        if (this.recordPresenter == null) {
            this.recordPresenter = RecordPlaybackManager.getInstance();
        }
        // Rebinding every time points the singleton at this fragment's current views, even when it
        // was already created.
        this.recordPresenter.setPlayController(this);
        this.recordPresenter.setSeekBar(this.dateSeekBar);
        this.recordPresenter.setTimeView(this.timeText);
        this.recordPresenter.setRecyclerView(this.alarmPicList);
        this.recordPresenter.setDate(this.calendar);
        this.recordPresenter.updateDayRange();
        // Shows the stored speed on both speed widgets.
        updateSpeedUi(playSpeed);
    }


    /**
     * Moves the date seek bar into the target container after a 50 ms delay, and skips the move if
     * the fragment has been detached by then. Both containers are emptied first, which also
     * detaches the bar from its old parent; adding a view that still has a parent would throw.
     * Every child of both containers is removed, not just the bar.
     */
    private void attachSeekBar(final ViewGroup from, final ViewGroup to) {
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MediaDeviceRecordSeekBarFragment.this.isAdded()) {
                    return;
                }
                if (dateSeekBar != null) {
                    from.removeAllViews();
                    to.removeAllViews();
                    dateSeekBar.setLayoutParams(fullLayoutParams);
                    to.addView(dateSeekBar);
                }
            }
        }, 50);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        initPlayerView();
        videoView.maximize();
        videoView.setFreezeMode(true);
        videoView.addWindowListener(this);
        videoView.setCoverViewAdapter(getPlayerController());
    }


    private void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    /**
     * Ignores rapid taps; -1 makes shiftDay step the calendar back one day.
     */
    private void previousDay() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        shiftDay(-1, false);
    }

    /**
     * Any direction other than -1 makes shiftDay step forward one day, and -2 is also handed on to
     * the record query.
     */
    private void nextDay() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        shiftDay(-2, false);
    }

    private void hideLandscapeBar() {
        controlsVisible = false;
        landscapeView.setVisibility(View.GONE);
    }

    private void toggleLock() {
        // The icon's selected state is computed from the lock state before it flips, so after both
        // lines the icon matches the new lock state.
        lockIcon.setSelected(!isOrientationLocked());
        setOrientationLocked(!isOrientationLocked());
    }

    /**
     * Message 8192 hides the landscape bar and 8193 hides the thumbnail preview; both arrive
     * through the handler given to the PlayModuleUtils scheduling calls.
     */
    @Override
    protected void handleHandlerMessage(Message message) {
        switch (message.what) {
            case 8192: {
                hideLandscapeBar();
                break;
            }
            case 8193:
                if (thumbView.isThumbVisible()) thumbView.hideThumb();
                break;
        }
    }

    /**
     * Flips sound on or off for the selected window.
     */
    private void togglePlayPause() {
        int index = videoView.getSelectedWinID();
        if (videoView.isSoundOpened(index)) {
            videoView.closeSound(index);
        } else {
            videoView.openSound(index);
        }
    }

    /**
     * The speed changes only while the window has a camera; otherwise the tap does nothing. Cloud
     * records may use a different speed sequence.
     */
    private void changeSpeed() {
        int index = videoView.getSelectedWinID();
        if (!videoView.isCameraExist(index)) {
            return;
        }
        int oldSpeed = videoView.getPlaySpeed(index);
        boolean isCloudRecord = videoView.getPlayerSource2(index) instanceof CloudRecordCamera;
        // Takes the current speed and whether the source is a cloud record, and returns the next
        // speed, which pauseWindowWithFlag then applies.
        int speed = PlayModuleUtils.nextSplitMode(oldSpeed, isCloudRecord);
        videoView.pauseWindowWithFlag(index, speed);
    }


    /**
     * A playing window is paused and a paused one is left as it is. Any other state, including
     * null, is stopped. Day changes and onPause use this before loading something else.
     */
    private void togglePlayback() {
        PlayState playState = videoView.getPlayState(getCurrentWinId());
        if (playState != PlayState.PAUSE) {
            if (playState == PlayState.PLAYING) {
                videoView.pause(getCurrentWinId());
            } else {
                videoView.stopPlayback(getCurrentWinId());
            }
        }
    }


    /**
     * Runs the play decision for a state code: 259 plays, 261 shows the encrypted lock and dialog,
     * and 260 shows the lock cover and dialog. It returns early when the window has no source and
     * assumes that any source is an EncryptedSource.
     */
    private void checkPasswordAndPlay(final int winId, final int statecode) {
        if (videoView.getPlayerSource2(winId) == null) return;
        // A source that already holds a password is marked playable before the network check runs.
        if (!TextUtils.isEmpty(((EncryptedSource) videoView.getPlayerSource2(winId)).getPassword())) {
            videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        }
        pendingErrorCode = statecode;

        // The decision runs on Wi-Fi and when cellular play is allowed once or always. The player
        // is destroyed before the cellular prompt and rebuilt after it, and with no network only a
        // toast is shown.
        PlayModuleUtils.checkNetworkForPlay(getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                MediaDeviceRecordSeekBarFragment.this.handleAuthResult(winId, statecode);
                initPlayerView();
                // The shared static flag is cleared once the user allows cellular play.
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void afterCellularDialog() {
                MediaDeviceRecordSeekBarFragment.this.initPlayerView();
            }

            @Override
            public void onNetworkUnavailable() {
                showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                MediaDeviceRecordSeekBarFragment.this.onPlayerDestroy();
            }

            @Override
            public void onDialogDismiss() {
                refreshView();
            }

            @Override
            public void onWifiConnected() {
                MediaDeviceRecordSeekBarFragment.this.handleAuthResult(winId, statecode);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                MediaDeviceRecordSeekBarFragment.this.handleAuthResult(winId, statecode);
                // The cellular reminder toast is skipped for windows flagged PLAY_NEXT_RECORD;
                // onRecordTimeUpdated clears that flag.
                if (videoView != null && !videoView.getBooleanProperty(winId, "PLAY_NEXT_RECORD")) {
                    showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                }
            }
        });
    }

    /**
     * Shows the lock button for encrypted streams, or the lock cover otherwise, then opens the
     * password dialog. The short-password mode comes from the device's TCM ability, checked with
     * an empty id when there is no device. Nothing happens once the view is inactive.
     */
    private void applyEncryptState(int index, int channelId, boolean encrypted) {
        if (!isViewActive()) return;
        if (encrypted) {
            ((PlayWindowAdapter) playerController).showLockButton(index);
        } else {
            ((PlayWindowAdapter) playerController).showLockCover(index);
        }
        String deviceId = device != null ? device.getDeviceId() : "";
        boolean shortPwd = PlayModuleUtils.hasTcmAbility(deviceId);
        showVideoEncryptDialog(this, index, encrypted, shortPwd, channelId);
    }

    /**
     * For example, code 261 shows the encrypted lock on window 0 and code 260 shows the lock cover
     * on window 0, whatever winId is. Any other code, such as 259, plays winId.
     */
    private void handleAuthResult(int winId, int statecode) {
        if (statecode == 261) {
            applyEncryptState(0, 0, true);
        } else if (statecode == 260) {
            applyEncryptState(0, 0, false);
        } else {
            videoView.play(winId);
        }
    }

    /**
     * Network-checked resume of a paused window, with the restart flag passed through. Unlike
     * checkPasswordAndPlay, it also resumes when the network is unavailable, and then shows a
     * toast.
     */
    private void playAfterAuth(final int index, final boolean restart) {
        pendingErrorCode = 102;
        PlayModuleUtils.checkNetworkForPlay(this.getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                videoView.resumeWithPauseFlag(index, restart);
                initPlayerView();
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void afterCellularDialog() {
                MediaDeviceRecordSeekBarFragment.this.initPlayerView();
            }

            @Override
            public void onNetworkUnavailable() {
                videoView.resumeWithPauseFlag(index, restart);
                showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                MediaDeviceRecordSeekBarFragment.this.onPlayerDestroy();
            }

            @Override
            public void onWifiConnected() {
                videoView.resumeWithPauseFlag(index, restart);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                videoView.resumeWithPauseFlag(index, restart);

                if (videoView != null && !videoView.getBooleanProperty(index, "PLAY_NEXT_RECORD")) {
                    showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                }
            }
        });
    }

    /**
     * When isNeedToShow is false the calendar moves one day: -1 goes back and any other value goes
     * forward. For example, nextDay passes -2, which adds one day, and -2 then reaches loadRecords
     * as the direction. The current playback is paused or stopped and the cover is refreshed
     * before the day's DeviceLocal records are requested with a loading indicator.
     */
    @SuppressLint("WrongConstant")
    public void shiftDay(long iDirection, boolean isNeedToShow) {
        if (!isNeedToShow) {
            this.calendar.add(Calendar.DATE,
                    iDirection == -1 ? -1 : 1);
        }

        togglePlayback();

        refreshView();

        queryRecords(calendar, iDirection, RecordInfo.RecordType.DeviceLocal, true);
    }

    private void updateSpeedUi(int speed) {
        verticalToolBar.setPlaySpeed(speed);
        // The speed value is used as the image level, so it picks the drawable level for that
        // speed.
        speedIcon.setImageLevel(speed);
    }

    @Override
    public void onAuthFailedDecode(int winId) {
        // An authentication failure during decoding goes through the 261 path: encrypted lock and
        // password dialog.
        checkPasswordAndPlay(winId, 261);
    }

    @Override
    public void onDecode(int winId) {
        pendingErrorCode = 102;
        resumePlay(winId);
    }

    /**
     * Picks a state code for the window and then runs checkPasswordAndPlay. An RTSP auth failure
     * takes priority (261), then an encrypted source with no password (260); anything else is
     * playable (259). For example, an encrypted source with an empty password and no auth failure
     * gets CAN_PLAY false and code 260. The window must have a source, because the cast result is
     * used directly.
     */
    void resumePlay(int index) {
        EncryptedSource source = (EncryptedSource) videoView.getPlayerSource2(index);
        String password = source.getPassword();
        int stateCode;
        if (videoView.getBooleanProperty(index, "lc.player.property.RTSP_AUTH_FAILED")) {
            videoView.putWindowBoolean(index, "lc.player.property.CAN_PLAY", false);
            stateCode = 261;
        } else if (TextUtils.isEmpty(password) && source.isEncrypt()) {
            videoView.putWindowBoolean(index, "lc.player.property.CAN_PLAY", false);
            stateCode = 260;
        } else {
            videoView.putWindowBoolean(index, "lc.player.property.CAN_PLAY", true);
            stateCode = 259;
        }
        checkPasswordAndPlay(index, stateCode);
    }

    @Override
    public void onGotoTime(int index) {
        // Only reports a failed capture.
        showToast(R.string.play_module_media_play_capture_failed);
    }

    /**
     * Puts the current window's controls into the idle state: any local recording is stopped, play
     * is enabled but not selected, and sound, record and snapshot are disabled.
     */
    @Override
    public void onEnhance(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        verticalToolBar.setRecordPlayEnabled(true);
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setRecordPlay(false);
        landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        landscapeToolBar.setControlEnabled(false, "control_btn_record");
        landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        landscapeToolBar.setControlSelected(false, "control_btn_record");
        controlBar.setControlEnabled(false, "control_btn_pic");
        controlBar.setControlEnabled(false, "control_btn_record");
    }

    @Override
    public void onMedia(int index) {
    }

    @Override
    public void onQuality(int index) {
    }

    /**
     * Makes both sound indicators match the window's actual sound state.
     */
    @Override
    public void onXAxis(int index) {
        if (index != getCurrentWinId()) {
            return;
        }
        verticalToolBar.setSound(videoView.isSoundOpened(index) ? 1 : 0);
        landscapeToolBar.setControlSelected(videoView.isSoundOpened(index), "control_btn_sound");
    }

    /**
     * A paused window stops any local recording and shows play as not running, with record
     * disabled. A playing window shows play as running with record enabled. Other states leave the
     * controls alone.
     */
    @Override
    public void onNetwork(int index) {
        if (PlayState.PAUSE == videoView.getPlayState(index)) {
            if (videoView.isRecording(index)) {
                videoView.stopRecord(index);
            }
            verticalToolBar.setRecordPlay(false);
            controlBar.setControlEnabled(false, "control_btn_record");
            landscapeToolBar.setControlSelected(false, "control_btn_record_play");
            landscapeToolBar.setControlEnabled(false, "control_btn_record");
        } else if (PlayState.PLAYING == videoView.getPlayState(index)) {
            verticalToolBar.setRecordPlay(true);
            landscapeToolBar.setControlSelected(true, "control_btn_record_play");
            controlBar.setControlEnabled(true, "control_btn_record");
            landscapeToolBar.setControlEnabled(true, "control_btn_record");
        }
    }

    /**
     * Disables every playback control for the current window.
     */
    @Override
    public void onVideoAvailable(int winId) {
        if (winId != getCurrentWinId()) {
            return;
        }
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setRecordPlayEnabled(false);
        controlBar.setControlEnabled(false, "control_btn_record");
        controlBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        landscapeToolBar.setControlEnabled(false, "control_btn_record_play");
        landscapeToolBar.setControlEnabled(false, "control_btn_record");
    }

    /**
     * Enables snapshot and play for a window that is playing. Record and landscape sound are only
     * enabled at speed 1; for example, at speed 2 record stays disabled while snapshot stays
     * enabled. Audio is checked with the channel and device that onWindowSelected stored on the
     * window.
     */
    @Override
    public void onVolumeChange(int winId) {
        controlBar.setControlEnabled(true, "control_btn_pic");
        landscapeToolBar.setControlEnabled(true, "control_btn_pic");
        verticalToolBar.setRecordPlayEnabled(true);
        landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        verticalToolBar.setRecordPlay(true);
        landscapeToolBar.setControlSelected(true, "control_btn_record_play");
        int speed = videoView.getPlaySpeed(winId);
        boolean isNormalSpeed = speed == 1;
        // Re-applies the window's current speed.
        videoView.pauseWindowWithFlag(winId, speed);
        controlBar.setControlEnabled(isNormalSpeed, "control_btn_record");
        if (!MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(winId, "channelInfo"), (DHDevice) videoView
            .getWindowData(winId, "deviceInfo"))) {
            verticalToolBar.setSound(0);
            verticalToolBar.setSoundEnabled(false);
            landscapeToolBar.setControlSelected(false, "control_btn_sound");
            landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        } else {
            verticalToolBar.setSound(videoView.isSoundOpened(winId) ? 1 : 0);
            verticalToolBar.setSoundEnabled(true);
            landscapeToolBar.setControlSelected(videoView.isSoundOpened(winId), "control_btn_sound");
            landscapeToolBar.setControlEnabled(isNormalSpeed, "control_btn_sound");
        }
        landscapeToolBar.setControlEnabled(isNormalSpeed, "control_btn_record");
        // Compares the device id held in pwd with the source's password, and when they differ
        // sends both to updateDevicePassword and re-reads the stored key. Requires device to be
        // set.
        String pwd = device.getDeviceId();
        EncryptedSource source = (EncryptedSource) videoView.getPlayerSource2(winId);
        if (source != null) {
            String pwd2 = source.getPassword();
            if (!TextUtils.equals(pwd, pwd2)) {
                ProviderRouter.getDeviceManagerApi().updateDevicePassword(pwd, pwd2);
                encryptPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(pwd);
            }
        }
        ((MultiPlayerController) playerController).setPlayingState(getCurrentWinId(), false);
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
    }

    /**
     * Prepares the window for currentRecord and, in autoplay mode, starts it. Every control is
     * reset, the channel and device are stored on the window for later callbacks, and the window
     * password is chosen. In non-autoplay mode it seeks the manager instead. For example, with
     * type -1 and record R from the arguments, lastRecord equals R, so nothing plays. A later
     * record R2 has a different id, so the manager seeks to R2 and autoPlay becomes true.
     */
    @Override
    public void onWindowSelected(int winId) {
        LogUtils.writeLog("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onAddCameraSuccess ");
        if (currentRecord == null) {
            stopPlayback(getCurrentWinId());
            return;
        }
        updateSpeedUi(videoView.getPlaySpeed(winId));
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setRecordPlayEnabled(true);
        controlBar.setControlEnabled(false, "control_btn_pic");
        controlBar.setControlEnabled(false, "control_btn_record");
        controlBar.setControlSelected(false, "control_btn_record");
        landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        landscapeToolBar.setControlEnabled(false, "control_btn_record");
        landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlSelected(false, "control_btn_record");
        PlaySource source = videoView.getPlayerSource2(winId);
        // When the device can play DeviceLocal records, the source's file name is cleared;
        // onPlayerTime then tracks position through the start time rather than an offset.
        boolean isFileRecord = MediaPlayFuncSupportUtils.isRecordTypePlayable(device, RecordInfo.RecordType.DeviceLocal);
        String password = "";
        if (isFileRecord) {
            ((DevRecordCamera) source).setFileName("");
        }
        // The window data keys deviceInfo and channelInfo are read back by onVolumeChange, onAbort
        // and onGlobalState.
        videoView.putWindowData(getCurrentWinId(), "deviceInfo", device);
        videoView.putWindowData(getCurrentWinId(), "channelInfo", channel);
        // a speed chosen before the camera was added is applied once
        if (playSpeed != 1) {
            videoView.pauseWindowWithFlag(winId, playSpeed);
            playSpeed = 1;
        }
        boolean encrypted = channel.isStreamEncrypt();
        ((EncryptedSource) source).setEncrypt(encrypted);
        // Encrypt mode 1 uses the stored key, mode 0 uses the record's device serial, and any
        // other mode leaves the password empty. Unencrypted channels are marked playable directly.
        if (encrypted) {
            if (device.getEncryptModeIntValue() == 1) {
                if (!TextUtils.isEmpty(encryptPassword)) {
                    password = encryptPassword;
                }
            } else if (device.getEncryptModeIntValue() == 0) {
                password = currentRecord.getDeviceSnCode();
            }
        } else {
            videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        }
        // Clears a previous auth failure so resumePlay does not pick code 261 for the new record.
        videoView.putWindowBoolean(getCurrentWinId(), "lc.player.property.RTSP_AUTH_FAILED", false);
        videoView.removeWindowData(winId, password);
        videoView.clearWindowData(winId, devicePassword);
        ((PlayWindowAdapter) playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
        // A mode 1 device with no stored key shows the lock cover so the user can enter it.
        if (device.getEncryptModeIntValue() == 1 && TextUtils.isEmpty(password)) {
            ((PlayWindowAdapter) playerController).showLockCover(winId);
        } else {
            ((PlayWindowAdapter) playerController).updateRecordButton(winId);
        }
        if (!autoPlay) {
            if (lastRecord == null || currentRecord.getId() != lastRecord.getId()) {
                if (recordPresenter != null) {
                    recordPresenter.seekToRecord(currentRecord);
                }
                autoPlay = true;
            }
        } else {
            onPlayClick();
        }
    }

    /**
     * Reacts to local recording starting or stopping on the selected window. On start, the
     * controls are selected, a toast is shown and the start time is stored on the window. On stop,
     * the file is renamed with the start time, and the thumbnail preview loads the MP4 path from
     * element 1 of the result.
     */
    @Override
    public void onOutput(int index) {
        if (index != videoView.getSelectedWinID()) {
            return;
        }
        if (videoView.isRecording(index)) {

            controlBar.setControlSelected(true, "control_btn_record");
            landscapeToolBar.setControlSelected(true, "control_btn_record");

            showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record), R.drawable.play_module_menu_record_hor_normal);
            recordStartTime = System.currentTimeMillis();
            LogUtils.log("record", "onRecordStateChanged: " + "System.currentTimeMillis() == " + recordStartTime);
            videoView.putWindowData(index, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", recordStartTime);

        } else {
            controlBar.setControlSelected(false, "control_btn_record");
            landscapeToolBar.setControlSelected(false, "control_btn_record");
            String path = videoView.getStringProperty(index, "lc.player.property.PLAYER_RECORD_PATH");
            Serializable o = videoView.getWindowData(index, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            // The start time stored on the window is preferred, and the field is the fallback.
            Long recordStartTime1 = o != null ? (Long) o : recordStartTime;
            LogUtils.log("record", "onRecordStateChanged: " + "System.currentTimeMillis() == " + recordStartTime1);
            showBriefMask();
            // Passes 5 when the view is maximized, or the window's position otherwise, as the
            // thumbnail's source index.
            int snapIndex = videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(index);
            String fileMp4Path = renameRecordFiles(recordStartTime1, path)[1];
            if (thumbView != null) {
                thumbView.loadThumb(fileMp4Path, videoView, snapIndex);
            }
            PlayModuleUtils.scheduleTimeoutMessage(getHandler());
            // Reset so the next stop cannot reuse this recording's start time.
            recordStartTime = 0L;
        }
    }

    /**
     * Handles a finished snapshot. The brief mask is shown before the window check, so it appears
     * for any window. For the selected window it shows the thumbnail, plays the shutter sound and
     * schedules the preview to hide.
     */
    @Override
    public void onMute(int index) {
        showBriefMask();
        if (index != videoView.getSelectedWinID()) {
            return;
        }
        String imagePath = videoView.getStringProperty(index, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        int snapIndex = videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(index);
        if (thumbView != null) {
            thumbView.loadThumb(imagePath, videoView, snapIndex);
        }
        getCaptureHelper().playSound(0, 0);
        // Asks the media scanner to index the saved image.
        MediaScannerConnection.scanFile(getActivity(), new String[]{imagePath}, null, null);
        PlayModuleUtils.scheduleTimeoutMessage(getHandler());
    }

    /**
     * Switches the window to a record picked by the manager. Playback is always stopped first, and
     * a null record then clears the window and controls. Otherwise the seek bar is set in seconds
     * from the bar's start date. For example, a toTime 3,630,000 ms after the start date gives
     * progress 3630. The record is then played from offsetTime, where 0 means its start.
     */
    @Override
    public synchronized void onRecordTimeUpdated(RecordInfo info, long offsetTime) {
        int index = getCurrentWinId();
        // Cleared so the cellular reminder toast can show again for this play.
        videoView.putWindowBoolean(index, "PLAY_NEXT_RECORD", false);
        videoView.stopPlayback(index);
        if (info == null) {
            currentRecord = info;
            stopPlayback(index);
        } else {
            currentRecord = info;
            playerController.onVideoAvailable(index);
            if (dateSeekBar != null) {

                long toTime = offsetTime != 0 ? offsetTime : info.getStartTime();
                long currentTime = toTime - dateSeekBar.getStartDate().getTime();
                dateSeekBar.setProgress(currentTime / 1000);
            }

            // The time label is only rewritten when it already shows text.
            if (!TextUtils.isEmpty(timeText.getText().toString()))
                timeText.setText(recordPresenter.formatTime(offsetTime == 0 ? info.getStartTime() : offsetTime));

            ((CloudRecordPresenter) getMediaModel()).playDeviceRecordWithSn(videoView, offsetTime, channel.getShareStatus(), currentRecord);
        }
    }

    /**
     * PAUSE resumes with restart. PLAYING pauses, and other active states do nothing. A null,
     * STOPPED or FINISHED window starts through the password check. Calling it also re-enables
     * autoplay.
     */
    void onPlayClick() {
        autoPlay = true;
        int winId = getCurrentWinId();
        PlayState playState = videoView.getPlayState(winId);
        if (playState == PlayState.PAUSE) {
            playAfterAuth(winId, true);
        } else if (playState != null && playState != PlayState.STOPPED && playState != PlayState.FINISHED) {
            if (playState == PlayState.PLAYING) {
                videoView.pause(winId);
            }
        } else {
            resumePlay(winId);
        }
    }

    void onRecordClick() {
        // A longer 1200 ms debounce guards start and stop of local recording.
        if (ViewUtils2.isFastClickWithin(1200)) {
            return;
        }
        toggleRecord(device.getDeviceId());
    }

    void onSnapClick() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        captureSnapshot(device.getDeviceId());
    }

    /**
     * Any item first reschedules the handler messages, then: 9 play, 3 sound, 2 full screen, 1001
     * and 1002 day back and forward, 1003 calendar, 1004 record manager (debounced), 13 speed.
     */
    @Override
    public void onItemSelected(View view, int itemId) {
        PlayModuleUtils.schedulePlayMessages(getHandler());
        if (itemId == 9) {
            onPlayClick();
        } else if (itemId == 3) {
            togglePlayPause();
        } else if (itemId == 2) {
            toggleFullScreen();
        } else if (itemId == 1001) {
            previousDay();
        } else if (itemId == 1002) {
            nextDay();
        } else if (itemId == 1003) {
            showCalendar(this.calendar);
        } else if (itemId == 1004) {
            if (ViewUtils2.isFastClick()) {
                return;
            }
            openRecordManager();
        } else if (itemId == 13) {
            changeSpeed();
        }
    }

    /**
     * The next-day button is enabled only when cal is not today. A released manager ends the
     * screen. Otherwise the manager takes the date, the date label shows its text, and that same
     * text is used as the query key for the records.
     */
    public void queryRecords(Calendar cal, long iDirection, RecordInfo.RecordType type, boolean isLoading) {
        dateLayout.getViewById(1002).setEnabled(DateUtils.isNotToday(cal));
        if (recordPresenter == null) {
            finish();
            return;
        }
        recordPresenter.setDate(cal);
        String time = recordPresenter.getCurrentDateText();
        ((TextView) dateLayout.getViewById(1003)).setText(time);
        recordPresenter.loadRecords(time, channel, iDirection, type, isLoading);

    }

    /**
     * Opens the record manager with the channel's ids and authorities, using request code 514,
     * which onActivityResult reads back. Does nothing without an activity, device or channel.
     */
    public void openRecordManager() {
        if (getActivity() == null) {
            return;
        }
        DHDevice tempDevice = this.device;
        DHChannel tempChannel = this.channel;
        if (tempDevice == null || tempChannel == null) {
            return;
        }
        boolean notOpenCloudStorage = false;
        // Cloud storage counts as not open only for devices with the CloudStorage ability whose
        // strategy status is notExist or expired.
        if (tempDevice.hasAbility("CloudStorage")) {
            if (DHChannel.StorageStatus.notExist.name().equals(tempChannel.getStorageStrategyStatus()) ||
                    DHChannel.StorageStatus.expired.name().equals(tempChannel.getStorageStrategyStatus())) {
                notOpenCloudStorage = true;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("DEVICE_SNCODE", tempChannel.getDeviceId());
        bundle.putString("CHANNEL_INDEX", tempChannel.getChannelId());
        bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY",
                MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.localVideoRecord));
        // P2P devices are given neither video record nor cloud record manage authority.
        if (MediaPlayFuncSupportUtils.isP2pDevice(tempDevice)) {
            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
        } else {
            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY",
                    MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.videoRecord));
            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY",
                    MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.cloudRecordManage));
        }
        bundle.putString("CHANNEL_UUID", tempChannel.getUuid());
        bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", tempDevice.hasAbility("HeaderDetect"));
        bundle.putBoolean("issharefrom", tempChannel.isShared());
        bundle.putBoolean("cloud_storage_not_open", notOpenCloudStorage);
        bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", false);
        bundle.putInt("request_code", 514);
        ARouter.getInstance().build("/playModule/activity/RecordManagerActivity")
                .with(bundle)
                .navigation(getActivity(), bundle.getInt("request_code"));
    }

    /**
     * Shows the calendar over root_layout, adding a new one with an animation and back stack
     * entry, or showing the one already there. commitAllowingStateLoss lets this run after state
     * is saved. The date listener is set in both cases.
     */
    public void showCalendar(Calendar targe) {
        if (getActivity() == null) {
            return;
        }
        DHChannel tempChannel = this.channel;
        DHDevice tempDevice = this.device;
        if (tempChannel == null || tempDevice == null) {
            return;
        }
        FragmentManager manager = MediaDeviceRecordSeekBarFragment.this.getActivity().getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        RecordCalendarFragment fragment = (RecordCalendarFragment) manager.findFragmentById(R.id.root_layout);
        Bundle bundle = new Bundle();
        bundle.putSerializable("calendar", targe);
        bundle.putSerializable("TYPE", RecordInfo.RecordType.DeviceLocal);
        boolean notOpenCloudStorage = false;
        if (tempDevice.hasAbility("CloudStorage")) {
            if (DHChannel.StorageStatus.notExist.name().equals(tempChannel.getStorageStrategyStatus()) ||
                    DHChannel.StorageStatus.expired.name().equals(tempChannel.getStorageStrategyStatus())) {
                notOpenCloudStorage = true;
            }
        }
        bundle.putString("DEVICE_SNCODE", tempChannel.getDeviceId());
        bundle.putString("CHANNEL_INDEX", tempChannel.getChannelId());
        bundle.putString("CHANNEL_UUID", tempChannel.getUuid());
        bundle.putBoolean("issharefrom", tempChannel.isShared());
        bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", tempDevice.hasAbility("HeaderDetect"));
        bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY",
                MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.localVideoRecord));
        if (MediaPlayFuncSupportUtils.isP2pDevice(tempDevice)) {
            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
        } else {
            bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY",
                    MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.videoRecord));
            bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY",
                    MediaPlayFuncSupportUtils.isFunctionAvailable(tempChannel, DHDevice.Function.cloudRecordManage));
        }
        bundle.putBoolean("cloud_storage_not_open", notOpenCloudStorage);
        // A new calendar is added under its class name, which onBackPressed looks up to decide
        // whether to pop it.
        if (fragment == null) {
            fragment = RecordCalendarFragment.newInstance(bundle);
            manager.beginTransaction()
                    .setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit)
                    .add(R.id.root_layout,
                            fragment,
                            RecordCalendarFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        } else {
            manager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        fragment.setOnSelectDateListener(new RecordCalendarFragment.OnSelectDateListener() {
            @Override
            public void onDateSelected(Calendar targe) {
                // The direction code is derived by comparing the picked date with the field before
                // the field is replaced.
                long direction = targe.getTime().getTime() >= calendar.getTime().getTime() ? -2 : -1;
                MediaDeviceRecordSeekBarFragment.this.calendar = targe;
                // The current playback is paused or stopped before the new day's records are
                // queried, with autoplay on.
                MediaDeviceRecordSeekBarFragment.this.togglePlayback();
                refreshView();
                autoPlay = true;
                queryRecords(targe,
                        direction, RecordInfo.RecordType.DeviceLocal, true);
            }
        });
    }

    @Override
    public void onReplay(int winId) {
        // Replay uses the same play, pause and resume rule as the play button.
        onPlayClick();
    }

    @Override
    public void onStartPlay(int winId) {
        onPlayClick();
    }

    @Override
    public void onRecordCompleted() {
        autoPlay = true;
    }

    @Override
    public void onRecordStateChanged(boolean flag1, boolean flag2) {
        // Either flag reschedules the hide messages.
        if (flag1 || flag2) {
            PlayModuleUtils.schedulePlayMessages(getHandler());
        }
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // getMediaModel results are cast to CloudRecordPresenter elsewhere, so they depend on this
        // type.
        return new CloudRecordPresenter(this, getClass().getSimpleName());
    }

    /**
     * Shows the landscape bar if the screen starts in landscape. A record from the arguments is
     * played at once, and the day is queried with direction 0 in autoplay mode or -1 otherwise.
     * Without a record, an empty DevRecordCamera with the device's TLS and stream entry settings
     * is added to the window before the query.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandscapeBar();
        }
        if (currentRecord != null) {

            ((CloudRecordPresenter) getMediaModel()).playDeviceRecord(videoView, currentRecord);
            queryRecords(calendar, autoPlay ? 0 : -1, RecordInfo.RecordType.DeviceLocal, true);
        } else {
            DevRecordCamera camera = new DevRecordCamera();
            camera.setTlsEnable(device != null && device.isTlsEnable());
            if (device != null) {
                camera.setStreamEntryAddr(device.getStreamEntryAddr());
            }
            videoView.addRecordCamera(getCurrentWinId(), camera);
            queryRecords(calendar, -1, RecordInfo.RecordType.DeviceLocal, true);
        }
    }

    @Override
    public void onControlClick2(View view, String value) {
        // These two controls go straight to snapshot and record, without the storage permission
        // check done in onControlClick.
        if ("control_btn_pic".equals(value)) {
            onSnapClick();
        } else if ("control_btn_record".equals(value)) {
            onRecordClick();
        }
    }

    @Override
    public void onControlClick(View view, String tag) {
        // Snapshot and record first need both storage permissions; if either is missing they are
        // requested, and the action runs again on grant.
        if ("control_btn_pic".equals(tag)) {
            if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaDeviceRecordSeekBarFragment.this.onSnapClick();
                    }
                });
            } else {
                onSnapClick();
            }
        } else if ("control_btn_record".equals(tag)) {
            if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                commonHelper.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaDeviceRecordSeekBarFragment.this.onRecordClick();
                    }
                });
            } else {
                onRecordClick();
            }
        } else if ("control_btn_record_play".equals(tag)) {
            onPlayClick();
        } else if ("control_btn_sound".equals(tag)) {
            togglePlayPause();
        }
    }

    protected void refreshView() {
        refreshPlayerState();
    }

    /**
     * Resets the cover and picks the window password by the same rules as onWindowSelected, but
     * does not play, seek or clear the auth flag. Missing record, source, channel or device only
     * updates the record button.
     */
    private void refreshPlayerState() {
        int winId = getCurrentWinId();
        ((PlayWindowAdapter) playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
        PlaySource source = videoView.getPlayerSource2(winId);
        if (currentRecord == null
                || source == null
                || channel == null || device == null) {
            ((PlayWindowAdapter) playerController).updateRecordButton(winId);
            return;
        }
        boolean encrypted = channel.isStreamEncrypt();
        ((EncryptedSource) source).setEncrypt(encrypted);
        String password = "";
        if (encrypted) {
            if (device.getEncryptModeIntValue() == 1) {
                if (!TextUtils.isEmpty(encryptPassword)) {
                    password = encryptPassword;
                }
            } else if (device.getEncryptModeIntValue() == 0) {
                password = currentRecord.getDeviceSnCode();
            }
        } else {
            videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        }
        videoView.removeWindowData(winId, password);
        if (device.getEncryptModeIntValue() == 1 && TextUtils.isEmpty(password)) {
            ((PlayWindowAdapter) playerController).showLockCover(winId);
        } else {
            ((PlayWindowAdapter) playerController).updateRecordButton(winId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_landscape_lock) {
            toggleLock();
        } else if (id == R.id.iv_landscape_preview_back) {
            onBackPressed();
        }
        if (id == R.id.iv_landscape_speed_change) {
            changeSpeed();
        }
    }

    /**
     * Marks the controls as visible either way, but shows the landscape bar only in full screen.
     * The handler messages scheduled here can hide it again.
     */
    private void showLandscapeBar() {
        controlsVisible = true;
        if (fullScreen) {
            landscapeView.setVisibility(View.VISIBLE);
        } else {
            landscapeView.setVisibility(View.GONE);
        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    /**
     * Portrait lets the seek bar fill searchBar. Landscape sizes it to three fifths of the screen
     * width inside the landscape toolbar, so a 2340 px width gives 1404 px. Skipped when detached,
     * because getResources needs an attached fragment.
     */
    private void adjustLayoutForOrientation(Configuration configuration) {
        if (!isAdded()) return;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.fullLayoutParams.width = -1;
            this.fullLayoutParams.height = -1;
            attachSeekBar(landscapeToolBar.getDataSeekBar(), searchBar);
        } else {

            this.fullLayoutParams.width = getResources().getDisplayMetrics().widthPixels * 3 / 5;
            this.fullLayoutParams.height = -1;
            attachSeekBar(searchBar, landscapeToolBar.getDataSeekBar());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen follows the new orientation before the layout is adjusted, so later moves of
        // the seek bar use the new value.
        this.fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        adjustOrientation(newConfig);
        hideLandscapeBar();
        thumbView.hideThumb();
    }

    /**
     * In order: a visible calendar is popped; if play is allowed, the window state is reset; a
     * detached fragment is not handled; landscape unlocks the orientation and leaves full screen;
     * otherwise the activity finishes. Every path except the detached one consumes the event.
     */
    @Override
    public boolean onBackPressed() {
        if (PlayModuleUtils.isFragmentVisibleByTag(getActivity(), RecordCalendarFragment.class.getSimpleName())) {
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0)
                getFragmentManager().popBackStack();
            return true;
        } else if (isPlayAllowed()) {
            resetWindowState();
            return true;
        } else if (!isAdded()) {
            return false;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.isOrientationLocked()) {
                this.toggleLock();
            }
            this.exitFullScreen();
            return true;
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        // A password update event replaces the device password; it is applied on the next
        // onWindowSelected.
        if (event instanceof PayloadEvent && "RECORD_INFO_UPDATE_DEVICE_PASSWORD".equalsIgnoreCase(event.getMessage())) {
            devicePassword = (String) ((PayloadEvent) event).getPayload();
        }
    }

    /**
     * There is only one window, so this is always 0, while several callbacks ask videoView for the
     * selected window instead.
     */
    private int getCurrentWinId() {
        return 0;
    }

    @Override
    public void onPause() {
        // Pauses or stops playback when leaving, but only when a record is loaded.
        if (currentRecord != null) {
            togglePlayback();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Same resume rule as onNetworkAvailable, applied only when a record is loaded.
        if (currentRecord != null) {
            int index = videoView.getSelectedWinID();
            PlayState playState = videoView.getPlayState(index);
            if (playState == PlayState.PAUSE) {
                playAfterAuth(index, false);
            } else if (playState != null && playState != PlayState.FINISHED) {
                resumePlay(index);
            }
        }
        super.onResume();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_module_fragment_play_back_layout_new, null);
    }

    @Override
    protected LCVideoView createVideoView(View rootView) {
        return (LCVideoView) rootView.findViewById(R.id.video_view);
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // The other methods cast playerController to MultiPlayerController and PlayWindowAdapter,
        // so they depend on this type. Keep-alive, the loading view and the cover are all off.
        return new MultiPlayerController(videoView,
                this,
                null,
                new PlayViewConfig.Builder().setKeepAlive(false)
                        .setShowLoading(false)
                        .setEnableCover(false)
                        .setActivity(getActivity()).build());

    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        commonTitle.initView(R.drawable.play_module_common_title_back, 0, R.string.play_module_device_record);
        commonTitle.setVisibleBottom(View.GONE);
    }

    @Override
    protected CommonTitle createCommonTitle(View rootView) {
        return rootView.findViewById(R.id.common_title);
    }

    /**
     * Portrait shows the controls and title and leaves full screen; landscape hides them and
     * enters full screen. Both then move the seek bar.
     */
    protected void adjustOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            controllerLayout.setVisibility(View.VISIBLE);
            getCommonTitle().setVisibility(View.VISIBLE);
            exitFullScreen();
        } else {
            getCommonTitle().setVisibility(View.GONE);
            controllerLayout.setVisibility(View.GONE);
            enterFullScreen();
        }
        adjustLayoutForOrientation(configuration);
    }

    @Override
    protected void initData() {
        // Reads the arguments: record type, starting record, channel, and device with its stored
        // key and decoded login password. Each key is optional, and no arguments leave the
        // defaults.
        if (getArguments() == null) return;
        if (getArguments().containsKey(RecordInfo.RecordType.class.getSimpleName())) {
            recordTypeArg = (Long) getArguments().getSerializable(RecordInfo.RecordType.class.getSimpleName());
            if (recordTypeArg != null) {
                // Types -2, -3 and -1 turn autoplay off, so onWindowSelected seeks instead of
                // playing.
                if (recordTypeArg == -2L
                        || recordTypeArg == -3L
                        || recordTypeArg == -1L) {
                    autoPlay = false;
                }
            }
        }
        if (getArguments().containsKey("MediaPlayBackRecordItem")) {
            this.currentRecord = (RecordInfo) getArguments().getSerializable("MediaPlayBackRecordItem");
            // Both fields hold the argument's record, so onWindowSelected sees equal ids at first.
            this.lastRecord = currentRecord = (RecordInfo) getArguments().getSerializable("MediaPlayBackRecordItem");
        }
        if (getArguments().containsKey("CHANNEL_INFO")) {
            this.channel = (DHChannel) getArguments().getSerializable("CHANNEL_INFO");
        }
        if (getArguments().containsKey("DEVICE_INFO")) {
            this.device = (DHDevice) getArguments().getSerializable("DEVICE_INFO");
            if (this.device != null) {
                // The stored key and the decoded login password are both looked up by device id;
                // the decoding also uses the server IV.
                encryptPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(this.device.getDeviceId());
                this.devicePassword = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), this.device.getDevicePassword(), this.device.getDeviceId());
            }
        }
    }

    /**
     * Asks the manager for the record after the source's end time and stores the answer, even when
     * it is null, on the window as NEXT_RECORD. With no next record the camera is rewound to its
     * record start with zero offset. Returns null when the window has no source or no manager is
     * given.
     */
    public RecordInfo loadNextRecord(int index, RecordPlaybackManager manager) {
        PlaySource source = videoView.getPlayerSource2(index);
        if (source == null || manager == null) {
            return null;
        }
        DevRecordCamera camera = (DevRecordCamera) source;
        RecordInfo nextRecord = manager.getNextRecord(camera.getEndTime());
        if (nextRecord == null) {
            camera.setStartTime(camera.getRecordStartTime());
            camera.setOffsetTime(0);
        }
        videoView.putWindowData(index, "NEXT_RECORD", nextRecord);
        return nextRecord;
    }

    @Override
    public void onThumbClick(int winId) {
        // Darkens the status bar only when the id is 101.
        ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), 101 == winId);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.writeLog("cacheLog", "_",
                this.getClass().getSimpleName(), Thread.currentThread().getId(), "onActivityResult ");
        super.onActivityResult(requestCode, resultCode, data);
        // A call that comes too soon after a click is dropped, including a result.
        if (ViewUtils2.isFastClick())
            return;
        switch (requestCode) {
            // On return from the record manager (514), the stored key is re-read. A window that is
            // not already paused or playing is then set up again, which may start playback.
            case 514:
                if (device != null) {
                    encryptPassword = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(device.getDeviceId());
                }
                if (PlayState.PAUSE == videoView.getPlayState(getCurrentWinId())
                        || PlayState.PLAYING == videoView.getPlayState(getCurrentWinId())) {
                    break;
                }
                MediaDeviceRecordSeekBarFragment.this.onWindowSelected(getCurrentWinId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops an active window before the view goes away.
        PlayState playState = videoView.getPlayState(getCurrentWinId());
        if (playState == PlayState.PLAYING || playState == PlayState.PAUSE) {
            videoView.stopPlayback(getCurrentWinId());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The singleton is released here, so a later setupViews fetches it again.
        if (recordPresenter != null) {
            recordPresenter.release();
            recordPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the source's position in step with the seek bar, then moves the bar and time label.
     * sec is in seconds: with a bar start of 1,700,000,000,000 ms and sec 1,700,003,600, progress
     * is 3600. The UI is left alone while the user drags the bar, when the window is not playing,
     * or when the manager reports a type mismatch.
     */
    @Override
    public void onPlayerTime(int winId, long sec) {
        PlaySource source = videoView.getPlayerSource2(winId);
        if (source == null || dateSeekBar == null) {
            return;
        }
        DevRecordCamera camera = (DevRecordCamera) source;
        // Without a file name the start time is taken from the bar, converted from seconds to ms.
        // With a file it is an offset in seconds from the record start: a record start of
        // 1,700,000,000,000 ms and a bar time of 1,700,000,090 s give 90. A bar time of 0 gives
        // offset 0.
        if (TextUtils.isEmpty(camera.getFileName())) {
            camera.setStartTime(dateSeekBar.getCurTime() * 1000L);
        } else {
            long curTime = dateSeekBar.getCurTime();
            int offsetTime = curTime != 0 ? (int) (curTime - camera.getRecordStartTime() / 1000) : 0;
            camera.setOffsetTime(offsetTime);
        }
        if (recordPresenter == null || dateSeekBar == null || dateSeekBar.isPressed()) {
            return;
        }
        if (videoView.getPlayState(winId) != PlayState.PLAYING || !recordPresenter.isRecordTypeMatch(false)) {
            return;
        }
        dateSeekBar.setProgress(sec - dateSeekBar.getStartDate().getTime() / 1000);
        if (timeText != null) {

            timeText.setText(recordPresenter.formatTime(sec * 1000L));
        }
    }

    /**
     * When a record ends, the controls show play as stopped but enabled. If a next record exists
     * it becomes current and plays. Otherwise the source is rewound to its record start so the
     * next play starts from the beginning.
     */
    @Override
    public void onPlayFinished(int winId) {
        super.onPlayFinished(winId);
        nextRecord = loadNextRecord(winId, recordPresenter);
        verticalToolBar.setRecordPlayEnabled(true);
        verticalToolBar.setRecordPlay(false);
        landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        if (nextRecord == null) {
            PlaySource source = videoView.getPlayerSource2(winId);
            if (source != null && source instanceof DevRecordCamera) {
                DevRecordCamera camera = (DevRecordCamera) source;
                camera.setStartTime(camera.getRecordStartTime());
                camera.setOffsetTime(0);
            }
            return;
        }
        currentRecord = nextRecord;

        ((CloudRecordPresenter) getMediaModel()).playDeviceRecord(videoView, currentRecord);
    }

    /**
     * A tap on the video toggles the landscape bar and refreshes the speed widgets from the
     * window.
     */
    @Override
    public void onPosition(int index, float leftWheel, float rightWheel) {
        if (controlsVisible) {
            hideLandscapeBar();
        } else {
            showLandscapeBar();
        }
        int oldSpeed = videoView.getPlaySpeed(index);

        updateSpeedUi(oldSpeed);
    }

    /**
     * Clears the window, disables and deselects every playback control, then resets the window
     * state.
     */
    void stopPlayback(int index) {
        ((MultiPlayerController) playerController).clearWindow(index);
        verticalToolBar.setRecordPlayEnabled(false);
        verticalToolBar.setSoundEnabled(false);
        verticalToolBar.setRecordPlay(false);
        controlBar.setControlEnabled(false, "control_btn_record");
        controlBar.setControlSelected(false, "control_btn_record");
        controlBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlEnabled(false, "control_btn_record_play");
        landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        landscapeToolBar.setControlEnabled(false, "control_btn_record");
        landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        landscapeToolBar.setControlSelected(false, "control_btn_record");
        resetWindowState();
    }

    /**
     * Sets the speed widgets from the window, stops any local recording and always closes sound.
     * Sound stays enabled only when the window is playing or paused at speed 1 with audio encoding
     * available. Record stays enabled only when playing at speed 1. For example, playing at speed
     * 2 disables both.
     */
    @Override
    public void onAbort(int index) {
        super.onAbort(index);
        int speed = videoView.getPlaySpeed(index);
        updateSpeedUi(speed);
        if (videoView.isRecording(index)) {
            videoView.stopRecord(index);
        }
        PlayState playState = videoView.getPlayState(index);
        boolean soundOn = (playState == PlayState.PLAYING || playState == PlayState.PAUSE) && speed == 1 && (MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) videoView.getWindowData(index, "channelInfo"), (DHDevice) videoView.getWindowData(index, "deviceInfo")));
        boolean recordOn = (playState == PlayState.PLAYING) && (speed == 1);

        verticalToolBar.setSoundEnabled(soundOn);
        controlBar.setControlEnabled(recordOn, "control_btn_record");
        landscapeToolBar.setControlEnabled(soundOn, "control_btn_sound");
        landscapeToolBar.setControlEnabled(recordOn, "control_btn_record");
        verticalToolBar.setSound(0);
        landscapeToolBar.setControlSelected(false, "control_btn_sound");
        videoView.closeSound(index);
    }

    @Override
    public void onUserData(int index, String streamType, int supportPTZByFrontDev) {
        if (index != getCurrentWinId()) {
            return;
        }
        // Closes the password dialog for the current window only.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), index);
    }

    @Override
    public void onPause2(int index) {
        // Handled like onVideoAvailable: every playback control is disabled.
        onVideoAvailable(index);
    }

    @Override
    public void onOpen(int index) {
        showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    public void onRecordStopped() {
        // Seeks the manager back to the current record.
        recordPresenter.seekToRecord(currentRecord);
    }


    /**
     * Marks the window as needing a password. authFailed true flags an RTSP login failure. False
     * flags a key error and also clears the stored key and the source's password, then shows the
     * lock cover. The dialog is updated only when one is open for this window and play is allowed,
     * with TCM judged by the id of the device stored on the window.
     */
    @Override
    public void onGlobalState(int winId, boolean authFailed) {
        ((PlayWindowAdapter) playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
        PlaySource source = videoView.getPlayerSource2(winId);

        String pwd = "";
        if (!authFailed) {
            encryptPassword = pwd;
            EncryptedSource encry = (EncryptedSource) source;
            encry.setPassword(pwd);
            ((PlayWindowAdapter) playerController).showLockCover(winId);
        }
        // CAN_PLAY is cleared either way, and exactly one of the two error flags ends up true,
        // which resumePlay reads to pick its state code.
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", authFailed);
        videoView.putWindowBoolean(winId, "lc.player.property.VIDEO_KEY_ERROR", !authFailed);
        VideoEncryptInputDialog dialog = getEncryptInputDialog();
        if (dialog == null || !isPlayAllowed() || winId != dialog.getChannelId()) {
            return;
        }
        DHDevice de = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        if (de != null) {
            pwd = de.getDeviceId();
        }
        onVolumeChanged(winId, PlayModuleUtils.hasTcmAbility(pwd), authFailed);
    }

}
