/*
 * Plays one channel's live video under a grid overlay where the user can select, invert, clear or
 * erase motion-detection cells, then save or leave. The presenter, a MotionRegionPresenter built
 * in initData, holds the device and channel, pushes grids in through setMotionData and reads them
 * back through getMotionData. Player callbacks are forwarded to the media model, cast to
 * PlaybackView, which handles stream start, password prompts and errors. The grid is cached on the
 * video window under "motionRegion" in onPause and reloaded from there in onVolumeChange. The
 * overlay and its buttons are shown only while window 0 is playing.
 */
package com.mm.android.playmodule.previewsetting.p_motionarea;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import app.base.common.context.AppContextHolder;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.previewsetting.presenter.MotionRegionPresenter;
import com.mm.android.playmodule.previewsetting.view.MotionDetectView;
import com.mm.android.playmodule.previewsetting.view.PreviewSettingView;
import com.mm.android.playmodule.previewsetting.views.MotionAreaView;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Serves as the presenter's MotionDetectView, as the click listener for every control, as the
 * encrypt dialog's password listener and as the grid's change listener; presenter is assigned in
 * initPresenter through an unchecked cast to T.
 */
public class MotionAreaSettingFragment<T extends PreviewSettingView> extends MediaPlayBaseFragment<T> implements MotionDetectView, View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener, VideoViewProvider, MotionAreaView.OnAreasChangedListener {
    protected MotionAreaView motionAreaView;

    protected Button saveBtn;
    protected TextView clearBtn;
    protected TextView reverseBtn;
    protected TextView wipeBtn;

    private RelativeLayout guideLayout;
    private TextView guideConfirmView;

    /**
     * Set by the presenter through setEditable; while it is false, onClick reports the tap to
     * analytics and ignores it.
     */
    protected boolean clickEnabled = true;
    private LCAlertDialog alertDialog;

    /**
     * The screen uses a single player window, so every window-data access and play-state check in
     * this class goes to window 0.
     */
    public int getPlayerId() {
        return 0;
    }

    @Override
    public void onMedia(int windowId) {

    }

    @Override
    public void onVideoAvailable(int windowId) {

    }

    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    private void requestPlayStart() {
        if (presenter.getDevice() == null || presenter.getChannel() == null) {
        } else {
            ((PlaybackView) getMediaModel()).onChannelSwitched(presenter.getChannel(), presenter.getDevice(), videoView);
        }
    }

    /**
     * Binds every control to this fragment. Save starts disabled and is enabled only by an edit: a
     * confirmed clear, an invert, or onAreasChanged. The method ends by hiding the overlay, so
     * nothing can be edited until setMotionData sees a playing stream.
     */
    private void initViews(View content) {
        motionAreaView = content.findViewById(R.id.motion_area_setting_motion_area_view);
        motionAreaView.setDraggingAnimation(false);
        motionAreaView.setMotionAreaChangedListener(this);

        content.findViewById(R.id.motion_area_setting_back_btn).setOnClickListener(this);

        saveBtn = content.findViewById(R.id.motion_area_setting_save_btn);
        saveBtn.setOnClickListener(this);
        ViewUtils2.setEnabledForViews(false, saveBtn);
        clearBtn = content.findViewById(R.id.motion_area_setting_clear_btn);
        clearBtn.setOnClickListener(this);
        reverseBtn = content.findViewById(R.id.motion_area_setting_reverse_btn);
        reverseBtn.setOnClickListener(this);

        wipeBtn = content.findViewById(R.id.motion_area_setting_wipe_btn);
        wipeBtn.setOnClickListener(this);

        guideLayout = content.findViewById(R.id.motion_area_guide_rl);
        guideConfirmView = content.findViewById(R.id.guide_confirm);

        guideLayout.setOnClickListener(this);
        guideConfirmView.setOnClickListener(this);
        hideMotionArea();
    }

