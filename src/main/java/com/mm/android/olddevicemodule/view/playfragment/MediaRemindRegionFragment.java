/*
 * Shows a live preview of one device channel with a grid overlay on which motion-detection regions
 * are marked and edited. initData turns the "channel_uuid" argument into device and channel
 * records from two stores, sizes the preview window and asks presenter23 for the motion config.
 * That config comes back through setMotionInfo (a config object) or showRegion (a comma-separated
 * bitmask string), and either one fills the areas grid that motionAreaView draws. Playback events
 * are passed to the PlaybackView media model, and the overlay and its edit/delete buttons stay
 * hidden or disabled until onVolumeChange reveals them. A channel list opened with request code
 * 203 reports back through onActivityResult, which switches channel and reloads config, while
 * getRegion and getImages return the drawn grid to the presenter.
 */
package com.mm.android.olddevicemodule.view.playfragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.EventFlags;
import com.mm.android.mobilecommon.utils.AlertDialogUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.MotionDetectPresenter;
import com.mm.android.olddevicemodule.share.utils.AppHelper;
import com.mm.android.olddevicemodule.share.utils.ErrorMessageMapper;
import com.mm.android.olddevicemodule.share.views.motionareaview.CustomHScrollView;
import com.mm.android.olddevicemodule.share.views.motionareaview.CustomScrollView;
import com.mm.android.olddevicemodule.share.views.motionareaview.MotionAreaView;
import com.mm.android.olddevicemodule.view.contract.MotionDetectView;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.NoOpStateListener;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

public class MediaRemindRegionFragment extends MediaPlayBaseFragment implements VideoEncryptInputDialog.PasswordInputListener, VideoViewProvider, MotionDetectView {

