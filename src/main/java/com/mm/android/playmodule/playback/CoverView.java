/*
 * Controls the overlay layer of one player window: the cover image, waiting progress,
 * replay/refresh/play controls, offline, power-saving, mask and preview-check panels, debug stream
 * labels, PTZ hints, and the speed and recording-time readouts. Each show method switches a group
 * of panels on or off and records in playAction what a later tap on the replay icon or the
 * landscape play button should trigger; onClick forwards that choice with the window index to the
 * CoverActionListener. setPlayer must come before any method that asks the player for state or
 * source. Timer tasks share this object's counters: CountProgressTimer for the waiting text,
 * StaticsTimer with SpeedUpdater for the bitrate fed by addStatBytes, and RecordingTimer with
 * RecordTimeUpdater for the recording clock.
 */
package com.mm.android.playmodule.playback;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.common.context.AppContextHolder;

import com.lorreno.lcsdk.LCSDK_Login;
import com.lorreno.lcsdk.LCSDK_Talk;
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
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStart;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStop;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayerResult;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.DeviceFileImageDecoder;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.base.DebugConfig;
import app.base.DecoderImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One onClick serves every button the constructor registers and routes by view id, so a new button
 * needs both a setOnClickListener(this) call and a branch there.
 */
public class CoverView implements View.OnClickListener{
    /**
     * 进入CoverView，根据不同的状态显示不同的UI
     **/
    PlayerWindowState player;
    /**
     * Null until setListener and again after release; every onClick branch checks it, so clicks
     * are dropped while it is unset.
     */
    private CoverActionListener actionListener;
    private CheckImageListener checkImageListener;
    /**
     * Written by the show methods: REPLAY by showErrorTip, showRefresh and showReplay; START_PLAY
     * by showPlayButton; DECODE by showLockedView and showPowerSaving; AUTH_FAILED by
     * showAuthFailed; NONE by showReplayIdle, hideControls and resetView. Its initial 0 matches
     * none of these, so a play-button tap before any of them calls no listener.
     */
    private int playAction;//记录点击播放按钮时的行为。
    /**
     * These values are compared only with each other, so they need to stay distinct.
     */
    private static final int NONE_ACTION = -1;
    private static final int START_PLAY_ACTION = 1;
    private static final int REPLAY_ACTION = 2;
    private static final int DECODE_ACTION = 3;
    private static final int AUTH_FAILED_ACTION = 5;
    /**
     * Read by setTipsVisible to decide whether the close text comes back. showMasked and
     * updateCloseButton write it.
     */
    private boolean masked = false;
    /**
     * Remembers whether the replay description was meant to show, so setTipsVisible(true) can
     * restore it after a layout change.
     */
    private boolean textVisible = true;
    private final boolean enabled = true;
    private View rootView;
    /**
     * Passed to every listener callback and used as the key for all player queries, so one
     * CoverView always speaks for one window.
     */
    private final int index;
    private final ImageView ptzIcon;
    private final LinearLayout closeLayout;
    private LinearLayout replayLayout;
    private final ImageView coverImage;
    private final ImageView replayIcon;
    private final LinearLayout powerSavingLayout;
    private final TextView replayDescription;
    private final View offlineLayout;
    private final TextView offlineTips;
    private final TextView offlineHelp;
    private final TextView commonTips;
    private final LinearLayout waitingProgressLayout;
    private final ImageView waitingLogo;
    TextView waitingProgressText;
    private final ImageView blurCover;
    private final ImageView checkPreviewIcon;
    private final LinearLayout checkPreviewLayout;
    private final Button checkPreviewButton;
    private final TextView generatingTip;
    private final RelativeLayout middleToolbar;
    private final ImageButton toolbarLast;
    private final ImageButton toolbarPlay;
    private final ImageButton toolbarNext;
    private final TextView toolbarErrorTip;
    final TextView speedTips;
    /**
     * The Full options are used when coverInfo.isShowLoading() is true, otherwise the Big options.
     * Both show the matching default cover while loading, for an empty URI and on failure.
     */
    private final DisplayImageOptions displayOptionsBig;
    private final DisplayImageOptions displayOptionsFull;
    private final ImageView pipButton;
    final TextView recordingTip;
    private final TextView liveShareTime;
    private final TextView liveP2pTip;
    /**
     * These ids tag the text views that addP2pTip and showTalkTip create at run time, so later
     * calls can find and remove them in liveP2pTip's parent.
     */
    private final int p2pTipId = 305419879;
    private final int talkTipId = 305419896;
    /**
     * These ids tag the two PTZ limit overlays, one per axis, so a repeated limit reuses the
     * existing view instead of stacking a new one.
     */
    private final int ptzLimitHorId = R.id.cover_view_ptz_limit_hor;
    private final int ptzLimitVerId = R.id.cover_view_ptz_limit_ver;
    /**
     * Holds one hide runnable per overlay id, so each scheduled hide for an id is the same object
     * and can be matched by removeCallbacks. release clears it.
     */
    private ConcurrentHashMap<Integer, Runnable> hideTasks = new ConcurrentHashMap<>();
    /**
     * Changed only by setLandscape. It decides whether the show methods use the middle toolbar
     * (true) or the replay layout (false).
     */
    private boolean isLandscape = false;
    /**
     * Fake percentage advanced by CountProgressTimer and held in 0..99. The show-waiting methods
     * and resetWaiting set it back to 0.
     */
    int progress = 0;
    /**
     * Built once with this view as its outer instance. release cancels it and sets it to null, and
     * nothing rebuilds it afterwards.
     */
    TimedTask countProgressTimer = new CountProgressTimer(this, "countProgress");
    /**
     * speedUpdater and recordTimeUpdater are created lazily by their timers. staticsTimer and
     * recordingTimer are non-null only while their chains run, and the timers repost only while
     * these fields are set.
     */
    TimedTask speedUpdater;
    TimedTask recordTimeUpdater;
    TimedTask staticsTimer;
    TimedTask recordingTimer;
    /**
     * Seconds left in the wake-up countdown. showWaiting, showWaitingPreset and resetWaiting
     * overwrite it before the timer is posted, so the initial 5 is only a default.
     */
    int countdownSeconds = 5;
    /**
     * Average kilobytes per second over the last speedSampleCount ticks, written by StaticsTimer
     * and shown by SpeedUpdater.
     */
    float speedKbps;
    final int speedSampleCount = 4;
    /**
     * Sliding window of per-tick byte counts, oldest at index 0. resetSpeedTimer zeroes the four
     * slots one by one, so its size must match that code.
     */
    final long[] speedSamples = new long[speedSampleCount];
    /**
     * Running total from addStatBytes at the previous StaticsTimer tick; the gap to statBytes is
     * the newest sample.
     */
    long lastStatBytes;
    long statBytes;
    /**
     * Milliseconds recorded so far. RecordTimeUpdater adds 1000 per tick, and startRecordingTimer
     * and resetRecordingTimer set it to 0.
     */
    long recordTimeMillis = 0L;
    /**
     * Null until setCoverParam and again after release. Callers read it for the isShowLoading,
     * isEnableCover and getActivity choices and check it for null first.
     */
    PlayViewConfig coverInfo;