    /**
     * The bundle is handed to presenter.setResult in initData.
     */
    public static MotionAreaSettingFragment newInstance(String deviceId, String channelId) {
        MotionAreaSettingFragment fragment = new MotionAreaSettingFragment();
        final Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        args.putString("device_id", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LCVideoView createVideoView(View rootView) {
        return rootView.findViewById(R.id.motion_area_setting_play_view);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_motion_area_setting, null);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        videoView.setNeedRefreshAllCellWindowLayout(false);
        ((PlaybackView) getMediaModel()).onStreamChanged(videoView, this, true, true);
    }

    @Override
    protected CommonTitle createCommonTitle(View rootView) {
        return null;
    }

    /**
     * Creates the presenter and gives it the fragment arguments; setupViews, onActivityCreated and
     * most callbacks dereference presenter, so they rely on this having run first.
     */
    @Override
    protected void initData() {
        initPresenter();
        presenter.setResult(getArguments());
    }

    @Override
    protected void setupViews(View view) {
        initViews(view);
        // Runs after initViews, so the views exist when the presenter refreshes the page.
        presenter.refreshPage();
    }

    @Override
    protected com.mm.android.playmodule.playback.PlayWindowAdapter createPlayerController(LCVideoView playerView) {
        // This player has keep-alive and the loading indicator switched off, and no extra listener
        // is passed.
        P2pWindowAdapter playerViewController = new P2pWindowAdapter(playerView, this, null, new com.mm.android.playmodule.playback.PlayViewConfig.Builder()
                .setKeepAlive(false)
                .setShowLoading(false)
                .setActivity(getActivity())
                .build());
        return playerViewController;
    }

    @Override
    protected void onNetworkLost(String reason) {
        ((PlaybackView) getMediaModel()).onVideoViewError(videoView, reason);
    }

    @Override
    protected void onNetworkAvailable(String channelId, String reason) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);
    }

    /**
     * The clear takes effect only on confirm; cancel has a null listener, so the grid and the save
     * button stay as they were.
     */
    private void showClearConfirmDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(R.string.media_play_motion_area_clear_tip)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(getString(R.string.common_clear), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean longClick) {
                        motionAreaView.clearSelection();
                        ViewUtils2.setEnabledForViews(true, saveBtn);
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    /**
     * Confirming calls reset, which finishes the host activity without saving the grid.
     */
    private void showExitConfirmDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(R.string.device_manager_settings_not_save)
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(getString(R.string.device_manager_exit), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean longClick) {
                        reset();
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Ignored taps are still reported to the analytics helper, as handled taps are at the end
        // of the method.
        if (!clickEnabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int vid = v.getId();
        if (vid == R.id.motion_area_setting_back_btn) {
            // In linkage mode, leaving needs confirmation; otherwise the activity finishes at
            // once.
            if (presenter.isLinkageMode()) {
                showExitConfirmDialog();
            } else {
                reset();
            }
        } else if (vid == R.id.motion_area_setting_save_btn) {
            // Sends the edited grid to the device (the presenter's save).
            presenter.dimissLoading();
        } else if (vid == R.id.motion_area_setting_clear_btn) {
            showClearConfirmDialog();
        } else if (vid == R.id.motion_area_setting_reverse_btn) {
            motionAreaView.invertSelection();
            ViewUtils2.setEnabledForViews(true, saveBtn);
        } else if (vid == R.id.motion_area_setting_wipe_btn) {
            // The toggled selected state drives both the highlighted eraser icon and the mode
            // passed to the grid.
            v.setSelected(!v.isSelected());
            wipeBtn.setCompoundDrawablesWithIntrinsicBounds(0, v.isSelected() ? R.drawable.motionds_btn_easer_h : R.drawable.motionds_btn_easer, 0, 0);
            // 1 = erase mode, 0 = select mode
            motionAreaView.setMode(v.isSelected() ? 1 : 0);
        } else if (vid == R.id.guide_confirm) {
            // Records the guide as seen for this user, so setMotionData stops showing it.
            saveFlag("MOTION_AREA_GUIDE_TIP_FLAG");
            guideLayout.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        // Closes any open password dialog before the fragment is torn down.
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Drops any earlier player and sets up the window first, then tells the media model that
        // playback stopped before preparing the presenter's channel and device in the video view.
        onPlayerDestroy();
        ViewUtils2.initActivityWindow(getActivity());
        setScreenOrientation(0);
        ((PlaybackView) getMediaModel()).onPlaybackStopped();
        ((PlaybackView) getMediaModel()).onPlayPrepared(presenter.getChannel(), presenter.getDevice(), videoView);
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    @Override
    public void onWindowSelected(int windowNo) {
        requestPlayStart();
    }

    @Override
    public void onDecode(int windowNo) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, windowNo, false);
    }

    @Override
    public void onAuthFailedDecode(int windowNo) {
        super.onAuthFailedDecode(windowNo);
        ((PlaybackView) getMediaModel()).onEncryptPasswordChecked(this, windowNo, true);
    }

    @Override
    public void onGlobalState(int windowNo, boolean forward) {
        // Stores the auth-failure flag on the window, then shows the password error; this needs
        // presenter.getDevice() to be non-null.
        videoView.putWindowBoolean(windowNo, "lc.player.property.RTSP_AUTH_FAILED", forward);
        PlayModuleUtils.showEncryptPasswordError(getActivity(), windowNo, PlayModuleUtils.hasTcmAbility(presenter.getDevice().getDeviceId()), forward);
    }

    /**
     * Order matters: an open password dialog is closed first, and only then can a visible grid in
     * linkage mode ask to confirm exit. For example, outside linkage mode with the grid visible,
     * the method returns false and onBackPressed falls through to the base handling.
     */
    public boolean interceptBack() {
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }
        if (motionAreaView.getVisibility() == View.VISIBLE) {
            if (presenter.isLinkageMode()) {
                showExitConfirmDialog();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // The base handler is skipped whenever interceptBack consumed the press.
        return interceptBack() || super.onBackPressed();
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return new PlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    public void onReplay(int windowNo) {
        // A replay follows the same path as a fresh start: the media model is asked for a password
        // check with the flag set to true.
        onStartPlay(windowNo);
    }

    @Override
    public void onStartPlay(int windowNo) {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, true, this);
    }

    /**
     * Hands the presenter the grid's current cells, including unsaved edits.
     */
    @Override
    public byte[][] getMotionData() {
        return motionAreaView.getAreas();
    }

    @Override
    public void reset() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setMotionData(byte[][] data) {
        // Null data leaves the overlay untouched. Non-null data must have at least one row,
        // because the column count comes from data[0]; an 18-row by 22-column array sets an 18×22
        // grid.
        if (data == null) {
            return;
        }
        // Caches the grid on window 0 under the same key that onVolumeChange reads back.
        videoView.putWindowData(getPlayerId(), "motionRegion", data);
        motionAreaView.setGridSize(data.length, data[0].length);
        motionAreaView.setAreas(data);
        // The overlay and its four buttons appear only while window 0 is PLAYING. In any other
        // state they are hidden, and a later call has to show them.
        if (videoView.getPlayState(getPlayerId()) == PlayState.PLAYING) {
            motionAreaView.setVisibility(View.VISIBLE);
            ViewUtils2.setVisibility(0, saveBtn, clearBtn, reverseBtn, wipeBtn);
            if (FunctionConfigProvider.getInstance().isFunctionGuideEnable()) {
                // When function guides are enabled, the guide stays visible until the confirm
                // button saves the per-user flag.
                guideLayout.setVisibility(isFlagSet("MOTION_AREA_GUIDE_TIP_FLAG") ? View.GONE : View.VISIBLE);
            }
        } else {
            hideMotionArea();
        }
    }

    /**
     * Despite its name, this method shows the low-battery notice with one confirm button, whose
     * listener only writes a log line.
     */
    @Override
    public void refreshMotionArea() {
        String content = getString(R.string.device_low_batter_mode);
        String confirmText = getString(R.string.common_i_know);
        showAlertDialog(getString(R.string.common_notice), content, confirmText, true, new LCAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(LCAlertDialog alertDialog, int which, boolean isChecked) {
                LogUtils.log("225650", "showLCAlertDialog()");
            }
        });
    }

    /**
     * Casts getHostContext() to FragmentActivity to reach its support fragment manager, so the
     * host must be one; the built dialog is kept in alertDialog.
     */
    protected void showAlertDialog(String title, String content, String confirmText, boolean cancel, LCAlertDialog.ButtonClickListener confirmListener) {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(getHostContext());
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setRightButton(confirmText, confirmListener);
        alertDialog = builder.build();
        alertDialog.show(((FragmentActivity) getHostContext()).getSupportFragmentManager(), "");
    }

    @Override
    public void onPlayerAction(int windowNo, String behavior) {
        super.onPlayerAction(windowNo, behavior);
        ((PlaybackView) getMediaModel()).onVideoSourceChanged(videoView, windowNo, getHandler(), presenter.getChannel(), behavior);
    }

    @Override
    public void onVolumeChange(int windowId) {
        // When the window has a source, channel visibility is set to false through the
        // device-group API, using the source's serial number and password. The source is cast to
        // both ChannelInfo and EncryptedSource, so it must implement both.
        PlaySource playSource = videoView.getPlayerSource2(windowId);
        if (playSource != null) {
            ProviderRouter.getDeviceGroupApi().setChannelVisible(((ChannelInfo) playSource).getDeviceSn(), ((EncryptedSource) playSource).getPassword(), false);
        }
        // Marks the window as playable and closes that window's password dialog.
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
        // Restores the grid cached under "motionRegion", for example the one stored by onPause.
        // Without a cache, the overlay is hidden and the presenter refreshes the page.
        byte[][] motionData = (byte[][]) videoView.getWindowData(windowId, "motionRegion");
        if (motionData != null) {
            setMotionData(motionData);
        } else {
            hideMotionArea();
            presenter.refreshPage();
        }

    }

    @Override
    public void onPasswordConfirmed(int windowId, String password) {
        ((PlaybackView) getMediaModel()).onDeviceVideoStarted(videoView, windowId, presenter.getDevice(), presenter.getChannel(), password);
    }

    @Override
    public void cancel() {
        PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
    }

    /**
     * Only gates onClick; the grid view's own touch editing is not affected here.
     */
    @Override
    public void setEditable(boolean flag) {
        clickEnabled = flag;
    }

    @Override
    public void onResume() {
        ((PlaybackView) getMediaModel()).onEncryptPasswordRequired(videoView, false, this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the stream and caches the current grid before the base pause, so edits made before
        // the pause are reapplied from the cache once the stream is available again.
        videoView.stopPlaybackWithCallback(getPlayerId());
        videoView.putWindowData(getPlayerId(), "motionRegion", motionAreaView.getAreas());
        super.onPause();
    }

    @Override
    public void onUserData(int windowId, String dataTag, int dataResult) {
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Only the camera-close state broadcast is received.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return filter;
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(intent.getAction())) {
            // Intents without extras are ignored; otherwise the close state and serial number go
            // to the media model together with the presenter's channel.
            if (intent.getExtras() == null) {
                return;
            }
            boolean cameraState = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            String serialNumber = intent.getStringExtra("sncode");
            ((PlaybackView) getMediaModel()).onVideoStart(videoView, getHandler(), presenter.getChannel(), serialNumber, cameraState);
        }
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // arg1 carries the window number and obj a string. The window is replayed only when
            // the video view still needs it played and the string is not
            // "RECEIVE_CAMERA_OPEN_NOTIFY". For example, if the window needs to play and obj holds
            // any other string, onReplay runs.
            case 12291: {
                int loginType = msg.arg1;
                String message = (String) msg.obj;
                boolean wakening = "RECEIVE_CAMERA_OPEN_NOTIFY".equals(message);
                boolean needToPlay = videoView.isWindowNeedToPlay(loginType);
                boolean needToNotify = needToPlay && !wakening;
                ((PlaybackView) getMediaModel()).onVideoViewReady(videoView);
                if (needToNotify) {
                    onReplay(loginType);
                }
                break;
            }
            // Hides the grid and its buttons.
            case 12292:
                hideMotionArea();
                break;
        }
    }

    public void hideMotionArea() {
        motionAreaView.setVisibility(View.GONE);
        ViewUtils2.setVisibility(View.GONE, saveBtn, clearBtn, reverseBtn, wipeBtn);
    }

    /**
     * Unchecked cast: T must be a type that MotionRegionPresenter satisfies.
     */
    public void initPresenter() {
        presenter = (T) new MotionRegionPresenter<>(this);
    }

    // Flags are stored per user: the key is suffixed with the current user id
    public boolean isFlagSet(String action) {
        // Returns false when DataStore.getInstance yields null or the per-user key has not been
        // stored.
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        return dataStore != null && dataStore.getBoolean(action + ProviderRouter.getAccountService().getUserId());
    }

    public void saveFlag(String action) {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        // Writes true under the same action-plus-user-id key that isFlagSet reads.
        dataStore.putBoolean(action + ProviderRouter.getAccountService().getUserId(), true);
    }

    @Override
    public void onEnhance(int windowNo) {
        // Hides the overlay, like message 12292 in handleHandlerMessage.
        hideMotionArea();
    }

    @Override
    public void onAreasChanged(byte[][] areas) {
        // Any edit enables saving, and nothing in this class disables the button again afterwards.
        ViewUtils2.setEnabledForViews(true, saveBtn);
    }


}
