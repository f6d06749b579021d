/*
 * Binds each HomeDeviceInfo to a dev_sort_item row with its name, a group-control marker and its
 * catalog icon; it starts with an empty list that the activity fills through setItems.
 */
package com.lc.lib.p_dragsort

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lc.lib.R
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter
import com.mm.android.mobilecommon.common.ViewHolder

class DeviceSortAdapter(context: Context) : CommonListAdapter<HomeDeviceInfo>(R.layout.dev_sort_item, ArrayList<HomeDeviceInfo>(), context) {

    override fun convert(viewHolder: ViewHolder, item: HomeDeviceInfo, position: Int, parent: ViewGroup) {
        val deviceNameView = viewHolder.getView<View>(R.id.device_name) as TextView
        deviceNameView.text = item.name

        val iv_group_control_icon_sort: View = viewHolder.getView<View>(R.id.iv_group_control_icon_sort)
        // The marker shows only when groupControlFlg is exactly "1"; any other value, including
        // null, hides it.
        iv_group_control_icon_sort.visibility = if ("1" == item.groupControlFlg) View.VISIBLE else View.GONE

        val imageView = viewHolder.getView<View>(R.id.device_image) as ImageView
        // While the image loads, and when it fails, the row shows the default device icon.
        Glide.with(context)
                .load(item.catalogIcon)
                .placeholder(R.drawable.device_icon_default)
                .error(R.drawable.device_icon_default)
                .into(imageView)
    }
}
