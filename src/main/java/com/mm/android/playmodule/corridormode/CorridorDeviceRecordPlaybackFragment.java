/*
 * Plays one device-side recording in the selected window and keeps the toolbar, title and password
 * dialogs in step with the player's callbacks. onActivityCreated starts playback through the media
 * model and stores the record length in durationSeconds. Seek and progress callbacks then move the
 * DevRecordCamera source: its start time, in absolute milliseconds, when it has no file name, or
 * its offset, in seconds, when it has one. onWindowSelected decides whether the stream is
 * encrypted. onGlobalState blocks playback and opens the password dialogs, and onPasswordConfirmed
 * unblocks and plays again. A device-offline broadcast stops the window if it is showing that
 * device's record.
 */
package com.mm.android.playmodule.corridormode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.ellalia.EllaLiaManager;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

public class CorridorDeviceRecordPlaybackFragment extends CorridorRecordPlaybackFragment {

    /**
     * Record length in whole seconds, set in onActivityCreated; until then it is 0, so the end
     * clamps below compare against -3.
     */
    private int durationSeconds;

    @Override
    public void onEnhance(int winID) {
        // Callbacks for windows other than the selected one are ignored.
        if (winID != getCurrentWinId()) {
            return;
        }
        // Any local recording on the window is stopped before the toolbar is reset, and the
        // progress bar becomes draggable again.
        if (videoView.isRecording(winID)) {
            videoView.stopRecord(winID);
        }

        toolBar.resetAfterStop();
        toolBar.setRecordProgressBarTouchable(true);
    }

    @Override
    public void onGlobalState(int winID, boolean enlarged) {

        // Blocks playback on this window until a password is accepted; onPasswordConfirmed, and
        // onWindowSelected for unencrypted streams, set the flag back to true.
        videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", false);

        PlaySource source = videoView.getPlayerSource2(winID);

        VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
        // If the password dialog is already showing, the error is shown inside it instead of
        // opening a second dialog.
        if (dialog != null && dialog.isVisible()) {
            dialog.showError(R.string.device_manager_password_error);
        } else {
            // The source must implement EncryptedSource. With no stored password the user is asked
            // for one; with a stored password the error dialog is shown instead.
            if (TextUtils.isEmpty(((EncryptedSource) source).getPassword())) {
                showEncryptPasswordDialog(winID);
            } else {
                showPasswordErrorDialog(winID, R.string.device_manager_password_error);
            }
        }

        ((PlayWindowAdapter) playerController).updateRecordButton(getCurrentWinId());

    }

    private void showPasswordErrorDialog(int winID, int error) {
        // The serial stays empty when there is no record; hasTcmAbility on it picks the dialog
        // mode.
        String sn = "";
        if (recordInfo != null) {
            sn = recordInfo.getDeviceSnCode();
        }
        boolean setPassword = PlayModuleUtils.hasTcmAbility(sn);
        PlayModuleUtils.showEncryptInputDialogWithMode(getActivity(), this, winID, setPassword, false, error);
    }

    private int limitToFragmentEnd(int second) {
        // Example: with a 60-second record any second of 57 or more becomes 57, so a seek never
        // lands in the last 3 seconds.
        if (second >= durationSeconds - 3) {
            second = durationSeconds - 3;
        }
        return second;
    }

