/*
 * Animates a view's scroll offset or translation toward a target while feeding the distance moved
 * to a RefreshHeader through onPull. Every public entry point ends in startIntAnimator for
 * scrolling or startFloatAnimator for translation, and both share one ValueAnimator field. When a
 * request arrives while that animator is running, it either ends the running animation first
 * (autoStop true) or is dropped (autoStop false). The Delayed variants only add a View.postDelayed
 * hop. The margin variants only derive the target offset from another view's measured size. A
 * per-call end callback and the persistent start and end listeners are invoked from the animator
 * listener.
 */
package com.mm.android.inteligentscene.refreshlayout.library.scroll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.mm.android.inteligentscene.refreshlayout.library.RefreshHeader;

public class ScrollAnimator {

    /**
     * Holds the most recent animation. Each start either ends this one or gives up, so at most one
     * animation from this instance runs at a time.
     */
    private ValueAnimator animator;
    private DecelerateInterpolator interpolator;
    /**
     * Defaults to 200 ms, and setDuration2 keeps it between 0 and 5000. The start methods take
     * their length from their own startDuration argument.
     */
    private int duration = 200;

    public interface OnAnimationEndListener {
        void onAnimationEnd2();
    }

    /**
     * Persistent listener called after every animation ends, in addition to the per-call
     * expectCallback.
     */
    private OnAnimationEndListener endListener;

    public interface OnAnimationStartListener {
        void onAnimationStart2();
    }

    private OnAnimationStartListener startListener;

