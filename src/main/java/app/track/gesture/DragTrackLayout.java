package app.track.gesture;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Track layout in which a clip is dragged along the timeline. DragListenerProxy passes drag events
 * on to dragListener only while drag mode is on and neither a touch lock nor a drag block holds;
 * AutoScrollAnimatorListener scrolls the timeline while the drag is held at an edge.
 */
public class DragTrackLayout extends FrameLayout {

    /** Direction of the current drag; NULL when no drag is going on. */
    public AutoScrollDirection dragDirection = AutoScrollDirection.NULL;

    /** Edge the timeline auto-scrolls towards; NULL when it does not scroll. */
    public AutoScrollDirection autoScrollDirection = AutoScrollDirection.NULL;

    /** Factor on the auto-scroll step. */
    public float autoScrollSpeed = 1f;

    /** x of the right edge, where the touch is pinned while scrolling right. */
    public float rightEdgeX;

    /** Told of every scroll step of the timeline. */
    public TrackScrollListener scrollListener;

    /** Receives the drag events that pass the layout's checks. */
    public DragListener dragListener;

    private boolean enableDragMode = true;
    private boolean touchLocked;
    private boolean dragBlocked;

    public DragTrackLayout(Context context) {
        super(context);
    }

    public boolean getEnableDragMode() {
        return enableDragMode;
    }

    public void setEnableDragMode(boolean enable) {
        enableDragMode = enable;
    }

    public boolean isTouchLocked() {
        return touchLocked;
    }

    public void setTouchLocked(boolean locked) {
        touchLocked = locked;
    }

    public boolean isDragBlocked() {
        return dragBlocked;
    }

    public void setDragBlocked(boolean blocked) {
        dragBlocked = blocked;
    }

    /**
     * One auto-scroll step: the dragged clip moves offsetX pixels along with the timeline while
     * the touch stays pinned at touchX (0 at the left edge, rightEdgeX at the right edge).
     */
    public void autoScroll(AutoScrollDirection direction, int offsetX, float touchX) {
        DragListener listener = dragListener;
        if (direction == AutoScrollDirection.NULL || listener == null)
            return;
        listener.onDragMove(offsetX, 0, touchX <= 0, touchX >= rightEdgeX);
    }
}
