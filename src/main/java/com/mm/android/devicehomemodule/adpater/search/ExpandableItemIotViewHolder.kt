/*
 * Holds the views of an IoT row, which uses the same view ids as the device row layout. create
 * looks the views up once and starts with the group-control flag hidden. The adapter's bindIotItem
 * then sets the name, group name, device id, icon and visibilities on each bind.
 */
package com.mm.android.devicehomemodule.adpater.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R

class ExpandableItemIotViewHolder(private val rootView: View, private val iotNameText: TextView, private val deviceIdText: TextView, private val iconImage: ImageView, private val groupNameText: TextView, private val expandImage: ImageView, private val groupControlFlagView: TextView) : RecyclerView.ViewHolder(rootView) {
    companion object {
        fun create(parent: View): ExpandableItemIotViewHolder {
            val iotNameText = parent.findViewById(R.id.device_name_text) as TextView
            val deviceIdText = parent.findViewById(R.id.device_serial_text) as TextView
            val icon = parent.findViewById(R.id.device_icon_image) as ImageView
            val expandImage = parent.findViewById(R.id.expand_image) as ImageView
            val groupNameText = parent.findViewById(R.id.group_name) as TextView
            val groupControlFlag = parent.findViewById(R.id.group_control_flag) as TextView
            // The flag starts hidden, and bindIotItem shows it only for group-control entries.
            groupControlFlag.visibility = View.GONE
            return ExpandableItemIotViewHolder(parent, iotNameText, deviceIdText, icon, groupNameText, expandImage, groupControlFlag)
        }
    }

    fun setDeviceId(deviceId: String?) {
        deviceIdText.text = deviceId
    }

    fun setDeviceIdVisibility(visibility: Int) {
        deviceIdText.visibility = visibility
    }

    fun setExpandImageVisibility(visibility: Int){
        expandImage.visibility = visibility
    }

    fun setGroupControlFlagVisibility(visibility: Int) {
        groupControlFlagView.visibility = visibility
    }

    /**
     * Unlike the device holder, this setter also handles visibility: an empty or null group name
     * hides the view and leaves its old text in place.
     */
    fun setGroupName(groupName: String?) {
        if (TextUtils.isEmpty(groupName)) {
            groupNameText.visibility = View.GONE
        } else {
            groupNameText.visibility = View.VISIBLE
            groupNameText.text = groupName
        }
    }

    /**
     * True selects the group-control icon, and false the generic IoT icon.
     */
    fun setIconForGroupControl(isGroupControl: Boolean) {
        iconImage.setImageResource(if (isGroupControl) R.drawable.setting_center_icon_groupcotrol else R.drawable.common_devicedefaulticon_iot)
    }

    fun setIotName(iotName: String?) {
        iotNameText.text = iotName
    }
}
