/*
 * Keeps a list of PlayWindow2 children on an AbsoluteLayout and places each one in a grid cell
 * chosen by RectSplitter from the window's currentPosition, or across the whole container when one
 * window is maximized. A drag starts with setDraggingWindow. After that, single-finger events from
 * dispatchTouchEvent move the window with the finger. On release the window is either deleted,
 * when the finger is within the isNearBottom band, or swapped with the window under its centre.
 * The state shared by these steps is maximized, selectedWindow, draggingWindow and the
 * lastRaw/dragOffset values, and the registered PlayerControlListener is told when the drag
 * starts, moves, deletes and ends. Windows must be added with addWindow before initWindows or
 * resize can lay them out.
 */
package com.lc.media.components.ui.live

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.ui.PlayWindow2
import com.lc.media.components.ui.gesture.PlayerControlListener
import com.lc.media.components.utils.i.RectSplitter
import com.lc.media.components.utils.i.ViewAnimator

/**
 * 多窗口容器：维护一组 [PlayWindow2] 子窗口视图，支持布局、拖拽换位、单/多画面切换、最大化等功能。
 *
 * 窗口的布局计算通过 [RectSplitter] 完成，动画通过 [ViewAnimator] 完成。
 */
class LCVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsoluteLayout(context, attrs, defStyleAttr) {

    /** 容器当前宽度（像素）。 */
    internal var width = 0

    /** 容器当前高度（像素）。 */
    internal var height = 0

    /** 是否处于最大化（单画面）模式。 */
    internal var maximized = false

    /** 当前画面分割总数。 */
    internal var windowCount: Int = 4
    /**
     * Set to true by initWindows.
     */
    var init = false
    /** 正在被拖拽的窗口引用。 */
    private var draggingWindow: PlayWindow2? = null

    /** 当前被选中的窗口引用。 */
    var selectedWindow: PlayWindow2? = null
        private set
    /**
     * When set, this listener gets onStop when a drag starts and onSwitchMode on every drag move.
     * It gets onSeek on a delete, onStart when a window is put back, and onSeekPosition on every
     * switch between grid mode and maximized mode.
     */
    private var multiGestureCallback: PlayerControlListener? = null

    // ---- 拖拽过程中的状态变量 ----
    private var lastRawX = -1
    /**
     * lastRawX and lastRawY hold the last finger position in screen pixels. When both are -1, no
     * move has arrived since the drag began, and releaseWindow treats the release as a tap that
     * only snaps the window back.
     */
    private var lastRawY = -1
    /**
     * dragOffsetX and dragOffsetY are the distance between the finger and the window's left and
     * top edges, taken at the first move. They keep that distance fixed while dragging, so the
     * window does not jump to put its corner under the finger.
     */
    private var dragOffsetX = -1
    private var dragOffsetY = -1

    private val normalBorderColor = Color.WHITE
    private val selectedBorderColor = Color.rgb(0xFF, 0x75, 0x38) // 橙色

    /**
     * The list is kept in the order windows were added. That order decides which window
     * swapWithOverlapped picks first, while a window's grid cell comes from its currentPosition.
     */
    private val windows = ArrayList<PlayWindow2>()
    /**
     * This array is reused by isNearBottom so that no new array is created on every drag move.
     */
    private val location = IntArray(2)

    // ---- 回调 ----

    /** 窗口删除回调。 */
    var onDelete: (Int) -> Unit = {}

    /** 两个窗口交换位置。参数：originPosition, destPosition。 */
    var onSwapWindowChanged: (Int, Int) -> Unit = { _, _ -> }

    /** 窗口模式切换（单画面↔多画面）。参数：windowIndex, currentCount, targetCount。 */
    var onWindowModeChanged: (Int, Int, Int) -> Unit = { _, _, _ -> }

    // ---- 公开方法 ----

    /** 添加一个子窗口到容器。 */
    fun addWindow(playWindow: PlayWindow2) {
        // The list and the child views are added in the same call, so every listed window has its
        // rootView inside this container.
        windows.add(playWindow)
        addView(playWindow.rootView)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Multi-finger events skip drag handling. Single-finger events update the drag and are
        // then still dispatched to the children, because handleTouch returns false.
        if (event != null && event.pointerCount == 1) {
            if (handleTouch(event)) return true
        }
        return super.dispatchTouchEvent(event)
    }

    fun isMaximized(): Boolean = maximized

