/*
 * Drives the overlay drawn over one player window: cover image, a buffering panel with a simulated
 * percentage, a replay or error panel, network speed and recording-time labels, debug link info
 * and PTZ limit arrows. The host wires it up with setPlayerManager, setParamInfo and setListener,
 * and the state-dependent methods query that player for the window at playerIndex. Timers are
 * ScheduledTask runnables posted on child views and stopped by a cancel flag. The speed and record
 * ticks hand their text updates to the activity's UI thread. Fade-outs keep their animator in the
 * view tag so a later show can cancel it, and release() stops the timers and drops the references.
 */
package com.mm.android.lc.ipDevice.play;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCPlaySource;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.PlayerWindowState;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.CloudRecordCamera;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.lorreno.videoview.command.LocalFileCamera;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStart;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStop;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayerResult;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.base.DebugConfig;
import app.base.DecoderImageLoader;
import app.base.common.context.AppContextHolder;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class PlayCoverView implements View.OnClickListener {
    /**
     * Fixed id given to the debug tip view so that removeTipView can find and replace the previous
     * one in the shared parent.
     */
    private final static int TIP_VIEW_ID = 0x12345678;
    private final ImageView coverImage;
    private final LinearLayout waitingLayout;
    private final ImageView waitingLogo;
    TextView waitingProgress;
    final TextView speedTips;
    final TextView recordingText;
    private final ImageView replayIcon;
    private final TextView replayDescription;
    private final TextView liveP2pText;
    private LinearLayout replayLayout;
    private final int playerIndex;
    private View rootView;
    //标识replay界面的模式
    //-1：隐藏 1：点击后播放 2：点击后重新播放
    private int viewMode;

    /**
     * Reports how the window's play button was pressed: viewMode 2 sends a refresh-play tag,
     * viewMode 1 sends a play tag, and -1 or no listener sends nothing.
     */
    private final boolean enabled = true;
    PlayViewConfig paramInfo;

    private PlayActionListener listener;
    PlayerWindowState player;
    private static final int PTZ_LIMIT_HOR_VIEW_ID = R.id.cover_view_ptz_limit_hor;
    private static final int PTZ_LIMIT_VER_VIEW_ID = R.id.cover_view_ptz_limit_ver;
    /**
     * One removal runnable per PTZ arrow view id, reused so that each arrow's pending removal can
     * be found again and reposted.
     */
    private ConcurrentHashMap<Integer, Runnable> pendingRemovals = new ConcurrentHashMap<Integer, Runnable>();
    /* 播放进度 */
    int progress = 0;
    /**
     * Self-reposting counter that fills waitingProgress with a made-up percentage while buffering;
     * showWaiting starts it and hideWaiting, showError and release stop it.
     */
    ScheduledTask progressTask = new FakeProgressTask("countProgress");
    /**
     * The same placeholder is shown while loading, for an empty URI and on failure, and decoded
     * covers are cached in memory and on disk.
     */
    private final DisplayImageOptions coverOptions;

    public PlayCoverView(View rootView, int playerIndex) {
        this.playerIndex = playerIndex;
        this.rootView = rootView;
        replayLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout);
        coverImage = (ImageView) rootView.findViewById(R.id.cover);
        replayIcon = (ImageView) rootView.findViewById(R.id.iv_replay);
        replayLayout = (LinearLayout) rootView.findViewById(R.id.replay_layout);
        replayDescription = (TextView) rootView.findViewById(R.id.tv_replay_description);
        waitingLayout = (LinearLayout) rootView.findViewById(R.id.waiting_progress_layout);
        waitingLogo = (ImageView) rootView.findViewById(R.id.waiting_logo);
        waitingProgress = (TextView) rootView.findViewById(R.id.waiting_progressbar);
        replayIcon.setOnClickListener(this);
        speedTips = (TextView) rootView.findViewById(R.id.tv_speed_tips);
        recordingText = (TextView) rootView.findViewById(R.id.tv_recording);
        liveP2pText = (TextView) rootView.findViewById(R.id.tv_live_p2p);
        // Clears any animator left in the root's tag, so cancelAnimation in showRootView does not
        // act on a stale value.
        getRootView().setTag(null);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int placeholderResource = R.drawable.play_module_common_defaultcover_big;
        coverOptions = builder.showImageOnLoading(placeholderResource).showImageForEmptyUri(placeholderResource)
                .showImageOnFail(placeholderResource).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    /**
     * Cancels the fade that fadeOut stored in the tag. The cancel fires onAnimationCancel
     * synchronously, which may hide the view, so callers must call this before setting the view
     * VISIBLE.
     */
    private void cancelAnimation(View view) {
        if (view.getTag() instanceof ObjectAnimator) {
            //停掉未完成的动画
            ObjectAnimator animator = (ObjectAnimator) view.getTag();
            if (null != animator) {
                animator.cancel();
                view.setTag(null);
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23px, and at density 2.0
     * gives 30.5, which truncates to 30px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * rootView.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    // 可取消的定时任务，取消后 run() 不再执行
    abstract class ScheduledTask implements Runnable {
        private String taskName = "";
        private boolean cancelled = false;

        ScheduledTask(String taskName) {
            this.taskName = taskName;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            execute();
        }

        abstract void execute();
    }

    class FakeProgressTask extends ScheduledTask {
        FakeProgressTask(String taskName) {
            super(taskName);
        }

        /**
         * Each step adds a random 0 to 9 and caps the value at 99, so the text never reaches 100%.
         * The same random also sets the next delay: a draw of 7.3 adds 7 and reposts after 700 ms.
         */
        @Override
        public void execute() {
            double random = Math.random() * 10;
            // Once the value is capped at 99 the task stops reposting itself, and showWaiting must
            // restart it from 0.
            if (progress >= 99) {
                progress = 99;
                if (null != waitingProgress) {
                    waitingProgress.setText("99%");
                }
            } else {
                progress += (int) random;
                if (progress >= 99) {
                    progress = 99;
                    if (null != waitingProgress) {
                        waitingProgress.setText("99%");
                    }
                } else {
                    if (null != waitingProgress) {
                        waitingProgress.setText(progress + "%");
                    }
                    if (null != waitingProgress) {
                        // The cast applies to random before the multiply, so the delay is a whole
                        // number of tenths of a second between 0 and 900 ms.
                        waitingProgress.postDelayed(progressTask, (int) random * 100);
                    }
                }
            }
        }
    }

    /**
     * Rolling window of the byte counts from the last four one-second ticks. The newest count is
     * at index 3, and SpeedUpdateTask shifts the others down.
     */
    final int sampleCount = 4;
    final long[] speedSamples = new long[sampleCount];
    /**
     * Running byte total from onDataReceived. lastTotalBytes holds its value at the previous tick,
     * so the difference is the bytes received in that second.
     */
    long totalBytes;
    long lastTotalBytes;
    float speedKBps;
    ScheduledTask speedTask;
    ScheduledTask speedUpdateTask;
    ScheduledTask recordTask;
    ScheduledTask recordUpdateTask;
    long recordDuration = 0L;

    private View getRootView() {
        return rootView;
    }

    /**
     * Reuses a view with this id under liveP2pText's parent if there is one. Otherwise it builds a
     * detached ImageView, which addOrShowView later attaches.
     */
    private View findOrCreateImageView(int viewId) {
        ImageView imageView = (ImageView) ((ViewGroup) liveP2pText.getParent()).findViewById(viewId);
        if (imageView == null) {
            Context context = liveP2pText.getContext();
            imageView = new ImageView(context);
            imageView.setId(viewId);
        }
        return imageView;
    }
    public void hideCover() {
        fadeOut(coverImage);
    }

    public void hideLiveInfo() {
        liveP2pText.setVisibility(View.GONE);
        liveP2pText.setText("");
    }

    /**
     * Maps the SDK link type for the device to a debug label: -1 and 2 give relay, 0 gives local,
     * 1 gives P2P, and any other value gives the NULL label.
     */
    private String getP2pTypeLabel(ChannelInfo channelInfo) {
        int linkType = LCSDK_Login.getInstance().getP2PLinkType(channelInfo.getDeviceSn(), "");
        if (linkType == -1) {
            return "P2P_RELAY:";
        }
        switch (linkType) {
            case 0:
                return "P2P_LOCAL:";
            case 1:
                return "P2P_P2P:";
            case 2:
                return "P2P_RELAY:";
            default:
                break;
        }
        return "P2P_NULL:";

    }

    private int getPlayerIndex() {
        return playerIndex;
    }

    public void removeTipView() {
        TextView tipView = ((ViewGroup) liveP2pText.getParent()).findViewById(TIP_VIEW_ID);
        if (tipView == null) {
            return;
        }
        ((ViewGroup) liveP2pText.getParent()).removeView(tipView);
    }

    public void hideRecordingText() {
        recordingText.setVisibility(View.GONE);
        recordingText.setText("");
    }

    public void hideSpeedTips() {
        // The label sits either directly in the root layout or inside its own wrapper, and only in
        // the second case is the wrapper hidden instead.
        ViewGroup parent = (ViewGroup) speedTips.getParent();
        if (parent.getId() == R.id.layout_root) {
            speedTips.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    private void removeViewById(int resourceId) {
        View target = ((ViewGroup) liveP2pText.getParent()).findViewById(resourceId);
        if (target == null) return;

        ((ViewGroup) liveP2pText.getParent()).removeView(target);
    }

    //重播界面所有控件隐藏
    public void hideReplay() {
        replayLayout.setVisibility(View.GONE);
        viewMode = -1;
    }

    //数据缓冲界面控件隐藏
    public void hideWaiting() {
        fadeOut(waitingLayout);
        waitingProgress.removeCallbacks(progressTask);
    }

    /**
     * The animation is cancelled first so that a running cover fade cannot set the cover GONE
     * again after it has been shown.
     */
    public void showCover(int imageResourceId) {
        cancelAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        LinearLayout closeLayout = (LinearLayout) rootView.findViewById(R.id.ll_camera_close);//关闭提示层
        if (closeLayout != null) {//显示封面层上就隐藏关闭提示层
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Needs setPlayerManager to have been called, and casts the window's source to ChannelInfo so
     * its serial can key the file decoder. Nothing happens when deviceSn is empty or the window
     * has no source.
     */
    public void showCoverImage(String deviceSn) {
        if (!TextUtils.isEmpty(deviceSn)) {
            PlaySource playSource = player.getPlayerSource2(getPlayerIndex());
            if (playSource != null) {
                DecoderImageLoader.displayImage(deviceSn, new ImageViewAware(coverImage, false),
                        coverOptions, null, new DeviceFileImageDecoder(((ChannelInfo) playSource).getDeviceSn()));
            }
        }
    }


    /**
     * Large mode removes the top padding and uses 14sp text. Small mode adds dp padding and uses
     * 12sp, which keeps the panels readable in a small grid cell.
     */
    public void applySizeMode(boolean isLargeSize) {
        applyWaitingSize(isLargeSize);
        applyTextSize(isLargeSize);
    }

    private void applyTextSize(boolean isLargeSize) {
        LinearLayout closeLayout = (LinearLayout) rootView.findViewById(R.id.ll_camera_close);
        if (isLargeSize) {
            replayIcon.setPadding(0, 0, 0, 0);
            replayDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            speedTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (null != closeLayout) {
                ImageView ivCameraClose = (ImageView) closeLayout.findViewById(R.id.iv_camera_close);
                if (ivCameraClose != null) {
                    ivCameraClose.setPadding(0, 0, 0, 0);
                }
                TextView tvCameraClose = (TextView) closeLayout.findViewById(R.id.tv_camera_close);
                if (tvCameraClose != null) {
                    tvCameraClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            liveP2pText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            replayIcon.setPadding(0, dpToPx(15), 0, 0);
            replayDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            speedTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            if (null != closeLayout) {
                ImageView ivCameraClose = (ImageView) closeLayout.findViewById(R.id.iv_camera_close);
                if (ivCameraClose != null) {
                    ivCameraClose.setPadding(0, dpToPx(15), 0, 0);
                }
                TextView tvCameraClose = (TextView) closeLayout.findViewById(R.id.tv_camera_close);
                if (tvCameraClose != null) {
                    tvCameraClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }

            liveP2pText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    private void applyWaitingSize(boolean isLargeSize) {
        if (isLargeSize) {
            waitingLogo.setPadding(0, 0, 0, 0);
            waitingProgress.setPadding(0, 0, 0, 0);
            waitingProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            waitingLogo.setPadding(0, dpToPx(20), 0, 0);
            waitingProgress.setPadding(0, 0, 0, dpToPx(15));
            waitingProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }



    /**
     * Timers are stopped before waitingProgress, paramInfo and rootView are set to null, because
     * their cancel paths still use those references.
     */
    public void release() {
        // This cancels only the pending cover load of this window, leaving other users of the
        // shared loader untouched.
        ImageLoader.getInstance().cancelDisplayTask(coverImage);
        resetSpeed();
        stopRecordTimer();
        if (waitingProgress != null) {
            if (progressTask != null) {
                // The task is flagged before its callback is removed, so a run already taken off
                // the queue still returns early.
                progressTask.cancel();
            }
            waitingProgress.removeCallbacks(progressTask);
            progressTask = null;
            waitingProgress = null;
        }
        if (paramInfo != null && paramInfo.getActivity() != null) {
            // The UI-thread text tasks may already be queued through runOnUiThread, so they can
            // only be stopped by their cancel flag.
            ScheduledTask tempSpeedTask = speedUpdateTask;
            ScheduledTask tempRecordTask = recordUpdateTask;
            if (tempSpeedTask != null) {
                tempSpeedTask.cancel();
            }
            if (tempRecordTask != null) {
                tempRecordTask.cancel();
            }
            speedUpdateTask = null;
            recordUpdateTask = null;
            paramInfo.setActivity(null);
            paramInfo = null;
        }
        listener = null;
        rootView = null;
        paramInfo = null;
        pendingRemovals.clear();
    }

    //隐藏重播界面
    public void onPlayStopped() {
        // Clears the replay panel and, if the window is actually playing, marks the start of live
        // flow accounting for it.
        replayLayout.setVisibility(View.GONE);
        replayDescription.setVisibility(View.GONE);
        viewMode = -1;
        //开始流量统计
        if (player.isWindowPlaying(getPlayerIndex())) {//判断该窗口是否正在播放
            PlayModuleUtils.markFlowStart(player, getPlayerIndex(), "p2pLive");
        }
    }

    /**
     * Assumes the window's source is an LCPlaySource. It reads the request id, total time,
     * first-data-to-I-frame cost and player result that were stored on the source under
     * AndroidPlayStart-based keys.
     */
    public void reportPlayStop() {
        PlaySource playerSource = player.getPlayerSource2(getPlayerIndex());
        PlayModuleUtils.reportPlayStatistics(player, getPlayerIndex(), "p2pLive", "rtsp");
        String apiRid = ((LCPlaySource) playerSource).getStringProperty(AndroidPlayStart.class.getSimpleName());
        if (!TextUtils.isEmpty(apiRid)) {
            AndroidPlayStop androidPlayStop = new AndroidPlayStop();
            androidPlayStop.requestid = apiRid;
            androidPlayStop.time = System.currentTimeMillis();
            androidPlayStop.channelInfo = playerSource;
            Serializable totalTime = ((LCPlaySource) playerSource).getSerializableProperty(AndroidPlayStart.class.getSimpleName() + "totalTime");
            // Missing timings default to 0 so that the long fields are always filled.
            androidPlayStop.cost = totalTime != null ? (long) totalTime : 0l;
            Serializable costOfFirstPktToFirstIFrame = ((LCPlaySource) playerSource).getSerializableProperty(AndroidPlayStart.class.getSimpleName() + "costOfFirstDataToIFrame");
            androidPlayStop.costOfFirstDataToIFrame = costOfFirstPktToFirstIFrame != null ? (long) costOfFirstPktToFirstIFrame : 0l;
            androidPlayStop.res = ((LCPlaySource) playerSource).getStringProperty(AndroidPlayerResult.class.getSimpleName());
            // A missing player result means playback stopped before it began, so the flag becomes
            // "true" and the result is recorded as "fail".
            androidPlayStop.stopBeforePlayBegin = androidPlayStop.res == null ? "true" : "false";
            androidPlayStop.res = androidPlayStop.res == null ? "fail" : androidPlayStop.res;
        }
    }

    //收到数据后统计流量
    public void onDataReceived(int di) {
        totalBytes += di;
        PlaySource playerSource = player.getPlayerSource2(getPlayerIndex());
        boolean isRecordType = playerSource != null && playerSource instanceof DevRecordCamera;
        boolean isLiveType = playerSource != null && playerSource instanceof LCChannel;
        if (isRecordType) {//回放
            PlayModuleUtils.accumulateFlowIfStarted("p2pRecord", getPlayerIndex(), player, di);
        } else if (isLiveType) {
            //上报流量
            PlayModuleUtils.accumulateFlowIfStarted("p2pLive", getPlayerIndex(), player, di);
        }
    }

    /**
     * Rejects null because the fade, speed and record paths read the activity and the cover flag
     * from this config.
     */
    public void setParamInfo(PlayViewConfig paramInfo) {
        if (null == paramInfo) {
            throw new IllegalArgumentException("CoverViewParamInfo must not be null");
        }
        this.paramInfo = paramInfo;
    }

    public void setPlayerManager(PlayerWindowState controller) {
        player = controller;
    }

    /**
     * Cancels any pending fade of the root first, so the fade cannot hide the root after it is
     * brought to the front.
     */
    public void showRootView() {
        cancelAnimation(getRootView());
        getRootView().setVisibility(View.VISIBLE);
        getRootView().bringToFront();
    }

    //设备没有录像  重播界面显示
    public void showNoRecord() {
        // Shows only a text message; the icon is hidden, so taps do nothing whatever viewMode
        // holds.
        replayLayout.setBackgroundResource(R.color.c40);
        replayDescription.setText(R.string.play_module_media_play_no_record_here);
        replayDescription.setVisibility(View.VISIBLE);
        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
    }

    /**
     * Shows the link description only in debug builds and while the window is PLAYING, and only
     * for encrypted-capable sources. Other sources leave the current text as it is.
     */
    public void updateLiveInfo() {
        int playerIndex = getPlayerIndex();
        if (player.getPlayState(playerIndex) != PlayState.PLAYING) {
            hideLiveInfo();
            return;
        }
        if (!DebugConfig.isDebug()) {
            hideLiveInfo();
            return;
        }
        PlaySource playerSource = player.getPlayerSource2(playerIndex);
        if (!(playerSource instanceof EncryptedSource)) {
            return;
        }
        String streamSuffix = "";
        // Live channels add a suffix for their stream type: 0 gives "-0" and any other value gives
        // "-1".
        if ((playerSource instanceof LCChannel) && ((LCChannel) playerSource).getResolutionsElement() != null) {
            streamSuffix = ((LCChannel) playerSource).getResolutionsElement().getStreamType() == 0 ? "-0" : "-1";
        }
        String p2pInfo = "MTS:";
        if (player.isWindowPlaying(playerIndex)) {
            p2pInfo = getP2pTypeLabel((ChannelInfo) playerSource);
        }
        String rtspInfo = "HTTPS:";
        String encryptInfo = "ENCRYPT-play";

        // For a live channel with local P2P, no HTTP play support, encryption and stream type 0,
        // the label becomes "P2P_LOCAL:RTSP:ENCRYPT-play-0".
        if (playerSource.isHttpPlaySupport() != 1) {
            rtspInfo = "RTSP:";
        }
        if (!((EncryptedSource) playerSource).isEncrypt()) {
            encryptInfo = "NO-ENCRYPT-play";
        }
        // Cloud recordings always show the fixed MTS, HTTPS and encrypted label, whatever the
        // checks above produced.
        if (playerSource instanceof CloudRecordCamera) {
            p2pInfo = "MTS:";
            rtspInfo = "HTTPS:";
            encryptInfo = "ENCRYPT-play";
        }
        String showInfo = p2pInfo + rtspInfo + encryptInfo + streamSuffix;
        showLiveInfo(showInfo);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_replay && listener != null) {
            if (viewMode == 2) {
                //重播模式
                if (listener != null) {
                    listener.onPlayerAction(getPlayerIndex(), "BTN_TAG_REFRESH_PLAY");
                }
            } else if (viewMode == 1) {
                // 播放模式
                listener.onPlayerAction(getPlayerIndex(), "BTN_TAG_PLAY");
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Assumes the logo's drawable is an AnimationDrawable. The old progress callback is removed
     * before posting so that two counter chains never run at once.
     */
    public void showWaiting() {
        cancelAnimation(waitingLayout);
        waitingLayout.setVisibility(View.VISIBLE);
        waitingLayout.bringToFront();
        AnimationDrawable animationDrawable = (AnimationDrawable) waitingLogo.getDrawable();
        animationDrawable.start();
        progress = 0;
        waitingProgress.setText("0%");
        waitingProgress.removeCallbacks(progressTask);
        waitingProgress.post(progressTask);
        replayLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        speedTips.setVisibility(View.GONE);
    }

    public interface PlayActionListener {
        void onPlayerAction(int playerIndex, String btnTag);
    }

    /**
     * Starts at most one speed chain; resetSpeed sets speedTask to null so that a later call can
     * start a new one.
     */
    public void startSpeedTimer() {
        if (null == speedTask) {
            speedTask = new SpeedUpdateTask("staticsTimer");
            if (null != speedTips) {
                speedTips.post(speedTask);
            }
        }
    }

    /**
     * Recording always starts counting from 0, and a second call while a chain runs is ignored.
     */
    public void startRecordTimer() {
        if (null == recordTask) {
            recordDuration = 0L;
            recordTask = new RecordTimerTask("RecordingTimer");
            if (null != recordingText) {
                recordingText.post(recordTask);
            }
        }
    }

    /**
     * 重置网速信息
     */
    public void resetSpeed() {
        if (null != speedTips) {
            speedTips.removeCallbacks(speedTask);
        }
        if (null != speedTask) {
            speedTask.cancel();
            speedTask = null;
        }
        // Clearing the samples and the total means the next speed reading starts from an empty
        // window instead of averaging old traffic.
        totalBytes = 0;
        speedSamples[0] = 0;
        speedSamples[1] = 0;
        speedSamples[2] = 0;
        speedSamples[3] = 0;
        speedKBps = 0f;
        if (null != speedTips) {
            speedTips.setText("");
        }
    }

    public void setListener(PlayActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fades the view over 300 ms and keeps the animator in the view's tag so a later show can
     * cancel it. The end and cancel callbacks both decide whether the view stays.
     */
    private void fadeOut(final View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "Alpha", 1.0f, 0.0f);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationRepeat(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                checkEnableCover(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                checkEnableCover(target);
            }

            // A paused file, cloud or device recording keeps its cover visible when the config
            // enables covers. Every other case hides the view, resets its alpha to 1 so it
            // reappears opaque, and stops any running frame animation.
            private void checkEnableCover(View target) {
                PlaySource playSource = player.getPlayerSource2(getPlayerIndex());
                boolean isCloudFile = false;
                if (playSource != null && playSource instanceof LocalFileCamera
                        || playSource instanceof CloudRecordCamera
                        || playSource instanceof DevRecordCamera) {
                    isCloudFile = true;
                }
                if (target.getId() == R.id.cover && player.getPlayState(getPlayerIndex()) == PlayState.PAUSE
                        && null != paramInfo && paramInfo.isEnableCover() && isCloudFile) {
                    target.setAlpha(1);
                    target.setVisibility(View.VISIBLE);
                    target.setTag(null);
                } else {
                    target.setAlpha(1);
                    target.setVisibility(View.GONE);
                    target.setTag(null);
                    if (target instanceof ImageView) {
                        ImageView imageView = (ImageView) target;
                        Drawable drawable = imageView.getDrawable();
                        if (drawable != null) {
                            if (drawable instanceof AnimationDrawable) {
                                AnimationDrawable animation = (AnimationDrawable) drawable;
                                if (animation.isRunning()) {
                                    animation.stop();
                                }
                            }
                        }
                    }
                }
            }

            public void onAnimationStart(Animator animation) {
            }
        });
        target.setTag(animator);
        animator.start();
    }

    /**
     * Shows only the play icon on a transparent background, and sets viewMode to 1 so that a tap
     * sends the play tag.
     */
    public void showPlayButton() {
        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.play_module_video_icon_play);
        replayIcon.setVisibility(View.VISIBLE);
        replayLayout.setBackgroundResource(R.color.play_module_transparent);
        replayDescription.setVisibility(View.GONE);
        viewMode = 1;
    }

    /**
     * Darkened panel with the refresh icon and description. viewMode 2 makes a tap request a
     * refresh play.
     */
    public void showReplayRefresh() {
        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh);
        replayIcon.setVisibility(View.VISIBLE);
        replayDescription.setText(R.string.play_module_video_replay_description);
        replayLayout.setBackgroundResource(R.color.c40);
        replayDescription.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        viewMode = 2;
    }

    public void showReplayTip() {
        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.play_module_videotape_icon_replay);
        replayIcon.setVisibility(View.VISIBLE);
        replayDescription.setText(R.string.play_module_media_play_replay_tip);
        replayDescription.setVisibility(View.VISIBLE);
        replayLayout.setBackgroundResource(R.color.c40);
        coverImage.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        viewMode = 2;
    }

    /**
     * Picks the message from the mode and error code pair, falling back to the generic replay
     * description. In mode 3 the code is parsed as an int and resolved by the app provider, and a
     * non-numeric code keeps the fallback.
     */
    public void showError(String errorCode, int mode) {
        int resourceId = R.string.play_module_video_replay_description;
        if (mode == 0 && TextUtils.equals(errorCode, "101")
                || (mode == 5 && TextUtils.equals(errorCode, "503006"))) {
            resourceId = R.string.play_module_video_play_error_stream_limit;
        } else if (mode == 3) {
            try {

                resourceId = ProviderRouter.getAppProvider().getResourceId(Integer.valueOf(errorCode));
            } catch (NumberFormatException e) {
            }
        } else if (mode == 0 && TextUtils.equals(errorCode, "12")) {
            resourceId = R.string.play_module_live_play_over;
        } else if (mode == 99 && TextUtils.equals(errorCode, "13031")) {
            resourceId = R.string.mobile_common_bec_device_locked;
        } else if ((mode == 99 && TextUtils.equals(errorCode, "14211"))
                || (mode == 0 && TextUtils.equals(errorCode, "503040"))
                || (mode == 5 && TextUtils.equals(errorCode, "503034"))) {
            resourceId = R.string.play_live_stream_shared_only_one_limit;
        }

        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh);

        // When only one shared stream is allowed, a retry cannot help, so the refresh icon is
        // hidden and the panel cannot be tapped.
        if (resourceId == R.string.play_live_stream_shared_only_one_limit) {
            replayIcon.setVisibility(View.GONE);
        } else {
            replayIcon.setVisibility(View.VISIBLE);
        }

        // A provider result of 0 means no string is known, so the description is left empty
        // instead of being looked up.
        replayDescription.setText(resourceId == 0 ? "" : replayDescription.getResources().getString(resourceId));
        replayDescription.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        waitingProgress.removeCallbacks(progressTask);
        viewMode = 2;
    }

    private void showLiveInfo(String info) {
        liveP2pText.setVisibility(View.VISIBLE);
        liveP2pText.setAlpha(0.5f);
        liveP2pText.setText(info);
    }

    /**
     * Debug builds only. Any previous tip is removed first, and the new one is placed top-left
     * with a 40px top margin in liveP2pText's parent.
     */
    public void showTipText(String tipText) {
        if (!DebugConfig.isDebug()) {
            return;
        }
        removeTipView();
        Context context = AppContextHolder.getContext();
        String text = tipText;
        TextView tipView = new TextView(context);
        tipView.setText(text);
        tipView.setTextColor(context.getResources().getColor(R.color.c10));
        tipView.setAlpha(0.5f);
        tipView.setId(TIP_VIEW_ID);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.topMargin = 40;
        tipView.setLayoutParams(lp);
        ((ViewGroup) liveP2pText.getParent()).addView(tipView);
    }

    /**
     * Creates the removal runnable for a view id lazily, and returns the same instance on later
     * calls.
     */
    private Runnable getRemoveTask(final int viewId) {
        Runnable task = pendingRemovals.get(viewId);
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    removeViewById(viewId);
                }
            };
            pendingRemovals.put(viewId, task);
        }
        return task;
    }

    /**
     * A newly built arrow is attached, while one that is already attached, perhaps hidden, is only
     * made visible again.
     */
    private void addOrShowView(View target, int viewId) {
        View view = ((ViewGroup) liveP2pText.getParent()).findViewById(viewId);
        if (view == null) {
            ((ViewGroup) liveP2pText.getParent()).addView(target);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    // 格式化为 HH:mm:ss，超过一天的部分忽略
    static String formatDuration(long durationMs) {
        long remaining = durationMs - (durationMs / 86400000) * 86400000;
        long hours = remaining / 3600000;
        remaining -= hours * 3600000;
        long minutes = remaining / 60000;
        remaining -= minutes * 60000;
        long seconds = remaining / 1000;

        StringBuilder hourSb = new StringBuilder();//显示小时
        hourSb.append(hours < 10 ? "0" + hours : hours + "");
        StringBuilder minuteSb = new StringBuilder();//显示分钟

        minuteSb.append(minutes < 10 ? "0" + minutes : minutes + "");
        StringBuilder secondSb = new StringBuilder();//显示秒
        secondSb.append(seconds < 10 ? "0" + seconds : seconds + "");
        return hourSb.toString() + ":" + minuteSb.toString() + ":" + secondSb.toString();
    }

    /**
     * 显示云台限位信息
     *
     * @param direction
     * @param isHor
     */
    private void showPtzLimitArrow(String direction, boolean isHor) {
        // Only "1" and "-1" draw an arrow. "1" points left or down at the left or bottom edge,
        // "-1" points right or up at the right or top edge, and any other value leaves that axis
        // unchanged.
        if ("-1".equals(direction) || "1".equals(direction)) {
            ImageView arrow = (ImageView) findOrCreateImageView(isHor ? PTZ_LIMIT_HOR_VIEW_ID : PTZ_LIMIT_VER_VIEW_ID);
            int imageRes = "1".equals(direction) ?
                    isHor ? R.drawable.play_module_video_cloudstage_direction_limit_left : R.drawable.play_module_video_cloudstage_direction_limit_down :
                    isHor ? R.drawable.play_module_video_cloudstage_direction_limit_right : R.drawable.play_module_video_cloudstage_direction_limit_up;
            arrow.setImageResource(imageRes);
            arrow.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(isHor ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    isHor ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            if ("1".equals(direction)) {
                params.gravity = isHor ? Gravity.LEFT : Gravity.BOTTOM;
            } else {
                params.gravity = isHor ? Gravity.RIGHT : Gravity.TOP;
            }
            arrow.setLayoutParams(params);
            addOrShowView(arrow, isHor ? PTZ_LIMIT_HOR_VIEW_ID : PTZ_LIMIT_VER_VIEW_ID);
            // Each new limit report moves the arrow's removal to 1150 ms after the latest report,
            // so the arrow stays visible while reports keep arriving.
            Runnable tmp = getRemoveTask(isHor ? PTZ_LIMIT_HOR_VIEW_ID : PTZ_LIMIT_VER_VIEW_ID);
            arrow.removeCallbacks(tmp);
            liveP2pText.postDelayed(tmp, 1150);
        }
    }

    /**
     * Expects "horizontal,vertical", for example "1,-1" for a left arrow and an up arrow. Any
     * other number of parts is ignored.
     */
    public void showPtzLimit(String limit) {
        LogUtils.logToCache("cacheLog ptzMove", "_", PlayCoverView.class.getSimpleName(), Thread.currentThread().getId(), "showPtzLimit " + limit);
        String[] info = limit.split(",");
        if (info != null && info.length == 2) {
            showPtzLimitArrow(info[0], true);
            showPtzLimitArrow(info[1], false);
        }
    }

    public void showRecordingTime() {
        recordingText.setVisibility(View.VISIBLE);
        recordingText.setText(formatDuration(recordDuration));
    }

    public void updateSpeedTipsVisibility() {
        // The label stays visible while the window is PLAYING or PAUSE and is hidden in every
        // other state.
        if (player.getPlayState(playerIndex) != PlayState.PLAYING) {
            if (player.getPlayState(playerIndex) != PlayState.PAUSE) {
                hideSpeedTips();
                return;
            }

        }
        ViewGroup parent = (ViewGroup) speedTips.getParent();
        if (parent.getId() == R.id.layout_root) {
            speedTips.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.VISIBLE);
            speedTips.setVisibility(View.VISIBLE);
        }
    }

    class SpeedUpdateTask extends ScheduledTask {
        SpeedUpdateTask(String taskName) {
            super(taskName);
        }

        @Override
        void execute() {
            // Every second the oldest sample is dropped and the bytes received since the last tick
            // are appended.
            System.arraycopy(speedSamples, 1, speedSamples, 0, 3);
            speedSamples[3] = totalBytes - lastTotalBytes;
            int total = 0;
            // The average counts only when the newest second received data, so a stalled stream
            // shows 0 at once instead of slowly declining.
            if (speedSamples[3] > 0) {
                for (long speedSample : speedSamples) {
                    total += speedSample;
                }
            }
            lastTotalBytes = totalBytes;
            // Averages four one-second samples: 2048 + 4096 + 4096 + 8192 = 18432 bytes gives
            // 18432 / 1024 / 4 = 4.5 KB/s.
            speedKBps = total / 1024f / 4f;
            if (speedKBps <= 0) {
                speedKBps = 0;
            }

            // The task reposts itself only while speedTask is still set, so resetSpeed ends the
            // chain.
            if (speedTips != null && speedTask != null) {
                speedTips.postDelayed(speedTask, 1000);
            }

            if (speedUpdateTask == null) {
                speedUpdateTask = new SpeedTextTask("updateSpeed");
            }

            if (paramInfo != null && paramInfo.getActivity() != null) {
                paramInfo.getActivity().runOnUiThread(speedUpdateTask);
            }
        }
    }

    class SpeedTextTask extends ScheduledTask {
        SpeedTextTask(String taskName) {
            super(taskName);
        }

        @Override
        public void execute() {
            // Full-screen mode skips the label update but leaves the sampling running.
            if (player == null || player.isFullScreen()) {
                return;
            }
            if (speedTips != null) {
                speedTips.setText(String.format(Locale.US, "%.2fKB/s", speedKBps));
            }
            updateSpeedTipsVisibility();
        }
    }

    class RecordTimerTask extends ScheduledTask {
        RecordTimerTask(String taskName) {
            super(taskName);
        }

        @Override
        void execute() {
            // Each second the text update is handed to the UI thread, and the tick reposts itself
            // only until stopRecordTimer sets recordTask to null.
            if (recordUpdateTask == null) {
                recordUpdateTask = new RecordTimeTextTask("updateRecordTime");
            }
            if (paramInfo != null && paramInfo.getActivity() != null) {
                paramInfo.getActivity().runOnUiThread(recordUpdateTask);
            }
            if (recordingText != null && recordTask != null) {
                recordingText.postDelayed(recordTask, 1000);
            }
        }
    }

    class RecordTimeTextTask extends ScheduledTask {
        RecordTimeTextTask(String taskName) {
            super(taskName);
        }

        @Override
        public void execute() {
            // The time is shown before it is incremented, so the first tick shows 00:00:00. In
            // full screen the text is skipped but the time still advances.
            if (player != null && !player.isFullScreen() && null != recordingText) {
                recordingText.setText(formatDuration(recordDuration));
            }
            recordDuration += 1000;
        }
    }

    /**
     * Removes the pending tick, then sets the cancel flag in case a run is already under way, and
     * finally clears the duration and the label.
     */
    public void stopRecordTimer() {
        if (null != recordingText) {
            recordingText.removeCallbacks(recordTask);
        }
        if (null != recordTask) {
            recordTask.cancel();
            recordTask = null;
        }
        recordDuration = 0L;
        if (null != recordingText) {
            recordingText.setText("");
        }
    }

    /**
     * Stops the counter and resets it to 0 without hiding the buffering panel or changing its
     * text.
     */
    public void resetProgress() {
        progress = 0;
        waitingProgress.removeCallbacks(progressTask);
    }

}