    /**
     * Device record from the device manager API, used for playback calls and the multi-device
     * check. It stays null if initData stops before resolving it.
     */
    protected DHDevice device;
    /**
     * Last grid loaded from config, stored row by row with one byte per cell. onSave resets the
     * overlay to this grid.
     */
    private byte[][] areas;
    /**
     * Set only by a setMotionInfo call with result 0, and exposed through getMotionInfo.
     */
    private CFG_MOTION_INFO motionInfo;

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView view) {
        // The fragment is passed as both callback arguments of the adapter, and the adapter's
        // loading indicator is switched off.
        return new P2pWindowAdapter(view, this, this, new PlayViewConfig.Builder()
                .setShowLoading(false)
                .setActivity(getActivity())
                .build());
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied
        // against the container.
        return inflater.inflate(R.layout.activity_device_setting_area_settings, null);
    }

    /**
     * The screen has a single preview window. Index 0 is used for the cover, for starting playback
     * and for the stop in onPause.
     */
    public int getWindowIndex() {
        return 0;
    }

    LinearLayout channelSelectedContainer;
    TextView channelSelected;
    TextView motionEdit;
    TextView motionDelete;
    CustomScrollView motionVScroll;
    CustomHScrollView motionHScroll;
    FrameLayout motionWindowParent;
    MotionAreaView motionAreaView;
    /**
     * Created in initData only after every lookup succeeds. If initData returns early, this stays
     * null and initView registers no click handling on the channel label or the edit/delete
     * buttons.
     */
    private MotionDetectPresenter presenter23;

    private String deviceId;
    /**
     * Number of the selected channel. onActivityResult also uses it as a position in channels, and
     * getCount returns it.
     */
    private int channelNum;
    private Channel channel;
    private List<Channel> channels;
    private Device device23;
    private DHChannel dhChannel;
    /**
     * Pixel size shared by the preview and every overlay layer. It is computed in initData and
     * applied in initView, and stays 0 if initData returns before computing it.
     */
    private int windowWidth, windowHeight;

    @Override
    protected void initData() {
        // Each early return below leaves the later fields null or 0. In that case initView sizes
        // the layers to 0×0 and skips the channel label.
        Bundle argument = getArguments();
        if (argument == null) {
            return;
        }
        if (argument.containsKey("channel_uuid")) {
            String channelUuid = argument.getString("channel_uuid");
            // The uuid holds a serial and a channel index. SettingVideoActivity builds it as
            // serial$shareType$channelNum.
            String deviceSn = DeviceCodeUtils.getSnCode(channelUuid);
            String channelId = DeviceCodeUtils.getChannelIndex(channelUuid);
            dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelId);
        }

        if (dhChannel == null) return;
        // The platform device is found through the channel's device ID, not through the serial
        // parsed from the uuid.
        device = ProviderRouter.getDeviceManagerApi().getDevice(dhChannel.getDeviceId());
        if (device == null) return;

        deviceId = device.getDeviceId();
        // device23 is this module's own stored record for the same device ID. presenter23 loads
        // and saves config through it.
        device23 = DeviceManager.getInstance().getDevice(deviceId);
        if (device23 == null) return;

        channels = ChannelManager.getInstance().getChannels(deviceId);
        if (channels == null || channels.isEmpty()) return;

        // The selected channel starts as the first entry of the stored list. dhChannel keeps the
        // channel named in the uuid.
        channel = channels.get(0);

        channelNum = channel.getNum();
        presenter23 = new MotionDetectPresenter(this);

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Screen width minus a 30dp margin. For example, a 1080px screen at density 3 loses 90px,
        // giving 990.
        windowWidth = displayMetrics.widthPixels - ViewUtils2.dip2px(getActivity(), 30.0F);
        // Height is four fifths of the width in integer maths, so a width of 990 gives a height of
        // 792.
        windowHeight = windowWidth * 4 / 5;
        // The request is made only after the window size is known, because the config handlers
        // size the grid into the overlay.
        presenter23.loadMotionConfig(device23, channelNum);


    }

    @Override
    public void setupViews(View rootView) {
        // setupViews goes through setupView to initView.
        setupView(rootView);
    }

    /**
     * Copies the config grid into areas. When abDetectRegion is set, the first entry of stuRegion
     * supplies the row count, the column count and the cells; otherwise the top-level fields do.
     * Each row copies exactly colCount bytes, so every source row must be at least that long.
     */
    private void updateMotionAreas() {
        if (motionInfo.abDetectRegion) {
            int rowCount = motionInfo.stuRegion[0].nMotionRow;
            int colCount = motionInfo.stuRegion[0].nMotionCol;
            areas = new byte[rowCount][colCount];
            for (int i = 0; i < areas.length; i++) {
                System.arraycopy(motionInfo.stuRegion[0].byRegion[i], 0, areas[i], 0, areas[i].length);
            }
        } else {
            int rowCount = motionInfo.nMotionRow;
            int colCount = motionInfo.nMotionCol;
            areas = new byte[rowCount][colCount];
            for (int i = 0; i < areas.length; i++) {
                System.arraycopy(motionInfo.byRegion[i], 0, areas[i], 0, areas[i].length);
            }
        }

        // Checking the length first keeps areas[0] from being read when the config has zero rows;
        // in that case the overlay selection is just cleared.
        if (areas.length > 0) {
            motionAreaView.setGridSize(areas.length, areas[0].length);
            motionAreaView.setAreas(areas);
        } else {
            motionAreaView.clearSelection();
        }
    }
    /**
     * Playback goes ahead only when dhChannel and device are both resolved and window 0 already
     * holds an LCChannel source. Every other combination shows the default cover.
     */
    private void startPreviewIfReady() {
        if (dhChannel != null && device != null) {
            PlaySource playerSource = videoView.getPlayerSource2(getWindowIndex());
            if (playerSource == null) {
                showDefaultCover();
            } else {
                if (!(playerSource instanceof LCChannel)) {
                    showDefaultCover();
                } else {
                    ((PlaybackView) getMediaModel()).onChannelSwitched(dhChannel, device, videoView);
                }
            }
        } else {
            showDefaultCover();
        }
    }
    /**
     * 界面初始化
     */
    private void setupView(View rootView) {
        initView(rootView);
    }

    @Override
    public void openPage(Context context, int position) {
        // Only position 0 on a multi-channel device opens the channel list. The chosen channel
        // comes back through onActivityResult with request code 203, which SettingVideoActivity
        // forwards.
        if (position == 0 && device.isMultiDevice()) {
            AppHelper.openChannelList(getActivity(), deviceId, 203);
        }
    }

    @Override
    public String getDeviceSn() {
        // Returns the device ID resolved in initData, or null if initData stopped before it.
        return deviceId;
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        // Only these two message codes are handled, and all other messages are ignored.
        switch (msg.what) {
            case 12291:
                int windowIndex = msg.arg1;
                // equals is called on the literal, so a null obj gives false rather than an
                // exception.
                boolean isCameraOpenNotify = "RECEIVE_CAMERA_OPEN_NOTIFY".equals((String) msg.obj);
                // A window that needs to play is replayed, except when the message is the
                // camera-open notice.
                boolean needReplay = videoView.isWindowNeedToPlay(windowIndex) && !isCameraOpenNotify;
                ((PlaybackView) getMediaModel()).onVideoViewReady(videoView);
                if (needReplay) {
                    onReplay(windowIndex);
                }
                break;
            case 12292:
                // Hides the overlay and locks editing before telling the user the live view is
                // masked.
                motionAreaView.setVisibility(View.GONE);
                motionDelete.setEnabled(false);
                motionEdit.setEnabled(false);
                showMaskedDialog();
                break;
        }
    }

    private void showMaskedDialog() {
        LCAlertDialog dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(com.mm.android.playmodule.R.string.play_live_masked))
                .setMessage(getString(com.mm.android.playmodule.R.string.play_module_operation_cancel_by_mask_tip))
                .setRightButton(com.mm.android.playmodule.R.string.common_confirm, null)
                .build();
        // Shown through the child fragment manager under the tag "masked".
        dialog.show(getChildFragmentManager(), "masked");
    }

    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    @Override
    public void onVideoAvailable(int windowIndex) {
        // Hides the overlay and disables editing, in the same way as onEnhance and the
        // masked-message case.
        motionDelete.setEnabled(false);
        motionEdit.setEnabled(false);
        motionAreaView.setVisibility(View.GONE);
    }

    @Override
    public void onVolumeChange(int windowIndex) {
        // The window's source must implement both ChannelInfo and EncryptedSource for the casts
        // below. The window is marked playable and the password it carries is saved for that
        // device.
        PlaySource playerSource = videoView.getPlayerSource2(windowIndex);
        videoView.putWindowBoolean(windowIndex, "lc.player.property.CAN_PLAY", true);
        ProviderRouter.getDeviceManagerApi().updateDevicePassword(((ChannelInfo) playerSource).getDeviceSn(), ((EncryptedSource) playerSource).getPassword());
        // The password dialog is closed before the overlay is shown, and the edit/delete buttons
        // are enabled only at this point.
        PlayModuleUtils.dismissEncryptDialogByChannel(getActivity(), windowIndex, true);

        motionAreaView.setVisibility(View.VISIBLE);
        motionDelete.setEnabled(true);
        motionEdit.setEnabled(true);
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        startPreviewIfReady();
    }

    @Override
    protected void bindTitle(CommonTitle mTitle) {
        // The right button is hidden and the back icon and title are set before super.bindTitle
        // runs.
        mTitle.setVisibleRight(View.GONE);
        mTitle.setIconLeft(R.drawable.mobile_common_title_back);
        mTitle.setTitleTextCenter(getString(R.string.device_settings_motion_detect_title));
        super.bindTitle(mTitle);
    }

    @Override
    protected void setupVideoView(LCVideoView view) {
        // Cells are not re-laid out together, and the model is told about the stream with both
        // flags set.
        view.setNeedRefreshAllCellWindowLayout(false);
        ((PlaybackView) getMediaModel()).onStreamChanged(view, this, true, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Stops any earlier playback, then prepares the channel and device resolved by initData.
        // Either one may be null here.
        super.onActivityCreated(savedInstanceState);
        ((PlaybackView) getMediaModel()).onPlaybackStopped();
        ((PlaybackView) getMediaModel()).onPlayPrepared(dhChannel, device, videoView);
    }
    @Override
    protected CommonTitle createCommonTitle(View rootView) {
        return (CommonTitle) rootView.findViewById(R.id.common_title);
    }

    @Override
    public LCVideoView createVideoView(View rootView) {
        return (LCVideoView) rootView.findViewById(R.id.video_view);
    }

    /**
     * Puts the default cover on window 0 and refreshes that window's record button.
     * playerController must be a PlayWindowAdapter.
     */
    private void showDefaultCover() {
        ((PlayWindowAdapter) playerController).setWindowStatus(getWindowIndex(), R.drawable.play_module_common_defaultcover_big);
        ((PlayWindowAdapter) playerController).updateRecordButton(getWindowIndex());
    }

    private void playIfChannelSelected() {
        // channel is null only when initData stopped early, so nothing plays and a toast is shown
        // instead.
        if (channel == null) {
            showToast(R.string.no_channel);
            return;
        }
        onStartPlay(getWindowIndex());
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    @Override
    public void onEnhance(int windowIndex) {
        motionAreaView.setVisibility(View.GONE);
        motionDelete.setEnabled(false);
        motionEdit.setEnabled(false);
    }

    @Override
    public boolean onBackPressed() {
        // An open password dialog takes the back press: it is closed and the press counts as
        // handled.
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // The password dialog is closed and the presenter released before the base class tears
        // down.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());

        if (presenter23 != null) {
            presenter23.release();
        }
        super.onDestroy();
    }


    private void initView(View rootview) {
        channelSelectedContainer = (LinearLayout) rootview.findViewById(R.id.channel_selected_container);
        channelSelected = (TextView) rootview.findViewById(R.id.channel_selected);
        motionEdit = (TextView) rootview.findViewById(R.id.motion_edit);
        motionDelete = (TextView) rootview.findViewById(R.id.motion_delete);
        motionVScroll = (CustomScrollView) rootview.findViewById(R.id.motion_vScroll);
        motionHScroll = (CustomHScrollView) rootview.findViewById(R.id.motion_hScroll);
        motionWindowParent = (FrameLayout) rootview.findViewById(R.id.motion_window_parent);
        motionAreaView = (MotionAreaView) rootview.findViewById(R.id.motion_areaView);

        // The overlay and the edit/delete buttons stay unusable until onVolumeChange reports a
        // playable stream.
        motionAreaView.setVisibility(View.GONE);
        channelSelectedContainer.setOnClickListener(presenter23);

        if (channel != null) {
            channelSelected.setText(channel.getName());
            // With only one channel there is nothing to choose, so the label's compound drawables
            // are removed.
            if (channels.size() == 1) {

                channelSelected.setCompoundDrawables(null, null, null, null);
            }
        }
        motionEdit.setOnClickListener(presenter23);
        motionDelete.setOnClickListener(presenter23);

        // Every layer, from the outer layout down to motionAreaView, gets the same
        // windowWidth×windowHeight, so grid cells line up with the video under them.
        RelativeLayout motion_window_layout = (RelativeLayout) rootview.findViewById(R.id.motion_window_layout);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(windowWidth, windowHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        motion_window_layout.setLayoutParams(params);
        motionVScroll.setLayoutParams(new RelativeLayout.LayoutParams(windowWidth, windowHeight));
        motionHScroll.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, windowHeight));
        motionWindowParent.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, windowHeight));
        motionAreaView.setLayoutParams(new FrameLayout.LayoutParams(windowWidth, windowHeight));
        motionAreaView.setScrollViews(motionVScroll, motionHScroll);

        motionAreaView.setPlayView(videoView);
        motionAreaView.setMode(0);
        // The edit button starts selected but disabled, and onVolumeChange enables it.
        motionEdit.setSelected(true);
        motionDelete.setEnabled(false);
        motionEdit.setEnabled(false);
    }

    /**
     * 设置回调
     */
    @Override
    public byte[][] getImages() {
        // Returns the grid currently drawn in the view, which may differ from the loaded areas.
        return motionAreaView.getAreas();
    }

    /**
     * 设置回调
     */
    @Override
    public void showMessage3(final String errorID) {
        // Skipped when the fragment is detached, because getActivity would be null. runOnUiThread
        // lets the presenter call this from a worker thread.
        if (!isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(errorID);
            }
        });
    }

    @Override
    public void setRange(final int messageResId, final int num) {
        // Same detach guard and UI-thread hop as showMessage3.
        if (!isAdded()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The number is added in brackets after the resource text, so a message "Range"
                // with 5 reads "Range(5)".
                String msg = getString(messageResId) + "(" + num + ")";
                showToast(msg);
            }
        });
    }

    @Override
    public void onResume() {
        ((PlaybackView) getMediaModel()).onAudioChanged(videoView, false);
        super.onResume();

    }

    @Override
    public void onPause() {
        // Stops window 0 whenever the fragment pauses.
        videoView.stopPlaybackWithCallback(0);
        super.onPause();
    }

    /**
     * 用于更新点击后获取的当前选中通道信息
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 203, the channel list opened in openPage, is handled here.
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The returned value defaults to 0 and is used directly as a position in channels,
                // so it must be a valid index in that list.
                channelNum = data.getIntExtra("channelNum", 0);

                channel = channels.get(channelNum);
                // The new dhChannel is looked up by serial and by channel number as text; channel
                // 2, for example, is looked up as "2".
                dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(channel.getDeviceSN(), "" + channel.getNum());
                channelSelected.setText(channel.getName());
                // After switching, the config for the new channel is reloaded, playback is
                // prepared again and then started.
                presenter23.loadMotionConfig(device23, channelNum);
                ((PlaybackView) getMediaModel()).onPlayPrepared(dhChannel, device, videoView);
                playIfChannelSelected();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置移动侦测配置
     *
     * @param result     获取配置结果
     * @param motionInfo 配置信息
     */
    @Override
    public void setMotionInfo(int result, CFG_MOTION_INFO motionInfo) {
        // isPlayDisabled returns false in this class, so the check has effect only in a class that
        // overrides it.
        if (isPlayDisabled()) return;
        // Any nonzero result shows the message the mapper gives for code 60004 and keeps the
        // previous motionInfo.
        if (result != 0) {
            String errorMsg = ErrorMessageMapper.getErrorMessage(60004, getActivity());
            showToast(errorMsg);
            return;
        }

        this.motionInfo = motionInfo;
        // In this fragment showLoadingDialog only dismisses the progress dialog.
        showLoadingDialog();

        updateMotionAreas();
    }

    /**
     * Hook checked first by setMotionInfo.
     */
    public boolean isPlayDisabled() {
        return false;
    }

    @Override
    public CFG_MOTION_INFO getMotionInfo() {
        return motionInfo;
    }

    @Override
    public void onNetworkLost(String state) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, state);
    }

    @Override
    public void onNetworkAvailable(String state, String detail) {
        ((PlaybackView) getMediaModel()).onAudioChanged(videoView, false);
    }

    @Override
    public void onPosition(int windowIndex, float x, float y) {

    }

    @Override
    public void onPlayerAction(int windowIndex, String action) {
        super.onPlayerAction(windowIndex, action);
        ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, windowIndex, getHandler(), dhChannel, action);
    }

    @Override
    public void onDecode(int windowIndex) {
        checkEncryptAndPlay(this, windowIndex, false);
    }


    @Override
    public void onUserData(int windowIndex, String data, int code) {
        dismissProgressDialog();
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowIndex);
    }

    @Override
    public void onPasswordConfirmed(int windowIndex, String password) {
        ((PlaybackView) getMediaModel()).onPlayStarted(videoView, windowIndex, device, dhChannel, password);
    }

    @Override
    public int getCount() {

        // Returns the selected channel number, not the size of the channel list.
        return channelNum;
    }

    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public BasePresenter2 createMediaModel() {
        // The play presenter is created with this class's simple name.
        return new PlayPresenter(this, getClass().getSimpleName());
    }

    /**
     * Asks the model to check the network. Wi-Fi, always-allowed cellular and cellular allowed now
     * all lead to the password dialog, while no network only shows a toast. The player is
     * destroyed before the cellular prompt and rebuilt after it. shouldConnect is false from
     * onDecode and true from onAuthFailedDecode.
     */
    public void checkEncryptAndPlay(
            VideoEncryptInputDialog.PasswordInputListener listener, int windowIndex, boolean shouldConnect) {



        ((PlaybackView) getMediaModel()).onPlayBackDateChanged(new NoOpStateListener() {
            @Override
            public void onNetworkUnavailable() {

                MediaRemindRegionFragment.this.showMessage(R.string.mobile_common_bec_common_network_unusual);
            }

            @Override
            public void onCellularPlayAllowed() {
                // The flag is cleared only on the path where cellular play is allowed for this
                // once.
                EventFlags.disabledByDefault = false;
                PlayModuleUtils.showEncryptInputDialog(MediaRemindRegionFragment.this.getActivityContext(), listener, windowIndex,
                        PlayModuleUtils.hasTcmAbility(MediaRemindRegionFragment.this.deviceId), shouldConnect);
            }

            @Override
            public void afterCellularDialog() {

                MediaRemindRegionFragment.this.initPlayerView();

            }

            @Override
            public void beforeCellularDialog() {

                MediaRemindRegionFragment.this.onPlayerDestroy();
            }

            @Override
            public void onWifiConnected() {

                PlayModuleUtils.showEncryptInputDialog(MediaRemindRegionFragment.this.getActivityContext(), listener, windowIndex,
                        PlayModuleUtils.hasTcmAbility(MediaRemindRegionFragment.this.deviceId), shouldConnect);
            }

            @Override
            public void onCellularAlwaysAllowed() {
                PlayModuleUtils.showEncryptInputDialog(MediaRemindRegionFragment.this.getActivityContext(), listener, windowIndex,
                        PlayModuleUtils.hasTcmAbility(MediaRemindRegionFragment.this.deviceId), shouldConnect);
            }
        });
    }


    @Override
    public void showLoadingDialog() {

        // Overridden so that a loading request dismisses any progress dialog instead of showing
        // one.
        dismissProgressDialog();

    }

    @Override
    public void showDialog(@Deprecated int layoutId, boolean dialogCancelable, DialogInterface.OnCancelListener onCancelListener) {
        // layoutId is ignored, and the common progress layout is always used.
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
        setProgressDialogCancelable(dialogCancelable);
        setProgressDialogCancelListener(onCancelListener);
    }

    @Override
    public void onAuthFailedDecode(int windowIndex) {
        super.onAuthFailedDecode(windowIndex);
        checkEncryptAndPlay(this, windowIndex, true);
    }

    @Override
    public void onGlobalState(int windowIndex, boolean mRTSPNotAuth) {
        // The per-window auth-failure flag is stored before the password error dialog is shown.
        videoView.putWindowBoolean(windowIndex, "lc.player.property.RTSP_AUTH_FAILED", mRTSPNotAuth);
        dismissProgressDialog();
        PlayModuleUtils.showEncryptPasswordError(getActivity(), windowIndex, PlayModuleUtils.hasTcmAbility(device.getDeviceId()), mRTSPNotAuth);
    }

    @Override
    public void onReplay(int windowIndex) {
        // Resolves dhChannel again from the arguments. This puts it back to the uuid's channel,
        // even when another channel was picked in onActivityResult, and then starts playback.
        Bundle argument = getArguments();
        if (argument == null) {
            return;
        }
        if (argument.containsKey("channel_uuid")) {
            String channelUuid = argument.getString("channel_uuid");
            String deviceSn = DeviceCodeUtils.getSnCode(channelUuid);
            String channelId = DeviceCodeUtils.getChannelIndex(channelUuid);
            dhChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSn, channelId);
        }
        onStartPlay(windowIndex);
    }

    @Override
    public void onStartPlay(int windowIndex) {
        ((PlaybackView) getMediaModel()).onAudioChanged(videoView, true);
    }

    @Override
    public void onTitleClick(int id) {
        // Fast repeat taps are dropped, and id 0 closes the activity.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        if (id == 0) {
            getActivity().finish();
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // Only camera close-state changes are received.
        filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return filter;
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        LogUtils.debug("", "!!********onReceive" + intent.getAction());

        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(intent.getAction())) {
            // With no extras the broadcast is ignored. Otherwise the closed flag and the sender's
            // serial go to the model together with the current dhChannel.
            if (intent.getExtras() == null) return;
            boolean isCameraClosed = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            String sn = intent.getStringExtra("sncode");

            ((PlaybackView) getMediaModel()).onVideoStart(videoView, getHandler(), dhChannel, sn, isCameraClosed);
        }
    }

    @Override
    public void showRegion(final int nMotionRow, final int nMotionCol, final String strRegion) {
        // Parses one decimal bitmask per row. Each value is written in binary and padded on the
        // left with zeros to nMotionCol digits, and the first digit becomes column 0. With 4
        // columns, "5,12" gives 5 → "0101" → [0,1,0,1] and 12 → "1100" → [1,1,0,0]. An empty
        // string changes nothing.
        if (strRegion.length() > 0) {
            String[] substrings = strRegion.split(",");
            areas = new byte[nMotionRow][nMotionCol];
            // A single buffer is reused for every row. Each row rewrites all nMotionCol positions
            // only while its value fits in nMotionCol bits.
            byte[] tmpInt = new byte[nMotionCol];
            // Rows without a matching substring stay all zeros, and the substring count must not
            // exceed nMotionRow.
            for (int i = 0; i < substrings.length; i++) {
                String bits = Integer.toBinaryString(Integer.valueOf(substrings[i]));
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < nMotionCol - bits.length(); j++) {
                    buffer.append("0");
                }
                String padded = buffer.toString().concat(bits);
                for (int buffIndex = 0; buffIndex < padded.length(); buffIndex++) {
                    tmpInt[buffIndex] = (byte) (padded.charAt(buffIndex) - '0');
                }
                System.arraycopy(tmpInt, 0, areas[i], 0, nMotionCol);
            }

            if (areas.length > 0) {
                motionAreaView.setGridSize(areas.length, areas[0].length);
                motionAreaView.setAreas(areas);
            } else {
                motionAreaView.clearSelection();
            }
        }

    }

    /**
     * The drawn areas in showRegion's form: one decimal bitmask per row, first column as the most
     * significant bit, rows joined by commas.
     */
    @Override
    public String getRegion() {
        byte[][] rows = motionAreaView.getAreas();
        StringBuilder region = new StringBuilder();
        for (int i = 0; i < rows.length; i++) {
            int bits = 0;
            for (int j = 0; j < rows[i].length; j++) {
                // Builds the row as an int with column 0 shifted furthest left, so [0,1,0,1] gives
                // 0b0101 = 5. Only the last 32 columns survive the shifts.
                bits = (bits << 1) | (rows[i][j] != 0 ? 1 : 0);
            }
            // A comma goes before every row except the first.
            region.append(i == 0 ? "" : ",").append(bits);
        }
        return region.toString();
    }

    @Override
    public void onSave() {
        if (motionAreaView != null) {
            // Whatever was drawn is replaced by the last loaded grid. With no loaded grid the
            // selection is just cleared.
            if (areas != null && areas.length > 0) {

                motionAreaView.clearSelection();
                motionAreaView.setAreas(areas);
            } else {
                motionAreaView.clearSelection();
            }
        }
    }


}
