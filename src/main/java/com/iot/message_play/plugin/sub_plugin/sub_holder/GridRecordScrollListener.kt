/*
 * Shows or hides a floating time label as the record grid scrolls. On each scroll event the label
 * appears only when the first fully visible item's index is above 0 and the list-switch icon's tag
 * is "1". Its text changes only when that item has viewType 1. In that case the item's timeScope
 * is reformatted from hours-minutes-seconds to hours-minutes.
 */
package com.iot.message_play.plugin.sub_plugin.sub_holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.iot.message_play.bean.ClouldRecordNewInfo
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.widget.roll.GridLayoutConfig

/**
 * 功能描述：监听滚动
 */
class GridRecordScrollListener(
    private val rollHelper: GridLayoutConfig,
    private val holder: RecordBusViewHolder
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // 列表模式下，第一个完整可见项之后显示悬浮时间
        val firstAllVisibleItemPosition =
            rollHelper.getLayoutManager().findFirstCompletelyVisibleItemPosition()
        // Index 0 or any negative index hides the label, so it never shows while the top item is
        // fully visible.
        if (firstAllVisibleItemPosition > 0 && holder.rootView.findViewById<ImageView>(R.id.iv_switch_list).tag == "1") {
            holder.rootView.findViewById<TextView>(R.id.tv_float_time).visibility = View.VISIBLE
            //根据滚动的子项收集对应时间
            val carriesTime =
                (holder.gridAdapter?.items?.get(
                    firstAllVisibleItemPosition
                ) as ClouldRecordNewInfo?)?.viewType == 1
            // Items of any other view type leave the label showing, with whatever text it last
            // had.
            if (carriesTime) {
                val scope =
                    (holder.gridAdapter?.items?.get(firstAllVisibleItemPosition) as ClouldRecordNewInfo?)?.timeScope
                // A null timeScope becomes an empty string before conversion; for example
                // "14:05:30" becomes "14:05".
                val floatTime = DateUtils.convertDateFormat(scope ?: "", "HH:mm:ss", "HH:mm")
                holder.rootView.findViewById<TextView>(R.id.tv_float_time).text =
                    floatTime
            }
        } else {
            holder.rootView.findViewById<TextView>(R.id.tv_float_time).visibility = View.GONE
        }
    }
}
