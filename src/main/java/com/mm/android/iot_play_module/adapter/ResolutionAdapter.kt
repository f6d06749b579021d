/*
 * Lists stream clarity options and marks the one equal to the resolution property with color c10
 * and a visible check icon. Every other option gets c40 and a hidden icon. Because resolution is
 * mutable, a caller can change it and rebind the rows to move the mark.
 */
package com.mm.android.iot_play_module.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.base.play_commponent.cache.StreamClarity

class ResolutionAdapter(view: RecyclerView, layoutId: Int, var resolution: StreamClarity) :
    CommonRecyclerViewAdapter<StreamClarity>(view, layoutId) {

    override fun convert(holder: CommonRecyclerViewHolder, t: StreamClarity?, position: Int) {
        val resolutionTextView = holder.findViewById<TextView>(R.id.tv_resolution_item)
        val selectImageView = holder.findViewById<ImageView>(R.id.iv_resolution_checked)
        resolutionTextView.text = t?.name
        // The comparison uses equals, and a null option never matches because resolution is
        // non-null.
        if (resolution == t) {
            resolutionTextView.setTextColor(context.resources.getColor(R.color.c10))
            selectImageView.visibility = View.VISIBLE
        } else {
            resolutionTextView.setTextColor(context.resources.getColor(R.color.c40))
            selectImageView.visibility = View.GONE
        }
    }
}
