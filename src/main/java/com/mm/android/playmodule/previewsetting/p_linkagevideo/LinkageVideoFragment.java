/*
 * Shows live video of one linked camera channel so the user can aim it with a PTZ stick and then
 * save that view as a linkage. initData reads the factory arguments into the device, channel,
 * linkage info and target ids. onActivityCreated prepares playback through the PlaybackView model
 * and wires the stick. Player callbacks switch the save button and stick: onVolumeChange enables
 * both, while onEnhance, onVideoAvailable and onGlobalState disable them. Pressing the button
 * either hands linkageInfo back to the activity (smart-scene mode) or submits it through one of
 * three device-group API calls, finishing with RESULT_OK on success.
 */
package com.mm.android.playmodule.previewsetting.p_linkagevideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorreno.videoview.Direction;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ViewProvider;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.iot.message_play.ui.Rudder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 联动视频
 */
public class LinkageVideoFragment extends MediaPlayBaseFragment implements View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener, VideoViewProvider {

    /**
     * Loaded in initData and replaced in onReplay with a fresh lookup; when null, the preview
     * falls back to the default cover and no PTZ request is sent.
     */
    private DHChannel channel;
    protected DHDevice device;
    private LinkageInfo linkageInfo;
    private Button settingBtn;
    private Rudder rudder;
    /**
     * Direction last sent as a Long move; null means the stick is idle, and a non-null value is
     * what gets the Stop request when the stick is released.
     */
    private Direction lastDirection;
    /**
     * A non-empty productId makes submitLinkage use applyLinkage; otherwise apId is passed to
     * saveLinkage. beLinkageDeviceId is the "pid" argument of the factory methods.
     */
    private String productId,apId,beLinkageDeviceId;
    /**
     * Only picks the success and failure toast texts in submitLinkage.
     */
    private boolean addLinkage;
    /**
     * Handler of the latest PTZ request; cancel() is called on the previous one before each new
     * request, and its onMessage is empty, so PTZ results are not acted on.
     */
    private MessageHandler callback;
    /**
     * When true, the setting button returns linkageInfo without any API call, and onVolumeChange
     * moves the camera to the stored preset.
     */
    private boolean smartSceneLinkage = false;

