/*
 * Relays drag events to owner.dragListener, dropping each one when drag mode is off, touch is
 * locked or the drag is blocked. A start that passes these checks gives long-press haptic feedback
 * and stops parents from intercepting touches. An end that passes re-allows interception, so the
 * parent holds off only for the length of the drag.
 */
package app.track.gesture;

import android.view.HapticFeedbackConstants;

// 拖动事件转发
public final class DragListenerProxy implements DragListener {

    public final DragTrackLayout owner;

    public DragListenerProxy(DragTrackLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onDragStart(float x, float y) {
        if (!owner.getEnableDragMode() || owner.isTouchLocked())
            return;

        // 无法拖动时直接返回
        if (owner.isDragBlocked()) {
            return;
        }

        // Feedback and the intercept request come only after all three checks pass, so a blocked
        // drag neither vibrates nor keeps the touch stream.
        owner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        // 禁止拦截触摸事件
        owner.requestDisallowInterceptTouchEvent(true);

        // 拖动
        DragListener listener = owner.dragListener;
        // dragListener may be null; the haptic and intercept steps above still run then.
        if (listener != null)
            listener.onDragStart(x, y);
    }

    @Override
    public void onDragMove(float x, float y, boolean isMoving, boolean isLeft) {
        if (!owner.getEnableDragMode() || owner.isTouchLocked())
            return;

        // 无法拖动时直接返回
        if (owner.isDragBlocked()) {
            return;
        }

        // 拖动
        DragListener listener = owner.dragListener;
        if (listener != null)
            listener.onDragMove(x, y, isMoving, isLeft);
    }

    @Override
    public void onDragEnd() {
        if (!owner.getEnableDragMode() || owner.isTouchLocked())
            return;

        // 无法拖动时直接返回
        if (owner.isDragBlocked()) {
            return;
        }

        // 允许拦截触摸事件
        owner.requestDisallowInterceptTouchEvent(false);

        // 拖动
        DragListener listener = owner.dragListener;
        if (listener != null)
            listener.onDragEnd();
    }
}
