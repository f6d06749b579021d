/*
 * Forwards page and window events from the media component's PageObserver to the LivePreviewPlugin
 * it was built with. It keeps the split-screen toggles, each window's playback, the page text and
 * the toolbar timers in sync. Every override calls the superclass first and then acts only on the
 * plugin's panels, control bar, controllers and mulLivePlugin, so the class holds no state of its
 * own.
 */
package com.mm.android.iot_play_module.plugin.live

import com.lc.media.components.live.observer.PageObserver

/**
 * 监听视频窗口状态变化相关事件
 */
internal class LiveEventListener(private val plugin: LivePreviewPlugin) : PageObserver() {

    override fun onProgress(currentPageIndex: Int, lastPageIndex: Int, mode: Int) {
        super.onProgress(currentPageIndex, lastPageIndex, mode)
        plugin.mulLivePlugin.startWindow(currentPageIndex)
        // mode 为 1 时为单画面，否则为多画面
        plugin.verticalPanel?.toolBar?.setFourSplite(mode != 1)
        plugin.horizontalPanel?.setFourScreenSelected(mode != 1)
        // 管控当前页(窗口)码流播放状态
        val windowCount = plugin.mulLivePlugin.windowCount
        // Any mode other than 1, for example 4, counts as multi-screen. In that case every window
        // except currentPageIndex gets onChannelPlay.
        if (mode != 1) {
            for (index in 0 until windowCount) {
                if (currentPageIndex != index) {
                    plugin.controlBar.onChannelPlay(index)
                }
            }
        } else {
            // In single-screen mode, only non-current windows whose state is LOADING or PLAYING
            // are resumed. For example, with 4 windows, current page 0 and window 2 PLAYING, only
            // window 2 is resumed.
            for (index in 0 until windowCount) {
                if (currentPageIndex != index
                    && (plugin.mulLivePlugin.getPlayState(index) == "LOADING"
                            || plugin.mulLivePlugin.getPlayState(index) == "PLAYING")
                ) {
                    plugin.livePlayController.resumeWindow(index)
                }
            }
        }
        plugin.refreshProtectInfo()
    }

    override fun onBuffering(index: Int) {
        super.onBuffering(index)
        plugin.controlBar?.showEmptyCell(index)
        plugin.mulLivePlugin.clearWindow(index)
        plugin.controlBar?.notifySourceChanged(index)
    }

    override fun onPlayStateChanged(index: Int) {
        super.onPlayStateChanged(index)
        plugin.controlBar.notifySourceChanged(index)
    }

    override fun onVolumeChanged(index: Int) {
        super.onVolumeChanged(index)
        plugin.controlBar.notifyPlaybackStarted(index)
    }

    override fun onZoom(index: Int, zoomFocusType: String) {
        super.onZoom(index, zoomFocusType)
        plugin.controlBar.changeZoom(index, zoomFocusType)
    }

    override fun onTimeUpdate(currentTime: Int, allTime: Int) {
        super.onTimeUpdate(currentTime, allTime)
        // For example, currentTime 2 and allTime 4 give "2/4", which is written to both the
        // portrait and the horizontal panel.
        val timeStr = "$currentTime/$allTime"
        plugin.portraitPanel?.pageStr = timeStr
        plugin.horizontalPanel?.setPageText(timeStr)
        // Only the panel that matches the current orientation has its timer restarted.
        if (plugin.isLandscape()) { //全屏
            plugin.horizontalPanel?.restartFloatToolBarTimer()
        } else {
            plugin.portraitPanel?.restartRefreshTimer()
        }
    }
}
