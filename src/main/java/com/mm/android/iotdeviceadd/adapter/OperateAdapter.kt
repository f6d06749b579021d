/*
 * RecyclerView adapter for a fixed list of nine network-operator rows. Each row pairs a name
 * string with a number string taken from the same index of two parallel resource lists. The
 * content never changes after construction.
 */
package com.mm.android.iotdeviceadd.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iotdeviceadd.R
internal class OperateAdapter(private val context: Context) : RecyclerView.Adapter<OperateAdapter.OperateHolder>() {
    /**
     * nameResIds and numResIds are parallel lists: index i of each describes the same row. Both
     * must keep the same length.
     */
    private var nameResIds: MutableList<Int>
    private var numResIds: MutableList<Int>

    init {
        nameResIds = mutableListOf(
            R.string.iotadd_connect_operate_name1,
            R.string.iotadd_connect_operate_name2,
            R.string.iotadd_connect_operate_name3,
            R.string.iotadd_connect_operate_name4,
            R.string.iotadd_connect_operate_name5,
            R.string.iotadd_connect_operate_name6,
            R.string.iotadd_connect_operate_name7,
            R.string.iotadd_connect_operate_name8,
            R.string.iotadd_connect_operate_name9
        )

        numResIds = mutableListOf(
            R.string.iotadd_connect_operate_num1,
            R.string.iotadd_connect_operate_num2,
            R.string.iotadd_connect_operate_num3,
            R.string.iotadd_connect_operate_num4,
            R.string.iotadd_connect_operate_num5,
            R.string.iotadd_connect_operate_num6,
            R.string.iotadd_connect_operate_num7,
            R.string.iotadd_connect_operate_num8,
            R.string.iotadd_connect_operate_num9
        )
    }

    /**
     * The count comes only from nameResIds. If numResIds were shorter, binding the last rows would
     * throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = nameResIds.size

    override fun onBindViewHolder(holder: OperateHolder, position: Int) {
        // setText receives a string resource id and resolves it itself. The safe call skips the
        // text if the layout lacks that view.
        holder.getNameView()?.setText(nameResIds[position])
        holder.getNumView()?.setText(numResIds[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperateHolder {
        val inflate = LayoutInflater
            .from(context)
            .inflate(R.layout.iotadd_dialog_item_network_operator, parent, false)
        return OperateHolder(inflate)
    }

    inner class OperateHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once, when the holder is created, and reused on every bind.
         */
        private var nameView: TextView? = view.findViewById(R.id.iotadd_tv_operate_name)
        private var numView: TextView? = view.findViewById(R.id.iotadd_operate_num)
        fun getNameView(): TextView? {
            return nameView
        }

        fun getNumView(): TextView? {
            return numView
        }
    }
}
