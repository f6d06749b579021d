/*
 * Receives notifications from an LCObservable and turns each recognised window event into a call
 * on one overridable hook, passing the event's window id and, for zoom and drag events, their
 * extra values. Every hook is an empty default, so a subclass overrides only the ones it needs,
 * and any other payload, null included, is dropped.
 */
package com.lc.media.components.ui.observer

import com.lc.media.components.base.event.window.DoubleClickEvent
import com.lc.media.components.base.event.window.EZoomChangedEvent
import com.lc.media.components.base.event.window.LongClickEvent
import com.lc.media.components.base.event.window.MoveDownEvent
import com.lc.media.components.base.event.window.MoveUpEvent
import com.lc.media.components.base.event.window.PTZZoomEndEvent
import com.lc.media.components.base.event.window.TranslateBeginEvent
import com.lc.media.components.base.event.window.TranslateEndEvent
import com.lc.media.components.base.event.window.TranslateEvent
import com.lc.media.components.base.event.window.WindowSelectedEvent
import com.lc.media.components.utils.LCObservable
import com.lc.media.components.utils.LCObserver

open class UiEventObserver : LCObserver {

    /**
     * The when is the function's expression, and every branch, including the empty else, yields
     * Unit. Branches are tested top to bottom, so a payload matching several listed types reaches
     * only the first.
     */
    override fun onChanged(o: LCObservable, data: Any?) = when (data) {
        is LongClickEvent -> onPositionChanged(data.winId)
        is DoubleClickEvent -> onRateChanged(data.winId)
        is WindowSelectedEvent -> onQualityChanged(data.winId)
        is MoveDownEvent -> onVolumeChanged(data.winId)
        is MoveUpEvent -> onBufferChanged(data.winId)
        // 预置变焦
        is PTZZoomEndEvent -> onZoom(data.winId, data.zoomFocusType)
        // 手势变焦
        is EZoomChangedEvent -> onScaleChanged(data.winId, data.scale)
        // 拖拽
        is TranslateEvent -> onTransformChanged(data.winId, data.dx, data.dy)
        // 拖拽开始
        is TranslateBeginEvent -> onModeChanged(data.winId)
        // 拖拽结束
        is TranslateEndEvent -> onStateChanged(data.winId)
        else -> {
            // no-op
        }
    }

    /**
     * Reached for LongClickEvent. Like every hook below, it does nothing unless overridden.
     */
    open fun onPositionChanged(winId: Int) {}

    open fun onVolumeChanged(winId: Int) {}

    open fun onBufferChanged(winId: Int) {}

    open fun onZoom(winId: Int, zoomFocusType: String) {}

    open fun onScaleChanged(winId: Int, scale: Float) {}

    open fun onTransformChanged(winId: Int, dx: Float, dy: Float) {}

    open fun onModeChanged(winId: Int) {}

    open fun onStateChanged(winId: Int) {}

    open fun onQualityChanged(winId: Int) {}

    open fun onRateChanged(winId: Int) {}
}
