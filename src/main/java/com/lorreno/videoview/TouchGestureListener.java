/*
 * Turns Android gesture-detector callbacks and raw pointer events for one VideoWindow into calls
 * on a GestureCallback. One-finger scrolls classify a direction from the start and current points.
 * While the window is paused, a scroll becomes a translate if the callback allows it; otherwise
 * each move goes to onScrollMove. handlePointer separately tracks a two-finger pinch and reports
 * incremental scale and a final zoom type. onDown resets the per-gesture flags and detects double
 * taps by time, and finishGesture must be called when a gesture ends to report its final event and
 * clear the locked direction.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.RequiresApi;

// 触摸手势监听
@TargetApi(Build.VERSION_CODES.CUPCAKE)
class TouchGestureListener implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    private boolean flingStarted = false;
    private boolean flingInProgress = false;
    /**
     * translateStarted is set only once canTranslate has approved; translating holds that answer
     * until the gesture ends.
     */
    private boolean translateStarted = false;
    private boolean translating = false;
    /**
     * 2 while a two-finger pinch is active, 0 otherwise.
     */
    private int pointerMode = 0;// 多点触控模式
    /**
     * Locked to the first non-null direction detected in a gesture; cleared by finishGesture or a
     * double tap.
     */
    private Direction currentDirection = null;
    /**
     * Ratio reached at the previous move, so onScale receives increments: span ratios of 1.2 and
     * then 1.5 report 1.2 and then 1.5/1.2 = 1.25.
     */
    private float lastScale = 1.0f;
    /**
     * 0 means no earlier tap is waiting to pair into a double tap.
     */
    private long lastTapTime = 0;
    private float startSpan;// 双指间距
    private float currentSpan;
    private final VideoWindow window;
    private GestureCallback callback;

    interface GestureCallback {
        boolean onGestureEvent(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                               Direction direction, boolean finished);

        // 方向操作时每次界面移动时的回调
        boolean onScrollMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                             Direction direction);

        boolean isFlingHandled(Direction direction);

        boolean isTranslateHandled(Direction _direction);

        void onScale(float scale);

        void onZoom(ZoomType zoom);

        void onZoomStart();

        boolean resetZoom();

        boolean canTranslate();

        boolean onTranslate(float x, float y);

        void onSingleTap(MotionEvent event);

        boolean onTouchDown(MotionEvent event);
    }

    TouchGestureListener(final VideoWindow window, GestureCallback c) {
        this.window = window;
        this.callback = c;
    }

    /**
     * Acts only when both fling flags are set, then clears them. The final event is reported only
     * if the callback has not already handled the fling itself.
     */
    private void endFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY,
                          Direction direction) {
        if (!flingStarted || !flingInProgress)
            return;

        LogUtils.log("apptest", "translate:onFlingEnd");
        if (!callback.isFlingHandled(direction))
            callback.onGestureEvent(e1, e2, distanceX, distanceY, direction, true);

        flingStarted = false;
        flingInProgress = false;
    }

    /**
     * The handled check uses the direction argument, but the final event carries currentDirection;
     * finishGesture passes currentDirection anyway, so the two match on that path.
     */
    private void endTranslate(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        if (!translateStarted || !translating)
            return;
        LogUtils.log("apptest", "onTranslateEnd");
        if (!callback.isTranslateHandled(direction)) {
            callback.onGestureEvent(e1, e2, distanceX, distanceY, currentDirection, true);
        }
        translating = false;
        translateStarted = false;
    }

    /**
     * Until the callback allows translation, every scroll asks canTranslate again and falls back
     * to onScrollMove. Once started, moves send raw screen coordinates to onTranslate. Returns
     * whether translation is active.
     */
    private boolean handleTranslate(Direction direction, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!translateStarted) {
            translating = callback.canTranslate();
            if (translating) {
                LogUtils.log("apptest", "translate:onTranslateBegin");
                translateStarted = true;
            } else {
                callback.onScrollMove(e1, e2, distanceX, distanceY, direction);
            }
        } else {
            if (translating)
                callback.onTranslate(e2.getRawX(), e2.getRawY());
        }

        return translating;
    }

    /**
     * Needs a net move over 35 px on an axis and a last-step delta over 15. Diagonals are tested
     * first; straight directions also need the other axis to drift less than 70. Example: start
     * (100,100), now (40,120), distanceX 20: X moved 60 left, Y moved only 20 (not diagonal, and
     * under 70), so the result is Left.
     */
    private Direction detectDirection(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Direction newDirection = null;

        // Detect the direction
        if (e1.getX() - e2.getX() > 35 && Math.abs(distanceX) > 15
                && e1.getY() - e2.getY() > 35 && Math.abs(distanceY) > 15)
            newDirection = Direction.Left_up;
        else if (e2.getX() - e1.getX() > 35 && Math.abs(distanceX) > 15
                && e1.getY() - e2.getY() > 35 && Math.abs(distanceY) > 15)
            newDirection = Direction.Right_up;
        else if (e1.getX() - e2.getX() > 35 && Math.abs(distanceX) > 15
                && e2.getY() - e1.getY() > 35 && Math.abs(distanceY) > 15)
            newDirection = Direction.Left_down;
        else if (e2.getX() - e1.getX() > 35 && Math.abs(distanceX) > 15
                && e2.getY() - e1.getY() > 35 && Math.abs(distanceY) > 15)
            newDirection = Direction.Right_down;
        else if (e1.getX() - e2.getX() > 35 && Math.abs(distanceX) > 15
                && Math.abs(e1.getY() - e2.getY()) < 70)
            newDirection = Direction.Left;
        else if (e2.getX() - e1.getX() > 35 && Math.abs(distanceX) > 15
                && Math.abs(e1.getY() - e2.getY()) < 70)
            newDirection = Direction.Right;
        else if (e1.getY() - e2.getY() > 35 && Math.abs(distanceY) > 15
                && Math.abs(e1.getX() - e2.getX()) < 70)
            newDirection = Direction.Up;
        else if (e2.getY() - e1.getY() > 35 && Math.abs(distanceY) > 15
                && Math.abs(e1.getX() - e2.getX()) < 70)
            newDirection = Direction.Down;

        return newDirection;
    }

    @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
    private float spanOf(MotionEvent event) {
        // Distance between the first two pointers, so the event must hold at least two. For
        // example, (0,0) and (30,40) give 50.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns true only for an unpaused window, where the final event always goes out with the
     * current direction.
     */
    boolean finishGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtils.log("apptest", "doEndTask");
        if (!window.isPaused()) {
            callback.onGestureEvent(e1, e2, distanceX, distanceY, currentDirection, false);
            currentDirection = null;
            return true;
        }

        // Paused, but no direction locked and no translate running, so the final event is reported
        // with a null direction.
        if (currentDirection == null && !translating) {
            callback.onGestureEvent(e1, e2, distanceX, distanceY, null, false);
            return false;
        }

        LogUtils.log("apptest", "doEndTask:" + currentDirection);
        // A running fling or translate is closed through its end method, which may defer to the
        // callback's own handling; otherwise a plain final event is sent.
        if (flingInProgress) {
            endFling(e1, e2, distanceX, distanceY, currentDirection);
            flingInProgress = false;
        } else if (translating) {
            endTranslate(e1, e2, distanceX, distanceY, currentDirection);
            translating = false;
        } else {
            callback.onGestureEvent(e1, e2, distanceX, distanceY, currentDirection, false);
        }
        currentDirection = null;

        return false;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR) // require level 5
    public boolean handlePointer(MotionEvent event) {
        boolean ret = false;

        // Masking drops the pointer-index bits, so second-pointer events compare equal to the
        // constants.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // Falls through: both down events start a pinch, but only when more than one pointer
            // is on screen.
            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二个点被按下
            case MotionEvent.ACTION_DOWN: {
                if (event.getPointerCount() > 1) {
                    this.pointerMode = 2;
                    startSpan = spanOf(event);
                    callback.onZoomStart();
                    ret = true;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:
                // 缩放过程中只剩一个手指在屏幕上时结束缩放
                if (event.getPointerCount() == 1 && pointerMode == 2) {
                    pointerMode = 0;
                    callback.onZoom(ZoomType.ZOOM_IN);
                    ret = true;
                } else if (pointerMode == 2) {
                    currentSpan = spanOf(event);
                    // The ratio is measured against the span at pinch start. Example: start 100,
                    // now 150, so scale is 1.5; with lastScale 1.2 the increment is 1.25.
                    float scale = currentSpan / startSpan;
                    float scaleSpan = scale / lastScale;
                    callback.onScale(scaleSpan);
                    (lastScale) = scale;
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (pointerMode == 2) {
                    //结束缩放
                    if (currentSpan > startSpan) {
                        callback.onZoom(ZoomType.ZOOM_OUT);
                    } else {
                        callback.onZoom(ZoomType.ZOOM_IN);
                    }
                    // Reset so the next pinch's first increment is measured from ratio 1.
                    lastScale = ((float) 1.0);
                    pointerMode = 0;
                    ret = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pointerMode == 2) {
                    //结束缩放
                    if (currentSpan > startSpan) {
                        callback.onZoom(ZoomType.ZOOM_OUT);
                    } else {
                        callback.onZoom(ZoomType.ZOOM_IN);
                    }
                    lastScale = ((float) 1.0);
                    pointerMode = 0;
                    ret = true;
                }
                break;
            default:
                break;
        }

        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ECLAIR) // require level 5
    public boolean onDown(MotionEvent event) {
        // Every new touch clears the fling and translate state left by the previous gesture.
        flingStarted = false;
        translateStarted = false;
        flingInProgress = false;
        translating = false;
        callback.onTouchDown(event);

        if (lastTapTime == 0) {
            lastTapTime = System.currentTimeMillis();
        } else {
            long current = System.currentTimeMillis();
            long interval = current - lastTapTime;
            // A second one-finger down within 300 ms counts as a double tap. Downs at 1000 and
            // 1250 ms give an interval of 250, so resetZoom runs and the tap record clears; a gap
            // of 300 or more starts a new pairing instead.
            if (interval < 300 && event.getPointerCount() == 1) { // 双击
                callback.resetZoom();
                lastTapTime = 0;
                currentDirection = null;
                return true;
            } else {
                lastTapTime = current;
            }
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Flings are only logged, never consumed; multi-pointer flings return before logging.
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        LogUtils.log("apptest", "onFling:" + currentDirection);
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ECLAIR) // require level 5
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // 过滤掉多点触控
        if (e1 == null || e2 == null || e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }

        // Any scroll cancels a pending double tap.
        lastTapTime = 0; // 清除双击记录

        Direction newDirection = detectDirection(e1, e2, distanceX, distanceY);
        // The first detected direction stays for the whole gesture, even if the finger later
        // turns.
        if (currentDirection == null && newDirection != null)
            currentDirection = newDirection;

        // Only a paused window offers translation; a playing window gets plain scroll moves.
        if (window.isPaused()) {
            handleTranslate(currentDirection, e1, e2, distanceX, distanceY);
        } else {
            callback.onScrollMove(e1, e2, distanceX, distanceY, currentDirection);
        }

        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Consumes every single tap after forwarding it.
        callback.onSingleTap(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }
}