    /**
     * 最大化指定窗口（其他窗口隐藏）。
     *
     * @param winId   目标窗口 index
     * @param animate 是否播放缩放动画，默认 true
     */
    @Synchronized
    fun maximizeWindow(winId: Int, animate: Boolean = true) {
        // 已经是最大化且目标就是当前最大化的窗口 → 无需重复操作
        if (maximized && selectedWindow?.windowIndex == winId) return

        // The mode callbacks fire only when leaving grid mode. With windowCount 4 and winId 2,
        // they receive (2, 4, 1). If another window is maximized already, the maximized window
        // changes and no callback fires.
        if (!maximized) {
            maximized = true
            multiGestureCallback?.onSeekPosition(winId, windowCount, 1)
            onWindowModeChanged(winId, windowCount, 1)
        }

        for (i in windows.indices) {
            val window = windows[i]
            val contentRect = Rect(0, 0, width, height)

            if (window.windowIndex == winId) {
                if (animate) {
                    // The animation runs on the container the window was added to, using the
                    // window's grid position.
                    ViewAnimator.scaleView(window.currentPosition, window.rootView.parent as View, 150, false)
                }
                layoutWindow(contentRect, window)
                // maximized is already true at this point, so setWindowBorder gives the target a
                // zero-width stroke and makes it selectedWindow.
                setWindowBorder(winId)
                showWindow(window)
            } else {
                // Hidden windows are still placed in their grid cells, so each keeps a grid
                // rectangle while INVISIBLE.
                val splitRect = RectSplitter.splitRect(window.currentPosition, contentRect, windowCount)
                layoutWindow(splitRect, window)
                hideWindow(window)
            }
        }
    }

    /** 响应容器尺寸变化，重新计算所有窗口布局。 */
    fun resize(w: Int, h: Int) {
        width = w
        height = h
        val contentRect = Rect(0, 0, w, h)

        // In maximized mode only selectedWindow is resized. The hidden windows keep their old
        // rectangles until restoreWindows lays them out again.
        if (maximized) {
            selectedWindow?.let { layoutWindow(contentRect, it) }
        } else {
            for (window in windows) {
                layoutWindow(
                    RectSplitter.splitRect(window.currentPosition, contentRect, windowCount),
                    window
                )
            }
        }
    }

