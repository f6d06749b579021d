/*
 * Turns window events delivered through LCObservable into typed hook calls. onChanged tests the
 * argument against each event class in turn and calls the one matching hook with fields taken from
 * the event. Every hook is open and empty, so a subclass overrides only the ones it needs and the
 * rest ignore their events. Null arguments and objects of any other type produce no call.
 */
package com.lc.media.components.live.observer

import com.lc.media.components.base.event.window.DeleteWindowEvent
import com.lc.media.components.base.event.window.DoubleClickEvent
import com.lc.media.components.base.event.window.EZoomChangedEvent
import com.lc.media.components.base.event.window.PTZZoomEndEvent
import com.lc.media.components.base.event.window.PageChangedEvent
import com.lc.media.components.base.event.window.SwapCellWindowEvent
import com.lc.media.components.base.event.window.WindowFocusEvent
import com.lc.media.components.base.event.window.WindowModeEvent
import com.lc.media.components.base.event.window.WindowSelectedEvent
import com.lc.media.components.utils.LCObservable
import com.lc.media.components.utils.LCObserver

open class PageObserver : LCObserver {
    override fun onChanged(o: LCObservable, arg: Any?) {
        if (arg != null) {
            // Only the first matching type is dispatched, and hook names differ from event names:
            // a WindowSelectedEvent for window 4 arrives as onVolumeChanged(4), and a
            // DeleteWindowEvent arrives as onBuffering.
            if (arg is WindowSelectedEvent) {
                onVolumeChanged(arg.winId)
            } else if (arg is WindowModeEvent) {
                onProgress(arg.page, arg.current, arg.total)
            } else if (arg is WindowFocusEvent) {
                onPlayStateChanged(arg.winId)
            } else if (arg is DeleteWindowEvent) {
                onBuffering(arg.winId)
            } else if (arg is PageChangedEvent) {
                // curPageIndex and pageSizes arrive here as (page, total), the same hook
                // LCPageLivePlugin uses to report its own page and pageCount.
                onTimeUpdate(arg.curPageIndex, arg.pageSizes)
            } else if (arg is SwapCellWindowEvent) {
                onSeek(arg.srcWinId, arg.desWinId)
            } else if (arg is PTZZoomEndEvent) {
                onZoom(arg.winId, arg.zoomFocusType)
            } else if (arg is EZoomChangedEvent) {
                onPageScrolled(arg.winId, arg.scale)
            } else if (arg is DoubleClickEvent) {
                onPageSelected(arg.winId)
            }
        }
    }

    /**
     * Receives winId and scale from an EZoomChangedEvent, despite the parameter names.
     */
    open fun onPageScrolled(page: Int, offset: Float) {}

    open fun onProgress(page: Int, current: Int, total: Int) {}

    open fun onVolumeChanged(volume: Int) {}

    open fun onPlayStateChanged(volume: Int) {}

    open fun onBuffering(isBuffering: Int) {}

    open fun onSeek(srcWinId: Int, desWinId: Int) {}

    open fun onTimeUpdate(page: Int, total: Int) {}

    open fun onPageSelected(page: Int) {}

    open fun onZoom(winId: Int, zoomFocusType: String) {}
}
