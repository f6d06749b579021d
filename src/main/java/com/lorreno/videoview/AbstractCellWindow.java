/*
 * A video cell window: a FrameLayout that sits inside a PlayerWindowState parent and is placed
 * with AbsoluteLayout params. Each touch goes through dispatchTouchEvent to a
 * TouchGestureListener, then to a 450 ms long-press timer, then to a GestureDetector, and last to
 * the child views. To maximize or restore, it sets a pending flag and sends WINDOW_MAX or
 * WINDOW_RESUME to the root dispatcher. The next onSizeChanged sends the matching _END event and
 * clears both flags. Each instance takes its ID from a static counter, which setWinIdCreator sets
 * back to zero.
 */
package com.lorreno.videoview;

import com.mm.android.mobilecommon.utils.LogUtils;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/** 组件显示窗口 */
public abstract class AbstractCellWindow extends FrameLayout implements VideoWindow, TouchGestureListener.GestureCallback {
    private View coverView;
    private int winId; // 窗口ID
    /**
     * All instances share this counter. Each constructor takes its current value and then
     * increments it, so IDs run 0, 1, 2 and so on until setWinIdCreator zeroes it.
     */
    private static int winIdCreator = 0;
    private int winPos; // 窗口位置
    private Player player;

    /**
     * Set by reset or deselect and cleared only in onSizeChanged. While either flag is true,
     * resetZoom refuses every toggle.
     */
    private boolean maxPending = false; // 当前是否有最大化请求
    private boolean resumePending = false; // 当前是否有回复请求
    /** 窗口是否最大化 */
    private boolean maximized = false;
    /**
     * Zero means no toggle has been accepted yet. resetZoom uses it to drop a second toggle that
     * comes within 1000 ms.
     */
    private long lastClickTime = 0; // 上次点击窗口的时间记录

    /**
     * Holds this window's place in the dispatcher tree. addChild, removeChild,
     * setParentDispatcher, dispatchEvent and dispatchToRoot all forward to it.
     */
    private EventDispatcher dispatcher = new EventDispatcher(this);

