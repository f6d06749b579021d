/*
 * Runs a fixed row of frameCount live plugins inside one multi-window layout controller and pages
 * them through a longer source list held by a shared manager. onCreateView must run first: it
 * builds the layout, fills the plugin array and routes every plugin's window events into one
 * shared observer. Until then, most calls do nothing because they go through the nullable
 * endLayout or through empty array slots. A plugin always plays the source at absolute index
 * winPos plus the manager's offset, so paging moves the offset and then rebinds each plugin. After
 * a window event or a mode call changes the selection or the page, the page indicator is rebuilt
 * from computeCurrentPosition and computePageCount.
 */
package com.lc.media.components.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lc.media.components.live.observer.ObserverAdapter
import com.lc.media.components.live.observer.PageObserver
import com.lc.media.components.live.player.SourceListPlayerManager
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.ui.live.MultiWindowController
import com.lc.media.components.ui.observer.UiEventObserver
import com.lc.media.components.ui.timer.TimerHolderPool
import com.lc.media.components.utils.SdkHelper

/**
 * 多窗口直播插件集合
 *
 * 该类负责管理多个 [LCLivePlugin] 实例，支持多窗口播放、窗口间切换、源列表管理以及分页逻辑。
 *
 * 主要功能模块：
 * 1. **实例管理**：维护 [endLayout] (窗口布局容器) 与 [framedLCLivePlugins] (播放器数组) 的生命周期。
 * 2. **分页逻辑**：通过 [playerManager] (播放管理器) 处理多源下的分页、切换与偏移量计算。
 * 3. **状态同步**：监听 [mulPlayWindowObserver] 事件，同步窗口缩放、位置等状态。
 */
