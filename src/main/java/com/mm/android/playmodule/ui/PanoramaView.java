/*
 * Shows a horizontally scrollable panorama strip and switches it between loading, failed,
 * building, stopped and displayed states. Each state method sets the visibility of the loading
 * spinner, the tips/state layout, the building progress layout and the scroll view, and sets the
 * reset button's icon and enabled state; several also call back into panoramaListener. Taps on the
 * image show a fading touch marker and report coordinates through onProgressChanged3, and clicks
 * on the tips, reset and download views map to listener callbacks. A guide overlay appears after a
 * successful load while a DataStore flag is unset and the guide function is enabled, and showing
 * it clears the flag.
 */
package com.mm.android.playmodule.ui;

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

import com.mm.android.mobilecommon.animation.AnimationHelper;
import com.mm.android.mobilecommon.animation.ViewAnimatorListener;
import com.mm.android.mobilecommon.animation.ViewAnimatorListenerAlt;
import com.mm.android.mobilecommon.utils.BitmapUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PanoramaView extends RelativeLayout implements View.OnClickListener {

   private RelativeLayout buildingProgressLayout;

   private HorizontalScrollView scrollView;

   private TextView tipsText;

   private ImageView resetButton;

   private LinearLayout stateLayout;

   private LinearLayout buildingLayout;

   private ImageView panoramaImage;

   private ImageView touchView;

   /**
    * initViews installs a PlayerListenerAdapter, so callbacks have a target before
    * setPanoramaListener is called.
    */
   private PlayerListener panoramaListener;

   private ProgressBar loadingProgress;

   private ImageView tipsBackground;

   private ProgressBar buildingProgressBar;

   /**
    * Stored by setWinID and read by getWinID; showPanoramaLayout takes its own window id instead.
    */
   private int winId;

   /**
    * Used for the touch marker's right margin; it stays 0 until setScreenWidth is called.
    */
   private int screenWidth;

   /**
    * Width of the loaded bitmap before scaling; getDisplayImageWidth gives the laid-out width
    * instead.
    */
   private int panoramaImageWidth;


   private RelativeLayout panoramaLayout;

   private ImageView guideView;

   private FrameLayout displayAndBuildingLayout;

   private int panoramaImageHeight;

   private ImageView lockedStateIcon;

   /**
    * Becomes true on the first successful load, and nothing in this class sets it back to false.
    */
   private boolean panoramaLoaded = false;

   /**
    * Image loader options that cache in memory and on disk and keep the image at its original
    * size.
    */
   protected final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
         .cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).build();

   public PanoramaView(Context context) {
      this(context, null);
   }

   public PanoramaView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PanoramaView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // The layout must be inflated into this view before initViews, because every findViewById
      // there looks among the inflated children.
      LayoutInflater.from(context).inflate(R.layout.play_module_media_play_panorama_layout, this);

      initViews();
   }

   private void initViews() {
      this.panoramaLayout = (RelativeLayout)findViewById(R.id.panorama_layout);
      this.tipsText = (TextView)findViewById(R.id.tv_panorama_tips);
      this.tipsBackground = (ImageView)findViewById(R.id.tv_panorama_tips_bg);
      this.resetButton = (ImageView)findViewById(R.id.tv_panorama_reset);
      View tipsLayout = findViewById(R.id.tips_layout);
      TextView downloadPanoramaText = (TextView)findViewById(R.id.tv_download_panorama);
      this.displayAndBuildingLayout = (FrameLayout)findViewById(R.id.panorama_display_and_building_layout);
      this.stateLayout = (LinearLayout)findViewById(R.id.panorama_state_layout);
      this.loadingProgress = (ProgressBar)findViewById(R.id.panorama_loading_progressbar);
      this.buildingProgressLayout = (RelativeLayout)findViewById(R.id.panorama_building_layout);
      this.buildingLayout = (LinearLayout)findViewById(R.id.ll_building_panorama);
      this.buildingProgressBar = (ProgressBar)findViewById(R.id.pb_panorama_progress);
      this.scrollView = ((HorizontalScrollView)findViewById(R.id.hs_panorama));
      this.panoramaImage = (ImageView)findViewById(R.id.iv_panorama);
      this.touchView = (ImageView)findViewById(R.id.iv_panorama_touch);
      this.guideView = (ImageView)findViewById(R.id.iv_panorama_guide);
      this.lockedStateIcon = (ImageView)findViewById(R.id.iv_locked_state);
      this.panoramaListener = new PlayerListenerAdapter();

      this.resetButton.setOnClickListener(this);
      downloadPanoramaText.setOnClickListener(this);
      tipsLayout.setOnClickListener(this);
      this.stateLayout.setOnClickListener(this);
      // Acts only on ACTION_UP, and returning false leaves the event unconsumed by this listener.
      this.panoramaImage.setOnTouchListener(new OnTouchListener() {
         public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
               if (PanoramaView.this.isGuideShown()) {
                  PanoramaView.this.hideGuide();
               }
               PanoramaView.this.showTouchHint(event.getRawX());
               PanoramaView.this.notifyTouch(event.getRawX(), event.getX(), event.getY());
            }
            return false;
         }
      });
   }

   /**
    * True while the stored flag is missing or true, and only if the guide function is enabled.
    */
   private boolean shouldShowFirstGuide(){
      return DataStore.getInstance(getContext()).getBooleanWithDefault("media_play_is_panorama_first_shown",true)&& FunctionConfigProvider.getInstance().isFunctionGuideEnable();
   }

   private boolean isGuideShown(){
      return guideView.getVisibility() == View.VISIBLE;
   }

   private void showDisplayLayout(int winID) {
      displayAndBuildingLayout.setVisibility(View.VISIBLE);
      resetButton.setVisibility(View.VISIBLE);
      if (this.panoramaListener != null)
         this.panoramaListener.onSpeedChanged(winID);
   }

   /**
    * With animation, panoramaLayout moves in Y from the panel height to 0 over 200 ms, and the
    * display layout becomes visible as the animation starts; either way the listener gets
    * onSpeedChanged with winID.
    */
   public void showPanoramaLayout(boolean animate, final int winID) {
      if (animate) {
         int panoramaHeight = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_height);
         AnimationHelper.animateY(this.panoramaLayout, panoramaHeight, 0.0F, 200L, new LinearInterpolator(), new ViewAnimatorListenerAlt()
         {
            @Override
            public void onAnimationStart(Animator animation) {
               PanoramaView.this.showDisplayLayout(winID);
            }
         });
      } else {
         showDisplayLayout(winID);
      }
   }

   /**
    * Centers the marker on the touch point with left and right margins; e.g. screen width 1080,
    * touch at 500 and marker width 40 give margins 480 and 560. The marker then fades out over 1.5
    * s and is hidden.
    */
   private void showTouchHint(float rawX) {
      int touchViewWidth = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_touch_width);
      int marginLeft = (int)rawX - touchViewWidth / 2;


      int marginRight = screenWidth - (int)rawX - touchViewWidth / 2;


      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);

      lp.setMargins(marginLeft, 0, marginRight, 0);
      this.touchView.setLayoutParams(lp);

      this.touchView.setVisibility(View.VISIBLE);

      AnimationHelper.animateAlpha(this.touchView, 1.0F, 0.0F, 1500L, new ViewAnimatorListener()
      {
         public void onAnimationEnd(Animator animation) {
            PanoramaView.this.touchView.setVisibility(View.GONE);
         }
      });
   }

   private void notifyTouch(float rawX, float x, float y) {
      if (this.panoramaListener == null) {
         return;
      }
      this.panoramaListener.onProgressChanged3(rawX, x, y);
   }

   private void hideGuide(){
      guideView.setVisibility(View.GONE);
   }

   /**
    * While the building progress bar is showing, the guide is skipped without clearing the flag,
    * so a later load can still show it.
    */
   private void showFirstGuide(){
      if (buildingProgressBar.isShown()){
         return;
      }
      guideView.setVisibility(VISIBLE);
      DataStore.getInstance(getContext()).putBoolean("media_play_is_panorama_first_shown",false);
   }

   private void showLockedState(){
      lockedStateIcon.setVisibility(VISIBLE);
   }

   public void hideLockedState(){
      lockedStateIcon.setVisibility(GONE);
   }

   public void setPanoramaListener(PlayerListener panoramaListener) {
      this.panoramaListener = panoramaListener;
   }

   /**
    * The text selects the action on the next tap of the tips area: the get-failed message leads
    * onClick to onPlayStopped, and any other text to onBufferingStarted. Reset stays disabled in
    * both cases.
    */
   public void showLoadFailed(boolean hasPanoramaPicture) {
      hideLockedState();
      this.loadingProgress.setVisibility(View.GONE);
      this.stateLayout.setVisibility(View.VISIBLE);
      this.stateLayout.setClickable(true);
      this.tipsText.setText(hasPanoramaPicture ? R.string.play_module_media_play_image_get_failed : R.string.play_module_media_play_set_panorama_first);
      this.tipsBackground.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      ViewUtils2.setViewEnabled(false, this.resetButton);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);
   }

   public void onLoadingStarted() {
      LogUtils.debug("PTZ", "onLoadingPanoramaStart: ");
      this.stateLayout.setVisibility(View.VISIBLE);
      // The state layout is not clickable while loading, so taps do not reach onClick's retry
      // path.
      this.stateLayout.setClickable(false);
      this.tipsBackground.setVisibility(View.GONE);
      this.tipsText.setText(R.string.play_module_video_loading_url);
      this.loadingProgress.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);
      hideLockedState();

   }

   /**
    * Applies exactly the same view states as onLoadingStarted.
    */
   public void resetLoading() {
      LogUtils.debug("PTZ", "onLoadingPanoramaStart: ");
      this.stateLayout.setVisibility(View.VISIBLE);
      this.stateLayout.setClickable(false);
      this.tipsBackground.setVisibility(View.GONE);
      this.tipsText.setText(R.string.play_module_video_loading_url);
      this.loadingProgress.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);
      hideLockedState();

   }

   public void onLoadingCompleted(Bitmap loadedImage) {
      LogUtils.debug("PTZ", "onLoadingPanoramaComplete: loadedImage");

      // A null bitmap is ignored and the loading state stays as it was.
      if (loadedImage == null) {
         return;
      }
      this.panoramaLoaded = true;
      this.loadingProgress.setVisibility(View.GONE);
      this.stateLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);

      int orignalWidth = loadedImage.getWidth();
      int orignalHeight = loadedImage.getHeight();
      int displayHeight = getResources().getDimensionPixelSize(R.dimen.play_module_media_play_panorama_height);
      // Width follows from the fixed panel height and the image's aspect ratio; e.g. a 200 px
      // panel and a 4000x800 image give 200 * 4000 / 800 = 1000 px, and the bitmap is scaled by
      // 200 / 800 = 0.25.
      int displayWidth = displayHeight * orignalWidth / orignalHeight;

      ViewGroup.LayoutParams lp = this.panoramaImage.getLayoutParams();
      lp.width = displayWidth;
      lp.height = displayHeight;

      // The original size is kept, not the displayed size.
      panoramaImageWidth = orignalWidth;
      panoramaImageHeight = orignalHeight;

      this.panoramaImage.setLayoutParams(lp);
      this.panoramaImage.setImageBitmap(BitmapUtils.scaleBitmap(loadedImage, (float) displayHeight
            / orignalHeight));

      hideLockedState();

      if (shouldShowFirstGuide()){
         showFirstGuide();
      }

      ViewUtils2.setViewEnabled(true, this.resetButton);
   }

   public void onLoadingFailed(boolean needShowLockedState) {
      LogUtils.debug("PTZ", "onLoadingPanoramaFailed: ");
      this.loadingProgress.setVisibility(View.GONE);

      this.stateLayout.setVisibility(View.VISIBLE);
      this.stateLayout.setClickable(true);
      // The tips text is cleared, so a tap on the state layout leads onClick to
      // onBufferingStarted.
      this.tipsText.setText("");
      this.tipsBackground.setVisibility(View.GONE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      // Reset is enabled only when the locked state is asked for (a key error); the lock icon
      // shows in the same case.
      ViewUtils2.setViewEnabled(needShowLockedState, this.resetButton);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);
      if (needShowLockedState){
         showLockedState();
      }

      if (panoramaListener != null){
         // The listener's onPlayPaused runs on every load failure, with or without the locked
         // state.
         panoramaListener.onPlayPaused();
      }
   }

   /**
    * During building the reset button shows the cancel icon and is enabled, and a tap on it calls
    * onRecordStopped. Progress restarts at 0 and the listener gets onRecordStarted.
    */
   public void onBuildingStarted() {
      this.loadingProgress.setVisibility(View.GONE);
      LogUtils.debug("PTZ", "onBuildingPanoramaStarted: ");

      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
      ViewUtils2.setViewEnabled(true, this.resetButton);
      hideLockedState();

      this.buildingProgressLayout.setVisibility(View.VISIBLE);
      this.buildingProgressBar.setProgress(0);
      this.stateLayout.setVisibility(View.GONE);
      this.tipsText.setText("");
      this.scrollView.setVisibility(View.GONE);
      if (this.panoramaListener != null)
         this.panoramaListener.onRecordStarted();
   }

   /**
    * The whole building state is set again on each update, not only the progress value.
    */
   public void onBuildingProgress(int progress) {
      this.loadingProgress.setVisibility(View.GONE);
      LogUtils.debug("PTZ", "onUpdateBuildingPanoramaProgress: ");
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_cancel);
      ViewUtils2.setViewEnabled(true, this.resetButton);
      this.buildingProgressLayout.setVisibility(View.VISIBLE);
      this.buildingProgressBar.setProgress(progress);
      this.stateLayout.setVisibility(View.GONE);
      this.tipsText.setText("");
      this.scrollView.setVisibility(View.GONE);
   }

   /**
    * The listener's onBufferingEnded is called first; then the state, building and scroll views
    * and the spinner are all hidden, without showing the panorama.
    */
   public void onBuildingCompleted() {
      if (this.panoramaListener != null){
         this.panoramaListener.onBufferingEnded();
      }

      LogUtils.debug("PTZ", "onBuildingPanoramaCompleted: ");

      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);

      this.stateLayout.setVisibility(View.GONE);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);
      this.loadingProgress.setVisibility(View.GONE);
   }

   /**
    * hasPanoramaPicture is only logged, and the reset button's enabled state is left as it was.
    */
   public void onBuildingFailed(boolean hasPanoramaPicture) {

      this.loadingProgress.setVisibility(View.GONE);
      LogUtils.debug("PTZ", "onBuildingPanoramaFailed: hasPanorama == " + hasPanoramaPicture);

      this.stateLayout.setVisibility(View.VISIBLE);
      this.stateLayout.setClickable(true);
      this.tipsText.setText(R.string.play_module_media_play_image_build_failed);
      this.tipsBackground.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      this.buildingProgressLayout.setVisibility(View.GONE);
      this.scrollView.setVisibility(View.GONE);

      if (this.panoramaListener != null)
         this.panoramaListener.onBufferingEnded();
   }

   /**
    * Three outcomes: with no panorama picture, the set-panorama-first prompt; with one already
    * loaded, the scroll view returns; otherwise the view goes through onLoadingFailed without the
    * locked state.
    */
   public void onBuildingStopped(boolean hasPanoramaPicture) {
      this.loadingProgress.setVisibility(View.GONE);
      LogUtils.debug("PTZ", "onBuildingPanoramaStoped: hasPanorama == " + hasPanoramaPicture);

      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      this.buildingProgressLayout.setVisibility(View.GONE);
      if (!hasPanoramaPicture) {
         showBuildPanoramaFirst();
      } else if (this.panoramaLoaded){
         this.stateLayout.setVisibility(View.GONE);
         this.scrollView.setVisibility(this.panoramaLoaded ? View.VISIBLE : View.GONE);
      }else{
         onLoadingFailed(false);
      }
   }

   /**
    * Sets the reset button's enabled state directly through setEnabled.
    */
   public void setResetEnable(boolean isReset) {
      this.resetButton.setEnabled(isReset);
   }

   /**
    * Leaves the state layout's clickability as it was, and the listener gets onBufferingEnded.
    */
   public void showBuildPanoramaFirst() {
      LogUtils.debug("PTZ", "showBuildPanoramaFirst: ");
      hideLockedState();
      this.stateLayout.setVisibility(View.VISIBLE);
      this.resetButton.setVisibility(View.VISIBLE);
      this.tipsText.setText(R.string.play_module_media_play_set_panorama_first);
      this.tipsBackground.setVisibility(View.VISIBLE);
      this.resetButton.setImageResource(R.drawable.play_module_cloud_btn_refresh);
      ViewUtils2.setViewEnabled(false, this.resetButton);

      this.loadingProgress.setVisibility(View.GONE);

      this.scrollView.setVisibility(View.GONE);

      if (this.panoramaListener != null)
         this.panoramaListener.onBufferingEnded();
   }

   public void setScreenWidth(int screenWidth) {
      this.screenWidth = screenWidth;
   }

   public void setWinID(int id) {
      this.winId = id;
   }

   public int getWinID() {
      return this.winId;
   }

   public boolean isNotLoaded() {
      return !this.panoramaLoaded;
   }

   /**
    * Each update fades the building layout from full to half opacity over 1.5 s and snaps it back
    * to full at the end, then sets the progress.
    */
   public void setProgress(int progress) {
      LogUtils.debug("PTZ", "setProgress:   " + progress);
      AnimationHelper.animateAlpha(buildingLayout,1f,0.5f,1500L,new ViewAnimatorListener(){
         @Override
         public void onAnimationEnd(Animator animation) {
            buildingLayout.setAlpha(1f);
         }
      });
      this.buildingProgressBar.setProgress(progress);
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View v) {
      // Without a listener the click is only tracked.
      if (this.panoramaListener == null){
         SensorsDataAutoTrackHelper.trackViewOnClick(v);
         return;
      }

      int i = v.getId();
      if (i == R.id.panorama_state_layout || i == R.id.tv_panorama_tips_bg || i == R.id.tips_layout || i == R.id.tv_panorama_tips) {
         // The action depends on the current tips text: the get-failed message calls
         // onPlayStopped, and any other text calls onBufferingStarted.
         String tips = tipsText.getText().toString();
         String tips1 = tipsText.getResources().getString(R.string.play_module_media_play_image_get_failed);
         if (TextUtils.equals(tips, tips1)){
            this.panoramaListener.onPlayStopped();
         }else{
            this.panoramaListener.onBufferingStarted();
         }

      } else if (i == R.id.tv_panorama_reset) {
         if (isGuideShown()){
            hideGuide();
         }
         // The reset button calls onRecordStopped with either icon, refresh or cancel.
         this.panoramaListener.onRecordStopped();
      } else if (i == R.id.tv_download_panorama) {
         this.panoramaListener.onPlayStarted();
      }

      // Every click that reaches a listener, matched or not, is tracked here.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   public int getPanoramaImageWidth() {
      return this.panoramaImageWidth;
   }

   public int getPanoramaImageHeight() {
      return this.panoramaImageHeight;
   }

   /**
    * The image view's laid-out width, which is 0 before layout.
    */
   public int getDisplayImageWidth() {
      return this.panoramaImage.getWidth();
   }

   public int getDisplayImageHeight() {
      return this.panoramaImage.getHeight();
   }
}
