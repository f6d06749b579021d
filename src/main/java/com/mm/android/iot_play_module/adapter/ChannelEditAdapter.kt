/*
 * Shows channel entries for selection, mixing group header rows and channel rows in one list.
 * getView picks the layout from each entry's itemType before handing off to the base adapter, and
 * convert fills in only channel rows. Selection is kept in each entity's isSelected flag: every
 * tap goes through toggleItemSelected, which reports the change to an optional listener, and
 * hasCheckedItem scans those same flags.
 */
package com.mm.android.iot_play_module.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.ChannelEditEntity
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter
import com.mm.android.mobilecommon.common.ViewHolder
import com.mm.android.mobilecommon.utils.LogUtils

class ChannelEditAdapter(
    private val itemLayoutId: Int,
    private val groupLayoutId: Int,
    list: MutableList<ChannelEditEntity?>,
    context: Context
) : CommonListAdapter<ChannelEditEntity>(itemLayoutId, list, context) {
    private var channelEditListener: ChannelEditListener? = null

    /**
     * Returns the entry's itemType as is, where 0 marks a group header and any other value a
     * channel row.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        LogUtils.log("ChannelEditAdapter", "getView , position == $position")
        // item type 0 is a group header
        if (getItemViewType(position) == 0) {
            // layoutRes is set just before the base getView call so that call inflates the
            // matching layout.
            layoutRes = groupLayoutId
        } else {
            layoutRes = itemLayoutId
        }
        // Passing null instead of convertView means a view built from the other layout is never
        // handed to the base class.
        return super.getView(position, null, parent)
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(
        holder: ViewHolder,
        item: ChannelEditEntity,
        position: Int,
        parent: ViewGroup?
    ) {
        LogUtils.log("ChannelEditAdapter", "convert , position == $position")
        if (getItem(position).itemType == 0) {
            return
        }
        val tvDeviceName = holder.getView(R.id.tv_device_name) as? TextView
        val tvChannelName = holder.getView(R.id.tv_channel_name) as? TextView
        val checkbox = holder.getView(R.id.checkbox_item_selected) as? ImageView
        val ivCover = holder.getView(R.id.iv_channel_cover) as? ImageView
        val tvOfflineCover = holder.getView(R.id.tv_offline_cover) as? TextView

        // The row, the channel name, the cover and the checkbox all toggle the same entry.
        holder.getItemView().setOnClickListener { v: View? ->
            toggleItemSelected(item, checkbox, position)
        }
        tvDeviceName?.text = item.channelName
        if (item.isMultiDevice) {
            tvChannelName?.text = item.deviceName
            tvChannelName?.visibility = View.VISIBLE
        } else {
            tvChannelName?.visibility = View.GONE
        }

        tvDeviceName?.isEnabled = !item.isOffline
        tvChannelName?.isEnabled = !item.isOffline
        checkbox?.isSelected = item.isSelected
        ivCover?.run {
            // Glide loads the cover using the parent's context, so convert needs a non-null parent
            // here.
            Glide.with(parent!!.context).load(item.coverUrl).into(this)
        }
        tvOfflineCover?.visibility = if (item.isOffline) View.VISIBLE else View.GONE

        tvChannelName?.setOnClickListener {
            toggleItemSelected(item, checkbox, position)
        }
        ivCover?.setOnClickListener {
            toggleItemSelected(item, checkbox, position)
        }

        checkbox?.setOnClickListener {
            toggleItemSelected(item, checkbox, position)
        }

        // Runs after the offline-based enabled state is set, so an isNoPass entry stays disabled
        // even when online.
        if (item.isNoPass) {
            checkbox?.setEnabled(false)
            tvDeviceName?.setEnabled(false)
            tvChannelName?.setEnabled(false)
        }
    }

    /**
     * Returns true at the first selected entry, and false for an empty list or when nothing is
     * selected.
     */
    fun hasCheckedItem(): Boolean {
        for (item: ChannelEditEntity in items) {
            if (item.isSelected) {
                return item.isSelected
            }
        }
        return false
    }

    /**
     * Changes the entity itself and updates the checkbox without rebinding the row, then reports
     * the new state with the row position.
     */
    fun toggleItemSelected(item: ChannelEditEntity, checkBox: ImageView?, position: Int) {
        item.isSelected = !item.isSelected
        checkBox?.setSelected(item.isSelected)
        channelEditListener?.onSelectedChanged(position, item.isSelected)
    }

    interface ChannelEditListener {
        fun onSelectedChanged(position: Int, selected: Boolean)
    }

    fun setChannelEditListener(channelEditListener: ChannelEditListener) {
        this.channelEditListener = channelEditListener
    }

    companion object
}
