/*
 * Binds each CommonData choice row: it sets the row's selected state and text colour from
 * isSelect(), shows the description with a leading drawable, and shows the check image only on
 * selected rows. Rows with null data are left as they are.
 */
package com.iot.message_play.plugin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.dialog.CommonData

class AlarmChoseAdapter(recyclerView: RecyclerView, layoutId: Int) :
    CommonRecyclerViewAdapter<CommonData<*>?>(recyclerView, layoutId) {
    override fun convert(
        holder: CommonRecyclerViewHolder?,
        data: CommonData<*>?,
        position: Int
    ) {
        if (data == null) {
            return
        }
        // The selector background is set on every bind, so the isSelected flag below decides
        // whether the row looks selected.
        holder?.convertView?.setBackgroundResource(R.drawable.meaage_land_alarm_selector)
        val select = holder?.findViewById<ImageView>(R.id.iv_select)
        holder?.convertView?.isSelected = data.isSelect()
        val name = holder?.findViewById<TextView>(R.id.tv_choice_name)
        // Unselected rows use colour c43 and selected rows use c10, so a reused holder never keeps
        // the colour from its last item.
        name?.setTextColor(
            if (!data.isSelect()) ContextCompat.getColor(
                holder?.convertView!!.context,
                R.color.c43
            ) else ContextCompat.getColor(holder?.convertView!!.context, R.color.c10)
        )
        name?.text = data.getDescription()
        name?.setCompoundDrawablesWithIntrinsicBounds(data.getDrawableResId(), 0, 0, 0)
        select?.setImageResource(data.getSelectResId())
        // GONE rather than INVISIBLE, so unselected rows keep no space for the check image.
        select?.visibility = if (!data.isSelect()) View.GONE else View.VISIBLE
    }
}
