package com.mm.android.playmodule.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import app.ellalia.EllaLiaManager;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.PageChange;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.PtzReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement;
import com.mm.android.mobilecommon.files.media.FileMediaUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.adapter.ChannelSelectAdapter;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.dialog.HorizontalDefinitionDialog;
import com.mm.android.playmodule.dialog.ResolutionSelectListener;
import com.mm.android.playmodule.dialog.VerticalDefinitionDialog;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.TalkManager;
import com.mm.android.playmodule.playback2.TimelineView;
import com.mm.android.playmodule.playback2.VideoRecordView;
import com.mm.android.playmodule.popupwindow.ChannelListPopupWindow;
import com.mm.android.playmodule.cache.PlaybackService;
import com.mm.android.playmodule.ui.HorizontalToolBar;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ItemSelectListener;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.ui.VerticalToolBar;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends MediaPlayBaseFragment implements  ItemSelectListener,
        ChannelListPopupWindow.OnChannelSelectedListener,
        PanoramaViewFragment.PageSelectListener,
        TalkManager.TalkCallback,
        ThumbImageView.ThumbImageViewListener,
        VideoEncryptInputDialog.PasswordInputListener,
        View.OnClickListener, TimelineView, VideoRecordView, MvpView,BottomShareDialog.ShareItemClickListener {

    private TextView hintText;
    private ImageView cloudIcon;
    private ImageView pipButton;
    private PlayBackManager playbackController;
    private TextView infoText;

    private VerticalToolBar verticalToolBar;
    private HorizontalToolBar horizontalToolBar;
    private ImageView fourScreenButton;

    private ImageViewWithTextLabelLayout btnTalk;
    private ImageView calendarButton;

    private RelativeLayout controlLayout2;

    private final PlaybackService  authorityManager = new PlaybackService();
    private DHDevice currentDevice;
    private DHChannel currentChannel;
    private LinearLayout bottomControlLayout;

    private RelativeLayout overlayLayout;
    private LinearLayout controlLayout;
    private TextView dateText2;

    private ArrayList<DHChannel> channelList = new ArrayList<>();
    private List<String> channelUuids;
    private SirenLightController playbackController2;

    private ThumbImageView thumbImageView;
    P2pWindowAdapter previewPresenter;

    private VerticalDefinitionDialog verticalDefinitionDialog;
    private HorizontalDefinitionDialog horizontalDefinitionDialog;

    private RelativeLayout cloudTabLayout;
    private RelativeLayout deviceTabLayout;
    private Calendar calendar = Calendar.getInstance();
    private boolean hasDeviceLoaded = false;
    private boolean firmwareDialogPending = false;

    /**
     * Posted to hide views later. It holds the fragment only weakly so a pending task does not
     * keep a closed fragment alive, and it hides the views only while live playback is still
     * running.
     */
    static final class ViewHideTask implements Runnable {

        private final Reference<MediaLivePreviewFragment> fragmentRef;
        final List<View> views = new ArrayList<>();

        ViewHideTask(MediaLivePreviewFragment fragment, View... viewsToHide) {
            fragmentRef = new WeakReference<>(fragment);
            Collections.addAll(views, viewsToHide);
        }

        @Override
        public void run() {
            // With no fragment reference, the view list is released and nothing is hidden.
            if (this.fragmentRef == null) {
                if (this.views != null) {
                    this.views.clear();
                    return;
                }
                return;
            }
            MediaLivePreviewFragment fragment = this.fragmentRef.get();
            // If the fragment is gone or live play has stopped, the views keep their visibility
            // and the list is cleared instead.
            if (fragment == null || !fragment.isLivePlaying() || this.views == null) {
                if (this.views != null) {
                    this.views.clear();
                    return;
                }
                return;
            }
            for (View view : this.views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemSelected(View view, int flag) {
        // Runs before every toolbar action. It only has an effect in full screen, where it
        // reschedules the play messages and clears the old ones.
        onRecordStateChanged(false, true);

        switch (flag) {
            case 0:
                stopPlaying();
                break;
            case 1:
                // 切换分辨率/码流
                if (verticalDefinitionDialog != null){
                    verticalDefinitionDialog.dismissDialog();
                    verticalDefinitionDialog = null;
                }
                if (horizontalDefinitionDialog !=null){
                    horizontalDefinitionDialog.dismissDialog();
                    horizontalDefinitionDialog = null;
                }

                DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                PlayerSource source = videoView.getPlayerSource2(videoView.getSelectedWinID());
                // Only an LCChannel source carries a current resolution. For any other source, or
                // with no channel data, no dialog opens.
                if (channel != null && source instanceof LCChannel) {
                    if (isLandscape()){
                        horizontalDefinitionDialog = new HorizontalDefinitionDialog(getActivity(), channel.getResolutionsElementList(), ((LCChannel) source).getResolutionsElement(), new ResolutionSelectListener() {
                            @Override
                            public void onResolutionSelected(DHResolutionsElement defInfo) {
                                switchResolution(defInfo);
                            }
                        });
                        horizontalDefinitionDialog.showAtView(getRootView());
                    }else {
                        verticalDefinitionDialog = new VerticalDefinitionDialog(getActivity(), channel.getResolutionsElementList(), ((LCChannel) source).getResolutionsElement(), new ResolutionSelectListener() {
                            @Override
                            public void onResolutionSelected(DHResolutionsElement defInfo) {
                                switchResolution(defInfo);
                            }
                        });
                        verticalDefinitionDialog.showDialog();
                    }
                }
                break;
            case 2:
                toggleFullScreen();
                break;
            case 3:
                toggleAudio();
                break;
            case 4:
                // 云台
                openPtzMode();
                break;
            case 5:
                // Talk starts only from the grant callback, so it never runs without RECORD_AUDIO.
                commonHelper.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new BaseListener() {
                   @Override
                   public void onPermissionGranted() {
                       onTalkClick();
                   }
                });
                break;
            case 6:
                // 录像
                if (commonHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && commonHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    onRecordClick();
                } else {
                    commonHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                       @Override
                       public void onPermissionGranted() {
                           onRecordClick();
                       }
                    });
                }
                break;
            case 7:
                if (commonHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && commonHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    onScreenshotClick();
                } else {
                    commonHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new BaseListener() {
                       @Override
                       public void onPermissionGranted() {
                           onScreenshotClick();
                       }
                    });
                }
                break;
            case 8:
                int selectedWinID = videoView.getSelectedWinID();
                // A playing window is stopped. Any other state leads to one of three ways of
                // starting again.
                if (videoView.getPlayState(selectedWinID) == PlayState.PLAYING) {
                    videoView.stopPlayback(selectedWinID);
                    DHChannel channelpause = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                    // Without channel data the pause has already happened, but no event is
                    // reported.
                    if (channelpause == null) {
                        return;
                    }
                    PlayEventReporter.reportPauseData(channelpause, "scReal", "clickPause", "videoLog", ProviderRouter.getUserProvider().getUserId(), fullScreen ? "a02" : "a01", getContext());
                } else {
                    //手动播放打点区分
                    boolean isMax = ((PlayWindowAdapter) playerController).isWindowVisible(videoView.getSelectedWinID());
                    boolean isCanChage = ((PlayWindowAdapter) playerController).isWindowActive(videoView.getSelectedWinID());
                    // The visible-window check wins over the active-window check. Only when
                    // neither applies is the player rebound directly.
                    if (isMax) {
                        applyPlayMode(260, videoView.getSelectedWinID());
                    } else if (isCanChage) {
                        applyPlayMode(261, videoView.getSelectedWinID());
                    } else {
                        // The user-stop flag is cleared before binding, so the player does not
                        // treat the window as stopped by the user.
                        videoView.putWindowBoolean(selectedWinID, "lc.player.property.STOP_BY_USER", false);
                        bindPlayerToWindow(selectedWinID, videoView.getPlayerSource2(selectedWinID));
                        DHChannel currentChannel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
                        if (currentChannel == null) {
                            return;
                        }
                        PlayEventReporter.reportPlayData(currentChannel, "scReal", "clickPlay", "videoLog", ProviderRouter.getUserProvider().getUserId(), fullScreen ? "a02" : "a01", videoView.getContext());
                    }
                }
                break;
            case 9:
                int windowId = videoView.getSelectedWinID();
                PlayerSource playerSource = videoView.getPlayerSource2(windowId);
                // A non-null source that is not an LCChannel stops voice. A null source goes to
                // the play/stop branch.
                if (playerSource != null && !(playerSource instanceof LCChannel)) {
                    onVoiceStop();
                } else {
                    if (videoView.getPlayState(windowId) == PlayState.PLAYING) {
                        videoView.stopPlayback(windowId);
                    } else {
                        videoView.putWindowBoolean(windowId, "lc.player.property.STOP_BY_USER", false);
                        bindPlayerToWindow(windowId, playerSource);
                    }
                }
                break;
            case 10:
                // 录像回放
                openRecordPlayback();
                break;
            case 11:
                startLivePreview();
                break;
            case 13:
                onStopLive();
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelSelected(String deviceSn) {
        // Marked as loaded before the model is told, so anything the model triggers sees the
        // loaded state.
        hasDeviceLoaded = true;
        ((PlaybackView) getMediaModel()).onFileListLoaded(channelUuids, deviceSn );
    }

    @Override
    public void onEnhance(int winId) {
        // 隐藏弹框
        dismissProgressDialog();
        // The wait flag is cleared and recording is stopped before talk is touched.
        videoView.putWindowBoolean(winId, "WAIT_PREVIEW", false);
        // 如果当前窗口在录像中，则停止录像
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        // 重启对讲
        if (videoView.isWindowOpened(winId) && !videoView.hasOtherWindowTalk(winId)){
            videoView.closeTalk(winId);
            startP2pTalk(winId);
            videoView.resumeSound();
        }
        // 隐藏该窗口的录像View
        ((P2pWindowAdapter) playerController).hideRecordView(winId);
        // Toolbar, panorama and rudder state change only when the event is for the selected
        // window.
        if (winId == videoView.getSelectedWinID()){
            applyLiveToolBarState(true, false);
            applyRecordToolBarState(true, false);
            setItemsEnabled(false, false, false);
            verticalToolBar.onPlayStateChanged(259);
            horizontalToolBar.applyStreamState(259);
            resetPanoramaView();
            getRudder().setControlEnabled(false);
        }
    }

    @Override
    public void onFrameChange(int winId) {
        DHChannel info = (DHChannel) videoView.getWindowData(winId, "channelInfo");
        updateChannelInfo(false, info);

        // A frame change ends any recording running on that window.
        if (videoView.isRecording(winId)) {
            videoView.stopRecord(winId);
        }
        if(playbackController2 != null) {
            playbackController2.hideProgressDialog();
        }
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return getPlayerController();
    }

    @Override
    public void showChannelControls(boolean isPtzFlag, boolean isInquiry, DHChannel channel) {
        if(getActivity() == null) {
            return;
        }
        ChannelListPopupWindow popupWindow = isPtzFlag ? getChannelSelectPopup2() : getChannelSelectPopup();
        ChannelSelectAdapter adapter = popupWindow.getAdapter();
        if (adapter != null && channel != null) {
            adapter.setAdded(channel, isInquiry);
        }
    }

    @Override
    public void onGlobalState(int winId, boolean isFromUser) {
        PlayerSource playerSource = videoView.getPlayerSource2(winId);
        boolean isRootStream = playerSource instanceof LCChannel;
        if (isRootStream) {
            DHChannel channelInfo = (DHChannel) videoView.getWindowData(winId, "channelInfo");
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            String picUrl = null;
            if (channelInfo != null) {
                picUrl = channelInfo.getPicUrl();
            }
            ((P2pWindowAdapter) playerController).setCoverImage(winId, picUrl);
            String overlayText = PlayModuleUtils.describeEncryptStatus(deviceInfo, playerSource);
            ((P2pWindowAdapter) playerController).setOverlayText(winId, overlayText);
            // On a non-user failure the stored password on the source is emptied, so the same one
            // is not tried again.
            if (!isFromUser){
                ((EncryptedSource)playerSource).setPassword("");
            }
        }else {
            ((P2pWindowAdapter) playerController).setCoverImage(winId,null);
        }
        // Playing is blocked. Exactly one of the auth-failed and key-error flags is set, depending
        // on isFromUser.
        videoView.putWindowBoolean(winId, "lc.player.property.CAN_PLAY", false);
        videoView.putWindowBoolean(winId, "lc.player.property.RTSP_AUTH_FAILED", isFromUser);
        videoView.putWindowBoolean(winId, "lc.player.property.VIDEO_KEY_ERROR", !isFromUser);
        VideoEncryptInputDialog dialog = getEncryptInputDialog();
        // The password dialog is shown again only when it already belongs to this window and
        // playing is allowed. Otherwise non-root sources only get a message.
        if (dialog != null && isPlayAllowed() && winId == dialog.getChannelId()) {
            String deviceSn = "";
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(winId, "deviceInfo");
            if (deviceInfo != null) {
                deviceSn = deviceInfo.getDeviceId();
            }
            boolean hasTcmAbility = PlayModuleUtils.hasTcmAbility(deviceSn);
            showEncryptInputDialog(winId, hasTcmAbility, isFromUser);
        } else if (playerSource != null && !isRootStream) {
            if (isFromUser){
                onTimeSliceChanged(winId, R.string.device_manager_password_error, true);
            }else {
                String pwd = null;
                if (playerSource instanceof DevRecordCamera){
                    pwd  = EllaLiaManager.instance.getPwdManager().getDevRecordPassword((((ChannelInfo) playerSource).getDeviceSn()));
                }else if (playerSource instanceof CloudRecordCamera){
                    pwd = EllaLiaManager.instance.getPwdManager().getCloudRecordPassword((((ChannelInfo) playerSource).getDeviceSn()));
                }
                // With no saved password the message id is 0. With a saved one, the password-error
                // text is used.
                onTimeSliceChanged(winId, TextUtils.isEmpty(pwd)?0:R.string.device_manager_password_error, false);
            }
        }
    }

    @Override
    public void setPlaybackEnabled(boolean enable) {
        verticalToolBar.setSoundEnabled(enable);
        horizontalToolBar.setSoundEnabled(enable);
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onKeyChange(int pageIndex, int curPageIndex, int pageSize, PageChange pageChange) {
        boolean isLandscape = isLandscape();
        LogUtils.log("onPageChangeEnd - curPageIndex: " + curPageIndex + " pageSize: " + pageSize + " pageChange: " + pageChange + " isLandscape: " + isLandscape);
        // Shows the page position, for example curPageIndex 2 and pageSize 4 give "2/4".
        infoText.setText(curPageIndex + "/" +pageSize);
        hintText.setText(curPageIndex + "/" +pageSize);
        showLandscapeControls();
        // A maximised window leaves four-split mode. Resuming the window returns to four-split and
        // hides the PiP button.
        if (pageChange == PageChange.MaxWindow) {
            verticalToolBar.setFourSplite(false);
            fourScreenButton.setSelected(false);
            if (isLandscape){
                updatePipButtonVisibility(false);
                previewPresenter.updateWindowLayout(pageIndex);
            }else {
                previewPresenter.updatePortraitLayout(pageIndex);
            }
        }else if (pageChange == PageChange.ResumeWindow){
            verticalToolBar.setFourSplite(true);
            fourScreenButton.setSelected(true);
            pipButton.setVisibility(View.GONE);
            previewPresenter.updateWindowLayout(pageIndex);
        }else {
            if (isLandscape){
                updatePipButtonVisibility(false);
                previewPresenter.updateWindowLayout(pageIndex);
            }else {
                previewPresenter.updatePortraitLayout(pageIndex);
            }
        }
        ((PlaybackView) getMediaModel()).onPageSwitched(pageIndex, pageChange);
    }

    @Override
    public void onMessage(int winId, String command) {
        // Zoom commands act only on the selected window while it is playing.
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        if (videoView.getPlayState(winId) != PlayState.PLAYING) {
            return;
        }
        if (currentChannel != null) {
            // Channels with zoom focus get a stream request with step 0.1. The others get a short
            // PTZ move.
            if (MediaPlayFuncSupportUtils.isZoomFocusSupported(currentChannel, currentDevice)) {
                authorityManager.getStreamInfo(this.currentChannel.getUuid(), command, 0.1, getPanoramaHandler());
            } else {
                PtzReqParams params = new PtzReqParams(PtzReqParams.Operation.Move, command == "small" ? PtzReqParams.Direction.ZoomIn : PtzReqParams.Direction.ZoomOut);
                params.setDuration(PtzReqParams.Duration.Short);
                authorityManager.controlPtzAsync(this.currentChannel.getUuid(), params, null);
            }

        }

    }

    @Override
    public void onMute(int winId) {
        showBriefMask();
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        String snapPath = videoView.getStringProperty(winId, "lc.player.property.PROPERTY_PLAYER_SNAP_IMAGE_PATH");
        // The gallery save runs off the UI thread so the file copy does not block it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 把截图保存到系统相册中
                FileMediaUtils.saveImageToGallery(getContext(), snapPath);
            }
        }).start();
        // The thumbnail, capture effect and media scan run only when a snapshot path exists.
        if (!TextUtils.isEmpty(snapPath)) {
            // 显示截图
            refreshThumbnail(snapPath, winId);
            getCaptureHelper().play(0,0);
            MediaScannerConnection.scanFile(getActivity(), new String[]{snapPath}, null, null);
        }
    }
    @Override
    public void onNetwork(int winId) {
        super.onNetwork(winId);

        ((P2pWindowAdapter) playerController).hideRecordView(winId);

        if (winId != videoView.getSelectedWinID()) {
            return;
        }

        boolean isPaused = PlayState.PAUSE ==  videoView.getPlayState(winId);
        // When paused, recording is stopped and talk and record controls are disabled.
        if (isPaused){
            if (videoView.isRecording(winId)){
                videoView.stopRecord(winId);
            }
            verticalToolBar.setRecordPlay(false);
            btnTalk.setEnabled(false);
            horizontalToolBar.setRecordPlay(false);
            horizontalToolBar.setRecordEnabled(false);
        }else if (PlayState.PLAYING == videoView.getPlayState(winId)){
            int speed = videoView.getPlaySpeed(winId);
            PlayerSource source = videoView.getPlayerSource2(winId);
            boolean isCloudPlayback = source != null && source instanceof CloudRecordCamera;

            verticalToolBar.setRecordPlay(true);
            horizontalToolBar.setRecordPlay(true);

            // Talk and record stay enabled for non-cloud sources without speed change, or at speed
            // 1. For example, cloud playback at speed 2 disables them, and at speed 1 enables
            // them.
            btnTalk.setEnabled((!isCloudPlayback && !source.isSupportSpeedChange()) || speed == 1);
            horizontalToolBar.setRecordEnabled((!isCloudPlayback && !source.isSupportSpeedChange()) || speed == 1);
        }
    }
 //播放录像
    public void updateRecordPlayback(Calendar calendar, long integer, int id, RecordInfo.RecordType
            type, boolean isContinuePlay) {
        calendarButton.setEnabled(true);
        // The calendar and record type are stored on the window before the early return, so they
        // are kept even when nothing reloads.
        videoView.putWindowData(id, "RECORD_CALENDAR", calendar);
        videoView.putWindowData(id, RecordInfo.RecordType.class.getSimpleName(), type);
        DHChannel channel = (DHChannel) videoView.getWindowData(id, "channelInfo");
        if (playbackController == null || !isSelectedWindowPlaying()){
            return;
        }
        // Records reload only when the offset is non-zero, the channel changed, or the record type
        // changed.
        if (channel != null && (integer != 0 || !TextUtils.equals(playbackController.getChannelUuid(), channel.getUuid()) || type != playbackController.getRecordType())){
            if (!fullScreen){
                playChannelAt(R.id.tv_go_to_continue_alarm_record);
            }
            cloudIcon.setSelected(type == RecordInfo.RecordType.PublicCloud);
            // Each tab is enabled and gets the c10 line under the same condition.
            deviceTabLayout.getChildAt(1).setBackgroundColor(getResources().getColor(type == RecordInfo.RecordType.PublicCloud ? R.color.c10 : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setViewEnabled(deviceTabLayout, type != RecordInfo.RecordType.PublicCloud);
            cloudTabLayout.getChildAt(1).setBackgroundColor(getResources().getColor(type != RecordInfo.RecordType.PublicCloud ? R.color.c10 : R.color.play_module_cloud_record_tab_bottom_line_bg_unselected));
            ViewUtils2.setViewEnabled(cloudTabLayout, type == RecordInfo.RecordType.PublicCloud);
            playbackController.setSelectedDate(calendar);
            String selectedDateString = playbackController.getSelectedDateString();
            dateText2.setText(selectedDateString);
            playbackController.loadRecords(selectedDateString, channel,integer, type, isContinuePlay);
        }
    }

    @Override
    public void onOpen(int winId) {
        if (winId != videoView.getSelectedWinID()) {
            return;
        }
        showResultToast(videoView.getResources().getString(R.string.play_module_media_play_record_failed), R.drawable.play_module_toast_failed_icon);
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    @Override
    public void onRecordStateChanged(boolean isCloudVideo, boolean isClearMessage) {
        // Play messages are rescheduled only in full screen or for cloud video.
        if (fullScreen || isCloudVideo){
            PlayModuleUtils.schedulePlayMessagesWithRetry(getHandler(), isClearMessage);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    boolean isPortraitPipDisabled() {
        // PiP is off when the device cannot do it. It is also off when the selected window's
        // device is offline or power saving, or its camera is closed. That second check needs both
        // channel and device data.
        boolean isDisableShow = !PiPControler.isPipSupported(getActivity());
        if (!isDisableShow){
            int selectedWinID = videoView.getSelectedWinID();
            DHChannel channelInfo = (DHChannel) videoView.getWindowData(selectedWinID, "channelInfo");
            DHDevice deviceInfo = (DHDevice) videoView.getWindowData(selectedWinID, "deviceInfo");
            if (channelInfo != null && deviceInfo != null && (deviceInfo.isOffline() || deviceInfo.isPowerSavingMode() || channelInfo.isCameraClose())){
                isDisableShow = true;
            }
        }
        LogUtils.log("isDisableShowPortraitPipBtn - isDisableShow: " + isDisableShow);
        return isDisableShow;
    }

    @Override
    public void handleHandlerMessage(Message message) {
        switch (message.what) {
            case 0x2000:
                resetLandscapeLayout();
                break;
            case 0x2001:
                // 隐藏截图缩略图
                if (thumbImageView != null && thumbImageView.isThumbVisible()) {
                    thumbImageView.hideThumb();
                }
                break;
            case 0x2006:
                onTimeSliceChanged(message.arg1, 0, true);
                break;
            default:
                break;
        }
    }


    boolean isLandscape() {
        // isAdded is checked first because getResources on a detached fragment throws
        // IllegalStateException.
        return isAdded() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onUpdate(int winId) {
        infoText.setVisibility(View.GONE);
        resetLandscapeLayout();
        hideZoomAndRudder();
        hintText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
    }

    public void updateTimingGraphicsVisibility() {
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        // The timing-graphics button is shown only when all of these hold: the human strategy is
        // in use or expired, the channel is unshared or has videoRecord, it has the TimingGraphics
        // ability, and the AI service is enabled.
        if (channel != null && channel.getHumanStrategyStatus() != null && (channel.getHumanStrategyStatus().equals(DHChannel.HumanStrategyStatus.using.name()) || channel.getHumanStrategyStatus().equals(DHChannel.HumanStrategyStatus.expired.name())) && ((!channel.isShared() || DeviceChecks.channelHasFunction(channel, DHDevice.Function.videoRecord.name())) && channel.hasAbilityInDevice("TimingGraphics") && FunctionConfigProvider.getInstance().isAiServiceEnable())) {
            getTitleBar().setVisibleRight3(View.VISIBLE);
        } else {
            getTitleBar().setVisibleRight3(View.GONE);
        }
    }

    @Override
    public void onVideoAvailable(int winId) {
        // Toolbars update only for the selected window. Sound is passed as 1 when open and 0 when
        // closed.
        if (winId == videoView.getSelectedWinID()) {
            verticalToolBar.onPlayStateChanged(258);
            horizontalToolBar.applyStreamState(258);
            horizontalToolBar.setSound((videoView.isSoundOpened(winId))?1:0);
            verticalToolBar.setSound((videoView.isSoundOpened(winId))?1:0);
            applyLiveToolBarState(false);
            applyRecordToolBarState(false);
            setItemsEnabled(false, false, false);
        }
    }


}
