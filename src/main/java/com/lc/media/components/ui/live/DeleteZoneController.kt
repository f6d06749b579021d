/*
 * Serves as a PlayerControlListener that drives a delete-zone layout and turns window callbacks
 * into event objects for observers. onStop shows deleteLayout, onStart hides it, and onSwitchMode
 * toggles the zone's highlight. onSeekPosition, onSeek and every notify method each call
 * setChanged and then notifyObservers with a single event object. The only view state is the
 * selected flag of the delete_view_tv text view, which onSwitchMode uses to remember whether the
 * zone is highlighted.
 */
package com.lc.media.components.ui.live

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lc.media.components.R
import com.lc.media.components.base.event.window.DeleteWindowEvent
import com.lc.media.components.base.event.window.DoubleClickEvent
import com.lc.media.components.base.event.window.EZoomChangedEvent
import com.lc.media.components.base.event.window.PTZZoomEndEvent
import com.lc.media.components.base.event.window.PageChangedEvent
import com.lc.media.components.base.event.window.SwapCellWindowEvent
import com.lc.media.components.base.event.window.WindowFocusEvent
import com.lc.media.components.base.event.window.WindowModeEvent
import com.lc.media.components.base.event.window.WindowSelectedEvent
import com.lc.media.components.ui.gesture.PlayerControlListener
import com.lc.media.components.utils.LCObservable

/**
 * 删除区域控制器：控制删除区域的显示与高亮，并将窗口相关事件通知给观察者。
 */
class DeleteZoneController(private val deleteLayout: ViewGroup) :
    LCObservable(), PlayerControlListener {

    // region PlayerControlListener 接口实现

    /**
     * 画面分割模式切换时回调，通知观察者。
     *
     * @param windowIndex 触发变化的窗口索引
     * @param from 当前的画面分割数（如 1=最大化, 4=四分割）
     * @param to 目标画面分割数
     */
    override fun onSeekPosition(windowIndex: Int, from: Int, to: Int) {
        // Every notifying method here calls setChanged and then notifyObservers, in that order,
        // with one event per call.
        setChanged()
        notifyObservers(WindowModeEvent(windowIndex, from, to))
    }

    /**
     * 拖拽结束、窗口归位后调用，隐藏删除区域
     */
    override fun onStart() {
        // The delete zone is only hidden here. Its highlight is left as it is, so the text view's
        // selected flag carries over to the next time the zone is shown.
        deleteLayout.visibility = View.GONE
    }

    /**
     * 开始拖拽窗口时调用，显示删除区域
     */
    override fun onStop() {
        deleteLayout.visibility = View.VISIBLE
    }

    /**
     * 切换删除区域的高亮状态。当拖拽窗口进入/离开删除区时触发。
     *
     * @param windowIndex 触发拖拽的窗口索引
     * @param show true-高亮删除区并显示松手提示，false-恢复为拖动提示
     */
    override fun onSwitchMode(windowIndex: Int, show: Boolean) {
        // The text view's isSelected flag records whether the zone is highlighted, so only a
        // change of state touches the views. If show is true on many drag moves in a row, only the
        // first call sets the text and colour.
        if (show && !deleteLayout.findViewById<TextView>(R.id.delete_view_tv).isSelected) {
            deleteLayout.findViewById<TextView>(R.id.delete_view_tv)
                .setText(R.string.play_module_media_play_delete_bar_loosen)
            deleteLayout.findViewById<LinearLayout>(R.id.delete_view_layout)
                .setBackgroundColor(deleteLayout.context.resources.getColor(R.color.c30))
            // Setting the flag last keeps the branch above from running again until a show=false
            // call clears it.
            deleteLayout.findViewById<TextView>(R.id.delete_view_tv).isSelected = true
        } else if (!show && deleteLayout.findViewById<TextView>(R.id.delete_view_tv).isSelected) {
            // This is the reverse transition. It runs only when the zone is highlighted, and
            // restores the background colour, the flag and the drag text.
            deleteLayout.findViewById<LinearLayout>(R.id.delete_view_layout)
                .setBackgroundColor(deleteLayout.context.resources.getColor(R.color.c10))
            deleteLayout.findViewById<TextView>(R.id.delete_view_tv).isSelected = false
            deleteLayout.findViewById<TextView>(R.id.delete_view_tv)
                .setText(R.string.play_module_media_play_delete_bar_pull)
        }
    }

    /**
     * 在删除区域松手（触发删除窗口）。
     *
     * @param windowIndex 触发删除的窗口索引
     */
    override fun onSeek(windowIndex: Int) {
        setChanged()
        // Observers receive the index of the window released over the zone. This method changes no
        // view, so hiding the zone is left to onStart.
        notifyObservers(DeleteWindowEvent(windowIndex))
    }
    // endregion

    // region 回调事件（通知外部状态变化）

    /**
     * 通知外部窗口交换事件
     * @param originWinId 原始窗口索引
     * @param destWinId 目标窗口索引
     */
    fun notifyWindowMove(originWinId: Int, destWinId: Int) {
        setChanged()
        // The event carries the two values exactly as the caller passes them.
        notifyObservers(SwapCellWindowEvent(originWinId, destWinId))
    }

    /**
     * 通知外部页面变化事件
     * @param currentPage 当前页码
     * @param totalPages 总页数
     */
    fun notifyWindowSwap(currentPage: Int, totalPages: Int) {
        setChanged()
        // Despite this method's name, the event it sends is a page change.
        notifyObservers(PageChangedEvent(currentPage, totalPages))
    }

    /**
     * 通知外部窗口选中事件
     * @param winId 窗口索引
     */
    fun notifyWindowDrag(winId: Int) {
        setChanged()
        // Despite this method's name, the event it sends is a window selection.
        notifyObservers(WindowSelectedEvent(winId))
    }

    /**
     * 通知外部窗口聚焦事件
     * @param winId 窗口索引
     */
    fun notifyWindowFocus(winId: Int) {
        setChanged()
        notifyObservers(WindowFocusEvent(winId))
    }

    /**
     * 通知外部电子缩放事件
     */
    fun notifyZoomLevel(srcPosition: Int, scaleFactor: Float) {
        setChanged()
        // srcPosition and scaleFactor are passed on unchanged.
        notifyObservers(EZoomChangedEvent(srcPosition, scaleFactor))
    }

    /**
     * 通知外部缩放聚焦事件
     * @param winId 窗口索引
     * @param zoomFocusType 缩放聚焦类型
     */
    fun notifyZoomFocus(winId: Int, zoomFocusType: String) {
        setChanged()
        notifyObservers(PTZZoomEndEvent(winId, zoomFocusType))
    }

    /**
     * 通知外部窗口双击事件
     * @param winId 窗口索引
     */
    fun notifyWindowZoom(winId: Int) {
        setChanged()
        // Despite this method's name, the event it sends is a double click.
        notifyObservers(DoubleClickEvent(winId))
    }
    // endregion
}
