/*
 * Wraps one inflated play window layout, a gesture layout around a TextureView plus a cover area,
 * and routes listener and gesture settings to those views by id. The root is inflated without
 * attaching, so the caller must add rootView to a parent; reset detaches both listeners.
 */
package com.lc.media.components.ui

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lc.media.components.R
import com.lc.media.components.ui.gesture.GestureListener
import com.lc.media.components.ui.timer.ItemViewProvider

class PlayWindow2 {
    companion object {}
    val windowIndex: Int
    var currentPosition: Int = 0

    val rootView: ViewGroup

    constructor(inflater: LayoutInflater, group: ViewGroup?, windowIndex: Int) {
        rootView = inflater.inflate(R.layout.play_window_layout, group, false) as ViewGroup
        this.windowIndex = windowIndex
        // currentPosition starts equal to windowIndex and may change later while windowIndex stays
        // fixed.
        this.currentPosition = windowIndex
    }

    fun reset() {
        setGestureCallback2(null)
        setSurfaceListener(null)
    }

    fun showCover(adapter: ItemViewProvider) {
        rootView?.also { root ->
            val convertView = adapter.getView(windowIndex, null, root)
            root.findViewById<LinearLayout>(R.id.cover_layout).removeAllViews()
            val param: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            convertView?.layoutParams = param
            root.findViewById<LinearLayout>(R.id.cover_layout).addView(convertView)
        }
    }

    fun setGestureCallback2(listener: GestureListener?) {
        rootView.findViewById<LCGestureLayout>(R.id.play_layout).setGestureCallback(listener)
    }

    fun setSurfaceListener(listener: TextureView.SurfaceTextureListener?) {
        rootView.findViewById<TextureView>(R.id.play_window).setSurfaceTextureListener(listener)
    }

    fun setGestureEnabled(enabled: Boolean) {
        rootView.findViewById<LCGestureLayout>(R.id.play_layout).setGestureEnabled(enabled)
    }
}
