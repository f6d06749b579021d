package com.mm.android.mobilecommon.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row whose content slides sideways to uncover the buttons laid out behind it; swipe
 * adapters keep track of which rows are open.
 * <p>
 * The first child is the bottom view (the buttons), the last child the surface. Dragging the
 * surface towards the start edge uncovers the bottom view; on release the row settles open when
 * dragged past half the bottom view's width, otherwise closed. Swipe listeners hear when the row
 * ends up open or closed. A tap that drags nothing is a tap on the row's list item.
 */
public class SwipeLayout extends FrameLayout {

    /** Told when the row has settled open or closed, and when it starts opening or closing. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        default void onStartOpen(SwipeLayout layout) {
        }

        default void onStartClose(SwipeLayout layout) {
        }

        /** The finger left the row after a drag, at the given speed. */
        default void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }

        /** The surface moved to the given offset. */
        default void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }
    }

    /** Told each time the row is laid out, so a recycled row can take its position's state. */
    public interface OnShownListener {
        void onShown(SwipeLayout layout);
    }

    /** How the bottom view shows: LayDown keeps it still under the sliding surface. */
    public enum ShowMode {
        LayDown
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<OnShownListener> shownListeners = new ArrayList<>();
    private ShowMode showMode = ShowMode.LayDown;
    private boolean rightSwipeEnabled = true;
    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean open;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void addOnShownListener(OnShownListener listener) {
        shownListeners.add(listener);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
    }

    /** Whether the row may open by a drag to the right (the open direction in right-to-left layouts). */
    public void setRightSwipeEnabled(boolean rightSwipeEnabled) {
        this.rightSwipeEnabled = rightSwipeEnabled;
    }

    private boolean canSwipe() {
        return swipeEnabled && (direction() < 0 || rightSwipeEnabled);
    }

    public boolean isOpen() {
        return open;
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** How far the surface slides: the bottom view's width, 0 without one. */
    private int dragDistance() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    /** Sign of the open direction: left in left-to-right layouts, right in right-to-left ones. */
    private int direction() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? 1 : -1;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        settle(true, smooth);
    }

    /** Opens the row; with notify false its swipe listeners are not told. */
    public void open(boolean smooth, boolean notify) {
        settle(true, smooth, notify);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        settle(false, smooth);
    }

    /** Closes the row; with notify false its swipe listeners are not told. */
    public void close(boolean smooth, boolean notify) {
        settle(false, smooth, notify);
    }

    private void settle(boolean toOpen, boolean smooth) {
        settle(toOpen, smooth, true);
    }

    private void settle(boolean toOpen, boolean smooth, boolean notify) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        boolean changed = open != toOpen;
        if (changed && notify) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (toOpen) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
        }
        float target = toOpen ? direction() * dragDistance() : 0;
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(target).setDuration(200).start();
        } else {
            surface.setTranslationX(target);
        }
        open = toOpen;
        if (changed && notify) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (toOpen) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    /** Hands a tap on the row to the list (AdapterView) holding it, as a tap on its item. */
    private void clickRow() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(this);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(this, position, list.getItemIdAtPosition(position));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (OnShownListener listener : new ArrayList<>(shownListeners)) {
            listener.onShown(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe() || surface() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = surface().getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        if (!canSwipe() || surface == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + event.getX() - downX;
                float limit = direction() * dragDistance();
                surface.setTranslationX(Math.max(Math.min(translation, Math.max(0, limit)), Math.min(0, limit)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                settle(Math.abs(surface.getTranslationX()) > dragDistance() / 2f, true);
                // a tap, not a drag: the row's list takes it as a tap on the row
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) <= touchSlop) {
                    clickRow();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
