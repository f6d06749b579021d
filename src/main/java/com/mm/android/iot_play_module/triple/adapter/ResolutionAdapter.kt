/*
 * Fills each list row with a stream clarity option's name and styles the row by comparing it with
 * selectedClarity. Since selectedClarity is a plain field, assigning it restyles only rows bound
 * after the change.
 */
package com.mm.android.iot_play_module.triple.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.base.play_commponent.cache.StreamClarity

class ResolutionAdapter(view: RecyclerView, itemLayoutId: Int,
                        resolution: StreamClarity) :
    CommonRecyclerViewAdapter<StreamClarity>(view, itemLayoutId) {

    var selectedClarity: StreamClarity = resolution

    override fun convert(holder: CommonRecyclerViewHolder?, item: StreamClarity?, position: Int) {
        val clarityText: TextView = holder!!.findViewById(R.id.tv_resolution_item)
        clarityText.text = item?.name
        // Matching uses equals, and a null item never equals the non-null selection, so a null
        // item gets the other colour and is disabled.
        if (selectedClarity == item) {
            clarityText.setTextColor(context.resources.getColor(R.color.c10))
            clarityText.isEnabled = true
        } else {
            clarityText.setTextColor(context.resources.getColor(R.color.c40))
            clarityText.isEnabled = false
        }
    }
}
