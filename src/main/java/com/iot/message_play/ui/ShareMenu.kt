/*
 * Shows a list of action names in a popup at the bottom of the page. The setters only store
 * values, and show reads them when it builds the popup, so they must be called before show. A tap
 * looks up the action by its position in the list, closes the popup, then passes the action to the
 * listener.
 */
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
import com.iot.message_play.plugin.adapter.MoreAdapter
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.cache.LCMediaChannel

/**
 * The playback page's share and more menu: a list of actions ("clip", "save_local", "third")
 * shown at the bottom of the page; a tapped action goes to the listener and closes the menu.
 */
class ShareMenu(private val activity: Activity) {

    fun interface MenuListener {
        fun onAction(action: String)
    }

    /**
     * Action names in display order; a tapped cell's position is an index into this list.
     */
    private var items: List<String> = emptyList()
    private var channel: LCMediaChannel? = null
    private var recordInfo: RecordInfo? = null
    private var listener: MenuListener? = null
    private var popup: PopupWindow? = null

    fun setItems(items: List<String>) {
        this.items = items
    }

    /**
     * Replaces the same list as setItems, so whichever of the two is called last decides the menu.
     */
    fun setThirdPartyItems(items: List<String>) {
        this.items = items
    }

    fun setChannel(channel: LCMediaChannel?) {
        this.channel = channel
    }

    fun setRecordInfo(recordInfo: RecordInfo?) {
        this.recordInfo = recordInfo
    }

    fun setListener(listener: MenuListener?) {
        this.listener = listener
    }

    fun show(anchor: View?) {
        // Without an anchor nothing is shown and any open popup is kept.
        anchor ?: return
        val root = LayoutInflater.from(activity).inflate(R.layout.lc_message_play_share_menu_layout, null)
        val list = root.findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MoreAdapter(list, R.layout.lc_message_play_share_menu_item, channel, recordInfo, null, true)
        adapter.setOnItemClickListener2 { _, _, position ->
            val action = items[position]
            // The popup is closed and cleared before the listener runs.
            dismiss()
            listener?.onAction(action)
        }
        list.adapter = adapter
        adapter.setData(ArrayList<String?>(items))
        popup = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        popup?.dismiss()
        // Clearing the reference makes a second dismiss do nothing.
        popup = null
    }
}