    /** 清除拖拽窗口与选中窗口。 */
    fun reset() {
        // Only the references are cleared. Borders, visibility and the maximized flag stay as they
        // are.
        draggingWindow = null
        selectedWindow = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Putting a dragging window back into its cell before the configuration change means it is
        // not left at the finger's old coordinates after rotation.
        if (isShown) restoreDraggingWindow()
        super.onConfigurationChanged(newConfig)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        LCMediaLogger.log(
            Log.DEBUG, "110664---",
            "changed:$changed l:$left, t:$top r:$right b:$bottom"
        )
        // resize runs only when the bounds changed, so width and height follow the container size
        // set by layout.
        if (changed) {
            resize(right - left, bottom - top)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 初始化窗口布局。
     *
     * @param maximize 初始是否处于最大化模式
     * @param pos      初始选中窗口在列表中的下标
     */
    fun initWindows(maximize: Boolean, pos: Int) {
        // The layout below uses the current width and height. If this runs before the first layout
        // pass, both are 0, and the real rectangles arrive later through onLayout and resize.
        init = true
        val contentRect = Rect(0, 0, width, height)

        for (window in windows) {
            val splitRect = RectSplitter.splitRect(window.currentPosition, contentRect, windowCount)
            layoutWindow(splitRect, window)
        }

        // pos indexes the windows list, not windowIndex, and it must be within 0 until
        // windows.size.
        if (windows.size > 0) {
            // maximizeWindow marks the view maximized itself, and hides the other windows even
            // when the start window was selected before the layout.
            if (maximize) {
                // No animation is used here. Because maximized is still false on the first call,
                // maximizeWindow fires the mode callbacks with windowCount and 1.
                maximizeWindow(windows[pos].windowIndex, false)
            } else {
                setWindowBorder(windows[pos].windowIndex)
            }
        }
    }

    /**
     * 从最大化恢复为多画面模式。
     *
     * @param windowIndex 需要恢复的窗口索引
     */
    fun restoreWindows(windowIndex: Int) {
        // Returning early when not maximized keeps the mode callbacks from firing twice.
        if (!maximized) return

        maximized = false
        multiGestureCallback?.onSeekPosition(windowIndex, 1, windowCount)
        onWindowModeChanged(windowIndex, 1, windowCount)

        for (i in windows.indices) {
            val window = windows[i]
            val contentRect = Rect(0, 0, width, height)
            val splitRect = RectSplitter.splitRect(window.currentPosition, contentRect, windowCount)

            // Every window gets the restore animation and is made visible, including the windows
            // maximizeWindow hid.
            ViewAnimator.scaleView(window.currentPosition, window.rootView.parent as View, 150, true)
            layoutWindow(splitRect, window)

            if (windowIndex == window.windowIndex) {
                // maximized is false by now, so the restored window gets the 2px selected border,
                // and the other windows are given plain 2px borders.
                setWindowBorder(windowIndex)
            }

            showWindow(window)
        }
    }

    /**
     * 开始拖拽指定窗口。
     *
     * @param winId 被拖拽窗口的 index
     */
    fun setDraggingWindow(winId: Int) {
        // If no window has winId, no drag starts and the delete zone stays hidden.
        for (window in windows) {
            if (window.windowIndex == winId) {
                draggingWindow = window
                // Bringing the window to the front makes it draw above its siblings while it
                // follows the finger.
                window.rootView.bringToFront()
                // onStop is the signal that a drag has begun, and it is what shows the delete
                // zone.
                multiGestureCallback?.onStop()
                setWindowBorder(winId)
                break
            }
        }
    }

    fun setOnMultiGestureCallback(callback: PlayerControlListener) {
        multiGestureCallback = callback
    }

    /**
     * 设置指定窗口的边框高亮。
     *
     * @param winId 目标窗口 index
     */
    fun setWindowBorder(winId: Int) {
        // 如果要设置的是当前选中窗口，只更新其边框即可
        if (selectedWindow?.windowIndex == winId) {
            // Fast path: only the already selected window is restyled, and the other borders are
            // left as they were.
            if (!isMaximized()) {
                borderContainer(selectedWindow!!, selectedBorderColor, true)
            } else {
                borderContainer(selectedWindow!!, normalBorderColor, false)
            }
            return
        }

        // 重置所有窗口边框并高亮目标窗口
        for (window in windows) {
            if (window.windowIndex == winId) {
                if (isMaximized()) {
                    borderContainer(window, normalBorderColor, false)
                } else {
                    borderContainer(window, selectedBorderColor, true)
                }
                selectedWindow = window
            } else {
                borderContainer(window, normalBorderColor, true)
            }
        }
    }

    /**
     * 交换两个窗口的位置。
     *
     * @param originWinIndex  第一个窗口的 index
     * @param destWinIndex    第二个窗口的 index
     */
    fun swapWindows(originWinIndex: Int, destWinIndex: Int) {
        var originWin: PlayWindow2? = null
        var destWin: PlayWindow2? = null

        for (window in windows) {
            if (window.windowIndex == originWinIndex) originWin = window
            if (window.windowIndex == destWinIndex) destWin = window
        }

        // If either index matches no window, nothing happens and no callback fires.
        if (originWin == null || destWin == null) return

        // 通知交换回调
        onSwapWindowChanged(originWin.currentPosition, destWin.currentPosition)

        // 交换 position
        val tempPosition = originWin.currentPosition
        originWin.currentPosition = destWin.currentPosition
        destWin.currentPosition = tempPosition

        // 应用动画和新布局
        ViewAnimator.translateView(destWin.currentPosition, destWin.rootView, width, height, 150)
        layoutWindow(computeWindowRect(originWin.currentPosition), originWin)
        layoutWindow(computeWindowRect(destWin.currentPosition), destWin)

        if (maximized) {
            // In maximized mode, the window passed as origin takes the full view and the other
            // window is hidden.
            showWindow(originWin)
            hideWindow(destWin)
        }

        // 高亮交换后的目标窗口
        setWindowBorder(if (maximized) originWin.windowIndex else destWin.windowIndex)

        if (!maximized) {
            // In grid mode this loop restyles every window, so the window passed as origin ends up
            // selected with the 2px selected border. This overrides the setWindowBorder call just
            // above.
            for (window in windows) {
                if (window.windowIndex == originWin.windowIndex) {
                    borderContainer(window, selectedBorderColor, true)
                    selectedWindow = window
                } else {
                    borderContainer(window, normalBorderColor, true)
                }
            }
        }
    }

    // ---- 私有方法 ----

    private fun isNearBottom(): Boolean {
        getLocationOnScreen(location)
        // location[1] is the top edge of this container on the screen.
        val bottom = location[1]
        // The band is 35dp, rounded to pixels. At density 3, bottomMargin is (105 + 0.5).toInt() =
        // 105. With the container top at y 200, the result is true for any lastRawY up to 305.
        val bottomMargin = (35 * context.resources.displayMetrics.density + 0.5f).toInt()
        return bottom + bottomMargin >= lastRawY
    }

    /**
     * 处理单指触摸：移动时拖动窗口，抬起或取消时结束拖拽。始终不消费事件。
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        // Without a dragging window, events pass through untouched. ACTION_DOWN is ignored even
        // during a drag, so the first ACTION_MOVE is what sets the drag offsets.
        val window = draggingWindow ?: return false
        when (event.action) {
            MotionEvent.ACTION_MOVE -> dragWindow(window, event.rawX, event.rawY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finishDrag(window)
        }
        return false
    }

    /**
     * 结束拖拽：仍有拖拽窗口时释放它，否则直接归位。
     */
    private fun finishDrag(window: PlayWindow2) {
        // handleTouch passes draggingWindow itself, so on that path this check is true.
        if (draggingWindow != null) {
            releaseWindow(window)
        } else {
            placeWindow(window, false)
        }
    }

    /**
     * 释放拖拽窗口：判断是删除还是换位，然后重置状态。
     */
    private fun releaseWindow(window: PlayWindow2) {
        val windowIndex = window.windowIndex
        // If no move happened since the drag began, the window is only snapped back to its cell.
        // No delete and no swap take place.
        if (lastRawX == -1 && lastRawY == -1) {
            draggingWindow = null
            placeWindow(window, false)
            return
        }

        val swappedWindowId: Int

        if (isNearBottom()) {
            // Deleting tells the listener first and then onDelete. The window is still put back in
            // its cell by placeWindow below.
            multiGestureCallback?.onSeek(windowIndex)
            onDelete(windowIndex)
            swappedWindowId = -1
        } else {
            // Swapping is only tried in grid mode. A window dropped in maximized mode just snaps
            // back.
            if (!maximized) {
                swappedWindowId = swapWithOverlapped(window)
            } else {
                swappedWindowId = -1
            }
        }

        draggingWindow = null
        // After a swap, swapWithOverlapped has already laid the window out at its new cell, so
        // placeWindow skips the layout step.
        placeWindow(window, swappedWindowId != -1)
    }

    /**
     * 拖拽过程中更新窗口位置（跟随手指移动）。
     */
    private fun dragWindow(window: PlayWindow2, rawX: Float, rawY: Float) {
        // The first move only records where the finger is relative to the window, and the window
        // does not move yet. With the finger at rawX 500 and the window's left at 300, dragOffsetX
        // is 200. A later move to 560 then puts newLeft at 360. The finger is in screen
        // coordinates and left is in parent coordinates, so the container's constant screen offset
        // cancels out.
        if (lastRawX == -1 || lastRawY == -1) {
            lastRawX = rawX.toInt()
            lastRawY = rawY.toInt()
            dragOffsetX = lastRawX - window.rootView.left
            dragOffsetY = lastRawY - window.rootView.top
        } else {
            val newLeft = rawX.toInt() - dragOffsetX
            val newTop = rawY.toInt() - dragOffsetY
            val newRect = Rect(
                newLeft, newTop,
                newLeft + window.rootView.width,
                newTop + window.rootView.height
            )
            layoutWindow(newRect, window)
            lastRawX = rawX.toInt()
            lastRawY = rawY.toInt()
        }

        // The zone state is reported on every move, including the first, so the listener sees each
        // entry into and exit from the band.
        val inDeleteZone = isNearBottom()
        multiGestureCallback?.onSwitchMode(window.windowIndex, inDeleteZone)
    }

    /**
     * 计算窗口在网格中的目标矩形。
     */
    private fun computeWindowRect(position: Int): Rect {
        val contentRect = Rect(0, 0, width, height)
        return if (!maximized) {
            RectSplitter.splitRect(position, contentRect, windowCount)
        } else {
            // When maximized, every position maps to the whole container.
            RectSplitter.copyRect(contentRect)
        }
    }

    /**
     * 将窗口放置到目标位置（可选跳过布局）。
     */
    private fun placeWindow(window: PlayWindow2, hiddenOrigin: Boolean) {
        // Setting these back to -1 makes the next drag start fresh with its own first-move
        // offsets.
        lastRawX = -1
        lastRawY = -1
        dragOffsetX = -1
        dragOffsetY = -1
        setWindowBorder(window.windowIndex)

        val targetRect = computeWindowRect(window.currentPosition)
        Log.e("55555", hiddenOrigin.toString())
        if (!hiddenOrigin) {
            // hiddenOrigin is true only after a successful swap, and in that case the window was
            // already laid out.
            layoutWindow(targetRect, window)
        }
        // The delete zone is hidden whenever a window is put back, whether it was deleted, swapped
        // or only snapped back.
        hideDeleteZone()
    }

    /**
     * 恢复正在拖拽的窗口到目标位置（用于配置变化时）。
     */
    private fun restoreDraggingWindow() {
        draggingWindow?.let { placeWindow(it, false) }
    }

    /**
     * 查找第一个包含拖拽窗口中心点的其他窗口，并与其交换位置。
     *
     * @return 交换的目标窗口 index，无重叠返回 -1
     */
    private fun swapWithOverlapped(window: PlayWindow2): Int {
        // The search follows list order and takes the first other window whose rectangle holds the
        // dragged window's centre.
        val swapped = windows.firstOrNull { other ->
            other != window && isOverlapping(other.rootView, window.rootView)
        }

        if (swapped != null) {
            // 通知交换回调
            onSwapWindowChanged(window.currentPosition, swapped.currentPosition)

            val tempPosition = window.currentPosition
            window.currentPosition = swapped.currentPosition
            swapped.currentPosition = tempPosition

            // Only the window being displaced is animated. The dragged window is placed straight
            // into its new cell.
            ViewAnimator.translateView(swapped.currentPosition, swapped.rootView, width, height, 150)
            layoutWindow(computeWindowRect(window.currentPosition), window)
            layoutWindow(computeWindowRect(swapped.currentPosition), swapped)

            setWindowBorder(window.windowIndex)
        }
        return swapped?.windowIndex ?: -1
    }

    /** 判断 [dragged] 的中心点是否落在 [target] 的区域内。 */
    private fun isOverlapping(target: ViewGroup, dragged: ViewGroup): Boolean {
        // The centre uses integer division. A window with left 100 and width 300 has centre x 250.
        // Rect.contains includes the left and top edges but not the right and bottom ones.
        val center = Point(dragged.left + dragged.width / 2, dragged.top + dragged.height / 2)
        return Rect(target.left, target.top, target.left + target.width, target.top + target.height)
            .contains(center.x, center.y)
    }

    /** 隐藏指定窗口。 */
    private fun hideWindow(window: PlayWindow2) {
        // INVISIBLE keeps the window in layout, so it still has its rectangle and can be shown
        // again without a new layout.
        window.rootView.visibility = View.INVISIBLE
    }

    /** 显示指定窗口。 */
    private fun showWindow(window: PlayWindow2) {
        window.rootView.visibility = View.VISIBLE
    }

    /**
     * 设置窗口容器的布局参数并设置内边距。
     *
     * @param rect 目标矩形
     */
    private fun layoutWindow(rect: Rect, window: PlayWindow2) {
        val layoutParams = window.rootView.layoutParams as AbsoluteLayout.LayoutParams
        // If the rectangle is unchanged, the method returns before setting layoutParams. This
        // keeps repeated calls, such as on every drag move, from requesting a new layout.
        if (layoutParams.x == rect.left && layoutParams.y == rect.top
            && layoutParams.width == rect.right - rect.left
            && layoutParams.height == rect.bottom - rect.top
        ) {
            return
        }
        layoutParams.x = rect.left
        layoutParams.y = rect.top
        layoutParams.width = rect.right - rect.left
        layoutParams.height = rect.bottom - rect.top
        window.rootView.layoutParams = layoutParams
        // The 2px padding matches the 2px stroke drawn by borderContainer, so the content sits
        // inside the border.
        window.rootView.setPadding(2, 2, 2, 2)
    }

    /**
     * 应用窗口容器的边框样式。
     *
     * @param color  边框颜色
     * @param active true 时边框宽度为 2，false 时为 0
     */
    private fun borderContainer(window: PlayWindow2, color: Int, active: Boolean) {
        val strokeWidth = if (active) 2 else 0
        try {
            // Each call replaces the background with a new drawable. A zero stroke width means no
            // visible border.
            val shape = GradientDrawable()
            shape.setStroke(strokeWidth, color)
            window.rootView.setBackgroundDrawable(shape)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /** 隐藏删除区域。 */
    private fun hideDeleteZone() {
        // onStart is the listener callback that hides the delete zone.
        multiGestureCallback?.onStart()
    }
}
