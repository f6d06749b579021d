/*
 * Shows search results in a RecyclerView as one flat list in which a device row can be opened to
 * show its channel or accessory rows right below it. The shared mutable list mixes
 * DeviceSearchItem, DHIotLite and SearchDataWrapper entries. getItemViewType maps each entry to a
 * type code, and onCreateViewHolder turns that code into one of three holders. onBindViewHolder
 * fills the holder and attaches a click listener that passes the entry on to the ExpandListener.
 * Expanding and collapsing edit the same list in place and then notify the RecyclerView of the
 * inserted or removed range, so the stored entries and the shown rows stay in step.
 */
package com.mm.android.devicehomemodule.adpater.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lc.device.model.ApLite
import com.lc.device.model.ChannelLite
import com.lc.device.model.DeviceLite
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.entity.device.DHIotLite
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter

/**
 * The caller's list is also edited here when a device row is expanded or collapsed. A null list
 * shows no rows, because getItemCount then returns 0 and the later !! uses are never reached.
 */
class ExpandableAdapter(private val items: MutableList<Any?>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setExpandItemClickListener is called, and until then every row click is
     * dropped. The click listeners read this field when the click happens, so a listener set after
     * binding still receives clicks from rows already shown.
     */
    private var listener: ExpandListener? = null

    /**
     * IoT rows reuse the device row layout, expandable_item_parent, and their holder looks up the
     * same view ids as the device holder.
     */
    private fun createIotViewHolder(parent: ViewGroup): ExpandableItemIotViewHolder {
        val expandableItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.expandable_item_parent, parent, false)
        return ExpandableItemIotViewHolder.create(expandableItem)
    }

    private fun createParentViewHolder(parent: ViewGroup): ExpandableItemParentViewHolder {
        val expandableItem = LayoutInflater.from(parent.context)
                .inflate(R.layout.expandable_item_parent, parent, false)
        return ExpandableItemParentViewHolder.create(expandableItem)
    }

    private fun createChildViewHolder(parent: ViewGroup): ExpandableItemChildViewHolder {
        val expandableItemChild = LayoutInflater.from(parent.context)
                .inflate(R.layout.expandable_item_child, parent, false)
        return ExpandableItemChildViewHolder.create(expandableItemChild)
    }

    override fun getItemCount(): Int {
        return if (items != null)
            items.size
        else
            0
    }

    // 0: device, 1: channel or accessory, 2: IoT device
    override fun getItemViewType(position: Int): Int {
        // DeviceSearchItem is tested first. The null test must come before the final branch,
        // because a null entry is not a DHIotLite and would otherwise get type 1. Any entry that
        // is neither a DeviceSearchItem nor a DHIotLite gets type 1 and is later cast to
        // SearchDataWrapper.
        return when {
            items!![position] is DeviceSearchItem -> 0
            items[position] == null -> throw IllegalStateException("Null object added")
            items[position] is DHIotLite -> 2
            else -> 1
        }
    }

    /**
     * The branches must follow the same rules as getItemViewType so that each holder cast
     * succeeds. For example, a DHIotLite at position 3 got type 2, so its holder is an
     * ExpandableItemIotViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            items!![position] is DeviceSearchItem -> {
                bindParentItem(holder as ExpandableItemParentViewHolder, position, items[position])
                // The listener holds the DeviceLite current at bind time. A recycled holder gets a
                // new listener each time it is bound.
                holder.itemView.setOnClickListener(ParentClickListener((items[position] as DeviceSearchItem).deviceLite))
            }
            items[position] is DHIotLite -> {
                bindIotItem(holder as ExpandableItemIotViewHolder, position, items[position])
                holder.itemView.setOnClickListener(IotClickListener(items[position] as DHIotLite))
            }
            items[position] == null -> throw IllegalStateException("Incorrect ViewHolder found")
            else -> {
                bindChildItem(holder as ExpandableItemChildViewHolder, position, items[position])
                // Every other non-null entry is assumed to be a SearchDataWrapper, and any other
                // type makes this cast throw.
                holder.itemView.setOnClickListener(ChildClickListener((items[position] as SearchDataWrapper).dataInfo))
            }
        }
    }


    /**
     * IoT rows never expand, so the arrow is always hidden. A group-control row ("1") shows the
     * group-control flag and icon in place of the device id. Both visibilities are set in each
     * branch because holders are reused.
     */
    private fun bindIotItem(viewHolder: ExpandableItemIotViewHolder, position: Int, data: Any?) {
        val iotData = data as DHIotLite
        val isGroupControl = "1" == iotData.groupControlFlg
        viewHolder.setIotName(iotData.name)
        viewHolder.setGroupName(iotData.groupName)
        viewHolder.setDeviceId(iotData.deviceId)
        viewHolder.setIconForGroupControl(isGroupControl)
        viewHolder.setExpandImageVisibility(View.GONE)
        if (isGroupControl) {
            viewHolder.setGroupControlFlagVisibility(View.VISIBLE)
            viewHolder.setDeviceIdVisibility(View.GONE)
        } else {
            viewHolder.setGroupControlFlagVisibility(View.GONE)
            viewHolder.setDeviceIdVisibility(View.VISIBLE)
        }
    }

    private fun bindParentItem(viewHolder: ExpandableItemParentViewHolder, position: Int, data: Any?) {
        val searchItem = data as DeviceSearchItem
        viewHolder.setDeviceName(searchItem.deviceLite.deviceName)
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's group name.
        if (!TextUtils.isEmpty(searchItem.deviceLite.groupName)) {
            viewHolder.setGroupNameVisible(true)
            viewHolder.setGroupName(searchItem.deviceLite.groupName)
        } else {
            viewHolder.setGroupNameVisible(false)
        }

        // The family or shared-owner label is only shown when the user's label is 1. If both
        // family name and owner nickname are empty, the label is hidden.
        if (ProviderRouter.getUserProvider().getUserInfo().label == 1L) {
            if (!TextUtils.isEmpty(searchItem.deviceLite.familyName)) {
                viewHolder.setFamilyNameVisible(true)
                viewHolder.setFamilyName(searchItem.deviceLite.familyName)
                // setCompoundDrawables needs bounds already set on the drawable. The icon goes on
                // the start side: the right in RTL layouts and the left otherwise.
                val drawableImg = viewHolder.itemView.context.resources.getDrawable(
                        R.drawable.common_listicon_family)
                if (ViewUtils2.isRtl(viewHolder.itemView.context)) {
                    drawableImg.setBounds(0, 0, drawableImg.minimumWidth, drawableImg.minimumHeight)
                    viewHolder.getFamilyNameView().setCompoundDrawables(null, null, drawableImg, null)
                } else {
                    drawableImg.setBounds(0, 0, drawableImg.minimumWidth, drawableImg.minimumHeight)
                    viewHolder.getFamilyNameView().setCompoundDrawables(drawableImg, null, null, null)
                }
            } else if (!TextUtils.isEmpty(searchItem.deviceLite.ownerNickname)) {
                viewHolder.setFamilyNameVisible(true)
                viewHolder.setFamilyName(searchItem.deviceLite.ownerNickname)
                val drawableImg = viewHolder.itemView.context.resources.getDrawable(
                        R.drawable.common_listicon_shared)
                if (ViewUtils2.isRtl(viewHolder.itemView.context)) {
                    drawableImg.setBounds(0, 0, drawableImg.minimumWidth, drawableImg.minimumHeight)
                    viewHolder.getFamilyNameView().setCompoundDrawables(null, null, drawableImg, null)
                } else {
                    drawableImg.setBounds(0, 0, drawableImg.minimumWidth, drawableImg.minimumHeight)
                    viewHolder.getFamilyNameView().setCompoundDrawables(drawableImg, null, null, null)
                }
            } else {
                viewHolder.setFamilyNameVisible(false)
            }
        } else {
            viewHolder.setFamilyNameVisible(false)
        }

        // Group-control devices show the flag in place of the serial. The serial text is written
        // only when it will be visible.
        if ("1" == searchItem.deviceLite.groupControlFlg) {
            viewHolder.setGroupControlFlagVisibility(View.VISIBLE)
            viewHolder.setDeviceSerialVisibility(View.GONE)
        } else {
            viewHolder.setGroupControlFlagVisibility(View.GONE)
            viewHolder.setDeviceSerialVisibility(View.VISIBLE)
            viewHolder.setDeviceSerial(searchItem.deviceLite.deviceId)
        }

        // The arrow shows only when the device has child rows. Its image follows checked, so a
        // recycled holder shows the right state.
        viewHolder.setExpandImageVisible(searchItem.hasItems())
        viewHolder.setDeviceIcon(searchItem.deviceLite)
        viewHolder.setExpandImageState(searchItem.checked)
        // The parent's position is looked up with indexOf at click time, not taken from the bind
        // position, because expanding or collapsing other rows may have shifted it since binding.
        viewHolder.setExpandClickListener(View.OnClickListener { view ->
            val expandableItemParent = searchItem
            if (expandableItemParent.checked) {
                // collapse: remove the children that follow the parent
                (view as ImageView).setImageResource(R.drawable.common_devicelisticon_unflod)
                // The child count is read before the removal. Example: a parent at index 2 with
                // three children at 3..5 is left at index 2 after removeAll, so rows 3..5 are
                // reported removed (start 3, count 3).
                var index = expandableItemParent.items?.size ?: 0
                items!!.removeAll(expandableItemParent.items!!)
                notifyItemRangeRemoved(items.indexOf(expandableItemParent) + 1, index)

            } else {
                // expand: insert the children right after the parent
                (view as ImageView).setImageResource(R.drawable.common_devicelisticon_flod)
                var index = expandableItemParent.items
                // Example: a parent at index 2 with three children gets them inserted at 3..5,
                // reported as notifyItemRangeInserted(3, 3).
                val insertPosition = items!!.indexOf(expandableItemParent) + 1
                items.addAll(insertPosition, index!!)
                notifyItemRangeInserted(insertPosition, index.size)
            }
            // The flag is flipped only after the list has changed, so checked is true exactly
            // while this parent's children are in the list.
            expandableItemParent.checked = !expandableItemParent.checked
        })

    }

    /**
     * A channel shows its group name but no serial. An accessory (ApLite) shows its apId as the
     * serial and uses the accessory icon. Any other dataInfo type leaves the holder's views as
     * they were.
     */
    private fun bindChildItem(viewHolder: ExpandableItemChildViewHolder, position: Int, data: Any?) {
        val wrapper = data as SearchDataWrapper
        if (wrapper.dataInfo is ChannelLite) {
            val channelLite = wrapper.dataInfo as ChannelLite
            viewHolder.setChannelName(channelLite.channelName)
            if (TextUtils.isEmpty(channelLite.groupName)) {
                viewHolder.setGroupNameVisibility(View.GONE)
            } else {
                viewHolder.setGroupNameVisibility(View.VISIBLE)
                viewHolder.setGroupName(channelLite.groupName)
            }
            viewHolder.setChannelSerialVisibility(View.GONE)
            viewHolder.showChannelIcon()
        } else if (wrapper.dataInfo is ApLite) {
            val apLite = wrapper.dataInfo as ApLite
            viewHolder.setChannelName(apLite.apName)
            if (TextUtils.isEmpty(apLite.groupName)) {
                viewHolder.setGroupNameVisibility(View.GONE)
            } else {
                viewHolder.setGroupNameVisibility(View.VISIBLE)
                viewHolder.setGroupName(apLite.groupName)
            }
            viewHolder.setChannelSerialVisibility(View.VISIBLE)
            viewHolder.setChannelSerial(apLite.apId)
            viewHolder.showAccessoryIcon()
        }
    }

    /**
     * The codes must match getItemViewType: 0 for a device row, 1 for a channel or accessory row,
     * 2 for an IoT row. Any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                createParentViewHolder(parent)
            }
            1 -> {
                createChildViewHolder(parent)
            }
            2 -> {
                createIotViewHolder(parent)
            }
            else -> {
                throw IllegalStateException("Incorrect ViewType found")
            }
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setExpandItemClickListener(listener: ExpandListener) {
        this.listener = listener
    }

    /**
     * onParentClick receives the device row's DeviceLite, onChildClick receives the wrapper's
     * dataInfo (a ChannelLite or ApLite), and onIotClick receives the DHIotLite entry itself.
     */
    interface ExpandListener {
        fun onParentClick(deviceLite: DeviceLite)

        fun onChildClick(dataInfo: Any)

        fun onIotClick(dataInfo: Any)
    }

    /**
     * An inner class, so it reads the adapter's current listener at click time. If no listener is
     * set, the click does nothing.
     */
    inner class ParentClickListener(private val deviceLite: DeviceLite)  : View.OnClickListener {

        override fun onClick(view: View?) {
            listener?.onParentClick(deviceLite)
        }

    }

    inner class ChildClickListener(private val dataInfo: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onChildClick(dataInfo)
        }

    }

    inner class IotClickListener(private val dataInfo: Any) : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onIotClick(dataInfo)
        }

    }
}
