/*
 * Shows one tab per DHGroup. Each tab has the group name, shortened unless it is the selected tab,
 * and is styled as selected or not, with an indicator view visible only under the selected one.
 * selectedPosition is the only state. It changes through setSelectedPosition or a tap. Either path
 * calls notifyDataSetChanged, so every row rebinds, and both the old and new tab restyle and
 * re-ellipsize.
 */
package com.mm.android.devicehomemodule.adpater

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.entity.device.DHGroup
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class GroupIndicatorAdapter(private val context: Context, private val groups: List<DHGroup>) :
    RecyclerView.Adapter<GroupIndicatorAdapter.GroupIndicatorHolder>() {
    private var itemClickListener: OnGroupItemClickListener? = null

    /**
     * Index into groups of the highlighted tab. It starts at the first group and is not
     * range-checked.
     */
    private var selectedPosition = 0

    /**
     * Cuts a non-selected name to a display width of 14, where a char outside the 0x00–0xFF range
     * counts 2 and any other counts 1, then appends "..." if anything was cut. For example, 16
     * Latin letters keep the first 14, and 8 CJK characters keep 7 (width 14).
     */
    private fun ellipsizeName(currentItemName: String, currentItemPosition: Int, selectedPosition: Int): String {
        if (currentItemPosition == selectedPosition) return currentItemName
        val sb = StringBuffer()
        var length = 0
        var count_English_char = 0
        var count_limit_str_size = 0
        for (i in currentItemName.indices) {
            val temp: String = currentItemName[i].toString()
            val pattern = "[^\\x00-\\xff]"
            // Replacing a wide char with two asterisks turns its width into a string length of 1
            // or 2.
            count_English_char = temp.replace(Regex(pattern), "**").length
            if (length + count_English_char > 14) {
                count_limit_str_size = 1
                break
            }
            sb.append(currentItemName[i])
            length += count_English_char
        }
        if (count_limit_str_size == 1) {
            sb.append("...")
        }
        return sb.toString()
    }

    private fun updateSelectionStyle(holder: GroupIndicatorHolder, currentItemPosition: Int) {
        // Each branch sets size, color, typeface and indicator visibility, so a recycled holder
        // never keeps the other state's look.
        if (selectedPosition == currentItemPosition) {
            holder.groupNameView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.home_indicator_selected_text_size).toFloat()
            )
            holder.groupNameView.setTextColor(context.resources.getColor(R.color.c40))
            holder.groupNameView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            holder.indicatorView.visibility = View.VISIBLE
        } else {
            holder.groupNameView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(R.dimen.t5).toFloat()
            )
            holder.groupNameView.setTextColor(context.resources.getColor(R.color.c41))
            holder.groupNameView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            holder.indicatorView.visibility = View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        // Does not notify itemClickListener; only a tap does that.
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: GroupIndicatorHolder, position: Int) {
        LogUtils.log("GroupIndicatorAdapter", "onBindViewHolder $position")
        // An empty name is shown as an empty string without going through ellipsizeName.
        holder.groupNameView.text = if (TextUtils.isEmpty(groups[position].groupName)) "" else ellipsizeName(groups[position].groupName, position, selectedPosition)
        updateSelectionStyle(holder, position)
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                // Reads the holder's position at tap time, because the position bound earlier can
                // be stale after list changes.
                val currentPosition: Int = holder.adapterPosition
                // Tapping the already selected tab, or tapping while no listener is set, leaves
                // the selection unchanged.
                if (currentPosition != RecyclerView.NO_POSITION &&
                    currentPosition != selectedPosition
                ) {
                    // The listener runs before selectedPosition is updated, so getSelectedPosition
                    // called inside it still returns the previous tab.
                    itemClickListener?.onGroupItemClick(it, groups[currentPosition], currentPosition)
                    selectedPosition = currentPosition;
                    notifyDataSetChanged();
                }
            }
            // Analytics tracking runs on every tap, including taps that change nothing.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupIndicatorHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.group_indicator_adapter, parent, false)
        return GroupIndicatorHolder(view)
    }

    fun setGroupItemClickListener(listener: OnGroupItemClickListener) {
        itemClickListener = listener
    }

    interface OnGroupItemClickListener {
        fun onGroupItemClick(v: View, group: DHGroup?, position: Int)
    }

    class GroupIndicatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupNameView: TextView
        val indicatorView: View

        init {
            // Views are looked up once per holder, so binding only sets text and style.
            groupNameView = itemView.findViewById(R.id.group_name)
            indicatorView = itemView.findViewById(R.id.indicator_view)
        }
    }
}
