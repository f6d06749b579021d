/*
 * Holds the views of a channel or accessory row built from expandable_item_child. create looks up
 * the name, group name, serial and icon views once. The setters only write text, visibility or an
 * image, and the adapter's bindChildItem decides which values to use, choosing the channel or
 * accessory icon.
 */
package com.mm.android.devicehomemodule.adpater.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R

class ExpandableItemChildViewHolder(private val rootView: View, private val channelNameText: TextView, private val groupNameText: TextView, private val channelSerialText: TextView, private val channelIcon: ImageView) : RecyclerView.ViewHolder(rootView) {
    companion object {
        /**
         * The view passed in must contain all four ids; a missing id makes its cast fail.
         */
        fun create(parent: View): ExpandableItemChildViewHolder {
            val channelNameText = parent.findViewById(R.id.channel_name_text) as TextView
            val groupNameText = parent.findViewById(R.id.group_name) as TextView
            val channelSerialText = parent.findViewById(R.id.channel_serial_text) as TextView
            val channelIcon = parent.findViewById(R.id.channel_icon_image) as ImageView
            return ExpandableItemChildViewHolder(parent, channelNameText, groupNameText, channelSerialText, channelIcon)
        }
    }

    fun setChannelName(channelName: String?) {
        channelNameText.text = (channelName)
    }

    fun setGroupName(groupName: String?) {
        groupNameText.text = (groupName)
    }

    fun setGroupNameVisibility(visibility: Int) {
        groupNameText.visibility = (visibility)
    }

    fun setChannelSerial(channelSerial: String?) {
        channelSerialText.text = (channelSerial)
    }

    fun setChannelSerialVisibility(visibility: Int) {
        channelSerialText.visibility = (visibility)
    }

    /**
     * The accessory and channel icons replace each other, so every bind must call one of the two
     * to clear a recycled icon.
     */
    fun showAccessoryIcon() {
        channelIcon.setImageResource(R.drawable.common_devicedefaulticon_peijian)
    }

    fun showChannelIcon() {
        channelIcon.setImageResource(R.drawable.common_devicedefaulticon_channel)
    }
}
