/*
 * Plays a channel's cloud recordings in one maximized player window, with a date seek bar, a day
 * selector, and both portrait and landscape control bars. initData reads the device, channel,
 * first record and a record-type flag from the arguments. onActivityCreated starts that record and
 * asks the shared RecordPlaybackManager to load the day's list; onRecordTimeUpdated and
 * onRecordStopped then receive the record to play and seek the bar to it. Every start goes through
 * a network check and, for encrypted records, a password dialog whose answer is routed by
 * passwordMode: 101 decodes the cover and 102 plays. Player window callbacks enable or disable the
 * same controls across the vertical toolbar, the control bar and the landscape toolbar, and
 * thumbLoadStates records per URL whether the cover decoded.
 */
package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ellalia.EllaLiaManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.liveplaybackmix.RecordPlaybackManager;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.PlayerHostContext;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.ui.DateSelectForRecordLayout;
import com.mm.android.playmodule.ui.HorizontalPlaybackWithSeekBarBottomToolBar;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.ui.VideoControlBar;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment passes itself as the listener to the toolbars, the thumbnail view, the password
 * dialog and the player, so most public methods here are callbacks. The player holds its own
 * per-window state (play state, source, window data), and these callbacks read that state rather
 * than fields of this class.
 */
public class MediaCloudRecordSeekBarFragment extends MediaPlayBaseFragment implements PlayerHostContext, VideoRecordView, View.OnClickListener, ItemSelectListener, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, VideoControlBar.OnControlButtonClickListener, HorizontalPlaybackWithSeekBarBottomToolBar.OnControlClickListener {
    /**
     * Play speed applied once, on the first window selection. initData sets it to 4 for
     * record-type flag -2, onWindowSelected applies it with pauseWindowWithFlag and then puts it
     * back to 1, and setupViews shows it on the speed controls before playback starts.
     */
    private int initialSpeed = 1;
    private VideoControlBar videoControlBar;
    private VerticalToolBar verticalToolBar;
    private RelativeLayout controllerLayout;
    private RelativeLayout landscapeView;
    private ImageView speedButton;
    private ImageView lockButton;
    private HorizontalPlaybackWithSeekBarBottomToolBar landscapeToolBar;
    private ThumbImageView thumbView;
    private DateSelectForRecordLayout dateSelectLayout;
    private RecyclerView alarmPicList;
    private TextView playTimeText;
    /**
     * Decides whether onWindowSelected starts playback by itself. initData clears it for flags -1,
     * -2 and -3, and togglePlayback, a calendar date pick and onRecordCompleted set it again.
     * onActivityCreated also turns it into the load offset: 0 when set, -1 when clear.
     */
    private boolean needQuery = true;
    private LinearLayout seekBarContainer;
    /**
     * One seek bar instance, built in setupViews and moved by relocateSeekBar between the portrait
     * container and the landscape toolbar, so its progress carries over across rotation.
     */
    private DateSeekBar dateSeekBar;
    RecordPlaybackManager recordManager;

    /**
     * Maps a cover URL to a failed flag: false means decoded, true means the decode failed, and a
     * missing key means unknown. Decode callbacks reach it before posting to the UI thread, so
     * every read and write locks on the map itself.
     */
    final HashMap<String, Boolean> thumbLoadStates = new HashMap<>();
    /**
     * The record shown in the window. It is set from the arguments, replaced by
     * onRecordTimeUpdated and by onPlayFinished when a next record is pending, and it may be null,
     * which clears the window.
     */
    RecordInfo currentRecord;
    /**
     * The record passed in the arguments. onWindowSelected and onRecordStopped compare its id with
     * currentRecord to tell whether the user has moved away from it.
     */
    RecordInfo initialRecord;
    protected DHDevice device;
    protected DHChannel channel;
    /**
     * Next record found by onQuality through findNextRecord; onPlayFinished plays it when it is
     * non-null.
     */
    private RecordInfo pendingNextRecord;
    /**
     * Shared by every relocation of the seek bar. Both -1 values are MATCH_PARENT, and
     * applyOrientation changes the width before each move.
     */
    private final LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(-1, -1);

    /**
     * Long read from the arguments under the simple name of RecordInfo.RecordType; only -1, -2 and
     * -3 change behaviour here.
     */
    private Long recordTypeFlag;
    /**
     * True while the landscape brief panel counts as shown; onPosition uses it to toggle between
     * applyLayoutForOrientation2 and hideBriefPanel.
     */
    boolean briefVisible;
    /**
     * Tells onPasswordConfirmed what to do with an entered password: 101 (set by onDecode) decodes
     * the cover, 102 (set by resumeWindow and startPlayback) plays. checkPasswordAndPlay stores
     * whatever mode it is given.
     */
    int passwordMode;

