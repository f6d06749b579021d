/*
 * On each animator frame, scrolls the owning DragTrackLayout one step while a drag is active and
 * an auto-scroll side is set. The step is AUTO_SCROLL_SIZE times autoScrollSpeed, negative for
 * LEFT. The touch x is 0 on the left or rightEdgeX on the right. The step goes first to
 * owner.autoScroll and then to scrollListener.scrollBy with the auto-scroll flag set.
 */
package app.track.gesture;

import android.animation.ValueAnimator;

import com.ss.ugc.android.editor.track.widget.TrackConfig;

import kotlin.NoWhenBranchMatchedException;

// 自动滚动
public final class AutoScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final DragTrackLayout owner;

    public AutoScrollAnimatorListener(DragTrackLayout owner) {
        this.owner = owner;
    }

    // 定时器
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        // 没有拖动方向时不滚动
        if (owner.dragDirection == AutoScrollDirection.NULL)
            return;

        int offsetX;
        float touchX;

        // A NULL autoScrollDirection stops the frame even during a drag. The int cast truncates
        // toward zero, so a size of 10 at speed 0.35 steps 3 px right or -3 px left.
        switch (owner.autoScrollDirection) {
            case NULL: {
                return;
            }
            case LEFT: {
                // 负数：向左滚动
                offsetX = (int) (-TrackConfig.INSTANCE.getAUTO_SCROLL_SIZE() * owner.autoScrollSpeed);
                touchX = 0;
                break;
            }
            case RIGHT: {
                offsetX = (int) (TrackConfig.INSTANCE.getAUTO_SCROLL_SIZE() * owner.autoScrollSpeed);
                touchX = owner.rightEdgeX;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }


        // 执行自动滚动
        owner.autoScroll(owner.dragDirection, offsetX, touchX);

        // 时间轴滚动监听
        TrackScrollListener listener = owner.scrollListener;
        if (listener != null) {
            listener.scrollBy(offsetX, 0, false, true, false);
        }
    }
}
