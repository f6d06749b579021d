package com.lc.media.components.ui.gesture;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch stream of one play window into the calls of a {@link GestureListener}: tap
 * (window selected), double tap, long press (held 450 ms without moving), two-finger zoom
 * (begin, step ratios, end), one-finger drag (translate begin, steps as a fraction of the window
 * size, end) and, when the finger lifts, the swipe direction. Direction codes: -1 none, 0 up,
 * 1 down, 2 left, 3 right, 4 left-up, 5 left-down, 6 right-up, 7 right-down. While locked, only
 * the tap is reported.
 */
public abstract class CellWindowGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final long LONG_PRESS_DELAY = 450L;
    /** Squared distance a finger may move before a pending long press is dropped. */
    private static final float TOUCH_SLOP_SQUARE = 300.0f;

    private GestureListener listener;
    private boolean locked = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null && !locked) {
                listener.resetGesture();
            }
        }
    };
    private float downX;
    private float downY;

    private boolean zooming = false;
    private float startSpan;
    private float currentSpan;
    private float lastScale = 1.0f;

    private boolean translateStarted = false;
    private boolean translating = false;
    private boolean flung = false;
    private int direction = -1;

    /** Width of the window in pixels, for turning drags into fractions of it. */
    public abstract int getWidth();

    /** Height of the window in pixels. */
    public abstract int getHeight();

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setGestureLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Handles two-finger zoom. Returns true while the event belongs to a zoom, so the caller can
     * keep the rest of the stream away from the other gestures.
     */
    public boolean onZoomEvent(MotionEvent event) {
        if (event == null || listener == null || locked) {
            return false;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    zooming = true;
                    startSpan = spanOf(event);
                    currentSpan = startSpan;
                    lastScale = 1.0f;
                    listener.onGestureStart();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    return false;
                }
                if (event.getPointerCount() == 1) {
                    finishZoom();
                } else if (startSpan > 0) {
                    currentSpan = spanOf(event);
                    float scale = currentSpan / startSpan;
                    // The listener gets the ratio to the previous step, not the total scale.
                    listener.onScale(scale / lastScale);
                    lastScale = scale;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    finishZoom();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void finishZoom() {
        zooming = false;
        lastScale = 1.0f;
        // 1 when the fingers moved apart (zoomed in), 0 when they closed.
        listener.onSwitch(currentSpan > startSpan ? 1 : 0);
    }

    private static float spanOf(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** A second finger drops a pending long press. */
    public void cancelLongPressOnMultiTouch(MotionEvent event) {
        if (event != null && event.getPointerCount() > 1) {
            handler.removeCallbacks(longPressTask);
        }
    }

    /** Starts the long-press timer on a down, drops it on up or when the finger moves away. */
    public void handleLongPressTouch(MotionEvent event) {
        if (event == null) {
            return;
        }
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(longPressTask);
                downX = event.getRawX();
                downY = event.getRawY();
                handler.postDelayed(longPressTask, LONG_PRESS_DELAY);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dx * dx + dy * dy > TOUCH_SLOP_SQUARE) {
                    handler.removeCallbacks(longPressTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressTask);
                break;
            default:
                break;
        }
    }

    /**
     * Called when the last finger lifts: ends a drag that was translating the picture, then
     * reports the swipe with its direction unless the picture is zoomed.
     */
    public void endGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        handler.removeCallbacks(longPressTask);
        if (listener != null && !locked) {
            if (translateStarted && translating) {
                listener.isSwitchEnabled(direction);
            }
            if (!listener.canScroll()) {
                listener.onScrollWithFlag(e1, e2, distanceX, distanceY, direction, flung);
            }
        }
        translateStarted = false;
        translating = false;
        flung = false;
        direction = -1;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        translateStarted = false;
        translating = false;
        flung = false;
        direction = -1;
        if (listener != null && !locked) {
            listener.onTouchDown(e);
        }
        // Claimed so the detector goes on to report scrolls and taps.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener == null) {
            return false;
        }
        listener.onTouchEvent(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (listener == null || locked) {
            return false;
        }
        handler.removeCallbacks(longPressTask);
        listener.onGestureEnd();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (listener == null || locked || zooming || e1 == null || e2 == null
                || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        // The first direction found sticks for the whole gesture.
        if (direction == -1) {
            direction = detectDirection(e1, e2, distanceX, distanceY);
        }
        if (!translateStarted) {
            translateStarted = true;
            translating = listener.isZoomed();
        }
        if (translating) {
            int width = getWidth();
            int height = getHeight();
            float dx = width > 0 ? -distanceX / width : 0f;
            float dy = height > 0 ? -distanceY / height : 0f;
            return listener.onScroll(dx, dy);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listener == null || locked || e1 == null || e2 == null
                || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        flung = true;
        return listener.onFling(e1, e2, velocityX, velocityY, direction);
    }

    /**
     * A move counts only after more than 35 px travel from the start and more than 15 px in this
     * step; diagonals are tested first, straight moves allow under 70 px drift on the other axis.
     */
    private static int detectDirection(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float left = e1.getX() - e2.getX();
        float right = e2.getX() - e1.getX();
        float up = e1.getY() - e2.getY();
        float down = e2.getY() - e1.getY();
        boolean stepX = Math.abs(distanceX) > 15;
        boolean stepY = Math.abs(distanceY) > 15;
        if (left > 35 && stepX && up > 35 && stepY) return 4;
        if (right > 35 && stepX && up > 35 && stepY) return 6;
        if (left > 35 && stepX && down > 35 && stepY) return 5;
        if (right > 35 && stepX && down > 35 && stepY) return 7;
        if (left > 35 && stepX && Math.abs(up) < 70) return 2;
        if (right > 35 && stepX && Math.abs(up) < 70) return 3;
        if (up > 35 && stepY && Math.abs(left) < 70) return 0;
        if (down > 35 && stepY && Math.abs(left) < 70) return 1;
        return -1;
    }
}
