/*
 * Shows a camera's panorama strip and the states around it: loading, building with a progress bar,
 * failure, not built yet, and the loaded image inside a horizontal scroller. Callers drive it
 * through the onBuilding*, onLoading* and show* methods, and each one sets the same group of views
 * (state layout, tips text, progress bars, building layout, scroller, reset icon) to one
 * consistent state. Taps, clicks and state changes go back through a PlaybackListener whose
 * callbacks are reused as panorama events; it starts as an EmptyPlaybackListener until
 * setPanoramaListener replaces it. setScreenWidth must be called before touches for the touch hint
 * to be placed correctly, and the image size getters hold values only after a successful load.
 */
package com.mm.android.iot_play_module.triple.ui;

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
import com.mm.android.iot_play_module.ui.EmptyPlaybackListener;
import com.mm.android.iot_play_module.ui.PlaybackListener;
import com.mm.android.mobilecommon.animation.AnimationHelper;
import com.mm.android.mobilecommon.animation.ViewAnimatorListener;
import com.mm.android.mobilecommon.animation.ViewAnimatorListenerAlt;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PanoramaView extends RelativeLayout implements View.OnClickListener {

    private ProgressBar loadingProgressBar;
    private ProgressBar buildingProgressBar;
    private HorizontalScrollView panoramaScrollView;
    private RelativeLayout buildingLayout;
    private RelativeLayout panoramaLayout;
    private LinearLayout panoramaStateLayout;
    private LinearLayout buildingPanoramaLayout;
    private ImageView panoramaImage;
    private TextView tipsText;
    private ImageView tipsBackground;
    private ImageView resetButton;
    private ImageView touchImage;
    private ImageView guideImage;
    private ImageView lockedStateIcon;
    /**
     * Width and height of the last loaded source bitmap in pixels, not of the scaled image on
     * screen; both stay 0 until onLoadingComplete succeeds.
     */
    private int panoramaWidth;
    private int panoramaHeight;
    /**
     * Supplied by setScreenWidth; showTouchHint uses it for the hint's right margin, and it is 0
     * until set.
     */
    private int screenWidth;

    private FrameLayout displayAndBuildingLayout;

    private PlaybackListener listener;
    /**
     * Set true only by onLoadingComplete with a non-null bitmap and not reset in this class;
     * onBuildingStopped reads it to choose between showing the image and the failure state.
     */
    private boolean panoramaLoaded = false;
    private int winId;
    /**
     * Caches loaded images in memory and on disk and applies no scaling on decode.
     */
    protected final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .build();

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.triple_play_panorama_view, this);
        initViews();
    }

    private void initViews() {
        panoramaLayout = (RelativeLayout) findViewById(R.id.panorama_layout);
        tipsText = (TextView) findViewById(R.id.tv_panorama_tips);
        tipsBackground = (ImageView) findViewById(R.id.tv_panorama_tips_bg);
        resetButton = (ImageView) findViewById(R.id.tv_panorama_reset);
        View tipsLayout = findViewById(R.id.tips_layout);
        TextView downLoadText = (TextView) findViewById(R.id.tv_download_panorama);

        displayAndBuildingLayout = findViewById(R.id.panorama_display_and_building_layout);
        panoramaStateLayout = findViewById(R.id.panorama_state_layout);
        loadingProgressBar = (ProgressBar) findViewById(R.id.panorama_loading_progressbar);
        buildingLayout = (RelativeLayout) findViewById(R.id.panorama_building_layout);
        buildingPanoramaLayout = (LinearLayout) findViewById(R.id.ll_building_panorama);
        buildingProgressBar = (ProgressBar) findViewById(R.id.pb_panorama_progress);
        panoramaScrollView = (HorizontalScrollView) findViewById(R.id.hs_panorama);
        panoramaImage = (ImageView) findViewById(R.id.iv_panorama);
        touchImage = (ImageView) findViewById(R.id.iv_panorama_touch);
        guideImage = (ImageView) findViewById(R.id.iv_panorama_guide);
        lockedStateIcon = (ImageView) findViewById(R.id.iv_locked_state);

        // A non-null default, so listener calls work before setPanoramaListener is called.
        listener = new EmptyPlaybackListener();

        resetButton.setOnClickListener(this);
        downLoadText.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        panoramaStateLayout.setOnClickListener(this);
        panoramaImage.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event acts: it clears the first-use guide, plays the touch
                // hint at the screen X and forwards the raw and view-relative coordinates.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (isGuideShown()) {
                        hideGuide();
                    }
                    showTouchHint(event.getRawX());

                    onPanoramaTouch(event.getRawX(), event.getX(), event.getY());
                }
                // Returning false leaves the event unconsumed by this listener, so the view's
                // normal touch handling still runs.
                return false;
            }
        });
    }

    private boolean isFirstShown() {
        // Defaults to true when the key was never stored; showFirstGuide stores false, so the
        // guide appears once.
        return DataStore.getInstance(getContext()).getBooleanWithDefault("media_play_is_panorama_first_shown", true);
    }

    private void showTouchHint(float offset) {
        int touchWidth = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_touch_width);

        // The margins centre a hint of touchWidth on the touch point across screenWidth. Example:
        // touchWidth 40, offset 300 and screenWidth 1080 give left 280 and right 760, leaving 40
        // pixels centred on 300.
        int left = (int) offset - touchWidth / 2;
        int right = screenWidth - (int) offset - touchWidth / 2;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(left, 0, right, 0);

        touchImage.setLayoutParams(lp);// 定位
        touchImage.setVisibility(VISIBLE);// 显示动画
        // Fades from full to zero opacity over 1500 ms, then removes the hint from the layout.
        AnimationHelper.animateAlpha(touchImage, 1f, 0, 1500, new ViewAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                touchImage.setVisibility(GONE);
            }
        });
    }

    private void onPanoramaTouch(float rawX, float x, float y) {
        if (listener == null) {
            return;
        }

        listener.onPtzChanged(rawX, x, y);
    }

    private boolean isGuideShown() {
        return guideImage.getVisibility() == VISIBLE;
    }

    private void hideGuide() {
        guideImage.setVisibility(GONE);
    }

    private void showFirstGuide() {
        if (buildingProgressBar.isShown()) {// 如果设备正在录像全景图，则不显示引导
            return;
        }

        // The flag is cleared only when the guide is actually shown, so a skipped guide is tried
        // again after the next load.
        guideImage.setVisibility(VISIBLE);
        DataStore.getInstance(getContext()).putBoolean("media_play_is_panorama_first_shown", false);
    }

    private void showLockedState() {
        lockedStateIcon.setVisibility(VISIBLE);
    }

    private void showDisplayControls(int displayMode) {
        displayAndBuildingLayout.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        if (listener != null) {
            // The display mode is passed on through onSpeedChanged.
            listener.onSpeedChanged(displayMode);
        }
    }

    public void hideLockedState() {
        lockedStateIcon.setVisibility(GONE);
    }

    public int getWinID() {
        return winId;
    }

    public void setWinID(int mWinID) {
        this.winId = mWinID;
    }

    public boolean isNotLoaded() {
        return !this.panoramaLoaded;
    }

    public void setResetEnable(boolean enable) {
        resetButton.setEnabled(enable);
    }

    public void setPanoramaListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void onBuildingStarted() {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaStarted: ");

        // While building, the reset button doubles as a cancel button, and it is enabled even if
        // showBuildFirst had disabled it.
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
        setResetEnable(true);

        hideLockedState();
        buildingLayout.setVisibility(VISIBLE);
        // Progress restarts at 0 for each new build.
        buildingProgressBar.setProgress(0);
        panoramaStateLayout.setVisibility(GONE);
        tipsText.setText("");
        panoramaScrollView.setVisibility(GONE);
        if (listener != null) {
            // The listener is told that building started through onRecordStarted.
            listener.onRecordStarted();
        }
    }

    public void onBuildingStopped(boolean hasPanorama) {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaStoped: " + "hasPanorama == " + hasPanorama);

        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);

        buildingLayout.setVisibility(GONE);

        // Without a panorama the user is asked to build one first. With one, the scroller shows
        // only if a bitmap was already loaded; otherwise the failure state appears without the
        // locked icon.
        if (!hasPanorama) {
            showBuildFirst();
        } else {
            if (panoramaLoaded) {
                panoramaStateLayout.setVisibility(GONE);
                panoramaScrollView.setVisibility(panoramaLoaded ? VISIBLE : GONE);
            } else {
                onLoadingFailed(false);
            }
        }
    }

    public void onBuildingCompleted() {
        // Building completion is reported through onPlayError, and every state view is then
        // hidden, leaving the area blank until a later state call.
        if (listener != null) {
            listener.onPlayError();
        }

        LogUtils.log("PTZ", "onBuildingPanoramaCompleted: ");

        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);

        panoramaStateLayout.setVisibility(GONE);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
    }

    public void onBuildingFailed(boolean hasPanorama) {
        loadingProgressBar.setVisibility(GONE);
        LogUtils.log("PTZ", "onBuildingPanoramaFailed: " + "hasPanorama == " + hasPanorama);

        panoramaStateLayout.setVisibility(VISIBLE);
        // Made clickable so a tap on the failure message reaches onClick, which calls
        // onBufferingStarted for this text.
        panoramaStateLayout.setClickable(true);

        tipsText.setText(R.string.play_module_media_play_image_build_failed);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        if (listener != null) {
            listener.onPlayError();
        }
    }


    public void onLoadingStarted() {
        LogUtils.log("PTZ", "onLoadingPanoramaStart: ");
        panoramaStateLayout.setVisibility(VISIBLE);
        // Not clickable while loading, so taps on the message cannot start another request.
        panoramaStateLayout.setClickable(false);
        tipsBackground.setVisibility(GONE);
        tipsText.setText(R.string.play_module_video_loading_url);
        loadingProgressBar.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        hideLockedState();
    }

    public void onLoadingComplete(Bitmap loadedImage) {
        LogUtils.log("PTZ", "onLoadingPanoramaComplete: loadedImage");
        // A null bitmap is ignored, leaving the previous state on screen and panoramaLoaded
        // unchanged.
        if (loadedImage == null) {
            return;
        }
        panoramaLoaded = true;
        loadingProgressBar.setVisibility(GONE);
        panoramaStateLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);

        int imageWidth = loadedImage.getWidth();
        int imageHeight = loadedImage.getHeight();

        int panoramaHeight = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_height);
        // The width keeps the source aspect ratio at the fixed display height. Example: a 4000 x
        // 1000 bitmap at a 200 pixel height gives 200 * 4000 / 1000 = 800 pixels wide; multiplying
        // before dividing keeps the fraction from being lost.
        int panoramaWidth = panoramaHeight * imageWidth / imageHeight;

        ViewGroup.LayoutParams lps = panoramaImage.getLayoutParams();
        lps.width = panoramaWidth;
        lps.height = panoramaHeight;

        // The fields keep the source size, while the local panoramaHeight holds the display
        // height.
        this.panoramaWidth = imageWidth;
        this.panoramaHeight = imageHeight;

        panoramaImage.setLayoutParams(lps);// 重新布局支持水平滑动

        // Scaled by display height over source height, 0.2 in the example above, so the bitmap
        // matches the resized view.
        Bitmap bitmap = BitmapUtils.scaleBitmap(loadedImage, panoramaHeight / (float) imageHeight);
        panoramaImage.setImageBitmap(bitmap);

        hideLockedState();
        // The first-use guide is offered after each successful load until it has been shown once.
        if (isFirstShown()) {
            showFirstGuide();
        }
    }

    public void onLoadingFailed(boolean needShowLockedState) {
        LogUtils.log("PTZ", "onLoadingPanoramaFailed: ");

        loadingProgressBar.setVisibility(GONE);
        panoramaStateLayout.setVisibility(VISIBLE);
        panoramaStateLayout.setClickable(true);
        // Empty tips text means a tap on the state layout calls onBufferingStarted in onClick.
        tipsText.setText("");
        tipsBackground.setVisibility(GONE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);// 可以点击重试
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);

        // The locked icon is added only on request; the other state methods hide it.
        if (needShowLockedState) {
            showLockedState();
        }
        if (listener != null) {
            // The listener learns of the failure through onPlayStopped.
            listener.onPlayStopped();
        }
    }

    public void onBuildingProgressUpdated(int progress) {
        // Unlike setProgress, this resets the whole building state, so it works even when the
        // building layout was hidden.
        loadingProgressBar.setVisibility(GONE);

        LogUtils.log("PTZ", "onUpdateBuildingPanoramaProgress: ");
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
        setResetEnable(true);
        buildingLayout.setVisibility(VISIBLE);
        buildingProgressBar.setProgress(progress);
        panoramaStateLayout.setVisibility(GONE);
        tipsText.setText("");
        panoramaScrollView.setVisibility(GONE);
    }

    public void setProgress(int progress) {
        LogUtils.log("PTZ", "setProgress:   " + progress);
        // Pulses the building layout from full to half opacity over 1500 ms, then snaps it back to
        // full; only this pulse and the bar value change.
        AnimationHelper.animateAlpha(buildingPanoramaLayout, 1f, 0.5f, 1500, new ViewAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                buildingPanoramaLayout.setAlpha(1f);
            }
        });
        buildingProgressBar.setProgress(progress);
    }

    public void showBuildFirst() {
        LogUtils.log("PTZ", "showBuildPanoramaFirst: ");

        hideLockedState();
        panoramaStateLayout.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        tipsText.setText(R.string.play_module_media_play_set_panorama_first);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);
        // Reset is shown but disabled, and the state layout's clickable flag is left as it was.
        setResetEnable(false);
        loadingProgressBar.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        if (listener != null) {
            listener.onPlayError();
        }
    }

    public void showLoadingState() {
        // Puts the views in the same state as onLoadingStarted.
        LogUtils.log("PTZ", "onLoadingPanoramaStart: ");
        panoramaStateLayout.setVisibility(VISIBLE);
        panoramaStateLayout.setClickable(false);
        tipsBackground.setVisibility(GONE);
        tipsText.setText(R.string.play_module_video_loading_url);
        loadingProgressBar.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
        hideLockedState();
    }

    public void showNotBuiltState(boolean isRecordUsed) {

        hideLockedState();
        loadingProgressBar.setVisibility(GONE);
        panoramaStateLayout.setVisibility(VISIBLE);
        panoramaStateLayout.setClickable(true);
        // isRecordUsed sets both the reset button state and the tips text, and that text decides
        // the click action: the get-failed text makes onClick call onPlayCompleted, and the other
        // text calls onBufferingStarted.
        setResetEnable(isRecordUsed);
        tipsText.setText(isRecordUsed ? R.string.play_module_media_play_image_get_failed : R.string.play_module_media_play_set_panorama_first);
        tipsBackground.setVisibility(VISIBLE);
        resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh_selector);
        buildingLayout.setVisibility(GONE);
        panoramaScrollView.setVisibility(GONE);
    }

    public void toggleDisplay(boolean showControls, final int displayMode) {
        // With controls requested, the panorama layout slides from one panorama height down to 0
        // over 200 ms and the controls appear when the slide starts; otherwise they appear at once
        // without animation.
        if (showControls) {
            int height = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_height);
            AnimationHelper.animateY(this.panoramaLayout, height, 0, 200, new LinearInterpolator(), new ViewAnimatorListenerAlt() {
                @Override
                public void onAnimationStart(Animator animation) {
                    showDisplayControls(displayMode);
                }
            });
        } else {
            showDisplayControls(displayMode);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // With no listener, only the click tracking runs.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.panorama_state_layout || id == R.id.tv_panorama_tips_bg
                || id == R.id.tips_layout || id == R.id.tv_panorama_tips) {
            String tips = tipsText.getText().toString();

            // The shown text is compared with the get-failed string to tell which state is on
            // screen, so changing either string or the text set by the state methods changes which
            // callback fires.
            if (TextUtils.equals(tips, tipsText.getResources().getString(R.string.play_module_media_play_image_get_failed))) {
                //重新请求云端全景图
                listener.onPlayCompleted();
            } else {
                listener.onBufferingStarted();
            }
        } else if (id == R.id.tv_panorama_reset) {
            // Tapping reset also dismisses the first-use guide before onRecordStopped is sent.
            if (isGuideShown()) {
                hideGuide();
            }
            listener.onRecordStopped();
        } else if (id == R.id.tv_download_panorama) { // 下载全景图
            listener.onPlayStarted();
        }
        // Tracking runs after every handled click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public int getPanoramaImageWidth() {
        return panoramaWidth;
    }

    public int getPanoramaImageHeight() {
        return panoramaHeight;
    }

    public int getDisplayImageHeight() {
        // Measured size of the image view, 0 before layout; unlike the getters above, it reflects
        // the scaled display size.
        return panoramaImage.getHeight();
    }

    public int getDisplayImageWidth() {
        return panoramaImage.getWidth();
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
}
