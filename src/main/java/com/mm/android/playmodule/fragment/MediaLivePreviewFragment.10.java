package com.mm.android.playmodule.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlayerSource;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.dialog.BottomShareDialog;
import com.mm.android.playmodule.entity.ImouProtectInfo;
import com.mm.android.playmodule.liveplay.MediaPlayPresenter;
import com.mm.android.playmodule.liveplaybackmix.PlayBackManager;
import com.mm.android.playmodule.liveplaybackmix.SirenLightController;
import com.mm.android.playmodule.pip.PiPControler;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.ui.ImageViewWithTextLabelLayout;
import com.mm.android.playmodule.ui.ImouProtectUpdateAlertDialog;
import com.mm.android.playmodule.ui.ThumbImageView;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.ProtectInfoLoader;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;

import app.base.common.context.AppContextHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MediaLivePreviewFragment extends com.mm.android.playmodule.fragment.MediaPlayBaseFragment implements com.mm.android.playmodule.ui.ItemSelectListener, com.mm.android.playmodule.popupwindow.ChannelListPopupWindow.OnChannelSelectedListener, com.mm.android.playmodule.liveplaybackmix.PanoramaViewFragment.PageSelectListener, com.mm.android.playmodule.playback2.TalkManager.TalkCallback, com.mm.android.playmodule.ui.ThumbImageView.ThumbImageViewListener, com.mm.android.playmodule.dialog.VideoEncryptInputDialog.PasswordInputListener, View.OnClickListener, com.mm.android.playmodule.playback2.TimelineView, com.mm.android.playmodule.playback2.VideoRecordView, MvpView, com.mm.android.playmodule.dialog.BottomShareDialog.ShareItemClickListener {
    private final HashMap<String, UpgradeInfo> upgradeInfoMap = new HashMap<>();
    private boolean firmwareDialogPending = false;
    PiPControler pipController;

    private LinearLayout controlLayout;
    private DHChannel currentChannel;

    private LinearLayout bottomControlLayout;
    private LinearLayout bottomLayout;
    private TextView statusText;
    private TextView cloudStatusTagText;
    private ImageView cloudStoreIcon;
    private RelativeLayout bottomBarLayout;
    MediaPlayPresenter deviceCapabilityChecker;
    private PlayBackManager playbackController;
    private ProtectInfoLoader capabilityChecker;
    private ImageViewWithTextLabelLayout ptzButton;
    private String cloudSessionId;
    private SirenLightController sirenLightController;

    private RecordInfo currentRecordInfo;
    private RecyclerView alarmPicList;
    private BottomShareDialog deviceSettingDialog;
    private ImageViewWithTextLabelLayout btnTalk;

    private ThumbImageView thumbImageView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        capabilityChecker = new ProtectInfoLoader(getActivity(), new ProtectInfoCallback());
    }

    class ProtectInfoCallback implements ProtectInfoLoader.ProtectInfoCallback {
        @Override
        public void onNoProtectInfo() {
            bottomBarLayout.setVisibility(View.GONE);
        }

        @Override
        public void onProtectInfo(DHChannel dhChannel, ImouProtectInfo info) {
            // The loader calls back asynchronously, so the fragment may already be detached or its
            // activity finishing; touching views then would fail.
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            if (dhChannel == null) {
                return;
            }
            // Results can arrive after the user has switched channels; only the reply for the
            // channel still shown may touch the bar, compared by identity rather than equals.
            if (dhChannel != currentChannel){
                return;
            }

            // A null info means nothing to show, so the bar visibility falls back to the normal
            // rule instead of keeping stale content.
            if (info == null) {
                updateBottomBarVisibility();
                return;
            }
            cloudSessionId = info.getStatus();

            if (info.isPopFlag() && getActivity() != null && !isLandscape()) {
                // Only one alert may show at a time: a visible firmware upgrade dialog is
                // dismissed and flagged so it can be shown again once the protect dialog closes.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("DeviceUpdateAlertDialog");
                if(fragment!=null&&fragment instanceof LCAlertDialog){
                    if (fragment.isVisible()) {
                        firmwareDialogPending = true;
                        ((LCAlertDialog)fragment).dismiss();
                    }
                }


                // Orientation stays locked while the protect dialog is up, since that dialog is
                // only shown in portrait.
                setOrientationLocked(true);
                ImouProtectUpdateAlertDialog d = new ImouProtectUpdateAlertDialog();
                d.setChannel(dhChannel);
                d.setLorreNoPaas(info.isLorreNoPaas());

                d.show(getActivity().getSupportFragmentManager(), "ImouProtectUpdateAlertDialog");

                // On dismiss the lock is released and, if a firmware dialog was pushed aside, it
                // is reopened with the upgrade info stored for the current channel key.
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setOrientationLocked(false);
                        if(firmwareDialogPending){
                            showUpgradeDialog(upgradeInfoMap.get(getCurrentChannelKey()));
                        }
                    }
                });
            }

            String icon = info.getIcon();
            String title = info.getStatusTitle();
            String desc = info.getStatusDesc();
            // An empty icon hides the whole bar; the icon is the gate for showing any status
            // content.
            if (icon.isEmpty()) {
                bottomBarLayout.setVisibility(View.GONE);
            } else {

                Glide.with(getContext()).load(icon).into(cloudStoreIcon);
                GradientDrawable sd = new GradientDrawable();
                sd.setShape(GradientDrawable.RECTANGLE);
                if(!TextUtils.isEmpty(info.getStatusTitleBgColor())){
                    // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                    // a malformed color from the server would crash here.
                    sd.setColor(Color.parseColor(info.getStatusTitleBgColor()));
                }
                sd.setCornerRadius(5);
                cloudStatusTagText.setBackground(sd);
                if (!TextUtils.isEmpty(title)) {
                    cloudStatusTagText.setText(title);
                }

                if(!TextUtils.isEmpty(info.getStatusDescColor())){
                    statusText.setTextColor(Color.parseColor(info.getStatusDescColor()));
                }

                if (!TextUtils.isEmpty(desc)) {
                    statusText.setText(desc);
                }

                // Title is checked with isEmpty here, so a null title would throw even though the
                // setText step above tolerates it.
                cloudStatusTagText.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                bottomBarLayout.setVisibility(View.VISIBLE);

                String url = info.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // Module links carry their context as a JSON ext parameter; other links get
                    // plain query parameters, joined with & when a query already exists and with ?
                    // otherwise.
                    if (url.startsWith("imou://common/startModule")) {
                        JSONObject ext = new JSONObject();
                        try {
                            ext.put("deviceId", dhChannel.getDeviceId());
                            ext.put("channelId", dhChannel.getChannelId());
                            ext.put("timestamp", System.currentTimeMillis());
                            ext.put("enter_from", CommonConstants.liveView);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // For example a link ending in startModule?x=1 becomes
                        // startModule?x=1&debug=false&unpack=true&ext={"deviceId":...}.
                        url = url + "&debug=false" + "&unpack=true" + "&ext=" + ext;
                    } else if (url.contains("?")) {
                        url = url + "&deviceId=" + dhChannel.getDeviceId() + "&channelId=" + dhChannel.getChannelId() + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.liveView;
                    } else {
                        url = url + "?" + "deviceId=" + dhChannel.getDeviceId() + "&channelId=" + dhChannel.getChannelId() + "&timestamp=" + System.currentTimeMillis()+ "&enter_from=" + CommonConstants.liveView;
                    }
                }
                // The built link is stored on the bar as its tag, so a click handler can read it
                // later; it stays null when the info has no url.
                bottomBarLayout.setTag(url);
            }
        }
    }

    @Override
    public void onReplayClicked(int i) {
        if (!this.videoView.isCameraExist(i)) {
            return;
        }
        // The replay report uses the channel of the selected window, which can differ from window
        // i, and nothing is reported when that window has no channel.
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if(channel==null){
            return;
        }
        String action;
        if (fullScreen) {
            action = "a02";
        } else {
            action = "a01";
        }
        com.mm.android.playmodule.utils.PlayEventReporter.reportReplayData(channel, "scReal", "clickReplay", "videoLog",
                ProviderRouter.getUserProvider().getUserId(), action, getContext());
        // Mode 259 is the same mode applyPlayMode gets when play is pressed on a channel source.
        applyPlayMode(259, i);
    }

    @Override
    public void onShareItemClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_landscape_preview_device_share || id == R.id.tv_preview_device_share) {
            if (currentChannel != null) {
                com.mm.android.playmodule.utils.PreviewNavigator.openDeviceChannel(getActivity(), currentChannel.getDeviceId(), (currentChannel).getChannelIdInterValue(), 513);
            }
            bottomLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_landscape_preview_shortcut || id == R.id.tv_preview_shortcut) {
            createDeviceShortcut();
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 播放按钮点击回调
     *
     * @param i 窗口号
     */
    @Override
    public void onPlayClicked(int i) {
        // Only a channel source, or no source, restarts playback; any other source just stops
        // voice.
        boolean bStopPlay = true;
        PlayerSource playSource = videoView.getPlayerSource(i);
        if (playSource != null && !(playSource instanceof LCChannel)) {
            bStopPlay = false;
        }
        if (bStopPlay) {
            // Clearing the stopped by user flag lets the window start playing again.
            videoView.putWindowBoolean(i, "lc.player.property.STOP_BY_USER", false);
            applyPlayMode(259, i);
        } else {
            onVoiceStop();
        }
        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        if(channel==null){
            return;
        }
        String action;
        if (fullScreen) {
            action = "a04";
        } else {
            action = "a03";
        }
        com.mm.android.playmodule.utils.PlayEventReporter.reportPlayData(channel, "scReal", "clickPlay", "videoLog",
                ProviderRouter.getUserProvider().getUserId(), action, videoView.getContext());
    }

    /**
     * 控制栏底部点击事件回调
     *
     * @param i 响应事件编号
     */
    @Override
    public void onFullScreenOperation(int i) {
        // Code 0 closes the video, code 2 stops the current page, and code 3 opens the device
        // settings sheet.
        if (i == 0) {
            closeVideoAndCheck();
        } else if (i == 2) {
            LCVideoView videoView = this.videoView;
            // Both states are read before stopCurPage, because stopping changes them.
            boolean isPlaying = videoView.getPlayState(videoView.getSelectedWinID()) == PlayState.PLAYING;
            boolean isCloudRecord = this.videoView.getPlayerSource(this.videoView.getSelectedWinID()) instanceof CloudRecordCamera;
            if (videoView != null) {
                videoView.stopCurPage();
            }
            // Audio is enabled only when the window was neither playing nor showing a cloud
            // record.
            setAudioState(!isPlaying && !isCloudRecord);
        } else if (i == 3) {

            DHDevice device = (DHDevice) videoView.getWindowData(videoView.getSelectedWinID(), "deviceInfo");
            DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");

            if (device == null) {
                return;
            }
            if (channel == null) {
                return;
            }
            // Any earlier sheet is dismissed first so only one is open at a time.
            if (deviceSettingDialog != null) {
                deviceSettingDialog.dismiss();
                deviceSettingDialog = null;
            }
            deviceSettingDialog = new BottomShareDialog(getActivity());
            deviceSettingDialog.setOnItemClickListener(this);
            // Sharing is offered only for devices that are online and not already shared with this
            // user.
            deviceSettingDialog.setDeviceShareVisible(!DeviceChecks.isOfflineDeviceOrChannel(device, channel) && !device.isShare());
            deviceSettingDialog.show();
        }
    }


    /**
     * 获取窗口对应的录像信息
     *
     * @param i 窗口
     */
    @Override
    public void onQuality(int i) {
        currentRecordInfo = ((PlaybackView) getMediaModel()).getRecordInfo(i, playbackController);
    }

    /**
     * 长按说话
     */
    public void startTalk() {
        showLoadingDialog(R.layout.play_module_loading_dialog_layout);
        // An open talk in another window is closed and restarted over P2P for that window before
        // all sound is muted.
        if (videoView.isCurPageTalkOpened()) {
            int selectWindow = videoView.getCurTalkWinID();
            videoView.closeTalk(selectWindow);
            startP2pTalk(selectWindow);
        }
        videoView.closeAllSound();
        startPreview();

        DHChannel channel = (DHChannel) videoView.getWindowData(videoView.getSelectedWinID(), "channelInfo");
        // The loading dialog and preview have already started when no channel is found; only the
        // report is skipped.
        if(channel==null){
            return;
        }
        String action = "a01";
        com.mm.android.playmodule.utils.PlayEventReporter.reportTalkData(channel, "scReal", "clickTalk", "videoLog",
                ProviderRouter.getUserProvider().getUserId(), action, videoView.getContext());
    }

    @Override
    public void onSwitchMainStream(int i) {
        applyPlayMode(260, i);
    }

    @Override
    public void onTimeout(int windowId) {
        // A timeout can fire after the fragment has been detached, when getResources would throw.
        if (!isAdded()) {
            return;
        }
        // The popup matches the orientation read before the landscape layout is reset.
        int currentRotation = getResources().getConfiguration().orientation;
        resetLandscapeLayout();
        if (currentRotation == Configuration.ORIENTATION_LANDSCAPE) {
            showSpeedPopup();
        } else {
            showBottomPopup();
        }
    }

    @Override
    public void onUserData(int message, String info, int type) {
        setWindowState(message);
        DHDevice device = (DHDevice) videoView.getWindowData(message, "deviceInfo");
        ((P2pWindowAdapter) playerController).setOverlayText(message, PlayModuleUtils.describeEncryptStatus(device, videoView.getPlayerSource(message)));

        // Only error 13009 of type 99 shows a message; the other listed codes are matched and
        // deliberately do nothing.
        if (type == 99 && TextUtils.equals(info, "13009")) {
            showToast(R.string.common_wakeup_failed);
        } else if (type == 0 && TextUtils.equals(info, "12")) {
        } else if (type == 99 && TextUtils.equals(info, "13031")) {
        } else if (type == 99 && TextUtils.equals(info, "10003")) {
        }

        if(LogUtils.isDebug) {
            // Type 99 codes other than -1 and -2 are logged, and only in debug builds.
            if (type == 99 && !info.equals("-1") && !info.equals("-2")) {
                LogUtils.logError("LorreNo.MediaLivePreviewFragment", "服务错误码：" + info + " , 请先确认服务是否异常！");
            }
        }
    }

    public boolean isInPipMode() {
        return getPipController().isInPipMode();
    }

    @Override
    public void onTitleChanged(int winID, String title) {
        // Title changes from windows other than the selected one are ignored.
        if (winID != videoView.getSelectedWinID()) {
            return;
        }
        DHDevice device = (DHDevice) videoView.getWindowData(winID, "deviceInfo");
        DHChannel channel = (DHChannel) videoView.getWindowData(winID, "channelInfo");

        // The start callback is forwarded only for windows that still need to play.
        if(videoView.isWindowNeedToPlay(winID)) {
            ((PlaybackView)getMediaModel()).onDeviceVideoStarted(videoView,winID, device, channel, title);
        }
    }

    public MediaPlayPresenter getMediaPlayPresenter() {
        return deviceCapabilityChecker;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("DEVICE_LIST_CHANGED");
        iFilter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return iFilter;
    }

    @Override
    public void onYieldState(int index, boolean shouldFold) {
        if (controlLayout == null) {
            return;
        }
        TextView deleteView = controlLayout.findViewById(R.id.delete_view_tv);
        if (shouldFold) {
            // The selected state keeps the bar from being restyled on every drag event; it changes
            // only when the fold state flips.
            if (!deleteView.isSelected()) {
                deleteView.setText(R.string.play_module_media_play_delete_bar_loosen);
                if(controlLayout != null) {
                    controlLayout.setBackgroundColor(controlLayout.getResources().getColor(R.color.c30));
                }
                deleteView.setSelected(true);
            }
        } else {
            if (deleteView.isSelected()) {
                if(controlLayout != null) {
                    controlLayout.setBackgroundColor(controlLayout.getResources().getColor(R.color.c10));
                }
                deleteView.setSelected(false);
                deleteView.setText(R.string.play_module_media_play_delete_bar_pull);
            }
        }
    }


    public PiPControler getPipController() {
        // Created lazily on first use from the current activity.
        if (pipController == null) {
            pipController = new PiPControler(getActivity());
        }
        return pipController;
    }

    @Override
    public void onIndexChanged(int windowIndex) {
        dismissLoadingDialog();
        // State 2 is switched back to 0 when the window index changes.
        if (2 == videoView.getIntProperty(windowIndex, "MEDIA_CONTROLLER_STATE")) {
            switchMediaControllerState(0, windowIndex);
        }
        // PTZ and the live and record tool bars are disabled until the new window reports its
        // state.
        ptzButton.setEnabled(false);
        updatePtzState(windowIndex, false);

        applyLiveToolBarState(false, false);
        applyRecordToolBarState(false, false);
    }


    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("DEVICE_LIST_CHANGED".equals(action)) {
            // The channel list refreshes on every device list change; the control message is sent
            // only for offline notices.
            if (getActivity() != null ) {
                getChannelListPopupWindow().refresh(AppContextHolder.getContext());
            }
            if(intent.getExtras() == null) {
                return;
            }
            if(UniAlarmMessageType.offline.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))
                    || UniAlarmMessageType.offlineNotify.name().equalsIgnoreCase(intent.getExtras().getString("msg_type"))) {
                sendDeviceControl("DEVICE_LIST_CHANGED", intent.getStringExtra("sncode"));
            }
        } else if("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(action)) {
            if(intent.getExtras() == null) {
                return;
            }
            boolean cameraCloseStateChanged = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            sendDeviceControlWithFlag("DEVICE_CAMERA_CLOSE_STATE_CHANGE", intent.getStringExtra("sncode"), cameraCloseStateChanged);
        }
    }

    public void playCloudRecord(int i, LCPlaySource lcPlaySource, RecordInfo recordInfo) {
        // The record info is stored before the camera is added, so it is already there when the
        // window starts playing it.
        videoView.putWindowData(i, "recordinfo", recordInfo);
        videoView.addCloudCamera(i, lcPlaySource);
    }

    @Override
    public void onRecordStopped() {
    }

    @Override
    public void onRecordCompleted() {
    }

    /**
     * 仅在直播仍在播放时隐藏给定的视图
     */
    static final class ViewHideTask implements Runnable {
        final List<View> views = new ArrayList<>();
        private final Reference<MediaLivePreviewFragment> fragmentRef;

        ViewHideTask(MediaLivePreviewFragment fragment, View... viewsToHide) {
            this.fragmentRef = new WeakReference<>(fragment);
            Collections.addAll(views, viewsToHide);
        }

        @Override
        public void run() {
            if (fragmentRef == null) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            MediaLivePreviewFragment fragment = fragmentRef.get();
            if ((fragment == null) || !fragment.isLivePlaying()) {
                if (views != null) {
                    views.clear();
                }
                return;
            }
            List<View> viewList = views;
            if (viewList != null) {
                for (View view : viewList) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
            } else {
                if (views != null) {
                    views.clear();
                }
            }
        }
    }

}