    /**
     * The move is posted 50 ms later on the fragment handler and skipped if the fragment has been
     * detached by then. Both containers are emptied before the add because an Android view can
     * have only one parent, and addView on a view that is still attached elsewhere throws.
     */
    private void relocateSeekBar(final ViewGroup fromView, final ViewGroup toView) {
        this.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MediaCloudRecordSeekBarFragment.this.isAdded()) {
                    return;
                } else {
                    // With no seek bar yet (setupViews runs without an activity) nothing is
                    // removed, so the containers keep their contents.
                    if (MediaCloudRecordSeekBarFragment.this.dateSeekBar != null) {
                        fromView.removeAllViews();
                        toView.removeAllViews();
                        MediaCloudRecordSeekBarFragment.this.dateSeekBar.setLayoutParams(MediaCloudRecordSeekBarFragment.this.seekBarLayoutParams);
                        toView.addView(MediaCloudRecordSeekBarFragment.this.dateSeekBar);
                    }
                    return;
                }
            }
        }, 50L);
    }

    /**
     * Needs the device; without it no dialog opens. pwdWrongError 0 opens the dialog clean, and a
     * string resource id opens it showing that error, as onGlobalState does.
     */
    private void showEncryptDialog(int winId, int pwdWrongError) {
        if (device == null) {
            return;
        }
        // The TCM check is keyed by the device id and is passed to the dialog helper with the
        // window id.
        boolean hasTcmAbility = PlayModuleUtils.hasTcmAbility(device.getDeviceId());
        PlayModuleUtils.showEncryptInputDialogWithMode(getActivity(), MediaCloudRecordSeekBarFragment.this, winId, hasTcmAbility, false, pwdWrongError);
    }

    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    /**
     * Only flips the fullScreen state; the seek bar and panel changes follow from
     * applyOrientationLayout when the configuration changes.
     */
    private void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Offset -1 makes shiftDate move the calendar back one day, and the same value is passed to
     * loadRecords.
     */
    private void previousDay() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        this.shiftDate(-1L, false);
    }

    /**
     * shiftDate treats any offset other than -1 as one day forward, so -2 moves forward and also
     * becomes the loadRecords offset.
     */
    private void nextDay() {
        if (ViewUtils2.isFastClick()) {
            return;
        }
        this.shiftDate(-2L, false);
    }

    /**
     * Mode 0 returns the code itself. Any other mode returns what the password manager has stored
     * under that code, which may be empty when nothing is stored.
     */
    private String resolveSn(String sncode, int encryptMode) {
        return encryptMode == 0 ? sncode : EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(sncode);
    }

    /**
     * Only hides the landscape panel; the portrait controls are left alone.
     */
    private void hideBriefPanel() {
        briefVisible = false;
        landscapeView.setVisibility(View.GONE);
    }

    /**
     * True only when the URL has an entry and that entry is false (its cover loaded without a
     * decode failure). An absent URL counts as not loaded.
     */
    private boolean isThumbLoaded(String url) {
        synchronized (thumbLoadStates) {
            return Boolean.FALSE.equals(thumbLoadStates.get(url));
        }
    }

    /**
     * Callers pass false after a successful load or to unblock playback, and true from the decode
     * error callbacks.
     */
    private void markThumbState(String url, boolean failed) {
        synchronized (thumbLoadStates) {
            thumbLoadStates.put(url, failed);
        }
    }

    /**
     * The button's selected state is set to the new lock value before the lock itself flips, so
     * the two stay equal.
     */
    private void toggleLock() {
        lockButton.setSelected(!isOrientationLocked());
        setOrientationLocked(!isOrientationLocked());
    }

    /**
     * Acts on the selected window; the sound icons are updated by the onXAxis callback.
     */
    private void toggleSound() {
        int winId = videoView.getSelectedWinID();
        if (videoView.isSoundOpened(winId)) {
            videoView.closeSound(winId);
        } else {
            videoView.openSound(winId);
        }
    }

    /**
     * No-op when the window has no camera. The next speed comes from PlayModuleUtils, based on the
     * current speed and whether the source is a cloud record, and is applied with
     * pauseWindowWithFlag; onPosition and onAbort then refresh the speed icons.
     */
    private void changeSpeed() {
        int winId = videoView.getSelectedWinID();
        if (!videoView.isCameraExist(winId)) {
            return;
        }
        int speed = videoView.getPlaySpeed(winId);
        boolean isCloudRecord = videoView.getPlayerSource2(winId) instanceof CloudRecordCamera;
        int splitMode = PlayModuleUtils.nextSplitMode(speed, isCloudRecord);
        videoView.pauseWindowWithFlag(winId, splitMode);
    }

    /**
     * Never resumes. PLAYING is paused, PAUSE is left as is, and every other state, including null
     * and LOADING, is stopped with stopPlaybackWithCallback. Date changes and onPause use it to
     * halt the current record.
     */
    private void pauseOrResume() {
        PlayState playStat = videoView.getPlayState(getCurrentWinId());
        if (playStat != PlayState.PAUSE) {
            if (playStat == PlayState.PLAYING) {
                videoView.pause(getCurrentWinId());
            } else {
                videoView.stopPlaybackWithCallback(getCurrentWinId());
            }
        }
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        // The presenter receives this fragment and its simple class name; later calls cast
        // getMediaModel back to CloudRecordPresenter.
        return new CloudRecordPresenter(this, this.getClass().getSimpleName());
    }

    /**
     * The window source must be an EncryptedSource, or the cast throws. A stored password pre-sets
     * CAN_PLAY so the player may start before any dialog. The network checker then calls one of
     * the listener methods below, and the paths that play all go through playWithNetworkCheck.
     */
    private void checkPasswordAndPlay(final int winId, int mode) {
        EncryptedSource param = (EncryptedSource) videoView.getPlayerSource2(winId);
        final String password = param.getPassword();
        if (!TextUtils.isEmpty(password)) {
            videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        }
        // Stored so a password entered later in the dialog is handled as this mode; startPlayback
        // passes 102.
        this.passwordMode = mode;
        PlayModuleUtils.checkNetworkForPlay(this.getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                // Mobile data allowed for this one play: isCacheThumb is false, so an encrypted
                // record with no password opens no dialog unless the public-cloud cover check
                // forces one.
                MediaCloudRecordSeekBarFragment.this.playWithNetworkCheck(winId, password, false);
                MediaCloudRecordSeekBarFragment.this.initPlayerView();
                // Clears the shared default flag once the user accepts mobile data.
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void afterCellularDialog() {
                MediaCloudRecordSeekBarFragment.this.initPlayerView();
            }

            @Override
            public void onNetworkUnavailable() {
                ((MultiPlayerController) MediaCloudRecordSeekBarFragment.this.playerController).applyStreamType(MediaCloudRecordSeekBarFragment.this.getCurrentWinId());
                MediaCloudRecordSeekBarFragment.this.showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                // The player is destroyed before the mobile-data prompt appears;
                // afterCellularDialog rebuilds it with initPlayerView.
                MediaCloudRecordSeekBarFragment.this.onPlayerDestroy();
            }

            @Override
            public void onDialogDismiss() {
                // Dismissing the prompt only redraws the cover; playback stays stopped.
                MediaCloudRecordSeekBarFragment.this.stopAndRefresh();
            }

            @Override
            public void onWifiConnected() {
                // On Wi-Fi the record plays with isCacheThumb true, so a missing password on an
                // encrypted record opens the dialog.
                MediaCloudRecordSeekBarFragment.this.playWithNetworkCheck(winId, password, true);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                MediaCloudRecordSeekBarFragment.this.playWithNetworkCheck(winId, password, true);
                // The mobile-data tip is skipped when the window carries PLAY_NEXT_RECORD data,
                // which findNextRecord and onRecordTimeUpdated write.
                if (MediaCloudRecordSeekBarFragment.this.videoView != null && !MediaCloudRecordSeekBarFragment.this.videoView.hasWindowData(winId, "PLAY_NEXT_RECORD")) {
                    MediaCloudRecordSeekBarFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                }
            }
        });
    }

    /**
     * Decides whether play() may be called directly. With no password and an encrypted record
     * (mode 1), playback does not start. Instead the dialog is shown, but only when isCacheThumb
     * is true, that is on Wi-Fi, when mobile data is allowed, or when the public-cloud cover is
     * showing and has not loaded.
     */
    private void playWithNetworkCheck(final int winId, String password, boolean isCacheThumb) {
        // This is true only for a PublicCloud record whose cover is displayed and whose thumbnail
        // URL is not marked as loaded. It also forces the dialog path even when a password exists.
        boolean publicSingleCache = this.currentRecord != null && this.currentRecord.getType() == RecordInfo.RecordType.PublicCloud && ((PlayWindowAdapter) this.playerController).isWindowVisible(winId) && !this.isThumbLoaded(this.currentRecord.getBackgroudThumbUrl());
        if (publicSingleCache) {
            isCacheThumb = true;
        }
        // Cases: encryptMode 0 with an empty password plays; a non-empty password plays unless
        // publicSingleCache is true; encryptMode 1 with an empty password never plays here and
        // only opens the dialog when isCacheThumb is true.
        if (this.currentRecord != null && (TextUtils.isEmpty(password) || publicSingleCache)) {
            if (this.currentRecord.getEncryptMode() == 1) {
                if (isCacheThumb) {
                    // The dialog is opened for window 0 with no error shown, whatever winId was
                    // given.
                    this.showEncryptDialog(0, 0);
                }
            } else {
                videoView.play(winId);
            }
        } else {
            videoView.play(winId);
        }
    }

    /**
     * Mirrors checkPasswordAndPlay but resumes a paused window. passwordMode becomes 102, so a
     * password confirmed afterwards plays. Unlike the play path, a missing network still calls
     * resumeWithPauseFlag.
     */
    private void resumeWindow(final int winId, final boolean noError) {
        this.passwordMode = 102;
        PlayModuleUtils.checkNetworkForPlay(this.getActivity(), new NoOpStateListener() {
            @Override
            public void onCellularPlayAllowed() {
                // noError is passed straight to the player: togglePlayback passes true, and
                // onResume and onNetworkAvailable pass false.
                MediaCloudRecordSeekBarFragment.this.videoView.resumeWithPauseFlag(winId, noError);
                MediaCloudRecordSeekBarFragment.this.initPlayerView();
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void afterCellularDialog() {
                MediaCloudRecordSeekBarFragment.this.initPlayerView();
            }

            @Override
            public void onNetworkUnavailable() {
                MediaCloudRecordSeekBarFragment.this.videoView.resumeWithPauseFlag(winId, noError);
                MediaCloudRecordSeekBarFragment.this.showToast(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void beforeCellularDialog() {
                MediaCloudRecordSeekBarFragment.this.onPlayerDestroy();
            }

            @Override
            public void onWifiConnected() {
                MediaCloudRecordSeekBarFragment.this.videoView.resumeWithPauseFlag(winId, noError);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                MediaCloudRecordSeekBarFragment.this.videoView.resumeWithPauseFlag(winId, noError);
                if (MediaCloudRecordSeekBarFragment.this.videoView != null && !MediaCloudRecordSeekBarFragment.this.videoView.hasWindowData(winId, "PLAY_NEXT_RECORD")) {
                    MediaCloudRecordSeekBarFragment.this.showToast(R.string.mobile_common_media_play_mobile_network_tip_title);
                }
            }
        });
    }

    /**
     * The same value sets the vertical toolbar speed and the speed button's drawable level, which
     * selects the image shown.
     */
    private void updateSpeedUi(int splitMode) {
        this.verticalToolBar.setPlaySpeed(splitMode);
        this.speedButton.setImageLevel(splitMode);
    }

    /**
     * Draws the cover for currentRecord. With no thumbnail URL or no device the window falls back
     * to the default cover. A P2P or Easy4Ip device with an encrypted record and no stored key
     * gets the lock cover. Otherwise the cover is loaded through a decoder whose outcome
     * ThumbLoadCallback writes into thumbLoadStates.
     */
    private void refreshThumb() {
        if (this.currentRecord == null) {
            return;
        }

        // For encryptMode 0 this is the record's own sn code; for other modes it is the stored
        // value, or empty when nothing is stored.
        String deviceSnCode = this.resolveSn(this.currentRecord.getDeviceSnCode(), this.currentRecord.getEncryptMode());
        int winId = this.getCurrentWinId();

        String thumbnailUrl = this.currentRecord.getBackgroudThumbUrl();
        if (TextUtils.isEmpty(thumbnailUrl) || this.device == null) {
            this.clearThumbState();
            return;
        }

        if (MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(this.device) && this.currentRecord.getEncryptMode() == 1 && TextUtils.isEmpty(deviceSnCode)) {
            PlayState playStat = this.videoView.getPlayState(winId);
            // The lock cover is only drawn when the window is not loading or playing, so it never
            // covers live video.
            if (playStat != PlayState.LOADING && playStat != PlayState.PLAYING) {
                ((PlayWindowAdapter) this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
                ((PlayWindowAdapter) this.playerController).showLockCover(winId);
            }

            return;
        }

        // With nothing stored, the raw sn code is used, so the decoder always gets a non-empty key
        // when the record has one.
        String snForDecoding = TextUtils.isEmpty(deviceSnCode) ? this.currentRecord.getDeviceSnCode() : deviceSnCode;

        // The decoder gets this file name and the record's sn code; thumbLoadingListener handles
        // the image-loader events and ThumbLoadCallback handles the decode result for the current
        // window.
        String thumbnailFileName = EncryptedImageDecoder.passThrough(snForDecoding);
        ((PlayWindowAdapter) this.playerController).loadCoverImage(
                winId,
                thumbnailUrl,
                thumbLoadingListener,
                new DeviceFileImageDecoder(
                        thumbnailFileName,
                        this.currentRecord.getDeviceSnCode(),
                        new ThumbLoadCallback(this, winId)
                )
        );
    }

    /**
     * Marks the URL as loaded (false) even though no cover was fetched, so isThumbLoaded turns
     * true and playWithNetworkCheck no longer forces the dialog path for it. A null URL is stored
     * as a null key, which HashMap allows.
     */
    private void clearThumbState() {
        if (this.currentRecord != null) {
            this.markThumbState(this.currentRecord.getBackgroudThumbUrl(), false);
        }

        int winId = this.getCurrentWinId();
        ((PlayWindowAdapter) this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
        ((PlayWindowAdapter) this.playerController).updateRecordButton(winId);
    }

    /**
     * Sets briefVisible even in portrait, where the panel stays hidden, so the next onPosition
     * hides it again. The fragment handler is then passed to schedulePlayMessages;
     * handleHandlerMessage handles messages 8192 and 8193 on that handler.
     */
    private void applyLayoutForOrientation2() {
        briefVisible = true;
        if (fullScreen) {
            landscapeView.setVisibility(View.VISIBLE);
        } else {
            landscapeView.setVisibility(View.GONE);
        }
        PlayModuleUtils.schedulePlayMessages(getHandler());
    }

    // Cloud record playback always uses the first window.
    final int getCurrentWinId() {
        return 0;
    }

    @Override
    public void onPause2(int winId) {
        // Reuses onVideoAvailable, so this callback disables the same controls for window 0.
        this.onVideoAvailable(winId);
    }

    /**
     * Reached when a password is rejected. The cover is redrawn and CAN_PLAY is cleared so the
     * window cannot start. An open dialog shows the error in place; otherwise a new dialog opens,
     * with the error only when a value is stored under the device id. The device field must be set
     * here.
     */
    @Override
    public void onGlobalState(int winId, boolean isFalse) {
        refreshThumb();
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
        VideoEncryptInputDialog e = PlayModuleUtils.getEncryptDialog(getActivity());
        if (e != null && e.isVisible()) {
            e.showError(R.string.device_manager_password_error);
        } else {
            String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(this.device.getDeviceId());
            if (TextUtils.isEmpty(password)) {
                this.showEncryptDialog(winId, 0);
            } else {
                this.showEncryptDialog(winId, R.string.device_manager_password_error);
            }
        }
    }

    @Override
    public void onDecode(int winId) {
        // Mode 101 makes the next confirmed password decode the cover through CloudLoadCallback
        // instead of playing.
        passwordMode = 101;
        showEncryptDialog(winId, 0);
    }

    @SuppressLint("WrongConstant")
    public void shiftDate(long startDateTimeOff, boolean refreshDate) {
        if (!refreshDate) {
            boolean decrease = startDateTimeOff == -1L;
            this.calendar.add(Calendar.DATE, decrease ? -1 : 1);
        }

        this.pauseOrResume();
        this.stopAndRefresh();
        this.loadRecords(this.calendar, startDateTimeOff, RecordInfo.RecordType.PublicCloud, true);
    }

    @Override
    public void onControlClick2(View view, String controlType) {
        // Unlike onControlClick, this path does not check storage permissions before capturing or
        // recording.
        if ("control_btn_pic".equals(controlType)) {
            this.captureClick();
        } else if ("control_btn_record".equals(controlType)) {
            this.toggleRecordClick();
        }
    }

    @Override
    public void onItemSelected(View view, int itemId) {
        // Runs for every item before dispatch. Ids 9, 13, 3, 2, 1001 to 1004 map to play, speed,
        // sound, full screen, previous day, next day, calendar and record manager; any other id
        // does nothing more.
        PlayModuleUtils.schedulePlayMessages(this.getHandler());
        if (itemId == 9) {
            this.togglePlayback();
        } else if (itemId == 13) {
            this.changeSpeed();
        } else if (itemId == 3) {
            this.toggleSound();
        } else if (itemId == 2) {
            this.toggleFullScreen();
        } else if (itemId == 1001) {
            this.previousDay();
        } else if (itemId == 1002) {
            this.nextDay();
        } else if (itemId == 1003) {
            this.showCalendar(this.calendar);
        } else if (itemId == 1004) {
            // The record-manager id has its own fast-click guard here; the day buttons are guarded
            // inside previousDay and nextDay.
            if (ViewUtils2.isFastClick()) {
                return;
            }
            this.openRecordManager();
        }
    }

    @Override
    public void onControlClick(View view, String controlType) {
        if ("control_btn_pic".equals(controlType)) {
            // Both read and write storage permissions are needed. When either is missing they are
            // requested, and the same action reruns from onGranted; the return stops it from also
            // running now without permission.
            if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                this.commonHelper.requestPermissions(permissions, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaCloudRecordSeekBarFragment.this.captureClick();
                    }
                });
                return;
            }

            this.captureClick();
        } else if ("control_btn_record".equals(controlType)) {
            if (!this.commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !this.commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                this.commonHelper.requestPermissions(permissions, new BaseListener() {
                    @Override
                    public void onGranted() {
                        MediaCloudRecordSeekBarFragment.this.toggleRecordClick();
                    }
                });
                return;
            }

            this.toggleRecordClick();
        } else if ("control_btn_record_play".equals(controlType)) {
            this.togglePlayback();
        } else if ("control_btn_sound".equals(controlType)) {
            this.toggleSound();
        }
    }

    @Override
    public void onVideoAvailable(int winId) {
        // Only window 0 is handled. Sound, play, capture and record are disabled on every bar
        // until a later callback enables them.
        if (winId != getCurrentWinId()) {
            return;
        }

        this.verticalToolBar.setSoundEnabled(false);
        this.verticalToolBar.setRecordPlayEnabled(false);
        this.videoControlBar.setControlEnabled(false, "control_btn_record");
        this.videoControlBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record_play");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record");
    }

    /**
     * Portrait shows the controller and title and leaves full screen; any other orientation hides
     * them and enters full screen. applyOrientation then moves the seek bar to match.
     */
    protected void applyOrientationLayout(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.controllerLayout.setVisibility(View.VISIBLE);
            this.getCommonTitle().setVisibility(View.VISIBLE);
            exitFullScreen();
        } else {
            this.getCommonTitle().setVisibility(View.GONE);
            this.controllerLayout.setVisibility(View.GONE);
            enterFullScreen();
        }

        this.applyOrientation(newConfig);
    }

    /**
     * Handles a finished snapshot. The brief mask shows for any window, but the thumbnail, shutter
     * sound, media scan and timeout message only happen for the selected window.
     */
    @Override
    public void onMute(int winId) {
        this.showBriefMask();
        if (winId != this.videoView.getSelectedWinID()) {
            return;
        }

        String snapPath = this.videoView.getStringProperty(winId, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        // Position 5 is passed when the player is maximized, otherwise the window's own position.
        int position = this.videoView.isMaximized() ? 5 : this.videoView.getWindowPosByWinID(winId);

        if (this.thumbView != null) {
            this.thumbView.loadThumb(snapPath, this.videoView, position);
        }
        this.getCaptureHelper().playSound(0, 0);
        // Registers the new image with the Android media store so gallery apps can list it.
        MediaScannerConnection.scanFile(this.getActivity(), new String[]{snapPath}, null, null);
        PlayModuleUtils.scheduleTimeoutMessage(this.getHandler());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics call after the if chain runs for every click, including ids that match no
        // branch.
        int id = v.getId();
        if (id == R.id.iv_landscape_speed_change) {
            changeSpeed();
        } else if (id == R.id.iv_landscape_lock) {
            toggleLock();
        } else if (id == R.id.iv_landscape_preview_back) {
            this.onBackPressed();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onThumbClick(int winId) {
        // The status bar is set dark only when the given id equals 101.
        ProviderRouter.getAppProvider().setStatusBarDark(this.getActivity(), 101 == winId);
    }

    @Override
    public void onRecordStateChanged(boolean isSound, boolean selectedWinId) {
        // Any true argument reschedules the fragment handler's messages; both false does nothing.
        if (isSound || selectedWinId) {
            PlayModuleUtils.schedulePlayMessages(this.getHandler());
        }
    }

    /**
     * Syncs record controls with the play state. On PAUSE any recording stops and the play and
     * record buttons turn off. On PLAYING play is selected, and record is enabled only at speed 1;
     * at speed 4, for example, it stays disabled. Other states change nothing.
     */
    @Override
    public void onNetwork(int winId) {
        if (PlayState.PAUSE == this.videoView.getPlayState(winId)) {
            if (this.videoView.isRecording(winId)) {
                this.videoView.stopRecord(winId);
            }

            this.verticalToolBar.setRecordPlay(false);
            this.videoControlBar.setControlEnabled(false, "control_btn_record");
            this.landscapeToolBar.setControlSelected(false, "control_btn_record_play");
            this.landscapeToolBar.setControlEnabled(false, "control_btn_record");
        } else if (PlayState.PLAYING == this.videoView.getPlayState(winId)) {
            this.verticalToolBar.setRecordPlay(true);
            this.landscapeToolBar.setControlSelected(true, "control_btn_record_play");
            int splitMode = this.videoView.getPlaySpeed(winId);
            this.videoControlBar.setControlEnabled(splitMode == 1, "control_btn_record");
            this.landscapeToolBar.setControlEnabled(splitMode == 1, "control_btn_record");
        }
    }

    @Override
    public void onQuality(int winId) {
        // Looked up ahead so onPlayFinished can switch to it; a null result also makes the next
        // start begin at time 0.
        RecordInfo nextRecord = this.findNextRecord(winId, this.recordManager);
        this.pendingNextRecord = nextRecord;
    }

    @Override
    public void onRecordCompleted() {
        // Lets the next onWindowSelected start playback by itself again.
        this.needQuery = true;
    }

    @Override
    public void onMedia(int winId) {
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        // 8192 hides the landscape panel. 8193 hides the thumbnail only if it is showing, and any
        // other message is ignored.
        switch (msg.what) {
            case 8192:
                this.hideBriefPanel();
                break;
            case 8193:
                if (this.thumbView.isThumbVisible()) {
                    this.thumbView.hideThumb();
                    return;
                }
        }
    }

    /**
     * Marks the cover loaded and turns on capture and play for window 0. The current speed is
     * applied again, and record and sound are enabled only at speed 1; sound also needs audio
     * encoding on the stored channel and device. currentRecord and device must both be set.
     */
    @Override
    public void onVolumeChange(int winId) {
        RecordInfo playRecord = this.currentRecord;
        String thumbnailUrl = playRecord.getBackgroudThumbUrl();
        this.markThumbState(thumbnailUrl, false);
        this.videoControlBar.setControlEnabled(true, "control_btn_pic");
        this.landscapeToolBar.setControlEnabled(true, "control_btn_pic");
        this.verticalToolBar.setRecordPlayEnabled(true);
        this.landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        this.verticalToolBar.setRecordPlay(true);
        this.landscapeToolBar.setControlSelected(true, "control_btn_record_play");
        int splitMode = this.videoView.getPlaySpeed(winId);
        boolean normalSpeed = splitMode == 1;
        // The current speed is passed back through pauseWindowWithFlag, the same call changeSpeed
        // uses.
        this.videoView.pauseWindowWithFlag(winId, splitMode);
        this.videoControlBar.setControlEnabled(normalSpeed, "control_btn_record");
        DHDevice deviceInfo = (DHDevice) this.videoView.getWindowData(winId, "deviceInfo");
        DHChannel channelInfo = (DHChannel) this.videoView.getWindowData(winId, "channelInfo");
        // The channel and device come from window data stored by onWindowSelected, not from the
        // fields.
        if (!MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channelInfo, deviceInfo)) {
            this.verticalToolBar.setSound(0);
            this.verticalToolBar.setSoundEnabled(false);
            this.landscapeToolBar.setControlSelected(false, "control_btn_sound");
            this.landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        } else {
            this.verticalToolBar.setSound(this.videoView.isSoundOpened(winId) ? 1 : 0);
            this.verticalToolBar.setSoundEnabled(normalSpeed);
            this.landscapeToolBar.setControlSelected(this.videoView.isSoundOpened(winId), "control_btn_sound");
            this.landscapeToolBar.setControlEnabled(normalSpeed, "control_btn_sound");
        }

        this.landscapeToolBar.setControlEnabled(normalSpeed, "control_btn_record");
        String deviceSnCode = this.device.getDeviceId();
        CloudRecordCamera param = (CloudRecordCamera) this.videoView.getPlayerSource2(winId);
        if (param != null) {
            String pwd = param.getPassword();
            // A password that differs from the device id is stored under the device id and the
            // day's cloud records are refreshed; when they are equal nothing is stored or
            // refreshed.
            if (!TextUtils.equals(deviceSnCode, pwd)) {
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSnCode, pwd);
                if (this.recordManager != null) {
                    this.recordManager.refreshCloudRecords(deviceSnCode);
                }
            }
        }

        ((MultiPlayerController) this.playerController).setPlayingState(this.getCurrentWinId(), false);
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
    }

    /**
     * Only window 0 is handled. A running recording is stopped, and play stays enabled while
     * sound, record and capture are disabled and unselected, so the user can only restart.
     */
    @Override
    public void onEnhance(int winId) {
        if (winId != this.getCurrentWinId()) {
            return;
        }

        if (this.videoView.isRecording(winId)) {
            this.videoView.stopRecord(winId);
        }

        this.verticalToolBar.setRecordPlayEnabled(true);
        this.verticalToolBar.setSoundEnabled(false);
        this.verticalToolBar.setRecordPlay(false);
        this.landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record");
        this.videoControlBar.setControlEnabled(false, "control_btn_pic");
        this.videoControlBar.setControlEnabled(false, "control_btn_record");
    }

    @Override
    public synchronized void onRecordTimeUpdated(RecordInfo record, long time) {
        // Synchronized so overlapping record switches run one at a time. The order matters: the
        // next-record flag is cleared and the old playback stopped before currentRecord changes. A
        // null record clears the window; otherwise the seek bar and time label move and the
        // presenter plays the record with the channel's share status.
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "playRecordInfo ");
        int winId = getCurrentWinId();

        videoView.putWindowBoolean(winId, "PLAY_NEXT_RECORD", false);
        videoView.stopPlaybackWithCallback(winId);
        this.currentRecord = record;

        if (record == null) {
            this.clearPlayback(winId);
            return;
        }

        playerController.onVideoAvailable(winId);
        if (this.dateSeekBar != null) {
            long targetTime = time != 0L ? time : record.getStartTime();
            // targetTime is in milliseconds, and the progress is in seconds from the seek bar's
            // start date; a record starting 3,600,000 ms after that date gives a progress of 3600.
            long dt = (targetTime - this.dateSeekBar.getStartDate().getTime()) / 1000L;
            this.dateSeekBar.setProgress(dt);
        }

        // The label is only updated when it already shows text, so an empty label stays empty. A
        // time of 0 uses the record's start time.
        if (!TextUtils.isEmpty(this.playTimeText.getText().toString())) {
            long targetMillis = time != 0L ? time : record.getStartTime();
            this.playTimeText.setText(this.recordManager.formatTime(targetMillis));
        }

        ((CloudRecordPresenter) this.getMediaModel()).playCloudRecordWithSn(this.videoView, time, channel.getShareStatus(), currentRecord);
    }

    @Override
    protected void setupVideoView(LCVideoView playerView) {
        // Maximizes the single window, turns on freeze mode, registers this fragment for window
        // callbacks, and uses the player controller to draw covers.
        this.initPlayerView();
        playerView.maximize();
        playerView.setFreezeMode(true);
        playerView.addWindowListener(this);
        playerView.setCoverViewAdapter(this.getPlayerController());
    }

    @Override
    public void onAbort(int winId) {
        // The base handling runs first. Then the speed icons are updated, any recording stops, and
        // sound is always closed and unselected.
        super.onAbort(winId);
        int splitMode = this.videoView.getPlaySpeed(winId);
        updateSpeedUi(splitMode);
        if (this.videoView.isRecording(winId)) {
            this.videoView.stopRecord(winId);
        }

        PlayState playState = this.videoView.getPlayState(winId);
        boolean isPlayingStat = playState == PlayState.PLAYING || playState == PlayState.PAUSE;
        // Sound stays enabled only when playing or paused, at speed 1, with audio encoding on.
        // Record needs PLAYING at speed 1, so PAUSE at speed 1 with audio enables sound but
        // disables record.
        if (isPlayingStat && splitMode == 1 && MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel) this.videoView.getWindowData(winId, "channelInfo"), (DHDevice) this.videoView.getWindowData(winId, "deviceInfo"))) {
            isPlayingStat = true;
        } else {
            isPlayingStat = false;
        }

        boolean hasRecord = playState == PlayState.PLAYING && splitMode == 1;
        this.verticalToolBar.setSoundEnabled(isPlayingStat);
        this.videoControlBar.setControlEnabled(hasRecord, "control_btn_record");
        this.landscapeToolBar.setControlEnabled(isPlayingStat, "control_btn_sound");
        this.landscapeToolBar.setControlEnabled(hasRecord, "control_btn_record");
        this.verticalToolBar.setSound(0);
        this.landscapeToolBar.setControlSelected(false, "control_btn_sound");
        this.videoView.closeSound(winId);
    }

    @Override
    public void onPosition(int winId, float position, float totalTime) {
        // Each call toggles the brief panel: hidden if shown, otherwise shown in landscape. The
        // speed icons are then refreshed from the window.
        if (this.briefVisible) {
            this.hideBriefPanel();
        } else {
            this.applyLayoutForOrientation2();
        }

        int splitMode = this.videoView.getPlaySpeed(winId);
        this.updateSpeedUi(splitMode);
    }

    @Override
    protected CommonTitle createCommonTitle(View titleView) {
        return (CommonTitle) titleView.findViewById(R.id.common_title);
    }

    @Override
    protected LCVideoView createVideoView(View contentView) {
        return (LCVideoView) contentView.findViewById(R.id.video_view);
    }

    @Override
    public void cancel() {
        // Closing the dialog leaves the window in its current state.
        PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
    }

    @Override
    protected void onNetworkLost(String networkFlag) {
        // Acts only when the selected window has no camera: the window is stopped with a callback
        // and the cover is redrawn.
        if (this.videoView != null && !this.videoView.isCameraExist(this.videoView.getSelectedWinID())) {
            this.videoView.stopPlaybackWithCallback(this.videoView.getSelectedWinID());
            this.stopAndRefresh();
        }
    }

    @Override
    protected void onNetworkAvailable(String networkFlag, String networkType) {
        if (this.videoView == null) {
            return;
        }

        int winId = this.videoView.getSelectedWinID();
        PlayState playState = this.videoView.getPlayState(winId);
        // PAUSE resumes with noError false. Null and FINISHED do nothing, and any other state
        // replays through the network and password path.
        if (playState == PlayState.PAUSE) {
            this.resumeWindow(winId, false);
        } else if (playState != null && playState != PlayState.FINISHED) {
            this.startPlayback(winId);
        }
    }

    @Override
    public void onUserData(int winId, String data, int status) {
        // Any password dialog for window 0 is closed; other windows are ignored.
        if (winId != getCurrentWinId()) {
            return;
        }
        PlayModuleUtils.dismissEncryptDialog(this.getActivity(), winId);
    }

    @Override
    public void onXAxis(int winId) {
        // Keeps both sound indicators in step with the player's sound state for window 0.
        if (winId != this.getCurrentWinId()) {
            return;
        }

        this.verticalToolBar.setSound(this.videoView.isSoundOpened(winId) ? 1 : 0);
        this.landscapeToolBar.setControlSelected(this.videoView.isSoundOpened(winId), "control_btn_sound");
    }

    protected void stopAndRefresh() {
        // Only redraws the cover. Callers stop playback themselves first when they need it
        // stopped.
        this.refreshThumb();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // fullScreen must be set from the new orientation before applyOrientationLayout, whose
        // enter and exit calls act on it. The panel and thumbnail are then hidden so nothing from
        // the old layout stays on screen.
        this.fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.applyOrientationLayout(newConfig);
        this.hideBriefPanel();
        this.thumbView.hideThumb();
    }

    @Override
    protected void initData() {
        // Without arguments every field keeps its default. device and channel stay null, and
        // onActivityCreated then needs currentRecord to avoid dereferencing them.
        if (this.getArguments() == null) {
            return;
        }

        if (this.getArguments().containsKey(RecordInfo.RecordType.class.getSimpleName())) {
            this.recordTypeFlag = (Long) this.getArguments().getSerializable(RecordInfo.RecordType.class.getSimpleName());
            if (this.recordTypeFlag != null) {
                // The null check must come first because comparing a Long with a long literal
                // unboxes it. -2 also sets speed 4; -3 and -1 only turn off the first automatic
                // start.
                if (this.recordTypeFlag == -2L) {
                    this.initialSpeed = 4;
                    this.needQuery = false;
                } else if (this.recordTypeFlag == -3L || this.recordTypeFlag == -1L) {
                    this.needQuery = false;
                }
            }
        }

        if (this.getArguments().containsKey("MediaPlayBackRecordItem")) {
            // Both fields start as the same record, which is what onWindowSelected and
            // onRecordStopped compare by id.
            this.initialRecord = this.currentRecord = (RecordInfo) this.getArguments().getSerializable("MediaPlayBackRecordItem");
        }

        if (this.getArguments().containsKey("CHANNEL_INFO")) {
            this.channel = (DHChannel) this.getArguments().getSerializable("CHANNEL_INFO");
        }

        if (this.getArguments().containsKey("DEVICE_INFO")) {
            this.device = (DHDevice) this.getArguments().getSerializable("DEVICE_INFO");
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void setupViews(View rootView) {
        // Every view is looked up from the root or the landscape view and then wired to this
        // fragment, so setupViews must run before any callback touches the bars.
        this.landscapeView = (RelativeLayout) rootView.findViewById(R.id.play_back_landscape_view_new);
        this.speedButton = (ImageView) this.landscapeView.findViewById(R.id.iv_landscape_speed_change);
        this.lockButton = (ImageView) this.landscapeView.findViewById(R.id.iv_landscape_lock);
        this.landscapeToolBar = (HorizontalPlaybackWithSeekBarBottomToolBar) this.landscapeView.findViewById(R.id.play_back_landscape_bottom_toolbar_layout);
        this.controllerLayout = (RelativeLayout) rootView.findViewById(R.id.media_playback_controller);
        this.videoControlBar = (VideoControlBar) rootView.findViewById(R.id.ll_video_control_btn_list);
        this.thumbView = (ThumbImageView) rootView.findViewById(R.id.iv_thumb_img);
        this.dateSelectLayout = (DateSelectForRecordLayout) rootView.findViewById(R.id.ll_date_layout);
        this.seekBarContainer = (LinearLayout) rootView.findViewById(R.id.ll_record_search_time_bar_layout);
        this.verticalToolBar = (VerticalToolBar) rootView.findViewById(R.id.vertical_tool_bar);
        this.alarmPicList = (RecyclerView) rootView.findViewById(R.id.rv_alarm_pic);
        this.playTimeText = (TextView) rootView.findViewById(R.id.tv_record_player_time);
        ((TextView) this.landscapeView.findViewById(R.id.tv_landscape_title)).setText(R.string.play_module_cloud_record);
        this.verticalToolBar.setDefinitionEnabled(false);
        this.verticalToolBar.setPlaySpeedVisible(true);
        this.verticalToolBar.setToolBarListener(this);
        this.speedButton.setVisibility(View.VISIBLE);
        this.thumbView.hideThumb();
        this.landscapeToolBar.setListener(this);
        this.thumbView.setThumbImageOnClickListener(this);
        this.dateSelectLayout.setToolbarListener(this);
        this.speedButton.setOnClickListener(this);
        this.lockButton.setOnClickListener(this);
        this.landscapeView.findViewById(R.id.iv_landscape_preview_back).setOnClickListener(this);
        this.videoControlBar.setListener(this);
        this.videoControlBar.showPlaybackControls();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.alarmPicList.getContext().getApplicationContext());
        // 0 is LinearLayoutManager's horizontal orientation, so alarm pictures scroll sideways.
        layoutManager.setOrientation(0);
        this.alarmPicList.setLayoutManager(layoutManager);
        ViewGroup recycleParent = (ViewGroup) this.alarmPicList.getParent();
        ViewGroup.LayoutParams layoutParams = recycleParent.getLayoutParams();
        // Sizes the list's parent to two fifths of the screen width at a 16:9 ratio, using integer
        // steps: a 1080 px wide screen gives 1080*2/5 = 432, then 432*9/16 = 243 px.
        layoutParams.height = this.alarmPicList.getResources().getDisplayMetrics().widthPixels * 2 / 5 * 9 / 16;
        recycleParent.setLayoutParams(layoutParams);
        // The seek bar is created only once and only with an activity; later setups reuse the same
        // instance.
        if (this.dateSeekBar == null && this.getActivity() != null) {
            this.dateSeekBar = new DateSeekBar(this.getActivity());
            this.dateSeekBar.setThumbColor(this.getActivity().getResources().getColor(R.color.c10));
        }

        // The seek bar moves from the container for the other mode into the one for the current
        // mode: in portrait from the landscape toolbar to seekBarContainer, and the reverse in
        // full screen.
        this.relocateSeekBar(fullScreen ? this.seekBarContainer : this.landscapeToolBar.getDataSeekBar(), !fullScreen ? this.seekBarContainer : this.landscapeToolBar.getDataSeekBar());
        // recordManager is a shared instance. It is created on first setup, bound to this
        // fragment's current views on every setup and is released in onDestroy.
        if (this.recordManager == null) {
            this.recordManager = RecordPlaybackManager.getInstance();
        }
        // The manager is bound to this fragment, the seek bar, the time label, the alarm list and
        // the calendar before any load is requested.
        this.recordManager.setPlayController(this);
        this.recordManager.setSeekBar(this.dateSeekBar);
        this.recordManager.setTimeView(this.playTimeText);
        this.recordManager.setRecyclerView(this.alarmPicList);
        this.recordManager.setDate(this.calendar);
        this.recordManager.updateDayRange();

        updateSpeedUi(this.initialSpeed);
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView playerView) {
        // Keep-alive, the loading view and the controller cover are all off. Elsewhere the
        // controller is cast both to PlayWindowAdapter and to MultiPlayerController, which this
        // instance satisfies.
        PlayViewConfig config = (new PlayViewConfig.Builder()).setKeepAlive(false).setShowLoading(false).setEnableCover(false).setActivity(this.getActivity()).build();
        return new MultiPlayerController(playerView, this, null, config);
    }

    @Override
    public void onPlayFinished(int winId) {
        // After the base handling, play is re-enabled but unselected so the user can replay.
        super.onPlayFinished(winId);
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "onPlayFinished ");
        this.verticalToolBar.setRecordPlayEnabled(true);
        this.verticalToolBar.setRecordPlay(false);
        this.landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        RecordInfo nextRecord = this.pendingNextRecord;
        // Without a pending next record, the source's start time is reset to 0 so the next play
        // starts at the record's beginning; otherwise the next record becomes current and is
        // played at once.
        if (nextRecord == null) {
            CloudRecordCamera param = (CloudRecordCamera) this.videoView.getPlayerSource2(this.getCurrentWinId());
            if (param != null) {
                param.setStartTime(0);
            }

        } else {
            this.currentRecord = nextRecord;
            ((CloudRecordPresenter) this.getMediaModel()).playCloudRecord(this.videoView, this.currentRecord);
        }
    }

    @Override
    public void onRecordStopped() {
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "searchRecordForOneDayEnd ");
        // Only for flag -2 while still on the initial record is playback toggled here, because
        // onWindowSelected skips that case. In every case the bar then seeks to currentRecord.
        if (this.recordTypeFlag != null && this.recordTypeFlag == -2L && this.currentRecord != null && this.initialRecord != null && this.currentRecord.getId() == this.initialRecord.getId()) {
            this.togglePlayback();
        }

        this.recordManager.seekToRecord(this.currentRecord);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "onActivityCreated ");
        boolean format = true;
        // With a record from the arguments it plays at once, and the day list loads with offset 0
        // or -1 depending on needQuery. Otherwise an empty cloud source for the device and channel
        // is added to window 0, which needs both fields set, and the list loads with -1.
        if (this.currentRecord != null) {
            ((CloudRecordPresenter) this.getMediaModel()).playCloudRecord(this.videoView, this.currentRecord);
            this.loadRecords(this.calendar, this.needQuery ? 0L : -1L, RecordInfo.RecordType.PublicCloud, format);
        } else {
            CloudRecordCamera param = new CloudRecordCamera(this.device.getDeviceId(), this.channel.getChannelIdInterValue());
            this.videoView.addCloudRecordCamera(this.getCurrentWinId(), param);
            this.loadRecords(this.calendar, -1L, RecordInfo.RecordType.PublicCloud, format);
        }
    }

    public void loadRecords(Calendar day, long optimal, RecordInfo.RecordType type, boolean formatDate) {
        // The next-day button is enabled only when the day is not today.
        this.dateSelectLayout.getViewById(1002).setEnabled(DateUtils.isNotToday(day));
        // recordManager is null after onDestroy, and a load then closes the screen instead.
        if (this.recordManager == null) {
            this.finish();
            return;
        }

        // The date must be set on the manager first, because the label text and the load both use
        // getCurrentDateText.
        this.recordManager.setDate(day);
        String dateText = this.recordManager.getCurrentDateText();
        ((TextView) this.dateSelectLayout.getViewById(1003)).setText(dateText);
        this.recordManager.loadRecords(dateText, this.channel, optimal, type, formatDate);
    }

    /**
     * Uses the manager's getPreviousRecord with the current source's record id. The result and a
     * matching PLAY_NEXT_RECORD boolean are written to the window so other callbacks can see them.
     * A missing source or manager returns null and leaves the window data as it was.
     */
    public RecordInfo findNextRecord(int winId, RecordPlaybackManager supplier) {
        PlaySource param2 = this.videoView.getPlayerSource2(winId);
        if (param2 == null || supplier == null) {
            return null;
        } else {
            CloudRecordCamera param = (CloudRecordCamera) param2;
            long srcRecordId = param.getRecordId();
            RecordInfo record = supplier.getPreviousRecord(srcRecordId);
            if (record == null) {
                // With nothing to play next, the current source restarts from 0.
                param.setStartTime(0);
            }

            this.videoView.putWindowBoolean(winId, "PLAY_NEXT_RECORD", record != null);
            this.videoView.putWindowData(winId, "NEXT_RECORD", record);
            return record;
        }
    }

    @Override
    public void onReplay(int winId) {
        this.togglePlayback();
    }

    @Override
    public void onPlayerTime(int winId, long time) {
        // Without a source nothing updates. The source must be a CloudRecordCamera when the seek
        // bar exists, or the cast throws.
        PlaySource source = this.videoView.getPlayerSource2(winId);
        if (source == null) {
            return;
        }

        boolean isCloudRecord = source instanceof CloudRecordCamera;
        if (this.dateSeekBar != null) {
            long curTime = this.dateSeekBar.getCurTime();
            // A seek bar time of 0 gives a start time of 0; otherwise the value is the bar's
            // current time minus the record start time divided by 1000, cast to int, and written
            // back to the source.
            long startTime = curTime != 0L ? (int) (curTime - ((CloudRecordCamera) source).getRecordStartTime() / 1000L) : 0L;
            ((CloudRecordCamera) source).setStartTime((int) startTime);
        }

        // The bar and label only follow the player while the bar is not being dragged, the window
        // is PLAYING, and the manager's record type matches the source.
        if (this.recordManager != null && this.dateSeekBar != null && !this.dateSeekBar.isPressed()) {
            if (this.videoView.getPlayState(winId) != PlayState.PLAYING) {
                return;
            }

            if (this.recordManager.isRecordTypeMatch(isCloudRecord)) {
                // time is in seconds and the start date in milliseconds: a start date of
                // 1,000,000,000 ms and a time of 1,000,060 s give a progress of 60.
                this.dateSeekBar.setProgress(time - this.dateSeekBar.getStartDate().getTime() / 1000L);
                if (this.playTimeText != null) {
                    // formatTime takes milliseconds, hence time * 1000.
                    this.playTimeText.setText(this.recordManager.formatTime(time * 1000L));
                }
            }
        }

    }

    @Override
    public void onStartPlay(int winId) {
        this.togglePlayback();
    }

    /**
     * Needs an activity, a channel and a device; otherwise nothing opens. An existing calendar in
     * root_layout is shown again, and otherwise a new one is added with animation and a back-stack
     * entry, which onBackPressed pops. The date listener is replaced on every call.
     */
    public void showCalendar(Calendar calendar) {
        if (this.getActivity() == null) {
            return;
        }

        DHChannel channel = this.channel;
        DHDevice device = this.device;
        if (channel != null && device != null) {
            FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            if (fragmentManager == null) {
                return;
            }

            int containerId = R.id.root_layout;
            RecordCalendarFragment fragment = (RecordCalendarFragment) fragmentManager.findFragmentById(containerId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("calendar", calendar);
            bundle.putSerializable("TYPE", RecordInfo.RecordType.PublicCloud);
            // True when the device has the CloudStorage ability and the channel's storage plan is
            // notExist or expired.
            boolean hasPurchasedCloud = device.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name().equals(this.channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(this.channel.getStorageStrategyStatus()));
            bundle.putString("DEVICE_SNCODE", channel.getDeviceId());
            bundle.putString("CHANNEL_INDEX", channel.getChannelId());
            bundle.putString("CHANNEL_UUID", channel.getUuid());
            bundle.putBoolean("issharefrom", channel.isShared());
            bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", device.hasAbility("HeaderDetect"));
            bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord));
            // P2P devices always get false for video-record and cloud-record-manage authority;
            // other devices get the channel's function checks.
            if (MediaPlayFuncSupportUtils.isP2pDevice(device)) {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
            } else {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord));
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage));
            }

            bundle.putBoolean("cloud_storage_not_open", hasPurchasedCloud);
            if (fragment == null) {
                fragment = RecordCalendarFragment.newInstance(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit).add(containerId, fragment, RecordCalendarFragment.class.getSimpleName()).addToBackStack((String) null).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
            }

            // The offset is computed before the selected day is stored in calendar, so an earlier
            // day gives -1 and any other day gives -2.
            fragment.setOnSelectDateListener(new RecordCalendarFragment.OnSelectDateListener() {
                @Override
                public void onDateSelected(Calendar day) {
                    long optimal = day.getTime().getTime() < MediaCloudRecordSeekBarFragment.this.calendar.getTime().getTime() ? -1L : -2L;
                    // The calendar field is replaced by the picked day only after the offset was
                    // computed from the old one. Playback is then halted, needQuery is set so the
                    // new day starts by itself, and the list is loaded.
                    MediaCloudRecordSeekBarFragment.this.calendar = day;
                    MediaCloudRecordSeekBarFragment.this.pauseOrResume();
                    MediaCloudRecordSeekBarFragment.this.stopAndRefresh();
                    MediaCloudRecordSeekBarFragment.this.needQuery = true;
                    MediaCloudRecordSeekBarFragment.this.loadRecords(day, optimal, RecordInfo.RecordType.PublicCloud, true);
                }
            });
        }
    }

    /**
     * Builds nearly the same bundle as showCalendar, with the cloud tab shown first and request
     * code 514, then opens the record manager activity through ARouter. Without an activity,
     * device or channel nothing opens.
     */
    public void openRecordManager() {
        if (this.getActivity() == null) {
            return;
        }

        DHDevice device = this.device;
        DHChannel channel = this.channel;
        if (device != null && channel != null) {
            boolean cloudStorageNotPurchased = device.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name().equals(this.channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(this.channel.getStorageStrategyStatus()));
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_SNCODE", channel.getDeviceId());
            bundle.putString("CHANNEL_INDEX", channel.getChannelId());
            bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.localVideoRecord));
            if (MediaPlayFuncSupportUtils.isP2pDevice(device)) {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
            } else {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoRecord));
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.cloudRecordManage));
            }

            bundle.putString("CHANNEL_UUID", channel.getUuid());
            bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", device.hasAbility("HeaderDetect"));
            bundle.putBoolean("issharefrom", channel.isShared());
            bundle.putBoolean("cloud_storage_not_open", cloudStorageNotPurchased);
            bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", true);
            bundle.putInt("request_code", 514);
            ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(this.getActivity(), bundle.getInt("request_code"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "onActivityResult ");
        // A fast second result returns before the base class sees it.
        if (ViewUtils2.isFastClick()) {
            return;
        }

        // Returning from the record manager (514) replays window 0 through onWindowSelected only
        // when it is neither paused nor playing.
        if (requestCode == 514 && PlayState.PAUSE != this.videoView.getPlayState(this.getCurrentWinId()) && PlayState.PLAYING != this.videoView.getPlayState(this.getCurrentWinId())) {
            this.onWindowSelected(this.getCurrentWinId());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Handled in order: an open calendar is popped; isPlayAllowed resets the window; a
        // detached fragment returns false; landscape unlocks if needed and leaves full screen;
        // anything else finishes the activity. Only the detached case returns false.
        if (PlayModuleUtils.isFragmentVisibleByTag(this.getActivity(), RecordCalendarFragment.class.getSimpleName())) {
            if (this.getFragmentManager() != null && this.getFragmentManager().getBackStackEntryCount() > 0) {
                this.getFragmentManager().popBackStack();
            }

            return true;
        } else if (this.isPlayAllowed()) {
            this.resetWindowState();
            return true;
        } else if (!this.isAdded()) {
            return false;
        } else if (this.getResources().getConfiguration().orientation == 2) {
            if (this.isOrientationLocked()) {
                this.toggleLock();
            }

            this.exitFullScreen();
            return true;
        } else {
            if (this.getActivity() != null) {
                this.getActivity().finish();
            }

            return true;
        }
    }

    @Override
    public void onWindowSelected(int winId) {
        // With no record the window is cleared and nothing else runs. Otherwise the controls are
        // reset so that only play is enabled, window data is refreshed, the initial speed is
        // applied once, the cover is redrawn unless a next record is flagged, and needQuery
        // decides whether playback starts.
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "onAddCameraSuccess ");
        if (this.currentRecord == null) {
            this.clearPlayback(this.getCurrentWinId());
            return;
        }

        int splitMode = this.videoView.getPlaySpeed(winId);
        this.updateSpeedUi(splitMode);
        this.verticalToolBar.setSoundEnabled(false);
        this.verticalToolBar.setRecordPlayEnabled(true);
        this.videoControlBar.setControlEnabled(false, "control_btn_pic");
        this.videoControlBar.setControlEnabled(false, "control_btn_record");
        this.videoControlBar.setControlSelected(false, "control_btn_record");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        this.landscapeToolBar.setControlEnabled(true, "control_btn_record_play");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record");
        // The key depends on encryptMode: 1 uses the stored password or "", 0 uses the sn code,
        // and any other mode uses "". It is then passed to removeWindowData.
        int mode = this.currentRecord.getEncryptMode();
        String key;
        if (mode == 1) {
            key = this.currentRecord.getDeviceSnCode();
            String password = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(key);
            if (TextUtils.isEmpty(password)) {
                key = "";
            } else {
                key = password;
            }
        } else {
            if (mode == 0) {
                key = this.currentRecord.getDeviceSnCode();
            } else {
                key = "";
            }
        }

        this.videoView.removeWindowData(winId, key);
        // Device and channel are stored as window data, where onVolumeChange and onAbort read
        // them.
        this.videoView.putWindowData(this.getCurrentWinId(), "deviceInfo", this.device);
        this.videoView.putWindowData(this.getCurrentWinId(), "channelInfo", this.channel);
        // Only a non-default speed is applied, and it is reset to 1 so later selections keep the
        // user's speed.
        if (this.initialSpeed != 1) {
            this.videoView.pauseWindowWithFlag(winId, this.initialSpeed);
            this.initialSpeed = 1;
        }

        // Skipped for a window that carries PLAY_NEXT_RECORD data; otherwise the cover URL is
        // marked loaded before refreshThumb redraws it.
        if (!this.videoView.hasWindowData(winId, "PLAY_NEXT_RECORD")) {
            if (this.currentRecord != null) {
                this.markThumbState(this.currentRecord.getBackgroudThumbUrl(), false);
            }

            ((PlayWindowAdapter) this.playerController).updateRecordButton(this.getCurrentWinId());
            this.refreshThumb();
        }

        // With needQuery clear and the initial record still current, nothing starts here and
        // onRecordStopped handles flag -2. A different record sets needQuery, seeks the bar to it,
        // and starts only for flag -2. With needQuery set, playback always toggles.
        if (!this.needQuery) {
            if (this.initialRecord == null || this.currentRecord.getId() != this.initialRecord.getId()) {
                this.needQuery = true;
                if (this.recordManager != null) {
                    this.recordManager.seekToRecord(this.currentRecord);
                }

                if (this.recordTypeFlag != null && this.recordTypeFlag == -2L) {
                    this.togglePlayback();
                }
            }
        } else {
            this.togglePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageOpened(StringListEvent event) {
        if (this.videoView != null) {
            int winId = this.videoView.getSelectedWinID();
            boolean oldStatus = this.channel != null && (DHChannel.StorageStatus.notExist.name().equals(this.channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(this.channel.getStorageStrategyStatus()));
            if (this.channel != null) {
                try {
                    DHChannel newChannel = ProviderRouter.getDeviceManagerApi().getChannel(this.channel.getDeviceId(), this.channel.getChannelId());
                    boolean notPurchase = newChannel == null || DHChannel.StorageStatus.notExist.name().equals(newChannel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(newChannel.getStorageStrategyStatus());
                    if (oldStatus && !notPurchase) {
                        this.videoView.putWindowData(winId, "channelInfo", newChannel);
                        // The window data and the field both get the new channel so later lookups
                        // agree.
                        this.channel = newChannel;
                        this.loadRecords(this.calendar, 0L, RecordInfo.RecordType.PublicCloud, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Only with a current record: PAUSE resumes without the error flag, null and FINISHED stay
        // as they are, and other states replay through the password path. This runs before the
        // base onResume.
        if (this.currentRecord != null) {
            int winId = this.videoView.getSelectedWinID();
            PlayState playState = this.videoView.getPlayState(winId);
            if (playState == PlayState.PAUSE) {
                this.resumeWindow(winId, false);
            } else if (playState != null && playState != PlayState.FINISHED) {
                this.startPlayback(winId);
            }
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The shared manager is released and the field nulled, so a late loadRecords call closes
        // the screen instead of loading.
        if (this.recordManager != null) {
            this.recordManager.release();
            this.recordManager = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Playing or paused playback is stopped with its callback before the base class tears the
        // views down.
        PlayState playState = this.videoView.getPlayState(this.getCurrentWinId());
        if (playState == PlayState.PLAYING || playState == PlayState.PAUSE) {
            this.videoView.stopPlaybackWithCallback(this.getCurrentWinId());
        }

        super.onDestroyView();
    }

    @Override
    public void onGotoTime(int winId) {
        this.showToast(R.string.play_module_media_play_capture_failed);
    }

    @Override
    public void onPause() {
        if (this.currentRecord != null) {
            // Only with a current record; pauseOrResume pauses PLAYING and stops other unpaused
            // states.
            this.pauseOrResume();
        }

        super.onPause();
    }

    @Override
    public void onOpen(int winId) {
        this.showToastWithIcon(this.videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    public void onOutput(int winId) {
        // Ignored unless it is for the selected window. A recording start selects the record
        // buttons, and its start time is kept both in the field and in window data.
        if (winId != this.videoView.getSelectedWinID()) {
            return;
        }

        if (this.videoView.isRecording(winId)) {
            this.videoControlBar.setControlSelected(true, "control_btn_record");
            this.landscapeToolBar.setControlSelected(true, "control_btn_record");
            this.showToastWithIcon(this.videoView.getResources().getString(R.string.play_module_video_media_start_record), R.drawable.play_module_menu_record_hor_normal);
            this.recordStartMillis = System.currentTimeMillis();
            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + this.recordStartMillis);
            this.videoView.putWindowData(winId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", this.recordStartMillis);
        } else {
            this.videoControlBar.setControlSelected(false, "control_btn_record");
            this.landscapeToolBar.setControlSelected(false, "control_btn_record");
            String recordPath = this.videoView.getStringProperty(winId, "lc.player.property.PLAYER_RECORD_PATH");
            // The window's stored start time wins over the field when present, and the field is
            // reset to 0 after the files are renamed.
            Serializable value = this.videoView.getWindowData(winId, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
            Long startMillis = this.recordStartMillis;
            if (value != null) {
                startMillis = (Long) value;
            }

            LogUtils.debug("record", "onRecordStateChanged: System.currentTimeMillis() == " + startMillis);
            this.showBriefMask();
            int position = this.videoView.isMaximized() ? 5 : this.videoView.getWindowPosByWinID(winId);

            // renameRecordFiles gets the start time and the player's record path; the second
            // returned path is what the thumbnail shows.
            String[] paths = this.renameRecordFiles(startMillis, recordPath);
            if (this.thumbView != null) {
                this.thumbView.loadThumb(paths[1], this.videoView, position);
            }

            PlayModuleUtils.scheduleTimeoutMessage(this.getHandler());
            this.recordStartMillis = 0L;
        }
    }

    /**
     * Decode result for a cover drawn by refreshThumb, tied to the window it was created for. It
     * marks whichever record is current when the result arrives, then posts UI work: an error runs
     * refreshWindowState, and success only updates the record button.
     */
    class ThumbLoadCallback implements EncryptedImageDecoder.DecodeCallback {
        final MediaCloudRecordSeekBarFragment fragment;
        final int winId;

        ThumbLoadCallback(MediaCloudRecordSeekBarFragment fragment, int winId) {
            this.fragment = fragment;
            this.winId = winId;
        }

        @Override
        public void onError(int errorState) {
            // Marking true makes isThumbLoaded false, which lets playWithNetworkCheck force the
            // dialog for a public-cloud record.
            if (this.fragment.currentRecord != null) {
                this.fragment.markThumbState(this.fragment.currentRecord.getBackgroudThumbUrl(), true);
            }

            // With no activity the mark is kept but the UI work is skipped.
            if (this.fragment.getActivity() == null) {
                return;
            }

            this.fragment.getActivity().runOnUiThread(new RefreshPlayStateTask(this));
        }

        @Override
        public void onSuccess(final String fileName) {
            if (this.fragment.currentRecord != null) {
                this.fragment.markThumbState(this.fragment.currentRecord.getBackgroudThumbUrl(), false);
            }

            if (this.fragment.getActivity() == null) {
                return;
            }

            this.fragment.getActivity().runOnUiThread(new ShowThumbTask(this));
        }
    }

    class ShowThumbTask implements Runnable {
        final ThumbLoadCallback owner;

        ShowThumbTask(ThumbLoadCallback owner) {
            this.owner = owner;
        }

        /**
         * Updates the record button of the window this callback was created for.
         */
        @Override
        public void run() {
            ((PlayWindowAdapter) this.owner.fragment.playerController).updateRecordButton(this.owner.winId);
        }
    }

    class RefreshPlayStateTask implements Runnable {
        final ThumbLoadCallback owner;

        RefreshPlayStateTask(ThumbLoadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            this.owner.fragment.refreshWindowState();
        }
    }

    /**
     * A window with a camera that is paused or playing gets its cover cleared and its URL marked
     * loaded. Otherwise LOADING and PLAYING are left alone, and any other state shows the lock
     * cover.
     */
    final void refreshWindowState() {
        PlayState playStat;
        int currentWinId = this.getCurrentWinId();
        playStat = this.videoView.getPlayState(currentWinId);
        // Marking the URL loaded here stops playWithNetworkCheck from forcing the password dialog
        // for video that already decodes.
        if (this.videoView.isCameraExist(currentWinId) && (playStat == PlayState.PAUSE || playStat == PlayState.PLAYING)) {
            if (this.currentRecord != null) {
                this.markThumbState(this.currentRecord.getBackgroudThumbUrl(), false);
            }

            ((MultiPlayerController) this.playerController).clearWindow(currentWinId);
            ((PlayWindowAdapter) this.playerController).updateRecordButton(currentWinId);
            return;
        }

        if (playStat == PlayState.LOADING || playStat == PlayState.PLAYING) {
            return;
        }

        ((PlayWindowAdapter) this.playerController).showLockCover(currentWinId);
    }

    /**
     * Does nothing when detached. The shared layout params change before the move is posted, and
     * relocateSeekBar reads them 50 ms later, so the last orientation change wins.
     */
    private void applyOrientation(Configuration newConfig) {
        if (!this.isAdded()) {
            return;
        } else {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.seekBarLayoutParams.width = -1;
                this.seekBarLayoutParams.height = -1;
                this.relocateSeekBar(this.landscapeToolBar.getDataSeekBar(), this.seekBarContainer);
            } else {
                // The landscape seek bar takes three fifths of the screen width: 1080 px gives 648
                // px.
                this.seekBarLayoutParams.width = this.getResources().getDisplayMetrics().widthPixels * 3 / 5;
                this.seekBarLayoutParams.height = -1;
                this.relocateSeekBar(this.seekBarContainer, this.landscapeToolBar.getDataSeekBar());
            }

        }
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_module_fragment_play_back_layout_new, null);
    }

    @Override
    protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        commonTitle.initView(R.drawable.play_module_common_title_back, 0, R.string.play_module_cloud_record);
        commonTitle.setVisibleBottom(View.GONE);
    }

    /**
     * Start time in milliseconds of the running local recording, or 0 when none; onOutput sets it
     * and resets it.
     */
    private Long recordStartMillis = 0L;

    void captureClick() {
        // Fast clicks are dropped; the snapshot is named with the device id, so the device must be
        // set.
        if (ViewUtils2.isFastClick()) {
            return;
        } else {
            this.captureSnapshot(this.device.getDeviceId());
            return;
        }
    }

    void toggleRecordClick() {
        // Start and stop share a 1200 ms guard, longer than the default fast-click check.
        if (ViewUtils2.isFastClickWithin(1200L)) {
            return;
        } else {
            this.toggleRecord(this.device.getDeviceId());
            return;
        }
    }

    void togglePlayback() {
        // Sets needQuery first, so later window selections start playback by themselves. PAUSE
        // resumes with noError true; null, STOPPED and FINISHED start through the password path;
        // PLAYING pauses; other states such as LOADING do nothing.
        LogUtils.logToCache("cacheLog", "_", this.getClass().getSimpleName(), Thread.currentThread().getId(), "onToolBarPlayClick ");
        this.needQuery = true;
        int winId = this.getCurrentWinId();
        PlayState playStat = this.videoView.getPlayState(winId);
        if (playStat == PlayState.PAUSE) {
            this.resumeWindow(winId, true);
        } else {
            if (playStat == null || playStat == PlayState.STOPPED || playStat == PlayState.FINISHED) {
                this.startPlayback(winId);
                return;
            }
            if (playStat == PlayState.PLAYING) {
                this.videoView.pauseWindow(winId);
            }
        }

    }

    void startPlayback(int winId) {
        // Mode 102 makes a password entered from this start play the window.
        this.checkPasswordAndPlay(winId, 102);
    }

    @Override
    public void onPasswordConfirmed(int winId, String password) {
        // Without a record only the dialog is closed. Mode 101 tests the password by decoding the
        // cover through CloudLoadCallback; mode 102 passes it to removeWindowData, allows play and
        // plays; other modes ignore it.
        if (this.currentRecord == null) {
            PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
            return;
        }

        if (this.passwordMode == 101) {
            ((PlayWindowAdapter) this.playerController).loadCoverImage(winId, this.currentRecord.getBackgroudThumbUrl(), this.thumbLoadingListener, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(password), this.currentRecord.getDeviceSnCode(), new CloudLoadCallback(this, winId)));
        } else if (this.passwordMode == 102) {
            this.videoView.removeWindowData(winId, password);
            this.videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
            this.videoView.play(winId);
        }

    }

    /**
     * Runs on the UI thread after the password decodes the cover: the window is cleared, the
     * dialog is emptied and closed, the day's records are refreshed for the device, and playback
     * restarts through startPlayback, so the network check runs again.
     */
    class PasswordSuccessTask implements Runnable {
        final String deviceId;
        final CloudLoadCallback owner;

        PasswordSuccessTask(CloudLoadCallback owner, String deviceId) {
            this.owner = owner;
            this.deviceId = deviceId;
        }

        @Override
        public void run() {
            ((MultiPlayerController) this.owner.fragment.playerController).clearWindow(this.owner.winId);
            ((PlayWindowAdapter) this.owner.fragment.playerController).updateRecordButton(this.owner.winId);
            VideoEncryptInputDialog inputDialog = PlayModuleUtils.getEncryptDialog(this.owner.fragment.getActivity());
            if (inputDialog != null && inputDialog.isVisible()) {
                inputDialog.clearPassword();
                inputDialog.hideKeyboard();
                inputDialog.dismiss();
            }

            if (this.owner.fragment.recordManager != null) {
                this.owner.fragment.recordManager.refreshCloudRecords(this.deviceId);
            }

            this.owner.fragment.startPlayback(this.owner.fragment.getCurrentWinId());
        }
    }

    /**
     * Reopens the password dialog after a failed decode and redraws the window; currentRecord must
     * still be set for the TCM lookup.
     */
    class PasswordRetryTask implements Runnable {
        final CloudLoadCallback owner;

        PasswordRetryTask(CloudLoadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            PlayModuleUtils.showEncryptInputDialog(this.owner.fragment.getActivity(), this.owner.fragment, this.owner.winId, PlayModuleUtils.hasTcmAbility(this.owner.fragment.currentRecord.getDeviceSnCode()), false);
            this.owner.fragment.refreshWindowState();
        }
    }

    /**
     * Decode result for a cover decoded with a password the user typed. Failure marks the URL
     * failed and posts PasswordRetryTask; success marks it loaded, stores the password when
     * allowed, and posts PasswordSuccessTask.
     */
    class CloudLoadCallback implements EncryptedImageDecoder.DecodeCallback {
        final MediaCloudRecordSeekBarFragment fragment;
        final int winId;

        CloudLoadCallback(MediaCloudRecordSeekBarFragment fragment, int winId) {
            this.fragment = fragment;
            this.winId = winId;
        }

        @Override
        public void onError(int errorState) {
            if (this.fragment.currentRecord != null) {
                this.fragment.markThumbState(this.fragment.currentRecord.getBackgroudThumbUrl(), true);
            }

            if (this.fragment.getActivity() == null) {
                return;
            }

            this.fragment.getActivity().runOnUiThread(new PasswordRetryTask(this));
        }

        @Override
        public void onSuccess(final String password) {
            if (this.fragment.currentRecord != null) {
                this.fragment.markThumbState(this.fragment.currentRecord.getBackgroudThumbUrl(), false);
            }

            DHDevice deviceInfo = this.fragment.device;
            String deviceSnCode = deviceInfo.getDeviceId();
            DHDevice dbDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSnCode);
            // A password equal to the device id is neither stored nor used to unlock the window.
            // Others are stored only for devices found in the device database that are not P2P or
            // Easy4Ip, and the window is always allowed to play.
            if (!TextUtils.equals(password, deviceSnCode)) {
                if (dbDevice != null && !MediaPlayFuncSupportUtils.isP2pOrEasy4Ip(dbDevice)) {
                    EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSnCode, password);
                }

                this.fragment.videoView.removeWindowData(this.fragment.getCurrentWinId(), password);
                this.fragment.videoView.putWindowBoolean(this.fragment.getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
            }

            // Without an activity the password is still stored but the dialog stays open and
            // playback does not restart.
            if (this.fragment.getActivity() == null) {
                return;
            }

            this.fragment.getActivity().runOnUiThread(new PasswordSuccessTask(this, deviceSnCode));
        }
    }

    void clearPlayback(int winId) {
        ((MultiPlayerController) this.playerController).clearWindow(winId);
        this.verticalToolBar.setRecordPlayEnabled(false);
        this.verticalToolBar.setSoundEnabled(false);
        this.verticalToolBar.setRecordPlay(false);
        this.videoControlBar.setControlEnabled(false, "control_btn_record");
        this.videoControlBar.setControlSelected(false, "control_btn_record");
        this.videoControlBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record_play");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_sound");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_record");
        this.landscapeToolBar.setControlEnabled(false, "control_btn_pic");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record_play");
        this.landscapeToolBar.setControlSelected(false, "control_btn_record");
        this.resetWindowState();
    }

    /**
     * The day being browsed. shiftDate changes it in place; a calendar pick replaces it;
     * setupViews hands it to the record manager.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Updates the record button when a cover load completes. On failure or cancel the button is
     * updated only for a file-not-found error or a URL marked as loaded. A completed load also
     * clears the URL's failed mark.
     */
    final SimpleImageLoadingListener thumbLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            // A cancelled load updates the record button only when the URL is already marked
            // loaded.
            if (MediaCloudRecordSeekBarFragment.this.isThumbLoaded(imageUri) && MediaCloudRecordSeekBarFragment.this.playerController != null) {
                ((PlayWindowAdapter) MediaCloudRecordSeekBarFragment.this.playerController).updateRecordButton(MediaCloudRecordSeekBarFragment.this.getCurrentWinId());
            }

            super.onLoadingCancelled(imageUri, view);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A completed load marks the URL loaded before the button updates, so a load after a
            // failed decode lets playback start without forcing the dialog.
            MediaCloudRecordSeekBarFragment.this.markThumbState(imageUri, false);
            if (MediaCloudRecordSeekBarFragment.this.playerController != null) {
                ((PlayWindowAdapter) MediaCloudRecordSeekBarFragment.this.playerController).updateRecordButton(MediaCloudRecordSeekBarFragment.this.getCurrentWinId());
            }

            super.onLoadingComplete(imageUri, view, loadedImage);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // The button updates when the failure is a missing file or the URL is already marked
            // loaded; other failures leave it unchanged.
            if ((failReason.getCause() instanceof FileNotFoundException || MediaCloudRecordSeekBarFragment.this.isThumbLoaded(imageUri)) && MediaCloudRecordSeekBarFragment.this.playerController != null) {
                ((PlayWindowAdapter) MediaCloudRecordSeekBarFragment.this.playerController).updateRecordButton(MediaCloudRecordSeekBarFragment.this.getCurrentWinId());
            }

            super.onLoadingFailed(imageUri, view, failReason);
        }
    };
}
