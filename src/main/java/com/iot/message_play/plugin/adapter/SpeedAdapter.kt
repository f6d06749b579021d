/*
 * Binds playback speed options: each item is a Float speed that sets the image level of a
 * SpeedImageView. The item matching the current speed is marked selected.
 */
package com.iot.message_play.plugin.adapter

import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.base.play_commponent.ui.SpeedImageView

class SpeedAdapter(view: RecyclerView, layoutId: Int, speed: Float) :
    CommonRecyclerViewAdapter<Any?>(view, layoutId) {
    private var speed: Float

    override fun convert(holder: CommonRecyclerViewHolder?, o: Any?, i: Int) {
        // Items are stored as Any, so a non-Float item makes this cast throw.
        bindSpeed(holder, o as Float, i)
    }

    fun bindSpeed(holder: CommonRecyclerViewHolder?, item: Float, i: Int) {
        val imageView = holder!!.findViewById<SpeedImageView>(R.id.tv_item)
        imageView.setImageLevel(item)
        // Uses exact Float equality, so the stored speed must be the same value as the list item.
        imageView.isSelected = speed == item
    }

    /**
     * Only stores the value; the list must be rebound for the selection to move.
     */
    fun setSpeed(speed: Float) {
        this.speed = speed
    }

    init {
        this.speed = speed
    }
}