    @Override
    public void onSeekStopped(PlayerCallbackMarker listener, int seekedTime) {
        int winId = getCurrentWinId();
        PlayState state = videoView.getPlayState(winId);
        DevRecordCamera fileCamera = (DevRecordCamera) videoView.getPlayerSource2(winId);

        if (fileCamera == null) {
            return;
        }
        // A window that is not running gets its source moved and is restarted through playRecord;
        // a paused or playing window is seeked in place.
        if (state == null || state == PlayState.STOPPED || state == PlayState.FINISHED) {

            // Example: duration 60, seek to 59. The source steps back 3000 ms on its start time
            // when it has no file name, or 3 seconds on its offset otherwise. These units match
            // what onProgressUpdated writes.
            if (seekedTime >= durationSeconds - 3) {
                if (TextUtils.isEmpty(fileCamera.getFileName())) {
                    fileCamera.setStartTime(fileCamera.getStartTime() - 3000);
                } else {
                    fileCamera.setOffsetTime(fileCamera.getOffsetTime() - 3);
                }
            }
            playRecord(winId);
        } else if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
            // A seek to 0 is sent as 1; other values are clamped by limitToFragmentEnd.
            videoView.seek(winId, seekedTime == 0 ? 1 : limitToFragmentEnd(seekedTime));
        }
    }

    @Override
    public void onPause2(int winID) {
        // A pause resets the toolbar the same way as onVideoAvailable.
        onVideoAvailable(winID);
    }

    @Override
    public void onVideoAvailable(int winID) {

        if (winID != getCurrentWinId()) {
            return;
        }

        toolBar.resetAfterStop();

    }

    @Override
    public void onVolumeChange(int winID) {
        // After the base handling, nothing is done unless a record is loaded.
        super.onVolumeChange(winID);

        if (!hasRecord()) {
            return;
        }

        String deviceSnCode = recordInfo.getDeviceSnCode();
        //记录密码，下次直接使用
        DevRecordCamera devRecordCamera = (DevRecordCamera) videoView.getPlayerSource2(winID);
        if (devRecordCamera != null) {
            String pwd = devRecordCamera.getPassword();
            ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSnCode, pwd);
        }
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winID);
    }

    @Override
    public void onWindowSelected(int winID) {

        if (!hasRecord()) {
            return;
        }

        // Both stay null if the lookups find nothing or throw; the title is then left unchanged.
        DHChannel channelInfo = null;
        DHDevice deviceInfo = null;

        if (recordInfo != null) {
            PlaySource source = videoView.getPlayerSource2(getCurrentWinId());
            // The stream counts as encrypted unless channel info says otherwise.
            boolean isEncrypt = true;
            if (source != null) {
                try {
                    channelInfo = ProviderRouter.getDeviceManagerApi().getChannel(recordInfo.getDeviceSnCode(), recordInfo.getChannelIndex());
                    if (channelInfo != null) {
                        deviceInfo = ProviderRouter.getDeviceManagerApi().getDevice(channelInfo.getDeviceId());
                        videoView.putWindowData(getCurrentWinId(), "deviceInfo", deviceInfo);
                        isEncrypt = channelInfo.isStreamEncrypt();
                    }

                    // When the device can play this record type, the file name is cleared, so the
                    // progress and seek callbacks use the start-time branch.
                    if (source instanceof DevRecordCamera) {
                        if (MediaPlayFuncSupportUtils.isRecordTypePlayable(deviceInfo, recordInfo.getType())) {
                            ((DevRecordCamera) source).setFileName("");
                        }
                    }
                } catch (Exception e) {
                    // A failed lookup is only printed; the code below still runs, with isEncrypt
                    // possibly still true.
                    e.printStackTrace();
                }

                // Key of the window data removed below. For encrypt mode 1 it is the stored group
                // password for the device id; for mode 0 it is the device serial; otherwise it
                // stays empty.
                String removeCache = "";
                ((EncryptedSource) source).setEncrypt(isEncrypt);
                if (isEncrypt) {
                    if (deviceInfo != null) {
                        if (deviceInfo.getEncryptModeIntValue() == 1) {
                            String groupPass = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(channelInfo.getDeviceId());
                            if (!TextUtils.isEmpty(groupPass)) {
                                removeCache = groupPass;
                            }
                        } else if (deviceInfo.getEncryptModeIntValue() == 0) {
                            removeCache = recordInfo.getDeviceSnCode();
                        }
                    }
                } else {
                    // An unencrypted stream may play at once, without a password step.
                    videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", true);
                }
                videoView.removeWindowData(winID, removeCache);
            }

            // The toolbar range is set from the record's absolute start and end times.
            toolBar.setAbsoluteStartTime(recordInfo.getStartTime());
            toolBar.setAbsoluteEndTime(recordInfo.getEndTime());
        }

        if (channelInfo != null) {
            getCommonTitle().setTitleTextCenter(channelInfo.getChannelName());
        }

        // Record, sound and play are enabled for every selected window that has a record.
        toolBar.setButtonEnabled(true, "record");
        toolBar.setButtonEnabled(true, "sound");
        toolBar.setButtonEnabled(true, "play");

        ((PlayWindowAdapter) playerController).setWindowStatus(winID, R.drawable.play_module_common_defaultcover_full);

        ((PlayWindowAdapter) playerController).updateRecordButton(getCurrentWinId());
    }

    @Override
    public void onProgressUpdated(PlayerCallbackMarker listener, int currentTimeSecs) {
        // 更新当前时间
        DevRecordCamera fileCamera = (DevRecordCamera) videoView.getPlayerSource2(getCurrentWinId());
        // Example: a record starting at 1,000,000 ms and 12 seconds in sets start time 1,012,000;
        // a named file gets offset 12 instead.
        if (fileCamera != null) {
            if (TextUtils.isEmpty(fileCamera.getFileName())) {
                fileCamera.setStartTime(recordInfo.getStartTime() + currentTimeSecs * 1000);
            } else {
                fileCamera.setOffsetTime(currentTimeSecs);
            }
        }
    }

    @Override
    public void onXAxis(int winID) {

        if (winID != getCurrentWinId()) {
            return;
        }

        // The sound button follows the window's sound state.
        toolBar.setButtonSelected(videoView.isSoundOpened(winID), "sound");
    }

    @Override
    public void onButtonClick(View buttonView, String identity) {
        // Play is toggled before the base class handles the same click.
        if (TextUtils.equals(identity, "play")) {
            togglePlayback();
        }
        super.onButtonClick(buttonView, identity);
    }

    @Override
    public void cancel() {
        // Cancelling closes the password dialog.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    @Override
    protected void setupViews(View container) {
        super.setupViews(container);

        // A share icon is set but kept hidden, and download stays disabled.
        getCommonTitle().setIconRight2(R.drawable.play_module_nav_icon_share_nor_white);
        getCommonTitle().setVisibleRight2(View.GONE);
        toolBar.setButtonEnabled(false, "download");
    }

    @Override
    public void onPasswordConfirmed(int winID, String password) {
        // Removes the window data keyed by the password, marks the current window playable and
        // starts winID.
        super.onPasswordConfirmed(winID, password);
        videoView.removeWindowData(winID, password);
        videoView.putWindowBoolean(getCurrentWinId(), "lc.player.property.CAN_PLAY", true);
        videoView.play(winID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 开始播放
        if (recordInfo != null) {
            ((CloudRecordPresenter) getMediaModel()).playDeviceRecord(videoView, recordInfo);
            // 设置开始时间
            toolBar.setAbsoluteStartTime(recordInfo.getStartTime());
            toolBar.setAbsoluteEndTime(recordInfo.getEndTime());

            // Example: start 1,000,000 ms and end 1,060,500 ms give 60 seconds; the remainder is
            // truncated.
            durationSeconds = (int) ((recordInfo.getEndTime() - recordInfo.getStartTime()) / 1000);
        }
    }

    @Override
    public void onPlayFinished(int winID) {
        if (winID != getCurrentWinId()) {
            return;
        }
        // The source is rewound to the record start with offset 0, so the next play starts from
        // the beginning.
        DevRecordCamera fileCamera = (DevRecordCamera) videoView.getPlayerSource2(getCurrentWinId());
        if (fileCamera != null) {
            if (recordInfo != null) {
                fileCamera.setStartTime(recordInfo.getStartTime());
                fileCamera.setOffsetTime(0);
            }
        }
        toolBar.stopPlaybackUi();
    }

    @Override
    public void onPlayerTime(int win, long time) {
        toolBar.setCurrentTime(time);
    }

    @Override
    public void onReplay(int winID) {
        // Replay goes through playRecord, the same path seek uses after a stop.
        playRecord(winID);
    }

    @Override
    public void onUserData(int winID, String command, int requestCode) {
        if (winID != getCurrentWinId()) {
            return;
        }
        // User data on the current window closes its password dialog.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winID);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only device-list changes are received.
        intentFilter.addAction("DEVICE_LIST_CHANGED");
        return intentFilter;
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        // Playback stops only if the offline message names this record's device serial while the
        // current window is playing or paused; the controller is then told through onUserData.
        if ("DEVICE_LIST_CHANGED".equals(intent.getAction()) && intent.getExtras() != null) {
            //有设备下线
            if (UniAlarmMessageType.offline.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))) {
                if (UniAlarmMessageType.offline.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))) {
                    String offLineSnCode = intent.getStringExtra("sncode");
                    if (videoView.getPlayState(getCurrentWinId())==PlayState.PLAYING||videoView.getPlayState(getCurrentWinId())==PlayState.PAUSE){
                        if (recordInfo!=null&&offLineSnCode.equals(recordInfo.getDeviceSnCode())){
                            videoView.stopPlaybackWithCallback(getCurrentWinId());
                            playerController.onUserData(getCurrentWinId(), null,0);
                        }
                    }
                }
            }
        }
    }
}
