/*
 * Plays back one recording stored on a device in a single player window, with previous/next
 * navigation through a record list, seeking, play-speed cycling, stream-password prompts and a
 * download button gated by the channel's value-added rights. onActivityCreated sets up the
 * download button, then calls updatePlaybackControls, which has the presenter load the record,
 * sets the toolbar time range and computes recordDurationSec, and then calls startPlayer. Player
 * callbacks then enable or disable toolbar controls. onProgressUpdated and onPlayFinished move the
 * DevRecordCamera's start or offset time so that a restart resumes from the right point. The code
 * shares recordInfo, recordList, recordPosition, channel and dhDevice with the base fragment, and
 * shares per-window keys such as "channelInfo", "deviceInfo" and the "lc.player.property.*" flags
 * with the video view.
 */
package com.mm.android.playmodule.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerListenerAdapter;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayerWindowState;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.VasRight.VasSupportRight;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.BundleEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.CloudRecordPresenter;
import com.mm.android.playmodule.playback.MultiPlayerController;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.ui.HorizontalPlaybackToolBar;
import com.mm.android.playmodule.ui.PlayerCallbackMarker;
import com.mm.android.playmodule.ui.VerticalPlaybackToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.mm.download.weight.DownloadProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import app.ellalia.EllaLiaManager;

