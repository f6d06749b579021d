package com.mm.android.playmodule.corridormode;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCDevice;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.SinglePlayActivity;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.liveplaybackmix.f.FavoriteName;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.ui.CountNumberImageView;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.RecordCameraFactory;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.device.DeviceManagerApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CorridorCallLivePreviewFragment extends MediaPlayBaseFragment implements VideoViewProvider, View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener, TalkManager.TalkCallback {

    /**
     * The bell player is static, so it outlives this instance. stopCallBell releases it and sets
     * it to null, and it must be called on every exit path.
     */
    private static MediaPlayer callBellPlayer;

    private CountNumberImageView countNumberView;

    private TextView openLockView;
    private TextView refuseView;
    private TextView answerView;
    private TextView hangUpView;
    private ImageView openTalkView;
    private TextView subTitleView;
    private LinearLayout countViewLayout;
    private TextView countNumberText;

    private String deviceId;

    private DHChannel channelInfo;

    private DHDevice deviceInfo;

    private List<String> channelUuids;
    private int notifyId;

    private MessageHandler answerCallback;
    private MessageHandler unlockCallback;

    private final String answerAction = "answer";
    private final String refuseAction = "refuse";
    private final String hangupAction = "hangup";

    private final int countdownMsg = 1298;
    private final int timeoutMsg = 1297;

    private long lastPressTime = 0;

    private boolean pendingReopen;
    private MediaPlayFuncSupportUtils.TalkType talkType;
    private boolean pendingTalkFlag;
    /**
     * The action codes share a high bit plus a low index, and they are compared only with each
     * other inside dispatchPlayerAction.
     */
    private static final int actionSwitchWindow = 0b100000001;
    private static final int actionResume = 0b100000010;
    private static final int actionPlay = 0b100000011;
    private static final int actionCloseTalk = 0b100000100;
    private static final int actionOpenTalk = 0b100000101;
    private boolean callAnswered = false;

    @Override
    protected View inflateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.play_module_fragment_corridor_call_layout,null);
    }

    @Override
    protected void initData() {
        channelUuids = new ArrayList<>();
        Bundle bundle=getArguments();
        if(bundle!=null){
            // A single CHANNEL_UUID takes precedence, and the array is read only when it is
            // absent. If neither key is present, channelUuids stays empty and loadChannels adds no
            // channels.
            if(bundle.containsKey("CHANNEL_UUID")){
                String channelUuid = bundle.getString("CHANNEL_UUID");
                channelUuids.add(channelUuid);
            }else if(bundle.containsKey("CHANNEL_UUID_ARRAY")){
                // This assumes the array extra is not null whenever the key is present; a null
                // list would throw from addAll.
                channelUuids.addAll(bundle.getStringArrayList("CHANNEL_UUID_ARRAY"));
            }
            if(bundle.containsKey("NOTIFY_ID")){
                notifyId = bundle.getInt("NOTIFY_ID");
            }
        }
        playCallBell();
        // The global lock flag stays set for the life of this view and is cleared in
        // onDestroyView.
        CommonConstants.isCalling = true;
        // The incoming call screen closes itself after 30 s if no window has been opened by then;
        // see the timeoutMsg case in handleHandlerMessage.
        getHandler().sendEmptyMessageDelayed(timeoutMsg, 30*1000);
    }

    @Override
    protected CommonTitle createCommonTitle(View view) {
        return view.findViewById(R.id.common_title);
    }


    @Override
    protected void setupVideoView(LCVideoView videoView) {
        ((PlaybackView)getMediaModel()).onStreamChanged(videoView, this,true, true);
    }

    @Override
    protected void setupViews(View parent) {
        countNumberView = (CountNumberImageView) parent.findViewById(R.id.iv_count_number);
        openLockView = (TextView) parent.findViewById(R.id.open_lock);
        refuseView = (TextView) parent.findViewById(R.id.refuse);
        answerView = (TextView) parent.findViewById(R.id.answer);
        hangUpView = (TextView) parent.findViewById(R.id.hang_up);
        openTalkView = (ImageView) parent.findViewById(R.id.open_talk);
        subTitleView = (TextView) parent.findViewById(R.id.sub_title);
        countViewLayout = (LinearLayout) parent.findViewById(R.id.rl_count_view);
        countViewLayout.setVisibility(View.GONE);
        countNumberText = (TextView) parent.findViewById(R.id.tv_count_number);
        openLockView.setOnClickListener(this);
        // Pressing the lock button starts a hold-to-unlock countdown. Releasing or cancelling the
        // touch before the last tick stops it, and no unlock request is sent.
        openLockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // Any touch on the lock button silences the bell and cancels the 30 s
                    // unanswered-call timeout, even if the countdown is already running.
                    stopCallBell();
                    if (getHandler()!=null) {
                        getHandler().removeMessages(timeoutMsg);
                    }
                    // When the countdown animation is already showing, a second press is swallowed
                    // so the timer is not restarted.
                    if(countNumberView.isShown()){
                        return true;
                    }
                    openLockView.setAlpha(0.3f);
                    lastPressTime = System.currentTimeMillis();
                    countViewLayout.setVisibility(View.VISIBLE);
                    countNumberView.startFrameAnimation();
                    countNumberText.setText("");
                    // Any queued tick is removed before the first one is sent, so only one
                    // countdown chain runs at a time.
                    getHandler().removeMessages(countdownMsg);
                    getHandler().sendEmptyMessage(countdownMsg);
                }else if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP){
                    openLockView.setAlpha(1);
                    getHandler().removeMessages(countdownMsg);
                    countNumberText.setText("");
                    countViewLayout.setVisibility(View.GONE);
                    countNumberView.stopFrameAnimation();
                    // Returning true consumes the release, so onClick is not raised for the lock
                    // button when the finger lifts.
                    return true;
                }
                return false;
            }
        });
        refuseView.setOnClickListener(this);
        answerView.setOnClickListener(this);
        hangUpView.setOnClickListener(this);
        openTalkView.setOnClickListener(this);
        subTitleView.setText(R.string.play_call_bell_calling);
    }

    @Override
    public void onGlobalState(int winID, boolean isRtspNeedAuth) {
        PlaySource source = videoView.getPlayerSource2(winID);
        if (source instanceof LCChannel) {
            // When RTSP auth is not the cause, the stored password is cleared so the next attempt
            // prompts again. The cast assumes that every LCChannel is an EncryptedSource.
            if (!isRtspNeedAuth) {
                ((EncryptedSource)source).setPassword("");
            }
            DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
            ((PlayWindowAdapter)playerController).setCoverImage(winID, channel == null ? null : channel.getPicUrl());
        }
        // The three window flags record why playback stopped: either an RTSP auth failure or a
        // video key error, never both.
        videoView.putWindowBoolean(winID, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(winID,"lc.player.property.RTSP_AUTH_FAILED",isRtspNeedAuth);
        videoView.putWindowBoolean(winID, "lc.player.property.VIDEO_KEY_ERROR", !isRtspNeedAuth);
        VideoEncryptInputDialog videoEncryptInputDialog = PlayModuleUtils.getEncryptDialog(getActivity());
        // The password error is shown only if the encrypt dialog for this same window is already
        // visible.
        if (videoEncryptInputDialog != null
                && videoEncryptInputDialog.isVisible()
                && winID == videoEncryptInputDialog.getChannelId())
        {
            DHDevice dhDevice = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
            PlayModuleUtils.showEncryptPasswordError(getActivity(), winID,PlayModuleUtils.hasTcmAbility(dhDevice != null ? dhDevice.getDeviceId() : ""),isRtspNeedAuth);
        }
    }
    @Override
    public void onUserData(int winId, String key, int errCode) {
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
    }
    @Override
    protected void onNetworkAvailable(String winId, String userData) {
        ((PlaybackView)getMediaModel()).onAudioChanged(videoView, false);
    }
    @Override
    protected void onNetworkLost(String userData) {
        ((PlaybackView)getMediaModel()).onVideoViewError(videoView, userData);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Fast repeat clicks are dropped but still reported to analytics, so tracking counts every
        // tap.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Any handled button stops the ringing and cancels the unanswered-call timeout before its
        // own action runs.
        stopCallBell();
        if (getHandler()!=null) {
            getHandler().removeMessages(timeoutMsg);
        }

        if (viewId == R.id.hang_up) {
            // Only NORMAL talk-type devices are sent an explicit "hangup" through the service; the
            // other types just stop audio sampling and close.
            if (MediaPlayFuncSupportUtils.TalkType.NORMAL == talkType) {
                PlaybackService playbackService = new PlaybackService();
                playbackService.rebootDevice(deviceId, "hangup", null);
            }
            LCSDK_Talk.stopSampleAudio();
            finishActivity();
        } else if (viewId == R.id.refuse) {
            PlaybackService playbackService = new PlaybackService();
            playbackService.rebootDevice(deviceId, "refuse", null);
            finishActivity();
        } else if (viewId == R.id.answer) {
            // Answering and toggling talk both need microphone permission; the action runs only
            // after it is granted.
            commonHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseListener() {
                @Override
                public void onGranted() {
                    answerCall();
                }
            });
        } else if (viewId == R.id.open_talk) {
            commonHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseListener() {
                @Override
                public void onGranted() {
                    toggleOpenTalk();
                }
            });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDataLengthChanged(int winId, int talkLength) {
        PlayModuleUtils.accumulateFlowIfStarted("p2pTalk", winId, videoView, talkLength);
    }

    @Override
    public void onTalkResultReceived(int winId, String funcType, int talkType) {
        if (!isLivePlaying()) {
            return;
        }
        dismissProgressDialog();
        DHChannel dhChannelInfo = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        DHDevice dhDeviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
        answerView.setEnabled(true);

        // Talk counts as opened only for the pairs funcType "4" with talkType 0, and funcType "0"
        // with talkType 3. Every other pair goes to the failure path with a toast.
        if ((TextUtils.equals(funcType,"4") && talkType ==0) || (TextUtils.equals(funcType,"0") && talkType == 3)) {
            ((P2pWindowAdapter)playerController).setTalkEnabled(winId, LCSDK_Talk.getCurStreamMode() == 0);
            // A success that arrives while the fragment is not resumed is torn down quietly, with
            // no toast, so talk does not stay open in the background.
            if (!isResumed()) {
                handleTalkFailure(winId, funcType, talkType, false);
                return;
            }
            showToast(videoView.getResources().getString(R.string.device_mid_open_talk_success));
            PlayModuleUtils.markFlowStart(videoView, winId, "p2pTalk");
            // The flow start is recorded for any window, but UI talk state is set only for the
            // selected window showing an LCChannel source.
            if (winId != videoView.getSelectedWinID()) {
                return;
            }
            if (!(videoView.getPlayerSource2(winId) instanceof LCChannel)) {
                return;
            }
            videoView.putWindowBoolean(winId, "TALK_OPENED", true);
            boolean supportTalkV1 = MediaPlayFuncSupportUtils.hasTalkV1Ability(dhChannelInfo, dhDeviceInfo);
            videoView.setTalkState(winId, supportTalkV1, true);
            LCSDK_Talk.playSound();
            videoView.putWindowBoolean(winId, "TALK_OPENED", true);
            LCSDK_Talk.startSampleAudio();
            openTalkView.setSelected(true);
            openTalkView.setEnabled(true);


        } else {
            handleTalkFailure(winId, funcType, talkType, true);
        }
    }
    @Override public void onPasswordConfirmed(int channelId, String password) {
        DHChannel channel = (DHChannel)videoView.getWindowData(channelId, "channelInfo");
        DHDevice device = (DHDevice)videoView.getWindowData(channelId, "deviceInfo");
        if (channel != null && device != null) {
            ((PlaybackView)getMediaModel()).onPlayStarted(videoView, channelId, device, channel, password);
        }

    }
    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }
    @Override
    public void onDecode(int winId) {
        dispatchPlayerAction(actionCloseTalk, winId);
    }
    @Override
    public void onAuthFailedDecode(int winId) {
        dispatchPlayerAction(actionOpenTalk, winId);
    }
    @Override
    public void onEnhance(int winId) {
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        if (pendingReopen) {
            pendingReopen = false;
            videoView.closeAllSound();
            videoView.startTalk(winId, deviceInfo != null && deviceInfo.isMultiDevice(), MediaPlayFuncSupportUtils.hasTalkV1Ability(channelInfo, deviceInfo), pendingTalkFlag);
        }
    }

    @Override
    public void onVolumeChange(int winId) {
        PlayModuleUtils.dismissEncryptDialog(getActivity(), winId);
        PlaySource source = videoView.getPlayerSource2(winId);
        if (source == null) {
            return;
        }
        String password = ((EncryptedSource) source).getPassword();
        String deviceSn = ((ChannelInfo) source).getDeviceSn();
        // A password that verifies clears any earlier key-error flag before the window is
        // refreshed.
        if (videoView.hasWindowData(winId, "lc.player.property.VIDEO_KEY_ERROR")) {
            videoView.putWindowBoolean(winId, "lc.player.property.VIDEO_KEY_ERROR", false);
        }
        if (source instanceof LCChannel) {
            // Only LCChannel sources have their password saved and their window refreshed.
            ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceSn, password);
            videoView.refreshCurPagePlayersAndPlay();
        }
        // This replays a parked talk request the same way onEnhance does, because either callback
        // may be the one that follows a pending reopen.
        if (pendingReopen) {
            pendingReopen = false;
            videoView.closeAllSound();
            videoView.startTalk(winId, deviceInfo != null && deviceInfo.isMultiDevice(), MediaPlayFuncSupportUtils.hasTalkV1Ability(channelInfo, deviceInfo), pendingTalkFlag);
        }
    }

    /**
     * Looks up the channel and device of the connected window and binds them to it.
     *
     * @param winId : 窗口id
     */
    @Override
    public void onWindowSelected(int winId) {
        PlaySource source = videoView.getPlayerSource2(winId);
        if (source == null) {
            return;
        }
        try {
            DHChannel channel = ProviderRouter.getDeviceManagerApi()
                    .getChannel(((ChannelInfo) source).getDeviceSn(),
                    "" + ((ChannelInfo) source).getChannelIndex());
            if (channel != null) {
                DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(channel.getDeviceId());
                if (device != null) {
                    // deviceId is taken from whichever window connects, and the hangup, refuse and
                    // unlock requests later use it.
                    deviceId = device.getDeviceId();
                    if (source instanceof LCChannel) {
                        // The offline state is ignored for this window, so an offline device does
                        // not block the call preview.
                        videoView.putWindowBoolean(winId, "OFF_LINE_STATE_IGNORE", true);
                        ((PlaybackView)getMediaModel()).onChannelSwitched(channel, device, videoView);
                        if (winId == videoView.getSelectedWinID()) {
                            onWindowSelected(winId, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ((PlayWindowAdapter)playerController).setWindowStatus(winId, R.drawable.play_module_common_defaultcover_full);
            if (winId == videoView.getSelectedWinID()) {
                setTitleText("");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onVideoAvailable(int winId) {

    }

    /** Messages the presenter raises for this page (network tips) are shown as toasts. */
    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    @Override
    public void onPosition(int winId, float x, float y) {
        onWindowSelected(winId,true);
    }

    @Override
    public void onReplay(int winId) {
        if (!videoView.isWindowNeedToPlay(winId)) {
            return;
        }
        dispatchPlayerAction(actionPlay, winId);
    }

    @Override
    public void onStartPlay(int winId) {
        PlaySource source = videoView.getPlayerSource2(winId);
        if (source == null || source instanceof LCChannel) {
            videoView.putWindowBoolean(winId, "lc.player.property.STOP_BY_USER",false);
            dispatchPlayerAction(actionPlay, winId);
        }
    }

    /**
     * Events for windows other than the selected one are ignored. The cached channel, device and
     * talk type always follow the selected window.
     */
    private void onWindowSelected(int winID, boolean fromWindowPressEvent) {
        if (winID != videoView.getSelectedWinID()) {
            return;
        }
        PlaySource dhSource = videoView.getPlayerSource2(winID);
        LogUtils.debug("PlayBackManager_tag", "doSelectedAction: " + dhSource);
        if (dhSource == null) {
            // A selected window with no source clears deviceInfo, while channelInfo and talkType
            // keep their old values.
            deviceInfo = null;
            return;
        }

        DHChannel dhChannelInfoTemp = (DHChannel) videoView.getWindowData(winID, "channelInfo");
        DHDevice dhDeviceInfoTemp = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        channelInfo = dhChannelInfoTemp;
        deviceInfo = dhDeviceInfoTemp;
        if (dhChannelInfoTemp != null && dhDeviceInfoTemp != null) {
            setTitleText(dhChannelInfoTemp.getChannelName());
            talkType = MediaPlayFuncSupportUtils.getTalkType(deviceInfo);
        }
    }

    @Override protected void handleHandlerMessage(Message msg) {
        switch(msg.what) {
            case countdownMsg:
                // Every countdown tick first checks that the live view is still playing, so a
                // message that arrives after teardown does nothing.
                if(!isLivePlaying()){
                    return;
                }
                // The countdown only advances while the digit text is on screen; releasing the
                // lock button hides the layout, which ends the chain.
                if (countNumberText != null && countNumberText.isShown()){
                    // The next tick is scheduled before the text changes, so it is skipped only
                    // when the current text is "1", which is the final tick.
                    if(!countNumberText.getText().equals("1"))
                        getHandler().sendEmptyMessageDelayed(countdownMsg, 1000);
                    if(countNumberText.getText().equals("3")){
                        countNumberText.setText("2");
                    }else if(countNumberText.getText().equals("2")){
                        countNumberText.setText("1");
                    }else if(countNumberText.getText().equals("")){
                        countNumberText.setText("3");
                    }else if(countNumberText.getText().equals("1")){
                        // The elapsed time since ACTION_DOWN guards against a stale tick. With a
                        // press at t=0 the "1" tick lands near t=3000 ms, and anything under 3000
                        // ms does not unlock.
                        long time = System.currentTimeMillis()-lastPressTime;
                        countViewLayout.setVisibility(View.GONE);
                        countNumberView.stopFrameAnimation();
                        if (time < 3 * 1000) {
                            break;
                        }
                        // Only one unlock callback stays live: the previous one is cancelled so a
                        // late reply cannot show a second result.
                        if (unlockCallback!= null){
                            unlockCallback.cancel();
                            unlockCallback = null;
                        }
                        unlockCallback = new MessageHandler() {
                            @Override
                            public void onMessage(Message msg) {
                                if (!isLivePlaying()) {
                                    return;
                                }

                                if (openLockView != null) openLockView.setAlpha(1f);

                                dismissProgressDialog();

                                // A what of 1 carries a Boolean result in obj, and any other what
                                // carries an error code in arg1; 14800 is shown as a plain unlock
                                // failure.
                                if (msg.what == 1) {
                                    boolean result = (Boolean) msg.obj;
                                    if (result) {
                                        showMessage(R.string.play_call_unlock_success);
                                    } else {
                                        showMessage(R.string.play_call_unlock_failed);
                                    }
                                } else {
                                    if (msg.arg1 == 14800) {
                                        showMessage(R.string.play_call_unlock_failed);
                                    } else {
                                        showMessage(ErrorMessages.getErrorMessage(msg.arg1, getActivity()));
                                    }
                                }
                            }
                        };

                        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
                        setProgressDialogCancelable(true);

                        PlaybackService playbackService = new PlaybackService();
                        playbackService.checkRecordState(deviceId, unlockCallback);
                    }
                }
                break;
            case timeoutMsg:
                if(!isLivePlaying()){
                    return;
                }
                // A timeout closes the screen only when the selected window has no open talk;
                // answered calls with talk open are left running.
                if(!videoView.isWindowOpened(videoView.getSelectedWinID())){
                    finishActivity();
                }
                break;
            default:
                break;

        }
    }

    // Checks the network first, then runs the requested player action on the window.
    private void dispatchPlayerAction(int action, int winID) {
        ((PlaybackView)getMediaModel()).onPlayBackDateChanged(new NoOpStateListener() {
            @Override
            public void onWifiConnected() {
                switch (action) {
                    case actionSwitchWindow:
                        videoView.resume(winID);
                        break;
                    case actionResume:
                        videoView.playCurPage();
                        break;
                    case actionPlay:
                        videoView.play(winID);
                        break;
                    default:
                        break;
                }
                EventFlags.disabledByDefault = false;
            }

            @Override
            public void afterCellularDialog() {
                initPlayerView();
            }

            @Override
            public void onNetworkUnavailable() {
                // Switching windows still goes ahead on a network error, and the mobile data tip
                // is shown with it; other actions only show an error.
                if (action == actionSwitchWindow) {
                    videoView.resume(winID);
                    showMessage(R.string.mobile_common_media_play_mobile_network_tip_title);
                } else {
                    showMessage(R.string.mobile_common_bec_common_network_unusual);
                }
            }

            @Override
            public void beforeCellularDialog() {
                onPlayerDestroy();
            }

            @Override
            public void onDialogDismiss() {
                // Every action except close-talk prepares the video view before the network check.
                if (action != actionCloseTalk) {
                    ((PlaybackView)getMediaModel()).onVideoViewReady(videoView);
                }
            }

            @Override
            public void onCellularPlayAllowed() {
                switch (action) {
                    case actionSwitchWindow:
                        videoView.resume(winID);
                        break;
                    case actionResume:
                        videoView.playCurPage();
                        break;
                    case actionPlay:
                        videoView.play(winID);
                        break;
                    case actionCloseTalk:
                        requestTalk(winID, false);
                        break;
                    case actionOpenTalk:
                        requestTalk(winID, true);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCellularAlwaysAllowed() {
                switch (action) {
                    case actionSwitchWindow:
                        videoView.resume(winID);
                        showMessage(R.string.mobile_common_media_play_mobile_network_tip_title);
                        break;
                    case actionResume:
                        videoView.playCurPage();
                        showMessage(R.string.mobile_common_media_play_mobile_network_tip_title);
                        break;
                    case actionPlay:
                        videoView.play(winID);
                        showMessage(R.string.mobile_common_media_play_mobile_network_tip_title);
                        break;
                    case actionCloseTalk:
                        requestTalk(winID, false);
                        break;
                    case actionOpenTalk:
                        requestTalk(winID, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return new PlayPresenter(this, this.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        TalkManager.getInstance().detach();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        getHandler().removeMessages(timeoutMsg);
        stopCallBell();
        CommonConstants.isCalling = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Playback stops on pause. If the call was answered, talk is closed on an open window, or
        // only stopped otherwise.
        stopCallBell();
        videoView.stopCurPage();
        if (callAnswered) {
            int winID = videoView.getSelectedWinID();
            if (videoView.isWindowOpened(winID)) {
                closeTalk(winID);
            } else {
                videoView.closeTalk(winID);
            }
        }
        AlertDialogUtils.dismissDialog(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        int winID = this.videoView.getSelectedWinID();
        if (videoView.isCurPageNeedToPlay()) {
            dispatchPlayerAction(actionResume, winID);
        }

        // After returning to an answered call, talk that had been opened is restarted from a
        // loading state, with talk not opened straight after creation.
        if (callAnswered) {
            winID = videoView.getSelectedWinID();
            if (videoView.hasWindowData(winID, "TALK_OPENED")) {
                openTalkView.setSelected(false);
                openTalkView.setEnabled(false);
                showProgressDialog(R.layout.play_module_loading_dialog_layout);
                setProgressDialogCancelable(true);

                videoView.closeAllSound();
                startLivePlay(false);
            }
        }
        super.onResume();
    }

    /**
     * Back is always consumed, so the call screen can only be left through its own buttons, the
     * timeout or the call-end event.
     */
    @Override public boolean onBackPressed() {
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        }


        return true;
    }

    @Override protected void bindTitle(CommonTitle commonTitle) {
        super.bindTitle(commonTitle);
        commonTitle.initView(0, 0, R.string.play_module_media_play_live_preview_title);
        commonTitle.setVisibleBottom(View.GONE);
        commonTitle.setTextColorCenter(R.color.c43);
    }

    /**
     * Any earlier player state is cleared before the channels from the arguments are loaded.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPlayerDestroy();
        ((PlaybackView)getMediaModel()).onPlaybackStopped();
        loadChannels();
    }

    private void setTitleText(String title) {
        getCommonTitle().setTitleTextCenter(title);
    }

    @Override protected LCVideoView createVideoView(View contentView) {
        return contentView.findViewById(R.id.video_view);
    }

    @Override protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        return new P2pWindowAdapter(videoView,this,this, new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(true).setActivity(getActivity()).build());
    }

    public void releaseTalk(int winId) {
        PlayModuleUtils.reportPlayStatistics(videoView, winId, "p2pTalk", "rtsp");
    }

    private void finishActivity(){
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Any bell already playing is released first, so only one looping player ever exists.
     */
    private void createCallBell(){
        stopCallBell();
        // MediaPlayer.create returns null when it fails, and the calls that follow assume it
        // succeeded.
        callBellPlayer = MediaPlayer.create(getContext(), R.raw.play_call_bell);
        callBellPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        callBellPlayer.setLooping(true);
    }

    private void playCallBell(){
        createCallBell();
        callBellPlayer.start();
    }

    private void stopCallBell(){
        if(callBellPlayer != null){
            callBellPlayer.stop();
            callBellPlayer.release();
            callBellPlayer = null;
        }
    }

    /**
     * Only one answer callback is live at a time. A NORMAL device must confirm through the
     * service, while RTSP and HTTP talk types start talk directly with auto-open. Any other talk
     * type, including null before a window is selected, leaves the loading dialog up.
     */
    private void answerCall(){
        if (answerCallback!= null){
            answerCallback.cancel();
            answerCallback = null;
        }

        answerCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (!isLivePlaying()) {
                    return;
                }

                answerView.setAlpha(1f);
                answerView.setEnabled(true);
                dismissProgressDialog();

                // If the answer is declined or fails, the 30 s timeout is armed again, so an
                // unanswered call still closes itself. Error 14800 means the device is already
                // responding and 14801 means it is being answered elsewhere.
                if (msg.what == 1) {
                    boolean result = (Boolean) msg.obj;
                    if (result) {
                        onCallAnswered(false);
                    } else {
                        showMessage(R.string.play_call_respond_talking);
                        if (getHandler()!=null) {
                            getHandler().removeMessages(timeoutMsg);
                            getHandler().sendEmptyMessageDelayed(timeoutMsg, 30*1000);
                        }
                    }
                } else {
                    if (getHandler()!=null) {
                        getHandler().removeMessages(timeoutMsg);
                        getHandler().sendEmptyMessageDelayed(timeoutMsg, 30*1000);
                    }
                    int errorCode = msg.arg1;
                    if (errorCode == 14800) {
                        showMessage(R.string.play_call_respond_talking);
                    } else if (errorCode == 14801) {
                        showMessage(R.string.play_call_be_answering);
                    } else {
                        showMessage(ErrorMessages.getErrorMessage(errorCode, getActivity()));
                    }
                }
            }
        };

        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        setProgressDialogCancelable(true);
        answerView.setEnabled(false);
        answerView.setAlpha(0.3f);

        switch (talkType) {
            case NORMAL:
                PlaybackService playbackService = new PlaybackService();
                playbackService.rebootDevice(deviceId, answerAction, answerCallback);
                break;
            case CALL_BY_RTSP:
                onCallAnswered(true);
                break;
            case CALL_BY_HTTP:
                onCallAnswered(true);
                break;
            default:
                break;
        }
    }

    /**
     * The UI moves to the in-call layout with hang up, talk and unlock shown, and callAnswered
     * switches on the talk handling in onPause and onResume.
     */
    private void onCallAnswered(boolean resetTalk) {
        answerView.setVisibility(View.GONE);
        refuseView.setVisibility(View.GONE);
        hangUpView.setVisibility(View.VISIBLE);
        openTalkView.setVisibility(View.VISIBLE);
        openLockView.setVisibility(View.VISIBLE);
        subTitleView.setText(R.string.play_call_bell_answering);
        callAnswered = true;

        restartTalk(resetTalk);
    }

    /**
     * TALK_OPENED is reset and the talk controls are disabled until onTalkResultReceived reports
     * the outcome.
     */
    private void restartTalk(boolean openTalkAfterCreate) {
        int winID = this.videoView.getSelectedWinID();
        videoView.putWindowBoolean(winID, "TALK_OPENED", false);
        showProgressDialog(R.layout.play_module_loading_dialog_layout);
        setProgressDialogCancelable(true);
        answerView.setEnabled(false);
        openTalkView.setEnabled(false);
        openTalkView.setSelected(false);
        videoView.closeAllSound();
        startLivePlay(openTalkAfterCreate);
    }

    private void startLivePlay(boolean openTalkAfterCreate) {
        int winID = videoView.getSelectedWinID();
        TalkManager.getInstance().attach(getActivity(), this, winID);
        PlaySource source = videoView.getPlayerSource2(winID);
        // Reuse-capable sources that are still loading or stopped cannot take a talk request yet,
        // so the request is parked in pendingReopen/pendingTalkFlag and replayed by onEnhance or
        // onVolumeChange (password verified); otherwise talk starts at once.
        if (source.isReuseSupport() == 1 && (PlayState.LOADING == videoView.getPlayState(winID) || PlayState.STOPPED == videoView.getPlayState(winID))) {
            pendingReopen = true;
            pendingTalkFlag = openTalkAfterCreate;
        } else {
            pendingReopen = false;
            pendingTalkFlag = openTalkAfterCreate;
            videoView.startTalk(winID, deviceInfo != null && deviceInfo.isMultiDevice(), MediaPlayFuncSupportUtils.hasTalkV1Ability(channelInfo, deviceInfo), openTalkAfterCreate);
        }
    }

    /**
     * The defaultOpenTalk flag only controls the error message; talk teardown always happens. The
     * message chosen depends on talkType 0, 99 or 5 together with the funcType code.
     */
    private void handleTalkFailure(int winId, String funcType, int talkType, boolean defaultOpenTalk) {
        this.videoView.putWindowBoolean(winId, "TALK_OPENED", false);
        this.openTalkView.setEnabled(true);
        this.openTalkView.setSelected(false);

        if (defaultOpenTalk) {
            if (talkType == 0) {
                if (TextUtils.equals(funcType, "7")) {
                    this.showToast(this.videoView.getResources().getString(R.string.play_talk_key_error));
                } else if (TextUtils.equals(funcType, "10")) {
                    this.showToast(this.videoView.getResources().getString(R.string.play_call_be_answering));
                } else if (TextUtils.equals(funcType, "11")) {
                    this.showToast(this.videoView.getResources().getString(R.string.play_call_respond_talking));
                } else {
                    this.showToast(this.videoView.getResources().getString(R.string.play_module_video_preview_talk_failed));
                }
            }else if(talkType == 99){
                if(TextUtils.equals(funcType,"13800")){
                    this.showToast(this.videoView.getResources().getString(R.string.play_call_respond_talking));
                }else if(TextUtils.equals(funcType,"13801")){
                    this.showMessage(R.string.play_call_be_answering);
                }else{
                    this.showMessage(R.string.play_module_video_preview_talk_failed);
                }
            }else if(talkType == 5){
                if(TextUtils.equals(funcType,"1000005")){
                    this.showToast(this.videoView.getResources().getString(R.string.play_talk_key_error));
                }else if(TextUtils.equals(funcType,"503009")){
                    this.showMessage(R.string.play_call_be_answering);
                }else if(TextUtils.equals(funcType,"503008")){
                    this.showToast(this.videoView.getResources().getString(R.string.play_call_respond_talking));
                }else{
                    this.showMessage(R.string.play_module_video_preview_talk_failed);
                }
            }else {
                this.showToast(this.videoView.getResources().getString(R.string.play_module_video_preview_talk_failed));
            }
        }

        this.videoView.closeTalk(winId);
        this.releaseTalk(winId);
        this.videoView.resumeSound();
        ((P2pWindowAdapter)this.playerController).showLoadingView(winId);
    }

    /**
     * The open-talk button acts as a toggle. An opened window closes talk, and otherwise talk
     * starts again without auto-open.
     */
    private void toggleOpenTalk() {
        int winId = this.videoView.getSelectedWinID();
        if (this.videoView.isWindowOpened(winId)) {
            this.videoView.putWindowBoolean(winId, "TALK_OPENED", false);
            this.closeTalk(winId);
        } else {
            showProgressDialog(R.layout.play_module_loading_dialog_layout);
            videoView.putWindowBoolean(winId, "TALK_OPENED", false);
            setProgressDialogCancelable(true);
            answerView.setEnabled(false);
            videoView.closeAllSound();
            openTalkView.setSelected(false);
            openTalkView.setEnabled(false);
            startLivePlay(false);
        }
    }

    private void closeTalk(int winID) {
        this.videoView.closeTalk(winID);
        this.releaseTalk(winID);
        this.videoView.resumeSound();
        this.openTalkView.setSelected(false);
        ((P2pWindowAdapter)this.playerController).showLoadingView(winID);
        this.showToastWithIcon(this.getString(R.string.play_module_video_close_talk), R.drawable.play_module_toast_talk_off);
        this.openTalkView.setEnabled(true);
    }

    /**
     * needTrack is passed on as toggleTalk's supportTalkV1, and the flag is always 0.
     */
    private void requestTalk(int winId, boolean needTrack) {
        this.toggleTalk(winId, 0, needTrack);
    }

    /**
     * This chooses between the lock button and the lock cover, silences the bell, and then asks
     * for the encryption password.
     */
    private void toggleTalk(int winId, int flag, boolean supportTalkV1) {
        if (!isLivePlaying()) {
            return;
        }
        if (supportTalkV1) {
            ((PlayWindowAdapter)playerController).showLockButton(winId);
        } else {
            ((PlayWindowAdapter)playerController).showLockCover(winId);
        }
        stopCallBell();
        if (getHandler()!=null) {
            getHandler().removeMessages(timeoutMsg);
        }
        PlayModuleUtils.showEncryptInputDialogWithMode(this.getActivity(), this, winId, PlayModuleUtils.hasTcmAbility(deviceId), supportTalkV1, flag);
    }

    @Subscribe
    public void onCallFinishEvent(FavoriteName event) {
        // A finish event that names SinglePlayActivity is ignored. Any other name ends the call,
        // and NORMAL devices are also sent a hangup.
        if(!event.getName().equals(SinglePlayActivity.class.getName())){
            showMessage(R.string.play_call_ended);
            if (MediaPlayFuncSupportUtils.TalkType.NORMAL == talkType) {
                PlaybackService playbackService = new PlaybackService();
                playbackService.rebootDevice(deviceId, hangupAction, null);
            }
            LCSDK_Talk.stopSampleAudio();

            finishActivity();
        }
    }

    private void loadChannels() {
        List<LCChannel> channels = new ArrayList<>();
        // consecutive channels of the same multi-device share one LCDevice
        String lastDeviceId = "";
        LCDevice lastDevice = null;
        // Each UUID that fails to resolve resets the sharing chain, so the next channel gets its
        // own LCDevice. A bad UUID format skips only that entry.
        for (String channelUuid : channelUuids) {
            try {
                DeviceManagerApi deviceManager = ProviderRouter.getDeviceManagerApi();
                // Without the device manager, loading stops and no channels are added at all.
                if (deviceManager == null) {
                    this.showToast("ARoute Error!!!");
                    return;
                }
                String deviceSn = DeviceCodeUtils.getSnCode(channelUuid);
                DHChannel channelInfo = deviceManager.getChannel(deviceSn, DeviceCodeUtils.getChannelIndex(channelUuid));
                DHDevice deviceInfo = channelInfo != null ? deviceManager.getDevice(channelInfo.getDeviceId()) : null;
                if (channelInfo == null || deviceInfo == null) {
                    lastDeviceId = "";
                    lastDevice = null;
                    continue;
                }
                LCDevice device;
                if (deviceInfo.isMultiDevice() && deviceInfo.getDeviceId().equals(lastDeviceId)) {
                    device = lastDevice;
                } else {
                    String salt = deviceInfo.getSalt();
                    // A non-empty salt is derived with the server IV and the serial before use,
                    // and an empty salt is passed through unchanged.
                    if (!TextUtils.isEmpty(salt)) {
                        salt = StringUtils.decodeRTSPAuthString(ServerConfigManager.getInstance().getEncryptIv(), deviceInfo.getSalt(), deviceSn);
                    }
                    device = new LCDevice(deviceInfo.getDeviceId(), channelInfo.isStreamEncrypt(),channelInfo.getDeviceId(), salt);
                }
                channels.add(RecordCameraFactory.createLCChannel(device, channelInfo, deviceInfo));
                lastDeviceId = deviceInfo.getDeviceId();
                lastDevice = device;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // All resolved channels are added in one call, in the same order as the UUIDs.
        this.videoView.addChannels(channels);
    }
}
