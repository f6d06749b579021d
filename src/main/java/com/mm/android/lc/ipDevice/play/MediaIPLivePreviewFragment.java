/*
 * Shows live preview of an IP device reached through a NetSDK login handle, in portrait or
 * landscape, with controls for capture, recording, talk, sound, definition and PTZ. initData fills
 * playParams and loginHandle, bindViewIds wires the views, and onActivityCreated builds one
 * DHChannel per channel and starts ChannelLoadTask, which registers the device with
 * P2PLoginManager and later calls addChannelsToWindows. Player callbacks keep the toolbars in step
 * with the selected window through window properties. Work-mode reads and writes run on worker
 * threads and report back as uiHandler messages 0, 1 and 2. Child pages opened on top are tracked
 * in fragmentTags, which pauses normal playback handling while any is open.
 */
package com.mm.android.lc.ipDevice.play;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.ALARM_LEFUNCTION_STATUS_SYNC_INFO;
import com.company.NetSDK.CB_fMessageCallBack;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_WORK_MODE_INFO;
import com.company.NetSDK.NET_IN_GET_WORK_MODE_CAPS;
import com.company.NetSDK.NET_OUT_GET_WORK_MODE_CAPS;
import com.company.NetSDK.NET_TIME;
import com.lc.stl.exception.BusinessException;
import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerListenerAdapter;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ValueCommand;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.SnapPicCommand;
import com.mm.android.lc.ipDevice.R;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.business.p2plogin.P2PLoginManager;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.iot.message_play.ui.Rudder;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.ui.VideoControlBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Receives many player, toolbar and page callbacks; most of them change the views only when the
 * callback's window is the selected one.
 */
