/*
 * Builds a channel-selection panel from an inflated layout and sends its dismiss, play and
 * select-all clicks to the PlayView plugin. Per-row check changes come from the list adapter
 * instead. On each row change, the play button's enabled state is recomputed from whether any row
 * is checked, and the change is passed to the optional ChannelEditListener. The adapter exists
 * only if a parent was given at construction, so updateList does nothing otherwise. The select-all
 * icon's selected flag holds the select-all state; toggleSelectAll reports it to the listener, but
 * setSelectAll and setSelectAllState change it silently.
 */
package com.mm.android.iot_play_module.plugin.channel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.adapter.ChannelEditAdapter
import com.mm.android.iot_play_module.entity.ChannelEditEntity
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.base.PlayView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ChannelEditView(plugin: PlayView, private val inflater: LayoutInflater, parent: ViewGroup?) : ConfigurableView() {


    interface ChannelEditListener {
        fun onItemChecked(channel: Int, isChecked: Boolean)
        fun onSelectAllChanged(isSelected: Boolean)
    }

    /**
     * Inflated with attachToRoot false, so the caller must add getHostView() to its own hierarchy.
     */
    private val rootView: View = inflater.inflate(R.layout.iot_channel_edit_list_layout, parent, false)

    private lateinit var channelListView : ListView
    private var adapter : ChannelEditAdapter? = null
    private var channelEditListener: ChannelEditListener? = null


    init {
        channelListView = rootView.findViewById(R.id.lv_channel_can_select)
        rootView.findViewById<View>(R.id.dialog_dismiss_layout).setOnClickListener(plugin)
        rootView.findViewById<TextView>(R.id.btn_play_channels).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_select_all).setOnClickListener(plugin)
        // The select-all icon starts selected, and toggleSelectAll flips from this value.
        rootView.findViewById<ImageView>(R.id.iv_select_all).isSelected = true
        // The adapter starts with an empty list; rows arrive later through updateList.
        val infos = ArrayList<ChannelEditEntity?>()
        parent?.let {
            adapter = ChannelEditAdapter(R.layout.channel_edit_item_layout, R.layout.channel_edit_comment_item_layout, infos, it.context)
            channelListView.adapter = adapter
            adapter!!.setChannelEditListener(object : ChannelEditAdapter.ChannelEditListener{
                override fun onSelectedChanged(position: Int, selected: Boolean) {
                    // Rechecked on every change, so the play button becomes disabled as soon as
                    // the last checked row is cleared.
                    ViewUtils2.setEnabledForViews(adapter!!.hasCheckedItem(), rootView.findViewById<TextView>(R.id.btn_play_channels))
                    // Changes made before setChannelEditListener is called are not reported.
                    channelEditListener?.run{
                        onItemChecked(position, selected)
                    }
                }
            })
        }
    }


    override fun getHostView(): View = rootView


    fun show() {
        // show and hide toggle the inner ConstraintLayout, not rootView itself.
        rootView.findViewById<ConstraintLayout>(R.id.cl_channel_edit_layout).setVisibility(View.VISIBLE)
    }

    fun hide() {
        rootView.findViewById<ConstraintLayout>(R.id.cl_channel_edit_layout).setVisibility(View.GONE)
    }

    // Swallows clicks on the root view
    fun bindRootClick() {
        rootView?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun updateList(infos : ArrayList<ChannelEditEntity>){
        // Replaces the whole list and redraws every row.
        adapter?.items = infos
        adapter?.notifyDataSetChanged()
    }

    fun setSelectAll(selected : Boolean){
        rootView.findViewById<ImageView>(R.id.iv_select_all).isSelected = selected
    }

    fun setChannelEditListener(channelEditListener: ChannelEditListener) {
        this.channelEditListener = channelEditListener
    }

    fun setSelectAllState(isSelected: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_select_all).isSelected = isSelected
    }

    fun toggleSelectAll() {
        rootView.findViewById<ImageView>(R.id.iv_select_all).apply {
            // For example, a selected icon becomes unselected and onSelectAllChanged(false) is
            // sent with the new value.
            isSelected = !isSelected
            channelEditListener?.onSelectAllChanged(isSelected)
        }
    }
}