    private final Handler handler = new WindowHandler(this);
    /**
     * The handler is a static nested class holding only a WeakReference, so a queued delayed
     * message does not keep the window object strongly reachable.
     */
    static class WindowHandler extends Handler{
        Reference<AbstractCellWindow> windowRef;
        WindowHandler(AbstractCellWindow window) {
            this.windowRef = new WeakReference<>(window);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 6 is the long-press timer. It is posted on ACTION_DOWN and removed on
                // up or cancel, on a large enough move, or when a second finger touches down.
                case 6: // 长按消息
                    if (ObjectUtils.isNull(windowRef)) {
                        return;
                    }
                    // get() returns null once the window has been collected. The long-press
                    // message is then dropped.
                    AbstractCellWindow cellWindow = windowRef.get();
                    if (cellWindow != null) {
                        cellWindow.onLongPress2();
                    }
                    break;
            }
        }
    }

    @Override
    public abstract int getPlaySpeed();

    @Override
    public abstract PlayState getPlayState();

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public abstract Object getPlayWindow();

    @Override
    public abstract PlaySource getPlayerSource();
    /** 手势监听器 */
    private final TouchGestureListener gestureHandler;
    private final GestureDetector gestureDetector;

    private float downX;
    private float downY;
    /**
     * Becomes true when gestureHandler claims a DOWN or POINTER_DOWN, and stays true until the
     * next UP or CANCEL. While it is set, dispatchTouchEvent returns before the long-press,
     * detector and child handling.
     */
    private boolean gestureConsumed = false;

    public AbstractCellWindow(Context ctx) {
        super(ctx);
        winId = resetWinId();
        LogUtils.log("apptest.AbstractCellWin", "resetWinID: mWinIDCreator == " + winIdCreator
                + " , mWinID == " + winId);
        // This window is passed as both constructor arguments. The GestureDetector below reports
        // to this same listener, so both paths reach the callbacks in this class.
        gestureHandler = new TouchGestureListener(this,this);
        gestureDetector = new GestureDetector(ctx, gestureHandler);
    }

    private int resetWinId() {
        // Post-increment returns the old value: the first window gets 0 and the counter then holds
        // 1.
        return winIdCreator++;
    }

    /**
     * 处理长按触摸事件
     */
    private void handleLongPressTouch(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The timer is armed only when none is queued. A repeated DOWN therefore neither
                // restarts the 450 ms countdown nor moves the anchor point.
                if (!handler.hasMessages(6)) {
                    Message msg = new Message();
                    msg.what = 6;
                    handler.sendMessageDelayed(msg, (long) 450);
                    // Raw screen coordinates are stored so that isTouchMoved measures finger
                    // travel on the screen, independent of this view's offset.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!ObjectUtils.isNull(handler) && handler.hasMessages(6)) {
                    handler.removeMessages(6);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!ObjectUtils.isNull(handler) && isTouchMoved(ev)
                        && handler.hasMessages(6)) {
                    handler.removeMessages(6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否已经离开touch范围
     * @param ev 当前事件
     */
    private boolean isTouchMoved(MotionEvent ev) {
        // Example: offsets of 12 and 12 give 288, so the long press survives. Offsets of 13 and 12
        // give 313, which cancels it. The limit is a radius of about 17.3 px.
        float offsetX = ev.getRawX() - downX;
        float offsetY = ev.getRawY() - downY;
        // 移动距离的平方超过300即视为离开
        return offsetX * offsetX + offsetY * offsetY
                > 300.0F;
    }

    /**
     * 多点是否取消单点长按
     *
     * @param event 当前事件
     */
    private void cancelLongPressOnMultiTouch(MotionEvent event) {
        // This is checked on every action, so a two-finger MOVE also cancels a queued long press.
        if (event.getPointerCount() > 1) {
            if (!ObjectUtils.isNull(handler) && handler
                    .hasMessages(6)) {
                handler.removeMessages(6);
            }
        }
    }


    /** 将窗口ID计数器归零 */
    static void setWinIdCreator() {
        // Only windows built afterwards are affected. Existing windows keep their IDs, so IDs can
        // repeat after this call.
        winIdCreator = 0;
    }

    /** 请求窗口最大化 */
    @Override
    public void reset() {
        // Does nothing when already maximized. maxPending is cleared later by onSizeChanged, not
        // here.
        if (!isZoomed()) {
            maxPending = true;
            sendWindowEvents(EventID.WINDOW_MAX);
        }
    }

    protected void sendWindowEvents(EventID... eventId) {
        for (EventID id : eventId) {
            // Each event carries this window's ID and goes straight to the root dispatcher,
            // skipping dispatchEvent.
            dispatchToRoot(new CellWindowEvent(id, winId));
        }
    }

    /** 请求窗口取消最大化 */
    @Override
    public void deselect() {
        if (isZoomed()) {
            resumePending = true;
            sendWindowEvents(EventID.WINDOW_RESUME);
        }
    }

    @Override
    public void attachPlayer(Player player) {
        this.player = player;
    }


    /**
     * 设置遮罩的View
     *
     * @param view 子View
     */
    @Override
    public void setWindowView(View view) {

        // Only one cover view is kept. Any previous one is removed before the new one is added
        // above the existing children.
        if (coverView != null) {
            removeView(coverView);
        }
        FrameLayout.LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);
        this.coverView = view;

        // The new cover starts hidden whenever the parent's isSoundOn() is false. setPlayer(null)
        // hides it as well.
        if (!getVideoView().isSoundOn()) {
            this.coverView.setVisibility(View.GONE);
        }
    }

    /**
     * 移除子事件调度器
     *
     * @param child 子事件调度器实例
     */
    @Override
    public void removeChild(Dispatcher child) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "removeChildDispatcher returned: mDispatcher == null");
            return;
        }
        dispatcher.removeChild(child);
    }

    /**
     * 调度收到的事件
     *
     * @param event 待调度的通用事件
     * @return true :改向真窗口调度 false:被拦截/处理 不向真窗口调度
     */
    @Override
    public boolean dispatchEvent(Event2 event) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "dispatchEvent returned: mDispatcher == null");
            // With no dispatcher, true is returned, so the event goes on to the real window.
            return true;
        }
        return dispatcher.dispatchEvent(event);
    }

    @Override
    public void dispatchToRoot(Event2 event) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "sendEvent returned: mDispatcher == null");
            return;
        }
        dispatcher.dispatchToRoot(event);
    }

    /**
     * 将当前窗口最大化显示
     */
    @Override
    public void hideLoading() {
        // The rect spans the whole parent area from (0,0), using the parent's reported window
        // width and height.
        Rect videoRect = new Rect(0, 0, getVideoView().getWindowWidth(),
                getVideoView().getWindowHeight());
        // maximized is set before setWindowBorder runs. The stroke width is therefore computed for
        // the zoomed state: 2 px only if the parent is full screen, otherwise 0.
        maximized = true;
        bringToFront();
        setVisibility(View.VISIBLE);
        setWindowRect(videoRect);
        LogUtils.log("apptest.AbstractCellWin", "maximize: videoRect = " + videoRect.toString() + "winID = " + getWinID());
        setWindowBorder(ThemeColors.colorWhiteSecondary);
        setPadding(0, 0, 0, 0);
    }

    /**
     * 是否已绑定播放器
     */
    @Override
    public boolean isFullScreen() {
        // True only while a player is set through attachPlayer or setPlayer.
        return !ObjectUtils.isNull(getPlayer());
    }

    /**
     * 处理窗口触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /** 根据手势动作判断拦截 */
        boolean isHandled = false;
        if (ObjectUtils.isNull(gestureHandler)) {
            isHandled = false;
        } else {
            // The listener sees every event first. Its result for a DOWN or POINTER_DOWN decides
            // whether the whole stream is claimed.
            isHandled = gestureHandler.handlePointer(ev);
        }
        // 多点时取消长按
        cancelLongPressOnMultiTouch(ev);
        // Once a DOWN or POINTER_DOWN is claimed by the gesture listener, the rest of the stream
        // up to ACTION_UP or ACTION_CANCEL stays with it. The matching UP or CANCEL clears the
        // flag and is consumed too.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isHandled) {
                    gestureConsumed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                /** 已经消耗了手势事件 */
                if (gestureConsumed) {
                    gestureConsumed = false;
                    return true;
                }
                break;
            default:
                break;
        }

        // This also swallows the MOVE and POINTER_UP events between a claimed DOWN and its closing
        // UP.
        if (gestureConsumed) {
            // already consumed the gesture
            return true;
        }

        // 长按检测
        handleLongPressTouch(ev);
        if ( gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        /**
         * 单指抬起时手动结束当前手势
         */
        if (!ObjectUtils.isNull(gestureHandler)) {
            // getAction() is compared without masking, so only a plain single-pointer ACTION_UP
            // ends the gesture. The same event is passed as both arguments, with zero velocities.
            if (ev.getAction() == MotionEvent.ACTION_UP && ev.getPointerCount() == 1) {
                gestureHandler.finishGesture(ev, ev, 0, 0);
            }
        }

        // 将触摸事件向下扩散，让窗口内的按钮等可以接触事件
        super.dispatchTouchEvent(ev);
        // Returning true keeps this window receiving the rest of every touch stream, whatever the
        // children do.
        return true;
    }


    public List<Dispatcher> getChildDispatchers() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "getChildDispatchers returned: mDispatcher == null");
            // Callers get null instead of a list when there is no dispatcher.
            return null;
        }
        return dispatcher.getChildDispatchers();
    }

    @Override
    public Dispatcher getParentDispatcher() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "getParentDispatcher returned: mDispatcher == null");
            return null;
        }
        return dispatcher.getParentDispatcher();
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public PlayerWindowState getVideoView() {
        // The cast assumes the parent is a PlayerWindowState. A detached window yields null.
        return (PlayerWindowState) getParent();
    }

    /**
     * 获取窗口ID
     *
     * @return 窗口ID
     */
    @Override
    public int getWinID() {
        return winId;
    }

    @Override
    public int getWinPos() {
        return winPos;
    }

    /**
     * Called by WindowHandler 450 ms after a press that was not released, moved past the radius or
     * joined by a second finger. Here it does nothing.
     */
    public void onLongPress2() {

    }

    @Override
    public boolean onTouchDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onSingleTap(MotionEvent e) {
        /** 窗口在单击时发送WINDOW_SELECTED事件 */
        sendWindowEvents(EventID.WINDOW_SELECTED);
    }

    @Override
    public void onScale(float scale) {

    }

    /** 是否被最大化 */
    @Override
    public boolean isZoomed() {
        return maximized;
    }
    /**
     * 隐藏当前窗口
     */
    @Override
    public void hide() {
        this.setVisibility(View.INVISIBLE);
        setWindowBorder(ThemeColors.colorWhite);
    }

    /**
     * 双击切换最大化/还原，
     * return 是否消耗了这个事件
     */
    @Override
    public boolean resetZoom() {
        // The checks run in order and each refusal still returns true, so the double tap always
        // counts as consumed.
        if (ObjectUtils.isNull(getVideoView())) {
            LogUtils.log("apptest.AbstractCellWin", "onDoubleClick returned: getVideoView == null");
            return true;
        }
        if (!getVideoView().isAudioOpened()) {
            LogUtils.log("apptest.AbstractCellWin", "getVideoView().isSupportSpilt() == false");
            return true;
        }

        if (getVideoView().isSoundOn()) {
            LogUtils.log("apptest.AbstractCellWin", "getVideoView().isFreezeMode() == true");
            return true;
        }

        // 已有未完成的最大化或还原请求时不处理
        if (maxPending || resumePending) {
            LogUtils.log("apptest.AbstractCellWin", "onDoubleClick: mNotifyMaxFlag == true || mNotifyResumeFlag == true");
            return true;
        }

        // Example: a toggle accepted at t stores t. A second at t+800 ms is refused without
        // updating the stored time, so the next accepted toggle must come at t+1000 ms or later.
        if (lastClickTime == 0) {
            lastClickTime = System.currentTimeMillis();
        } else {
            // 时间过短就认为是点击事件过快
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                LogUtils.log("apptest.AbstractCellWin", "onDBCLick is too quick");
                return true;
            }
            lastClickTime = System.currentTimeMillis();
        }

        // WindowAnimations.zoomWindow runs before the maximize or restore request is sent.
        WindowAnimations.zoomWindow(this);

        // isZoomed reads maximized, which only hideLoading and resume change. It reflects the last
        // applied layout, not a pending request.
        if (isZoomed()) {
            deselect();
        } else {
            reset();
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Whichever request is pending gets its _END event on the first size change after it. Both
        // flags are cleared so neither can fire again. Android calls onSizeChanged only when the
        // size actually differs, so until then resetZoom keeps refusing.
        if (maxPending) {
            sendWindowEvents(EventID.WINDOW_MAX_END);
            maxPending = false;
            resumePending = false;
        } else if (resumePending) {
            sendWindowEvents(EventID.WINDOW_RESUME_END);
            resumePending = false;
            maxPending = false;
        }
    }

    public void zoomStart() {

    }

    /** 窗口还原到前一个大小 */
    @Override
    public void resume() {
        // Starts from the full parent rect. WindowRectHelper then maps it to the cell rect for
        // this window's winPos.
        Rect videoRect = new Rect(0, 0, getVideoView().getWindowWidth(),
                getVideoView().getWindowHeight());
        maximized = false;

        if (!getVideoView().isSoundOn()) {
            setVisibility(View.VISIBLE);
        }

        videoRect = WindowRectHelper.getWindowRect(getWinPos(),
                videoRect);
        String rectDesc = null;
        setWindowRect(videoRect);
        // rectDesc is computed after setWindowRect, which reads rect.left from the same videoRect, so a
        // null here would already have failed in setWindowRect.
        rectDesc = videoRect == null ? "" : videoRect.toString() + "winID = " + getWinID();
        LogUtils.log("apptest.AbstractCellWin", "resume: videoRect = " + rectDesc);
        // The 2 px padding returns in the restored layout, where hideLoading had set it to 0.
        setPadding(2, 2, 2, 2);
    }

    @Override
    public void setParentDispatcher(Dispatcher parent) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "setParentDispatcher returned: mDispatcher == null");
            return;
        }
        dispatcher.setParentDispatcher(parent);
    }

    @Override
    public void setPlayer(Player player) {

        this.player = player;

        // A non-null player leaves the cover's visibility unchanged. Only clearing the player
        // hides it.
        if (player == null) {
            // player为空的时候,决不能显示加载界面
            if (ObjectUtils.isNull(coverView)) {
                LogUtils.log("apptest.AbstractCellWin", "setPlayer returned: mCoverView == null");
                return;
            }
            coverView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setWinPos(int winPos) {
        this.winPos = winPos;
    }

    @Override
    public boolean onTranslate(float distanceX, float distanceY) {
        return false;
    }

    /**
     * 缩放回调
     * @param zoomType 缩放类型
     */
    @Override
    public void onZoom(ZoomType zoomType) {

    }

    /**
     * 是否可以平移
     * @return true:可以平移
     */
    @Override
    public boolean canTranslate() {
        return true;
    }

    /**
     * isCanTranslate == true,下的平移功能
     * @param direction 方向
     * @return boolean
     */
    @Override
    public boolean isTranslateHandled(Direction direction) {
        return false;
    }

    /**
     * 快速滑动功能
     *
     * @param direction 方向
     * @return boolean
     */
    @Override
    public boolean isFlingHandled(Direction direction) {
        return false;
    }

    /**
     * 快速滑动或者可以平移的手势操作
     * @param direction 方向
     * @return 是否消耗事件
     */
    @Override
    public boolean onGestureEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, Direction direction, boolean consumed) {
        return false;
    }

    /**
     * onScroll
     * @param direction 方向
     * @return  是否消耗事件
     */
    @Override
    public boolean onScrollMove(MotionEvent e1, MotionEvent e2, float xOffset, float yOffset, Direction direction) {
        return false;
    }

    @Override
    public void onZoomStart() {

    }

    @Override
    public void show() {
        this.setVisibility(View.VISIBLE);
    }


    @Override
    public void setWindowBorder(int color) {
        // Example: a restored window while the parent's isPtzOpened() is true gets a 2 px stroke.
        // A maximized window outside full screen gets width 0, yet the background drawable is
        // still replaced.
        int width = 0;
        if ((!isZoomed() && getVideoView().isPtzOpened())
                || getVideoView().isFullScreen()) {
            width = 2;
        }

        try {
            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(width, color);
            setBackgroundDrawable(shape);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /** 设置窗口位置和大小 */
    @Override
    public void setWindowRect(Rect rect) {
        // The cast requires AbsoluteLayout params. Before params exist, the requested rect is
        // ignored.
        AbsoluteLayout.LayoutParams st = (AbsoluteLayout.LayoutParams) getLayoutParams();
        if (ObjectUtils.isNull(st)) {
            LogUtils.log("apptest.AbstractCellWin", "setWindowRect: st == null");
            return;
        }

        // setLayoutParams is called only when a value differs, so an unchanged rect does not
        // request a new layout. Width is right minus left, e.g. left 0 and right 1080 give 1080.
        if (st.x != rect.left || st.y != rect.top || st.width != rect.right - rect.left
                || st.height != rect.bottom - rect.top) {
            st.x = rect.left;
            st.y = rect.top;
            st.width = rect.right - rect.left;
            st.height = rect.bottom - rect.top;

            setLayoutParams(st);
        }
    }

    @Override
    public String toString() {
        String info = "";
        String[] parts = new String[2];
        parts[0] = "<mWinID> : " + winId + ";" + "<mWinPos> : " + winPos;
        for (String part : parts) {
            if (part == null) {
                part = "";
            }
            // parts[1] stays null and becomes an empty string, so the result is only the ID and
            // position text, e.g. "<mWinID> : 3;<mWinPos> : 1".
            info = info + part;
        }
        return info;
    }

    /**
     * 添加子事件调度器
     */
    @Override
    public void addChild(Dispatcher child) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.log("apptest.AbstractCellWin", "addChildDispatcher returned: mDispatcher == null");
            return;
        }
        dispatcher.addChild(child);
    }
}
