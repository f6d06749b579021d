/*
 * Holds the views of a device row in a search result. create looks up eight views once, hides the
 * group-control flag and starts the expand arrow in its expanded image. The adapter's
 * bindParentItem then sets text, visibility and the arrow state through these setters. It reaches
 * the family-name view directly through getFamilyNameView to attach an icon.
 * setExpandClickListener lets the adapter toggle the row's children when the arrow is tapped.
 */
package com.mm.android.devicehomemodule.adpater.search

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lc.device.model.DeviceLite
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.device.DeviceChecks

class ExpandableItemParentViewHolder(parent: View, private val deviceNameText: TextView, private val expandImageView: ImageView, private val deviceSerialText: TextView, private val deviceIconView: ImageView, private val groupNameText: TextView, private val familyNameText: TextView, private val groupControlFlagView: TextView) : RecyclerView.ViewHolder(parent) {
    init {
        // The name view is put in the selected state, which a TextView needs for marquee scrolling
        // when the layout uses marquee ellipsizing.
        deviceNameText.isSelected = true
        // This starting image is replaced on each bind by setExpandImageState.
        expandImageView.setImageResource(R.drawable.common_devicelisticon_flod)
    }
    companion object {
        fun create(parent: View): ExpandableItemParentViewHolder {
            val deviceIcon = parent.findViewById(R.id.device_icon_image) as ImageView
            val deviceNameText = parent.findViewById(R.id.device_name_text) as TextView
            val deviceSerialText = parent.findViewById(R.id.device_serial_text) as TextView
            val expandImage = parent.findViewById(R.id.expand_image) as ImageView
            val groupNameText = parent.findViewById(R.id.group_name) as TextView
            val groupControlFlag = parent.findViewById(R.id.group_control_flag) as TextView
            groupControlFlag.visibility = View.GONE
            val familyNameText = parent.findViewById(R.id.device_family_text) as TextView
            return ExpandableItemParentViewHolder(parent, deviceNameText, expandImage, deviceSerialText, deviceIcon, groupNameText, familyNameText, groupControlFlag)
        }
    }

    /**
     * The first matching branch wins. The IHG and BluetoothLock tests compare catalog
     * case-sensitively, while the ARC test ignores case. Example: catalog "arc" with channelNum 0
     * gets the wangguan icon even when productId is set. A non-multi-channel device with
     * channelNum 0 and an empty productId gets the NVR icon. A device with channelNum 0 and a
     * productId gets the group-control or IoT icon, depending on groupControlFlg. Anything else
     * falls back to the IPC icon.
     */
    fun setDeviceIcon(deviceLite: DeviceLite) {
        if (deviceLite.catalog == HomeDeviceInfo.DeviceCatalog.IHG.name) {
            deviceIconView.setImageResource(R.drawable.devicemange_icon_box)
        } else if (deviceLite.catalog == HomeDeviceInfo.DeviceCatalog.BluetoothLock.name) {
            deviceIconView.setImageResource(R.drawable.devicemanage_icon_smart_lock)
        } else if (DeviceChecks.isMultiChannelLite(deviceLite)) {
            deviceIconView.setImageResource(R.drawable.common_devicedefaulticon_nvr)
        } else if (HomeDeviceInfo.DeviceCatalog.ARC.name.equals(deviceLite.catalog, true) && deviceLite.channelNum == 0) {
            deviceIconView.setImageResource(R.drawable.common_devicedefaulticon_wangguan)
        } else if (deviceLite.channelNum == 0 && TextUtils.isEmpty(deviceLite.productId)) {
            deviceIconView.setImageResource(R.drawable.common_devicedefaulticon_nvr)
        } else if (deviceLite.channelNum == 0 && !TextUtils.isEmpty(deviceLite.productId)) {
            deviceIconView.setImageResource(if ("1" == deviceLite.groupControlFlg) R.drawable.setting_center_icon_groupcotrol else R.drawable.common_devicedefaulticon_iot)
        } else {
            deviceIconView.setImageResource(R.drawable.common_devicedefaulticon_ipc)
        }
    }

    /**
     * Exposed so the adapter can put the family or shared icon on this text view.
     */
    fun getFamilyNameView(): TextView {
        return familyNameText
    }

    fun setDeviceName(deviceName: String?) {
        deviceNameText.text = (deviceName)
    }

    fun setDeviceSerial(deviceSerial: String?) {
        deviceSerialText.text = (deviceSerial)
    }

    fun setDeviceSerialVisibility(visibility: Int) {
        deviceSerialText.visibility = (visibility)
    }

    /**
     * A true value (children shown) selects the flod image, which matches the image the adapter
     * sets when the row is expanded.
     */
    fun setExpandImageState(isChecked: Boolean) {
        expandImageView.setImageResource(if (isChecked) R.drawable.common_devicelisticon_flod else R.drawable.common_devicelisticon_unflod)
    }

    /**
     * Only the arrow gets this listener. A tap on the rest of the row uses the row-level listener
     * set by the adapter.
     */
    fun setExpandClickListener(onClickListener: View.OnClickListener) {
        expandImageView.setOnClickListener(onClickListener)
    }

    fun setExpandImageVisible(visible: Boolean) {
        expandImageView.visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    fun setFamilyName(familyName: String?) {
        familyNameText.text = (familyName)
    }

    fun setFamilyNameVisible(visible: Boolean) {
        familyNameText.visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    fun setGroupControlFlagVisibility(visibility: Int) {
        groupControlFlagView.visibility = (visibility)
    }

    fun setGroupName(groupName: String?) {
        groupNameText.text = (groupName)
    }

    fun setGroupNameVisible(visible: Boolean) {
        groupNameText.visibility = (if (visible) View.VISIBLE else View.GONE)
    }
}
