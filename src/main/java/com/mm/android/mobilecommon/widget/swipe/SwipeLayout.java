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

    /** Told when the row has settled open or closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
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

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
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

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        settle(false, smooth);
    }

    private void settle(boolean toOpen, boolean smooth) {
        View surface = surface();
        if (surface == null) {
            return;
        }
        float target = toOpen ? direction() * dragDistance() : 0;
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(target).setDuration(200).start();
        } else {
            surface.setTranslationX(target);
        }
        boolean changed = open != toOpen;
        open = toOpen;
        if (changed) {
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
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || surface() == null) {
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
        if (!swipeEnabled || surface == null) {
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
