/*
 * Plays the live stream of one device channel in a single window (index 0). It forwards player,
 * network, password and broadcast events to the media model, which createMediaModel builds as a
 * PlayPresenter and every call casts to PlaybackView. initData resolves the device and channel
 * from the host activity's intent. onActivityCreated then has the presenter stop and prepare
 * playback with them. Playback is requested through the presenter's password check from onResume,
 * onNetworkAvailable and onStartPlay, started with the entered key in onPasswordConfirmed, and
 * stopped on window 0 in onPause.
 */
package com.mm.android.playmodule.previewsetting.p_signcheck;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ViewProvider;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignalGuideFragment extends MediaPlayBaseFragment implements View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener, VideoViewProvider {

    /**
     * Channel shown in the window; set by initData and replaced in onReplay by a fresh copy from
     * the device manager when one exists.
     */
    private DHChannel channel;
    /**
     * Device owning the channel, resolved together with it in initData and passed along with it to
     * most presenter calls.
     */
    protected DHDevice device;

    /**
     * Runs on window selection. It shows the default cover and stops when device, channel or
     * window 0's play source is missing; otherwise it hands channel, device and video view to the
     * presenter's onChannelSwitched.
     */
    private void refreshPlayState() {
        if (channel == null || device == null) {
            showDefaultCover();
            return;
        }

        PlaySource source = videoView.getPlayerSource2(getPlayWindowIndex());
        if (source == null) {
            showDefaultCover();
            return;
        }
        boolean showOfflineBackground = DeviceChecks.isOfflineDevice(device);

        showOfflineBackground = showOfflineBackground || MediaPlayFuncSupportUtils.isCameraClosed(channel, device);

        // 共享设备是否有视频播放权限决定是否可以播放
        showOfflineBackground = showOfflineBackground
                || device.isShare() && !MediaPlayFuncSupportUtils.isFunctionAvailable(channel, DHDevice.Function.videoMonitor);

        if (showOfflineBackground
                && !((device.isMultiDevice() && device.hasAbility("PT")) || device.hasAbility("PT") || channel.hasAbility("PT")
                || (device.isMultiDevice() && device.hasAbility("PTZ")) || device.hasAbility("PTZ")
                || channel.hasAbility("PTZ"))) {
            // 设备离线且不支持云台时不做额外处理
        }
        ((PlaybackView) getMediaModel()).onChannelSwitched(channel, device, videoView);
    }

    /**
     * Puts the large default cover on the play window and refreshes its record button; both casts
     * require playerController to be a PlayWindowAdapter.
     */
    private void showDefaultCover() {
        ((PlayWindowAdapter) playerController).setWindowStatus(getPlayWindowIndex(), R.drawable.play_module_common_defaultcover_big);
        ((PlayWindowAdapter) playerController).updateRecordButton(getPlayWindowIndex());
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView videoView) {
        // The loading indicator is turned off, and this fragment is passed as both listener
        // arguments of the adapter.
        PlayViewConfig config = new PlayViewConfig.Builder().setShowLoading(false).setActivity(getActivity()).build();
        return new P2pWindowAdapter(videoView, this, this, config);
    }

    @Override
    public ViewProvider getPlayerConfig() {
        // The player controller doubles as the ViewProvider required by VideoViewProvider.
        return getPlayerController();
    }

    @Override
    public void onAuthFailedDecode(int windowId) {
        // After the base handling, the presenter is told the password check failed for the window
        // (true), whereas onDecode reports false.
        super.onAuthFailedDecode(windowId);
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, windowId, true);
    }

    @Override
    public void onGlobalState(int windowId, boolean authFailed) {
        // Stores the auth result as a window property before the progress dialog closes and the
        // password error is shown; the TCM ability is looked up by device id.
        videoView.putWindowBoolean(windowId, "lc.player.property.RTSP_AUTH_FAILED", authFailed);
        dismissProgressDialog();
        PlayModuleUtils.showEncryptPasswordError(getActivity(), windowId, PlayModuleUtils.hasTcmAbility(device.getDeviceId()), authFailed);
    }

    @Override
    protected void handleHandlerMessage(Message message) {
        // Only messages whose what is 12291 are handled; obj must be a String or null, or the cast
        // throws.
        if (message.what == 12291) {
            int windowId = message.arg1;
            // A null obj counts as not the camera-open notify, because equals is called on the
            // constant.
            boolean isCameraOpenNotify = "RECEIVE_CAMERA_OPEN_NOTIFY".equals((String) message.obj);
            // 非摄像头开启通知且窗口正在播放时需要重新拉流
            boolean needReplay = videoView.isWindowNeedToPlay(windowId) && !isCameraOpenNotify;
            ((PlaybackView) getMediaModel()).onVideoViewReady(videoView);
            // needReplay is read before onVideoViewReady runs, so it reflects the playing
            // state as it was before the presenter reacted.
            if (needReplay) {
                // onReplay reloads the channel from the device manager before requesting play
                // again.
                onReplay(windowId);
            }
        }
    }

    @Override
    public void onWindowSelected(int windowId) {
        // Fixed log markers under the deviceInfo tag bracket the refresh.
        LogUtils.d("deviceInfo", "mDeviceInfo:5555555");
        refreshPlayState();
        LogUtils.d("deviceInfo", "mDeviceInfo:6666666");
    }

    @Override
    public void cancel() {
        // Cancelling the password dialog only closes it; playback is not requested again.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    @Override
    public void onPlayerAction(int windowId, String action) {
        // Base handling runs first, then the presenter gets the action with the handler and
        // current channel.
        super.onPlayerAction(windowId, action);
        ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, windowId, getHandler(), channel, action);
    }

    public int getPlayWindowIndex() {
        // Single-window screen: every window lookup here uses index 0, as does the stop call in
        // onPause.
        return 0;
    }

    @Override
    public BasePresenter2 createMediaModel() {
        return new PlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    public LCVideoView createVideoView(View player_video_view) {
        // The layout must contain a view with id video_view; otherwise findViewById returns null.
        return (LCVideoView) player_video_view.findViewById(R.id.video_view);
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStates) {
        // Inflated with a null root, so the root's layout_ attributes are not applied against
        // container.
        return inflater.inflate(R.layout.fragment_signal_guide, null);
    }

    @Override
    protected CommonTitle createCommonTitle(View view) {
        // No title bar is created; bindTitle only runs the base implementation.
        return null;
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);

    }

    @Override
    public void setupVideoView(LCVideoView videoView2) {
        ((PlaybackView) getMediaModel()).onStreamChanged(videoView2, this, true, true);
    }

    @Override
    protected void initData() {
        // Without an intent, device and channel stay null, and refreshPlayState then shows the
        // default cover.
        Intent intent = getActivity().getIntent();
        if (null == intent) {
            return;
        }

        String did = intent.getStringExtra("did");
        DHDevice dhDevice = (DHDevice) intent.getSerializableExtra("deviceinfo");

        device = ProviderRouter.getDeviceManagerApi().getDevice(did);

        // Channel id "0" is the first channel of the device named by the did extra.
        channel = ProviderRouter.getDeviceManagerApi().getChannel(did, "0");

        if (device == null || channel == null) {
            // When the device manager lacks the device or channel, both come from the serialized
            // deviceinfo extra, which dhDevice already holds; the channel is its first entry.
            device = (DHDevice) intent.getSerializableExtra("deviceinfo");
            channel = dhDevice.getChannels().get(0);

        }

        LogUtils.d("deviceInfo", "mDeviceInfo:" + device + "mChannelInfo" + channel);
    }

    @Override
    public void setupViews(View rootView) {
        // setupViews2 adds no views or listeners.
        setupViews2(rootView);
    }

    private void setupViews2(View rootView) {

    }

    /**
     * Media, video-available, position and enhance events need no handling on this screen.
     */
    @Override
    public void onMedia(int windowId) {

    }

    @Override
    public void onVideoAvailable(int windowId) {

    }

    /**
     * Network loss is reported to the presenter as a video view error carrying the connection
     * type.
     */
    @Override
    public void onNetworkLost(String connType) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, connType);
    }

    /**
     * A restored network repeats the password check with false, the same call onResume makes.
     */
    @Override
    public void onNetworkAvailable(String connType, String oldConnType) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);
    }

    @Override
    public void onPosition(int windowId, float currentPosiztion, float totalDuration) {

    }

    @Override
    public void onVolumeChange(int windowId) {
        // The window's source must be an LCChannel for the casts. The window is marked playable,
        // setChannelVisible is called with false using the source's device id and password, and
        // that window's password dialog is closed.
        PlaySource source = videoView.getPlayerSource2(windowId);
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
        ProviderRouter.getDeviceGroupApi().setChannelVisible(((LCChannel) source).getDeviceId(), ((LCChannel) source).getDevice().getPassword(), false);
        PlayModuleUtils.dismissEncryptDialogByChannel(getActivity(), windowId, true);
    }

    /**
     * The entered password goes to the presenter's onPlayStarted together with the current device
     * and channel.
     */
    @Override
    public void onPasswordConfirmed(int windowId, String pwd) {
        ((PlaybackView) getMediaModel()).onPlayStarted(videoView, windowId, device, channel, pwd);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The presenter is told playback stopped before it is prepared with the current channel,
        // device and video view.
        super.onActivityCreated(savedInstanceState);
        ((PlaybackView) getMediaModel()).onPlaybackStopped();
        ((PlaybackView) getMediaModel()).onPlayPrepared(channel, device, videoView);

    }

    @Override
    public boolean onBackPressed() {
        // Back first closes a visible password dialog and consumes the event; otherwise the base
        // class decides.
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Only the camera close state action is registered, matching the check in
        // onBroadcastReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return filter;
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        LogUtils.i("", "!!********onReceive" + intent.getAction());
        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(intent.getAction())) {
            // Broadcasts without extras are ignored; a missing CAMERA_CLOSE_STATE reads as false.
            if (intent.getExtras() == null) {
                return;
            }
            boolean recordCloseState = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            // sncode may be null; it goes to the presenter with the close state, handler and
            // current channel.
            String snCode = intent.getStringExtra("sncode");

            ((PlaybackView) getMediaModel()).onVideoStart(videoView, getHandler(), channel, snCode, recordCloseState);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A click only reaches the analytics tracker; no view action follows.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // The password dialog is closed before base destruction so none stays attached to the
        // activity.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops window 0 before the base pause; onResume requests playback again through the
        // password check.
        videoView.stopPlaybackWithCallback(0);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The password check (false) is requested before the base onResume runs.
        LogUtils.d("deviceInfo", "mDeviceInfo:" + device +"1111111");
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);

        super.onResume();
    }

    @Override
    public void onReplay(int windowId) {
        // Looks the channel up again by device and channel id; if it is gone, replay is skipped
        // and the old channel kept.
        DHChannel channelNew = ProviderRouter.getDeviceManagerApi().getChannel(channel.getDeviceId(),
                channel.getChannelId());
        if (channelNew == null) {
            return;
        }
        channel = channelNew;
        onStartPlay(windowId);
    }

    /**
     * Starting play runs the password check with true, unlike onResume and onNetworkAvailable.
     */
    @Override
    public void onStartPlay(int windowId) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, true, this);
    }

    /**
     * A successful decode reports the window's password check as passed (false).
     */
    @Override
    public void onDecode(int windowId) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, windowId, false);
    }

    @Override
    public void onUserData(int windowId, String data, int from) {
        // User data on a window closes the progress dialog and that window's password dialog.
        dismissProgressDialog();
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
    }

    @Override
    public void onEnhance(int windowId) {

    }

    @Override
    public void onPlayTypeChanged(int resId) {
        // The resource id is shown directly as a toast.
        showToast(resId);
    }
}
