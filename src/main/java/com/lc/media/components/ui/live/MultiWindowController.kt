/*
 * Inflates the multi-window play layout and puts its video view and a delete-zone controller
 * behind one object. Calls about windows and modes go to the video view. Move, drag, zoom, swap
 * and focus events are also passed to the delete-zone controller, which holds the observers added
 * through addObserver. Sizing the windows waits for a task posted to the container. release
 * removes that task, resets the view and drops the observers.
 */
package com.lc.media.components.ui.live

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.lc.media.components.R
import com.lc.media.components.live.observer.PageObserver
import com.lc.media.components.ui.PlayWindow2

class MultiWindowController(
    inflater: LayoutInflater,
    private val container: ViewGroup,
    private val multiWindowEnabled: Boolean,
    private val windowCount: Int
) {
    
    private val multiVideoView: LCVideoView
    private val deleteView: DeleteZoneController
    val rootView: ViewGroup
    var selectedIndex = 0
    
    /**
     * Kept as a field so release can remove this same Runnable instance from the container's
     * queue; a new lambda would not match it.
     */
    private val layoutTask = Runnable { updateLayout() }
    
    var isSwapEnabled: Boolean = false
        set(value) {
            field = value
        }
    
    init {
        // attachToRoot is false, so the inflated tree is not added to container here; callers
        // reach it through rootView.
        rootView = inflater.inflate(R.layout.play_multi_window_layout, container, false) as ViewGroup
        
        multiVideoView = rootView.findViewById(R.id.multi_play_layout)
        val deleteLayout = rootView.findViewById<LinearLayout>(R.id.delete_view_layout)
        deleteView = DeleteZoneController(deleteLayout)
        
        // The constructor flag sets the starting swap mode, which is read again when the posted
        // layout task calls initWindows.
        isSwapEnabled = multiWindowEnabled
        
        multiVideoView.windowCount = windowCount
        
        // The container size is only known after layout
        container.post(layoutTask)
        
        // The delete-zone controller receives the video view's multi-gesture callbacks.
        multiVideoView.setOnMultiGestureCallback(deleteView)
    }
    
    /**
     * Runs only after the posted task reaches the container's queue, so the measured size comes
     * from a finished measure pass rather than the possible 0 before it. isSwapEnabled and
     * selectedIndex are read at that moment, so changes made after construction but before the
     * task runs still count.
     */
    private fun updateLayout() {
        multiVideoView.width = container.measuredWidth
        multiVideoView.height = container.measuredHeight
        multiVideoView.initWindows(isSwapEnabled, selectedIndex)
    }
    
    fun addWindow(playWindow: PlayWindow2) {
        multiVideoView.addWindow(playWindow)
    }
    
    fun addObserver(observer: PageObserver) {
        deleteView.addObserver(observer)
    }
    
    val selectedWindow: PlayWindow2?
        get() = multiVideoView.selectedWindow
    
    /**
     * Before the video view reports init, this returns the stored selectedIndex; after init it
     * returns the selected window's windowIndex, or 0 when no window is selected.
     */
    val currentWindowMode: Int
        get() {
            return if (multiVideoView.init) {
                multiVideoView.selectedWindow?.windowIndex ?: 0
            } else {
                selectedIndex
            }
        }
    
    val isInit: Boolean
        get() = multiVideoView.init
    
    /**
     * Before init this returns the swap flag; after init it returns the video view's isMaximized
     * result.
     */
    val isMultiWindowActive: Boolean
        get() = if (multiVideoView.init) multiVideoView.isMaximized() else isSwapEnabled
    
    fun setOnDelete(onDelete: (Int) -> Unit) {
        multiVideoView.onDelete = onDelete
    }
    
    /**
     * Example: with a width of 1080 and slide true, the view starts 1080 px to the right and moves
     * to 0 over 150 ms; with slide false it starts at -1080 and enters from the left.
     */
    fun animateSlide(slide: Boolean) {
        val screenWidth = multiVideoView.width.toFloat()
        val startX = if (slide) screenWidth else -screenWidth
        val animation = TranslateAnimation(startX, 0f, 0f, 0f)
        animation.duration = 150L
        multiVideoView.startAnimation(animation)
    }
    
    /**
     * The video view is resized first, then the delete zone gets the same index and position as a
     * move event.
     */
    fun resizeWindow(windowIndex: Int, position: Int) {
        multiVideoView.resize(windowIndex, position)
        deleteView.notifyWindowMove(windowIndex, position)
    }
    
    /**
     * Removing the posted task stops updateLayout from running against a reset view when release
     * comes before the first layout pass.
     */
    fun release() {
        container.removeCallbacks(layoutTask)
        rootView.findViewById<LCVideoView>(R.id.multi_play_layout).reset()
        deleteView.deleteObservers()
    }
    
    fun setWindowVolume(index: Int) {
        deleteView.notifyWindowZoom(index)
    }
    
    fun setWindowScale(index: Int, scale: Float) {
        deleteView.notifyZoomLevel(index, scale)
    }
    
    fun setZoomFocus(index: Int, zoomFocusType: String) {
        deleteView.notifyZoomFocus(index, zoomFocusType)
    }
    
    fun setWindowPosition(first: Int, second: Int) {
        deleteView.notifyWindowSwap(first, second)
    }
    
    fun setOnSwapChanged(onSwapChanged: (Int, Int) -> Unit) {
        multiVideoView.onSwapWindowChanged = onSwapChanged
    }
    
    fun setOnWindowModeChanged(onWindowModeChanged: (Int, Int, Int) -> Unit) {
        multiVideoView.onWindowModeChanged = onWindowModeChanged
    }
    
    fun selectWindow(index: Int) {
        multiVideoView.restoreWindows(index)
    }
    
    /**
     * The delete zone is told of a drag both here and in setWindowBorder.
     */
    fun setDraggingWindow(index: Int) {
        multiVideoView.setDraggingWindow(index)
        deleteView.notifyWindowDrag(index)
    }
    
    fun setSelectedIndexWindow(index: Int) {
        multiVideoView.maximizeWindow(index)
    }
    
    fun setWindowBorder(index: Int) {
        multiVideoView.setWindowBorder(index)
        deleteView.notifyWindowDrag(index)
    }
    
    fun setWindowBorderState(index: Int) {
        deleteView.notifyWindowFocus(index)
    }

    companion object
}
