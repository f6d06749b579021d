/*
 * Pull-down refresh header for the SmartRefresh layout. It stacks a full-size image view, which
 * scales its picture to the header width and aligns it to the bottom edge, under a 63dp hint row
 * that holds a text label and an animated icon. The refresh layout drives it through callbacks:
 * onInitialized hands over the kernel, onStateChanged swaps the hint and starts or stops the
 * icon's frame animation, and onFinish slides the icon away before the header closes. The
 * background color is kept in a field, so it reaches the kernel whether it is set before or after
 * initialization.
 */
package com.dorrodor.lib.ui.smartrefresh.header;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dorrodor.lib.ui.pullrefresh.R;

public class GDFullHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Public static hints shared by every instance; onStateChanged reads them at each transition,
     * so reassigning one changes all headers from their next state change on.
     */
    public static String pullDownHint = "下拉可以刷新";
    public static String refreshingHint = "正在刷新数据中…";
    public static String loadingHint = "正在加载...";
    public static String releaseHint = "松开立即刷新";

    /**
     * Null until onInitialized stores it; setPrimaryColor checks for that before using it.
     */
    protected RefreshKernel kernel;

    protected String lastUpdateKey = "LAST_UPDATE_TIME";
    protected TextView titleText;
    protected ImageView matrixImg;
    protected ImageView refreshImg;
    /**
     * Stays 0 until setPrimaryColor runs, and 0 is what onInitialized passes to the kernel in that
     * case.
     */
    protected int backgroundColor;
    /**
     * Cached here, but onStateChanged casts the icon's drawable again before each start or stop.
     */
    private AnimationDrawable animationDrawable;

    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Milliseconds returned by onFinish as the delay before the layout closes the header; 700
     * outlasts the 600 ms icon slide, so the slide can finish first.
     */
    protected int finishDelay = 700;

    protected int paddingTop = 20;
    protected int paddingBottom = 20;
    protected boolean enableLastTime = true;

    public GDFullHeader(Context context) {
        super(context);
        initViews(context, null);
    }

    public GDFullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public GDFullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private int contentHeight;

    /**
     * Adds the matrix image first and the hint row second; RelativeLayout draws children in the
     * order they were added, so the row draws over the image. The attrs argument is not read.
     */
    private void initViews(Context context, AttributeSet attrs) {
        DensityUtil densityUtil = new DensityUtil();
        // This is the same densityUtil.dip2px(63) value used for the hint row height below, so
        // getContentHeight reports that row's height.
        contentHeight = densityUtil.dip2px(63);

        // MatrixImageView recomputes its matrix on every frame change only while the scale type is
        // MATRIX, which is why that type is set just below.
        matrixImg = new MatrixImageView(context);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        matrixImg.setScaleType(ImageView.ScaleType.MATRIX);
        addView(matrixImg, layoutParams);

        // Inflated with a null root, so the layout file's own root size is dropped and paramInner
        // below decides the row's size.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_full_header, null);
        titleText = view.findViewById(R.id.hint_text);
        refreshImg = view.findViewById(R.id.hint_img);

        // The row is pinned to the header's bottom, so it sits at the lower edge while the image
        // fills the rest of the header.
        LayoutParams paramInner = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                densityUtil.dip2px(63));
        paramInner.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramInner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        addView(view, paramInner);

        refreshImg.setImageResource(R.drawable.pull_refresh_animlist);
        // The cast holds only while the animation-list resource yields an AnimationDrawable;
        // onStateChanged repeats the same cast.
        animationDrawable = (AnimationDrawable) refreshImg.getDrawable();

        // The layout editor sends no state changes, so the icon and the refreshing text are forced
        // on for the preview.
        if (isInEditMode()) {
            refreshImg.setVisibility(VISIBLE);
            titleText.setText(refreshingHint);
        }

    }

    /**
     * Ignores success. Example: an icon laid out at top 10 and bottom 40 with a measured height of
     * 30 is moved to 40..70 over 600 ms, then put back at 10..40 and made invisible, so the next
     * pull starts from its laid-out position.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        refreshImg.setVisibility(View.VISIBLE);
        // The bounds are captured before animating because the update listener moves the view, and
        // every frame offsets from these originals.
        final int top = refreshImg.getTop();
        final int bottom = refreshImg.getBottom();
        // Calling layout directly shifts the view without requesting a layout pass, so a later
        // pass would put it back at its normal position.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, refreshImg.getMeasuredHeight());
        valueAnimator.setDuration(600);
        // Factor 3 makes the slide start slowly and then speed up sharply.
        valueAnimator.setInterpolator(new AccelerateInterpolator(3));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                refreshImg.layout(refreshImg.getLeft(), top + height, refreshImg.getRight(), bottom + height);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                refreshImg.layout(refreshImg.getLeft(), top, refreshImg.getRight(), bottom);
                refreshImg.setVisibility(View.INVISIBLE);
            }
        });
        valueAnimator.start();
        return finishDelay;
    }

    /**
     * Returns the 63dp hint-row height in pixels computed in initViews, not the measured height of
     * the whole header.
     */
    public int getContentHeight() {
        return contentHeight;
    }

    public ImageView getRefreshImg() {
        return refreshImg;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    public TextView getTitleText() {
        return titleText;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.kernel = kernel;
        this.kernel.requestDrawBackgroundForHeader(this.backgroundColor);
    }

    /**
     * Only PullDownToRefresh shows the icon and starts its animation, and only None stops it, so
     * the icon keeps animating through release, refresh and loading while just the text changes.
     * States not listed leave the header as it is.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                animationDrawable = (AnimationDrawable) refreshImg.getDrawable();
                animationDrawable.stop();
                break;
            case PullDownToRefresh:
                titleText.setText(pullDownHint);
                refreshImg.setVisibility(View.VISIBLE);
                animationDrawable = (AnimationDrawable) refreshImg.getDrawable();
                animationDrawable.start();
                break;
            case Refreshing:
            case RefreshReleased:
                titleText.setText(refreshingHint);
                break;
            case ReleaseToRefresh:
                titleText.setText(releaseHint);
                break;
            case Loading:
                titleText.setText(loadingHint);
                break;
            default:
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * An empty array does nothing. The first color becomes the background unless the background is
     * a bitmap. With a second color, that color goes to the text; otherwise the text is grey
     * 0xff666666 on opaque white and white on any other color, for example {0xff000000} gives
     * white text.
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
            if (colors.length > 1) {
                setTitleTextColor(colors[1]);
            } else {
                setTitleTextColor(colors[0] == 0xffffffff ? 0xff666666 : 0xffffffff);
            }
        }
    }

    /**
     * No-op: the header reacts only to state changes and finishing, not to drag progress.
     */
    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    /**
     * Returns this so calls can be chained.
     */
    public GDFullHeader setTitleTextColor(@ColorInt int color) {
        this.titleText.setTextColor(color);
        return this;
    }

    /**
     * Sets this view's own background and, once attached, asks the kernel to paint the header area
     * with the same color.
     */
    public GDFullHeader setPrimaryColor(@ColorInt int primaryColor) {
        this.backgroundColor = primaryColor;
        setBackgroundColor(this.backgroundColor);
        // The kernel stays null until onInitialized runs, and it passes the stored color then.
        if (this.kernel != null) {
            this.kernel.requestDrawBackgroundForHeader(this.backgroundColor);
        }
        return this;
    }
}
