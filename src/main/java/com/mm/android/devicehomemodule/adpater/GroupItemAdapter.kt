/*
 * Fills a RecyclerView with a fixed 20 rows inflated from group_item_adapter, each showing its
 * position after a literal prefix. It holds no data, and nothing here changes the count.
 */
package com.mm.android.devicehomemodule.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R

class GroupItemAdapter : RecyclerView.Adapter<GroupItemAdapter.MainHolder>() {

    override fun onBindViewHolder(holder: MainHolder, position: Int) {

        holder.titleView.text = "mTitle ->" + position

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {

        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.group_item_adapter, parent, false)
        return MainHolder(inflate)
    }

    override fun getItemCount(): Int = 20

    class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: TextView = itemView.findViewById(R.id.id_info)

    }
}
