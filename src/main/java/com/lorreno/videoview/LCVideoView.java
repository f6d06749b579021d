/*
 * Lays out and drives a wall of video cell windows inside an AbsoluteLayout. Most public methods
 * forward to the page manager built in initView, and log and return a default (false, -1, 0 or
 * null) when it is missing. Events reach dispatchEvent, where CellWindowEvent and PlayerWinEvent
 * ids become calls on the registered PlayerEventListener list; any event this view does not
 * consume goes on to its EventDispatcher. While the page manager reports busy, single-finger
 * touches drive a drag: the selected window follows the finger, borderView marks its home slot,
 * and on release the window is deleted, swapped or put back. Cell sizes come from display metrics,
 * the cached Configuration, padding and XML attributes, and the talk methods drive LCSDK_Talk.
 */
package com.lorreno.videoview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.lorreno.common.rest.client.ProxySeverParameter;
import com.lorreno.lcsdk.LCSDK_PlayWindow;
import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.DevRecordCamera;
import com.lorreno.videoview.command.EncryptedSource;
import com.lorreno.videoview.command.LocalFileCamera;
import com.lorreno.videoview.command.SnapRecordCommand;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkStart;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.android.mobilecommon.utils.NetworkUtils;

import app.base.common.context.AppContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频墙容器
 */
public class LCVideoView extends AbsoluteLayout implements PlayerWindowState, CellCountProvider, Dispatcher {

    private static final String LOG_TAG = "apptest.VideoView";

    /**
     * Read from the support_dragging attribute (default true) and reported only through
     * isPlaybackMode.
     */
    private boolean supportDragging = true;
    /**
     * Starts true, changed by setSupportSlide, and reported only through isTalking.
     */
    private boolean supportSlide = true;
    /**
     * Read from the support_spilt attribute (default true) and reported only through
     * isAudioOpened.
     */
    private boolean supportSplit = true;
    /**
     * When set, portrait cell height comes from the root view's bottom instead of width times
     * whRatio, and onLayout re-lays the page as it does in landscape.
     */
    private boolean corridorMode = false;
    /**
     * Read from the with_border attribute and reported only through isPtzOpened.
     */
    private boolean withBorder = true;
    /**
     * The field default is false, but when XML attributes are present the attribute default is
     * true, so the two constructor paths start differently. getDefaultMaxPageCellCounts uses it to
     * choose WindowRectHelper.windowCount over the four-window count.
     */
    private boolean maxPageCellCountWithMemory = false;
    /**
     * Portrait cell height is width times this ratio. For example, 1080 px of width with no video
     * padding gives (int)(1080 * 0.5625) = 607 px.
     */
    private float whRatio = 0.5625f;
    /**
     * Reported only through isPlaying. The field default is true, but the single_cell attribute
     * defaults to false when attributes are read.
     */
    private boolean singleCell = true;

    /**
     * 最后一次拖动的原始x坐标，用于计算偏移量
     */
    private int lastDragX = -1;
    /**
     * 最后一次拖动的原始y坐标，用于计算偏移量
     */
    private int lastDragY = -1;

    /**
     * Height, in dp below this view's top edge on screen, of the strip where releasing a dragged
     * window deletes it (see isDragOverBottom).
     */
    private int dragThresholdDp = 35;
    /**
     * Distance from the first touch point to the dragged window's top-left corner. It keeps the
     * grab point fixed under the finger, and -1 means no drag is in progress.
     */
    private int dragOffsetY = -1;
    private int dragOffsetX = -1;

    /**
     * Gates the portrait re-layout in onConfigurationChanged. When false, onLayout instead
     * refreshes the cached metrics and configuration on newer SDKs.
     */
    private boolean needRefreshAllLayout = true;
    /**
     * Child view drawn as a 2 px stroked rectangle over the dragged window's home slot. After
     * uninit sets it to null, every border method does nothing.
     */
    private View borderView;
    /**
     * Returned by isRecording(). When true, WINDOW_SELECTED forwards the touched point from the
     * event payload instead of (-1, -1).
     */
    private boolean needSelectedPoint = false;
    /**
     * Cached configuration read by the size getters. onConfigurationChanged and onLayout replace
     * it.
     */
    private Configuration configuration;
    private DisplayMetrics displayMetrics;
    /**
     * Returned by isSoundOn. When true, drag release and the two maximize methods return early
     * without changing the layout.
     */
    private boolean freezeMode = false;
    /**
     * Orientation seen at the previous configuration change. onConfigurationChanged compares it
     * with the new one to tell whether the orientation actually flipped.
     */
    private int orientation = -1;
    /**
     * Buffer reused by every isDragOverBottom call, so a stream of move events does not allocate a
     * new array each time.
     */
    int[] locationOnScreen = new int[2];
    /**
     * When set, layout changes stretch the selected window to MATCH_PARENT instead of asking the
     * page manager to re-lay the grid.
     */
    private boolean pipMode = false;
    /**
     * Pixel padding from the video_padding attribute. In portrait it is subtracted from the screen
     * width before cell sizes are computed.
     */
    private int videoPadding = 0;
    /**
     * Registered callbacks. onDetachedFromWindow sets this to null, after which the guarded
     * notifications are skipped and addWindowListener refuses new listeners.
     */
    private List<PlayerEventListener> listeners;
    private PageListView pageManager;
    /**
     * Wraps this view. It receives every event that dispatchEvent does not consume locally and
     * holds the parent and child dispatcher links.
     */
    private EventDispatcher dispatcher;

    /**
     * Attributes must be read before initView, because initView paints the background from
     * ThemeColors, which readAttributes may overwrite. With no AttributeSet the field defaults
     * apply.
     */
    public LCVideoView(Context context) {
        super(context);
        readAttributes(context, null);
        initView();
    }