class LCMulLivePlugin(
    private val context: Context,
    private val frameCount: Int = 4,
) : LivePlayControl {

    companion object {}

    /**
     * 窗口端布局控制器
     * 负责多窗口的视图渲染、窗口焦点切换以及删除/交换等交互回调。
     */
    private var endLayout: MultiWindowController? = null

    /**
     * 底层播放插件集合
     * 数组长度由 [frameCount] 决定，索引与窗口位置一一对应。
     */
    private val framedLCLivePlugins: Array<LCLivePlugin?> = arrayOfNulls<LCLivePlugin>(frameCount)

    /**
     * 播放源管理器
     * 维护完整的播放列表、当前页码以及偏移量。
     */
    private val playerManager: SourceListPlayerManager by lazy {
        // Built on first access with the same frameCount as the plugin array, so one page of
        // sources is exactly as long as the row of windows.
        SourceListPlayerManager(frameCount)
    }

    /**
     * 窗口级外部观察者，注册到 [endLayout]。
     */
    private var windowEventsObserver: PageObserver? = null

    /**
     * 播放状态外部观察者，注册到每个 [LCLivePlugin]。
     */
    private var playStateJobObserver: ObserverAdapter? = null

    /**
     * 窗口事件开关
     * 为 false 时，窗口事件不再切换选中窗口，只更新窗口显示。
     */
    private var enabled = true

    /**
     * 窗口状态监听器
     *
     * 监听来自 [LCLivePlugin] 的视图状态反馈，驱动 [endLayout] 更新视觉表现，
     * 并在需要时切换上一页/下一页。
     */
    private val mulPlayWindowObserver: UiEventObserver by lazy {
        // One lazy instance serves every window. It is created when onCreateView hands it to the
        // first plugin, and the index argument tells which window fired.
        object : UiEventObserver() {

            /**
             * 开关打开时选中该窗口并更新页码显示，否则只通知布局。
             *
             * @param index 触发事件的窗口索引。
             */
            override fun onRateChanged(index: Int) {
                super.onRateChanged(index)
                // takeIf yields null when the layout is missing or not in multi-window mode, and
                // the fallback branch then uses setSelectedIndexWindow instead of selectWindow.
                if (enabled) {
                    val selectedView =
                        endLayout?.takeIf { it.isMultiWindowActive }?.also {
                            it.selectWindow(index) // 这里同步 endLayout 中被选中的主窗口索引
                        }
                    if (selectedView == null) {
                        endLayout?.let {
                            it.setSelectedIndexWindow(index)
                        }
                    }
                    // 更新页码显示
                    endLayout?.setWindowPosition(
                        first = computeCurrentPosition(),
                        second = computePageCount()
                    )
                } else {
                    endLayout?.let {
                        it.setWindowVolume(index)
                    }
                }
            }

            /**
             * 单击窗口：选中该窗口，页面观察者收到窗口选中事件。
             */
            override fun onQualityChanged(index: Int) {
                super.onQualityChanged(index)
                endLayout?.setWindowBorder(index)
            }

            /**
             * 处理缩放比例变更，同步至底层布局组件。
             *
             * @param index 触发事件的索引。
             * @param scale 变更后的缩放比例。
             */
            override fun onScaleChanged(index: Int, scale: Float) {
                super.onScaleChanged(index, scale)
                endLayout?.setWindowScale(index, scale)
            }

            /**
             * 处理视图位移/拖动事件。
             */
            override fun onPositionChanged(index: Int) {
                super.onPositionChanged(index)
                endLayout?.setDraggingWindow(index)
            }

            /**
             * 处理缩放焦点变更。
             */
            override fun onZoom(index: Int, zoomFocusType: String) {
                super.onZoom(index, zoomFocusType)
                endLayout?.setZoomFocus(index, zoomFocusType)
            }

            /**
             * 当前页码大于 1 时切换到上一页。
             */
            override fun onVolumeChanged(index: Int) {
                super.onVolumeChanged(index)
                // Only steps back when the position is above 1 and not past the count. Before
                // onCreateView the count is 0, so nothing moves.
                if (computeCurrentPosition() > 1
                    && computeCurrentPosition() <= computePageCount()
                ) {
                    // switchPrev stops every window, moves the selection and may change the page,
                    // so the indicator is recomputed only after it returns.
                    switchPrev()
                    // 切换播放页后更新 endLayout 的页码
                    endLayout?.setWindowPosition(
                        first = computeCurrentPosition(),
                        second = computePageCount()
                    )
                }

            }

            /**
             * 当前页码小于总页数时切换到下一页。
             */
            override fun onBufferChanged(index: Int) {
                super.onBufferChanged(index)
                // Steps forward only while the position is at least 1 and below the count. A count
                // of 0 (no layout) or a position equal to the count blocks paging.
                if (computeCurrentPosition() >= 1
                    && computeCurrentPosition() < computePageCount()
                ) {
                    switchNext()
                    // 切换播放页后更新 endLayout 的页码
                    endLayout?.setWindowPosition(
                        first = computeCurrentPosition(),
                        second = computePageCount()
                    )
                }
            }

            /**
             * 更新窗口边框。
             */
            override fun onStateChanged(index: Int) {
                super.onStateChanged(index)
                endLayout?.setWindowBorder(index)
            }


        }
    }

    /**
     * 计算当前播放位置页码
     */
    private fun computeCurrentPosition(): Int {
        // 由窗口视图状态实时计算当前页码
        val range = endLayout?.run {
            // windowIndex is zero-based and is passed one-based. With no layout or no selected
            // window, the call falls through to getCurPages(true, 0).
            selectedWindow?.let {
                playerManager.getCurPages(isMultiWindowActive, it.windowIndex + 1)
            }
        }
        return range
            ?: playerManager.getCurPages(true, 0) // 没有选中窗口时使用默认页码
    }

    /**
     * 上一页逻辑
     */
    private fun prevPage() {
        // The manager must move first, because refreshSources reads the new offset to pick each
        // window's source.
        playerManager.previousPage()
        refreshSources()
    }

    /**
     * 下一页逻辑
     */
    private fun nextPage() {
        playerManager.nextPage()
        refreshSources()
    }

    /**
     * 计算总页数。
     */
    private fun computePageCount(): Int {
        // Outside debug mode the count is the source count in multi-window mode, the number of
        // pages otherwise, and 0 until the layout exists.
        return if (!SdkHelper.isDebugEnabled()) {
            // Example: 10 sources with frameCount 4 gives 10 in multi-window mode and (10 + 3) / 4
            // = 3 otherwise. The debug branch reaches the same 3 as 10 / 4 = 2 plus 1 for the
            // remainder. frameCount must be positive for these divisions.
            if (endLayout == null) {
                0
            } else if (endLayout?.isMultiWindowActive == true) {
                playerManager.getSourceCount()
            } else {
                (playerManager.getSourceCount() + frameCount - 1) / frameCount
            }
        } else {
            val compatible = endLayout?.run {
                if (isMultiWindowActive) {
                    playerManager.getSourceCount()
                } else {
                    var extra = 0
                    if (0 != playerManager.getSourceCount() % frameCount) {
                        // 多一页
                        extra = 1
                    }
                    playerManager.getSourceCount() / frameCount + extra
                }
            }
            return compatible ?: 0
        }
    }

    /**
     * 根据源对象获取其在插件列表中的窗口ID，未找到时返回 -1。
     */
    private fun findWindowIndex(source: LCLiveSource): Int {
        // Sources are compared with equals and the first match wins. The result is the plugin's
        // window id, not its array index.
        framedLCLivePlugins.forEach {
            if (it != null && it.source == source) {
                return it.getWinId()
            }
        }
        return -1
    }

    /**
     * 切换到上一页播放。
     * - 窗口：左移当前选中窗口 [endLayout.selectedWindow] 焦点。
     * - 跨页：若当前选中窗口位于左侧边界，则回退到上一页。
     */
    private fun switchPrev() {
        // Every window is stopped first. Afterwards only the destination window, or the whole new
        // page, is given a source again.
        playStopAll(false)
        endLayout?.let {
            it.selectedWindow?.let { selected ->
                if (it.isMultiWindowActive) {
                    val destPos: Int
                    var isPrevGoods = false
                    // Example with frameCount 4: windowIndex 2 gives destPos 1 on the same page,
                    // while windowIndex 0 moves the manager back a page and wraps to destPos 3.
                    if (selected.windowIndex == 0) {
                        // 第一个窗口，需要左移页面
                        playerManager.previousPage()
                        isPrevGoods = true
                    }
                    destPos = (selected.windowIndex + frameCount - 1) % frameCount
                    // The destination is found by the view holder's windowIndex, and the layout is
                    // told that plugin's window id. The loop stops at the first match.
                    for (fl in framedLCLivePlugins) {

                        if (fl?.viewHolder?.windowIndex == destPos) {
                            endLayout?.setSelectedIndexWindow(fl.getWinId())
                            break
                        }
                    }
                    // After a page change every plugin is rebound to winPos plus the new offset.
                    // Without one, only the plugin whose winPos equals destPos replays the source
                    // it already held.
                    framedLCLivePlugins.forEach {
                        if (isPrevGoods) {
                            // 加载上一页的源
                            it?.let { fl ->
                                val nextSource = playerManager.getSource(
                                    fl.winPos + playerManager.getOffset()
                                )
                                // Clearing the source before the lookup result is applied means a
                                // window with no source on the new page is left empty and only
                                // gets its border state set.
                                fl.source = null
                                if (null != nextSource) {
                                    fl.updateSource(nextSource)
                                } else {
                                    endLayout?.setWindowBorderState(fl.getWinId())
                                }
                            }
                        } else {
                            // 播放原来的
                            if (destPos == it?.winPos) {
                                val tmp = it.source
                                tmp?.let { tmpSource ->
                                    it.updateSource(tmpSource)
                                } ?: endLayout?.setWindowBorderState(it.getWinId())
                            }
                        }
                    }

                } else {
                    // Outside multi-window mode a whole page moves at once. Nothing moves when the
                    // layout has no selected window, though all windows were already stopped.
                    prevPage()
                }
                // The slide direction flag is false here and true in switchNext.
                endLayout?.animateSlide(false)
            }
        }
    }

    /**
     * 切换到下一页播放。
     * - 窗口：右移当前窗口焦点 [endLayout.selectedWindow]。
     * - 跨页：若当前窗口位于最右侧，则前进到下一页。
     */
    private fun switchNext() {
        playStopAll(false)
        endLayout?.let {
            it.selectedWindow?.let { selected ->
                if (it.isMultiWindowActive) {
                    val destPos: Int
                    var isNextGoods = false
                    // Mirror of switchPrev: with frameCount 4, windowIndex 3 advances the manager
                    // a page and wraps to destPos 0, while windowIndex 1 gives destPos 2.
                    if (selected.windowIndex == frameCount - 1) {
                        // 最后一个窗口，需要右移页面
                        playerManager.nextPage()
                        isNextGoods = true
                    }
                    destPos = (selected.windowIndex + 1) % frameCount
                    for (fl in framedLCLivePlugins) {
                        if (fl?.viewHolder?.windowIndex == destPos) {
                            endLayout?.setSelectedIndexWindow(fl.getWinId())
                            break
                        }
                    }

                    framedLCLivePlugins.forEach {
                        if (isNextGoods) {
                            // 加载下一页的源
                            it?.let { fl ->
                                val nextSource = playerManager.getSource(
                                    fl.winPos + playerManager.getOffset()
                                ) // 从源列表中取出下一页对应的源
                                fl.source = null
                                if (null != nextSource) {
                                    fl.updateSource(nextSource)
                                } else {
                                    endLayout?.setWindowBorderState(fl.getWinId())
                                }
                            }
                        } else {
                            // 播放原来的
                            if (destPos == it?.winPos) {
                                val tmp = it.source
                                tmp?.let { tmpSource ->
                                    it.updateSource(tmpSource)
                                } ?: endLayout?.setWindowBorderState(it.getWinId())
                            }
                        }
                    }
                } else {
                    nextPage()
                }
                endLayout?.animateSlide(true)
            }
        }
    }

    /**
     * Reads the offset once and gives each created plugin the source at winPos plus offset.
     * Positions past the list or holding null leave the plugin without a source and set that
     * window's border state.
     */
    private fun refreshSources() {
        val offset = playerManager.getOffset()
        framedLCLivePlugins.forEach {
            it?.let { fl ->
                val nextSource = playerManager.getSource(fl.winPos + offset)
                fl.source = null //先释放源
                nextSource?.let { s ->
                    fl.updateSource(s)
                } ?: endLayout?.setWindowBorderState(fl.getWinId())
            }
        }

    }

    /**
     * 获取指定窗口插件的状态信息，无插件时为空字符串。
     */
    fun getWindowUrl(index: Int): String {
        // Like every index-based accessor here, index must lie in 0 until frameCount or the array
        // access throws. An empty slot yields an empty string.
        return framedLCLivePlugins[index]?.getDebugInfo() ?: ""
    }

    /**
     * 获取指定窗口插件的 [LCLivePlugin.getPlaySpeed]，无插件时为 1.0f。
     */
    fun getWindowVolume(index: Int): Float {
        return framedLCLivePlugins[index]?.getPlaySpeed() ?: 1.0f
    }

    /**
     * 获取窗口数量。
     */
    fun getFrameCount(): Int {
        return frameCount
    }

    /**
     * 是否处于多窗口模式，布局未创建时为 true。
     */
    fun isLoopMode(): Boolean {
        // Reports true before onCreateView has created the layout.
        return endLayout?.isMultiWindowActive ?: true
    }

    /**
     * 判断指定窗口是否正在播放。
     */
    fun isWindowPlaying(index: Int): Boolean {
        // Compares the plugin's state string with "PLAYING". An empty slot counts as not playing.
        return framedLCLivePlugins[index]?.let { it.getPlayState() == "PLAYING" } ?: false
    }

    /**
     * 判断指定窗口是否正在录像。
     */
    fun isWindowRecording(index: Int): Boolean {
        return framedLCLivePlugins[index]?.isRecording ?: false
    }

    /**
     * 获取指定插件的当前播放状态。
     */
    override fun getPlayState(index: Int): String {
        return framedLCLivePlugins[index]?.getPlayState() ?: "STOPPED"
    }

    /**
     * 创建并初始化所有播放窗口。
     *
     * @return 包含所有窗口视图的根 View。
     */
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        showModel: Boolean,
    ): View {

        // Each call builds a new controller and new plugins in every array slot. Other methods
        // depend on this having run.
        endLayout = MultiWindowController(
            inflater = inflater,
            container = container,
            multiWindowEnabled = showModel,
            windowCount = frameCount
        )
        endLayout?.let { lp ->


            if (frameCount > 0) {
                (0 until frameCount).forEach {
                    // At creation, a plugin's array index equals the window index given to
                    // createView. A play-state observer registered earlier through
                    // setPlayStateObserver is attached here. viewHolder!! throws if createView
                    // left it null.
                    framedLCLivePlugins[it] = LCLivePlugin(context).apply {
                        // 初始化播放控件视图
                        createView(inflater, container, it)
                        setWindowEnabled(true)
                        addWindowObserver(mulPlayWindowObserver)
                        playStateJobObserver?.let { p ->
                            addObserver(p)
                        }
                        // 关联绑定
                        lp.addWindow(viewHolder!!)
                    }
                }


            }
            // An observer set before onCreateView is attached here, and later ones are attached
            // directly by setWindowObserver.
            windowEventsObserver?.let {
                lp.addObserver(it)
            }
            // The layout's argument is used as the array index. The plugin is stopped before its
            // source is removed from the manager and cleared.
            lp.setOnDelete {
                framedLCLivePlugins[it]?.let {
                    // 先停止播放，再移除源
                    it.stopPlayAsync(false)
                    it.source?.let { s -> playerManager.removeSource(s) }
                    it.source = null
                }
            }
            // Keeps the manager's order matched to the windows the layout just swapped, so winPos
            // plus offset still finds the right source.
            lp.setOnSwapChanged { p0, p1 ->
                playerManager.swapSources(p0, p1)
            }

            // When the new mode is 1, every plugin whose window id differs from prevId is stopped.
            // The prev argument is not used.
            lp.setOnWindowModeChanged { prevId, prev, current ->

                if (current == 1) {
                    framedLCLivePlugins.forEach {
                        // 切换成单窗口时候，停止其他窗口播放
                        if (null != it && it.getWinId() != prevId) {
                            it.stopPlayAsync(false)
                        }
                    }
                }
            }
        }
        // Returns the root of the controller assigned at the top of this method.
        return endLayout!!.rootView
    }

    /**
     * 释放所有窗口持有的资源。
     */
    fun release() {
        // Plugins are released before the layout, and the source list is cleared last.
        framedLCLivePlugins.forEach {
            it?.release()
        }
        endLayout?.release()
        playerManager.clearSources()
    }

    /**
     * 将源绑定到指定窗口。
     * 绝对源索引 = [SourceListPlayerManager.getOffset] + 窗口位置
     */
    fun bindSource(index: Int, realSource: LCLiveSource) {
        // Example: offset 4 and winPos 2 give curPos 6. With 5 sources, spot is 1 and remainder is
        // 2, so null is appended at index 5 and the source at index 6. With 7 or more sources,
        // index 6 is overwritten instead.
        framedLCLivePlugins[index]?.let { f ->
            // 检查是否已有窗口在播放该源
            val q = findWindowIndex(realSource)
            // q is a window id. When the source already plays in another window, the layout is
            // asked to move that window to index, and the list is left as it is.
            if (q != -1) {
                // 找到了，则需要交换窗口位置
                if (q != index)
                    endLayout?.resizeWindow(q, index)
                return
            }
            // 真实的位置就是在数据源中的位置
            val curPos = f.winPos +
                    playerManager.getOffset()
            // Any earlier entry for the source is nulled rather than removed, so the source
            // appears once and the other indices stay put.
            val oldPos = playerManager.indexOfSource(realSource)
            if (-1 != oldPos) {
                playerManager.setSource(oldPos, null)
            }


            if (curPos >= playerManager.getSourceCount()) {
                // 源不够时动态补齐
                val spot = curPos - playerManager.getSourceCount()
                val remainder = spot + 1
                // curPos is at least the list size in this branch, so remainder is always at least
                // 1.
                if (remainder > 0) {
                    repeat(remainder) { x ->
                        // 如果是最后一个位置，则需要插入真正的源
                        if (x == remainder - 1) {
                            playerManager.addSource(realSource)
                        } else { // 前面位置用null填充
                            playerManager.addSource(null)
                        }
                    }
                }
            } else { // 数据源中已有该位置，直接替换
                playerManager.setSource(curPos, realSource)
            }

            // The plugin is updated only after the list holds the source at its absolute index.
            framedLCLivePlugins[index]?.updateSource(realSource)
        }
    }

    /**
     * Calls applySpeed on that window's plugin and skips an empty slot. startAll does the same for
     * every created plugin.
     */
    fun startWindow(index: Int) {
        framedLCLivePlugins[index]?.applySpeed()
    }

    fun startAll() {
        framedLCLivePlugins.forEach {
            it?.applySpeed()
        }
    }

    /**
     * Same steps as the layout's delete callback: stop first, then drop the source from the
     * manager and from the plugin.
     */
    fun clearWindow(selectedIndex: Int) {
        framedLCLivePlugins[selectedIndex]?.let {
            // 先停止播放，再移除源
            it.stopPlayAsync(false)
            it.source?.let { s -> playerManager.removeSource(s) }
            it.source = null
        }
    }

    /**
     * 设置指定窗口的边框。
     */
    fun selectWindow(index: Int) {
        endLayout?.setWindowBorder(index = index)
    }

    /**
     * 配置播放期间的封面适配器。
     */
    fun <C : TimerHolderPool<out TimerHolderPool.Holder>> setCoverAdapter(coverViewAdapter: C) {
        framedLCLivePlugins.forEach {
            it?.setCoverViewAdapter<C>(coverViewAdapter)
        }
    }

    /**
     * 设置所有窗口的音频状态。
     */
    fun setMuted(muted: Boolean) {
        framedLCLivePlugins.forEach {
            it?.setAudioEnabled(muted)
        }
    }

    /**
     * 设置指定窗口的 UI 状态。
     */
    fun setWindowDisplay(index: Int, display: Boolean) {
        framedLCLivePlugins[index]?.setUiState(display)
    }

    /**
     * 停止指定窗口的播放。
     */
    override fun playStop(index: Int, isRecycle: Boolean) {
        framedLCLivePlugins[index]?.stopPlayAsync(isRecycle)
    }

    /**
     * 为指定窗口设置请求标识。
     */
    fun setRequestId(index: Int, requestId: String) {
        framedLCLivePlugins[index]?.setRequestId(requestId)
    }

    /**
     * Only onRateChanged reads this flag. When it is false, window events stop changing the
     * selection.
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 获取当前窗口显示模式，布局未创建时为 0。
     */
    override fun getCurrentWindow(): Int {
        // Reports 0 before onCreateView.
        return endLayout?.currentWindowMode ?: 0
    }

    /**
     * 恢复指定插件的播放，正在播放或加载中时不处理。
     */
    fun resumeWindow(index: Int) {
        // A plugin that is PLAYING or LOADING is left alone. Any other state triggers
        // playDeviceRTStream(null).
        framedLCLivePlugins[index]?.let {
            if (it.getPlayState() == "PLAYING" || it.getPlayState() == "LOADING") {
                return@let
            } else {
                it.playDeviceRTStream(null)
            }
        }

    }

    /**
     * handled is Unit only when a layout in multi-window mode exists. Otherwise it is null and the
     * loop below starts every idle plugin that holds a source.
     */
    fun playCurrentIfIdle() {
        val handled = endLayout?.takeIf { it.isMultiWindowActive }?.let { layout ->
            // 多窗口：只尝试播放当前选中窗口
            val started = framedLCLivePlugins[layout.selectedWindow?.windowIndex ?: 0]?.takeIf { f ->
                // 只有源存在且不在加载或播放中，才去播放
                null != f.source && f.getPlayState() != "LOADING" && f.getPlayState() != "PLAYING"
            }?.let { f ->
                f.playDeviceRTStream(null)
                // Returning Unit makes started non-null, meaning playback was requested. A null
                // started means the selected window had no source or was busy, and that case is
                // logged.
                Unit
            }
            if (started == null) {
                LCMediaLogger.log(
                    4,
                    "LCMulLivePlugin",
                    "this window is loading or playing "
                )
            }
            Unit
        }
        if (handled == null) {
            framedLCLivePlugins.forEach {
                // 有源且空闲的窗口都去开始播放
                if (null != it?.source
                    && it.getPlayState() != "PLAYING"
                    && it.getPlayState() != "LOADING"
                ) {
                    it.playDeviceRTStream(null)
                }
            }
        }

    }

    override fun stopAudio(index: Int, isMuteAudio: Boolean) {
        framedLCLivePlugins[index]?.stopAudio(isMuteAudio)
    }

    override fun playAudio(index: Int, isMuteAudio: Boolean) {
        framedLCLivePlugins[index]?.startAudio(isMuteAudio)
    }

    override fun setSingleWindow(index: Int) {
        // Applies only outside multi-window mode. With no layout isActive is false, but the layout
        // calls that follow then do nothing.
        val isActive = endLayout?.isMultiWindowActive ?: false
        if (isActive) {
            return
        }
        endLayout?.setSelectedIndexWindow(index)
        endLayout?.setWindowPosition(
                        first = computeCurrentPosition(),
                        second = computePageCount()
                    )
    }

    override fun startRecord(coverPath: String, filePath: String, index: Int) {
        framedLCLivePlugins[index]?.recordWithCover(coverPath, filePath)
    }

    override fun setMultiWindow(index: Int) {
        // Mirror of setSingleWindow: applies only in multi-window mode, selects through
        // selectWindow and then refreshes the page indicator.
        val isActive = endLayout?.isMultiWindowActive ?: false
        if (!isActive) {
            return
        }
        endLayout?.selectWindow(index) // 这里同步 endLayout 中被选中的主窗口索引
        // 更新页码显示
        endLayout?.setWindowPosition(
                        first = computeCurrentPosition(),
                        second = computePageCount()
                    )
    }

    fun destroyWindow(index: Int) {
        framedLCLivePlugins[index]?.stopRecord()
    }

    override fun getPlaySource(index: Int): LCLiveSource? {
        // The safe cast yields null both for an empty slot and for a source that is not an
        // LCLiveSource.
        return framedLCLivePlugins[index]?.source as? LCLiveSource
    }

    override fun playStopAll(isMuteAudio: Boolean) {
        framedLCLivePlugins.forEach {
            it?.stopPlayAsync(isMuteAudio)
        }
    }

    /**
     * 添加新的播放源到源列表末尾，已存在的旧位置置空。
     */
    fun addSource(realSource: LCLiveSource) {
        // A source already in the list moves to the end. Its old slot is set to null, not removed,
        // so the indices of the other sources stay the same.
        val pos = playerManager.indexOfSource(realSource)
        if (-1 == pos) {
            // 没有找到
            playerManager.addSource(realSource)
        } else {
            // 将原位置置空
            playerManager.setSource(pos, null)
            playerManager.addSource(realSource)
        }
    }

    /**
     * 跳转到指定的播放源。
     * @param soureList 完整的播放源列表。
     * @param spot 跳转的目标源索引。
     * @param isReset 为 true 时使用选中索引窗口，否则使用选中窗口。
     */
    fun setSourceList(
        soureList: List<LCLiveSource?>,
        spot: Int,
        isReset: Boolean
    ) {
        // 1. 重置数据源管理器
        playerManager.clearSources()
        // 2. 停止所有播放窗口并清理源
        framedLCLivePlugins.forEach {
            // Only plugins that hold a source are stopped and cleared. This also keeps
            // findWindowIndex in bindSource from matching sources from the old list.
            if (null != it && it.source != null) {
                it.stopPlayAsync(false)
                it.source = null
            }
        }
        // 3. 计算当前窗口索引
        val which = spot % frameCount
        // 4. 同步 UI 层模式与选中状态
        endLayout?.let {
            // Before the layout is initialised, only selectedIndex and isSwapEnabled are stored.
            // isSwapEnabled is true on the reset path and false otherwise.
            if (isReset) {
                if (it.isInit) {
                    it.setSelectedIndexWindow(which)
                } else {
                    it.isSwapEnabled = true
                    it.selectedIndex = which
                }
            } else {
                if (it.isInit) {
                    it.selectWindow(which)
                } else {
                    it.isSwapEnabled = false
                    it.selectedIndex = which
                }
            }
        }


        // 5. 设置当前页码
        playerManager.setPage(spot / frameCount + 1)

        // 6. 将整批数据源加载进 playerManager，并绑定当前页的源
        val nextPage = spot / frameCount + 1
        // Example: spot 6 with frameCount 4 gives which 2, page 2, and windows covering indices 4
        // to 7. The first-page example spot 1 covers 0 to 3.
        val windowStart = (nextPage - 1) * frameCount
        val windowEnd = nextPage * frameCount - 1

        // True only for a non-empty list. Each entry is appended before any binding, so the list
        // has grown to x + 1 when index x is bound.
        if (soureList.size - 1 >= 0) {
            (0 until soureList.size).forEach { x ->
                playerManager.addSource(soureList[x])
                // Entries on the target page are bound to window x % frameCount as they are
                // appended. If the manager's offset equals windowStart, bindSource computes curPos
                // equal to x and overwrites the entry just added.
                if (x in windowStart..windowEnd) {
                    // 空源只更新窗口状态
                    soureList[x]?.let { source ->
                        bindSource(x % frameCount, source)
                    } ?: kotlin.run {
                        // A null entry on the page marks window x % frameCount by its border state
                        // and does not bind anything.
                        endLayout?.setWindowBorderState(x % frameCount)
                    }
                }

            }
        }


    }

    /**
     * 注册播放状态观察者并同步给已有插件。
     */
    fun setPlayStateObserver(observer: ObserverAdapter) {
        // Stored so onCreateView can attach it to plugins created later, and added at once to
        // every plugin that already exists.
        playStateJobObserver = observer
        framedLCLivePlugins.forEach {
            it?.addObserver(observer)
        }
    }

    /**
     * 注册窗口级外部观察者。
     */
    fun setWindowObserver(observer: PageObserver) {
        // Stored so onCreateView can attach it later. If the layout already exists, it is
        // registered there now.
        windowEventsObserver = observer
        endLayout?.addObserver(observer)
    }

    override fun snapPic(filePath: String, index: Int, isCover: Boolean): Boolean {
        // An empty slot reports false without taking a picture.
        return framedLCLivePlugins[index]?.snapPicture(filePath, isCover) ?: false
    }

    /**
     * 重置指定窗口的插件。
     */
    fun resetWindow(index: Int) {
        // Releases the plugin but leaves it in the array, so later calls on this index still reach
        // the released instance.
        framedLCLivePlugins[index]?.release()
    }

}
