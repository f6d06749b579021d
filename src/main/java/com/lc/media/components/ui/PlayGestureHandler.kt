/*
 * Turns recognised gestures for one play window into player commands on a PlayerCore and into
 * window events posted to observers, each tagged with position. Zoom and pan reach the presenter
 * only while the play status is PLAYING or PAUSE, and panning moves the picture only when the
 * presenter scale exceeds 1; otherwise pan begin, move and end are forwarded as Translate events.
 * Selection, double click, long click and vertical move gestures are published as events, gated by
 * the flags held here.
 */
package com.lc.media.components.ui

import android.util.Log
import android.view.MotionEvent
import com.lc.media.components.base.BasePlayListener
import com.lc.media.components.base.PlayerCore
import com.lc.media.components.base.event.window.DoubleClickEvent
import com.lc.media.components.base.event.window.EZoomChangedEvent
import com.lc.media.components.base.event.window.LongClickEvent
import com.lc.media.components.base.event.window.MoveDownEvent
import com.lc.media.components.base.event.window.MoveUpEvent
import com.lc.media.components.base.event.window.TranslateBeginEvent
import com.lc.media.components.base.event.window.TranslateEndEvent
import com.lc.media.components.base.event.window.TranslateEvent
import com.lc.media.components.base.event.window.WindowSelectedEvent
import com.lc.media.components.log.LCMediaLogger
import com.lc.media.components.ui.gesture.GestureListener
import com.lc.media.components.utils.LCObservable

open class PlayGestureHandler(var position: Int, private val presenter: PlayerCore<out BasePlayListener>, val playListener: BasePlayListener) : LCObservable(),
    GestureListener {
    companion object {}

    /**
     * When true, onScrollWithFlag consumes every call without posting move events.
     */
    private var blockTranslate = false
    fun setBlockTranslate(blockTranslate: Boolean) {
        this.blockTranslate = blockTranslate
    }

    /**
     * Off by default, so MoveUp and MoveDown events are posted only after
     * setAllowDirectional(true).
     */
    private var allowDirectional = false
    fun setAllowDirectional(enable: Boolean) {
        allowDirectional = enable
    }

    /**
     * Both start true and gate the DoubleClickEvent in onGestureEnd and the LongClickEvent in
     * resetGesture.
     */
    private var doubleClickEnabled = true
    private var longClickEnabled = true
    override fun onScale(scale: Float) {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "doDoingZoom:" + scale
        )
        // Zoom requests outside PLAYING or PAUSE are dropped; otherwise the event carries the
        // display scale read back after zooming, not the raw factor.
        if (isPlaying()) {
            presenter.zoom(scale)
            setChanged()
            notifyObservers(
                EZoomChangedEvent(
                    position,
                    presenter.getDisplayScale()
                )
            )
        }
    }

    override fun isZoomed(): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onTranslateBegin"
        )
        var handled = false
        // Zoomed in: the presenter starts a pan and its answer is returned; at scale 1 or below
        // the begin is posted as TranslateBeginEvent and reported as handled.
        if (canScroll()) {
            handled = presenter.beginTranslate()
        } else {
            setChanged()
            notifyObservers(TranslateBeginEvent(position))
            handled = true
        }
        return handled
    }

    override fun onGestureEnd() {
        if (doubleClickEnabled) {
            LCMediaLogger.log(
                priority = Log.INFO,
                tag = "LCGestureCallback",
                content = "onDoubleClick"
            )
            setChanged()
            notifyObservers(DoubleClickEvent(position))
        }
    }

    override fun onScroll(dx: Float, dy: Float): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onTranslate dx:" + dx + " dy:" + dy
        )
        // Returns true only when a playing, zoomed picture is panned; in every other case
        // observers get a TranslateEvent and false is returned.
        if (isPlaying()) {
            var handled = false
            if (canScroll()) {
                presenter.translate(dx, dy)
                handled = true
            } else {
                setChanged()
                notifyObservers(TranslateEvent(position, dx, dy))
            }
            return handled
        } else {
            setChanged()
            notifyObservers(TranslateEvent(position, dx, dy))
            return false
        }
    }

    /**
     * PAUSE counts too, so a paused frame can still be zoomed and panned.
     */
    fun isPlaying(): Boolean {
        // Compares the status string by content, so any equal string instance counts.
        return playListener.playStatus == "PLAYING" || playListener.playStatus == "PAUSE"
    }

    override fun canScroll(): Boolean {
        // Strictly greater than 1: scale 1.0 gives false, 1.5 gives true.
        return presenter.getScale() > 1
    }

    override fun onTouchDown(ev: MotionEvent?): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onCellMoveDown:" + ev?.action
        )
        return false
    }

    /**
     * Selects this window by posting WindowSelectedEvent, the same event onTouchEvent sends.
     */
    override fun onGestureStart() {
        setChanged()
        notifyObservers(WindowSelectedEvent(position))
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "doZoomBegin"
        )
    }

    override fun onTouchEvent(ev: MotionEvent?) {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onWindowSelected"
        )
        setChanged()
        notifyObservers(WindowSelectedEvent(position))
    }

    /**
     * Ignores dir and answers only whether the picture is zoomed in.
     */
    override fun canSwitch(dir: Int): Boolean {
        return canScroll()
    }

    override fun isSwitchEnabled(dir: Int): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onTranslateEnd direction:" + dir
        )
        var handled = false
        // Mirrors isZoomed: the presenter ends the pan when zoomed, else TranslateEndEvent is
        // posted and true returned.
        if (canScroll()) {
            handled = presenter.endTranslate()
        } else {
            setChanged()
            notifyObservers(TranslateEndEvent(position))
            handled = true
        }
        return handled
    }

    override fun onSwitch(dir: Int) {
        // Ends the zoom for any direction value.
        presenter.endZoom()
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "doZoomEnd"
        )
    }

    /**
     * Only logs; returning false leaves the fling unconsumed.
     */
    override fun onFling(
        ev1: MotionEvent?,
        ev2: MotionEvent?,
        dx: Float,
        dy: Float,
        dir: Int
    ): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onCellMoveDown:" + ev1?.action + "  " + ev2?.action + "  distanceX:" + dx + " distanceY:" + dy + " dir:" + dir
        )
        return false
    }

    override fun onScrollWithFlag(
        ev1: MotionEvent?,
        ev2: MotionEvent?,
        dx: Float,
        dy: Float,
        dir: Int,
        isFling: Boolean
    ): Boolean {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "onCellMoveEnd",
            content = "dir:" + dir
        )
        // Each early exit returns true, and none of them posts a move event.
        if (blockTranslate) return true
        // -1 means the direction could not be determined
        if (dir == -1) return true
        if (!allowDirectional) return true
        // Direction codes reported by the gesture listener
        when (dir) {
            // Codes 2, 4 and 5 post MoveDownEvent and 3, 6 and 7 post MoveUpEvent; any other code
            // posts nothing, and false is returned either way.
            2, 4, 5 -> {
                setChanged()
                notifyObservers(MoveDownEvent(position))
            }

            3, 6, 7 -> {
                setChanged()
                notifyObservers(MoveUpEvent(position))
            }
        }
        return false
    }

    override fun resetGesture() {
        LCMediaLogger.log(
            priority = Log.INFO,
            tag = "LCGestureCallback",
            content = "onLongClick"
        )
        // Posts LongClickEvent when long clicks are enabled; no player state is changed here.
        if (longClickEnabled) {
            setChanged()
            notifyObservers(LongClickEvent(position))
        }
    }
}
