package com.iot.message_play.ui

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.iot.message_play.plugin.adapter.SpeedAdapter

/**
 * The playback speed choice: the speeds a record can play at (cloud records up to 32x, device
 * records up to 8x), the current one selected; a tapped speed goes to onSpeed and closes the
 * choice.
 */
class SpeedDialog(
    private val activity: Activity,
    private val isCloud: Boolean,
    private val speed: Float,
    private val onSpeed: (Float) -> Unit
) {
    private var popup: PopupWindow? = null

    fun show(anchor: View?) {
        anchor ?: return
        val speeds: List<Any?> = if (isCloud) listOf(1f, 2f, 4f, 8f, 16f, 32f) else listOf(1f, 2f, 4f, 8f)
        val root = LayoutInflater.from(activity).inflate(R.layout.lc_message_play_speed_dialog_layout, null)
        val list = root.findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = SpeedAdapter(list, R.layout.lc_message_play_speed_item, speed)
        adapter.setOnItemClickListener2 { _, _, position ->
            dismiss()
            onSpeed(speeds[position] as Float)
        }
        list.adapter = adapter
        adapter.setData(ArrayList(speeds))
        popup = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