    /**
     * <p>
     * 这个类的状态，有播放、播放错误、等待、关闭、播放结束
     *
     * @param root 根布局
     * @param index 窗口索引
     */
    public CoverView(final View root, int index) {
        // The layout must contain every id looked up here: several results are used at once, so a
        // missing offline help, toolbar, replay icon, preview button or PiP button fails right
        // away with a NullPointerException.
        this.index = index;
        rootView = root;
        this.ptzIcon = root.findViewById(R.id.yuntai_iv);
        this.closeLayout = root.findViewById(R.id.ll_camera_close);
        this.replayLayout = root.findViewById(R.id.replay_layout);
        this.coverImage = root.findViewById(R.id.cover);
        this.replayIcon = root.findViewById(R.id.iv_replay);
        this.powerSavingLayout = root.findViewById(R.id.supper_power_saving_layout);
        this.replayLayout = root.findViewById(R.id.replay_layout);
        this.replayDescription = root.findViewById(R.id.tv_replay_description);
        this.offlineLayout = root.findViewById(R.id.rl_offline_layout);
        this.offlineTips = root.findViewById(R.id.tv_offline_tips);
        this.offlineHelp = root.findViewById(R.id.tv_offline_help);
        offlineHelp.setOnClickListener(this);
        this.commonTips = root.findViewById(R.id.tv_common_tips);
        this.waitingProgressLayout = root.findViewById(R.id.waiting_progress_layout);
        this.waitingLogo = root.findViewById(R.id.waiting_logo);
        this.waitingProgressText = root.findViewById(R.id.waiting_progressbar);
        this.blurCover = root.findViewById(R.id.iv_blur_cover);
        this.checkPreviewIcon = root.findViewById(R.id.iv_image_check);
        this.checkPreviewLayout = root.findViewById(R.id.check_preview_layout);
        this.generatingTip = root.findViewById(R.id.tv_generating);
        this.checkPreviewButton = root.findViewById(R.id.btn_check_preview);
        this.middleToolbar = root.findViewById(R.id.play_back_middle_toolbar_layout);
        // The four toolbar controls are looked up inside the middle toolbar, so they must be its
        // descendants.
        this.toolbarLast = middleToolbar.findViewById(R.id.middle_toolbar_last);
        this.toolbarPlay = middleToolbar.findViewById(R.id.middle_toolbar_play);
        this.toolbarNext = middleToolbar.findViewById(R.id.middle_toolbar_next);
        this.toolbarErrorTip = middleToolbar.findViewById(R.id.middle_toolbar_error_tip);
        toolbarLast.setOnClickListener(this);
        toolbarPlay.setOnClickListener(this);
        toolbarNext.setOnClickListener(this);

        // The close icon is optional in the layout, so it gets a listener only when it is found.
        View tvClose = closeLayout.findViewById(R.id.iv_camera_close);
        if (tvClose != null) {
            tvClose.setOnClickListener(this);
        }
        replayIcon.setOnClickListener(this);
        checkPreviewButton.setOnClickListener(this);
        checkPreviewIcon.setOnClickListener(this);
        this.speedTips = root.findViewById(R.id.tv_speed_tips);
        pipButton = root.findViewById(R.id.ivPipBtn);
        pipButton.setOnClickListener(this);
        this.recordingTip = root.findViewById(R.id.tv_recording);
        this.liveShareTime = root.findViewById(R.id.tv_live_share_time);
        this.liveP2pTip = root.findViewById(R.id.tv_live_p2p);
        // Each options set gets its own Builder, so the two sets can't share settings.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        displayOptionsBig = builder.showImageOnLoading(R.drawable.play_module_common_defaultcover_big)
                .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_big)
                .showImageOnFail(R.drawable.play_module_common_defaultcover_big)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        DisplayImageOptions.Builder builderFull = new DisplayImageOptions.Builder();
        displayOptionsFull = builderFull.showImageOnLoading(R.drawable.play_module_common_defaultcover_full)
                .showImageForEmptyUri(R.drawable.play_module_common_defaultcover_full)
                .showImageOnFail(R.drawable.play_module_common_defaultcover_full)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).build();

        // Fade animators are kept in view tags. Starting with no tag on the root means
        // cancelFadeAnimation finds nothing to cancel until fadeOutRootView runs.
        getRootView().setTag(null);
    }

    /**
     * Overlays live beside liveP2pTip in its parent. If a view with the id is already attached,
     * only its visibility is restored and the passed view is not added, which keeps one view per
     * id.
     */
    private void showOverlay(View view, int id) {
        View exists = ((ViewGroup)liveP2pTip.getParent()).findViewById(id);
        if (exists == null) {
            ((ViewGroup)liveP2pTip.getParent()).addView(view);
        } else {
            exists.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty URL shows the bundled default cover. With useDevice and a current source, the image
     * is fetched through a decoder keyed by the source's device serial, which requires the source
     * to be a ChannelInfo. Otherwise it is loaded plainly. In all cases the waiting and close
     * layers are hidden.
     */
    private void setCoverUrl(String coverUrl, boolean useDevice) {
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            PlaySource playSource = player.getPlayerSource2(getIndex());
            if (useDevice && playSource != null) {
                DecoderImageLoader.displayImage(coverUrl, new ImageViewAware(coverImage, false),
                        coverInfo != null && coverInfo.isShowLoading() ?
                        displayOptionsFull : displayOptionsBig, null,
                        new DeviceFileImageDecoder(((ChannelInfo) playSource).getDeviceSn()));
            } else {
                ImageLoader.getInstance().displayImage(coverUrl, new ImageViewAware(coverImage, false),
                        coverInfo != null && coverInfo.isShowLoading() ?
                        displayOptionsFull : displayOptionsBig);
            }
        } else {
            coverImage.setImageResource(coverInfo != null && coverInfo.isShowLoading() ? R.drawable
                    .play_module_common_defaultcover_full : R.drawable.play_module_common_defaultcover_big);
        }
        waitingProgressLayout.setVisibility(View.GONE);
        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * fadeOutView stores its animator as the view's tag. Cancelling runs that animator's listener,
     * which can set the view to GONE, so callers must cancel before they set the view visible
     * again.
     */
    private void cancelFadeAnimation(View fading) {
        if (fading == null) {
            return;
        }
        if (fading.getTag() instanceof ObjectAnimator) {
            ObjectAnimator oa = (ObjectAnimator) fading.getTag();
            if (oa != null) {
                oa.cancel();
                fading.setTag(null);
            }
        }
    }

    /**
     * The description relayout is always posted. The help-button sizing runs only while the
     * offline layout is visible and is posted so the view has its layout params. Example: at
     * density 2, landscape gives the button a 60 px height and a 10 px top margin.
     */
    private void refreshLayout(final boolean isLandscape) {
        replayDescription.post(() -> replayDescription.requestLayout());
        if (offlineLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        offlineHelp.post(() -> {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) offlineHelp.getLayoutParams();
            if (isLandscape) {
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = dpToPx(30f);
                params.topMargin = dpToPx(5f);
                offlineHelp.setLayoutParams(params);
            } else {
                params.width = dpToPx(70f);
                params.height = dpToPx(25f);
                params.topMargin = dpToPx(2f);
                offlineHelp.setLayoutParams(params);
            }
        });
    }

    /**
     * updateLayout passes the orientation here, so in landscape the description and close text
     * follow textVisible and masked, and in portrait both are hidden.
     */
    private void setTipsVisible(boolean show) {
        if (show) {
            replayDescription.setVisibility(textVisible ? View.VISIBLE : View.GONE);
            closeLayout.findViewById(R.id.tv_camera_close).setVisibility(masked ? View.VISIBLE : View.GONE);
        } else {
            replayDescription.setVisibility(View.GONE);
            closeLayout.findViewById(R.id.tv_camera_close).setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, which
     * becomes 41. Without a root view or context, the dp value is returned unchanged.
     */
    private int dpToPx(float dp) {
        if (rootView == null || rootView.getContext() == null) {
            return (int) dp;
        }
        float density = rootView.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * A newly created view is not attached here; showOverlay attaches it, so both must be called
     * with the same id.
     */
    private View findOrCreateImageView(int id) {
        ImageView ptzLimitView = (ImageView) ((ViewGroup)liveP2pTip.getParent()).findViewById(id);
        if (ptzLimitView == null) {
            ptzLimitView = new ImageView(liveP2pTip.getContext());
            ptzLimitView.setId(id);
        }
        return ptzLimitView;
    }

    /**
     * Whole days are removed first, so hours stay within 0..23. Example: 90,061,000 ms is one day
     * plus 3,661,000 ms, which gives "01:01:01". Each field is padded to two digits.
     */
    static String formatTime(long recordTimeMillis) {
        long d = recordTimeMillis / 86400000 * 86400000;
        recordTimeMillis -= d;
        long h = recordTimeMillis / 3600000;
        recordTimeMillis -= h * 3600000;
        long m = recordTimeMillis / 60000;
        recordTimeMillis -= m * 60000;
        long s = recordTimeMillis / 1000;
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        return hh + ":" + mm + ":" + ss;
    }

    private View getRootView() {
        return rootView;
    }

    /**
     * Maps the login SDK's link type for the device serial to a label prefix: 0 gives local, 1
     * gives P2P, -1 and 2 both give relay, and any other value gives NULL.
     */
    private String getP2pLinkType(final ChannelInfo channelInfo) {
        int linkType = LCSDK_Login.getInstance().getP2PLinkType(channelInfo.getDeviceSn(), "");
        String p2pTip = "P2P_RELAY:";
        switch (linkType) {
            case -1:
                p2pTip = "P2P_RELAY:";
                break;
            case 0:
                p2pTip = "P2P_LOCAL:";
                break;
            case 1:
                p2pTip = "P2P_P2P:";
                break;
            case 2:
                p2pTip = "P2P_RELAY:";
                break;
            default:
                p2pTip = "P2P_NULL:";
        }
        return p2pTip;
    }

    private int getIndex() {
        return index;
    }

    /**
     * Drawn at half opacity so the label stays faint over the video.
     */
    private void showP2pInfo(final String p2pTip) {
        liveP2pTip.setVisibility(View.VISIBLE);
        liveP2pTip.setAlpha(0.5f);
        liveP2pTip.setText(p2pTip);
    }

    /**
     * Detaches the overlay with this id from liveP2pTip's parent. A missing overlay is ignored, so
     * a hide that fires twice is harmless.
     */
    private void removeOverlay(int id) {
        View ptzLimitView = ((ViewGroup)liveP2pTip.getParent()).findViewById(id);
        if (ptzLimitView == null) {
            return;
        }
        ((ViewGroup)liveP2pTip.getParent()).removeView(ptzLimitView);
    }

    /**
     * Only "1" and "-1" do anything, so "0" or other text leaves the axis without a hint.
     * Horizontal "1" puts the left-limit image on the left edge and "-1" the right-limit image on
     * the right. Vertical "1" puts the down image at the bottom and "-1" the up image at the top.
     * Horizontal hints fill the height and vertical ones the width.
     */
    private void showPtzLimitIcon(String param, boolean isHorizontal) {
        if ("-1".equals(param) || "1".equals(param)) {
            int id = isHorizontal ? ptzLimitHorId : ptzLimitVerId;
            ImageView imageView = (ImageView) findOrCreateImageView(id);
            int res = "1".equals(param)?
                    (isHorizontal ? R.drawable.play_module_video_cloudstage_direction_limit_left
                            : R.drawable.play_module_video_cloudstage_direction_limit_down) :
                    (isHorizontal ? R.drawable.play_module_video_cloudstage_direction_limit_right
                            : R.drawable.play_module_video_cloudstage_direction_limit_up);
            imageView.setImageResource(res);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    isHorizontal ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT,
                    isHorizontal ? FrameLayout.LayoutParams.MATCH_PARENT : FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = "1".equals(param) ? (isHorizontal ? Gravity.LEFT : Gravity.BOTTOM) :
                    (isHorizontal ? Gravity.RIGHT : Gravity.TOP);
            imageView.setLayoutParams(params);
            showOverlay(imageView, id);
            Runnable hideTask = getHideTask(id);
            imageView.removeCallbacks(hideTask);
            // The cached hide runnable detaches the hint 1150 ms after it was last shown.
            liveP2pTip.postDelayed(hideTask, 1150);
        }
    }

    /**
     * Caches the runnable per id, so the same object is returned each time and can be matched when
     * callbacks are removed.
     */
    private Runnable getHideTask(int id) {
        Runnable task = hideTasks.get(id);
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    removeOverlay(id);
                }
            };
            hideTasks.put(id, task);
        }
        return task;
    }

    /**
     * Fades alpha from 1 to 0 over 300 ms and keeps the animator in the view's tag so
     * cancelFadeAnimation can stop it. When the fade ends or is cancelled, alpha returns to 1 and
     * the view is hidden. The exception is the cover of a paused local-file, cloud-record or
     * device-record source with the cover enabled, which stays visible.
     */
    private void fadeOutView(final View view) {
        final ObjectAnimator oa = ObjectAnimator.ofFloat(view, "Alpha", 1f, 0f);
        oa.setDuration(300);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                PlaySource playSource = player.getPlayerSource2(getIndex());
                boolean dontHideCover = false;
                if (playSource != null) {
                    if (playSource instanceof LocalFileCamera || playSource instanceof CloudRecordCamera || playSource instanceof DevRecordCamera) {
                        dontHideCover = true;
                    }
                }
                if (view.getId() == R.id.cover
                        && player.getPlayState(getIndex()) == PlayState.PAUSE
                        && coverInfo != null
                        && coverInfo.isEnableCover() && dontHideCover) {
                    view.setAlpha(1.f);
                    view.setVisibility(View.VISIBLE);
                    view.setTag(null);
                } else {
                    view.setAlpha(1.f);
                    view.setVisibility(View.GONE);
                    view.setTag(null);
                    // A hidden ImageView with a running frame animation is stopped, so it does not
                    // keep animating while gone.
                    if (view instanceof ImageView) {
                        Drawable drawable = ((ImageView) view).getDrawable();
                        if (drawable != null && drawable instanceof AnimationDrawable) {
                            AnimationDrawable ad = (AnimationDrawable) drawable;
                            if (ad.isRunning()) {
                                ad.stop();
                            }
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                PlaySource playSource = player.getPlayerSource2(getIndex());
                boolean dontHideCover = false;
                if (playSource != null) {
                    if (playSource instanceof LocalFileCamera || playSource instanceof CloudRecordCamera || playSource instanceof DevRecordCamera) {
                        dontHideCover = true;
                    }
                }
                if (view.getId() == R.id.cover
                        && player.getPlayState(getIndex()) == PlayState.PAUSE
                        && coverInfo != null
                        && coverInfo.isEnableCover() && dontHideCover) {
                    view.setAlpha(1.f);
                    view.setVisibility(View.VISIBLE);
                    view.setTag(null);
                    return;
                }
                view.setAlpha(1.f);
                view.setVisibility(View.GONE);
                view.setTag(null);
                if (view instanceof ImageView) {
                    Drawable drawable = ((ImageView) view).getDrawable();
                    if (drawable != null && drawable instanceof AnimationDrawable) {
                        AnimationDrawable ad = (AnimationDrawable) drawable;
                        if (ad.isRunning()) {
                            ad.stop();
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        // The tag is set before start so a cancel that arrives during the fade can find the
        // animator.
        view.setTag(oa);
        oa.start();
    }

    // region apply text size
    private void applyTextSize(final boolean isLandscape) {
        LinearLayout lay = closeLayout;
        if (isLandscape) {
            replayIcon.setPadding(0, 0, 0, 0);
            replayDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            commonTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            offlineTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            offlineHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            speedTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (lay != null) {
                ImageView imageClose = lay.findViewById(R.id.iv_camera_close);
                if (imageClose != null) {
                    imageClose.setPadding(0, 0, 0, 0);
                }
                TextView tvClose = lay.findViewById(R.id.tv_camera_close);
                if (tvClose != null) {
                    tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
            liveP2pTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TextView exists = ((ViewGroup)liveP2pTip.getParent()).findViewById(p2pTipId);
            if (exists != null) {
                exists.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        } else {
            replayIcon.setPadding(0, dpToPx(15), 0, 0);
            replayDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            commonTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            offlineTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            offlineHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            speedTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            if (lay != null) {
                ImageView imageClose = lay.findViewById(R.id.iv_camera_close);
                if (imageClose != null) {
                    imageClose.setPadding(0, dpToPx(15), 0, 0);
                }
                TextView tvClose = lay.findViewById(R.id.tv_camera_close);
                if (tvClose != null) {
                    tvClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }
            liveP2pTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            TextView exists = ((ViewGroup)liveP2pTip.getParent()).findViewById(p2pTipId);
            if (exists != null) {
                exists.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        }

        // update padding of speedTips
        ViewGroup vg = (ViewGroup) speedTips.getParent();
        // When speedTips sits directly in the root, it has no sibling time views, so the padding
        // step is skipped.
        if (vg.getId() == R.id.layout_root) {
            return;
        }
        // Otherwise the container's children at index 1 and 2 are used as the record-time and
        // live-time views, so that container must hold at least three children.
        View recordTipTime = vg.getChildAt(1);
        View liveTime = vg.getChildAt(2);
        // The loading-layout padding takes priority over orientation. Portrait is the only case
        // that adds 3 dp above and below the two time views.
        if (coverInfo != null && coverInfo.isShowLoading()) {
            speedTips.setPadding(0, dpToPx(10), dpToPx(2), 0);
            recordTipTime.setPadding(0, dpToPx(10), dpToPx(2), 0);
            liveTime.setPadding(0, dpToPx(10), dpToPx(2), 0);
        } else if (isLandscape) {
            speedTips.setPadding(0, dpToPx(0), dpToPx(2), 0);
            recordTipTime.setPadding(0, dpToPx(0), dpToPx(2), 0);
            liveTime.setPadding(0, dpToPx(0), dpToPx(2), 0);
        } else {
            speedTips.setPadding(0, dpToPx(0), dpToPx(0), 0);
            recordTipTime.setPadding(0, dpToPx(3), dpToPx(0), dpToPx(3));
            liveTime.setPadding(0, dpToPx(3), dpToPx(0), dpToPx(3));
        }
    }

    /**
     * Portrait pushes the logo down 20 dp and lifts the percentage text with 15 dp bottom padding.
     * Landscape removes both paddings.
     */
    private void applyWaitingTextSize(final boolean isLandscape) {
        if (isLandscape) {
            waitingLogo.setPadding(0, 0, 0, 0);
            waitingProgressText.setPadding(0, 0, 0, 0);
            waitingProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            waitingLogo.setPadding(0, dpToPx(20), 0, 0);
            waitingProgressText.setPadding(0, 0, 0, dpToPx(15));
            waitingProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }
    // endregion

    /**
     * 显示遮罩状态
     *
     * @param shouldUseCancel 是否显示取消遮罩按钮
     * @param masked 是否显示文字
     */
    public void showMasked(boolean shouldUseCancel, boolean masked) {
        // The first flag shows the cancel icon and picks the cancel-mask text over the masked
        // text. The second flag controls the text's visibility. Any missing child view is caught
        // and printed.
        if (this.closeLayout == null) {
            return;
        }
        try {
            this.closeLayout.setVisibility(View.VISIBLE);
            this.closeLayout.findViewById(R.id.pb).setVisibility(View.GONE);
            this.closeLayout.findViewById(R.id.iv_camera_close).setVisibility(shouldUseCancel ? View.VISIBLE : View.GONE);
            this.closeLayout.findViewById(R.id.tv_camera_close).setVisibility(masked ? View.VISIBLE : View.GONE);
            this.masked = true;
            ((ImageView)this.closeLayout.findViewById(R.id.iv_camera_close)).setImageResource(R.drawable.play_module_btn_tp7_unblank);
            ((TextView)this.closeLayout.findViewById(R.id.tv_camera_close)).setText(
                    shouldUseCancel ? R.string.play_live_cancel_mask : R.string.play_live_masked);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // These three run after the try block, so the other layers are hidden even when a
        // close-layout child was missing.
        this.replayLayout.setVisibility(View.GONE);
        this.offlineLayout.setVisibility(View.GONE);
        this.powerSavingLayout.setVisibility(View.GONE);
    }

    /**
     * 检测预览模式
     */
    public void showPreviewCheck() {
        // playAction is not changed here; the preview button reports through its own click branch.
        this.blurCover.setVisibility(View.VISIBLE);
        this.generatingTip.setVisibility(View.GONE);
        this.checkPreviewButton.setVisibility(View.VISIBLE);
        this.replayLayout.setVisibility(View.GONE);
        this.waitingProgressLayout.setVisibility(View.GONE);
        this.checkPreviewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示封面图片。
     *
     * @param drawableRes 封面drawableR.
     */
    public void showCoverDrawable(int drawableRes) {
        // Cancels a running fade first; otherwise the fade callback could hide the cover again
        // after it was made visible.
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageDrawable(coverImage.getContext().getResources().getDrawable(drawableRes));
        waitingProgressLayout.setVisibility(View.GONE);
        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示cover图。需要解密
     * @param url cover图的地址
     */
    public void showCoverUrl(String url) {
        // Goes through the device-decoder path when a source is present.
        setCoverUrl(url, true);
    }

    /**
     * 显示cover图。
     * @param coverUrl cover图在云端的地址
     * @param loadingListener 加载回调
     * @param decoder 解密
     */
    public void showCoverWithListener(String coverUrl, SimpleImageLoadingListener loadingListener, DeviceFileImageDecoder decoder) {
        // Unlike setCoverUrl, an empty URL leaves the current image in place and the close layout
        // is left as it is. Loading results go to the given listener.
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            DecoderImageLoader.displayImage(coverUrl, new ImageViewAware(coverImage, false),
                    coverInfo != null && coverInfo.isShowLoading() ?
                    displayOptionsFull : displayOptionsBig, loadingListener, decoder);
        }
        waitingProgressLayout.setVisibility(View.GONE);
    }

    /**
     * 显示cover图。不需要解密
     * @param url cover图的地址
     */
    public void showCoverUrlPlain(String url) {
        // Always loads without a decoder.
        setCoverUrl(url, false);
    }

    /**
     * 显示view
     */
    public void showRootView() {
        // Stops a running root fade before showing it, so the fade's end callback cannot hide it
        // again. After release the root is null and only the visibility step is skipped.
        cancelFadeAnimation(getRootView());
        if (getRootView() != null) {
            getRootView().setVisibility(View.VISIBLE);
            getRootView().bringToFront();
        }
    }

    /**
     * 设置提示view的padding
     * @param topPadding padding
     */
    public void setTopPadding(int topPadding) {
        // When speedTips sits directly under the root, only the tip is padded. Otherwise its
        // container is padded, which moves every view in it.
        if (this.speedTips != null) {
            ViewGroup vg = (ViewGroup) this.speedTips.getParent();
            if (vg.getId() == R.id.layout_root) {
                this.speedTips.setPadding(0, topPadding, 0, 0);
            } else if (vg.getId() == R.id.layout_root) {
                this.speedTips.setPadding(0, topPadding, 0, 0);
            } else {
                vg.setPadding(0, topPadding, 0, 0);
            }
        }
        if (recordingTip != null) {
            // The current start padding is kept and only the top padding changes.
            recordingTip.setPadding(recordingTip.getPaddingStart(), topPadding, recordingTip.getPaddingEnd(), recordingTip.getPaddingBottom());
        }
    }

    /**
     * 显示查看图片按钮
     */
    public void showCheckImageIcon() {
        this.checkPreviewIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 显示锁按钮
     */
    public void showLockedView() {
        // Sets DECODE_ACTION, so a tap on the lock icon or toolbar button calls onDecode. The
        // cover stays visible behind it.
        if (isLandscape) {
            middleToolbar.setVisibility(View.VISIBLE);
            toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_locked);
            toolbarErrorTip.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            replayIcon.setImageResource(R.drawable.play_module_icon_lock_big);
            replayLayout.setBackgroundResource(R.color.play_module_transparent);
        }
        replayDescription.setText("");
        replayDescription.setVisibility(View.GONE);
        textVisible = false;
        waitingProgressLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        playAction = DECODE_ACTION;
    }

    /**
     * 显示暂停按钮
     *
     * @param isP 是否切换为暂停图标。
     */
    public void showPauseButton(boolean isP) {
        // Does nothing in portrait. With isP false the toolbar is still shown, keeping whatever
        // icon it had.
        if (!isLandscape) {
            return;
        }
        if (isP) {
            toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_pause);
            toolbarErrorTip.setVisibility(View.GONE);
        }
        middleToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 显示没有录像的提示。
     */
    public void showNoRecordTip() {
        // playAction is left unchanged. The replay layout's background is set even though the
        // layout is hidden here.
        replayLayout.setBackgroundResource(R.color.c40);
        commonTips.setVisibility(View.VISIBLE);
        commonTips.setText(R.string.play_module_media_play_no_record_here);
        replayLayout.setVisibility(View.GONE);
        waitingProgressLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.VISIBLE);
        blurCover.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        coverImage.setImageResource(R.drawable.play_module_common_defaultcover_big);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示离线画面。
     *
     * @param isOfflineState 是否离线
     */
    public void showOfflineState(boolean isOfflineState) {
        // false only hides the offline and power-saving layers and leaves every other layer as it
        // was.
        powerSavingLayout.setVisibility(View.GONE);
        offlineLayout.setVisibility(isOfflineState ? View.VISIBLE : View.GONE);
        if (isOfflineState) {
            cancelFadeAnimation(coverImage);
            coverImage.setVisibility(View.VISIBLE);
            replayLayout.setVisibility(View.GONE);
            blurCover.setVisibility(View.GONE);
            waitingProgressLayout.setVisibility(View.GONE);
            checkPreviewLayout.setVisibility(View.GONE);
            commonTips.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏模糊封面。
     */
    public void hideBlurCover() {
        // With no close layout, the blur cover is not hidden either.
        if (this.closeLayout == null) {
            return;
        }
        blurCover.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
    }

    /**
     * Add p 2 p tip.
     *
     * @param isP2P 是否为P2P对讲
     */
    public void addP2pTip(boolean isP2P) {
        // Removes any earlier label first, so at most one view carries p2pTipId.
        removeP2pTip();
        Context context = AppContextHolder.getContext();
        TextView p2pTip = new TextView(context);
        p2pTip.setText(isP2P ? "P2P-talk" : "MTS-talk");
        p2pTip.setTextColor(context.getResources().getColor(R.color.c30));
        p2pTip.setId(p2pTipId);
        p2pTip.setAlpha(0.5f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        p2pTip.setLayoutParams(lp);
        ((ViewGroup)liveP2pTip.getParent()).addView(p2pTip);
    }

    /**
     * 仅显示回播按钮。
     */
    public void showReplayOnly() {
        // playAction is not changed, so a tap repeats the action of the previous state.
        blurCover.setVisibility(View.GONE);
        generatingTip.setVisibility(View.GONE);
        checkPreviewButton.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        replayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 更新p2p图标的状态。
     */
    public void updateStreamInfo() {
        // Outside the playing state, or when DebugConfig is not in debug mode, both P2P labels are
        // cleared. In debug mode only EncryptedSource sources are labelled, with link, protocol
        // and encryption parts plus a stream-type suffix for live channels.
        final int index = getIndex();
        if (player.getPlayState(index) != PlayState.PLAYING) {
            hideP2pTip();
            removeP2pTip();
            return;
        }

        if (DebugConfig.isDebug()) {
            PlaySource playSource = player.getPlayerSource2(index);
            if (playSource instanceof EncryptedSource) {
                String tag = "";
                boolean isAudioTalk = false;
                if (playSource instanceof LCChannel) {
                    // For a live channel with an open window, the talk label reads "P2P-talk" when
                    // the talk SDK reports stream mode 0, otherwise "MTS-talk".
                    if (player.isWindowOpened(index)) {
                        isAudioTalk = LCSDK_Talk.getCurStreamMode() == 0;
                        addP2pTip(isAudioTalk);
                    }

                    LCChannel lcChannel = (LCChannel) playSource;
                    if (lcChannel.getResolutionsElement() != null) {
                        tag = "-" + lcChannel.getResolutionsElement().getStreamType();
                    }
                }
                String p2pTip = "MTS:";
                // The link type is looked up only while the window is playing. It casts the source
                // to ChannelInfo.
                if (player.isWindowPlaying(index)) {
                    p2pTip = getP2pLinkType((ChannelInfo) playSource);
                }
                String protocolTip;
                if (playSource.isHttpPlaySupport() == 1) {
                    protocolTip = "HTTPS:";
                } else {
                    protocolTip = "RTSP:";
                }
                String encryptTip;
                if (((EncryptedSource) playSource).isEncrypt()) {
                    encryptTip = "ENCRYPT-play";
                } else {
                    encryptTip = "NO-ENCRYPT-play";
                }
                // Cloud records always show fixed MTS, HTTPS and encrypted parts, whatever the
                // values above. Example of another result: "P2P_P2P:HTTPS:NO-ENCRYPT-play".
                if (playSource instanceof CloudRecordCamera) {
                    p2pTip = "MTS:";
                    protocolTip = "HTTPS:";
                    encryptTip = "ENCRYPT-play";
                }
                String totalTip = p2pTip + protocolTip + encryptTip + tag;
                showP2pInfo(totalTip);
            }
        } else {
            hideP2pTip();
            removeP2pTip();
        }
    }

    /**
     * 消失动画。
     */
    public void fadeOutCover() {
        // The end callback keeps the cover visible for a paused playback source when the cover is
        // enabled.
        fadeOutView(coverImage);
    }

    /**
     * 添加云台放大的图标。
     *
     * @param zoomNearFar small:缩小;其他:放大.
     */
    public void showPtzZoom(String zoomNearFar) {
        // Without layout params the icon is not shown. The icon is forced to the center each time.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ptzIcon.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (Gravity.CENTER != lp.gravity) {
            lp.gravity = Gravity.CENTER;
            ptzIcon.setLayoutParams(lp);
        }
        int res;
        // This compares string contents, so any "small" value selects the pinch icon.
        if ("small".equals(zoomNearFar)) {
            res = R.drawable.play_module_yuntai_pinch;
        } else {
            res = R.drawable.play_module_yuntai_spread;
        }
        ptzIcon.setImageResource(res);
        ptzIcon.setVisibility(View.VISIBLE);
        // Each call cancels the pending hide and posts a new 800 ms hide, so only the newest icon
        // decides when it disappears.
        ptzIcon.removeCallbacks(ptzIconHideTask);
        ptzIcon.postDelayed(ptzIconHideTask, 800);
    }

    /**
     * One shared instance, so removeCallbacks in showPtzZoom can cancel an earlier hide.
     */
    private final Runnable ptzIconHideTask = new Runnable() {
        @Override
        public void run() {
            ptzIcon.setVisibility(View.GONE);
        }
    };

    /**
     * 消失动画。
     */
    public void fadeOutRootView() {
        // The root is always hidden at the end, because the keep-visible case applies only to the
        // cover view.
        fadeOutView(getRootView());
    }

    /**
     * 显示画中画按钮。
     */
    public void showPipButton() {
        // Picture-in-picture needs API 26 (Android O), so below that the button stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show talk tip.
     *
     * @param text the text
     */
    public void showTalkTip(String text) {
        // Shown only in debug mode. Any earlier talk label is removed first. The 40 px top margin,
        // set in pixels, places it below the P2P label that shares the top-left corner.
        if (!DebugConfig.isDebug()) {
            return;
        }
        removeTalkTip();
        Context context = AppContextHolder.getContext();
        TextView talkTip = new TextView(context);
        talkTip.setText(text);
        talkTip.setTextColor(context.getResources().getColor(R.color.c10));
        talkTip.setAlpha(0.5f);
        talkTip.setId(talkTipId);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.topMargin = 40;
        talkTip.setLayoutParams(lp);
        ((ViewGroup)liveP2pTip.getParent()).addView(talkTip);
    }

    /**
     * 隐藏查看图片按钮。
     */
    public void hideCheckImageIcon() {
        this.checkPreviewIcon.setVisibility(View.GONE);
    }

    /**
     * 显示PTZ有上下左右限制。
     *
     * @param ptzLimit 格式为：-1,1 or -1,-1. 说明如下：<br/>
     *                 <br/> # 水平：-1表示无右，1表示无左；
     *                 <br/> # 垂直：-1表示无上，1表示无下。
     */
    public void showPtzLimit(String ptzLimit) {
        LogUtils.logToCache("cacheLog ptzMove", "_", CoverView.class.getSimpleName(),
                Thread.currentThread().getId(), "showPtzLimit " + ptzLimit);
        // The input must be two comma-separated parts. Any other count is ignored. Example: "-1,1"
        // shows the right-limit hint on the right edge and the down-limit hint at the bottom.
        String[] result = ptzLimit.split(",");
        if (result == null || result.length != 2) {
            return;
        }
        showPtzLimitIcon(result[0], true);
        showPtzLimitIcon(result[1], false);
    }

    /**
     * 隐藏直播分享时长
     */
    public void hideRecordingTip() {
        // Clears the live-share time view. The recording counter is cleared by hideRecordingTime.
        liveShareTime.setVisibility(View.GONE);
        liveShareTime.setText("");
    }

    /**
     * 显示回播按钮。
     */
    public void showReplayIdle() {
        // Clears the icon and sets NONE_ACTION, so a tap on the replay area asks the listener to
        // stop play.
        replayLayout.setVisibility(View.VISIBLE);
        replayIcon.setImageResource(0);
        replayDescription.setText("");
        replayDescription.setVisibility(View.GONE);
        textVisible = false;
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        waitingProgressLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        this.playAction = NONE_ACTION;
    }

    /**
     * Show recording time.
     */
    public void showRecordingTime() {
        // Shows the current count immediately, before the next RecordTimeUpdater tick.
        recordingTip.setVisibility(View.VISIBLE);
        recordingTip.setText(formatTime(recordTimeMillis));
    }

    /**
     * 隐藏工具栏。
     */
    public void hideToolbar() {
        middleToolbar.setVisibility(View.GONE);
    }

    /**
     * 显示错误信息，如果是共享限流错误码，则会隐藏图标。
     *
     * @param errorMsg 错误码
     * @param netErrorCode 网络错误码
     * @param isP 是否显示文字。
     */
    public void showErrorTip(String errorMsg, int netErrorCode, boolean isP) {
        // Maps an error pair to a message. Pairs listed for stream limit, device sleep, device
        // locked and shared-only-one-limit get those strings. With netErrorCode 3, errorMsg is
        // parsed as an integer and resolved through the app provider, and non-numeric text keeps
        // the default. Only the sleep pair sets isStop, which shows a play icon instead of
        // refresh. Example: (5, "16390") gives the sleep tip with the play icon.
        int msg = R.string.play_module_video_replay_description;
        boolean isStop = false;
        if ((netErrorCode == 0 && TextUtils.equals(errorMsg, "101"))
                || (netErrorCode == 5 && TextUtils.equals(errorMsg, "503006"))) {
            msg = R.string.play_module_video_play_error_stream_limit;
            isStop = false;
        } else if (netErrorCode == 3) {
            try {
                msg = ProviderRouter.getAppProvider().getResourceId(Integer.valueOf(errorMsg));
            } catch (NumberFormatException e) {
            }
        } else if ((netErrorCode == 0 && TextUtils.equals(errorMsg, "12"))
                || (netErrorCode == 5 && TextUtils.equals(errorMsg, "16390"))) {
            msg = R.string.play_module_device_sleep_tip;
            isStop = true;
        } else if ((netErrorCode == 99 && TextUtils.equals(errorMsg, "13031"))
                || (netErrorCode == 5 && TextUtils.equals(errorMsg, "403000"))) {
            msg = R.string.mobile_common_bec_device_locked;
        } else if ((netErrorCode == 99 && TextUtils.equals(errorMsg, "14211"))
                || (netErrorCode == 0 && TextUtils.equals(errorMsg, "503040"))
                || (netErrorCode == 5 && TextUtils.equals(errorMsg, "503034"))) {
            msg = R.string.play_live_stream_shared_only_one_limit;
        }

        if (isLandscape) {
            middleToolbar.setVisibility(View.VISIBLE);
            if (isStop) {
                toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_play);
            } else {
                toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_refresh);
            }
            // A resource id of 0 shows empty text instead of failing the lookup.
            toolbarErrorTip.setText(msg != 0 ?
                    replayDescription.getResources().getString(msg) : "");
            toolbarErrorTip.setVisibility(View.VISIBLE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            // The shared-only-one-limit message hides the replay icon in portrait, leaving just
            // the text.
            if (msg == R.string.play_live_stream_shared_only_one_limit) {
                replayIcon.setVisibility(View.GONE);
            } else {
                replayIcon.setVisibility(View.VISIBLE);
                if (isStop) {
                    replayIcon.setImageResource(R.drawable.play_module_video_icon_play);
                } else {
                    replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh);
                }
            }
            replayDescription.setText(msg != 0 ?
                    replayDescription.getResources().getString(msg) : "");
            replayDescription.setVisibility(isP ? View.VISIBLE : View.GONE);
            textVisible = true;
        }
        coverImage.setVisibility(View.GONE);

        waitingProgressLayout.setVisibility(View.GONE);
        // The waiting layer is hidden here, so its progress timer is also stopped to keep it from
        // updating unseen text.
        waitingProgressText.removeCallbacks(countProgressTimer);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        this.playAction = REPLAY_ACTION;
    }

    /**
     * 隐藏P2P图标。
     */
    public void hideP2pTip() {
        liveP2pTip.setVisibility(View.GONE);
        liveP2pTip.setText("");
    }

    /**
     * 显示刷新按钮。
     *
     * @param showText 是否显示文字。
     */
    public void showRefresh(boolean showText) {
        // Sets REPLAY_ACTION, so a tap calls onReplay. The cover is hidden behind the refresh
        // control.
        if (isLandscape) {
            middleToolbar.setVisibility(View.VISIBLE);
            toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_refresh);
            toolbarErrorTip.setText(R.string.play_module_video_replay_description);
            toolbarErrorTip.setVisibility(View.VISIBLE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            replayIcon.setImageResource(R.drawable.play_module_videotape_icon_refresh);
            replayDescription.setText(R.string.play_module_video_replay_description);
            replayLayout.setBackgroundResource(R.color.c40);
            replayDescription.setVisibility(showText? View.VISIBLE : View.GONE);
            textVisible = true;
        }
        coverImage.setVisibility(View.GONE);

        waitingProgressLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        this.playAction = REPLAY_ACTION;
    }

    /**
     * Remove p 2 p tip.
     */
    public void removeP2pTip() {
        // Does nothing when no label exists, so it can be called before every addP2pTip.
        TextView p2pTip = ((ViewGroup)liveP2pTip.getParent()).findViewById(p2pTipId);
        if (p2pTip == null) {
            return;
        }
        ((ViewGroup)liveP2pTip.getParent()).removeView(p2pTip);
    }

    /**
     * 显示回播按钮。
     *
     * @param showText 是否显示文字。
     */
    public void showReplay(boolean showText) {
        // Sets REPLAY_ACTION with the replay icon and tip. Portrait uses a transparent background,
        // unlike the darker one in showRefresh.
        if (isLandscape) {
            middleToolbar.setVisibility(View.VISIBLE);
            toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_replay);
            toolbarErrorTip.setText(R.string.play_module_media_play_replay_tip);
            toolbarErrorTip.setVisibility(View.VISIBLE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            replayIcon.setImageResource(R.drawable.play_module_videotape_icon_replay);
            replayDescription.setText(R.string.play_module_media_play_replay_tip);
            replayDescription.setVisibility(showText? View.VISIBLE : View.GONE);
            textVisible = true;
            replayLayout.setBackgroundResource(R.color.transparent);
        }
        coverImage.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        waitingProgressLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        this.playAction = REPLAY_ACTION;
    }

    /**
     * 隐藏画中画按钮。
     */
    public void hidePipButton() {
        pipButton.setVisibility(View.GONE);
    }

    /**
     * 更新网速显示。
     */
    public void updateSpeedTips() {
        // Runs each second from SpeedUpdater. Paused and playing states keep the readout visible,
        // and other states hide it. A tip inside a container needs the container made visible too.
        if (player.getPlayState(index) == PlayState.PLAYING || player.getPlayState(index) == PlayState.PAUSE) {
            ViewGroup vg = (ViewGroup) speedTips.getParent();
            if (vg.getId() == R.id.layout_root) {
                speedTips.setVisibility(View.VISIBLE);
                return;
            }
            vg.setVisibility(View.VISIBLE);
            speedTips.setVisibility(View.VISIBLE);
        } else {
            hideSpeedTips();
        }
    }

    /**
     * Remove talk tip.
     */
    public void removeTalkTip() {
        // Does nothing when no talk label exists, so it is safe before every showTalkTip.
        TextView talkTip = ((ViewGroup)liveP2pTip.getParent()).findViewById(talkTipId);
        if (talkTip == null) {
            return;
        }
        ((ViewGroup)liveP2pTip.getParent()).removeView(talkTip);
    }

    /**
     * 显示播放按钮。
     */
    public void showPlayButton() {
        // Sets START_PLAY_ACTION, so a tap calls onStartPlay. In landscape the error tip text is
        // filled but kept hidden.
        if (isLandscape) {
            middleToolbar.setVisibility(View.VISIBLE);
            toolbarPlay.setImageResource(R.drawable.home_btn_bigmode_play);
            toolbarErrorTip.setText(R.string.play_module_video_replay_description);
            toolbarErrorTip.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.VISIBLE);
            replayIcon.setImageResource(R.drawable.play_module_video_icon_play);
            replayLayout.setBackgroundResource(R.color.play_module_transparent);
            replayDescription.setVisibility(View.GONE);
            textVisible = false;
        }
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        this.playAction = START_PLAY_ACTION;
    }

    /**
     * 显示超级省电模式。
     */
    public void showPowerSaving() {
        // Sets DECODE_ACTION, so a tap calls onDecode, and keeps the cover visible under the
        // power-saving layer.
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        powerSavingLayout.setVisibility(View.VISIBLE);
        replayDescription.setVisibility(View.GONE);
        textVisible = false;
        waitingProgressLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        this.playAction = DECODE_ACTION;
    }

    /**
     * 隐藏录像的数字提示
     */
    public void hideRecordingTime() {
        recordingTip.setVisibility(View.GONE);
        recordingTip.setText("");
    }

    /**
     * 加载中显示logo和进度条。
     */
    public void showWaiting() {
        // Cancels a running fade before showing the layer, since the fade callback would hide it.
        // The logo's drawable must be an AnimationDrawable or the cast fails.
        cancelFadeAnimation(waitingProgressLayout);
        waitingProgressLayout.setVisibility(View.VISIBLE);
        waitingProgressLayout.bringToFront();
        waitingProgressLayout.setClickable(true);
        ((AnimationDrawable)waitingLogo.getDrawable()).start();
        // Setting countdownSeconds to 0 makes the timer go straight to percentages.
        progress = 0;
        countdownSeconds = 0;
        waitingProgressText.setText("0%");
        // Any queued tick is removed before the new post, so only one tick chain runs; two chains
        // would advance progress twice as fast.
        waitingProgressText.removeCallbacks(countProgressTimer);
        waitingProgressText.post(countProgressTimer);
        replayLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        speedTips.setVisibility(View.GONE);
    }

    /**
     * 隐藏网速
     */
    public void hideSpeedTips() {
        // When the tip has a container, only the container is hidden and the tip keeps its own
        // visibility, so updateSpeedTips must restore both.
        ViewGroup vg = (ViewGroup) speedTips.getParent();
        if (vg.getId() == R.id.layout_root) {
            speedTips.setVisibility(View.GONE);
            return;
        }
        vg.setVisibility(View.GONE);
    }

    /**
     * 显示加载进度，可先显示唤醒倒计时。
     *
     * @param needUpdate 是否显示唤醒倒计时
     */
    public void showWaitingPreset(boolean needUpdate) {
        // needUpdate runs a five-second wake-up countdown first, shown as 5s down to 1s with blank
        // text until the first tick. Otherwise it behaves like showWaiting.
        cancelFadeAnimation(waitingProgressLayout);
        waitingProgressLayout.setVisibility(View.VISIBLE);
        waitingProgressLayout.bringToFront();
        waitingProgressLayout.setClickable(true);
        ((AnimationDrawable)waitingLogo.getDrawable()).start();
        progress = 0;
        countdownSeconds = needUpdate ? 5 : 0;
        waitingProgressText.setText(needUpdate ? "" : "0%");
        waitingProgressText.removeCallbacks(countProgressTimer);
        waitingProgressText.post(countProgressTimer);
        replayLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        speedTips.setVisibility(View.GONE);
    }

    /**
     * 隐藏回播录像图标。
     */
    public void hideControls() {
        // Only the control set of the current orientation is hidden. NONE_ACTION makes a later tap
        // request a stop.
        if (isLandscape) {
            middleToolbar.setVisibility(View.GONE);
        } else {
            replayLayout.setVisibility(View.GONE);
        }
        this.playAction = NONE_ACTION;
    }

    /**
     * 开始计时
     */
    public void startStaticsTimer() {
        // Repeated calls are ignored while a timer exists, so only one sampling chain runs. The
        // first tick is posted only if speedTips exists.
        if (staticsTimer == null) {
            staticsTimer = new StaticsTimer(this, "staticsTimer");
            if (speedTips != null) {
                speedTips.post((StaticsTimer) staticsTimer);
            }
        }
    }

    /**
     * 开始记录时间
     */
    public void startRecordingTimer() {
        // The count is reset only when a new timer starts, so repeated calls keep counting from
        // where they are.
        if (recordingTimer == null) {
            recordTimeMillis = 0L;
            recordingTimer = new RecordingTimer(this , "RecordingTimer");
            if (recordingTip != null) {
                recordingTip.post((RecordingTimer) recordingTimer);
            }
        }
    }

    /**
     * 隐藏进度条效果。
     */
    public void hideWaiting() {
        // The layer fades out over 300 ms while the progress ticks stop at once.
        fadeOutView(waitingProgressLayout);
        waitingProgressText.removeCallbacks(countProgressTimer);
    }

    /**
     * 重置网速统计
     */
    public void resetSpeedTimer() {
        // Both steps are needed: removing callbacks drops a queued tick, and cancel makes any
        // other queued run of this instance return. Setting the field to null stops StaticsTimer
        // from posting again. The counters and window are zeroed so the next timer starts from
        // zero speed.
        if (speedTips != null) speedTips.removeCallbacks(staticsTimer);
        if (staticsTimer != null) {
            staticsTimer.cancel();
            staticsTimer = null;
        }
        statBytes = 0;
        speedSamples[0] = 0;
        speedSamples[1] = 0;
        speedSamples[2] = 0;
        speedSamples[3] = 0;
        speedKbps = 0;
        if (speedTips != null) {
            speedTips.setText("");
        }
    }

    /**
     * Is auth failed boolean.
     *
     * @return the boolean
     */
    public boolean isAuthFailed() {
        // True from showAuthFailed until another show method changes playAction.
        return playAction == AUTH_FAILED_ACTION;
    }

    /**
     * 重置進度
     */
    public void resetWaiting() {
        // Stops the progress ticks without hiding the waiting layer. The text keeps its last
        // value.
        progress = 0;
        countdownSeconds = 0;
        waitingProgressText.removeCallbacks(countProgressTimer);
    }

    /**
     * Sets check image icon.
     *
     * @param isGif the is gif
     */
    public void setCheckImageIcon(boolean isGif) {
        checkPreviewIcon.setImageResource(isGif
                ? R.drawable.play_module_video_icon_viewgif
                : R.drawable.play_module_video_icon_viewpicture);
    }

    /**
     * 重置录像的数字
     */
    public void resetRecordingTimer() {
        // Same shutdown pattern as resetSpeedTimer. A later startRecordingTimer builds a new
        // timer, because a cancelled one never ticks again.
        if (recordingTip != null) recordingTip.removeCallbacks(recordingTimer);
        if (recordingTimer != null) {
            recordingTimer.cancel();
            recordingTimer = null;
        }
        recordTimeMillis = 0;
        if (recordingTip != null) {
            recordingTip.setText("");
        }
    }

    /**
     * 是否是加解密
     *
     * @return the boolean
     */
    public boolean isDecodeAction() {
        // True after showLockedView or showPowerSaving until another show method changes
        // playAction.
        return playAction == DECODE_ACTION;
    }

    /**
     * 加载并解密图片
     *
     * @param coverUrl cover地址
     */
    public void loadDeviceCover(String coverUrl) {
        // Unlike showCoverUrl, it changes no visibility and cancels no fade. It does nothing for
        // an empty URL or when the window has no source. The source must be a ChannelInfo.
        if (!TextUtils.isEmpty(coverUrl)) {
            PlaySource playSource = player.getPlayerSource2(getIndex());
            if (playSource != null) {
                DecoderImageLoader.displayImage(coverUrl, new ImageViewAware(coverImage, false),
                        coverInfo != null && coverInfo.isShowLoading() ?
                        displayOptionsFull : displayOptionsBig, null,
                        new DeviceFileImageDecoder(((ChannelInfo) playSource).getDeviceSn()));
            }
        }
    }

    /**
     * 更新布局
     *
     * @param isLandscape 是否横屏
     */
    public void updateLayout(final boolean isLandscape) {
        // Only resizes and repads for the given orientation. It does not change isLandscape, which
        // setLandscape controls.
        applyWaitingTextSize(isLandscape);
        applyTextSize(isLandscape);
        refreshLayout(isLandscape);
        setTipsVisible(isLandscape);
    }

    /**
     * 响应点击事件
     *
     * @param v the v
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivPipBtn) {
            LogUtils.debug("onClick - tvBtnPip");
            EventBus.getDefault().post(new ActionEvent("evEnterPip"));
        } else if (id == R.id.btn_check_preview) {
            if (actionListener != null) {
                actionListener.onCheckPreview(getIndex());
            }
        } else if (id == R.id.iv_replay || id == R.id.middle_toolbar_play) {
            LogUtils.info("225650", "点击了iv_replay");
            if (actionListener != null) {
                // The replay icon and the landscape play button share this branch, so both follow
                // the action recorded by the last show method.
                if (playAction == REPLAY_ACTION) {
                    actionListener.onReplay(getIndex());
                    LogUtils.info("225650", "mAction == REPLAY_ACTION");
                } else if (playAction == START_PLAY_ACTION) {
                    actionListener.onStartPlay(getIndex());
                    LogUtils.info("225650", "mAction == START_PLAY_ACTION");
                } else if (playAction == DECODE_ACTION) {
                    actionListener.onDecode(getIndex());
                    LogUtils.info("225650", "mAction == DECODE_ACTION");
                } else if (playAction == AUTH_FAILED_ACTION) {
                    actionListener.onAuthFailedDecode(getIndex());
                    LogUtils.info("225650", "mAction == AUTH_FAILED_DECODE_ACTION");
                } else if (playAction == NONE_ACTION) {
                    LogUtils.info("225650", "mAction == NONE_ACTION");
                    actionListener.onPlayerAction(getIndex(), "BTN_TAG_STOP_PLAY");
                }
            }
        } else if (id == R.id.middle_toolbar_last) {
            if (actionListener != null) {
                actionListener.onPlayerAction(getIndex(), "BTN_TAG_LAST_RECORD");
            }
        } else if (id == R.id.middle_toolbar_next) {
            if (actionListener != null) {
                actionListener.onPlayerAction(getIndex(), "BTN_TAG_NEXT_RECORD");
            }
        } else if (id == R.id.iv_image_check) {
           if (checkImageListener != null) {
               checkImageListener.onCheckImage(getIndex());
           }
        } else if (id == R.id.iv_camera_close) {
            if (actionListener != null) {
                actionListener.onPlayerAction(getIndex(), "BTN_TAG_CLOSE_CAMERA");
            }
        } else if (id == R.id.tv_offline_help) {
            if (actionListener != null) {
                actionListener.onPlayerAction(getIndex(), "BTN_TAG_OFFLINE_HELP");
            }
        }
        // Every click is reported to the analytics helper, including ids that matched no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 释放资源
     */
    public void release() {
        // This cancels only the pending cover load of this window, leaving other users of the
        // shared loader untouched.
        ImageLoader.getInstance().cancelDisplayTask(coverImage);
        // Stops the speed and recording chains before their view fields are cleared below.
        resetSpeedTimer();
        resetRecordingTimer();
        if (waitingProgressText != null) {
            if (countProgressTimer != null) {
                // cancel comes first so a tick already in the queue returns without running.
                countProgressTimer.cancel();
            }
            waitingProgressText.removeCallbacks(countProgressTimer);
            countProgressTimer = null;
            // After this, show methods that touch the progress text or root view can no longer be
            // used on this instance.
            waitingProgressText = null;
        }
        if (coverInfo != null && coverInfo.getActivity() != null) {
            if (speedUpdater != null) {
                speedUpdater.cancel();
            }
            if (recordTimeUpdater != null) {
                recordTimeUpdater.cancel();
            }
            speedUpdater = null;
            recordTimeUpdater = null;
            // Clears the activity held by the config, so the timers can no longer schedule UI
            // updates through it.
            coverInfo.setActivity(null);
            coverInfo = null;
        }
        actionListener = null;
        rootView = null;
        checkImageListener = null;
        coverInfo = null;
        hideTasks.clear();
    }

    /**
     * 重置
     */
    public void resetView() {
        // Returns the overlay to a bare state with NONE_ACTION. If the window is already playing,
        // it also marks a flow start for device records or live channels under the same keys
        // addStatBytes uses.
        this.replayLayout.setVisibility(View.GONE);
        this.replayDescription.setVisibility(View.GONE);
        textVisible = false;
        this.commonTips.setVisibility(View.GONE);
        this.offlineLayout.setVisibility(View.GONE);
        this.powerSavingLayout.setVisibility(View.GONE);
        this.checkPreviewLayout.setVisibility(View.GONE);
        hideBlurCover();
        this.playAction = NONE_ACTION;
        if (player.isWindowPlaying(getIndex())) {
            PlaySource playSource = player.getPlayerSource2(getIndex());
            boolean isDeviceRecord = playSource != null && playSource instanceof DevRecordCamera;
            boolean isLive = playSource != null && playSource instanceof LCChannel;
            if (isDeviceRecord) {
                PlayModuleUtils.markFlowStart(player, getIndex(), "p2pRecord");
            } else if (isLive) {
                PlayModuleUtils.markFlowStart(player, getIndex(), "p2pLive");
            }
        }
    }

    /**
     * 统计相关。
     */
    public void reportPlayStop() {
        // Sends play statistics for device records and live channels, then assembles a stop record
        // from the start request id kept on the source. The source must be an LCPlaySource.
        PlaySource playSource = player.getPlayerSource2(getIndex());
        if (playSource == null) {
            return;
        }
        boolean isDeviceRecord = playSource != null && playSource instanceof DevRecordCamera;
        boolean isLive = playSource != null && playSource instanceof LCChannel;
        if (isDeviceRecord) {
            PlayModuleUtils.reportPlayStatistics(player, getIndex(), "p2pRecord", "rtsp");
        } else if (isLive) {
            PlayModuleUtils.reportPlayStatistics(player, getIndex(), "p2pLive", "rtsp");
        }

        LCPlaySource lcPlaySource = (LCPlaySource) playSource;
        String requestid = lcPlaySource.getStringProperty(AndroidPlayStart.class.getSimpleName());
        if (!TextUtils.isEmpty(requestid)) {
            AndroidPlayStop apStop = new AndroidPlayStop();
            apStop.requestid = requestid;
            apStop.time = System.currentTimeMillis();
            apStop.channelInfo = playSource;
            String propertyKey = AndroidPlayStart.class.getSimpleName() + "totalTime";
            Serializable totalTime = lcPlaySource.getSerializableProperty(propertyKey);
            // Missing timings count as 0. A stored value must be a Long, or the cast fails.
            apStop.cost = totalTime != null ? (Long) totalTime : 0;
            String propertyKey1 = AndroidPlayStart.class.getSimpleName() + "costOfFirstDataToIFrame";
            Serializable costOfFirstDataToIFrame = lcPlaySource.getSerializableProperty(propertyKey1);
            apStop.costOfFirstDataToIFrame = costOfFirstDataToIFrame != null ? (Long) costOfFirstDataToIFrame : 0;
            apStop.res = lcPlaySource.getStringProperty(AndroidPlayerResult.class.getSimpleName());
            // A missing player result means play stopped before it began, so the result is
            // recorded as "fail".
            apStop.stopBeforePlayBegin = apStop.res == null ? "true" : "false";
            apStop.res = apStop.res == null ? "fail" : apStop.res;
        }
    }

    /**
     * 统计码流。
     *
     * @param len 数据长度。
     */
    public void addStatBytes(int len) {
        // Feeds the running total that StaticsTimer turns into speed, and adds the same length to
        // the flow counter of a device-record or live source.
        statBytes += len;
        PlaySource playSource = player.getPlayerSource2(getIndex());
        boolean isDeviceRecord = playSource != null && playSource instanceof DevRecordCamera;
        boolean isLive = playSource != null && playSource instanceof LCChannel;
        if (isDeviceRecord) {
            PlayModuleUtils.accumulateFlowIfStarted("p2pRecord", getIndex(), player, len);
        } else if (isLive) {
            PlayModuleUtils.accumulateFlowIfStarted("p2pLive", getIndex(), player, len);
        }
    }

    /**
     *  设置动作监听。
     *
     * @param listener the listener 隐藏、回播等等点击事件
     */
    public void setListener(CoverActionListener listener) {
        actionListener = listener;
    }

    /**
     * Sets on check image listener.
     *
     * @param listener the listener 查看图片监听
     */
    public void setOnCheckImageListener(CheckImageListener listener) {
        checkImageListener = listener;
    }

    /**
     * 重置offlineHelp的状态
     */
    public void resetOfflineHelpPressed() {
        // Clears a pressed state that can stick on the help button, but only while it is visible.
        if (offlineHelp.getVisibility() == View.VISIBLE) {
            offlineHelp.setPressed(false);
        }
    }

    /**
     * 更新关闭的按钮,显示关闭、mask
     *
     * @param isMask the is mask 是否显示图标
     * @param visible the visible 是否显示文字
     */
    public void updateCloseButton(boolean isMask, boolean visible) {
        // Icon and text appear together only when isMask and visible are both true, and then the
        // progress bar is hidden. In every other case only the progress bar shows. Example: (true,
        // false) shows just the spinner. masked keeps isMask for setTipsVisible.
        if (this.closeLayout == null) {
            return;
        }

        try {
            this.masked = isMask;
            int visibility = isMask && visible ? View.VISIBLE : View.GONE;
            this.closeLayout.findViewById(R.id.pb).setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            this.closeLayout.findViewById(R.id.iv_camera_close).setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
            this.closeLayout.findViewById(R.id.tv_camera_close).setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置cover的所有参数
     *
     * @param coverViewParamInfo the cover view param info
     */
    public void setCoverParam(PlayViewConfig coverViewParamInfo) {
        // A null config is rejected here, so coverInfo is null only before the first call or after
        // release.
        if (coverViewParamInfo == null) {
            throw new IllegalArgumentException("CoverViewParamInfo must not be null");
        }
        this.coverInfo = coverViewParamInfo;
    }

    /**
     * 是否显示横屏布局
     *
     * @param landscape 是否横屏
     */
    public void setLandscape(boolean landscape) {
        // Only records the flag. Later show calls and setToolbarFlags use it, and updateLayout has
        // to be called separately to repad.
        isLandscape = landscape;
    }

    /**
     * Ignored in portrait, where the toolbar is not used.
     */
    public void setToolbarFlags(boolean last, boolean next) {
        if (!isLandscape) {
            return;
        }
        ViewUtils2.setViewEnabled(last, toolbarLast);
        ViewUtils2.setViewEnabled(next, toolbarNext);
    }

    /**
     * 设置player
     *
     * @param player the player
     */
    public void setPlayer(PlayerWindowState player) {
        // Required before updateStreamInfo, updateSpeedTips, resetView, the cover loaders and
        // addStatBytes, which all query it without a null check.
        this.player = player;
    }

    /**
     * A non-static inner class, so subclasses in other files must name a CoverView as the outer
     * instance through the qualified super call. Cancelling is permanent: a cancelled instance
     * never ticks again.
     */
    abstract class TimedTask implements Runnable {

        private boolean cancelled = false;

        private String taskName = "";

        TimedTask(String name) {
            taskName = name;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // A cancelled task returns before doTick, which also stops it from reposting itself.
            if (cancelled) {
                return;
            }
            doTick();
        }

        abstract void doTick();
    }

    /**
     * 显示鉴权失败界面
     *
     * @param unauthed 是否显示文字
     */
    public void showAuthFailed(boolean unauthed) {
        // Sets AUTH_FAILED_ACTION, so a tap calls onAuthFailedDecode. The cover stays visible
        // under the password icon.
        this.replayLayout.setVisibility(View.VISIBLE);
        this.powerSavingLayout.setVisibility(View.GONE);
        this.replayIcon.setImageResource(R.drawable.play_module_icon_devicepassword_big);
        this.replayLayout.setBackgroundResource(R.color.play_module_transparent);
        this.replayDescription.setText(R.string.play_module_video_auth_failed_lock);
        this.replayDescription.setVisibility(unauthed ? View.VISIBLE : View.GONE);
        this.textVisible = true;
        waitingProgressLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        powerSavingLayout.setVisibility(View.GONE);
        checkPreviewLayout.setVisibility(View.GONE);
        blurCover.setVisibility(View.GONE);
        cancelFadeAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        this.playAction = AUTH_FAILED_ACTION;
    }

    /**
     * 查看图片监听。
     */
    public interface CheckImageListener {
        /**
         * On check image.
         *
         * @param window the window 窗口索引
         */
        void onCheckImage(int window);
    }

    /**
     * 动作监听。
     */
    public interface CoverActionListener {
        /**
         * On player action.
         *
         * @param index the index 窗口索引
         * @param action the action 动作名称
         */
        void onPlayerAction(int index, String action);

        /**
         * On start play.开始播放
         *
         * @param index 开始播放
         */
        void onStartPlay(int index);

        /**
         * On replay. 重播
         *
         * @param index 重播
         */
        void onReplay(int index);

        /**
         * On decode.解码
         *
         * @param index the index 窗口索引
         */
        void onDecode(int index);

        /**
         * On auth failed decode. 鉴权失败时的解码
         *
         * @param index the index 窗口索引
         */
        void onAuthFailedDecode(int index);

        /**
         * On check preview.查看预览
         *
         * @param index the index 窗口索引
         */
        void onCheckPreview(int index);
    }
}
