/*
 * Shows a local image file as a thumbnail over a play window, animates it into a corner and then
 * pops up a tip whose link view also reports taps. loadThumb tags the view by path, sizes it from
 * the parent's halved dimensions and loads the file through Universal Image Loader. A completed
 * load starts animateToTarget, whose AnimatorSet calls showTipPopup when it ends. halfWidth and
 * halfHeight are set in loadThumb and shared by the sizing, the animation offsets and the popup
 * position. Taps on the thumbnail and on the popup link both send the current tag to the
 * registered listener.
 */
package com.mm.android.playmodule.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ThumbImageView extends AppCompatImageView {

    private PopupWindow tipPopup;
    private ThumbImageViewListener clickListener;
    private DisplayImageOptions displayOptions;
    private AnimatorSet animatorSet;
    /**
     * Half of the parent's height and width, rounded down by integer division. They are set only
     * in loadThumb and read by animateToTarget and showTipPopup, so both see zero until a thumb
     * has been loaded.
     */
    private int halfHeight;
    private int halfWidth;
    /**
     * Read from the thumb_corridor_mode attribute. In split mode 5 it adds a 5dp bottom margin and
     * a 5dp top padding.
     */
    private boolean corridorMode = false;

    public ThumbImageView(Context context) {
        // Calls super directly, so neither parseAttributes nor initView runs on this path: no
        // background, padding, tag, image options or click handler are set.
        super(context, null, 0);
    }

    public ThumbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs);
        initView();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // The TypedArray is a pooled object, so it is recycled right after the one boolean is
        // read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThumbImageView);
        corridorMode = typedArray.getBoolean(R.styleable.ThumbImageView_thumb_corridor_mode, false);
        typedArray.recycle();
    }

    /**
     * Builds the popup once and keeps it in tipPopup. Later calls do nothing until
     * onDetachedFromWindow clears the field.
     */
    private void initTipPopup() {
        if (tipPopup == null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.play_module_snap_record_tip_view, null);
            View goMyFilesView = contentView.findViewById(R.id.go_my_fils_view);
            goMyFilesView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The tag is unboxed to int, so it must hold an Integer: 100 or 101, as set by
                    // initView or loadThumb.
                    int tag = (int) getTag();
                    if (clickListener != null) {
                        clickListener.onThumbClick(tag);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tipPopup = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // The popup takes no focus and does not close on outside touches. Only hideThumb and
            // onDetachedFromWindow dismiss it.
            tipPopup.setOutsideTouchable(false);
            tipPopup.setFocusable(false);
            tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tipPopup.dismiss();
                }
            });
            // The content is measured once here so showTipPopup can use its measured height to
            // place the popup before it has ever been shown.
            contentView.measure(ViewUtils2.makeMeasureSpec(tipPopup.getWidth()), ViewUtils2.makeMeasureSpec(tipPopup.getHeight()));
        }
    }

    private void initView() {
        // RGB_565 decodes with two bytes per pixel and no alpha channel, half the memory of
        // ARGB_8888.
        displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
        setBackgroundResource(R.drawable.play_module_common_bg_orange_shape);
        int i = ViewUtils2.dip2px(getContext(), 1);
        setPadding(i, i, i, i);
        // Default tag; loadThumb overwrites it with 100 for paths containing a video folder.
        setTag(101);
        setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int tag = (int) getTag();
                if (clickListener != null) {
                    clickListener.onThumbClick(tag);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Hides the view and closes the tip if it is open; the popup object itself is kept for reuse.
     */
    public void hideThumb() {
        setVisibility(GONE);
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    public boolean isThumbVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * windowSplitMode chooses both the size set here and the offsets in animateToTarget. An empty
     * path still sets the tag (101) and the layout size; only the image load is skipped.
     */
    public void loadThumb(String picPath, View parentView, final int windowSplitMode) {

        if (picPath.contains("/VIDEO/") || picPath.contains("/video/")) {
            setTag(100);
        } else {
            setTag(101);
        }

        // The parent must already be laid out. Before layout, getWidth and getHeight return 0 and
        // the thumbnail gets zero size.
        int parentHeight = parentView.getHeight();
        int parentWidth = parentView.getWidth();
        halfHeight = parentHeight / 2;
        halfWidth = parentWidth / 2;
        // Only RelativeLayout and FrameLayout parents are resized; with any other LayoutParams
        // type the size is left as it was.
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams lp = null;
            switch (windowSplitMode) {
                case 5:
                    // Mode 5 covers the whole parent, rounded down to even sizes: a parent 1081 px
                    // wide gives halfWidth 540 and a width of 1080.
                    lp = new RelativeLayout.LayoutParams(halfWidth * 2, halfHeight * 2);
                    int bottomMargin = ViewUtils2.dip2px(getContext(), 5);
                    int padding = ViewUtils2.dip2px(getContext(), 1);
                    if (corridorMode) {
                        lp.bottomMargin = bottomMargin;
                        setPadding(padding, bottomMargin, padding, padding);
                    }
                    break;
                default:
                    // Every other mode uses half the parent in each dimension, a quarter of its
                    // area.
                    lp = new RelativeLayout.LayoutParams(halfWidth, halfHeight);
                    break;
            }
            setLayoutParams(lp);
        } else if (getLayoutParams() instanceof FrameLayout.LayoutParams) {

            FrameLayout.LayoutParams lp = null;
            switch (windowSplitMode) {
                case 5:
                    lp = new FrameLayout.LayoutParams(halfWidth * 2, halfHeight * 2);
                    int bottomMargin = ViewUtils2.dip2px(getContext(), 5);
                    int padding = ViewUtils2.dip2px(getContext(), 1);
                    if (corridorMode) {
                        lp.bottomMargin = bottomMargin;
                        setPadding(padding, bottomMargin, padding, padding);
                    }
                    break;
                default:
                    lp = new FrameLayout.LayoutParams(halfWidth, halfHeight);
                    break;
            }
            setLayoutParams(lp);
        }
        if (!TextUtils.isEmpty(picPath)) {
            ImageLoader.getInstance().displayImage("file://" + picPath, new ImageViewAware(ThumbImageView.this), displayOptions,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            setVisibility(View.VISIBLE);
                            setBackgroundResource(R.drawable.play_module_imageview_bound);
                            // The parent's getTop() becomes the start Y, so the Y offsets are
                            // measured from the parent's top within its own container.
                            animateToTarget(parentView, parentView.getTop(), ThumbImageView.this, windowSplitMode);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    /**
     * Builds the move-and-shrink animation for the given split mode and shows the tip when it
     * ends. For modes 0 to 3, X ends at -halfWidth*7/30 and Y at nowY + halfHeight*37/30; with
     * halfWidth 540 and halfHeight 300 that is X -126 and Y nowY+370. The start X is 0 or
     * halfWidth and the start Y is nowY or nowY+halfHeight, depending on the mode.
     */
    private void animateToTarget(final View parentView, int nowY, ImageView imageView, int splitMode) {

        ObjectAnimator animatorX = null;
        ObjectAnimator animatorY = null;
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageView, "ScaleX", 1, 1.05f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 1.05f);

        animatorScaleX.setDuration(700);
        animatorScaleY.setDuration(700);

        // The default shrink is to 0.53333336, which equals 8/15, the same factor showTipPopup
        // uses. Mode 5 replaces it with 0.26666668 (4/15), so a mode 5 thumbnail, twice the size,
        // ends at the same size as the others.
        ObjectAnimator animatorEX = ObjectAnimator.ofFloat(imageView, "ScaleX", 1, 0.53333336f);
        ObjectAnimator animatorEY = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0.53333336f);


        switch (splitMode) {
            case 2:
                animatorX = ObjectAnimator.ofFloat(imageView, "X", 0, -halfWidth * 7 / 30f);
                animatorY = ObjectAnimator.ofFloat(imageView, "Y", nowY + halfHeight, nowY + halfHeight * 37 / 30f);
                break;
            case 3:
                animatorX = ObjectAnimator.ofFloat(imageView, "X", halfWidth, -halfWidth * 7 / 30f);
                animatorY = ObjectAnimator.ofFloat(imageView, "Y", nowY + halfHeight, nowY + halfHeight * 37 / 30f);
                break;
            case 1:
                animatorX = ObjectAnimator.ofFloat(imageView, "X", halfWidth, -halfWidth * 7 / 30f);
                animatorY = ObjectAnimator.ofFloat(imageView, "Y", nowY, nowY + halfHeight * 37 / 30f);
                break;
            case 0:
                animatorY = ObjectAnimator.ofFloat(imageView, "Y", nowY, nowY + halfHeight * 37 / 30f);
                animatorX = ObjectAnimator.ofFloat(imageView, "X", 0, -halfWidth * 7 / 30f);
                break;
            case 5:
                // Mode 5 moves further, by 11/15 of the half sizes; halfWidth 540 gives X -396.
                animatorX = ObjectAnimator.ofFloat(imageView, "X", 0, -halfWidth * 11 / 15f);
                animatorY = ObjectAnimator.ofFloat(imageView, "Y", nowY, nowY + halfHeight * 11 / 15f);
                animatorEX = ObjectAnimator.ofFloat(imageView, "ScaleX", 1, 0.26666668f);
                animatorEY = ObjectAnimator.ofFloat(imageView, "scaleY", 1, 0.26666668f);
                break;
            default:
                break;
        }


        // In the default branch animatorX and animatorY stay null. play(null) on an AnimatorSet
        // returns null, so the move is added only when both are set; the scale still runs.
        if (animatorX != null) {
            animatorX.setDuration(600);
        }

        if (animatorY != null) {
            animatorY.setDuration(600);
        }

        animatorEX.setDuration(600);
        animatorEY.setDuration(600);

        animatorSet = new AnimatorSet();
        // This listener is what chains the popup to the animation. onDetachedFromWindow removes it
        // so an animation that ends later does not show the tip.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showTipPopup(parentView);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        if (animatorX != null && animatorY != null) {
            animatorSet.play(animatorX).with(animatorY);
        }
        // Both pairs are added with play, so the move and the shrink start together with no
        // ordering between them.
        animatorSet.play(animatorEX).with(animatorEY);
        animatorSet.start();
    }

    /**
     * The popup is built even when the parent is not shown; in that case nothing is displayed.
     */
    public void showTipPopup(View parentView) {
        initTipPopup();

        if (!parentView.isShown()) {
            return;
        }

        int measuredHeight = tipPopup.getContentView().getMeasuredHeight();
        // Places the popup relative to the parent's bottom-left corner. The X offset is 8/15 of
        // halfWidth plus 8dp. The Y offset lifts the popup by half the sum of its own height and
        // 8/15 of halfHeight: a height of 100 with halfHeight 300 gives -(100+160)/2 = -130.
        int dY = -(measuredHeight + halfHeight * 8 / 15) / 2;
        tipPopup.showAsDropDown(parentView, halfWidth * 8 / 15 + ViewUtils2.dip2px(getContext(), 8), dY, Gravity.TOP | Gravity.LEFT);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops both click paths and stops animation callbacks. It also dismisses and releases the
        // popup, so a later initTipPopup builds a new one.
        clickListener = null;
        setOnClickListener(null);
        clearAnimation();
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    public void setThumbImageOnClickListener(ThumbImageViewListener listener) {
        this.clickListener = listener;
    }

    public interface ThumbImageViewListener {
        /**
         * type is the view's tag at tap time: 100 for video paths, 101 otherwise.
         */
        void onThumbClick(int type);
    }
}