public class MediaDeviceRecordPlaybackFragment
  extends MediaRecordPlaybackBaseFragment
  implements DownloadProgressBar.ProgressBarListener
{
  /**
   * Length of the current record in whole seconds, set by updatePlaybackControls. clampSeekOffset
   * and onSeekStopped use it to keep seeks out of the last 3 seconds. It stays 0 until a record
   * has been loaded.
   */
  private int recordDurationSec;
  /**
   * onWindowSelected applies this speed when it differs from 1 and then resets it to 1, so it
   * takes effect at most once.
   */
  private int savedPlaySpeed = 1;
  
  // Keeps a seek target at least 3 seconds before the end of the record
  private int clampSeekOffset(int offsetSec)
  {
    int durationSec = this.recordDurationSec;
    // With a 120 s record, an offset of 119 becomes 117 and an offset of 50 stays 50. A record
    // shorter than 3 s gives a negative target.
    return durationSec - 3 <= offsetSec ? durationSec - 3 : offsetSec;
  }
  
  /**
   * Shows the download bar in two cases: the channel holds a download right that cloud storage and
   * an authorised, unshared channel allow, or the record is an IP record. It then picks the
   * decoration for the bar: the right's picture for device records, or the cut view for IP
   * records.
   */
  private void updateDownloadButton()
  {
    Object localObject = FunctionConfigProvider.getInstance();
    boolean bool2 = false;
    boolean bool1 = false;
    // Every part must hold. A missing or shared channel, a logged-out user or a missing
    // localRecordDownload right each leaves bool1 false.
    if ((((FunctionConfigProvider)localObject).isCloudStorageEnable()) && (ProviderRouter.getUserProvider().isAuthorized()) && (this.channel != null) && (!this.channel.isShared()) && (this.channel.hasVasRight(VasSupportRight.RightType.localRecordDownload))) {
      bool1 = true;
    }
    if (!bool1)
    {
      localObject = this.recordInfo;
      // Without the right, only an IP record keeps the bar. Otherwise the bar is hidden (8 is
      // View.GONE) and no listener is attached.
      if ((localObject == null) || (!((RecordInfo)localObject).isIpRecord()))
      {
        this.downloadProgressBar.setVisibility(8);
        return;
      }
    }
    this.downloadProgressBar.setVisibility(0);
    this.downloadProgressBar.setDownloadProgressBarListener(this);
    if (!this.recordInfo.isIpRecord())
    {
      // If the channel returns no right object, the bar stays visible with no picture, and the cut
      // view keeps its previous visibility.
      localObject = this.channel.getVasRight(VasSupportRight.RightName.localRecordDownload);
      if (localObject != null)
      {
        this.downloadProgressBar.loadRightImage(((VasSupportRight)localObject).getRightPic());
        this.downloadProgressBar.setCutViewVisibility(false);
      }
    }
    else
    {
      localObject = this.downloadProgressBar;
      bool1 = bool2;
      // For IP records, the cut view is shown only when the app configuration is the base type.
      if (AppConfigProvider.getInstance().isBaseType()) {
        bool1 = true;
      }
      ((DownloadProgressBar)localObject).setCutViewVisibility(bool1);
    }
  }
  
  /**
   * Loads recordInfo into the player and syncs every control that depends on it. Does nothing when
   * no record is selected. It runs on first setup and after each previous/next navigation, so the
   * duration, time range and navigation flags always describe the current record.
   */
  private void updatePlaybackControls()
  {
    if (this.recordInfo == null) {
      return;
    }
    ((CloudRecordPresenter)getMediaModel()).playDeviceRecord(this.videoView, this.recordInfo);
    VerticalPlaybackToolBar localVerticalPlaybackToolBar = this.verticalToolBar;
    LCVideoView localLCVideoView = this.videoView;
    boolean bool2 = true;
    // Reads the source the presenter just attached to the selected window. The speed control
    // appears only when that source supports speed change.
    localVerticalPlaybackToolBar.setPlaySpeedVisible(localLCVideoView.getPlayerSource2(localLCVideoView.getSelectedWinID()).isSupportSpeedChange());
    ImageView localImageView = this.landscapePreviewBack;
    localLCVideoView = this.videoView;
    int i;
    // The landscape speed button follows the same rule: 0 is View.VISIBLE and 8 is View.GONE.
    if (localLCVideoView.getPlayerSource2(localLCVideoView.getSelectedWinID()).isSupportSpeedChange()) {
      i = 0;
    } else {
      i = 8;
    }
    localImageView.setVisibility(i);
    this.verticalToolBar.setAbsoluteStartTime(this.recordInfo.getStartTime());
    this.verticalToolBar.setAbsoluteEndTime(this.recordInfo.getEndTime());
    this.horizontalToolBar.setAbsoluteStartTime(this.recordInfo.getStartTime());
    this.horizontalToolBar.setAbsoluteEndTime(this.recordInfo.getEndTime());
    // Start and end are in milliseconds, and integer division drops the remainder. For example,
    // start 1,000,000 and end 1,090,500 give 90 s.
    this.recordDurationSec = ((int)((this.recordInfo.getEndTime() - this.recordInfo.getStartTime()) / 1000L));
    i = this.recordPosition;
    boolean bool3 = false;
    boolean bool1;
    // A previous record exists only when the position is past the first entry.
    if (i > 0) {
      bool1 = true;
    } else {
      bool1 = false;
    }
    ArrayList<RecordInfo> localArrayList = this.recordList;
    if ((localArrayList != null) && (!localArrayList.isEmpty()))
    {
      bool3 = bool2;
      // A next record exists only when the list is non-empty and the position is before the last
      // index. For example, with 5 records, position 4 gives false and position 3 gives true.
      if (this.recordPosition >= this.recordList.size() - 1) {
        bool3 = false;
      }
    }
    else
    {
      bool3 = false;
    }
    PlayerListenerAdapter localPlayerListenerAdapter = this.playerController;
    if (localPlayerListenerAdapter != null) {
      ((MultiPlayerController)localPlayerListenerAdapter).setAudioState(getWindowId(), bool1, bool3);
    }
  }
  
  /**
   * Null-tolerant: a missing device counts as not in this power mode. The result decides whether
   * the window gets the super-power-saving flag and menu button, or the normal record button.
   */
  private boolean isDevicePowerSaving(DHDevice paramDHDevice)
  {
    return (paramDHDevice != null) && (DeviceChecks.isSStintModel(paramDHDevice.getPowerStatus()));
  }
  
  /**
   * Cycles the selected window to its next speed. The next value depends on the current speed and
   * on whether the source is a cloud record, and it is handed to pauseWindowWithFlag. Windows with
   * no camera are ignored.
   */
  private void switchPlaySpeed()
  {
    int winId = this.videoView.getSelectedWinID();
    if (!this.videoView.isCameraExist(winId)) {
      return;
    }
    int playSpeed = this.videoView.getPlaySpeed(winId);
    boolean isCloudRecord = this.videoView.getPlayerSource2(winId) instanceof CloudRecordCamera;
    this.videoView.pauseWindowWithFlag(winId, PlayModuleUtils.nextSplitMode(playSpeed, isCloudRecord));
  }
  
  /**
   * The landscape button chooses its image by drawable level, using the speed number as the level.
   */
  private void updatePlaySpeedView(int playSpeed)
  {
    this.verticalToolBar.setPlaySpeed(playSpeed);
    this.landscapePreviewBack.setImageLevel(playSpeed);
  }
  
  /**
   * Re-derives which controls are allowed after a speed change. Any local recording is stopped
   * first.
   */
  public void onPlaySpeedChanged(int winId)
  {
    int playSpeed = this.videoView.getPlaySpeed(winId);
    updatePlaySpeedView(playSpeed);
    if (this.videoView.isRecording(winId)) {
      this.videoView.stopRecord(winId);
    }
    PlayState localPlayState = this.videoView.getPlayState(winId);
    boolean soundAllowed;
    // Sound is allowed only while playing or paused at speed 1, and only if the channel and device
    // stored in the window data (by onWindowSelected) allow audio encoding.
    if (((localPlayState == PlayState.PLAYING) || (localPlayState == PlayState.PAUSE)) && (playSpeed == 1) && (MediaPlayFuncSupportUtils.isAudioEncodeEnabled((DHChannel)this.videoView.getWindowData(winId, "channelInfo"), (DHDevice)this.videoView.getWindowData(winId, "deviceInfo")))) {
      soundAllowed = true;
    } else {
      soundAllowed = false;
    }
    boolean recordAllowed = false;
    // Recording needs active playback at normal speed. At speed 2, for example, both sound and
    // record end up disabled and sound is closed.
    if ((localPlayState == PlayState.PLAYING) && (playSpeed == 1)) {
      recordAllowed = true;
    }
    this.verticalToolBar.setSoundEnabled(soundAllowed);
    this.horizontalToolBar.setSoundEnabled(soundAllowed);
    this.secondIconView.setEnabled(recordAllowed);
    this.horizontalToolBar.setRecordEnabled(recordAllowed);
    // Audio opens only when it is allowed and the user's toggle is on (state 1). In every other
    // case it is forced closed, so a speed change never leaves sound playing at a non-normal
    // speed.
    if ((soundAllowed) && (this.verticalToolBar.getSoundState() == 1)) {
      this.videoView.openSound(winId);
    } else {
      this.videoView.closeSound(winId);
    }
  }
  
  @Override
  protected void initSubViews(View paramView)
  {
    super.initSubViews(paramView);
    this.landscapePreviewBack = ((ImageView)paramView.findViewById(R.id.iv_landscape_speed_change));
    // Clicks reach this fragment's onClick, which cycles the speed.
    this.landscapePreviewBack.setOnClickListener(this);
  }
  
  @Override
  public void onItemSelected(View paramView, int paramInt)
  {
    // Item 9 toggles play/pause and item 13 cycles the speed. The base handler runs afterwards for
    // every item.
    if (paramInt == 9) {
      togglePlayPause();
    } else if (paramInt == 13) {
      switchPlaySpeed();
    }
    super.onItemSelected(paramView, paramInt);
  }
  
  @Override
  public void onEnhance(int winId)
  {
    super.onEnhance(winId);
    // Only reacts for the fragment's own window. Any active recording is stopped, the toolbars are
    // reset, the progress bars stay draggable and the two icons are disabled.
    if (winId != getWindowId()) {
      return;
    }
    if (this.videoView.isRecording(winId)) {
      this.videoView.stopRecord(winId);
    }
    this.verticalToolBar.resetControls();
    this.verticalToolBar.setRecordProgressBarTouchable(true);
    this.firstIconView.setEnabled(false);
    this.secondIconView.setEnabled(false);
    this.horizontalToolBar.resetControls();
    this.horizontalToolBar.setRecordProgressBarTouchable(true);
  }
  
  @Override
  public void onGlobalState(final int winId, final boolean rtspAuthFailed)
  {
    final LCVideoView localLCVideoView = this.videoView;
    ((PlayWindowAdapter)this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
    final PlaySource localPlayerSource = localLCVideoView.getPlayerSource2(winId);
    final String deviceId;
    if (rtspAuthFailed)
    {
      // The two branches differ. When the flag is set, the window data is cleared. Otherwise the
      // source's password is blanked and the lock cover is shown. That else-path casts the source
      // to EncryptedSource without a check.
      localLCVideoView.clearWindowData(winId, "");
    }
    else
    {
      ((EncryptedSource)localPlayerSource).setPassword("");
      ((PlayWindowAdapter)this.playerController).showLockCover(winId);
    }
    // Playback is blocked. Exactly one of the two error flags ends up true, because
    // VIDEO_KEY_ERROR gets the negation of rtspAuthFailed.
    localLCVideoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
    localLCVideoView.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", rtspAuthFailed);
    localLCVideoView.putWindowBoolean(winId, "lc.player.property.VIDEO_KEY_ERROR", rtspAuthFailed ^ true);
    final VideoEncryptInputDialog localVideoEncryptInputDialog = getEncryptInputDialog();
    // Re-prompts only when an encrypt dialog is open for this same window and playback is allowed.
    // A window without device info uses an empty device id for the TCM lookup.
    if ((localVideoEncryptInputDialog != null) && (isPlayAllowed()) && (winId == localVideoEncryptInputDialog.getChannelId()))
    {
      Object localObject = (DHDevice)localLCVideoView.getWindowData(winId, "deviceInfo");
      if (localObject != null) {
        deviceId = ((DHDevice)localObject).getDeviceId();
      } else {
        deviceId = "";
      }
      boolean hasTcm = PlayModuleUtils.hasTcmAbility(deviceId);
      onVolumeChanged(winId, hasTcm, rtspAuthFailed);
    }
  }
  
  @Override
  protected void updateCameraControls()
  {
    super.updateCameraControls();
    // The playing state is not synced while the device is in the power mode that
    // isDevicePowerSaving detects.
    if ((this.playerController != null) && (!isDevicePowerSaving(this.dhDevice))) {
      ((MultiPlayerController)this.playerController).syncPlayingState(getWindowId());
    }
  }
  
  @Override
  public void onSeekStopped(PlayerCallbackMarker paramPlayerCallbackMarker, int offsetSec)
  {
    int winId = getWindowId();
    PlayState localPlayState = this.videoView.getPlayState(winId);
    // The cast assumes a device-record source. If the window has no source, the seek is dropped.
    DevRecordCamera localDevRecordCamera = (DevRecordCamera)this.videoView.getPlayerSource2(winId);
    if (localDevRecordCamera == null) {
      return;
    }
    if ((localPlayState != null) && (localPlayState != PlayState.STOPPED) && (localPlayState != PlayState.FINISHED))
    {
      if ((localPlayState == PlayState.PAUSE) || (localPlayState == PlayState.PLAYING))
      {
        LCVideoView localLCVideoView = this.videoView;
        // Offset 0 is sent as 1, and any other offset is kept out of the last 3 s. Active states
        // other than PAUSE and PLAYING drop the seek.
        if (offsetSec == 0) {
          offsetSec = 1;
        } else {
          offsetSec = clampSeekOffset(offsetSec);
        }
        localLCVideoView.seek(winId, offsetSec);
      }
    }
    else
    {
      // When restarting inside the last 3 s, the restart point moves back 3 s: the offset for
      // file-addressed sources, or 3000 ms of start time otherwise. For example, a 60 s file
      // record dropped at 58 restarts from offset 55. The restart point is whatever
      // onProgressUpdated or onPlayFinished last stored.
      if (offsetSec >= this.recordDurationSec - 3) {
        if (!TextUtils.isEmpty(localDevRecordCamera.getFileName())) {
          localDevRecordCamera.setOffsetTime(localDevRecordCamera.getOffsetTime() - 3);
        } else {
          localDevRecordCamera.setStartTime(localDevRecordCamera.getStartTime() - 3000L);
        }
      }
      startPlayer(winId);
    }
  }
  
  @Override
  public void onPause2(int winId)
  {
    // Handles this callback exactly as onVideoAvailable does, disabling the same controls.
    onVideoAvailable(winId);
  }
  
  @Override
  public void onVideoAvailable(int winId)
  {
    // The cut view is disabled for every window, before the window check. The other controls
    // change only for the fragment's own window.
    this.downloadProgressBar.setCutViewEnable(false);
    LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "winID ", String.valueOf(winId));
    if (winId != getWindowId()) {
      return;
    }
    this.secondIconView.setEnabled(false);
    this.firstIconView.setEnabled(false);
    this.verticalToolBar.setSoundEnabled(false);
    this.verticalToolBar.setPlayEnabled(false);
    this.verticalToolBar.setRecordProgressBarTouchable(false);
    this.horizontalToolBar.setRecordEnabled(false);
    this.horizontalToolBar.setPictureEnabled(false);
    this.horizontalToolBar.setSoundEnabled(false);
    this.horizontalToolBar.setPlayEnabled(false);
    this.horizontalToolBar.setRecordProgressBarTouchable(false);
  }
  
  @Override
  public void onVolumeChange(int winId)
  {
    super.onVolumeChange(winId);
    // Skipped once the view is inactive. Beyond this point, recordInfo must be non-null.
    if (!isViewActive()) {
      return;
    }
    this.downloadProgressBar.setCutViewEnable(true);
    String deviceSn = this.recordInfo.getDeviceSnCode();
    DevRecordCamera localDevRecordCamera = (DevRecordCamera)this.videoView.getPlayerSource2(winId);
    int playSpeed = this.videoView.getPlaySpeed(winId);
    // Re-applies the window's current speed through pauseWindowWithFlag.
    this.videoView.pauseWindowWithFlag(winId, playSpeed);
    if (localDevRecordCamera != null) {
      // Saves the password the source now holds, keyed by the record's device serial code.
      ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, localDevRecordCamera.getPassword());
    }
    PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
  }
  
  /**
   * Prepares the newly selected window for the current record. It stores channel and device in
   * window data, works out the encryption flag and password, resets the titles and controls, and
   * then picks the cover: lock, power-saving menu, or record button.
   */
  @Override
  public void onWindowSelected(int winId)
  {
    if (!isViewActive()) {
      return;
    }
    Object localObject1 = this.recordInfo;
    DHChannel localDHChannel = this.channel;
    DHDevice localDHDevice = this.dhDevice;
    // onPlaySpeedChanged and onGlobalState read these keys back.
    this.videoView.putWindowData(getWindowId(), "channelInfo", this.channel);
    this.videoView.putWindowData(getWindowId(), "deviceInfo", this.dhDevice);
    String password = "";
    if (this.savedPlaySpeed != 1)
    {
      this.videoView.pauseWindowWithFlag(winId, this.savedPlaySpeed);
      this.savedPlaySpeed = 1;
    }
    if (localObject1 != null)
    {
      Object localObject2 = this.videoView.getPlayerSource2(getWindowId());
      if (localObject2 != null)
      {
        boolean encrypted;
        if (localDHChannel != null) {
          encrypted = localDHChannel.isStreamEncrypt();
        } else {
          // A missing channel is treated as encrypted.
          encrypted = true;
        }
        // Clearing the file name makes the source addressed by start time. onProgressUpdated and
        // onSeekStopped then move the start time rather than the offset.
        if (((localObject2 instanceof DevRecordCamera)) && (MediaPlayFuncSupportUtils.isRecordTypePlayable(localDHDevice, this.recordInfo.getType()))) {
          ((DevRecordCamera)localObject2).setFileName("");
        }
        ((EncryptedSource)localObject2).setEncrypt(encrypted);
        if (encrypted)
        {
          if (localDHDevice != null)
          {
            // Resolves the stream password by encrypt mode. Mode 1 reads the saved password for
            // the serial code, or empty if none is saved. Mode 0 uses the serial code itself. Any
            // other mode, or a missing device, gives empty.
            if (localDHDevice.getEncryptModeIntValue() == 1)
            {
              localObject2 = EllaLiaManager.INSTANCE.getPwdManager().readEncrypted(this.recordInfo.getDeviceSnCode());
              if (TextUtils.isEmpty((CharSequence)localObject2)) {
                localObject2 = password;
              }
            }
            else if (localDHDevice.getEncryptModeIntValue() == 0)
            {
              localObject2 = this.recordInfo.getDeviceSnCode();
            }
            else
            {
              localObject2 = password;
            }
          }
          else {
            localObject2 = password;
          }
        }
        else
        {
          // Unencrypted streams are marked playable at once, with an empty password.
          this.videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
          localObject2 = password;
        }
        // The resolved value is passed to removeWindowData and kept for the lock-cover test below.
        this.videoView.removeWindowData(winId, (String)localObject2);
        password = (String)localObject2;
      }
      else
      {
        password = "";
      }
      // Clears any auth failure left by a previous attempt and resets both toolbars to the
      // record's absolute range.
      this.videoView.putWindowBoolean(getWindowId(), "lc.player.property.RTSP_AUTH_FAILED", false);
      this.verticalToolBar.setAbsoluteStartTime(((RecordInfo)localObject1).getStartTime());
      this.verticalToolBar.setAbsoluteEndTime(((RecordInfo)localObject1).getEndTime());
      this.horizontalToolBar.setAbsoluteStartTime(((RecordInfo)localObject1).getStartTime());
      this.horizontalToolBar.setAbsoluteEndTime(((RecordInfo)localObject1).getEndTime());
    }
    else
    {
      password = "";
    }
    if (this.channel != null)
    {
      // Uses the resolved device/channel name as the title when a channel exists. Otherwise it
      // falls back to the record's serial code, and with neither the title is left unchanged.
      localObject1 = DeviceChecks.resolveDeviceName(true, localDHDevice, false, this.channel.getChannelName());
      getCommonTitle().setTitleTextCenter((String)localObject1);
      this.landscapeTitle.setText((CharSequence)localObject1);
    }
    else if (this.recordInfo != null)
    {
      getCommonTitle().setTitleTextCenter(this.recordInfo.getDeviceSnCode());
      this.landscapeTitle.setText(this.recordInfo.getDeviceSnCode());
    }
    // Play is enabled while sound and record stay disabled. onPlaySpeedChanged enables them later
    // once playback qualifies.
    this.verticalToolBar.setSoundEnabled(false);
    this.verticalToolBar.setPlayEnabled(true);
    this.secondIconView.setSelected(false);
    this.secondIconView.setEnabled(false);
    this.horizontalToolBar.setSoundEnabled(false);
    this.horizontalToolBar.setPlayEnabled(true);
    this.horizontalToolBar.setRecordEnabled(false);
    ((PlayWindowAdapter)this.playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_big);
    // A mode-1 device with no saved password on an encrypted channel gets the lock cover, so the
    // user must enter a password before playing.
    if ((localDHDevice != null) && (localDHDevice.getEncryptModeIntValue() == 1) && (TextUtils.isEmpty(password)) && (this.channel != null) && (this.channel.isStreamEncrypt()))
    {
      this.videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", false);
      ((PlayWindowAdapter)this.playerController).showLockCover(getWindowId());
    }
    else if (isDevicePowerSaving(localDHDevice))
    {
      this.videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
      ((PlayWindowAdapter)this.playerController).showMenuButton(getWindowId());
    }
    else
    {
      this.videoView.putWindowBoolean(winId, "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", false);
      ((PlayWindowAdapter)this.playerController).updateRecordButton(getWindowId());
    }
  }
  
  /**
   * Keeps the source's resume point in step with playback. Without a file name, the start time
   * becomes record start plus progress in milliseconds; for example, 42 s of progress gives start
   * + 42000. With a file name, the offset becomes the progress in seconds. The first branch needs
   * recordInfo to be non-null.
   */
  @Override
  public void onProgressUpdated(PlayerCallbackMarker paramPlayerCallbackMarker, int progressSec)
  {
    DevRecordCamera localDevRecordCamera = (DevRecordCamera)this.videoView.getPlayerSource2(getWindowId());
    if (localDevRecordCamera != null)
    {
      if (TextUtils.isEmpty(localDevRecordCamera.getFileName())) {
        localDevRecordCamera.setStartTime(this.recordInfo.getStartTime() + progressSec * 1000);
      } else {
        localDevRecordCamera.setOffsetTime(progressSec);
      }
    }
  }
  
  @Override
  public void onXAxis(int winId)
  {
    // Only the fragment's own window is mirrored.
    if (winId != getWindowId()) {
      return;
    }
    VerticalPlaybackToolBar localVerticalPlaybackToolBar = this.verticalToolBar;
    boolean bool = this.videoView.isSoundOpened(winId);
    int i = 1;
    int soundState;
    // Both toolbars get 1 when sound is open and 0 when it is closed.
    if (bool) {
      soundState = 1;
    } else {
      soundState = 0;
    }
    localVerticalPlaybackToolBar.setSound(soundState);
    if (this.videoView.isSoundOpened(winId)) {
      soundState = i;
    } else {
      soundState = 0;
    }
    this.horizontalToolBar.setSound(soundState);
  }
  
  @Override
  public void onCutVideo()
  {
    // Runs openDownloadedVideo on the UI thread. getActivity() must be non-null when this is
    // called.
    getActivity().runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        MediaDeviceRecordPlaybackFragment.this.openDownloadedVideo();
      }
    });
  }
  
  @Override
  public void onAuthFailedDecode(final int winId)
  {
    // Forwards the window to playWindow with code 261.
    this.playWindow(winId, 261);
  }
  
  @Override
  public void cancel()
  {
    // Dismisses the encrypt dialog through the default helper.
    PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
  }
  
  @Override
  public void onPlayerAction(int winId, String action)
  {
    // Only the last, next and stop-play tags are handled; any other tag is ignored. Stop-play
    // toggles play/pause.
    if ((!"BTN_TAG_NEXT_RECORD".equals(action)) && (!"BTN_TAG_LAST_RECORD".equals(action)))
    {
      if ("BTN_TAG_STOP_PLAY".equals(action)) {
        togglePlayPause();
      }
      return;
    }
    if (this.recordList == null) {
      return;
    }
    // The position moves before the bounds check. A move that goes out of range plays nothing.
    if ("BTN_TAG_LAST_RECORD".equals(action)) {
      this.recordPosition -= 1;
    } else {
      this.recordPosition += 1;
    }
    int position = this.recordPosition;
    if ((position >= 0) && (position < this.recordList.size()))
    {
      // Switches to the record at the new position, then refreshes controls and navigation flags,
      // the thumbnail, and playback in that order.
      this.recordInfo = this.recordList.get(this.recordPosition);
      updatePlaybackControls();
      loadThumbnail(this.recordInfo);
      startPlayer(winId);
    }
  }
  
  @Override
  public void onStartDownload()
  {
    // Skipped when the fragment is detached or no record is selected.
    if (getActivity() == null) {
      return;
    }
    if (this.recordInfo == null) {
      return;
    }
    // IP records go straight to the base download with no right check.
    if (this.recordInfo.isIpRecord())
    {
      super.onStartDownload();
      return;
    }
    if (this.channel == null) {
      return;
    }
    // For device records without a channel or a download right object, nothing happens.
    Object localObject = this.channel.getVasRight(VasSupportRight.RightName.localRecordDownload);
    if (localObject == null) {
      return;
    }
    // Downloads only when the right is currently supported. Otherwise it offers the upgrade dialog
    // with the right's protection grade and the channel ids.
    if (((VasSupportRight)localObject).isCurrentSupport()) {
      super.onStartDownload();
    } else {
      PlayModuleUtils.showVipDownloadDialog(getActivity(), ((VasSupportRight)localObject).getImouProtectGrade(), this.channel.getDeviceId(), this.channel.getChannelId());
    }
  }
  
  @Override
  protected BasePresenter2 createMediaModel()
  {
    // updatePlaybackControls depends on this presenter type.
    return new CloudRecordPresenter(this, getClass().getSimpleName());
  }
  
  @Override
  public void onPosition(int winId, float paramFloat1, float paramFloat2)
  {
    super.onPosition(winId, paramFloat1, paramFloat2);
    // After the base position handling, the speed label and icon are refreshed from the player.
    updatePlaySpeedView(this.videoView.getPlaySpeed(winId));
  }
  
  @Override
  public void onPasswordConfirmed(final int winId, final String password)
  {
    // Handles the password typed into the encrypt dialog. With no record, the dialog is simply
    // dismissed.
    if (this.recordInfo == null)
    {
      PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
      return;
    }
    // When currentWindowId is 104, the password goes to the download. onDecode sets 102, which
    // selects the play path.
    if (this.currentWindowId == 104)
    {
      downloadWithPassword(password);
    }
    else
    {
      final PlayerWindowState localPlayerWindowState = this.videoView;
      final String deviceSn = this.recordInfo.getDeviceSnCode();
      // An auth-failure entry on the window sends the password to be verified remotely. Otherwise
      // it is applied locally and play starts at once.
      if (localPlayerWindowState.hasWindowData(winId, "lc.player.property.RTSP_AUTH_FAILED"))
      {
        // An encrypted copy is made from the server IV and the serial code. Only this encrypted
        // form is stored after success, while the plain password goes to the remote call and the
        // event.
        final String encryptedPassword = StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), password, deviceSn);
        DHDevice localDHDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceSn);
        if (localDHDevice == null) {
          // Without a cached device, the dialog stays as it is and nothing is sent.
          return;
        }
        String username = localDHDevice.getDeviceUsername();
        final boolean bool = localDHDevice.hasAbility("TCM");
        ProviderRouter.getDeviceGroupApi().deleteChannel(deviceSn, password, new MessageHandler()
        {
          @Override
          public void onMessage(Message paramAnonymousMessage)
          {
            // Results that arrive after live playback has stopped are ignored.
            if (!MediaDeviceRecordPlaybackFragment.this.isLivePlaying()) {
              return;
            }
            if (paramAnonymousMessage.what == 1)
            {
              // On success, the auth flag is cleared, the password is broadcast, playback starts,
              // and the encrypted password is saved in both the device manager and the password
              // manager.
              if (((Boolean)paramAnonymousMessage.obj).booleanValue())
              {
                localPlayerWindowState.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", false);
                localPlayerWindowState.clearWindowData(winId, password);
                EventBus.getDefault().post(new PayloadEvent("RECORD_INFO_UPDATE_DEVICE_PASSWORD", password));
                MediaDeviceRecordPlaybackFragment.this.videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
                MediaDeviceRecordPlaybackFragment.this.videoView.play(winId);
                ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, encryptedPassword);
                EllaLiaManager.INSTANCE.getPwdManager().savePwd(deviceSn, encryptedPassword);
              }
              else
              {
                // A false result re-opens the prompt using the device's TCM ability.
                MediaDeviceRecordPlaybackFragment.this.onVolumeChanged(winId, bool, true);
              }
            }
            else
            {
              int errorCode = paramAnonymousMessage.arg1;
              // Error code 3036 re-opens the plain prompt. Other errors show their mapped message
              // resource.
              if (errorCode == 3036) {
                MediaDeviceRecordPlaybackFragment.this.onVolumeChanged(winId, bool, true);
              } else {
                MediaDeviceRecordPlaybackFragment.this.onSeekChanged(winId, ErrorMessages.getErrorResId(errorCode), bool, true);
              }
            }
          }
        });
      }
      else
      {
        // Without an auth failure, the password is applied to the window directly and playback
        // starts.
        localPlayerWindowState.removeWindowData(winId, password);
        this.videoView.removeWindowData(winId, password);
        this.videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        this.videoView.play(winId);
      }
    }
  }
  
  @Override
  public void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    // Sets up the download button and hides the title's right-hand controls and the third icon.
    updateDownloadButton();
    getCommonTitle().setVisibleRight(8);
    getCommonTitle().setIconEnable(false, 2);
    this.thirdIconView.setVisibility(8);
    PlayerListenerAdapter localPlayerListenerAdapter = this.playerController;
    if (localPlayerListenerAdapter != null)
    {
      ((MultiPlayerController)localPlayerListenerAdapter).setRecordSwitchEnabled(getWindowId(), true);
      RelativeLayout localRelativeLayout = this.mediaPlaybackController;
      if (localRelativeLayout != null) {
        // 0 is a fully transparent background.
        localRelativeLayout.setBackgroundColor(0);
      }
      HorizontalPlaybackToolBar localHorizontalPlaybackToolBar = this.horizontalToolBar;
      if (localHorizontalPlaybackToolBar != null) {
        localHorizontalPlaybackToolBar.setBackgroundColor(0);
      }
    }
    // The record is loaded and the duration set before startPlayer runs, so seeks and controls use
    // the current record.
    updatePlaybackControls();
    startPlayer(getWindowId());
  }
  
  @Override
  @SensorsDataInstrumented
  public void onClick(View paramView)
  {
    // The base handling runs first. The click is then passed to analytics tracking for every view.
    super.onClick(paramView);
    if (paramView.getId() == R.id.iv_landscape_speed_change) {
      switchPlaySpeed();
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(paramView);
  }
  
  @Override
  public void onMessageEvent(StringEvent paramStringEvent)
  {
    super.onMessageEvent(paramStringEvent);
    if ((paramStringEvent instanceof BundleEvent))
    {
      String deviceId = ((BundleEvent)paramStringEvent).extras.getString("msgDeviceId");
      // Only events for the device being played, matched case-insensitively, are handled. The
      // device is re-read before the power mode is checked.
      if ((this.dhDevice != null) && (this.dhDevice.getDeviceId().equalsIgnoreCase(deviceId)))
      {
        this.dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        // Playback stops, and the window is switched to the power-saving menu or the normal record
        // button according to the refreshed power status.
        this.videoView.stopPlaybackWithCallback(this.videoView.getSelectedWinID());
        LCVideoView localLCVideoView = this.videoView;
        if (DeviceChecks.isSStintModel(this.dhDevice.getPowerStatus()))
        {
          localLCVideoView.putWindowBoolean(localLCVideoView.getSelectedWinID(), "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", true);
          ((PlayWindowAdapter)this.playerController).showMenuButton(getWindowId());
        }
        else
        {
          localLCVideoView.putWindowBoolean(localLCVideoView.getSelectedWinID(), "lc.player.property.PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE", false);
          ((PlayWindowAdapter)this.playerController).updateRecordButton(getWindowId());
        }
      }
    }
  }
  
  @Override
  public void onPlayFinished(int winId)
  {
    // When the fragment's own window finishes, its source is rewound to the record start with
    // offset 0, so the next start replays from the beginning. Both progress bars are reset.
    if (winId != getWindowId()) {
      return;
    }
    DevRecordCamera localDevRecordCamera = (DevRecordCamera)this.videoView.getPlayerSource2(getWindowId());
    if (localDevRecordCamera != null)
    {
      RecordInfo localRecordInfo = this.recordInfo;
      if (localRecordInfo != null)
      {
        localDevRecordCamera.setStartTime(localRecordInfo.getStartTime());
        localDevRecordCamera.setOffsetTime(0);
      }
    }
    this.verticalToolBar.stopProgress();
    this.horizontalToolBar.resetProgress();
  }
  
  @Override
  public void onPlayerTime(int winId, long time)
  {
    // Forwards the time for every window, not only the fragment's own.
    this.verticalToolBar.setCurrentTime(time);
    this.horizontalToolBar.setCurrentTime(time);
  }
  
  @Override
  public void onViewCreated(View paramView, @Nullable Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Shows the thumbnail of the record the fragment starts with.
    loadThumbnail(this.recordInfo);
  }
  
  @Override
  public void onReplay(int winId)
  {
    startPlayer(winId);
  }
  
  @Override
  public void onDecode(final int winId)
  {
    // Marks the play path for onPasswordConfirmed before prompting for the password.
    this.currentWindowId = 102;
    showPasswordDialog(winId, false);
  }
  
  @Override
  public void onUserData(int winId, String paramString, int paramInt2)
  {
    // The cut view is disabled for any window. The encrypt dialog is dismissed only for the
    // fragment's own window.
    this.downloadProgressBar.setCutViewEnable(false);
    if (winId != getWindowId()) {
      return;
    }
    PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
  }
  
  @Override
  protected IntentFilter createIntentFilter()
  {
    IntentFilter localIntentFilter = new IntentFilter();
    // Only device-list changes are received.
    localIntentFilter.addAction("DEVICE_LIST_CHANGED");
    return localIntentFilter;
  }
  
  @Override
  protected void onBroadcastReceive(Context paramContext, Intent paramIntent)
  {
    // Reacts only to offline notices carrying extras.
    if (("DEVICE_LIST_CHANGED".equals(paramIntent.getAction())) && (paramIntent.getExtras() != null) && (UniAlarmMessageType.offline.name().equalsIgnoreCase(paramIntent.getExtras().getString("msg_type"))) && (UniAlarmMessageType.offline.name().equalsIgnoreCase(paramIntent.getExtras().getString("msg_type"))))
    {
      String deviceSn = paramIntent.getStringExtra("sncode");
      // Stops playback only when the offline device matches the current record's serial code and
      // the window is playing or paused. It then calls the controller's onUserData for the window.
      if (((this.videoView.getPlayState(getWindowId()) == PlayState.PLAYING) || (this.videoView.getPlayState(getWindowId()) == PlayState.PAUSE)) && (this.recordInfo != null) && (deviceSn.equals(this.recordInfo.getDeviceSnCode())))
      {
        this.videoView.stopPlaybackWithCallback(getWindowId());
        this.playerController.onUserData(getWindowId(), null, 0);
      }
    }
  }
  
  @Override
  public void onMedia(int winId) {}
}