    /**
     * 通过scrollX横向滚动，延迟启动
     *
     * @param targetView     需要滑动的view
     * @param postDelayed    延迟启动的时间
     * @param expectCallback 主要在stop的时候，callback一下
     */
    public void scrollXDelayed(final View targetView, final float startOffset, final long startDuration
            , long postDelayed, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        // A zero delay starts the animation on the calling thread. Any other value posts to the
        // view's queue, so the scroll starts on the UI thread later, and cancel() cannot stop a
        // request that has not run yet.
        if (0 == postDelayed) {
            smoothScrollXForced(targetView, startOffset, startDuration, loadMore, expectCallback, true);
        } else {
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The start position is read when this runnable runs, not when it is
                    // scheduled, so scrolling that happens during the delay is taken into account.
                    smoothScrollXForced(targetView, startOffset, startDuration, loadMore, expectCallback, true);
                }
            }, postDelayed);
        }
    }

    /**
     * view，target, marginOffset，isNegative同为一组参数
     * 通过scrollX横向滚动，target + margin
     *
     * @param view         需要滑动的子view实例
     * @param target       内容view，有margin
     * @param isNegative   是否为负
     * @param marginOffset ，内容view和子view之间的，比如marginRight, marginLeft
     * @param postDelayed  延迟启动的时间
     * @param expectCallback 主要在stop的时候，callback一下
     */
    public void scrollHorizontalMarginDelayed(final View view, final View target, final float marginOffset,
                                              final boolean isNegative, final long duration, final long postDelayed, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (postDelayed == 0) {
            // Unlike scrollXDelayed, autoStop is false here. If another animation is still running
            // when this executes, the request is dropped and expectCallback never fires.
            scrollHorizontalMargin(view, target, marginOffset, isNegative, duration, loadMore, expectCallback, false);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollHorizontalMargin(view, target, marginOffset, isNegative, duration, loadMore, expectCallback, false);
                }
            }, postDelayed);
        }
    }

    /**
     * view，target, marginOffset，isNegative同为一组参数
     * 通过ScrollTo横向滚动，target + margin
     *
     * @param view         需要滑动的子view实例
     * @param target       内容view，有margin
     * @param isNegative   是否为负
     * @param marginOffset ，内容view和子view之间的，比如marginRight, marginLeft
     */
    private void scrollHorizontalMargin(View view, View target, float marginOffset,
                                        boolean isNegative, long duration, RefreshHeader loadMore,
                                        OnAnimationEndListener expectCallback, boolean autoStop) {
        // Both views must be non-null, or nothing happens and no callback is invoked.
        if (target != null && view != null) {
            float left = 0;
            if (isNegative) {
                // Example: target width 400, marginOffset 20 and isNegative true give left = -380,
                // so scrollX is animated to -380; with isNegative false it would be 420. A width
                // of 0 before the first layout leaves just marginOffset.
                left = -target.getMeasuredWidth() + marginOffset;
            } else {
                left = target.getMeasuredWidth() + marginOffset;
            }
            smoothScrollXForced(view, left, duration, loadMore, expectCallback, autoStop);
        }
    }

    /**
     * view，target, marginOffset，isNegative同为一组参数
     * 通过scrollY纵向滚动
     *
     * @param view         需要滑动的子view实例
     * @param target       内容view，有margin
     * @param isNegative   是否为负
     * @param marginOffset ，内容view和子view之间的，比如marginRight, marginLeft
     * @param postDelayed  延迟启动的时间
     * @param expectCallback 主要在stop的时候，callback一下
     */
    public void scrollVerticalMarginDelayed(final View view, final View target, final float marginOffset,
                                            final boolean isNegative, final long duration, final long postDelayed, final RefreshHeader loadMore,
                                            final OnAnimationEndListener expectCallback) {
        if (postDelayed == 0) {
            scrollVerticalMargin(view, target, marginOffset, isNegative, duration, loadMore, expectCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollVerticalMargin(view, target, marginOffset, isNegative, duration, loadMore, expectCallback);
                }
            }, postDelayed);
        }
    }

    /**
     * view，target, marginOffset，isNegative同为一组参数
     * 通过scrollY纵向滚动，target + margin
     *
     * @param view         需要滑动的子view实例
     * @param target       内容view，有margin
     * @param isNegative   是否为负
     * @param marginOffset ，内容view和子view之间的，比如marginRight, marginLeft
     */
    private void scrollVerticalMargin(View view, View target, float marginOffset,
                                      boolean isNegative, long duration, RefreshHeader loadMore,
                                      OnAnimationEndListener expectCallback) {
        if (target != null && view != null) {
            float top = 0;
            if (isNegative) {
                top = -target.getMeasuredHeight() + marginOffset;
            } else {
                top = target.getMeasuredHeight() + marginOffset;
            }
            // Goes through smoothScrollY, so autoStop is false and a busy animator drops this
            // request.
            smoothScrollY(view, top, duration, loadMore, expectCallback);
        }
    }

    /**
     * @return DecelerateInterpolator
     */
    private DecelerateInterpolator getInterpolator() {
        if (interpolator == null) {
            // Created once and shared by every animation. A factor of 2.0 slows the end of the
            // motion more strongly than the default factor of 1.
            interpolator = new DecelerateInterpolator(2.0F);
        }
        return interpolator;
    }

    /**
     * pure scroll的方式，不支持多线程
     */
    public void smoothScrollY(final View view, final float offset, final long startDuration, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        smoothScrollYForced(view, offset, startDuration, loadMore, expectCallback, false);
    }

    /**
     * pure scroll的方式，不支持多线程
     */
    public void smoothScrollYForced(final View view, final float offset, final long startDuration,
                                    final RefreshHeader loadMore, final OnAnimationEndListener expectCallback, boolean autoStop) {
        // Starts from the current scrollY and truncates the float target toward zero, so -120.8
        // becomes -120.
        startIntAnimator(view.getScrollY(), (int) offset, startDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int top = (Integer) animation.getAnimatedValue();
                // scrollTo also forces scrollX to 0 on every frame, so any horizontal offset is
                // reset.
                view.scrollTo(0, top);
                if (loadMore != null) {
                    // The header receives the absolute distance, so scroll offsets of -150 and 150
                    // both report 150.
                    loadMore.onPull(Math.abs(top));
                }
            }
        }, expectCallback, autoStop);
    }

    /**
     * 通过scrollY纵向滚动，延迟启动
     *
     * @param targetView     需要滑动的view
     * @param postDelayed    延迟启动的时间
     * @param expectCallback 主要在stop的时候，callback一下
     */
    public void scrollYDelayed(final View targetView, final float startOffset, final long startDuration
            , long postDelayed, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (0 == postDelayed) {
            smoothScrollYForced(targetView, startOffset, startDuration, loadMore, expectCallback, true);
        } else {
            targetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScrollYForced(targetView, startOffset, startDuration, loadMore, expectCallback, true);
                }
            }, postDelayed);
        }
    }

    /**
     * 延迟启动，translationX
     *
     * @param view
     * @param startOffset
     * @param startDuration
     * @param postDelay
     * @param isNegative
     * @param loadMore
     * @param expectCallback
     */
    public void translateXDelayed(final View view, final int startOffset, final long startDuration
            , long postDelay, final boolean isNegative, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (postDelay == 0) {
            // translateX uses autoStop false, so this request is dropped while an animation runs.
            // translateXForcedDelayed is the variant that ends the running one instead.
            translateX(view, startOffset, startDuration, isNegative, loadMore, expectCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateX(view, startOffset, startDuration, isNegative, loadMore, expectCallback);
                }
            }, postDelay);
        }
    }

    /**
     * 延迟启动，translationX
     *
     * @param view
     * @param startOffset
     * @param startDuration
     * @param postDelay
     * @param isNegative
     * @param loadMore
     * @param expectCallback
     */
    public void translateXForcedDelayed(final View view, final int startOffset, final long startDuration
            , long postDelay, final boolean isNegative, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (postDelay == 0) {
            translateXForced(view, startOffset, startDuration, isNegative, loadMore, expectCallback, true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateXForced(view, startOffset, startDuration, isNegative, loadMore, expectCallback, true);
                }
            }, postDelay);
        }
    }


    /**
     * 延迟启动，translationY
     *
     * @param view
     * @param startOffset
     * @param startDuration
     * @param expectCallback
     */
    public void translateYDelayed(final View view, final int startOffset, final long startDuration
            , final long postDelay, final boolean isNegative, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (postDelay == 0) {
            // Same drop-if-busy behavior as translateXDelayed; translateYForcedDelayed ends the
            // running animation instead.
            translateY(view, startOffset, startDuration, isNegative, loadMore, expectCallback);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateY(view, startOffset, startDuration, isNegative, loadMore, expectCallback);
                }
            }, postDelay);
        }
    }

    /**
     * @param view
     * @param startOffset
     * @param startDuration
     * @param postDelay
     * @param isNegative
     * @param loadMore
     * @param expectCallback
     */
    public void translateYForcedDelayed(final View view, final int startOffset, final long startDuration
            , final long postDelay, final boolean isNegative, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        if (postDelay == 0) {
            translateYForced(view, startOffset, startDuration, isNegative, loadMore, expectCallback, true);
        } else {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    translateYForced(view, startOffset, startDuration, isNegative, loadMore, expectCallback, true);
                }
            }, postDelay);
        }
    }

    public int getDuration() {
        return duration;
    }

    public void smoothScrollX(final View view, final float offset, final long startDuration, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        // This non-forced form yields to a running animation rather than replacing it.
        smoothScrollXForced(view, offset, startDuration, loadMore, expectCallback, false);
    }

    public void smoothScrollXForced(final View view, final float offset, final long startDuration, final RefreshHeader loadMore, final OnAnimationEndListener expectCallback, boolean autoStop) {
        startIntAnimator(view.getScrollX(), (int) offset, startDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int left = (Integer) animation.getAnimatedValue();
                // Each frame also resets scrollY to 0, mirroring smoothScrollYForced.
                view.scrollTo(left, 0);
                if (loadMore != null) {
                    loadMore.onPull(Math.abs(left));
                }
            }
        }, expectCallback, autoStop);
    }

    public void cancel() {
        // Only the current animator is stopped, and requests already posted by the Delayed methods
        // still start later. ValueAnimator.cancel also leads to onAnimationEnd, so expectCallback
        // and endListener run after a cancel too.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    public void setDuration2(int duration2) {
        if (duration2 < 0) {
            return;
        }
        // Negative values are ignored and larger ones are clamped: 8000 becomes 5000, while 300
        // stays 300.
        duration = duration2 > 5000 ? 5000 : duration2;
    }

    public void setEndListener(OnAnimationEndListener listener){
        this.endListener = listener;
    }

    public void setStartListener(OnAnimationStartListener listener){
        this.startListener=listener;
    }

    public void translateX(final View view, final float offset, final long startDuration, final boolean isLeft,
                           final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        // Non-forced: dropped if an animation is already running.
        translateXForced(view,offset,startDuration,isLeft,loadMore,expectCallback,false);
    }

    public void translateXForced(final View view, final float offset, final long startDuration, final boolean isLeft,
                                 final RefreshHeader loadMore, final OnAnimationEndListener expectCallback, boolean autoStop) {
        float sourceOffset = view.getTranslationX();
        // The animation starts from the current translationX. The target is one measured width to
        // the left or right and serves only as the reference for the pull distance.
        final int target = isLeft ? -view.getMeasuredWidth() : view.getMeasuredWidth();
        startFloatAnimator(sourceOffset, offset, startDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float left = (Float) animation.getAnimatedValue();
                view.setTranslationX(left);
                if (loadMore != null) {
                    // Reports how far the view is from that reference. With width 300 and isLeft
                    // true, a translation of -100 gives |-100 - (-300)| = 200, and a translation
                    // of 0 gives 300.
                    loadMore.onPull(Math.abs(left - target));
                }
            }
        }, expectCallback, autoStop);
    }

    public void translateY(final View view, final float offset, final long startDuration, boolean isTop,
                           final RefreshHeader loadMore, final OnAnimationEndListener expectCallback) {
        translateYForced(view,offset, startDuration, isTop, loadMore, expectCallback, false);
    }

    public void translateYForced(final View view, final float offset, final long startDuration, boolean isTop,
                                 final RefreshHeader loadMore, final OnAnimationEndListener expectCallback, boolean autoStop) {
        float sourceOffset = view.getTranslationY();
        // Same as translateXForced but on the vertical axis, with the measured height as the
        // reference.
        final int target = isTop ? -view.getMeasuredHeight() : view.getMeasuredHeight();
        startFloatAnimator(sourceOffset, offset, startDuration, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float top = (Float) animation.getAnimatedValue();
                view.setTranslationY(top);
                if (loadMore != null) {
                    // Example: height 200 and isTop false; a translation of 50 gives |50 - 200| =
                    // 150, and reaching 200 reports 0.
                    loadMore.onPull(Math.abs(top - target));
                }
            }
        }, expectCallback, autoStop);
    }

    public void startFloatAnimator(float startPos, float offset, long startDuration, ValueAnimator.AnimatorUpdateListener updateListener, final OnAnimationEndListener expectCallback, boolean autoStop) {
        // 动画运行中时，autoStop为true则结束当前动画，否则忽略本次请求
        if (null != animator && animator.isStarted()) {
            if (autoStop) {
                // end() jumps the old animation to its final value and fires its end callbacks
                // before the new animator exists, so the previous expectCallback runs first.
                animator.end();
            } else {
                return;
            }
        }

        // A fresh animator is built for each call. The field is overwritten, so cancel() and later
        // busy checks see only this one.
        animator = ValueAnimator.ofFloat(startPos, offset);
        animator.setDuration(startDuration);
        animator.addUpdateListener(updateListener);
        animator.setInterpolator(getInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onAnimationStart2();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (expectCallback != null) {
                    expectCallback.onAnimationEnd2();
                }
                // The per-call callback runs before the persistent endListener. The identity check
                // keeps a listener passed as both from running twice.
                if (endListener != null && endListener != expectCallback) {
                    endListener.onAnimationEnd2();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Integer twin of startFloatAnimator, used by the scroll methods because scrollTo takes whole
     * pixels. Its busy check uses the same animator field, so a running translation also blocks a
     * scroll request or is ended by it.
     */
    public void startIntAnimator(int startPos, int offset, long startDuration, ValueAnimator.AnimatorUpdateListener updateListener, final OnAnimationEndListener expectCallback, boolean autoStop) {
        // 动画运行中时，autoStop为true则结束当前动画，否则忽略本次请求
        if (null != animator && animator.isStarted()) {
            if (autoStop) {
                animator.end();
            } else {
                return;
            }
        }

        // ofInt interpolates whole values, so each frame lands on an exact pixel between the start
        // position and the truncated target.
        animator = ValueAnimator.ofInt(startPos, offset);
        animator.setDuration(startDuration);
        animator.addUpdateListener(updateListener);
        animator.setInterpolator(getInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) {
                    startListener.onAnimationStart2();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (expectCallback != null) {
                    expectCallback.onAnimationEnd2();
                }
                if (endListener != null && endListener != expectCallback) {
                    endListener.onAnimationEnd2();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