    public LCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public LCVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView();
    }

    /**
     * Static hook that only resets LCPlayerImpl's player index counter; it touches no view state.
     */
    public static void initSdk() {
        LCPlayerImpl.resetPlayerIndex();
    }

    /**
     * True when the last raw touch y lies at or above this view's top edge plus the threshold. For
     * example, with the view top at screen y 200 and density 3.0, 35 dp becomes 105 px, so any
     * lastDragY of 305 or less counts.
     */
    private boolean isDragOverBottom() {
        getLocationOnScreen(locationOnScreen);
        return (locationOnScreen[1] + dpToPx(dragThresholdDp)) >= lastDragY;
    }

    /**
     * Parses a "host:port" string into a ProxySeverParameter, or returns null for empty input or
     * anything that does not split into exactly two parts.
     */
    private ProxySeverParameter parseProxyParameter(String proxyServer) {
        if (TextUtils.isEmpty(proxyServer)) {
            return null;
        }
        // Splitting on ':' rejects strings with more than one colon. For example, "a:b:8080"
        // yields three parts and returns null.
        String[] proxys = proxyServer.split(":");
        if (proxys.length != 2) {
            return null;
        }
        ProxySeverParameter p = new ProxySeverParameter();
        p.setHost(proxys[0]);
        // A port that is not a number is logged and gives null, as a malformed address does.
        try {
            p.setPort(Integer.valueOf(proxys[1]));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Protocol 1 is chosen only by the ":443" suffix, so "h:443" gives protocol 1 and "h:8080"
        // gives protocol 0.
        p.setProtocol(proxyServer.endsWith(":443") ? 1 : 0);
        LogUtils.debug("jdoe----", p.toString());
        return p;
    }

    /**
     * Finishes a drag on release. It deletes the window if it was dropped in the top strip,
     * otherwise it tries a swap when the window is not zoomed; it then announces
     * WINDOW_DRAGING_END and restores the window state.
     */
    private void handleDragEnd(VideoWindow cellWindow) {
        int curWinId = cellWindow.getWinID();
        int targetWindow = -1;

        // Both coordinates still -1 means no ACTION_MOVE arrived after the drag started, so the
        // window is simply put back into its slot.
        if (lastDragX == -1 && lastDragY == -1) {
            if (!ObjectUtils.isNull(listeners)) {
                dispatchToRoot(new CellWindowEvent(EventID.WINDOW_DRAGING_END, -1));
            }
            resetWindowState(cellWindow, false);
        } else {

            // Deletion wins over swapping, and a zoomed window is never offered for a swap, so
            // targetWindow stays -1 in both of those cases.
            if (isDragOverBottom()) {
                onDelete(curWinId);
            } else if (!cellWindow.isZoomed()) {
                targetWindow = trySwapWindow(cellWindow);
            }

            dispatchToRoot(new CellWindowEvent(EventID.WINDOW_DRAGING_END, -1));
            resetWindowState(cellWindow,
                    //已删除或未能交换窗口时，不重设窗口位置
                    (targetWindow == -1));
        }
    }

    /**
     * Moves the selected window with the finger. The first move event only records the anchor and
     * offset, and every later one lays the window out at the raw point minus that offset.
     */
    private void moveDraggingWindow(LCCellWindow win, float rawX, float rawY) {
        if (lastDragX == -1 || lastDragY == -1) {
            lastDragX = (int) rawX;
            lastDragY = (int) rawY;
            dragOffsetX = lastDragX - win.getLeft();
            dragOffsetY = lastDragY - win.getTop();

        } else {

            // Example: with the window at left 100, top 50 and a first touch at raw (160, 90), the
            // offset is (60, 40); a later raw (300, 200) then places the window at (240, 160).
            int dx = (int) rawX - dragOffsetX;
            int dy = (int) rawY - dragOffsetY;

            win.layout(dx,
                    dy,
                    dx + win.getWidth(),
                    dy + win.getHeight());

            lastDragX = (int) rawX;
            lastDragY = (int) rawY;
        }
        // The delete-strip test is recomputed on every move, so the border colour and the
        // listeners' onYieldState flag follow the finger in and out of the strip.
        boolean messageDispatched = isDragOverBottom();
        updateSwapBorder(messageDispatched);

        if (ObjectUtils.isNull(listeners)) {
            LogUtils.error(LOG_TAG, "doingMoveCellWinEvent: mWindowListeners == null");
            return;
        }
        for (PlayerEventListener listener : listeners) {
            listener.onYieldState(win.getWinID(), messageDispatched);
        }
    }

    /**
     * Converts dp to pixels with the display density, falling back to 1.5 when resources are
     * unavailable. Adding 0.5 before truncating rounds to nearest: 35 dp at density 1.5 gives 52.5
     * + 0.5 = 53 px.
     */
    private int dpToPx(float dp) {
        float scale = 1.5f;
        if (ObjectUtils.isNull(getResources()) || ObjectUtils.isNull(getResources().getDisplayMetrics())) {
            LogUtils.debug(LOG_TAG, "dp2px: default value scale = 1.5f");

        } else {
            scale = getResources().getDisplayMetrics().density;
        }
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Clears all four drag sentinels back to -1 and restores the window's border colour
     * (white-secondary when zoomed, orange otherwise). Unless moveNow is true, it snaps the window
     * back to the rect of its own position, then runs the unselect handling.
     */
    private void resetWindowState(VideoWindow cellWindow,
                                  boolean moveNow) {
        lastDragY = -1;
        lastDragX = -1;
        dragOffsetX = -1;
        dragOffsetY = -1;
        cellWindow.setWindowBorder(cellWindow.isZoomed() ? ThemeColors.colorWhiteSecondary : ThemeColors.colorOrange);
        Rect winRect = getWindowRect(cellWindow.getWinPos());
        if (winRect != null && !moveNow) {
            cellWindow.setWindowRect(winRect);
        }

        // Runs after the sentinels are cleared, so listeners receiving onEnd already see the drag
        // as finished.
        onWindowUnselected(cellWindow.getWinID());
    }

    /**
     * Acts only while the page manager reports a drag (isFullScreen). It resets the focus window
     * without a swap or delete, so a drag interrupted by a layout change leaves no stray window
     * position behind.
     */
    private void cancelDragging() {
        if (isFullScreen()) {
            if (!ObjectUtils.isNull(listeners)) {
                dispatchToRoot(new CellWindowEvent(EventID.WINDOW_DRAGING_END, -1));
            }
            resetWindowState(pageManager.getFocusWindow(), false);
        }
    }

    /**
     * Slot bounds for a window position inside the full cell area, which is getWindowWidth by
     * getWindowHeight. When maximized, every position gets a copy of the whole area.
     */
    private Rect getWindowRect(int pos) {
        Rect r = new Rect(0, 0, getWindowWidth(), getWindowHeight());
        return isMaximized() ? WindowRectHelper.copyRect(r) : WindowRectHelper.getWindowRect(pos, r);
    }

    private void hideBorderView() {
        if (borderView != null) {
            borderView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the view's collaborators, so the order matters. The dispatcher must exist before the
     * page manager is added as a child, because addChild returns early while the dispatcher is
     * null.
     */
    private void initView() {
        AbstractCellWindow.setWinIdCreator();
        listeners = new ArrayList<>();
        borderView = new View(getContext());
        // borderView is added first, so cell windows added later by getCell draw above it, and it
        // starts hidden until a drag begins.
        addView(borderView);
        hideBorderView();

        configuration = getResources().getConfiguration();
        orientation = configuration.orientation;

        displayMetrics = getResources().getDisplayMetrics();

        dispatcher = new EventDispatcher(this);
        pageManager = new PageManager(this);
        addChild(pageManager);

        // Announces window 0 as selected through the root dispatcher once the page manager is
        // attached.
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, 0));
        try {
            setBackgroundColor(ThemeColors.colorCharcoal);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles PLAYER_BEGIN only for a window that is currently talking. When that window is the
     * selected one and its split count is -1, a PLAYER_SOUND_CHANGED event for the same player and
     * window is raised to the root.
     */
    private void handlePlayerBegin(PlayerWinEvent e) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
            return;
        }

        LCCellWindow cw = (LCCellWindow) pageManager.getWindowAt(e.getWinId());
        if (cw == null || !cw.isTalking()) {
            return;
        }
        if (cw.getWinID() != pageManager.getSelectedWinID()) {
            cw.getPlayerId();
        } else if (-1 == cw.getSplitCount()) {
            dispatchToRoot(new PlayerWinEvent(EventID.PLAYER_SOUND_CHANGED, e.getPlayerId(), e.getWinId()));
        }
    }

    /**
     * Notifies onEnd, hides the border, and gives the window back its 2 px padding unless the page
     * is maximized.
     */
    private void onWindowUnselected(int winID) {
        if (!ObjectUtils.isNull(listeners)) {
            for (PlayerEventListener listener : listeners) {
                listener.onEnd(winID);
            }
        }

        if (borderView == null) {
            return;
        }

        borderView.setVisibility(View.GONE);

        if (!this.isMaximized()) {
            View cellWindow = (View) pageManager.getWindowAt(winID);
            if (cellWindow != null) {
                cellWindow.setPadding(2, 2, 2, 2);
            }
        }
    }

    /**
     * Ends a drag for the given window. A null window, freeze mode, or no active drag stops it
     * early; the result is false on every path and the raw coordinates are not read.
     */
    private boolean onMoveCellWindowEnd(VideoWindow cellWindow, float rawX, float rawY) {
        if (cellWindow == null) {
            LogUtils.debug(LOG_TAG, "onLongClickMoveEnd returned: win == null");
            return false;
        }

        if (isSoundOn() || !isFullScreen()) {
            LogUtils.debug(LOG_TAG, "onLongClickMoveEnd returned: isFreezeMode == true && isDragging == false");
            return false;
        }

        handleDragEnd(cellWindow);
        return false;
    }

    /**
     * Begins a drag after notifying onUpdate. It shows borderView with a 2 px orange stroke over
     * the focus window's slot, so the vacated slot stays outlined while the window itself moves.
     */
    private void startDragging(int winId) {

        if (!ObjectUtils.isNull(listeners)) {
            for (PlayerEventListener listener : listeners) {
                listener.onUpdate(winId);
            }
        }

        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "onStartDragging: mPageWindowManager == null");
            return;
        }
        if (borderView == null) {
            return;
        }
        borderView.setVisibility(View.VISIBLE);
        try {
            if (!this.isMaximized()) {
                View cellWindow = (View) pageManager.getWindowAt(winId);
                if (cellWindow != null) {
                    cellWindow.setPadding(2, 2, 2, 2);
                }
            }
            borderView.setPadding(2, 2, 2, 2);

            GradientDrawable gradient = new GradientDrawable();
            gradient.setStroke(2, ThemeColors.colorOrange);
            borderView.setBackgroundDrawable(gradient);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The border follows the page manager's focus window position rather than the winId
        // argument, so both must refer to the same window for the outline to land correctly.
        int curPos = pageManager.getFocusWindow().getWinPos();
        AbsoluteLayout.LayoutParams borderLp = (AbsoluteLayout
                .LayoutParams) borderView.getLayoutParams();

        Rect curRect = getWindowRect(curPos);


        if (curRect != null) {
            borderLp.x = curRect.left;
            borderLp.y = curRect.top;
            borderLp.width = curRect.right - curRect.left;
            borderLp.height = curRect.bottom - curRect.top;
        }

        borderView.setLayoutParams(borderLp);
    }


    /**
     * Lazily fills the metrics cache for the size getters; onConfigurationChanged and onLayout
     * refresh it.
     */
    private DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    /**
     * Handles data events: received-data counts go to every listener. Play and file times are
     * forwarded only when the event's player id equals the selected window's player id; otherwise
     * the method returns false so the event continues to the dispatcher.
     */
    private boolean processPlayerDataEvent(PlayerDataEvent e) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
            return false;
        }
        if (e.getEventID() == EventID.PLAYER_ON_RECEIVE_DATA) {
            for (PlayerEventListener listener : listeners) {
                listener.onReceiveData(e.getWinId(), e.getDataCount());
            }
            return true;
        } else if (e.getEventID() == EventID.PLAYER_TIME) {
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onPlayerTime(e.getWinId(), e.getPlayedTime());
                }
                return true;
            } else {
                return false;
            }
        } else if (e.getEventID() == EventID.PLAYER_ON_FILE_TIME) {
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onFileTime(e.getWinId(), e.getBeginTime(), e.getEndTime());
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Translates player event ids into listener callbacks. A true result means consumed; false
     * sends the event on to the EventDispatcher. Any id not listed falls through to the data-event
     * handler or returns false.
     */
    private boolean processPlayerEvent(PlayerWinEvent e) {
        if (ObjectUtils.isNull(listeners)) {
            LogUtils.error(LOG_TAG, "processPlayerEvent: mWindowListeners == null");
            return false;
        }
        // Each id maps to a different listener callback, such as PLAYER_LOADING to
        // onVideoAvailable and PLAYER_STOPPED to onEnhance. A new id needs its own branch here, or
        // it will pass through unconsumed.
        if (e.getEventID() == EventID.PLAYER_LOADING) {
            for (PlayerEventListener listener : listeners) {
                listener.onVideoAvailable(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_BEGIN) {
            handlePlayerBegin(e);
            for (PlayerEventListener listener : listeners) {
                listener.onVolumeChange(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_ERROR) {
            for (PlayerEventListener listener : listeners) {
                listener.onUserData(e.getWinId(), e.getSourceName(), e.getIndex());
            }
        } else if (e.getEventID() == EventID.PLAYER_SLEEP_ERROR) {
            for (PlayerEventListener listener : listeners) {
                listener.onMedia(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_ERROR_CALL_BACK) {
            for (PlayerEventListener listener : listeners) {
                listener.onEvent(e.getEventID(), e.getWinId(), e.getIndex(), e.getSourceName());
            }
        } else if (e.getEventID() == EventID.PLAYER_FINISHED) {
            for (PlayerEventListener listener : listeners) {
                listener.onPlayFinished(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_FINISHED_BEGIN) {
            for (PlayerEventListener listener : listeners) {
                listener.onQuality(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_STOPPED) {
            for (PlayerEventListener listener : listeners) {
                listener.onEnhance(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_BAD_FILE) {
            for (PlayerEventListener listener : listeners) {
                listener.onBadFile(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_KEY_MISMATCH) {
            for (PlayerEventListener listener : listeners) {
                listener.onGlobalState(e.getWinId(), false);
            }
        } else if (e.getEventID() == EventID.PLAYER_CLOUD_KEY_MISMATCH) {
            for (PlayerEventListener listener : listeners) {
                listener.onWindowStatus(e.getWinId(), false, e.getSourceName());
            }
        } else if (e.getEventID() == EventID.PLAYER_RTSP_AUTHORIZATION_FAIL) {
            for (PlayerEventListener listener : listeners) {
                listener.onGlobalState(e.getWinId(), true);
            }
        } else if (e.getEventID() == EventID.PLAYER_SEEK_FAILED) {
            for (PlayerEventListener listener : listeners) {
                listener.onZoom(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_SEEK_SUCCESS) {
            for (PlayerEventListener listener : listeners) {
                listener.onWindowGone(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_SOUND_CHANGED) {
            // Sound, speed, pause/resume and seek-start events are forwarded only for the selected
            // window's player. Other players' events return false and travel on, while a missing
            // page manager swallows them by returning true.
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
                return true;
            }
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onXAxis(e.getWinId());
                }
            } else {
                return false;
            }
        } else if (e.getEventID() == EventID.PLAYER_SPEED_CHANGED) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
                return true;
            }
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onAbort(e.getWinId());
                }
            } else {
                return false;
            }
        } else if (e.getEventID() == EventID.PLAYER_RECORD_STATE_CHANGED) {
            for (PlayerEventListener listener : listeners) {
                listener.onOutput(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_RECORD_FAILED) {
            for (PlayerEventListener listener : listeners) {
                listener.onOpen(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_SNAP_PIC_SUCCESS) {
            for (PlayerEventListener listener : listeners) {
                listener.onMute(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_SNAP_PIC_FAILED) {
            for (PlayerEventListener listener : listeners) {
                listener.onGotoTime(e.getWinId());
            }
        } else if (e.getEventID() == EventID.PLAYER_PAUSE_OR_RESUME) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
                return true;
            }
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onNetwork(e.getWinId());
                }
            } else {
                return false;
            }
        } else if (e.getEventID() == EventID.PLAYER_SEEK_START) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
                return true;
            }
            if (e.getPlayerId() == getPlayerID(pageManager.getSelectedWinID())) {
                for (PlayerEventListener listener : listeners) {
                    listener.onPause2(e.getWinId());
                }
            } else {
                return false;
            }
        } else if (e instanceof PlayerDataEvent) {
            return processPlayerDataEvent((PlayerDataEvent) e);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the border background as a fresh GradientDrawable with a 2 px stroke in the given
     * colour. An invalid colour is logged and the drawable is still applied.
     */
    private void setDraggingCopyWindowBorderColor(int color) {
        if (borderView != null) {
            borderView.setPadding(2, 2, 2, 2);
            GradientDrawable gradient = new GradientDrawable();
            try {
                gradient.setStroke(2, color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            borderView.setBackgroundDrawable(gradient);
        }
    }

    /**
     * Play source bound to the window, or null when there is no page manager.
     */
    @Override
    public PlaySource getPlayerSource2(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getPlayerSource: mPageWindowManager == null");
            return null;
        }
        return pageManager.getPlaySource(winId);
    }

    /**
     * Copies XML attributes into fields and into the static ThemeColors slots. Because those
     * colour slots are shared, the last view that reads attributes sets the colours used by every
     * instance.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.LCVideoView);

            corridorMode = arr.getBoolean(R.styleable.LCVideoView_corridor_mode, false);
            withBorder = arr.getBoolean(R.styleable.LCVideoView_with_border, true);
            // Note the attribute default here is true, while the field starts false for
            // code-created views.
            maxPageCellCountWithMemory = arr.getBoolean(R.styleable.LCVideoView_max_page_cell_count_with_memory,
                    true);
            whRatio = arr.getFloat(R.styleable.LCVideoView_wh_ratio, 0.5625f);
            videoPadding = arr.getDimensionPixelSize(R.styleable.LCVideoView_video_padding, 0);

            singleCell = arr.getBoolean(R.styleable.LCVideoView_single_cell, false);
            supportDragging = arr.getBoolean(R.styleable.LCVideoView_support_dragging, true);
            supportSplit = arr.getBoolean(R.styleable.LCVideoView_support_spilt, true);

            // If a colour id cannot be resolved, the remaining assignments are skipped and the
            // colours already set stay in place; the typed array is recycled either way.
            try {
                ThemeColors.colorCharcoal = getResources().getColor(arr.getResourceId(R.styleable
                        .LCVideoView_video_view_bg_color, R.color.c50));
                ThemeColors.colorOrange = getResources().getColor(arr.getResourceId(R.styleable.LCVideoView_selected_color,
                        R.color.c10));
                ThemeColors.colorWhite = getResources().getColor(arr.getResourceId(R.styleable.LCVideoView_unselected_color,
                        R.color.c43));
                ThemeColors.colorWhiteSecondary = getResources().getColor(arr.getResourceId
                        (R.styleable.LCVideoView_maxed_color, R.color.c43));
                ThemeColors.colorOrangeSecondary = getResources().getColor(arr.getResourceId
                        (R.styleable.LCVideoView_dragging_src_color, R.color.c10));
                ThemeColors.colorWhiteTertiary = getResources().getColor(arr.getResourceId
                        (R.styleable.LCVideoView_dragging_des_color, R.color.c43));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } finally {
                arr.recycle();
            }

        }
    }

    /**
     * Restarts every window from index 0 up to the cell count, treating window ids as that
     * contiguous range; missing windows are skipped.
     */
    private void refreshCellWindows() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getIntProperty: mPageWindowManager == null");
            return;
        }

        int cellWindowSize = pageManager.getCellWindowSize();
        for (int i = 0; i < cellWindowSize; ++i) {
            VideoWindow win = pageManager.getWindowAt(i);
            if (win == null) {
                continue;
            }
            win.restart();
        }
    }

    /**
     * Recolours the drag border. getLayoutMode supplies the candidate swap target (-1 for none),
     * which is passed to setWindowAudio along with the delete-strip flag.
     */
    private void updateSwapBorder(boolean messageDispatched) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "showDesSwapWindowBorder: mPageWindowManager == null");
            return;
        }

        int toWindow = pageManager.getLayoutMode();
        pageManager.setWindowAudio(toWindow, messageDispatched);
        // The tertiary colour shows when the drop would neither swap nor delete: the page is
        // maximized or has no target, and the finger is outside the delete strip. Otherwise the
        // plain white colour is used.
        if ((isMaximized() || toWindow == -1) && !messageDispatched) {
            setDraggingCopyWindowBorderColor(ThemeColors.colorWhiteTertiary);
        } else {
            setDraggingCopyWindowBorderColor(ThemeColors.colorWhite);
        }
    }

    /**
     * Hands the page manager a new PlaySourceView for the channel as its current item.
     */
    public void addChannel(LCChannel channel) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addChannels: mPageWindowManager == null");
            return;
        }

        pageManager.setCurrentItem(new PlaySourceView(channel));
        return;
    }

    public void stopCurPage() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "stopCurPage: mPageWindowManager == null");
            return;
        }
        pageManager.clearSelection();
    }

    public void stopPlayback(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "stop: mPageWindowManager == null");
            return;
        }

        pageManager.stopWindow(winId);

    }

    /**
     * Reuses the player the page manager already holds for this source, if any, so one source is
     * not wrapped twice. Otherwise it wraps the source in a new PlaySourceCommand.
     */
    public void addLocalCamera(int index, LocalFileCamera source) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addLocalCamera: mPageWindowManager == null");
            return;
        }
        Player player = pageManager.findItem(source);
        if (player == null) {
            pageManager.setWindowPlayer(index, new PlaySourceCommand(source));
        } else {
            pageManager.setWindowPlayer(index, player);
        }

    }

    /**
     * Swaps the dragged window with the page manager's candidate target and returns that target
     * id, or -1 when there is none or no manager. handleDragEnd uses -1 to skip snapping the
     * window back.
     */
    int trySwapWindow(VideoWindow curWin) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "trySwapWindow: mPageWindowManager == null");
            return -1;
        }

        int toWindow = pageManager.getLayoutMode();
        if (toWindow != -1) {
            pageManager.setWindowSize(curWin.getWinID(), toWindow);
        }
        return toWindow;
    }

    public void addRecordCamera(int index, LCPlaySource source) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addRecordCamera: mPageWindowManager == null");
            return;
        }
        Player player = pageManager.findItem(source);
        if (player == null) {
            pageManager.setWindowPlayer(index, new PlaybackDispatcher(source));
        } else {
            pageManager.setWindowPlayer(index, player);
        }

    }

    public void stopPlaybackWithCallback(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "stop: mPageWindowManager == null");
            return;
        }

        pageManager.stopWindow(winId);
        return;
    }

    /**
     * Ignores duplicates, so a listener is notified once per event. After the view is detached the
     * list is null and registration is refused.
     */
    public void addWindowListener(PlayerEventListener listener) {
        if (ObjectUtils.isNull(listeners)) {
            LogUtils.error(LOG_TAG, "addWindowListener: mWindowListeners == null");
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Player id for a window, taken from getWindowStatus. Events compare their player id against
     * this value for the selected window to decide whether to forward.
     */
    public int getPlayerID(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getPlayerID: mPageWindowManager == null");
            return -1;
        }
        return pageManager.getWindowStatus(winId);
    }

    /**
     * Stops sound, audio sampling and talk through process-wide static calls, then clears the
     * window's talk state. The IS_TALK_TO_CHANNEL flag decides whether the window property or the
     * shared device property is cleared.
     */
    public void closeTalk(int winId) {
        Log.i("info", "closeTalk=" + winId);
        LCSDK_Talk.stopSound();
        LCSDK_Talk.stopSampleAudio();
        LCSDK_Talk.stopTalk();
        boolean isTalkChannel = hasWindowData(winId, "lc.player.property.IS_TALK_TO_CHANNEL");
        setTalkState(winId, isTalkChannel, false);
    }

    public void openSound(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "openSound: mPageWindowManager == null");
            return;
        }

        pageManager.resumeWindow(winId);

    }

    public void closeAllSound() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "closeSound: mPageWindowManager == null");
            return;
        }

        pageManager.stopAll();
    }


    /**
     * Reports the support_spilt attribute value.
     */
    @Override
    public boolean isAudioOpened() {
        return supportSplit;
    }

    public void closeSound(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "closeSound: mPageWindowManager == null");
            return;
        }
        pageManager.openWindow(winId);

    }

    /** The window's boolean property (see putWindowBoolean); false when there is no player. */
    public boolean getBooleanProperty(int winId, String key) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getBooleanProperty: mPageWindowManager == null");
            return false;
        }

        Player player = pageManager.getPlayer(winId);
        return player != null && player.getBooleanProperty(key);
    }

    /**
     * Returns 0 when there is no page manager or the window has no player, which callers cannot
     * tell apart from a stored 0.
     */
    public int getIntProperty(int winId, String key) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getIntProperty: mPageWindowManager == null");
            return 0;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            return player.getIntProperty(key);
        }
        return 0;
    }

    /**
     * Defaults to speed 1 when the window or manager is missing.
     */
    public int getPlaySpeed(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getIntProperty: mPageWindowManager == null");
            return 1;
        }

        VideoWindow cellWindow = pageManager.getWindowAt(winId);
        if (cellWindow != null) {
            return cellWindow.getPlaySpeed();
        }
        return 1;
    }

    /**
     * Collects the sources of all players whose property under key, converted by toString, equals
     * value. It returns null, not an empty list, when there is no manager or no players.
     */
    public ArrayList<PlaySource> findSourcesByProperty(String key, String value) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isStateTrue: mPageWindowManager == null");
            return null;
        }

        List<Player> players = pageManager.getItems();
        if (ObjectUtils.isNull(players) || players.size() == 0) {
            LogUtils.error(LOG_TAG, "isStateTrue: players == null");
            return null;
        }

        ArrayList<PlaySource> sources = new ArrayList<>();
        LogUtils.debug(LOG_TAG, "isStateTrue: for begin ");
        for (Player player : players) {
            // An absent property matches only a null value; with a non-null value the player is
            // skipped.
            if (player.getSerializableProperty(key) == null) {
                if (value == null) {
                    sources.add(player.getPlayerSource());
                }
                continue;
            }

            // Comparison is by text, so an Integer property 3 matches the value "3".
            if (player.getSerializableProperty(key)
                    .toString()
                    .equals(value)) {
                LogUtils.debug(LOG_TAG, "isStateTrue: value.toString == "
                        + player.getSerializableProperty(key)
                        .toString());
                sources.add(player.getPlayerSource());
            }
        }

        LogUtils.debug(LOG_TAG, "isStateTrue: for end");
        return sources;
    }

    public String getStringProperty(int winId, String key) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getStringProperty: mPageWindowManager == null");
            return null;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            return player.getStringProperty(key);
        }
        return null;
    }

    /**
     * Finds another window showing the same device channel, by comparing device serial plus
     * channel index joined as text. Only ChannelInfo sources can match; otherwise it returns -1.
     */
    public int getTheOtherSameSourceWinID(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getTheOtherSameSourceWinID returned: mPageWindowManager == null");
            return -1;
        }

        int cellWindowSize = pageManager.getCellWindowSize();

        PlaySource curSource = getPlayerSource2(winId);
        if (ObjectUtils.isNull(curSource)) {
            LogUtils.error(LOG_TAG, "getTheOtherSameSourceWinID returned: source == null");
            return -1;
        }

        // Window ids are scanned as 0 up to the cell count, skipping the queried id; the first
        // match wins.
        for (int i = 0; i < cellWindowSize; ++i) {
            if (i == winId) {
                continue;
            }

            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "getTheOtherSameSourceWinID returned: mPageWindowManager == null");
                return -1;
            }

            Player player = pageManager.getPlayer(i);
            if (ObjectUtils.isNull(player)) {
                LogUtils.error(LOG_TAG, "getTheOtherSameSourceWinID returned: player == null");
                continue;
            }
            PlaySource theOtherSource = player.getPlayerSource();

            if (theOtherSource == null) {
                LogUtils.error(LOG_TAG, "getTheOtherSameSourceWinID returned: theOtherSource == null");
                continue;
            }

            boolean channelSame = (curSource instanceof ChannelInfo) && (theOtherSource instanceof ChannelInfo);

            if (channelSame) {
                ChannelInfo channelInfo1 = (ChannelInfo) curSource;
                String concat1 = channelInfo1.getDeviceSn() + channelInfo1.getChannelIndex();

                ChannelInfo channelInfo2 = (ChannelInfo) theOtherSource;
                String concat2 = channelInfo2.getDeviceSn() + channelInfo2.getChannelIndex();
                if (TextUtils.equals(concat1, concat2)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int getWindowPosByWinID(int winID) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getWindowPosByWinID: mPageWindowManager == null");
            return -1;
        }

        if (pageManager.getWindowAt(winID) != null) {
            return pageManager.getWindowAt(winID).getWinPos();
        }
        return -1;
    }

    public void playOtherWindowsOfCurPage(int curPageIndex) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "playOtherWindowsOfCurPage: mPageWindowManager == null");
            return;
        }

        pageManager.setPageSize(curPageIndex);
        return;
    }

    public boolean isCameraExist(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isCameraExist: mPageWindowManager == null");
            return false;
        }

        return pageManager.isWindowPaused(winId);
    }

    public boolean isCorridorMode() {
        return corridorMode;

    }

    /**
     * Reports whether any window on the current page should start playing. A window that is
     * playing or loading is skipped; a ready window is marked CAN_PLAY and makes the result true,
     * as does a window already flagged CAN_PLAY.
     */
    public boolean isCurPageNeedToPlay() {
        int curPageCellCount = getCurPageCellCount();
        for (int i = 0; i < curPageCellCount; ++i) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: mPageWindowManager == null");
                return false;
            }

            // With a single cell (maximized) the loop index jumps to the selected window, so only
            // that window is examined.
            if (curPageCellCount == 1) {
                i = getSelectedWinID();
            }

            Player player = pageManager.getPlayer(i);
            if (ObjectUtils.isNull(player)) {
                LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: player == null");
                continue;
            }
            PlaySource playerSource = player.getPlayerSource();
            if (ObjectUtils.isNull(playerSource)) {
                LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: source == null");
                continue;
            }

            PlayState pState = (PlayState) player.getSerializableProperty("lc.player.property.PLAY_STATE");

            if (pState == PlayState.PLAYING || pState == PlayState.LOADING) {
                continue;
            }

            boolean isOnline = player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_ONLINE");
            boolean isCameraClosed = player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
            // A window is ready when its channel is online, the camera is not closed, and the
            // source is an EncryptedSource that has a password or is not encrypted. For example,
            // an online unencrypted source with no password qualifies.
            if (isOnline && !isCameraClosed && playerSource instanceof EncryptedSource && (
                    !TextUtils.isEmpty(((EncryptedSource) playerSource)
                            .getPassword()) || !((EncryptedSource) playerSource).isEncrypt())) {
                player.putBooleanProperty("lc.player.property.CAN_PLAY", true);
                return true;
            }

            boolean canPlay = hasWindowData(i, "lc.player.property.CAN_PLAY");
            if (canPlay) {
                return true;
            }
        }

        return false;
    }


    /**
     * Local handling comes first; only unconsumed events reach the dispatcher. When the dispatcher
     * is missing the event is reported as consumed.
     */
    @Override
    public boolean dispatchEvent(Event2 e) {
        if (e instanceof CellWindowEvent) {
            if (processWindowEvent((CellWindowEvent) e)) {
                return true;
            }
        } else if (e instanceof PlayerWinEvent) {
            if (processPlayerEvent((PlayerWinEvent) e)) {
                return true;
            }
        }

        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(LOG_TAG, "dispatchEvent returned: mDispatcher == null");
            return true;
        }
        return dispatcher.dispatchEvent(e);
    }

    /**
     * Same readiness test as isCurPageNeedToPlay, applied to one window. A successful test also
     * sets CAN_PLAY on the player.
     */
    public boolean isWindowNeedToPlay(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: mPageWindowManager == null");
            return false;
        }

        Player player = pageManager.getPlayer(winId);

        if (ObjectUtils.isNull(player)) {
            LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: player == null");
            return false;
        }
        PlaySource playerSource = player.getPlayerSource();
        if (ObjectUtils.isNull(playerSource)) {
            LogUtils.error(LOG_TAG, "isCurPageNeedToPlay returned: source == null");
            return false;
        }

        PlayState pState = (PlayState) player.getSerializableProperty("lc.player.property.PLAY_STATE");

        if (pState == PlayState.PLAYING || pState == PlayState.LOADING) {
            return false;
        }

        boolean isOnline = player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_ONLINE");
        boolean isCameraClosed = player.getBooleanProperty("lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");
        if (isOnline && !isCameraClosed && playerSource instanceof EncryptedSource && (!TextUtils.isEmpty(((EncryptedSource) playerSource).getPassword()) || !((EncryptedSource) playerSource).isEncrypt())) {
            player.putBooleanProperty("lc.player.property.CAN_PLAY", true);
            return true;
        }

        boolean canPlay = hasWindowData(winId, "lc.player.property.CAN_PLAY");
        if (canPlay) {
            return true;
        }

        return false;
    }

    /**
     * Dropping borderView turns every later border update into a no-op before the page manager
     * clears its contents.
     */
    public void uninit() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "uninit: mPageWindowManager == null");
            return;
        }
        borderView = null;
        pageManager.clearAll();

    }

    /**
     * Does nothing in freeze mode. Otherwise it cancels any active drag before the page manager
     * resets the layout, so the dragged window is not left off its slot.
     */
    public void maximizeOrResume() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "maximizeOrResume: mPageWindowManager == null");
            return;
        }

        if (isSoundOn()) {
            LogUtils.debug(LOG_TAG, "maximizeOrResume: isFreezeMode = true");
            return;
        }

        cancelDragging();
        pageManager.resetLayout();
    }

    @Override
    public PlayState getPlayState(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getPlayState: mPageWindowManager == null");
            return null;
        }

        return pageManager.getPlayState(winId);
    }

    @Override
    public boolean isRecording() {
        return needSelectedPoint;
    }

    /**
     * Listeners hear onFrameChange before the page manager acts on the window through
     * setFullScreen.
     */
    public void onDelete(int winId) {
        if (!ObjectUtils.isNull(listeners)) {
            for (PlayerEventListener listener : listeners) {
                listener.onFrameChange(winId);
            }
        }

        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "onDelete: mPageWindowManager == null");
            return;
        }

        pageManager.setFullScreen(winId);
    }

    /**
     * Reports the page manager's busy state, which this view treats as "a window drag is in
     * progress".
     */
    @Override
    public boolean isFullScreen() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isDragging: mPageWindowManager == null");
            return false;
        }

        return pageManager.isBusy();
    }


    @Override
    public void dispatchToRoot(Event2 e) {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(LOG_TAG, "sendEvent returned: mDispatcher == null");
            return;
        }
        dispatcher.dispatchToRoot(e);
    }

    /**
     * Unlike maximizeOrResume, this cancels an active drag even in freeze mode, and only then
     * returns early if frozen.
     */
    public void maximize() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "maximizeOrResume: mPageWindowManager == null");
            return;
        }

        cancelDragging();

        if (isSoundOn()) {
            LogUtils.debug(LOG_TAG, "maximizeOrResume: isFreezeMode = true");
            return;
        }
        pageManager.restoreLayout();
    }


    /**
     * Only single-pointer events can drive a drag. Everything the drag code does not take goes to
     * the children, and the result is true in every case, so this view claims every gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // processMoveCellWinEvent never consumes ACTION_DOWN, so child windows still receive the
        // start of every gesture.
        if (1 != ev.getPointerCount() || !processMoveCellWinEvent(ev)) {
            super.dispatchTouchEvent(ev);
        }

        return true;
    }

    /**
     * Reports the single_cell attribute value.
     */
    @Override
    public boolean isPlaying() {
        return singleCell;

    }

    public void snapPic(int id, ValueCommand e) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "snapPic: mPageWindowManager == null");
            return;
        }
        pageManager.playWithOptions(id, e);
        return;
    }

    public void pause(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "pause: mPageWindowManager == null");
            return;
        }
        pageManager.seekWindow(winId);
    }



    public void pauseWindow(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "pause: mPageWindowManager == null");
            return;
        }
        pageManager.rewindWindow(winId);
    }

    public int getCellWindowSize() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isMaximized: mPageWindowManager == null");
            return 0;
        }
        return pageManager.getCellWindowSize();
    }

    public List<Dispatcher> getChildDispatchers() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(LOG_TAG, "getChildDispatchers returned: mDispatcher == null");
            return null;
        }
        return dispatcher.getChildDispatchers();
    }


    /**
     * A maximized page counts as one cell, whatever the page manager's window count.
     */
    public int getCurPageCellCount() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isMaximized: mPageWindowManager == null");
            return 0;
        }
        return isMaximized() ? 1 : pageManager.getCellWindowSize();
    }

    public int getCurTalkWinID() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getCurTalkWinID: mPageWindowManager == null");
            return -1;
        }
        return pageManager.getCurTalkWinID();
    }

    /**
     * Uses WindowRectHelper.windowCount when the memory option is on, otherwise the four-window
     * split count.
     */
    @Override
    public int getDefaultMaxPageCellCounts() {
        if (maxPageCellCountWithMemory) {
            return WindowRectHelper.windowCount;
        } else {
            return SpliteMode.FOUR_WINDOW.getCount();
        }
    }

    public int getPageSize() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getPageSize: mPageWindowManager == null");
            return 0;
        }
        return pageManager.getPageSize();
    }


    @Override
    public Dispatcher getParentDispatcher() {
        if (ObjectUtils.isNull(dispatcher)) {
            LogUtils.error(LOG_TAG, "getParentDispatcher returned: mDispatcher == null");
            return null;
        }
        return dispatcher.getParentDispatcher();
    }


    @Override
    public int getSelectedWinID() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getSelectedWinID: mPageWindowManager == null");
            return -1;
        }
        return pageManager.getSelectedWinID();
    }


    /**
     * Cell area height. Landscape uses screen height minus vertical padding, for example 1080 - (0
     * + 0) = 1080. Portrait corridor mode uses the root view's bottom minus padding; plain
     * portrait uses (screen width - videoPadding) * whRatio.
     */
    @Override
    public int getWindowHeight() {
        if (configuration == null) {
            configuration = getResources().getConfiguration();
        }

        int cellWindowH = 0;

        DisplayMetrics displayMetrics_ = getDisplayMetrics();
        int w = displayMetrics_.widthPixels - videoPadding;
        int h = displayMetrics_.heightPixels;

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int hh = (h - (getPaddingBottom() + getPaddingTop()));
            cellWindowH = hh;
        } else {
            if (corridorMode) {
                int hh = getPaddingBottom() + getPaddingTop();
                cellWindowH = getRootView().getBottom() - hh;
            } else {
                cellWindowH = (int) (w * whRatio);
            }
        }
        return cellWindowH;
    }

    /**
     * Cell area width. Landscape uses the root view's right edge minus start and end padding;
     * portrait uses screen width minus videoPadding. It reads the cached configuration without the
     * lazy reload done in getWindowHeight.
     */
    @Override
    public int getWindowWidth() {
        int cellWindowW = 0;

        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int ww = (getPaddingStart() + getPaddingEnd());
            cellWindowW = getRootView().getRight() - ww;
        } else {
            cellWindowW = getDisplayMetrics().widthPixels - videoPadding;
        }
        return cellWindowW;
    }

    public boolean isMaximized() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isMaximized: mPageWindowManager == null");
            return false;
        }
        return pageManager.isFull();
    }


    public void resumeSound() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "resumeSound: mPageWindowManager == null");
            return;
        }
        pageManager.hideAll();
    }

    public void playCurPage() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "playCurPage: mPageWindowManager == null");
            return;
        }

        pageManager.refresh();
    }

    public void destroy() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "uninit: mPageWindowManager == null");
            return;
        }
        pageManager.initialize();
    }

    /**
     * Translates window events into listener callbacks. True means consumed; selection and
     * drag-start return false so the dispatcher still sees them.
     */
    boolean processWindowEvent(CellWindowEvent e) {
        if (ObjectUtils.isNull(listeners)) {
            LogUtils.error(LOG_TAG, "processCellWindowEvent: mWindowListeners == null");
            return false;
        }

        if (e.getEventID() == EventID.WINDOW_SELECTED) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "processCellWindowEvent: mPageWindowManager == null");
                return false;
            }
            // The page manager's pauseWindow is invoked for the newly selected window before
            // listeners are told of the selection.
            pageManager.pauseWindow(e.getWinId());

            // In selected-point mode the point comes from a float array stored under
            // "SELECTED_POINT" in the payload Bundle. A missing bundle or array becomes (0, 0),
            // while the other mode sends (-1, -1).
            if (isRecording()) {
                Bundle b = (Bundle) e.getPayload();
                float[] data;
                if (b == null) {
                    data = new float[]{0, 0};
                } else {
                    data = (float[]) b.getSerializable("SELECTED_POINT");
                }

                if (data == null) {
                    data = new float[]{0, 0};
                }

                for (PlayerEventListener listener : listeners) {
                    listener.onPosition(e.getWinId(), data[0], data[1]);
                }
            } else {
                for (PlayerEventListener listener : listeners) {
                    listener.onPosition(e.getWinId(), -1, -1);
                }
            }
        } else if (e.getEventID() == EventID.PTZ_ZOOM_END) {
            for (PlayerEventListener listener : listeners) {
                listener.onMessage(e.getWinId(), (String) e.getPayload());
            }
            return true;
        } else if (e.getEventID() == EventID.PLAYER_ON_PTZ_LIMIT_STATUS) {
            for (PlayerEventListener listener : listeners) {
                listener.onEvent(e.getEventID(), e.getWinId(), 0, e.getPayload());
            }
            return true;
        } else if (e.getEventID() == EventID.WINDOW_DRAGING_START) {
            startDragging(e.getWinId());
            return false;
        } else if (e.getEventID() == EventID.PAGE_CHANGE_END) {
            LogUtils.debug(LOG_TAG, "processCellWindowEvent:  == " + e.toString());
            // Windows are restarted before listeners hear that the page change ended, so they see
            // the new page's windows already refreshed.
            refreshCellWindows();
            for (PlayerEventListener listener : listeners) {
                // Page-change payloads are Bundles carrying "cur_page_index", "page_size" and a
                // PageChange under "page_change_dir".
                Bundle bundle = (Bundle) e.getPayload();
                listener.onKeyChange(e.getWinId(),
                        bundle.getInt("cur_page_index"),
                        bundle.getInt("page_size"),
                        (PageChange) bundle.getSerializable("page_change_dir"));
            }
            return true;
        } else if (e.getEventID() == EventID.PAGE_CHANGE_START) {
            LogUtils.debug(LOG_TAG, "processCellWindowEvent:  == " + e.toString());
            for (PlayerEventListener listener : listeners) {
                Bundle bundle = (Bundle) e.getPayload();
                listener.onPageChange(e.getWinId(),
                        bundle.getInt("cur_page_index"),
                        bundle.getInt("page_size"),
                        (PageChange) bundle.getSerializable("page_change_dir"));
            }
            return true;
        } else if (e.getEventID() == EventID.ADD_CAMERA) {
            for (PlayerEventListener listener : listeners) {
                listener.onTimeout(e.getWinId());
            }
            return true;
        } else if (e.getEventID() == EventID.WINDOW_SIZE_CHANGED) {
            for (PlayerEventListener listener : listeners) {
                Bundle b = (Bundle) e.getPayload();
                listener.onModeChange(e.getWinId(),
                        b.getInt("cell_window_width"),
                        b.getInt("cell_window_height"));
            }
            return true;
        } else if (e.getEventID() == EventID.ADD_CAMERA_SUCCESS) {
            for (PlayerEventListener listener : listeners) {
                listener.onWindowSelected(e.getWinId());
            }
            return true;
        } else if (e.getEventID() == EventID.REMOVE_CAMERA_SUCCESS) {
            for (PlayerEventListener listener : listeners) {
                listener.onBehaviour(e.getWinId());
            }
            return true;
        } else {
            return false;
        }
        return false;
    }

    /**
     * Routes touch events to the drag code only while a drag is active and a selected window
     * exists. MOVE moves the window, and UP or CANCEL ends the drag.
     */
    boolean processMoveCellWinEvent(MotionEvent e) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "processMoveCellWinEvent: mPageWindowManager == null");
            return  false;
        }
        if (!isFullScreen()) {
            return false;
        }
        LCCellWindow win = (LCCellWindow) pageManager.getSelectedWindow();
        if (ObjectUtils.isNull(win)) {
            LogUtils.error(LOG_TAG, "processMoveCellWinEvent: win == null");
            return false;
        }

        // getAction is compared without masking, so multi-pointer action codes match neither
        // branch and return false.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            moveDraggingWindow(win, e.getRawX(), e.getRawY());
            return true;
        } else if ((e.getAction() == MotionEvent.ACTION_UP) || (e.getAction() == MotionEvent.ACTION_CANCEL)) {
            onMoveCellWindowEnd(win, e.getRawX(), e.getRawY());
            return true;
        }
        return false;
    }

    /**
     * Forwards the time to the page manager's swapWindows together with the window id.
     */
    public void seek(int winId, int time) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "seek: mPageWindowManager == null");
            return;
        }
        pageManager.swapWindows(winId, time);
    }

    @Override
    public boolean isWindowOpened(int winID) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isTalkEnabled: mPageWindowManager == null");
            return false;
        }

        return pageManager.isWindowPlaying(winID);
    }

    public boolean isCurPageTalkOpened() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isCurPageTalkOpened: mPageWindowManager == null");
            return false;
        }

        return pageManager.isPlayingAny();
    }

    /**
     * Stores the value on the window's player; a window without a player is silently skipped.
     */
    @Override
    public void putWindowData(int winId, String key, Serializable object) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "putSerializableProperty: mPageWindowManager == null");
            return;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            player.putSerializableProperty(key, object);
        }
    }

    /**
     * For an EncryptedSource the key argument is stored as its password; other source types are
     * left unchanged.
     */
    @Override
    public void removeWindowData(int winId, String key) {
        PlaySource playerSource2 = getPlayerSource2(winId);
        if (!(playerSource2 instanceof EncryptedSource)) { //判断source是否为可传递密码
            return;
        }
        EncryptedSource source2 = (EncryptedSource) playerSource2;
        source2.setPassword(key);
    }

    public void putIntProperty(int winId, String key, int val) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "putIntProperty: mPageWindowManager == null");
            return;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            player.putIntProperty(key, val);
        }
    }

    @Override
    public boolean isSoundOn() {
        return freezeMode;
    }

    public boolean hasOtherWindowTalk(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "hasOtherWindowTalk: mPageWindowManager == null");
            return false;
        }

        return pageManager.isWindowOpen(winId);
    }

    public void stopRecord(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "stopRecord: mPageWindowManager == null");
            return;
        }

        pageManager.focusWindow(winId);
    }

    public void putStringProperty(int winId, String key, String val) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "putStringProperty: mPageWindowManager == null");
            return;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            player.putStringProperty(key, val);
        }
    }


    @Override
    public boolean isTalking() {
        return supportSlide;
    }


    /**
     * Creates a cell window for the page manager and adds it as a child. The position is kept only
     * as the view tag, and each call adds a new child.
     */
    @Override
    public VideoWindow getCell(int windowPosition) {
        LCCellWindow win = new LCCellWindow(getContext(), true);

        win.setTag(windowPosition);
        addView(win);
        return win;
    }

    /**
     * Tells listeners that each paused window is selected. When maximized only the selected window
     * is checked; otherwise every window on the page is checked.
     */
    public void refreshCurPagePlayersAndPlay() {
        if (ObjectUtils.isNull(this.pageManager)) {
            LogUtils.error(LOG_TAG, "refreshCurPagePlayersAndPlay: mPageWindowManager == null");
            return;
        }
        if (ObjectUtils.isNull(listeners)) {
            LogUtils.error(LOG_TAG, "refreshCurPagePlayersAndPlay: mWindowListeners == null");
            return;
        }
        if (this.isMaximized()) {
            for (PlayerEventListener listener : listeners) {
                if (pageManager.isWindowPaused(pageManager.getSelectedWinID())) {
                    listener.onWindowSelected(pageManager.getSelectedWinID());
                }
            }
            return;
        }

        for (VideoWindow window : pageManager.getWindows()) {
            for (PlayerEventListener listener : listeners) {
                if (pageManager.isWindowPaused(window.getWinID())) {
                    listener.onWindowSelected(window.getWinID());
                }
            }
        }
    }

    /**
     * Refreshes the cached metrics and configuration and restarts every window. In portrait it
     * then re-lays the page, when that is enabled and the view is shown or the orientation
     * flipped.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        LogUtils.debug(LOG_TAG, "onConfigurationChanged: newConfig" + newConfig);
        displayMetrics = getResources().getDisplayMetrics();
        configuration = newConfig;
        refreshCellWindows();
        // This must be computed before orientation is updated at the end, or every change would
        // look like no change.
        boolean configureChanged = (orientation != newConfig.orientation);

        if (needRefreshAllLayout && configuration.orientation == Configuration
                .ORIENTATION_PORTRAIT && (isShown() || configureChanged)) {
            if (ObjectUtils.isNull(pageManager)) {
                LogUtils.error(LOG_TAG, "onConfigurationChanged: mPageWindowManager == null");
            } else {
                cancelDragging();
                // In picture-in-picture mode only the selected window's layout params are
                // stretched to MATCH_PARENT. Otherwise the page manager re-lays the grid through
                // setLandscape(false).
                if (!pipMode) {
                    pageManager.setLandscape(false);
                } else {
                    LCCellWindow curWin = (LCCellWindow) pageManager.getWindowAt(getSelectedWinID());
                    curWin.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    curWin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }

            }
        }
        orientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Listeners are dropped on detach and are not recreated, so a re-attached view must have its
     * listeners registered again or no events will reach them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        listeners = null;
    }


    /**
     * After the normal layout, a changed layout in landscape or corridor mode re-lays the page,
     * provided the view is shown and a page manager exists. Any drag in progress is cancelled
     * first.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The configuration check compares object identity, so a new Configuration object replaces
        // the cache even if its values are equal.
        if (!needRefreshAllLayout && (Build.VERSION_CODES.LOLLIPOP < Build.VERSION
                .SDK_INT) && configuration != getResources().getConfiguration()) {
            displayMetrics = getResources().getDisplayMetrics();
            configuration = getResources().getConfiguration();
        }

        if (changed && (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || isCorridorMode())) {
            // This size test holds for every b and r, so only changed, the orientation or corridor
            // check, visibility and the page manager decide whether the re-layout runs.
            if (((b == (getDisplayMetrics().heightPixels)) && (r == (getDisplayMetrics().widthPixels))) ||
                    b != (getDisplayMetrics().heightPixels)
                            || r != (getDisplayMetrics().widthPixels)) {

                if (!(isShown())) {
                    return;
                }

                if (ObjectUtils.isNull(pageManager)) {
                    LogUtils.error(LOG_TAG, "onLayout: mPageWindowManager == null");
                    return;
                }

                cancelDragging();

                if (!pipMode) {
                    pageManager.setLandscape(false);
                } else {
                    LCCellWindow curWin = (LCCellWindow) pageManager.getWindowAt(getSelectedWinID());
                    curWin.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    curWin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }
        }
    }

    public boolean isCurPageRecording() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isCurPageRecording: mPageWindowManager == null");
            return false;
        }
        return pageManager.isReady();
    }

    /** Undoes any zoom of the window's picture. */
    public void resetZoom(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "resetZoom: mPageWindowManager == null");
            return;
        }
        LCCellWindow window = (LCCellWindow) pageManager.getWindowAt(winId);
        if (window != null) {
            window.resetZoom();
        }
    }

    /** True when some window of the page is playing. */
    public boolean hasPlayingWindow() {
        if (ObjectUtils.isNull(pageManager)) {
            return false;
        }
        for (VideoWindow window : pageManager.getWindows()) {
            if (getPlayState(window.getWinID()) == PlayState.PLAYING) {
                return true;
            }
        }
        return false;
    }

    /** Resumes every paused window of the page (e.g. windows paused before leaving the screen). */
    public void resumeWindows() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "resumeWindows: mPageWindowManager == null");
            return;
        }
        for (VideoWindow window : pageManager.getWindows()) {
            if (getPlayState(window.getWinID()) == PlayState.PAUSE) {
                // resume reaches the page manager through closeWindow.
                resume(window.getWinID());
            }
        }
    }

    /**
     * Only the layout params object of the selected window is edited; the new size takes effect on
     * the next layout pass.
     */
    public void maximizeSelectedWindow() {
        LCCellWindow curWin = (LCCellWindow) pageManager.getWindowAt(getSelectedWinID());

        curWin.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        curWin.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void play(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "play: mPageWindowManager == null");
            return;
        }

        pageManager.play(winId);
    }

    public void pauseWindowWithFlag(int winId, int pauseFlag) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "pause: mPageWindowManager == null");
            return;
        }
        pageManager.moveWindow(winId, pauseFlag);
    }

    /**
     * Passes the player currently at that index, which may be null, along with the new source to
     * the page manager's playSource.
     */
    public void addCloudCamera(int index, LCPlaySource source) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addCloudRecordCamera: mPageWindowManager == null");
            return;
        }

        Player local = pageManager.getPlayer(index);
        pageManager.playSource(index, local, source);
    }

    /**
     * The key argument is stored as the RTSP auth password of an LCChannel or as the password of a
     * DevRecordCamera. Other source types, and windows without a source, are ignored.
     */
    @Override
    public void clearWindowData(int winId, String key) {
        PlaySource source = getPlayerSource2(winId);
        if (source == null) { //判断source是否为空
            return;
        }
        if (source instanceof LCChannel) { //如果是LCChannel
            LCChannel channel = (LCChannel) source;
            channel.setRTSPAuthPassword(key);

        } else if (source instanceof DevRecordCamera) { //如果是DevRecordCamera
            DevRecordCamera recordCamera = (DevRecordCamera) source;
            recordCamera.setPwd(key);
        }
    }


    @Override
    public boolean isPtzOpened() {
        return withBorder;
    }


    @Override
    public boolean isWindowPlaying(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isRunP2p: mPageWindowManager == null");
            return false;
        }
        VideoWindow cellWindow = pageManager.getWindowAt(winId);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.error(LOG_TAG, "isRunP2p returned: cellWindow == null");
            return false;
        }
        return cellWindow.isPlayerReady();

    }

    public boolean isSoundOpened(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isSoundOpened: mPageWindowManager == null");
            return false;
        }

        return pageManager.isWindowVisible(winId);
    }

    public void resume(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "resume: mPageWindowManager == null");
            return;
        }

        pageManager.closeWindow(winId);
    }

    public void setCoverViewAdapter(ViewProvider provider) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "setCoverViewAdapter: mPageWindowManager == null");
            return;
        }

        pageManager.setCoverViewAdapter(provider);
    }

    public void setFreezeMode(boolean freezeMode) {
        this.freezeMode = freezeMode;
    }

    /**
     * Restarts only the given window; the whole-page version is refreshCellWindows.
     */
    public void setIdentity(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getIntProperty: mPageWindowManager == null");
            return;
        }

        VideoWindow window = pageManager.getWindowAt(winId);
        if (window != null) {
            window.restart();
        }
    }

    public void setNeedRefreshAllCellWindowLayout(boolean needRefreshAll) {
        needRefreshAllLayout = needRefreshAll;
    }

    public void setNeedSelectedPoint(boolean needSelectedPoint) {
        this.needSelectedPoint = needSelectedPoint;
    }

    @Override
    public void setParentDispatcher(Dispatcher dispatcher) {
        if (ObjectUtils.isNull(this.dispatcher)) {
            LogUtils.error(LOG_TAG, "setParentDispatcher returned: mDispatcher == null");
            return;
        }
        this.dispatcher.setParentDispatcher(dispatcher);
    }

    public void setPipMode(boolean pipMode) {
        this.pipMode = pipMode;
    }

    public void setSupportSlide(boolean mIsSupportSlide) {
        supportSlide = mIsSupportSlide;
    }

    @Override
    public void putWindowBoolean(int winId, String key, boolean value) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "putBooleanProperty: mPageWindowManager == null");
            return;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            player.putBooleanProperty(key, value);
        }
    }

    public boolean isRecording(int winId) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isRecording: mPageWindowManager == null");
            return false;
        }

        return pageManager.isWindowRecording(winId);
    }

    /**
     * Clearing PAUSE_BY_USER first, when asked, means the window no longer carries the user-pause
     * mark after closeWindow resumes it.
     */
    public void resumeWithPauseFlag(int winId, boolean resetPauseFlag) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "resume: mPageWindowManager == null");
            return;
        }

        if (resetPauseFlag) {
            putWindowBoolean(winId, "lc.player.property.PAUSE_BY_USER", false);
        }

        pageManager.closeWindow(winId);
    }

    public LCDevice getDevice(String id) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "snapPic: mPageWindowManager == null");
            return null;
        }
        return pageManager.findDevice(id);
    }

    @Override
    public Serializable getWindowData(int winId, String key) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getSerializableProperty: mPageWindowManager == null");
            return null;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            return player.getSerializableProperty(key);
        }
        return null;
    }

    /**
     * Same lookup as getBooleanProperty: false when there is no manager or no player.
     */
    @Override
    public boolean hasWindowData(int winId, String key) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "getBooleanProperty: mPageWindowManager == null");
            return false;
        }

        Player player = pageManager.getPlayer(winId);
        if (player != null) {
            return player.getBooleanProperty(key);
        }
        return false;
    }

    @Override
    public boolean isPlaybackMode() {
        return supportDragging;
    }

    public void renderAllVideo(boolean enable) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "renderAllVideo: mPageWindowManager == null");
            return;
        }
        pageManager.setAllMuted(enable);
    }

    /**
     * Only LCChannel sources hold talk state. Channel talk is stored per window, while device talk
     * is stored on the device object, so it is seen by every channel sharing that device.
     */
    public void setTalkState(int winId, boolean isChannelTalk, boolean enable) {
        PlaySource playerSource = getPlayerSource2(winId);
        if (!(playerSource instanceof LCChannel)) { //判断source是否为LCChannel
            return;
        }
        LCChannel channel = (LCChannel) playerSource;
        putWindowBoolean(winId, "lc.player.property.IS_TALK_TO_CHANNEL", isChannelTalk);
        if (isChannelTalk) {
            putWindowBoolean(winId, "lc.player.property.TALK_STATE", enable);
        } else {
            channel.getDevice().putProperty("lc.player.property.TALK_STATE", enable);
        }
    }

    /**
     * Reuses an existing player for the source. Otherwise it first gives the new channel the
     * device object of any held channel whose device isSame, so device-level properties such as
     * talk state are shared.
     */
    public void addChannelToWindow(int index, LCChannel source) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addChannel: mPageWindowManager == null");
            return;
        }
        Player player = pageManager.findItem(source);
        if (player == null) {
            List<Player> items = pageManager.getItems();
            if (items != null) {
                for (Player item : items) {
                    // Only players holding an LCChannel can share a device; other sources are
                    // skipped.
                    if (!(item.getPlayerSource() instanceof LCChannel)) {
                        continue;
                    }
                    LCChannel channel = (LCChannel) item.getPlayerSource();
                    if (channel.getDevice()
                            .isSame(source.getDevice())) {
                        source.setDevice(channel.getDevice());
                        break;
                    }
                }
            }
            // The new player wraps the channel after any device substitution above.
            pageManager.setWindowPlayer(index, new PlaySourceView(source));
        } else {
            pageManager.setWindowPlayer(index, player);
        }

    }

    /**
     * Replaces the page manager's whole item list with one new player per channel, in list order,
     * then announces window 0 as selected.
     */
    public void addChannels(List<LCChannel> sources) {
        List<Player> players = new ArrayList<>();

        for (LCChannel item : sources) {
            players.add(new PlaySourceView(item));
        }

        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addChannels: mPageWindowManager == null");
            return;
        }

        pageManager.setItems(players);
        dispatchToRoot(new CellWindowEvent(EventID.WINDOW_SELECTED, 0));
    }


    public void startRecord(int winId, SnapRecordCommand command) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "startRecord: mPageWindowManager == null");
            return;
        }
        pageManager.setPlaySource(winId, command);
    }

    @Override
    public void addChild(Dispatcher dispatcher) {
        if (ObjectUtils.isNull(this.dispatcher)) {
            LogUtils.error(LOG_TAG, "addChildDispatcher returned: mDispatcher == null");
            return;
        }
        this.dispatcher.addChild(dispatcher);
    }

    @Override
    public void removeChild(Dispatcher dispatcher) {
        // Unlike addChild, this does not check the dispatcher for null first.
        this.dispatcher.removeChild(dispatcher);
    }


    public boolean isCurPageRecordingActive() {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "isCurPageRecording: mPageWindowManager == null");
            return false;
        }
        return pageManager.isAudioOn();
    }

    /**
     * Same reuse-or-wrap pattern as addLocalCamera, wrapping new sources in a LivePlayDispatcher.
     */
    public void addCloudRecordCamera(int index, LCPlaySource source) {
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "addCloudRecordCamera: mPageWindowManager == null");
            return;
        }
        Player player = pageManager.findItem(source);
        if (player == null) {
            pageManager.setWindowPlayer(index, new LivePlayDispatcher(source));
        } else {
            pageManager.setWindowPlayer(index, player);
        }
    }

    /**
     * Starts talk on an LCChannel window that has a play window. It creates a request id, records
     * it and a start event, and then starts talk by P2P, by a ready handle key, or by a full
     * parameter call.
     */
    public void startTalk(int winId, boolean isMutiple, boolean isChannelTalk, boolean isTalk) {
        PlaySource playerSource = getPlayerSource2(winId);
        if (!(playerSource instanceof LCChannel)) { //判断source是否为LCChannel
            return;
        }
        if (ObjectUtils.isNull(pageManager)) {
            LogUtils.error(LOG_TAG, "startTalk: mPageWindowManager == null");
            return;
        }
        LCCellWindow cellWindow = (LCCellWindow) pageManager.getWindowAt(winId);
        if (ObjectUtils.isNull(cellWindow)) {
            LogUtils.error(LOG_TAG, "startTalk: window == null");
            return;
        }
        LCSDK_PlayWindow playWindow = (LCSDK_PlayWindow) cellWindow.getPlayWindow();
        if (ObjectUtils.isNull(playWindow)) {
            LogUtils.error(LOG_TAG, "startTalk: lcsdk_playWindow == null");
            return;
        }
        LCChannel channel = (LCChannel) playerSource;

        // isOptHandleOK is true when the SDK already holds a handle for this device and channel
        // pair; it later picks the short handle-key start.
        boolean isOptHandleOK = (LCSDK_PlayWindow.isOptHandleOK(ObjectUtils.concatWithIndex(channel
                .getDeviceId(), channel.getChannelId())));
        String requestId = EventReporter2.generateRequestId();
        // The request id and start time are stored on the channel under the AndroidTalkStart class
        // name (the time key adds a "time" suffix), so later talk events can be matched to this
        // start.
        channel.putProperty(AndroidTalkStart.class.getSimpleName(), requestId);

        AndroidTalkStart talkStart = new AndroidTalkStart();
        talkStart.requestid = requestId;
        talkStart.networkType = NetworkUtils.isWifiConnected() ? "WIFI" : "WWAN";
        talkStart.talkProtocolOnStart = channel.isP2PDevice() ? "P2P" : "MTS";
        talkStart.time = System.currentTimeMillis();
        talkStart.channelInfo = playerSource;
        talkStart.isOptHandleOk = isOptHandleOK;
        talkStart.talkToChannel = isChannelTalk ? "channel" : "device";
        // Call type is "call" or "talk" only when the source supports talk types, otherwise empty;
        // the same rule is used for talkType below.
        talkStart.call = playerSource.isTalkTypeSupport() ? (isTalk ? "call" : "talk") : "";
        talkStart.isMultiChannel = isMutiple;

        LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread()
                .getId(), "startTalk requestid = ", requestId);
        channel.putProperty(AndroidTalkStart.class.getSimpleName() + "time", Long.valueOf(talkStart.time));

        EventReporter2.setupStub(EventBean.EventType.AndroidTalkStart.type, talkStart
                .toString());

        LCSDK_Talk.setRequestId(requestId);
        // P2P devices use startDHTalk with the serial and channel id, and skip the password and
        // proxy handling below.
        if (channel.isP2PDevice()) {
            LCSDK_Talk.startDHTalk(channel.getDeviceSn(), channel.getChannelId(),
                    false, true);
        } else {
            // The password is kept as-is when Md5Utils.equalsOrEmpty holds for it and the serial;
            // otherwise it is replaced by Md5Utils.md5LowerHex of it.
            String newPassword = Md5Utils.equalsOrEmpty(channel.getPassword(),
                    channel.getDeviceSn()) ?
                    channel.getPassword() : Md5Utils.md5LowerHex(channel.getPassword());
            boolean isMTSForce = true;
            // For Easy4ip channels, the channel's own force-MTS flag and a buildAuthToken password
            // replace the values computed above.
            if (channel.isEasy4ip()) {
                isMTSForce = channel.isForceMts();
                newPassword = Md5Utils.buildAuthToken(channel.getPassword());
            }

            boolean isForceMtsOpened = DataStore.getInstance(AppContextHolder.getContext())
                    .getBooleanWithDefault(CommonConstants.forceMts, false);
            // Equivalent to isForceMtsOpened || isMTSForce: the stored global setting forces MTS
            // whenever it is on.
            boolean isForced = isForceMtsOpened ? isForceMtsOpened : isMTSForce;
            String stype = isChannelTalk ? "channel" : "device";
            String talkType = playerSource.isTalkTypeSupport() ? (isTalk ?
                    "call" : "talk") : "";
            // With a ready handle, only the handle key and talk type are passed, and the method
            // returns without the full startTalk call.
            if (isOptHandleOK) {
                String concatWithIndex = ObjectUtils.concatWithIndex(channel.getDeviceId(), channel.getChannelId());
                LCSDK_Talk.startTalkByHandleKey(concatWithIndex, talkType);

                return;
            }

            // Device talk sends channel 0. The audio mode is 0 only for a single-channel talk
            // without V2V3 audio encode control, and 5 otherwise. The proxy is null when the
            // stream entry address is not a two-part "host:port".
            LCSDK_Talk.startTalk(channel.getDeviceId(),
                    isChannelTalk ? channel.getChannelId() : 0,
                    channel.getRTSPAuthUserName(),
                    channel.getRTSPAuthPassword(),
                    !isMutiple && !channel.isSupportAudioEncodeControlV2V3() ? 0 : 5,
                    channel.getEncryptMode(),
                    newPassword,
                    isForced,
                    stype, talkType,
                    playerSource.isHttpTalkSupport(),
                    playerSource.isReuseSupport(),
                    channel.isSupportAudioEncodeControlV2V3() && !isMutiple,
                    channel.isTlsEnable(), parseProxyParameter(playerSource.getStreamEntryAddr
                            ()), channel.getSalt(), false);
        }
    }

}
