package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.RequiresApi;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.DateSeekBar;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.mvp.MediaPlayModel;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.MediaPlayPresenter;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.EncryptedImageDecoder;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements ItemSelectListener, ChannelListPopupWindow.OnChannelSelectedListener, PanoramaViewFragment.PageSelectListener, TalkManager.TalkCallback, ThumbImageView.ThumbImageViewListener, VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, TimelineView, VideoRecordView, MvpView, BottomShareDialog.ShareItemClickListener {
    private RelativeLayout arLayout;
    private boolean isCapturing = false;
    private boolean isHideTitle;
    private ImageViewWithTextLabelLayout talkButton;
    private ImageViewWithTextLabelLayout btnMute;
    private DateSeekBar dateSeekBar;
    private List<String> channelUuids;

    private LinearLayout controlLayout;
    private LinearLayout bottomControlLayout;
    private ImageView pipButton;
    private HorizontalToolBar horizontalToolBar;

    private SirenLightController playbackController2;
    private PlayBackManager playbackController;
    private TextView playerTimeText;

    private String cloudSessionId;

    MediaPlayPresenter deviceCapabilityChecker;

    private RelativeLayout overlayLayout;

    @Override
    public void onPlayerAction(int winID, String action) {
        ((MediaPlayModel) getMediaModel()).onVideoSourceChanged(videoView, winID, getHandler(), null, action);
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return deviceCapabilityChecker = new MediaPlayPresenter(this, getClass().getSimpleName());
    }

    @Override
    public void onEnd(int winID) {
        showControlsTemporarily();
        controlLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRecordTimeUpdated(RecordInfo record, long time) {
        final int winID = videoView.getSelectedWinID();
        PlayerSource source = videoView.getPlayerSource2(winID);

        // 检查当前控制器的播放状态
        int state = videoView.getIntProperty(winID, "MEDIA_CONTROLLER_STATE");
        if (1 != state) {
            return;
        }

        videoView.putWindowBoolean(winID, "PLAY_NEXT_RECORD", false);
        boolean isChannel = source instanceof LCChannel;
        LogUtils.log("PlayBackManager_tag", "playRecordInfo: startTime" + time);

        // A channel source is stopped only when there is a record to play next, so a live channel
        // keeps running when no record is found; any other source is always stopped first.
        if (!isChannel || record != null) {
            videoView.stopPlaybackWithCallback(winID);
        }

        // A null record means nothing is playable at this time. Non-channel windows fall back to
        // their snapshot with both toolbars disabled, while channel windows keep playing and may
        // show a toast.
        if (record == null) {
            if (!isChannel) {
                ((P2pWindowAdapter) playerController).showSnapshot(winID);
                applyLiveToolBarState(false, false);
                applyRecordToolBarState(false, false);
                if (source != null && arLayout != null)
                    updateControllerVisibility(source.isSupportSpeedChange(), arLayout.isShown());
            } else {
                RecordInfo.RecordType recordType = (RecordInfo.RecordType) videoView.getWindowData(winID, RecordInfo.RecordType.class.getSimpleName());
                int currentWinId = videoView.getSelectedWinID();
                DHDevice deviceInfo = (DHDevice) videoView.getWindowData(currentWinId, "deviceInfo");
                DHChannel channelInfo = (DHChannel) videoView.getWindowData(currentWinId, "channelInfo");
                // The "no record here" toast is suppressed for record types that this channel and
                // device combination skips.
                boolean shouldSkip = MediaPlayFuncSupportUtils.shouldSkipRecordType(channelInfo, deviceInfo, recordType);
                if (!shouldSkip) {
                    showToast(R.string.play_module_media_play_no_record_here);
                }
            }
            return;
        }

        // The standby check applies only to non-public-cloud records, since only those depend on
        // the device's power status. A device in that power state gets the standby page instead of
        // playback.
        if (record.getType() != RecordInfo.RecordType.PublicCloud) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(record.getDeviceSnCode());
            if (device != null && DeviceChecks.isSStintModel(device.getPowerStatus())) {
                ((P2pWindowAdapter) getPlayerController()).showStandbyPage(winID);
                return;
            }

        }
        if (!isChannel) {
            playerController.onVideoAvailable(winID);
        }

        if (dateSeekBar != null) {
            // A time of 0 means "from the start of the record". The seek bar progress is in
            // seconds from the bar's start date; for example, a record 90,000 ms after the start
            // date gives progress 90.
            long time2 = time != 0 ? time : record.getStartTime();
            dateSeekBar.setProgress((time2 - dateSeekBar.getStartDate().getTime()) / 1000);
        }
        playerTimeText.setText(playbackController.formatTime(time != 0 ? time : record.getStartTime()));
        LogUtils.log("PlayBackManager_tag", "playRecordInfo: recordTYPE" + record.getType());
        playRecord(record, time, winID);
    }

    @Override
    public void onTimeSliceChanged(int winID, int time, boolean seek) {
        // Encryption prompts are handled only while live playing; otherwise the callback is
        // ignored.
        if (!isLivePlaying()) {
            return;
        }

        // When seeking, the window's encrypt state is applied, otherwise it is cleared, before the
        // password dialog is shown.
        if (seek) {
            P2pWindowAdapter p2pWindowAdapter = (P2pWindowAdapter) playerController;
            p2pWindowAdapter.applyEncryptState(winID);
        } else {
            P2pWindowAdapter p2pWindowAdapter = (P2pWindowAdapter) playerController;
            p2pWindowAdapter.clearEncryptState(winID);
        }

        DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        // With no device info for the window, an empty device id is used to look up the key.
        String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : "";
        showVideoEncryptDialog(this, winID, PlayModuleUtils.getEncryptKey(deviceId), seek, time);
    }

    @Override
    protected CommonTitle createCommonTitle(View title) {
        return title.findViewById(R.id.common_title);
    }

    @Override
    protected LCVideoView createVideoView(View view) {
        return (LCVideoView) view.findViewById(R.id.video_view);
    }

    @Override
    public void onGotoTime(int winID) {
        if (winID != videoView.getSelectedWinID()) {
            return;
        }
        showToast(R.string.play_module_media_play_capture_failed);
    }

    @Override
    public View findViewByResId(@IdRes int resId) {
        if (getRootView() == null) {
            return null;
        }
        return getRootView().findViewById(resId);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.play_module_fragment_media_live_preview_layout, null);
        // The seek bar is created once and survives view re-inflation, and only while attached to
        // an activity.
        if (dateSeekBar == null && getActivity() != null) {
            dateSeekBar = new DateSeekBar(getActivity());
            dateSeekBar.setThumbColor(getActivity().getResources().getColor(R.color.c10));
            dateSeekBar.setScaleTextColor(getActivity().getResources().getColor(R.color.c52));
            // The mask keeps the RGB channels and caps alpha at 0x80, so the scale lines are drawn
            // at roughly half opacity.
            dateSeekBar.setScaleColor(getActivity().getResources().getColor(R.color.c52) & 0x80ffffff);
            dateSeekBar.setFillColor(getActivity().getResources().getColor(R.color.c54));
        }
        return view;
    }

    @Override
    public void onTalkResultReceived(int winID, String id, int fromType) {
        if (!isLivePlaying()) {
            return;
        }

        LogUtils.log("LorreNo.MediaLivePreviewFragment", "LCSDK onTalkResult winID=" + winID + ",code=" + id + ",type=" + fromType);

        // A type 5 result with code "4000" is ignored entirely, so no dialog is dismissed and no
        // UI changes for it.
        if (fromType == 5 && TextUtils.equals(id, "4000")) return;

        dismissProgressDialog();
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");
        DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        // These three code and type pairs count as a successful talk start; every other pair goes
        // to the failure branch.
        if ((TextUtils.equals(id, "4") && fromType == 0)
                || (TextUtils.equals(id, "0") && fromType == 3)
                || (TextUtils.equals(id, "1000") && fromType == 5)) {
            // Talk success is rejected if the video is not playing. Talk is closed and restarted,
            // and the talk controls are reset only for the selected window.
            if (videoView.getPlayState(winID) != PlayState.PLAYING) {
                showToast(R.string.play_module_video_preview_talk_failed);
                videoView.closeTalk(winID);
                startP2pTalk(winID);
                ((P2pWindowAdapter) this.playerController).showLoadingView(winID);
                if (winID == videoView.getSelectedWinID()) {
                    talkButton.setSelected(false);
                    talkButton.setEnabled(true);
                    horizontalToolBar.setTalk(0);
                    horizontalToolBar.setTalkEnabled(true);
                }
                return;
            }

            ((P2pWindowAdapter) this.playerController).setTalkEnabled(winID, LCSDK_Talk.getCurStreamMode() == 0);
            showToastWithIcon(videoView.getResources().getString(R.string.device_mid_open_talk_success), R.drawable.play_module_toast_talk_on);
            PlayModuleUtils.markFlowStart(videoView, winID, "p2pTalk");
            if (winID == videoView.getSelectedWinID()) {
                // Talk UI state is applied only for channel sources; other sources stop after the
                // success toast.
                if (!(videoView.getPlayerSource2(winID) instanceof LCChannel)) {
                    return;
                }

                boolean talkV1 = MediaPlayFuncSupportUtils.hasTalkV1Ability(channel, device);
                videoView.setTalkState(winID, talkV1, true);
                // Playback controls are disabled while talking and re-enabled on failure only if
                // audio encoding is enabled and the video plays.
                setPlaybackEnabled(false);
                talkButton.setSelected(true);
                talkButton.setEnabled(true);
                horizontalToolBar.setTalk(1);
                horizontalToolBar.setTalkEnabled(true);
                LCSDK_Talk.playSound();
                LCSDK_Talk.startSampleAudio();
                if (MediaPlayFuncSupportUtils.isSirenAndLightSupported(channel, device) && playbackController2 != null) {
                    // On siren-capable devices, a selected mute button switches the siren off when
                    // talk begins.
                    if (btnMute.isSelected()) {
                        playbackController2.switchSiren(false);
                    }
                }
            }
        } else {
            if (fromType == 99) {
                if (TextUtils.equals(id, "13801")) {
                    showToast(R.string.play_module_someone_is_talking);
                } else {
                    showToast(R.string.play_module_video_preview_talk_failed);
                }
            } else if (fromType == 5) {
                if (TextUtils.equals(id, "1000005")) {
                    showToast(R.string.play_talk_key_error);
                } else if (TextUtils.equals(id, "503009")) {
                    showToast(R.string.play_module_someone_is_talking);
                } else {
                    showToast(R.string.play_module_video_preview_talk_failed);
                }
            } else {
                showToast(R.string.play_module_video_preview_talk_failed);
            }
            // Every failure path closes talk, restarts P2P talk and resumes sound, whatever toast
            // was shown.
            videoView.closeTalk(winID);
            startP2pTalk(winID);
            videoView.resumeSound();
            ((P2pWindowAdapter) this.playerController).showLoadingView(winID);
            if (winID == videoView.getSelectedWinID()) {
                if (MediaPlayFuncSupportUtils.isAudioEncodeEnabled(channel, device)) {
                    if (videoView.getPlayState(winID) == PlayState.PLAYING) {
                        setPlaybackEnabled(true);
                    }
                }
                talkButton.setSelected(false);
                talkButton.setEnabled(true);
                horizontalToolBar.setTalk(0);
                horizontalToolBar.setTalkEnabled(true);
            }
        }
    }

    @Override
    protected void bindTitle(CommonTitle title) {
        super.bindTitle(title);
        title.initView(R.drawable.common_image_nav_back,
                R.drawable.play_module_common_title_setting_selector,
                R.string.play_module_media_play_live_preview_title);
        title.setIconRight2(R.drawable.play_module_common_title_share_selector);
        title.setIconRight3(R.drawable.play_module_common_title_aihuman);
        title.setVisibleBottom(View.GONE);
        title.setTitleGravity(Gravity.START);
        // Hiding the title hides all three right-side icons set above.
        if(isHideTitle){
            title.setVisibleRight(View.GONE);
            title.setVisibleRight2(View.GONE);
            title.setVisibleRight3(View.GONE);
        }
    }

    @Override
    public void onPosition(int windowId, float xSpeed, float ySpeed) {
        refreshWindowUi(windowId, true);
    }

    @Override
    protected void setupVideoView(LCVideoView videoView) {
        ((MediaPlayModel) getMediaModel()).onStreamChanged(videoView, this, false, channelUuids.size() == 1);
    }

    @Override
    protected void initData() {
        channelUuids = new ArrayList<>();
        Bundle data = getArguments();
        if (data != null) {
            // A single uuid takes precedence over the array key. With neither key, the list stays
            // empty.
            if (data.containsKey("CHANNEL_UUID")) {
                channelUuids.add(data.getString("CHANNEL_UUID"));
            } else if (data.containsKey("CHANNEL_UUID_ARRAY")) {
                channelUuids.addAll(data.getStringArrayList("CHANNEL_UUID_ARRAY"));
            }
            isHideTitle= data.getBoolean("IS_HIDE_TITLE_ACTION");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void setupViews(View view) {
        initViews(view);
    }

    void updatePipButtonVisibility(boolean inReplay) {
        LogUtils.logMsg("checkLandscapePipBtnVisibility - mIsFullScreen: " + fullScreen);

        // The PiP button needs PiP support, full screen and a maximized video view. Outside replay
        // it also requires active playback.
        boolean isDisableShow = !PiPControler.isPipSupported(getActivity()) || !fullScreen || !videoView.isMaximized();
        if (!isDisableShow) {
            LogUtils.logMsg("checkLandscapePipBtnVisibility - isPlaying: " + deviceCapabilityChecker.isPlaying());
            if (!inReplay){
                isDisableShow = !deviceCapabilityChecker.isPlaying();
            }

            if (!isDisableShow) {
                final int win = videoView.getSelectedWinID();
                DHChannel channel = (DHChannel) videoView.getWindowData(win, "channelInfo");
                DHDevice device = (DHDevice) videoView.getWindowData(win, "deviceInfo");
                // Offline, power-saving or camera-closed devices hide the button, but only when
                // both channel and device info exist.
                if (channel != null && device != null) {
                    if (device.isOffline() || device.isPowerSavingMode() || channel.isCameraClose()) {
                        isDisableShow = true;
                    }
                }
            }
        }

        int selectedWinID = videoView.getSelectedWinID();
        PlayerSource source = videoView.getPlayerSource2(selectedWinID);
        LogUtils.logMsg("checkLandscapePipBtnVisibility - isDisableShow: " + isDisableShow);
        // The button is shown only for channel sources, even when every other check passes.
        pipButton.setVisibility(!isDisableShow && source instanceof LCChannel ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNetworkLost(String network) {
        ((MediaPlayModel) getMediaModel()).onVideoViewError(videoView, network);
    }

    @Override
    protected void onNetworkAvailable(String newNetwork, String oldNetwork) {
        if (videoView != null) {
            int selectedWinID = videoView.getSelectedWinID();
            // The controller state is read before stopCurPage, because stopping the page may
            // change it.
            int state = videoView.getIntProperty(selectedWinID, "MEDIA_CONTROLLER_STATE");
            videoView.stopCurPage();
            if (videoView.isCurPageNeedToPlay()) {
                // 258 is passed as the play mode to restart the current page after reconnecting.
                applyPlayMode(258, selectedWinID);
            }
            DHDevice device =(DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            DHChannel channel =(DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            boolean whiteLight = MediaPlayFuncSupportUtils.isWhiteLightSupported(channel, device);
            boolean siren = MediaPlayFuncSupportUtils.isSirenSupported(channel, device);
            // Light and siren state is refreshed only when the pre-stop state was 0 and the device
            // supports either feature.
            if (0 == state) {
                if (playbackController2 != null && (whiteLight || siren)) {
                    playbackController2.refreshAll(false);
                }
            }
        }
    }

    @Override
    public void onPasswordConfirmed(int winId, String pwd) {
        final DHChannel channel = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        final DHDevice device = (DHDevice) videoView.getWindowData(winId, "deviceInfo");

        // A password is ignored when the window lacks channel or device info.
        if (channel == null || device == null) {
            return;
        }

        PlayerSource source = videoView.getPlayerSource2(winId);
        // For cloud records on Easy4Ip devices, the password is first checked by decoding the
        // encrypted cover image. Playback starts only if decoding succeeds; otherwise the visible
        // dialog shows a password error.
        if (source instanceof CloudRecordCamera && device.isEasy4Ip()) {
            String url = (String) videoView.getWindowData(winId, "CLOUD_RECORD_COVER_VIEW_URL");
            ((P2pWindowAdapter) getPlayerController()).loadCloudRecordCover(winId, url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    ((MediaPlayModel) getMediaModel()).onPlayStarted(videoView, winId, device, channel, pwd);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    VideoEncryptInputDialog dialog = PlayModuleUtils.getEncryptDialog(getActivity());
                    if (dialog != null && dialog.isVisible()) {
                        dialog.showError(R.string.device_manager_password_error);
                    }
                }
            }, new DeviceFileImageDecoder(EncryptedImageDecoder.passThrough(pwd), device.getDeviceId()));
        } else {
            ((MediaPlayModel) getMediaModel()).onPlayStarted(videoView, winId, device, channel, pwd);
        }
    }

    @Override
    public void onMedia(int stampCapture) {
        // The stampCapture window id is checked for an open talk and for a recording, and both
        // toasts can appear.
        if (videoView.isWindowOpened(stampCapture)) {
            showToast(R.string.play_module_talk_close_with_sleep);
        }

        if (videoView.isRecording(stampCapture)) {
            showToast(R.string.play_module_record_close_with_sleep);
        }
    }

    @Override
    public void onPageChange(int winIndex, int maxPage, int currentPage, PageChange change) {
        ((MediaPlayModel) getMediaModel()).onPageChanged(winIndex, change);
    }
}