    /**
     * Builds a Stop or Move request for the given direction and duration. The old handler is still
     * replaced when channel is null, but no request goes out then.
     */
    private void sendPtzCommand(Direction direction, PtzReqParams.Duration duration, boolean isStop) {
        if (callback != null) {
            callback.cancel();
            callback = null;
        }
        callback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
            }
        };
        // Example: direction Left with isStop true gives a Stop operation with Left converted by
        // PlayModuleUtils.toPtzDirection; isStop false gives Move.
        PtzReqParams ptzParam = new PtzReqParams(isStop ? PtzReqParams.Operation.Stop : PtzReqParams.Operation.Move, PlayModuleUtils.toPtzDirection(direction));
        ptzParam.setDuration(duration);
        if (channel != null) {
            new PlaybackService().controlPtzAsync(channel.getUuid(), ptzParam, callback);
        }
    }

    /**
     * Uses window 0 only. With no channel, device or player source it shows the default cover;
     * otherwise it disables the stick when the camera cannot play and then tells the model about
     * the channel.
     */
    private void refreshPreview() {
        if ((channel == null) || (device == null)) {
            showDefaultCover();
        } else {
            if (videoView.getPlayerSource2(getWindowIndex()) == null) {
                showDefaultCover();
                return;
            }
            // True when the device is offline, the camera is closed, or a shared device lacks the
            // videoMonitor function.
            boolean needRefresh = DeviceChecks.isOfflineDevice(device) || MediaPlayFuncSupportUtils.isCameraClosed(channel, device)
                    || (device.isShare() && !MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoMonitor));
            // Either a "PT" or a "PTZ" ability, on the device or on the channel, counts as PTZ
            // support.
            boolean hasptz = (device.isMultiDevice() && device.hasAbility("PT"))
                    || device.hasAbility("PT") || channel.hasAbility("PT")
                    || (device.isMultiDevice() && device.hasAbility("PTZ"))
                    || device.hasAbility("PTZ") || channel.hasAbility("PTZ");
            // The stick is only disabled here; it is enabled again in onVolumeChange once the
            // stream plays.
            if (needRefresh && hasptz) {
                rudder.setRudderEnabled(false);
            }
            ((PlaybackView) getMediaModel()).onChannelSwitched(channel, device, videoView);
        }
    }

    /**
     * Maps stick events to PTZ requests; press and release events are ignored, and releasing is
     * handled through a null direction in onDirectionChanged.
     */
    private void initRudder() {
        rudder.setRudderListener(new Rudder.RudderListener() {
            @Override
            public void onRudderPressed() {

            }

            @Override
            public void onRudderReleased() {

            }

            @Override
            public void onDirectionStart(com.mm.base.play_commponent.annotation.Direction dir) {
                // Starting a direction sends a Short Move. Direction.valueOf needs both enums to
                // have the same constant names, or it throws IllegalArgumentException.
                sendPtzCommand(Direction.valueOf(dir.name()), PtzReqParams.Duration.Short, false);
            }

            @Override
            public void onDirectionChanged(com.mm.base.play_commponent.annotation.Direction dir) {
                // The stick reports its own direction type; the PTZ request takes the player's.
                Direction direction = dir == null ? null : Direction.valueOf(dir.name());
                // Trace: Up with lastDirection null sends a Long Move Up; Up again sends nothing;
                // Left sends a Long Move Left; null then sends Stop Left and clears lastDirection.
                // null while already idle sends nothing.
                if (direction == null && lastDirection != null) {
                    sendPtzCommand(lastDirection, PtzReqParams.Duration.Short, true);
                    lastDirection = null;
                } else {
                    if (direction != lastDirection) {
                        lastDirection = direction;
                        sendPtzCommand(lastDirection, PtzReqParams.Duration.Long, false);
                    }
                }
            }
        });
    }

    /**
     * The button is enabled only when the channel's camera status equals the name of
     * CameraStatus.on. The stick starts disabled until playback reaches onVolumeChange.
     */
    private void initViews(View root) {
        settingBtn = (Button) root.findViewById(R.id.setting_btn);
        settingBtn.setOnClickListener(this);
        if ((channel != null) && (CollectionUtils.isEqual(DHChannel.CameraStatus.on.name(), channel.getCameraStatus()))) {
            settingBtn.setEnabled(true);
        } else {
            settingBtn.setEnabled(false);
        }
        rudder = (Rudder) root.findViewById(R.id.rudder);
        rudder.setRudderEnabled(false);
    }

    /**
     * Stores ap_id and no product_id, so submitLinkage later chooses updateLinkage or saveLinkage.
     */
    public static LinkageVideoFragment newApInstance(String serialno, String channelid, LinkageInfo linkageInfo
            , String apId, String pid, boolean addLinkage, boolean isSmartSceneLinkage) {
        LinkageVideoFragment fragment = new LinkageVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", channelid);
        bundle.putString("device_id", serialno);
        bundle.putSerializable("linkage_info", linkageInfo);
        bundle.putString("ap_id", apId);
        bundle.putString("be_linkage_device_id", pid);
        bundle.putBoolean("IS_ADD_LINKAGE",addLinkage);
        bundle.putBoolean("IS_SMART_SENCE_LINKAGE", isSmartSceneLinkage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores product_id, so submitLinkage later calls applyLinkage as long as the id is non-empty.
     */
    public static LinkageVideoFragment newProductInstance(String serialno, String channelid, LinkageInfo linkageInfo
            , String productId, String pid, boolean addLinkage, boolean isSmartSceneLinkage) {
        LinkageVideoFragment fragment = new LinkageVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", channelid);
        bundle.putString("device_id", serialno);
        bundle.putSerializable("linkage_info", linkageInfo);
        bundle.putString("product_id", productId);
        bundle.putString("be_linkage_device_id", pid);
        bundle.putBoolean("IS_ADD_LINKAGE",addLinkage);
        bundle.putBoolean("IS_SMART_SENCE_LINKAGE", isSmartSceneLinkage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing without linkageInfo; otherwise shows a cancellable progress dialog and sends
     * the linkage with a handler for the reply.
     */
    @SuppressLint("HandlerLeak")
    private void submitLinkage() {
        if (linkageInfo == null) {
            return;
        }
        showProgressDialog(R.layout.play_module_common_progressdialog_layout);
        setProgressDialogCancelable(true);
        MessageHandler msgHandler = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                // Replies that arrive while isLivePlaying() is false return at once, before the
                // dialog is dismissed.
                if (!isLivePlaying()) {
                    return;
                }
                dismissProgressDialog();
                // what 1 is success and obj holds a Boolean; only true shows the toast, returns
                // linkageInfo as RESULT_OK and finishes the activity.
                if (msg.what == 1) {//成功
                    if ((boolean) msg.obj) {
                        if(addLinkage) {
                            showToast(R.string.common_linked);
                        }else {
                            showToast(R.string.ap_linkage_updated);
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("linkage_info", linkageInfo);
                        intent.putExtras(bundle);
                        if(getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                } else {
                    // arg1 carries the error code: the listed codes show their ErrorMessages text,
                    // and any other code shows a generic failure toast chosen by addLinkage.
                    int resultCode = msg.arg1;
                    switch (resultCode) {
                        case 8003:
                        case 3009:
                        case 3025:
                        case 3026:
                        case 11:
                        case 12:
                            showToast(ErrorMessages.getErrorMessage(resultCode, getActivity()));
                            break;
                        default:
                            if(addLinkage) {
                                showToast(R.string.ap_linkage_failed);
                            }else {
                                showToast(R.string.user_account_info_update_failed);
                            }
                            break;
                    }
                }
            }
        };
        // The call is chosen in order: productId first, then whether the target device is a Hy
        // device (updateLinkage with an empty second argument), else saveLinkage with apId.
        DHDevice beLinkDevice = ProviderRouter.getDeviceManagerApi().getDevice(beLinkageDeviceId);
        if (!TextUtils.isEmpty(productId)) {
            ProviderRouter.getDeviceGroupApi().applyLinkage(productId, beLinkageDeviceId, linkageInfo, msgHandler);
        } else if (DeviceChecks.isHyDevice(beLinkDevice)){
            ProviderRouter.getDeviceGroupApi().updateLinkage(beLinkageDeviceId,"",linkageInfo, msgHandler);
        }else {
            ProviderRouter.getDeviceGroupApi().saveLinkage(beLinkageDeviceId, apId , linkageInfo, msgHandler);
        }
    }

    /**
     * Passes a null handler, so the result of the position request is not observed here.
     */
    private void setPtzLocation(String deviceId, String channelId, Double horizontal, Double vertical, Double zoom) {
        LogUtils.info("225650", "ptzLocationSet");
        ProviderRouter.getDeviceGroupApi().setChannelPosition(deviceId, channelId, horizontal, vertical, zoom, null);
    }

    /**
     * Puts the large default cover on window 0 and refreshes its record button.
     */
    private void showDefaultCover() {
        ((PlayWindowAdapter)playerController).setWindowStatus(getWindowIndex(), R.drawable.play_module_common_defaultcover_big);
        ((PlayWindowAdapter)playerController).updateRecordButton(getWindowIndex());
    }

    /**
     * INVISIBLE rather than GONE, so the stick keeps its place in the layout.
     */
    private void updateRudderVisibility() {
        boolean hasptz =MediaPlayFuncSupportUtils.hasPtzAbility(channel, device);
        rudder.setVisibility(hasptz ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Disables both controls while this player state is active.
     */
    @Override
    public void onEnhance(int winId) {
        settingBtn.setEnabled(false);
        rudder.setRudderEnabled(false);
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    /**
     * Stores the auth flag as the RTSP_AUTH_FAILED property of the window, then shows the password
     * error. device must be non-null here.
     */
    @Override
    public void onGlobalState(int index, boolean auth) {
        videoView.putWindowBoolean(index, "lc.player.property.RTSP_AUTH_FAILED", auth);
        dismissProgressDialog();
        PlayModuleUtils.showEncryptPasswordError(getActivity(), index, PlayModuleUtils.hasTcmAbility(device.getDeviceId()), auth);
        settingBtn.setEnabled(false);
    }

    /**
     * Loading indicator off; this fragment is passed as both listener arguments of the adapter.
     */
    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        PlayViewConfig config = new PlayViewConfig.Builder()
                .setShowLoading(false)
                .setActivity(getActivity())
                .build();
        return  new P2pWindowAdapter(videoView, this, this, config);
    }

    /**
     * 12291 always tells the model the view is ready, and replays only if the window needs to play
     * and the reason is not RECEIVE_CAMERA_OPEN_NOTIFY. 12292 enables the save button.
     */
    @Override
    protected void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 12291:
                boolean isPlay = false;
                int index = msg.arg1;
                String reason = (String) msg.obj;
                if (videoView.isWindowNeedToPlay(index) && !"RECEIVE_CAMERA_OPEN_NOTIFY".equals(reason)) {
                    isPlay = true;
                }
                ((PlaybackView) getMediaModel()).onVideoViewReady(videoView);
                if (isPlay) {
                    onReplay(index);
                }
                break;
            case 12292:
                settingBtn.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoAvailable(int winId) {
        settingBtn.setEnabled(false);
        rudder.setRudderEnabled(false);
    }

    /**
     * Treated as the stream now playing: it marks the window CAN_PLAY, closes its encrypt dialog
     * and enables both controls. The source is cast to LCChannel.
     */
    @Override
    public void onVolumeChange(int winId) {
        PlaySource playerSource = videoView.getPlayerSource2(winId);
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", true);
        ProviderRouter.getDeviceGroupApi().setChannelVisible(((LCChannel) playerSource).getDeviceId(), ((LCChannel) playerSource).getDevice().getPassword(), false);
        PlayModuleUtils.dismissEncryptDialogByChannel(getActivity(), winId, true);
        settingBtn.setEnabled(true);
        rudder.setRudderEnabled(true);
        // In smart-scene mode with a stored preset, the first channel of the device is moved to
        // the saved horizontal, vertical and zoom values.
        if (smartSceneLinkage && linkageInfo != null
                && linkageInfo.isHasPreset()
                && !TextUtils.isEmpty(device.getDeviceId())
                && device.getChannels() != null
                && !TextUtils.isEmpty(device.getChannels().get(0).getChannelId())){
            setPtzLocation(device.getDeviceId()
                    ,device.getChannels().get(0).getChannelId()
                    ,linkageInfo.getHorizontal()
                    ,linkageInfo.getVertical()
                    ,linkageInfo.getZoom());
        }

    }

    /**
     * Selecting a window reruns the preview checks in refreshPreview.
     */
    @Override
    public void onWindowSelected(int winId) {
        refreshPreview();
    }

    /**
     * After the base handling, the model is told that the password check for this window failed
     * (true).
     */
    @Override
    public void onAuthFailedDecode(int index) {
        super.onAuthFailedDecode(index);
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, index, true);
    }

    /**
     * Dismissing the password input closes the default encrypt dialog.
     */
    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    /**
     * Passes the entered password on to the model with the current channel and handler.
     */
    @Override
    public void onPlayerAction(int index, String password) {
        super.onPlayerAction(index, password);
        ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, index, getHandler(), channel, password);
    }

    /**
     * Tagged with this class's simple name.
     */
    @Override
    public BasePresenter2 createMediaModel() {
        return new PlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    protected CommonTitle createCommonTitle(View root) {
        return (CommonTitle) root.findViewById(R.id.common_title);
    }

    @Override
    public LCVideoView createVideoView(View root) {
        return (LCVideoView) root.findViewById(R.id.video_view);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent.
        return inflater.inflate(R.layout.fragment_linkage_video, null);
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        title.setIconLeft(R.drawable.mobile_common_title_back);
        // The title is set before the base binding runs.
        title.setTitleTextCenter(getString(R.string.device_setting_link_camera_adjust_angle));
        super.bindTitle(title);
    }

    @Override
    public void setupVideoView(LCVideoView videoView) {
        ((PlaybackView) getMediaModel()).onStreamChanged(videoView, this, true, true);
    }

    /**
     * Returns early with every field left unset when there are no arguments; closes the activity
     * when linkage_info is missing.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        String deviceId = bundle.getString("device_id");
        String channelId = bundle.getString("channel_id");
        device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceId, channelId);
        linkageInfo = (LinkageInfo) bundle.getSerializable("linkage_info");
        productId = bundle.getString("product_id");
        apId = bundle.getString("ap_id");
        beLinkageDeviceId = bundle.getString("be_linkage_device_id");
        addLinkage = bundle.getBoolean("IS_ADD_LINKAGE");
        smartSceneLinkage = bundle.getBoolean("IS_SMART_SENCE_LINKAGE");
        if ((linkageInfo == null) && (getActivity() != null)) getActivity().finish();
    }

    @Override
    public void setupViews(View view) {
        initViews(view);
    }

    @Override
    public void onNetworkLost(String netType) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, netType);
    }

    @Override
    public void onNetworkAvailable(String newNetType, String preNetType) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);
    }

    @Override
    public void onPasswordConfirmed(int index, String code) {
        ((PlaybackView) getMediaModel()).onDeviceVideoStarted(videoView, index, device, channel, code);
    }

    /**
     * The model is stopped before it is prepared with the channel and device; the stick is then
     * wired and shown only if the channel or device supports PTZ.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((PlaybackView) getMediaModel()).onPlaybackStopped();
        ((PlaybackView) getMediaModel()).onPlayPrepared(channel, device, videoView);
        initRudder();
        updateRudderVisibility();
    }

    /**
     * Back first closes a visible encrypt dialog and consumes the event.
     */
    @Override
    public boolean onBackPressed() {
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * In smart-scene mode the button returns linkageInfo unchanged and finishes; otherwise it
     * submits. The tracking call runs once on either path.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.setting_btn) {
            if (smartSceneLinkage) {
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("linkage_info", linkageInfo);
                it.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, it);
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            submitLinkage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        super.onDestroy();
    }

    /**
     * Stops playback of window 0 before the base pause runs.
     */
    @Override
    public void onPause() {
        videoView.stopPlaybackWithCallback(0);
        super.onPause();
    }

    @Override
    public void onResume() {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);
        super.onResume();
    }

    /**
     * Reloads the channel from the device manager so replay uses its latest state; if it can no
     * longer be found, nothing is replayed.
     */
    @Override
    public void onReplay(int index) {
        DHChannel tempChannel = ProviderRouter.getDeviceManagerApi().getChannel(channel.getDeviceId(), channel.getChannelId());
        if (tempChannel == null) {
            return;
        }
        channel = tempChannel;
        onStartPlay(index);
    }

    @Override
    public void onStartPlay(int index) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, true, this);
    }

    @Override
    public void onDecode(int winId) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, winId, false);
    }

    @Override
    public void onMedia(int index) {
    }

    /**
     * Clears the progress dialog and the encrypt dialog of the window.
     */
    @Override
    public void onUserData(int index, String userData, int status) {
        dismissProgressDialog();
        PlayModuleUtils.dismissEncryptDialog(getActivity(), index);
    }

    /**
     * Listens only for camera close-state changes.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return intentFilter;
    }

    /**
     * Broadcasts without extras are ignored. The CAMERA_CLOSE_STATE extra is read into cameraOpen
     * and defaults to false when absent, then passed with the serial code to the model.
     */
    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        LogUtils.debug("", "!!********onReceive" + intent.getAction());
        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(intent.getAction())) {
            if (intent.getExtras() == null) {
                return;
            }
            boolean cameraOpen = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            String sn = intent.getStringExtra("sncode");
            ((PlaybackView) getMediaModel()).onVideoStart(videoView, getHandler(), channel, sn, cameraOpen);
        }
    }

    @Override
    public void onPosition(int winId, float x, float y) {
    }

    @Override
    public void onPlayTypeChanged(int resId) {
        // Shows the toast text the player hands over.
        showToast(resId);
    }

    /**
     * The fragment has a single play window, so the index is fixed at 0.
     */
    public int getWindowIndex() {
        return 0;
    }

}
