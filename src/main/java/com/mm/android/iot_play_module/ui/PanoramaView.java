/*
 * Shows a panorama strip in a horizontal scroller and moves between loading,
 * building-with-progress, failed and displayed states by switching the visibility of child views
 * from the inflated layout. Each public on... or show... method puts the panel into one state, and
 * several of them also report that change through a PlaybackListener, whose callbacks serve here
 * as panorama events. User taps on the tips area, the reset button, the download label and the
 * image are forwarded to the same listener, which starts as an EmptyPlaybackListener until
 * setPanoramaListener replaces it. panoramaLoaded is set once an image arrives and is read when a
 * build stops. The tap hint needs setScreenWidth first, and the guide is shown only once, tracked
 * in DataStore.
 */
package com.mm.android.iot_play_module.ui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.animation.AnimationHelper;
import com.mm.android.mobilecommon.animation.ViewAnimatorListener;
import com.mm.android.mobilecommon.animation.ViewAnimatorListenerAlt;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PanoramaView extends RelativeLayout implements View.OnClickListener {

    /**
     * Caches images in memory and on disk, without scaling them on decode.
     */
    protected final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();

    private ProgressBar loadingProgressBar;

    private ImageView tipsBackground;

    private RelativeLayout panoramaLayout;
    private LinearLayout stateLayout;
    private TextView tipsText;

    private FrameLayout displayAndBuildingLayout;
    private RelativeLayout buildingLayout;

    private LinearLayout buildingPanoramaLayout;
    private ProgressBar buildingProgressBar;

    private ImageView panoramaImage;
    private HorizontalScrollView panoramaScrollView;
    private ImageView guideImage;

    private ImageView resetButton;
    private ImageView touchImage;
    private ImageView lockedStateIcon;

    /**
     * Size of the source bitmap, not the scaled image on screen.
     */
    private int panoramaWidth;
    private int panoramaHeight;
    private boolean panoramaLoaded = false;
    /**
     * Stored for callers; only getWinID reads it.
     */
    private int winId;
    private int screenWidth;
    private PlaybackListener panoramaListener;

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout
                .play_module_media_play_panorama_layout, this);
        initViews();
    }

    private void initViews() {
        panoramaLayout = (RelativeLayout) findViewById(R.id.panorama_layout);

        tipsText = (TextView) findViewById(R.id.tv_panorama_tips);
        tipsBackground = (ImageView) findViewById(R.id.tv_panorama_tips_bg);
        resetButton = (ImageView) findViewById(R.id.tv_panorama_reset);
        View tipsLayout = findViewById(R.id.tips_layout);
        TextView downloadPanoramaView = (TextView) findViewById(R.id.tv_download_panorama);

        displayAndBuildingLayout = (FrameLayout) findViewById(R.id
                .panorama_display_and_building_layout);

        stateLayout = (LinearLayout) findViewById(R.id.panorama_state_layout);

        loadingProgressBar = (ProgressBar) findViewById(R.id.panorama_loading_progressbar);

        buildingLayout = (RelativeLayout) findViewById(R.id.panorama_building_layout);
        buildingPanoramaLayout = (LinearLayout) findViewById(R.id.ll_building_panorama);
        buildingProgressBar = (ProgressBar) findViewById(R.id.pb_panorama_progress);

        panoramaScrollView = (HorizontalScrollView) findViewById(R.id.hs_panorama);
        panoramaImage = (ImageView) findViewById(R.id.iv_panorama);
        touchImage = (ImageView) findViewById(R.id.iv_panorama_touch);
        guideImage = (ImageView) findViewById(R.id.iv_panorama_guide);
        lockedStateIcon = (ImageView) findViewById(R.id.iv_locked_state);

        // A non-null default lets the null checks below pass until a real listener is set.
        panoramaListener = new EmptyPlaybackListener();

        resetButton.setOnClickListener(this);
        downloadPanoramaView.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);

        // Only ACTION_UP acts, so a tap ends the guide, shows the hint and reports the position
        // once.
        panoramaImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isGuideShown()) {
                        hideGuide();
                    }

                    // rawX is a screen coordinate, matching the screenWidth used to place the
                    // hint.
                    showTouchHint(motionEvent.getRawX());

                    // Passes the screen X plus X and Y within the image so the listener can map
                    // the tap onto the panorama.
                    notifyTouch(motionEvent.getRawX(), motionEvent.getX(), motionEvent.getY());
                }
                // Returning false leaves the event unconsumed so the scroll view can still scroll.
                return false;
            }
        });
    }

    /**
     * Size of the scaled image on screen, unlike getPanoramaImageWidth and getPanoramaImageHeight,
     * which give the source bitmap size.
     */
    public int getDisplayImageHeight() {
        return panoramaImage.getHeight();
    }

    public int getDisplayImageWidth() {
        return panoramaImage.getWidth();
    }

    public int getPanoramaImageHeight() {
        return panoramaHeight;
    }

    public int getPanoramaImageWidth() {
        return panoramaWidth;
    }

    public int getWinID() {
        return winId;
    }

    public void hideLockedState() {
        lockedStateIcon.setVisibility(GONE);
    }

    public boolean isPanoramaNotLoaded() {
        return !panoramaLoaded;
    }

    private void hideGuide() {
        guideImage.setVisibility(GONE);
    }

    private boolean isGuideShown() {
        return guideImage.getVisibility() == VISIBLE;
    }

    /**
     * Reports onPlayError first, then hides the state, building, scroller and spinner views.
     */
    public void onBuildingPanoramaCompleted() {
        if (panoramaListener != null) {
            panoramaListener.onPlayError();
        }

        LogUtils.log("PTZ", "onBuildingPanoramaCompleted: ");
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        stateLayout.setVisibility(GONE);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is still recorded for analytics when no listener is set.
        if (panoramaListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.panorama_state_layout || id == R.id.tv_panorama_tips_bg || R.id
                .tips_layout == id || id == R.id.tv_panorama_tips) {

            // The action depends on the tip text on screen: with the get-failed text a tap fires
            // onPlayCompleted, any other text fires onBufferingStarted, so changing those strings
            // changes the routing.
            if (TextUtils.equals(tipsText.getText().toString(), tipsText.getResources()
                    .getString(R.string.play_module_media_play_image_get_failed))) {
                panoramaListener.onPlayCompleted();
            } else {
                panoramaListener.onBufferingStarted();
            }
        } else if (id == R.id.tv_panorama_reset) {
            if (isGuideShown()) {
                hideGuide();
            }
            // Reset hides the guide and fires onRecordStopped.
            panoramaListener.onRecordStopped();
        } else if (id == R.id.tv_download_panorama) {
            panoramaListener.onPlayStarted();
        }
        // Every listener path ends by recording the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Leaves the build-failed text with a clickable state layout; its text is not the get-failed
     * string, so tapping it fires onBufferingStarted.
     */
    public void onBuildingPanoramaFailed(boolean hasPanorama) {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaFailed: hasPanorama == " + hasPanorama);
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setClickable(true);
        tipsText.setText(R.string.play_module_media_play_image_build_failed);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);

        if (panoramaListener != null) {
            panoramaListener.onPlayError();
        }
    }

    public void onBuildingPanoramaStarted() {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaStarted: ");
        // While building, the reset button shows the cancel icon and stays enabled.
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
        ViewUtils2.setViewEnabled(true, resetButton);
        hideLockedState();
        buildingLayout.setVisibility(VISIBLE);
        // Progress restarts at 0 for each new build.
        buildingProgressBar.setProgress(0);
        stateLayout.setVisibility(GONE);
        tipsText.setText("");
        panoramaScrollView.setVisibility(GONE);
        if (panoramaListener != null) {
            panoramaListener.onRecordStarted();
        }
    }

    /**
     *构建结束
     */
    public void onBuildingPanoramaStopped(boolean hasPanorama) {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaStoped: hasPanorama == " + hasPanorama);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        buildingLayout.setVisibility(GONE);
        if (!hasPanorama) { // 如果片景获取失败，直接提示用户需要创建全景。
            showBuildPanoramaFirst();
        } else {// 直接显示全景图

            // A finished build shows the scroller only if an image was already loaded; otherwise
            // it falls into the load-failed state without the lock icon.
            if (panoramaLoaded) {
                stateLayout.setVisibility(GONE);
                panoramaScrollView.setVisibility(panoramaLoaded ? VISIBLE : GONE);
            } else {
                onLoadingPanoramaFailed(false);
            }
        }
    }

    public void onLoadingPanoramaStart() {
        LogUtils.log("PTZ", "onLoadingPanoramaStart: ");
        stateLayout.setVisibility(VISIBLE);
        // Not clickable while loading, so the state layout itself takes no clicks.
        stateLayout.setClickable(false);
        tipsBackground.setVisibility(GONE);
        tipsText.setText(R.string.play_module_video_loading_url);
        loadingProgressBar.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        hideLockedState();
    }

    public void onLoadingPanoramaComplete(Bitmap loadedImage) {
        LogUtils.log("PTZ", "onLoadingPanoramaComplete: loadedImage" );
        // A null image leaves the current state unchanged.
        if (loadedImage == null) {
            return;
        }
        panoramaLoaded = true;
        loadingProgressBar.setVisibility(GONE);
        stateLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(VISIBLE);

        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);

        int bitmapWidth = loadedImage.getWidth();
        int bitmapHeight = loadedImage.getHeight();
        // Display height is a fixed dimension and width keeps the bitmap's aspect: a 4000x1000
        // bitmap with a 300px height gives width 1200 and scale 0.3.
        int height = getResources().getDimensionPixelSize(R.dimen
                .play_module_media_play_panorama_height);
        int width = height * bitmapWidth / bitmapHeight;
        ViewGroup.LayoutParams layoutParams = panoramaImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Source size is kept so callers can map between display and panorama coordinates.
        panoramaWidth = bitmapWidth;
        panoramaHeight = bitmapHeight;
        panoramaImage.setLayoutParams(layoutParams);
        Bitmap bitmapZoomed = BitmapUtils.scaleBitmap(loadedImage, (float) height / bitmapHeight);
        panoramaImage.setImageBitmap(bitmapZoomed);
        hideLockedState();
        // The guide needs both the first-time flag and the configured guide feature.
        if (shouldShowGuide()) {
            showGuideIfFirst();
        }
        ViewUtils2.setViewEnabled(true, resetButton);
    }

    public void onLoadingPanoramaFailed(boolean hasPanorama) {
        LogUtils.log("PTZ", "onLoadingPanoramaFailed: ");
        loadingProgressBar.setVisibility(GONE);
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setClickable(true);
        tipsText.setText("");
        tipsBackground.setVisibility(GONE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        // Blank tip and disabled reset; the lock icon appears only when a panorama exists, then
        // onPlayStopped fires.
        ViewUtils2.setViewEnabled(false, resetButton);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        if (hasPanorama) {
            showLockedState();
        }
        if (panoramaListener != null) {
            panoramaListener.onPlayStopped();
        }
    }

    /**
     * Switches the whole panel into the building state and sets progress, unlike setProgress,
     * which only pulses and sets the bar.
     */
    public void onUpdateBuildingPanoramaProgress(int progress) {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onUpdateBuildingPanoramaProgress: ");
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
        ViewUtils2.setViewEnabled(true, resetButton);
        buildingLayout.setVisibility(VISIBLE);
        buildingProgressBar.setProgress(progress);
        stateLayout.setVisibility(GONE);
        tipsText.setText("");
        panoramaScrollView.setVisibility(GONE);
    }

    public void setPanoramaListener(PlaybackListener panoramaListener) {
        this.panoramaListener = panoramaListener;
    }

    public void setProgress(int progress) {
        LogUtils.log("PTZ", "setProgress:   " + progress);
        // Pulses the building layout from full to half alpha over 1500ms and restores full alpha
        // when done.
        AnimationHelper.animateAlpha(buildingPanoramaLayout, 1f, 0.5f, 1500,
                new ViewAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        buildingPanoramaLayout.setAlpha(1f);
                    }
                });

        buildingProgressBar.setProgress(progress);
    }

    /**
     * Showing slides panoramaLayout up from the panorama height to 0 over 200ms and runs
     * showDisplay when the slide starts; otherwise showDisplay runs at once without animation.
     */
    public void setPanoramaVisible(boolean show, final int mode) {
        if (show) {
            // Local height, separate from the panoramaHeight field.
            int panoramaHeight = getResources().getDimensionPixelSize(R.dimen
                    .play_module_media_play_panorama_height);

            AnimationHelper.animateY(panoramaLayout, panoramaHeight, 0f, 200, new
                    LinearInterpolator(), new ViewAnimatorListenerAlt() {

                @Override
                public void onAnimationStart(Animator animation) {
                    showDisplay(mode);
                }
            });
        } else {
            showDisplay(mode);
        }

    }

    private void showDisplay(int mode) {
        displayAndBuildingLayout.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        if (panoramaListener != null) {
            // The mode is passed on through onSpeedChanged.
            panoramaListener.onSpeedChanged(mode);
        }
    }

    private void showGuideIfFirst() {
        // isShown is true only if the bar and all its ancestors are visible, so the guide waits
        // while a build is on screen.
        if (buildingProgressBar.isShown()) {
            return;
        }

        guideImage.setVisibility(VISIBLE);
        // Writing false makes shouldShowGuide return false from now on.
        DataStore.getInstance(getContext()).putBoolean("media_play_is_panorama_first_shown", false);
    }

    public void showPanoramaFailed(boolean hasPanorama) {
        hideLockedState();
        loadingProgressBar.setVisibility(GONE);
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setClickable(true);
        // The get-failed text makes a later tap fire onPlayCompleted; the set-first text makes it
        // fire onBufferingStarted.
        tipsText.setText(hasPanorama ? R.string.play_module_media_play_image_get_failed : R
                .string.play_module_media_play_set_panorama_first);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        // Reset is usable only when a panorama exists; no listener callback is fired here.
        ViewUtils2.setViewEnabled(hasPanorama, resetButton);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
    }

    public void setResetEnable(boolean enable) {
        resetButton.setEnabled(enable);
    }

    public void showBuildPanoramaFirst() {
        LogUtils.log("PTZ", "showBuildPanoramaFirst: ");
        hideLockedState();
        stateLayout.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        tipsText.setText(R.string.play_module_media_play_set_panorama_first);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        // Reset is disabled until a panorama exists, and onPlayError is fired.
        ViewUtils2.setViewEnabled(false, resetButton);
        loadingProgressBar.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        if (panoramaListener != null) {
            panoramaListener.onPlayError();
        }
    }

    private boolean shouldShowGuide() {
        return DataStore.getInstance(getContext())
                .getBooleanWithDefault("media_play_is_panorama_first_shown", true)
                && FunctionConfigProvider.getInstance().isFunctionGuideEnable();
    }

    private void showLockedState() {
        lockedStateIcon.setVisibility(VISIBLE);
    }

    private void showTouchHint(float motionX) {
        int toucheImageWidth = getResources().getDimensionPixelSize(R.dimen
                .play_module_media_play_panorama_touch_width);
        // With screen 1080, a tap at 540 and a 100px hint, both margins are 490, leaving 100px for
        // the hint.
        int halfTouchWidth = toucheImageWidth / 2;

        // Center the touch hint horizontally on the touch position
        int pm = (int) motionX - halfTouchWidth;
        // screenWidth must be set through setScreenWidth first or the right margin is wrong.
        int pr = screenWidth - (int) motionX - halfTouchWidth;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(pm, 0, pr, 0);
        touchImage.setLayoutParams(params);
        touchImage.setVisibility(VISIBLE);
        // The hint fades out over 1500ms and is then removed from layout.
        AnimationHelper.animateAlpha(touchImage, 1f, 0f, 1500, new ViewAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchImage.setVisibility(GONE);
            }
        });
    }

    private void notifyTouch(float rawX, float x, float y) {
        if (panoramaListener == null) {
            return;
        }

        panoramaListener.onPtzChanged(rawX, x, y);
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setWinID(int winId) {
        this.winId = winId;
    }

    /**
     * Gives the same loading state as onLoadingPanoramaStart, log text included.
     */
    public void showLoadingState() {
        LogUtils.log("PTZ", "onLoadingPanoramaStart: ");
        stateLayout.setVisibility(VISIBLE);
        stateLayout.setClickable(false);
        tipsBackground.setVisibility(GONE);
        tipsText.setText(R.string.play_module_video_loading_url);
        loadingProgressBar.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        hideLockedState();
    }
}