public class MediaIPLivePreviewFragment
    extends MediaPlayBaseFragment
    implements ItemSelectListener, ThumbImageView.ThumbImageViewListener, View.OnClickListener,
    PlayCoverView.PlayActionListener, VideoControlBar.OnControlButtonClickListener, PageLifecycleCallback {
  /**
   * Window last handled by updateWindowState; a second tap on the same window while controls are
   * showing hides them instead of showing them.
   */
  private int currentWinId = 0;

  private TextView pageText;

  private TextView landscapePageText;

  private TextView landscapeTitleText;

  private RelativeLayout landscapeTopToolbarLayout;

  private ImageView landscapeLockIcon;

  private VerticalToolBar verticalToolBar;

  private ThumbImageView thumbImageView;

  private RelativeLayout mediaControlLayout;

  private VideoControlBar videoControlBar;

  private HorizontalToolBar horizontalToolBar;

  private Rudder horizontalRudder;

  private Rudder verticalRudder;

  /**
   * Direction of the long PTZ move the rudder is currently driving, or null when none; a return to
   * centre sends a stop for this direction.
   */
  private Direction pendingDirection;

  private FrameLayout ptContentLayout;

  private LinearLayout mainStreamRecordLayout;

  private LinearLayout vlogRecordLayout;

  private TextView vlogText;

  private LinearLayout timeCalibrationLayout;

  private LinearLayout subStreamRecordLayout;

  private TextView mainStreamText;

  /**
   * Set by the toggleWorkMode worker to the mode last written, 1 or 5; it picks the success
   * message, so with several entries the last entry decides.
   */
  private int targetWorkMode = -1;

  private boolean workModeLoaded = false;

  /**
   * Mirrors the last message 0 or 1 handled; it chooses between an immediate toggle and a confirm
   * dialog, and is re-sent when a toggle fails so the UI returns to its earlier state.
   */
  private boolean vlogRecording = false;

  /**
   * Receives work-mode results posted from SDK callbacks and worker threads; it stops once the
   * fragment is detached because getResources and the views are no longer usable then.
   */
  private Handler uiHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (!isAdded()) {
        return;
      }

      switch (msg.what) {
        case 0: // close workMode success
          // Both result cases dismiss the dialog started by showLoading4, so toggleWorkMode can
          // end its loading state by posting the current state when it fails.
          dismissProgressDialog();
          vlogRecordLayout.setVisibility(View.VISIBLE);
          vlogRecording = false;
          vlogText.setText(R.string.ip_device_start_vlog);
          vlogText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
          vlogText.setTextColor(getResources().getColor(R.color.c40));
          break;
        case 1: // open workMode success
          dismissProgressDialog();
          vlogRecordLayout.setVisibility(View.VISIBLE);
          vlogRecording = true;
          vlogText.setText(R.string.ip_device_recording_vlog);
          vlogText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_start_recording, 0, 0, 0);
          vlogText.setTextColor(getResources().getColor(R.color.c10));
          break;
        case 2: // no support work mode
          // Hides the vlog entry completely when no usable work mode is reported.
          vlogRecordLayout.setVisibility(View.GONE);
          break;
        default:
          break;
      }
    }
  };

  /**
   * PageHideTask built in bindViewIds; posted on whichever page text is visible and removed from
   * both text views in onDestroy.
   */
  private Runnable pageHideTask;

  /**
   * NetSDK login handle taken from the arguments; zero is treated as no session by stopSdkListen,
   * sendPtzCommand and the logout paths.
   */
  private long loginHandle = 0;

  /**
   * Written on the worker thread that installs the SDK callback and read in onDestroy; volatile
   * makes that write visible there.
   */
  private volatile boolean sdkCallbackSet = false;

  /**
   * Device info, credentials and capability flags filled by initData; most methods read it without
   * a null check, so initData must run first.
   */
  IPPlayParams playParams;

  private boolean isFirstLoad = true;

  /**
   * Shared by both rudders; converts the rudder's direction enum by name into the player's
   * Direction and drives sendPtzCommand.
   */
  private Rudder.RudderListener rudderListener = new Rudder.RudderListener() {
    @Override
    public void onRudderPressed() {
      initPlayerView();
      PlayModuleUtils.scheduleRetryMessage(getHandler(), true);
    }

    @Override
    public void onRudderReleased() {
      PlayModuleUtils.scheduleRetryMessage(getHandler(), false);
      onPlayerDestroy();
    }

    @Override
    public void onDirectionStart(com.mm.base.play_commponent.annotation.Direction dir) {
      // Pressing a direction sends a short move.
      sendPtzCommand(Direction.valueOf(dir.name()), PtzReqParams.Duration.Short, false);
    }

    @Override
    public void onDirectionChanged(com.mm.base.play_commponent.annotation.Direction dir) {
      // Example: dragging to UP sends a long UP move and stores UP; returning to centre (null)
      // sends a stop for UP and clears it; staying on UP sends nothing more.
      Direction direction = dir == null ? null : Direction.valueOf(dir.name());
      if (direction == null && pendingDirection != null) {
        sendPtzCommand(pendingDirection, PtzReqParams.Duration.Short, true);
        pendingDirection = null;
      }
      else if (direction != pendingDirection) {
        pendingDirection = direction;
        sendPtzCommand(pendingDirection, PtzReqParams.Duration.Long, false);
      }
    }
  };

  /**
   * Tags of child pages currently open over the preview, kept without duplicates by onPageCreated
   * and onPageDestroyed; while non-empty, onPause and onResume leave playback alone and back
   * presses go to the visible child.
   */
  private ArrayList<String> fragmentTags = new ArrayList<>();

  @Override
  protected CommonTitle createCommonTitle(View view) {
    return (CommonTitle) view.findViewById(R.id.common_title);
  }

  @Override
  protected LCVideoView createVideoView(View view) {
    return (LCVideoView) view.findViewById(R.id.video_view);
  }

  @Override
  public void onStartPlay(int winID) {}

  @Override
  public void onPlayTypeChanged(int resId) {
    showToast(resId);
  }

  /**
   * The record-failure toast is shown only for the selected window.
   */
  @Override
  public void onOpen(int winID) {
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    showToastWithIcon(videoView.getResources().getString(R.string.play_module_media_play_record_failed),
        R.drawable.play_module_toast_failed_icon);
  }

  /**
   * Hides the page indicators after a delay; the weak reference lets the fragment be collected
   * while the task is still posted. Views are hidden only while the fragment is live playing, and
   * a fragment that exists but is not playing leaves them visible.
   */
  static final class PageHideTask implements Runnable {
    private final Reference<MediaIPLivePreviewFragment> fragmentRef;

    final List<View> views = new ArrayList<>();

    PageHideTask(MediaIPLivePreviewFragment fragment, View... views) {
      fragmentRef = new WeakReference<>(fragment);
      Collections.addAll(this.views, views);
    }

    @Override
    public void run() {
      if (fragmentRef != null) {
        MediaPlayBaseFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isLivePlaying() && (this.views != null)) {
          for (View view : views) {
            if (view != null) {
              view.setVisibility(View.GONE);
            }
          }
          return;
        }
        if (fragment != null) {
          return;
        }
      }
      // When the fragment is gone, the view list is cleared, so later runs of this
      // task do nothing.
      if (this.views != null) {
        this.views.clear();
      }
    }
  }

  @Override
  public void onVideoAvailable(int winID) {
    if (winID == videoView.getSelectedWinID()) {
      verticalToolBar.onPlayStateChanged(258);
      horizontalToolBar.applyStreamState(258);
      horizontalToolBar.setSound(videoView.isSoundOpened(winID) ? 1 : 0);
      verticalToolBar.setSound(videoView.isSoundOpened(winID) ? 1 : 0);
      setVerticalToolBarFlags(false);
      setControlButtonsState(false, false);
    }
  }

  @Override
  public void onXAxis(int winID) {
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    horizontalToolBar.setSound(videoView.isSoundOpened(winID) ? 1 : 0);
    verticalToolBar.setSound(videoView.isSoundOpened(winID) ? 1 : 0);
  }

  /**
   * Applies one PTZ permission to the landscape toolbar button and to both rudders together.
   */
  private void updatePtzRight(boolean right) {
    horizontalToolBar.setPTZEnabled(right);
    horizontalRudder.setRudderEnabled(right);
    verticalRudder.setRudderEnabled(right);
  }

  /**
   * Enables or disables the capture and record buttons of the portrait control bar, addressed by
   * their string ids.
   */
  private void setControlButtonsState(boolean picEnabled, boolean recordEnabled) {
    videoControlBar.setControlEnabled(picEnabled, "control_btn_pic");
    videoControlBar.setControlEnabled(recordEnabled, "control_btn_record");
  }

  private void setHorizontalToolBarFlags(boolean photoBool, boolean recordBool) {
    horizontalToolBar.setCaptureEnabled(photoBool);
    horizontalToolBar.setRecordEnabled(recordBool);
  }

  /**
   * The first flag enables the live-play button and the second sets its state, on both toolbars;
   * missing flags leave that setting unchanged.
   */
  private void setVerticalToolBarFlags(boolean... args) {
    if (args.length > 0) {
      verticalToolBar.setLivePlayEnabled(args[0]);
      horizontalToolBar.setLivePlayEnabled(args[0]);
    }
    if (args.length > 1) {
      verticalToolBar.setLivePlay(args[1]);
      horizontalToolBar.setLivePlay(args[1]);
    }
  }

  /**
   * Stores the open flag under two window keys so it stays with the window, and shows the
   * landscape rudder only in full screen with PTZ open.
   */
  private void setPtzState(int winID, boolean opened) {
    videoView.putWindowBoolean(winID, "PTZ_BTN_STATE", opened);
    videoView.putWindowBoolean(winID, "lc.player.property.PTZ_STATE_IS_OPENED", opened);
    horizontalToolBar.setPTZ(opened ? 1 : 0);
    horizontalRudder.setVisibility(fullScreen && opened ? View.VISIBLE : View.GONE);
  }

  /**
   * Sound shows as on only when audio encode is supported and the window's sound is open; the
   * sound controls are enabled only when supported and no talk is open on the page. Example:
   * supported, talk open, sound open gives an on icon with disabled controls.
   */
  private void updateSoundState(int winID, DHChannel channel, DHDevice device) {
    boolean canTalk = MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device);
    boolean enable = canTalk && !videoView.isCurPageTalkOpened();
    canTalk = canTalk ? videoView.isSoundOpened(winID) : false;
    verticalToolBar.setSound(canTalk ? 1 : 0);
    horizontalToolBar.setSound(canTalk ? 1 : 0);
    setSoundControlsEnabled(enable);
  }

  private void resetTitle() {
    getTitleBar().setTitleIconVisible(false, 2);
    getTitleBar().setTitleIconVisible(false, 3);
    setTitle("");
  }

  private void setTitle(String title) {
    getTitleBar().setTitleTextCenter(title);
    landscapeTitleText.setText(title);
  }

  private CommonTitle getTitleBar() {
    return getCommonTitle();
  }

  /**
   * Hands the back press to the first tracked child fragment that is visible and reports whether
   * one took it; tags whose fragment is missing are skipped.
   */
  private boolean handleBackInFragments() {
    for (String tag : fragmentTags) {
      BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
      if ((fragment != null) && fragment.isVisible()) {
        fragment.onBackPressed();
        return true;
      }
    }
    return false;
  }

  /**
   * While sound is on the indicator is not shown. Removing the pending hide before posting
   * restarts the five-second timer from the latest show, so repeated calls keep it visible.
   */
  private void showPageIndicator() {
    if (videoView.isSoundOn()) {
      return;
    }
    TextView tv = fullScreen ? landscapePageText : pageText;
    tv.removeCallbacks(pageHideTask);
    tv.setVisibility(View.VISIBLE);
    tv.postDelayed(pageHideTask, 5000L);
  }

  /**
   * Guards against double taps and logged-out users, then toggles recording for the device SN of
   * the selected window; its source must be a ChannelInfo.
   */
  private void startRecord() {
    if (ViewUtils2.isFastClick()) {
      return;
    }
    if (!ProviderRouter.getUserProvider().isLogin()) {
      showToast(R.string.common_user_no_login_tip);
      return;
    }
    ChannelInfo info = (ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID());
    toggleRecord(info.getDeviceSn());
  }

  /**
   * Same guards as startRecord, then takes a snapshot for the device SN of the selected window.
   */
  private void capturePicture() {
    if (ViewUtils2.isFastClick()) {
      return;
    }
    if (!ProviderRouter.getUserProvider().isLogin()) {
      showToast(R.string.common_user_no_login_tip);
      return;
    }
    ChannelInfo info = (ChannelInfo) videoView.getPlayerSource2(videoView.getSelectedWinID());
    captureSnapshot(info.getDeviceSn());
  }

  public void setSoundControlsEnabled(boolean enableStatus) {
    verticalToolBar.setSoundEnabled(enableStatus);
    horizontalToolBar.setSoundEnabled(enableStatus);
  }

  // 动画
  private void animateViews(View... views) {
    // Each view keeps the first TranslateAnimation made for it and replays it: x stays at the left
    // edge while y runs bottom to top if the view was shown at creation, else top to bottom, over
    // 300 ms. A reused animation keeps its original direction.
    if (views == null) {
      return;
    }
    for (View view : views) {
      Animation animation = view.getAnimation();
      if (animation == null) {
        animation = new TranslateAnimation(view.getLeft(), view.getLeft(), view.isShown() ? view.getBottom() : view.getTop(), view.isShown() ? view.getTop() : view.getBottom());
        animation.setDuration(300);
        view.setAnimation(animation);
      }
      animation.start();
    }
  }

  /**
   * The thumbnail anchor is 5 when the player is maximized, else the window's position; a timeout
   * message is then scheduled on the base handler.
   */
  private void showSnapshotThumb(String path, int winID) {
    if (thumbImageView != null) {
      int index = videoView.isMaximized() ? 5 : videoView.getWindowPosByWinID(winID);
      thumbImageView.loadThumb(path, (ViewGroup) videoView.getParent(), index);
    }
    PlayModuleUtils.scheduleTimeoutMessage(getHandler());
  }

  /**
   * True when the page text for the current orientation is on screen.
   */
  private boolean isPageShown() {
    return (fullScreen ? landscapePageText : pageText).isShown();
  }

  /**
   * Receives NetSDK alarm callbacks; only command 13466 with function 5 affects the UI, posting 1
   * or 0 by bStatus to uiHandler so the view change runs on that handler's thread.
   */
  private class SdkEventCallback
      implements CB_fMessageCallBack {
    @Override
    public boolean invoke(int command, long handle, Object pValue, String string, int infoLen) {
      LogUtils.d("netsdk", "netsdk回调触发，收到的事件码为：" + command);
      if (13466 == command) {
        ALARM_LEFUNCTION_STATUS_SYNC_INFO pAnswerAlarmInfo = (ALARM_LEFUNCTION_STATUS_SYNC_INFO) pValue;
        LogUtils.d("netsdk", "netsdkSDK_ALARM_LEFUNCTION_STATUS_SYNC : App界面显示设备某些特定的状态变化事件 ");
        LogUtils.d("netsdk", "netsdknAction = " + pAnswerAlarmInfo.nAction);
        LogUtils.d("netsdk", "netsdknChannel = " + pAnswerAlarmInfo.nChannel);
        LogUtils.d("netsdk", "netsdkstuUTC = " + pAnswerAlarmInfo.stuUTC.toStringTime());
        LogUtils.d("netsdk", "netsdkemFunction = " + pAnswerAlarmInfo.emFunction);
        LogUtils.d("netsdk", "netsdkszName = " + new String(pAnswerAlarmInfo.szName).trim());
        LogUtils.d("netsdk", "netsdkbStatus = " + pAnswerAlarmInfo.bStatus);
        // 5: work mode switch
        if (pAnswerAlarmInfo.emFunction == 5) {
          if (pAnswerAlarmInfo.bStatus) {
            uiHandler.sendEmptyMessage(1); // open
          }
          else {
            uiHandler.sendEmptyMessage(0); // close
          }
        }
      }
      // Every event is reported as handled.
      return true;
    }
  }

  /**
   * The callback is installed before listening starts on loginHandle; the flag tells onDestroy to
   * swap in a no-op callback.
   */
  private void registerSdkCallback() {
    INetSDK.SetDVRMessCallBack(new SdkEventCallback());
    sdkCallbackSet = true;
    if (INetSDK.StartListenEx(loginHandle)) {
      LogUtils.d("netsdk", "StartListenEx success");
    }
  }

  /**
   * Restarts play of one window; used after a single channel loads, after replay and from play
   * buttons.
   */
  final void restartWindow(int winID) {
    playWindow(259, winID);
  }

  private static final String TAG_VLOG_CAPS = "MediaIpLivePreview";

  /**
   * Blocking GetConfig read with a 3000 ms timeout; each entry posts a message, so with several
   * entries the last entry's message decides the vlog state. A mode of -1 posts 2, 5 posts 1, any
   * other mode posts 0, and a failed read posts 2.
   */
  private void queryWorkMode() {
    NET_CFG_WORK_MODE_INFO netWorkMode = new NET_CFG_WORK_MODE_INFO();
    boolean nSuccess = INetSDK.GetConfig(loginHandle, 4017, -1, netWorkMode, 3000, null);
    if (nSuccess) {
      for (int x = 0; x < (netWorkMode.nWorkModeNum); x++) {
        LogUtils.d("netsdk", "netsdkstuWorkMode[" + x + "].emMode = " + netWorkMode.stuWorkMode[x].emMode);
        LogUtils.d("netsdk", "netsdkstuWorkMode[" + x + "].nPirPeriod = " + netWorkMode.stuWorkMode[x].stuModeParam.nPirPeriod);
        LogUtils.d("netsdk", "netsdkstuWorkMode[" + x + "].nPirRecordTime = " + netWorkMode.stuWorkMode[x].stuModeParam.nPirRecordTime);
        LogUtils.d("netsdk", "netsdkstuWorkMode[" + x + "].nWhiteLight = " + netWorkMode.stuWorkMode[x].stuModeParam.nWhiteLight);
        LogUtils.d("netsdk", "netsdkstuWorkMode[" + x + "].szResolution = " + new String(netWorkMode.stuWorkMode[x].stuModeParam.szResolution).trim());
        if (netWorkMode.stuWorkMode[x].emMode == -1) {
          uiHandler.sendEmptyMessage(2); // no mode
        }
        else {
          if (netWorkMode.stuWorkMode[x].emMode == 5) {
            uiHandler.sendEmptyMessage(1); // open
          }
          else {
            uiHandler.sendEmptyMessage(0); // close
          }
        }
      }
    }
    else {
      uiHandler.sendEmptyMessage(2); // work mode not available
    }
    LogUtils.d("netsdk", "netsdk" + nSuccess);
  }

  private void queryWorkModeAsync() {
    // The vlog entry stays hidden until the capability check proves support; the check itself is
    // handed to ThreadUtils.execute.
    vlogRecordLayout.setVisibility(View.GONE);
    ThreadUtils.execute(() -> {
      checkWorkModeCaps();
    });
  }

  /**
   * Only when mode 5 appears among the reported work modes is the SDK callback installed and the
   * current mode read; otherwise, or if the query fails, the vlog entry stays hidden.
   */
  private void checkWorkModeCaps() {
    NET_IN_GET_WORK_MODE_CAPS stuInBuf =new NET_IN_GET_WORK_MODE_CAPS();
    NET_OUT_GET_WORK_MODE_CAPS stuOutBuf =new NET_OUT_GET_WORK_MODE_CAPS();
    boolean isSuc = INetSDK.GetWorkModeCaps(loginHandle, stuInBuf, stuOutBuf, 5000);
    if (isSuc) {
      LogUtils.i(TAG_VLOG_CAPS, "GetWorkModeCaps Succeed!");
      LogUtils.i(TAG_VLOG_CAPS, "bSupportWorkMode：" + stuOutBuf.bSupportWorkMode);
      LogUtils.i(TAG_VLOG_CAPS, "nWorkModesCount：" + stuOutBuf.nWorkModesCount);
      int[] workMode= stuOutBuf.emWorkModes;
      for (int i = 0; i < stuOutBuf.nWorkModesCount; i++) {
        if (workMode[i] == 5) {
          registerSdkCallback();
          queryWorkMode();
          break;
        }
      }
    }
  }

  /**
   * Opens the recording seek page for the selected window with its stored channel and device, the
   * login handle and a DeviceLocal RecordInfo for the main or extra1 stream. The transaction tag
   * is the class's simple name, the string onPageCreated and onPageDestroyed compare.
   */
  private void openRecordSeek(boolean mainStream) {
    int winID = videoView.getSelectedWinID();
    DHChannel channelInfo = (DHChannel) videoView.getWindowData(winID, "channelInfo");
    DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
    Bundle bundle = new Bundle();
    RecordInfo playBackRecordItem = new RecordInfo();
    playBackRecordItem.setRecordId("");
    playBackRecordItem.setStreamType(mainStream ? "main" : "extra1");
    playBackRecordItem.setPassword(playParams.password);
    playBackRecordItem.setUsername(playParams.username);
    bundle.putLong("netsdk_login_handle", loginHandle);
    bundle.putSerializable("MediaPlayBackRecordItem", playBackRecordItem);
    bundle.putSerializable("CHANNEL_INFO", channelInfo);
    bundle.putSerializable("DEVICE_INFO", deviceInfo);
    bundle.putSerializable(RecordInfo.RecordType.class.getSimpleName(), RecordInfo.RecordType.DeviceLocal);
    MediaIPDeviceRecordSeekBarFragment fragment = MediaIPDeviceRecordSeekBarFragment.create(bundle, this);
    getFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out) //动画
            .add(R.id.root_layout,fragment, MediaIPDeviceRecordSeekBarFragment.class.getSimpleName())
            .addToBackStack(null)
            .commitAllowingStateLoss();
  }

  /**
   * Opens device details with the trimmed serial number and detail type from playParams.ex and the
   * compatible-mode flag, guarded against double taps.
   */
  private void openDeviceDetail() {
    if (ViewUtils2.isFastClick()) {
      return;
    }
    Bundle args = new Bundle();
    args.putString("device_id", new String(playParams.ex.szSerialNo).trim());
    args.putString("deviceType", new String(playParams.ex.szDetailType).trim());
    args.putBoolean("USE_COMPATIBALE_MODE", playParams.useCompatibleMode);
    IPDeviceDetailFragment deviceDetailFragment = IPDeviceDetailFragment.newInstance(args, this);
    getFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.mobile_common_slide_in_right, R.anim.mobile_common_slide_out_left, R.anim.mobile_common_slide_left_back_in, R.anim.mobile_common_slide_right_back_out) //动画
            .add(R.id.root_layout,deviceDetailFragment, IPDeviceDetailFragment.class.getSimpleName())
            .addToBackStack(null)
            .commitAllowingStateLoss();
  }

  /**
   * Unlocks orientation and forgets the tag; closing the seek or detail page restarts the selected
   * window when the network is up, undoing the stop made in onPageCreated.
   */
  @Override
  public void onPageDestroyed(String tag) {
    setOrientationLocked(false);
    if (fragmentTags.contains(tag)) {
      fragmentTags.remove(tag);
    }
    if (tag.equals(MediaIPDeviceRecordSeekBarFragment.class.getSimpleName()) || tag.equals(IPDeviceDetailFragment.class.getSimpleName())) {
      Activity activity = getActivity();
      if ((activity != null) && NetworkUtils.isNetworkAvailable()) {
        playWindow(258, videoView.getSelectedWinID());
      }
    }
  }

  /**
   * Locks orientation while a child page is open; opening the seek or detail page stops the
   * current page, which onPageDestroyed later restarts.
   */
  @Override
  public void onPageCreated(String tag) {
    setOrientationLocked(true);
    if (!fragmentTags.contains(tag)) {
      fragmentTags.add(tag);
    }
    if (tag.equals(MediaIPDeviceRecordSeekBarFragment.class.getSimpleName()) || tag.equals(IPDeviceDetailFragment.class.getSimpleName())) {
      videoView.stopCurPage();
    }
  }

  /**
   * Listening is stopped only for a nonzero handle.
   */
  private void stopSdkListen() {
    if (loginHandle != 0) {
      boolean success = INetSDK.StopListen(loginHandle);
      LogUtils.d("netsdk", "stopListenEx " + success);
    }
  }

  /**
   * Views and timers are released first, then listening stops, the SDK callback becomes a no-op
   * that returns true so later events no longer reach this fragment, and queued uiHandler messages
   * are dropped. Logout and removal of the P2P entry run on a worker; the Sn built there matches
   * the one ChannelLoadTask registered, the device id plus 0 with the app suffix.
   */
  @Override
  public void onDestroy() {
    resetWindowState();
    if (horizontalRudder != null) {
      horizontalRudder.release();
    }
    if (verticalRudder != null) {
      verticalRudder.release();
    }
    if (landscapePageText != null) {
      landscapePageText.removeCallbacks(pageHideTask);
    }
    if (pageText != null) {
      pageText.removeCallbacks(pageHideTask);
    }
    pageHideTask = null;
    stopSdkListen();
    if (sdkCallbackSet) {
      INetSDK.SetDVRMessCallBack((command, handle, pValue, string, infoLen) -> true);
    }
    uiHandler.removeCallbacksAndMessages(null);
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        if (loginHandle != 0) {
          INetSDK.Logout(loginHandle);
        }
        // 删除登录的流媒体库信息
        DHChannel device = buildChannelFromInfo(playParams.ex);
        String withAppSuffix = PlaybackHelper.withAppSuffix(device.getDeviceId() + "0");
        String serials = "[" + "{\"Sn\":\"" + withAppSuffix + "\"}]";
        P2PLoginManager.deleteDevices(serials);
      }
    };
    ThreadUtils.execute(runnable);
    super.onDestroy();
  }

  /**
   * Single-channel devices always show a page count of 1; page flips update both indicators and
   * try to play the new page, and every key change shows the controls.
   */
  @Override
  public void onKeyChange(int winID, int currentPage, int pageCount, PageChange flag) {
    if (playParams.channelNum == 1) {
      pageCount = 1;
    }
    if ((flag == PageChange.NextPage) || (flag == PageChange.PrePage)) {
      pageText.setText(currentPage + "/" + pageCount);
      landscapePageText.setText(currentPage + "/" + pageCount);
      handlePageChange(winID, flag);
    }
    showControls();
  }

  /**
   * Every item first schedules a control refresh. Ids map as 1 definition, 2 talk, 3 sound, 4 PTZ,
   * 6 record, 7 capture and 8 play or stop.
   */
  @Override
  public void onItemSelected(View view, int itemID) {
    updateControlsVisibility(false, true);
    switch (itemID) {
      case 1:
        switchDefinition();
        break;
      case 2:
        toggleTalk();
        break;
      case 3:
        toggleAudio();
        break;
      case 4:
        togglePtz();
        break;
      case 6:
        // Record and capture need both storage permissions; without them the action runs from the
        // grant callback instead of immediately.
        if (commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") && commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
          startRecord();
          break;
        }
        commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
          @Override
          public void onGranted() {
            startRecord();
          }
        });
        return;
      case 7:
        if (commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") && commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
          capturePicture();
          break;
        }
        commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
          @Override
          public void onGranted() {
            capturePicture();
          }
        });
        return;
      case 8: {
        // A playing window is stopped; otherwise STOP_BY_USER is reset to false and the window
        // restarted.
        int winID = videoView.getSelectedWinID();
        if (videoView.getPlayState(winID) == PlayState.PLAYING) {
          videoView.stopPlayback(winID);
          break;
        }
        videoView.putWindowBoolean(winID, "lc.player.property.STOP_BY_USER", false);
        restartWindow(winID);
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void setScreenOrientation(int orientation) {
    super.setScreenOrientation(orientation);
  }

  /**
   * Needs playParams, since definition enablement, the record entries and the page text depend on
   * it. The hide task is built before showPageIndicator posts it, and the work-mode check starts
   * last, after vlogRecordLayout is bound.
   */
  private void bindViewIds(View view) {

    landscapeTopToolbarLayout = (RelativeLayout) view.findViewById(R.id.live_preview_landscape_top_toolbar_layout);
    landscapeLockIcon = (ImageView) view.findViewById(R.id.iv_landscape_lock);
    pageText = (TextView) view.findViewById(R.id.tv_page);
    horizontalRudder = (Rudder) view.findViewById(R.id.rudder);
    verticalRudder = (Rudder) view.findViewById(R.id.vertical_rudder);
    landscapePageText = (TextView) view.findViewById(R.id.tv_landscape_page);
    landscapeTitleText = (TextView) view.findViewById(R.id.tv_landscape_title);
    verticalToolBar = (VerticalToolBar) view.findViewById(R.id.vertical_tool_bar);
    verticalToolBar.setDefinitionEnabled(playParams.supportSubStream);
    horizontalToolBar = (HorizontalToolBar) view.findViewById(R.id.live_preview_landscape_bottom_toolbar_layout);
    horizontalToolBar.setDefinitionEnabled(playParams.supportSubStream);
    thumbImageView = (ThumbImageView) view.findViewById(R.id.iv_thumb_img);
    ptContentLayout = (FrameLayout) view.findViewById(R.id.fl_pt_content);
    mainStreamRecordLayout = (LinearLayout) view.findViewById(R.id.main_stream_record);
    vlogRecordLayout = (LinearLayout) view.findViewById(R.id.lay_vlog_record);
    vlogText = (TextView) view.findViewById(R.id.txt_vlog);
    timeCalibrationLayout = (LinearLayout) view.findViewById(R.id.time_calibration);
    subStreamRecordLayout = (LinearLayout) view.findViewById(R.id.sub_stream_record);
    mainStreamText = (TextView) view.findViewById(R.id.txt_main_stream);

    // With a sub stream both main and sub record entries show; without one, the single entry uses
    // the plain playback title.
    if (playParams.supportSubStream) {
      subStreamRecordLayout.setVisibility(View.VISIBLE);
      mainStreamText.setText(R.string.p2p_main_stream_record);
    }
    else {
      mainStreamText.setText(R.string.p2p_play_back_title);
      subStreamRecordLayout.setVisibility(View.GONE);
    }

    mediaControlLayout = (RelativeLayout) view.findViewById(R.id.sv_media_control);
    videoControlBar = (VideoControlBar) view.findViewById(R.id.ll_video_control_btn_list);
    videoControlBar.setBackgroundResource(R.color.c54);
    ImageView iconClosePtzButton = (ImageView) view.findViewById(R.id.iv_close_ptz);
    videoControlBar.setListener(this);
    videoControlBar.showDefaultControls();

    ImageView landscapeBackButton = (ImageView) view.findViewById(R.id.iv_landscape_preview_back);
    bindClickListeners(landscapeBackButton, iconClosePtzButton, mainStreamRecordLayout, subStreamRecordLayout, vlogRecordLayout, landscapeLockIcon, timeCalibrationLayout);

    horizontalToolBar.setToolBarControl(this);
    horizontalToolBar.setRightDividerVisible(false);
    horizontalToolBar.hideTalk();
    verticalToolBar.setToolBarListener(this);

    setControlButtonsState(false, false);
    thumbImageView.hideThumb();
    thumbImageView.setThumbImageOnClickListener(this);

    // The indicator starts at 1/N with N the channel count, for example 1/4.
    String pageTextValue = "1/" + playParams.channelNum;
    pageText.setText(pageTextValue);
    landscapePageText.setText(pageTextValue);

    pageHideTask = new PageHideTask(this, pageText,landscapePageText);
    showPageIndicator();

    horizontalRudder.setRudderListener(rudderListener);
    verticalRudder.setRudderListener(rudderListener);

    queryWorkModeAsync();
  }

  /**
   * State 2 counts as PTZ open and any other value as closed. Opening sets state 2 and the PTZ
   * flags, closing goes through stopPtz to state 0, and both replay the panel animation.
   */
  private void togglePtz() {
    int selected = videoView.getSelectedWinID();
    int state = videoView.getIntProperty(selected, "MEDIA_CONTROLLER_STATE");
    videoControlBar.setControlSelected(state != 2, "control_btn_ptz");
    if (state != 2) {
      updateControllerState(2, selected);
      setPtzState(selected, true);
      animateViews(ptContentLayout);
    }
    else {
      stopPtz(selected);
      setPtzState(selected, false);
      animateViews(ptContentLayout);
    }
  }

  /**
   * Talk is checked for the whole page: an open talk on the page is closed on the selected window,
   * otherwise talk starts there.
   */
  private void toggleTalk() {
    int selected = videoView.getSelectedWinID();
    if (videoView.isCurPageTalkOpened()) {
      videoView.closeTalk(selected);
      return;
    }
    videoView.startTalk(selected, false, false, false);
  }

  /**
   * Sound is toggled only for the selected window.
   */
  private void toggleAudio() {
    int selected = videoView.getSelectedWinID();
    boolean soundOpened = videoView.isSoundOpened(selected);
    if (soundOpened) {
      videoView.closeSound(selected);
      return;
    }
    videoView.openSound(selected);
  }

  /**
   * Reads the work mode and flips every entry between 5 and another mode (set to 1), then writes
   * it back. If the read fails, nothing is written and the current state is posted. targetWorkMode keeps its last
   * value and decides which message is sent.
   */
  private void toggleWorkMode() {
    // The loading dialog started here is closed by whichever message the worker posts, on success
    // or failure.
    showLoading4();

    final NET_CFG_WORK_MODE_INFO workModeInfo = new NET_CFG_WORK_MODE_INFO();
    ThreadUtils.execute(new Runnable() {
      @Override
      public void run() {
        workModeLoaded = INetSDK.GetConfig(loginHandle, 4017, -1, workModeInfo, 3000, null);
        if (!workModeLoaded) {
          uiHandler.sendEmptyMessage(vlogRecording ? 1 : 0);
          return;
        }
        // Example: an entry with mode 5 becomes 1 and targetWorkMode 1, so a successful write
        // posts 0; an entry with mode 3 becomes 5 and posts 1.
        for (int x = 0; x < (workModeInfo.nWorkModeNum); x++) {
          if (workModeInfo.stuWorkMode[x].emMode == 5) {
            workModeInfo.stuWorkMode[x].emMode = 1;
            targetWorkMode = 1;
          }
          else {
            workModeInfo.stuWorkMode[x].emMode = 5;
            targetWorkMode = 5;
          }
        }
        // The write uses the same config id and 3000 ms timeout as the read.
        if (INetSDK.SetConfig(loginHandle, 4017, -1, workModeInfo, 3000, null, null)) {
          if (targetWorkMode == 5) {
            uiHandler.sendEmptyMessage(1);// success open
          } else {
            uiHandler.sendEmptyMessage(0);// success close
          }
          LogUtils.d("netsdk", "SetConfig NET_EM_CFG_WORK_MODE Succeed!");
        }
        else {
          uiHandler.sendEmptyMessage(vlogRecording ? 1 : 0);
          LogUtils.d("netsdk", "SetConfig NET_EM_CFG_WORK_MODE Failed!");
        }
      }
    });
  }

  /**
   * Starts the window through videoView.play.
   */
  private void playWindow(int action, int winID) {
    videoView.play(winID);
  }

  /**
   * Builds a move or stop request and captures the selected window's channel now, so a later
   * selection change does not redirect it. In doBusiness the command is sent only with a nonzero
   * loginHandle, at speed 5 on that channel's id.
   */
  private void sendPtzCommand(Direction direction, PtzReqParams.Duration duration, boolean stop) {
    PtzReqParams.Operation operation = PtzReqParams.Operation.Move;
    final PtzReqParams params = new PtzReqParams(stop ? PtzReqParams.Operation.Stop : operation, PlayModuleUtils.toPtzDirection(direction));
    params.setDuration(duration);
    LCVideoView player = videoView;
    final LCChannel channel = (LCChannel) player.getPlayerSource2(player.getSelectedWinID());
    new BusinessTask(null) {
      @Override
      public void doBusiness() throws BusinessException {
        if (loginHandle != 0) {
          params.setLoginHandle(loginHandle);
          params.setSpeed(5);
          params.setChannelId(channel.getChannelId());
          PlaybackHelper.sendPtzControl(params);
        }
      }
    };
  }

  /**
   * Stores the state as the window's MEDIA_CONTROLLER_STATE and syncs the controls. State 0
   * restores the PTZ button from supportPtz and hasPtzRight and hides the panel; state 2 shows the
   * panel and enables the rudders only while playing. Other values are only stored, and nothing
   * happens once detached.
   */
  private void updateControllerState(int state, int winID) {
    if (!isAdded()) {
      return;
    }
    videoView.putIntProperty(winID, "MEDIA_CONTROLLER_STATE", state);
    boolean supportPtz = playParams.supportPtz;
    switch (state) {
      case 0:
        boolean ptzRight = playParams.hasPtzRight;
        videoControlBar.setControlEnabled(ptzRight, "control_btn_ptz");
        videoControlBar.setControlVisibility(supportPtz ? View.VISIBLE : View.GONE, "control_btn_ptz");
        horizontalRudder.setVisibility(fullScreen && horizontalToolBar.getPTZ() ? View.VISIBLE : View.GONE);
        horizontalToolBar.setPTZVisibility(supportPtz ? View.VISIBLE : View.GONE);
        horizontalToolBar.setPTZEnabled(ptzRight);
        ptContentLayout.setVisibility(View.GONE);
        break;
      case 2:
        boolean setPtzRight = videoView.getPlayState(winID) == PlayState.PLAYING;
        horizontalToolBar.setPTZVisibility(View.VISIBLE);
        horizontalRudder.setRudderEnabled(setPtzRight);
        verticalRudder.setRudderEnabled(setPtzRight);
        ptContentLayout.setVisibility(View.VISIBLE);
        videoControlBar.setControlVisibility(View.VISIBLE, "control_btn_ptz");
        videoControlBar.setControlSelected(true, "control_btn_ptz");
        videoControlBar.setControlEnabled(true, "control_btn_ptz");
        break;
      default:
        break;
    }
  }

  /**
   * Shows the page indicator, adds the landscape bars in full screen, and always schedules the
   * play messages because isCreated is passed as true.
   */
  private void showControls() {
    showPageIndicator();
    if (fullScreen) {
      landscapeTopToolbarLayout.setVisibility(View.VISIBLE);
      landscapeLockIcon.setVisibility(View.VISIBLE);
      horizontalToolBar.setVisibility(View.VISIBLE);
    }
    updateControlsVisibility(true, true);
  }

  /**
   * Hides every overlay whatever the orientation; the top toolbar becomes INVISIBLE, so it keeps
   * its layout space.
   */
  private void hideControls() {
    landscapeTopToolbarLayout.setVisibility(View.INVISIBLE);
    landscapeLockIcon.setVisibility(View.GONE);
    horizontalToolBar.setVisibility(View.GONE);
    landscapePageText.setVisibility(View.GONE);
    pageText.setVisibility(View.GONE);
  }

  /**
   * Schedules the play messages on the base handler only in full screen or when isCreated is true;
   * delay is passed through unchanged.
   */
  public void updateControlsVisibility(boolean isCreated, boolean delay) {
    if (fullScreen || isCreated) {
      PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), delay);
    }
  }

  /**
   * The record button, its selection and the landscape record state change only for the selected
   * window.
   */
  private void updateRecordState(int winID, boolean enable, boolean selected, int state) {
    if (winID == videoView.getSelectedWinID()) {
      videoControlBar.setControlEnabled(enable, "control_btn_record");
      videoControlBar.setControlSelected(selected, "control_btn_record");
      horizontalToolBar.setRecordEnabled(enable);
      horizontalToolBar.setRecord(state);
    }
  }

  /**
   * A tap while controls show hides them on the same window and shows them on another; otherwise
   * controls are shown. Example: window 0 with controls up, tapping 0 hides and tapping 1 shows.
   * currentWinId is set before the data checks, so the next tap compares against this window.
   */
  private void updateWindowState(int winID, boolean needShow) {
    boolean isOtherWindow = winID != currentWinId;
    if (needShow && (isPageShown() || landscapeTopToolbarLayout.isShown())) {
      if (!isOtherWindow) {
        hideControls();
      }
      else {
        showControls();
      }
    }
    else {
      showControls();
    }
    currentWinId = winID;

    // An empty window resets the title and toolbars through onBehaviour.
    if (!videoView.isCameraExist(winID)) {
      onBehaviour(winID);
      return;
    }
    PlaySource source = videoView.getPlayerSource2(winID);
    if (source == null) {
      return;
    }
    DHChannel channels = (DHChannel) videoView.getWindowData(winID, "channelInfo");
    DHDevice devices = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
    // Channel and device data are stored by onWindowSelected; until then nothing further is
    // synced.
    if ((channels == null) || (devices == null)) {
      return;
    }
    boolean hasRight = playParams.hasPtzRight;
    mediaControlLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    setTitle(channels.getChannelName());

    // update videoControlBar state
    int state = videoView.getIntProperty(winID, "MEDIA_CONTROLLER_STATE");
    updateControllerState(state, winID);

    // update ptz state
    boolean opened = videoView.hasWindowData(winID, "PTZ_BTN_STATE");
    setPtzState(winID, opened);

    // update title bar status
    getTitleBar().setTitleIconVisible(true, 2);

    LCChannel channel = (LCChannel) source;
    if (channel.getResolutionsElement() != null) {
      verticalToolBar.setDefinition(channel.getResolutionsElement().getName());
      horizontalToolBar.setDefinition(channel.getResolutionsElement().getName());
    }

    //当前画面播放状态
    PlayState playState = videoView.getPlayState(winID);
    // Playing enables every button and restores PTZ and sound; otherwise capture and record are
    // disabled, and a loading window leaves its live-play flags as they are.
    if (playState == PlayState.PLAYING) {
      setVerticalToolBarFlags(new boolean[] { true, true });

      verticalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      horizontalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      // update ptz and sound state
      updatePtzRight(hasRight);
      updateSoundState(winID, channels, devices);

      boolean isRecording = videoView.isRecording(winID);
      videoControlBar.setControlSelected(isRecording, "control_btn_record");
      horizontalToolBar.setRecord(isRecording ? 1 : 0);

      // update buttons
      boolean enabled = true;
      setControlButtonsState(enabled, enabled);
      setHorizontalToolBarFlags(enabled, enabled);
    }
    else {
      setControlButtonsState(false, false);

      verticalToolBar.onPlayStateChanged(259);
      horizontalToolBar.applyStreamState(259);
      verticalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      horizontalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      if (playState == PlayState.LOADING) {
        return;

      }
      setVerticalToolBarFlags(new boolean[] { true, false });
    }
  }

  /**
   * Turns DHChannels into LCChannels and adds them to the player. A single channel is added at
   * once on the calling thread; with several, each add is posted to the UI thread, so the caller
   * may be a background thread. Positions above 128 are skipped.
   */
  final void addChannelsToWindows(List<DHChannel> channels) {
    LCVideoView player = videoView;
    int index = 0;
    LCDevice device = null;
    String did = "";
    for (DHChannel channel : channels) {
      index++;
      try {
        DHDevice deviceInfo = channel != null ? buildDevice(channel) : null;
        if ((channel != null) && (deviceInfo != null)) {
          LCDevice device2;
          // Consecutive channels of the same multi-device share one LCDevice; otherwise a new one
          // is created.
          if ((device != null) && (deviceInfo.isMultiDevice()) && (deviceInfo.getDeviceId().equals(did))) {
            device2 = device;
          }
          else {
            device2 = new LCDevice(deviceInfo.getDeviceId(), channel.isStreamEncrypt(), channel.getDeviceId());
          }
          final LCChannel lcChannel = RecordCameraFactory.createLCChannelWithFlag(device2, channel, deviceInfo, playParams.supportSubStream);
          final int position = index;
          lcChannel.setTlsEnable(false);
          // The backup DID is the same suffixed Sn that buildChannelJson registers, and
          // onMessageEvent compares the disconnect payload against it.
          lcChannel.setBackupDid(PlaybackHelper.withAppSuffix(deviceInfo.getDeviceId() + "0"));
          did = deviceInfo.getDeviceId();
          device = device2;
          if (channels.size() > 1) {
            if (position > 128) {
              continue;
            }
            Activity activity = getActivity();
            if (activity != null) {
              Activity hostActivity = getActivity();
              Runnable tempTask = new Runnable() {
                @Override
                public void run() {
                  Activity activity = getActivity();
                  if ((activity == null) || (player == null)) {
                    return;
                  }
                  int windowCount = player.getCellWindowSize();
                  player.addChannel(lcChannel);
                  // The first window plays once a page's worth of channels is added, or after the
                  // last channel when there are fewer. Example: with a cell window size of 4, six
                  // channels play at position 4 and three channels at position 3.
                  if (position == windowCount || channels.size() < windowCount && position == channels.size()) {
                    if (player.isCurPageNeedToPlay()) {
                      playWindow(258, 0);
                    }
                  }
                }
              };
              hostActivity.runOnUiThread(tempTask);
            }
          }
          else {
            List<LCChannel> lcChannels = new ArrayList<>();
            lcChannels.add(lcChannel);
            player.addChannels(lcChannels);
          }
        }
        else {
          // A null channel breaks device sharing for the following channel.
          did = "";
          device = null;
        }
      }
      catch (NumberFormatException e) {
        // A NumberFormatException while building one channel is printed and the loop goes on to
        // the next.
        e.printStackTrace();
      }
    }
  }

  /**
   * Finishes the host activity, returning false when detached.
   */
  private boolean finishActivity() {
    Activity activity = getActivity();
    if (activity == null) {
      return false;
    }
    activity.finish();
    return true;
  }

  /**
   * Builds a channel-0 DHChannel from the discovery info, with the trimmed serial number as device
   * id and resolutions from buildResolutions.
   */
  private DHChannel buildChannelFromInfo(DEVICE_NET_INFO_EX info) {
    DHChannel channel = new DHChannel();
    channel.setDeviceId(new String(info.szSerialNo).trim());
    channel.setShareStatus("");
    channel.setAbility("PT");
    channel.setChannelId("0");
    channel.setAbility("HSEncrypt");
    channel.setResolutionsElementList(buildResolutions());
    return channel;
  }

  /**
   * Builds an online, owner-shared P2P device; the credentials are encrypted with the configured
   * IV and the device id, which onWindowSelected decodes again for RTSP auth.
   */
  private DHDevice buildDevice(DHChannel channel) {
    DHDevice device = new DHDevice();
    device.setDeviceId(channel.getDeviceId());
    device.setBrand("general");
    device.setStatus("online");
    device.setChannelNum(playParams.channelNum);
    device.setShareStatus("owner");
    device.setAccessType(DHDevice.AccessType.P2P.name());
    device.setEncryptMode(DHDevice.EncryptMode.DEFAULT.name());
    device.setDevicePassword(StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), playParams.password, channel.getDeviceId()));
    device.setDeviceUsername(StringUtils.encrypt(ServerConfigManager.getInstance().getEncryptIv(), playParams.username, channel.getDeviceId()));
    device.setAbility("PT");
    device.setName(channel.getChannelName());
    return device;
  }

  /**
   * HD with stream type 0 is always offered; SD with stream type 1 only with sub-stream support.
   */
  private ArrayList<DHResolutionsElement> buildResolutions() {
    ArrayList<DHResolutionsElement> elements = new ArrayList<DHResolutionsElement>();
    DHResolutionsElement element = new DHResolutionsElement();
    element.setName("HD");
    element.setStreamType(0);
    element.setRemote(false);
    elements.add(element);
    if (playParams.supportSubStream) {
      element = new DHResolutionsElement();
      element.setName("SD");
      element.setStreamType(1);
      element.setRemote(false);
      elements.add(element);
    }
    return elements;
  }

  /**
   * Builds the JSON array given to P2PLoginManager.addDevices2. Only the first channel yields an
   * entry, since index becomes 1 after it. The entry ends with a comma that is then replaced by
   * the closing bracket, and Port falls back to 37777 when nPort is not positive.
   */
  final String buildChannelJson(ArrayList<DHChannel> channels, String ip) {
    int index = 0;
    StringBuilder builder = new StringBuilder();
    builder.append("[");
    for (DHChannel channel : channels) {
      if (index > 0) {
        continue;
      }
      builder.append("{");
      builder.append("\"Sn\":\"");
      builder.append(PlaybackHelper.withAppSuffix(channel.getDeviceId() + "0"));
      builder.append("\",");
      builder.append("\"Type\":2,");
      builder.append("\"Port\":");
      builder.append(playParams.ex.nPort > 0 ? playParams.ex.nPort : 37777);
      builder.append(",");
      builder.append("\"User\":\"");
      // User and password are escaped so quotes or backslashes in them keep the JSON valid; the IP
      // is inserted as given.
      builder.append(escapeJson(playParams.username));
      builder.append("\",");
      builder.append("\"Pwd\":\"");
      builder.append(escapeJson(playParams.password));
      builder.append("\",");
      builder.append("\"IP\":\"");
      builder.append(ip);
      builder.append("\"");
      builder.append("},");
      index++;
    }
    builder.replace(builder.length() - 1, builder.length(), "]");
    return builder.toString();
  }

  /**
   * Backslashes are doubled before quotes are escaped, so the new backslashes are not doubled
   * again: a"b becomes a\"b and a\b becomes a\\b. Null stays null.
   */
  private static String escapeJson(String value) {
    return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
  }

  /**
   * Routes taps on landscape back, PTZ close, lock, record entries, vlog and time calibration; the
   * analytics tracking call runs after every branch.
   */
  @Override
  @SensorsDataInstrumented
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_landscape_preview_back) {
      onLandscapeBack();
    }
    else if (id == R.id.iv_close_ptz) {
      // Closing PTZ follows the close path of togglePtz, deselecting the button first.
      int winID = videoView.getSelectedWinID();
      videoControlBar.setControlSelected(false, "control_btn_ptz");
      stopPtz(winID);
      setPtzState(winID, false);
      animateViews(ptContentLayout);
    }
    else if (id == R.id.iv_landscape_lock) {
      toggleLock();
    }
    else if (id == R.id.main_stream_record) {
      openRecordSeek(true);
    }
    else if (id == R.id.sub_stream_record) {
      openRecordSeek(false);
    }
    else if (id == R.id.lay_vlog_record) {
      // Starting vlog toggles at once; stopping asks for confirmation first.
      if (!vlogRecording) {
        toggleWorkMode();
      }
      else {
        AlertDialogUtils.showConfirmDialog(getActivity(), R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
          @Override
          public void onButtonClick(LCAlertDialog dialog, int which, boolean needFilter) {
            toggleWorkMode();
          }
        }, R.string.common_cancel, null, getResources().getString(R.string.ip_device_stop_recording_sure),
            getResources().getString(R.string.common_tips), "");
      }
    }
    else if (id == R.id.time_calibration) {
      // Phone time is captured on the UI thread, sent on a worker, and the result toast posted
      // back through uiHandler, skipped once detached.
      final NET_TIME systemTime = DateUtils.toNetTime(new Date());
      ThreadUtils.execute(() -> {
        boolean state = INetSDK.SetupDeviceTime(loginHandle, systemTime);
        LogUtils.i("MediaIPLivePreviewFragment", "onClick_time_calibration,mLoginSuccessHandle == " + loginHandle + " ,NET_TIME == " + (systemTime == null ? "NET_TIME == null" : systemTime.toString()));
        uiHandler.post(() -> {
          if (!isAdded()) {
            return;
          }
          if (state) {
            showToast(R.string.p2p_play_check_time_success);
          }
          else {
            showToast(R.string.p2p_play_check_time_failed);
          }
        });
      });
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * A locked orientation is unlocked before leaving full screen.
   */
  private void onLandscapeBack() {
    if (isOrientationLocked()) {
      toggleLock();
    }
    exitFullScreen();
  }

  /**
   * Refreshes controls and flips the lock; the icon's selected state is computed before the flip,
   * so it ends equal to the new lock value.
   */
  private void toggleLock() {
    updateControlsVisibility(false, true);
    landscapeLockIcon.setSelected(!isOrientationLocked());
    setOrientationLocked(!isOrientationLocked());
  }

  /**
   * Covers are driven by PlayCoverAdapter, which other callbacks cast playerController back to;
   * keep-alive, loading and cover are off in its config.
   */
  @Override
  protected PlayerListenerAdapter createPlayerController(LCVideoView player) {
    PlayViewConfig config = new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(false).setEnableCover(false).setActivity(getActivity()).build();
    return new PlayCoverAdapter(player, this, config);
  }

  @Override
  public ViewProvider getPlayerConfig() {
    return getPlayerController();
  }

  @Override
  public void onBehaviour(int winID) {
    // For the selected window this clears the title, disables live play, sets state 257 on both
    // toolbars and hides the landscape rudder.
    if (winID == videoView.getSelectedWinID()) {
      resetTitle();
      setVerticalToolBarFlags(false, false);
      verticalToolBar.onPlayStateChanged(257);
      horizontalToolBar.applyStreamState(257);
      horizontalRudder.setVisibility(View.GONE);
    }
  }

  @Override
  public void onEnhance(int winID) {
    // Any recording stops and the cover hides for this window; for the selected one capture,
    // record and rudders are disabled and stream state 259 is set.
    dismissProgressDialog();
    if (videoView.isRecording(winID)) {
      videoView.stopRecord(winID);
    }
    ((PlayCoverAdapter) playerController).hideCover(winID);
    if (winID == videoView.getSelectedWinID()) {
      setVerticalToolBarFlags(true, false);
      setControlButtonsState(false, false);
      verticalToolBar.onPlayStateChanged(259);
      horizontalToolBar.applyStreamState(259);
      verticalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      horizontalToolBar.setDefinitionEnabled(playParams.supportSubStream);
      horizontalRudder.setRudderEnabled(false);
      verticalRudder.setRudderEnabled(false);
    }
  }

  @Override
  public void onPlayerAction(int winID, String tag) {
    // Play and refresh buttons restart a window that has a camera, clearing STOP_BY_USER first.
    if (("BTN_TAG_PLAY".equals(tag)) || ("BTN_TAG_REFRESH_PLAY".equals(tag))) {
      if (!videoView.isCameraExist(winID)) {
        return;
      }
      videoView.putWindowBoolean(winID, "lc.player.property.STOP_BY_USER", false);
      playWindow(259, winID);
    }
  }

  @Override
  public void onMute(int winID) {
    // The brief mask always shows; for the selected window a non-empty snap path gets a thumbnail,
    // a capture sound and a scan into the media store.
    showBriefMask();
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    String path = videoView.getStringProperty(winID, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
    if (!TextUtils.isEmpty(path)) {
      showSnapshotThumb(path, winID);
      getCaptureHelper().playSound(0, 0);
      MediaScannerConnection.scanFile(getActivity(), new String[] { path }, null, null);
    }
  }

  @Override
  public void onGotoTime(int winID) {
    // The capture-failure toast is shown only for the selected window.
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    showToast(R.string.play_module_media_play_capture_failed);
  }

  @Override
  public void onNetwork(int winID) {
    // The cover hides for any window; for the selected one a paused window stops recording and
    // disables record controls, while a playing one enables them.
    super.onNetwork(winID);
    PlayCoverAdapter adapter = (PlayCoverAdapter) playerController;
    adapter.hideCover(winID);
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    if (PlayState.PAUSE == videoView.getPlayState(winID)) {
      if (videoView.isRecording(winID)) {
        videoView.stopRecord(winID);
      }
      verticalToolBar.setRecordPlay(false);
      videoControlBar.setControlEnabled(false, "control_btn_record");
      horizontalToolBar.setRecordPlay(false);
      horizontalToolBar.setRecordEnabled(false);
    }
    else if (PlayState.PLAYING == videoView.getPlayState(winID)) {
      verticalToolBar.setRecordPlay(true);
      horizontalToolBar.setRecordPlay(true);
      videoControlBar.setControlEnabled(true, "control_btn_record");
      horizontalToolBar.setRecordEnabled(true);
    }
  }

  /**
   * Flips between HD (type 0) and SD (type 1), starting from HD when none is set, saves the choice
   * per device and channel, and restarts a playing or loading window so the new stream is used.
   */
  private void switchDefinition() {
    if (ViewUtils2.isFastClick()) {
      return;
    }
    int currentWindow = videoView.getSelectedWinID();
    PlaySource source = videoView.getPlayerSource2(currentWindow);
    if (source != null) {
      LCChannel channel = (LCChannel) source;
      DHResolutionsElement element = null;
      if (channel.getResolutionsElement() == null) {
        element = new DHResolutionsElement();
        element.setRemote(false);
        element.setStreamType(0);
        element.setName("HD");
      }
      else {
        element = channel.getResolutionsElement();
        if (element.getName().equals("HD")) {
          element.setStreamType(1);
          element.setName("SD");
        }
        else {
          element.setStreamType(0);
          element.setName("HD");
        }
      }
      channel.setResolutionsElement(element);
      PlayModuleUtils.saveSessionKey("MEDIA_IP_PLAP_DEFINATION", channel.getDeviceId(), "" + channel.getChannelId(), element.toString());

      verticalToolBar.setDefinition(element.getName());
      horizontalToolBar.setDefinition(element.getName());

      PlayState state = videoView.getPlayState(currentWindow);
      if ((state == PlayState.PLAYING) || (state == PlayState.LOADING)) {
        videoView.stopPlaybackWithCallback(currentWindow);
        videoView.play(currentWindow);
      }
    }
  }

  /**
   * Closing PTZ resets the controller state to 0.
   */
  private void stopPtz(int winID) {
    updateControllerState(0, winID);
  }

  /**
   * Forwards to updateWindowState with needShow true, which may hide or show the controls.
   */
  @Override
  public void onPosition(int winID, float x, float y) {
    updateWindowState(winID, true);
  }

  /**
   * Recording state is read after the change: a start records the start time and marks the button;
   * a stop renames the files using that time, or now when missing, and shows a thumbnail for the
   * second path when non-empty.
   */
  @Override
  public void onOutput(int winID) {
    if (videoView.isRecording(winID)) {
      updateRecordState(winID, true, true, 1);
      showToastWithIcon(videoView.getResources().getString(R.string.play_module_video_media_start_record),
          R.drawable.play_module_menu_record_hor_normal);
      videoView.putWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME", Long.valueOf(System.currentTimeMillis()));
    }
    else {
      updateRecordState(winID, true, false, 0);
      Long startTime = (Long) videoView.getWindowData(winID, "lc.player.property.PROPERTY_PLAYER_RECORD_START_TIME");
      showBriefMask();
      String[] renameFiles = renameRecordFiles(startTime == null ? System.currentTimeMillis() : startTime,
          videoView.getStringProperty(winID, "lc.player.property.PLAYER_RECORD_PATH"));
      if (!TextUtils.isEmpty(renameFiles[1])) {
        showSnapshotThumb(renameFiles[1], winID);
      }
    }
  }

  @Override
  public void onUserData(int winID, String key, int resolution) {
    // Updates the window state and shows the encrypt status message on its cover.
    setWindowState(winID);
    DHDevice devices = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
    ((PlayCoverAdapter) playerController).showMessage(winID, PlayModuleUtils.describeEncryptStatus(devices, videoView.getPlayerSource2(winID)));
  }

  @Override
  public void onVolumeChange(int winID) {
    // A set VIDEO_KEY_ERROR flag is cleared for any window with a source; for the selected window
    // all controls are enabled, the record indicator reset, and a snapshot taken for the cover.
    setWindowState(winID);
    PlaySource source = videoView.getPlayerSource2(winID);
    if (source == null) {
      return;
    }
    if (videoView.hasWindowData(winID, "lc.player.property.VIDEO_KEY_ERROR")) {
      videoView.putWindowBoolean(winID, "lc.player.property.VIDEO_KEY_ERROR", false);
    }
    if (winID != videoView.getSelectedWinID()) {
      return;
    }
    DHDevice devices = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
    DHChannel channels = (DHChannel) videoView.getWindowData(winID, "channelInfo");
    ((PlayCoverAdapter) playerController).showMessage(winID, PlayModuleUtils.describeEncryptStatus(devices, source));
    LCChannel channel = (LCChannel) source;
    if (channel.getResolutionsElement() != null) {
      verticalToolBar.setDefinition(channel.getResolutionsElement().getName());
      horizontalToolBar.setDefinition(channel.getResolutionsElement().getName());
    }
    updateSoundState(winID, channels, devices);
    verticalToolBar.setDefinitionEnabled(playParams.supportSubStream);
    setControlButtonsState(true, true);
    horizontalToolBar.setDefinitionEnabled(playParams.supportSubStream);
    setHorizontalToolBarFlags(true, true);
    horizontalToolBar.setRecord(0);
    videoControlBar.setControlSelected(false, "control_btn_record");
    updatePtzRight(playParams.hasPtzRight);
    setVerticalToolBarFlags(new boolean[] { true, true });
    String deviceId = channel.getDeviceId();
    String url = ProviderRouter.getAppProvider().getChannelPicUrl(deviceId, channel.getChannelIndex());
    // On success the cached cover for the device and channel is evicted from both image loader
    // caches before the cover text points at the key, so the new image is loaded rather than the
    // cached one.
    videoView.snapPic(winID, new ValueCommand(url, false, new SnapPicCommand.SnapCallback() {
      @Override
      public void onSnapped(int windowID, String path) {
        String key = ProviderRouter.getAppProvider().getCoverKey(deviceId, "" + ((ChannelInfo) source).getChannelIndex());
        MemoryCacheUtils.removeFromCache(key, ImageLoader.getInstance().getMemoryCache());
        DiskCacheUtils.removeFromCache(key, ImageLoader.getInstance().getDiskCache());
        ((PlayCoverAdapter) playerController).setCoverText(windowID, key);
      }

      @Override
      public void onSnapFailed(int windowId) {
      }
    }));
  }

  @Override
  public void onWindowSelected(int winID) {
    // Rebuilds channel and device from playParams.ex on every selection and stores them as
    // channelInfo and deviceInfo, which updateWindowState, openRecordSeek and other callbacks
    // read. The channel id comes from the source's channel index and the name from its device SN.
    // RTSP credentials are decoded from the device's encrypted ones, then the cover is reset and
    // CAN_PLAY set.
    PlaySource source = videoView.getPlayerSource2(winID);
    if (source == null) {
      return;
    }
    DHChannel channel = buildChannelFromInfo(playParams.ex);
    DHDevice device = null;
    if (channel != null) {
      device = buildDevice(channel);
    }
    ChannelInfo info = (ChannelInfo) source;
    channel.setShareStatus(info.getShareState());
    if (device != null) {
      channel.setChannelId("" + info.getChannelIndex());
      channel.setChannelName(info.getDeviceSn());
      videoView.putWindowData(winID, "channelInfo", channel);
      videoView.putWindowData(winID, "deviceInfo", device);
      boolean supportPtz = playParams.supportPtz;
      String deviceId = device.getDeviceId();
      LCChannel lcChannel = (LCChannel) source;
      lcChannel.setRTSPAuthUserName(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDeviceUsername(), deviceId));
      lcChannel.setRTSPAuthPassword(StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), device.getDevicePassword(), deviceId));
      lcChannel.isP2PDevice(true);
      horizontalToolBar.applyLayoutMode(true, supportPtz);
      if (winID == videoView.getSelectedWinID()) {
        updateWindowState(winID, false);
      }
      ((PlayCoverAdapter) playerController).setCoverImage(winID, R.drawable.play_module_common_defaultcover_big);
      ((PlayCoverAdapter) playerController).showMessage(winID, PlayModuleUtils.describeEncryptStatus(device, source));
      videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", true);
      ((PlayCoverAdapter) playerController).refreshCover(winID);
    }
  }

  @Override
  public void onReplay(int winID) {
    if (!videoView.isCameraExist(winID)) {
      return;
    }
    playWindow(259, winID);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // fullScreen is set before applyOrientation, which reads it through setPtzState; controls and
    // thumbnail are hidden after every rotation.
    LogUtils.i("back_test", "onConfigurationChanged: " + newConfig);
    fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    applyOrientation(newConfig);
    hideControls();
    if (thumbImageView != null) {
      thumbImageView.hideThumb();
    }
    super.onConfigurationChanged(newConfig);
  }

  private void applyOrientation(Configuration config) {
    // Portrait shows title, vertical toolbar and controls and hides the rudder; landscape hides
    // them and the navigation bar, then re-applies the selected window's PTZ flags.
    int winId = videoView.getSelectedWinID();
    if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
      getTitleBar().setVisibility(View.VISIBLE);
      verticalToolBar.setVisibility(View.VISIBLE);
      mediaControlLayout.setVisibility(View.VISIBLE);
      UIUtils.showSystemBars(getActivity());
      horizontalRudder.setVisibility(View.GONE);
    }
    else {
      UIUtils.hideNavigationBar(getActivity());
      getTitleBar().setVisibility(View.GONE);
      verticalToolBar.setVisibility(View.GONE);
      mediaControlLayout.setVisibility(View.GONE);
      // In landscape, the rudder follows whether PTZ is open for the window.
      boolean ptzStopped = videoView.hasWindowData(winId, "PTZ_BTN_STATE");
      setPtzState(winId, ptzStopped);
      horizontalRudder.setVisibility(ptzStopped ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onControlClick2(View v, String id) {
    // Capture and record need both storage permissions and otherwise run from the grant callback;
    // the PTZ id toggles the panel.
    if ("control_btn_pic".equals(id)) {
      if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
        commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
          @Override
          public void onGranted() {
            capturePicture();
          }
        });
        return;
      }
      capturePicture();
    }
    else if ("control_btn_record".equals(id)) {
      if (!commonHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") || !commonHelper.isPermissionGranted("android.permission.READ_EXTERNAL_STORAGE")) {
        commonHelper.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, new BaseListener() {
          @Override
          public void onGranted() {
            startRecord();
          }
        });
        return;
      }
      startRecord();
    }
    else if ("control_btn_ptz".equals(id)) {
      togglePtz();
    }
  }

  private void bindClickListeners(View... views) {
    // Null views are skipped.
    for (View view : views) {
      if (view != null) {
        view.setOnClickListener(this);
      }
    }
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    // 8192 hides the controls; 8193 hides the thumbnail if visible.
    switch (msg.what) {
      case 8192:// hide control
        hideControls();
        break;
      case 8193:
        if (thumbImageView != null && thumbImageView.isThumbVisible())
          thumbImageView.hideThumb();
        break;
    }
  }

  @Override
  public void onThumbClick(int windowId) {
    // Passes whether windowId equals 101 to setStatusBarDark.
    ProviderRouter.getAppProvider().setStatusBarDark(getActivity(), 101 == windowId);
  }

  @Override
  public void onTitleClick(int id) {
    // Title id 0 finishes the activity and 2 opens device details.
    if ((id == 0) ) {
      finishActivity();
    }
    else if (id == 2){
      openDeviceDetail();
    }
  }

  public void handlePageChange(int windowID, PageChange flag) {
    // Nothing plays without network, when the page needs no play, or while a dialog shows; a page
    // flip plays the whole page and ResumeWindow plays the page's other windows.
    if (!NetworkUtils.isNetworkAvailable()) {
      return;
    }
    if (!videoView.isCurPageNeedToPlay()) {
      return;
    }
    if (AlertDialogUtils.isDialogShowing(getActivity())) {
      return;
    }
    if (NetworkUtils.isNetworkAvailable()) {
      if ((flag == PageChange.PrePage) || (flag == PageChange.NextPage)) {
        videoView.playCurPage();
      }
      else if (flag == PageChange.ResumeWindow) {
        videoView.playOtherWindowsOfCurPage(windowID);
      }
    }
  }

  @Override
  public void onMessageEvent(StringEvent event) {
    super.onMessageEvent(event);
    if (viewDestroyed) {
      return;
    }
    if ((event instanceof PayloadEvent)) {
      if (!event.getMessage().equals("IP_DEVICE_WIFI_DISCONNECTED")) {
        return;
      }
      LCVideoView player = videoView;
      LCChannel channel = (LCChannel) player.getPlayerSource2(player.getSelectedWinID());

      if ((channel == null) || (!((String) ((PayloadEvent) event).getPayload()).equals(channel.getBackupDid()))) {
        return;
      }

      ThreadUtils.execute(new Runnable() {
        @Override
        public void run() {
          if (loginHandle != 0) {
            INetSDK.Logout(loginHandle);
          }
        }
      });

      new LCAlertDialog.Builder(getActivityContext()).setTitle(getString(R.string.mobile_common_lan_preview))
          .setMessage(getString(R.string.device_alert_hint_local_network_disconnect))
          .setRightButton(getString(R.string.common_confirm), new LCAlertDialog.ButtonClickListener() {
        @Override
        public void onButtonClick(LCAlertDialog dialog, int which, boolean needFilter) {
          if (getActivity() == null) {
            return;
          }
          PlaybackHelper.sendNetworkExitBroadcast(getActivity());
        }
      }).setCancelable(false).build().show(getActivityContext().getSupportFragmentManager(), "lan_disconnect_dialog");
    }
  }

  @Override
  protected BasePresenter2 createMediaModel() {
    return null;
  }

  @Override
  protected void onNetworkLost(String netType) {}

  @Override
  protected void onNetworkAvailable(String newNetType, String preNetType) {}

  @Override
  public void setupViews(View view) {
    bindViewIds(view);
  }

  @Override
  public void onPause() {
    // Playback stops on pause only when no child page is open; resume replays only then and with
    // network.
    if (fragmentTags.size() == 0) {
      videoView.stopCurPage();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    if ((fragmentTags.size() == 0) && (NetworkUtils.isNetworkAvailable())) {
      playWindow(258, videoView.getSelectedWinID());
    }
    super.onResume();
  }

  @Override
  protected void bindTitle(CommonTitle title) {
    super.bindTitle(title);
    title.initView(R.drawable.play_module_common_title_back, R.drawable.play_module_common_title_setting_selector, R.string.mobile_common_lan_preview);
    title.setVisibleBottom(View.GONE);
  }

  @Override
  protected void setupVideoView(LCVideoView view) {
    // Starts maximized, allows sliding between windows only for more than one channel, and uses
    // the player controller as cover adapter.
    view.maximize();
    view.setFreezeMode(false);
    view.setSupportSlide(playParams.channelNum > 1);
    view.addWindowListener(this);
    view.setCoverViewAdapter(getPlayerConfig());
  }

  @Override
  protected void initData() {
    // Accepts two argument shapes: a full IPPlayParams, or a map giving channel count, password,
    // handle, device info and sub-stream flag, with user admin and PTZ and compatible mode off.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("IPPlayActivityParams")) {
        playParams = ((IPPlayParams) args.getSerializable("IPPlayActivityParams"));
        loginHandle = playParams.loginSuccessHandle;
      }
      else if (args.containsKey("IOTIPPlayActivityParams")) {
        Map params = (Map) args.getSerializable("IOTIPPlayActivityParams");

        playParams = new IPPlayParams();
        playParams.channelNum = (Integer) params.get("channelNum");
        playParams.username = "admin";
        playParams.password = ((String) params.get("password"));
        loginHandle = (Long) params.get("loginSuccessHandle");
        playParams.loginSuccessHandle = loginHandle;
        playParams.ex = ((DEVICE_NET_INFO_EX) params.get("deviceInfo"));
        playParams.supportSubStream = ((Boolean) params.get("supportSubStream"));
        playParams.hasPtzRight = false;
        playParams.supportPtz = false;
        playParams.useCompatibleMode = false;
      }
    }
  }

  @Override
  protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ip_device_live_preview_layout, null);
  }

  @Override
  public void onActivityCreated(Bundle arg0) {
    // Orientation state comes first, then initPlayerView, then channelNum channels with ids 0 to
    // N-1, each named by the device id. Credentials are copied into playParams.ex as
    // default-charset bytes, and ChannelUiTask dismisses the loading dialog shown here.
    super.onActivityCreated(arg0);
    if (!isAdded()) {
      return;
    }
    clearOrientationSuppression();

    int screenOrientation = getResources().getConfiguration().orientation;
    fullScreen = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
    applyOrientation(getResources().getConfiguration());

    initPlayerView();

    ArrayList channels = new ArrayList();
    playParams.ex.szUserName = playParams.username.getBytes();
    playParams.ex.szPassWord = playParams.password.getBytes();
    for (int i = 0; i < playParams.channelNum; i++) {
      DHChannel channel = buildChannelFromInfo(playParams.ex);
      channel.setChannelId("" + i);
      channel.setChannelName(channel.getDeviceId());
      channels.add(channel);
    }
    showLoading4();
    new Thread(new ChannelLoadTask(this, channels)).start();
  }

  @Override
  public boolean onBackPressed() {
    // Back goes first to a visible child page, then leaves landscape, unlocking first, and
    // otherwise finishes the activity.
    if (!isAdded()) {
      return false;
    }
    if (handleBackInFragments()) {
      return true;
    }
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (isOrientationLocked()) {
        toggleLock();
      }
      exitFullScreen();
      return true;
    }
    return finishActivity();
  }
}
