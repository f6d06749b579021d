/*
 * Renders each TerminalInfo row with its name, formatted login time and a check icon that shows
 * only for non-local terminals in edit mode. It also supplies a divider decoration of 1 pixel per
 * row, which the list screen attaches. Rows come from the data the activity passes to setNewData.
 */
package com.mm.android.usermodule.account

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.usermodule.R
import com.mm.android.usermodule.entity.TerminalInfo

class CreditTerminalListAdapter :
    BaseQuickAdapter<TerminalInfo, BaseViewHolder>(R.layout.item_terminal_list) {

    override fun convert(helper: BaseViewHolder, item: TerminalInfo) {
        // A null or empty name is shown as an empty string.
        val terminalName = if (TextUtils.isEmpty(item.terminalName)) "" else item.terminalName
        helper.setText(R.id.tv_terminal_name, terminalName)
            .setText(
                R.id.tv_credit_terminal_time,
                DateUtils.formatTimestampString((item.loginTime / 1000).toString(), null)
            )
        val checkedStateIcon = helper.getView<ImageView>(R.id.iv_checked_state)
        // the check mark is only shown for other terminals in edit state
        if (item.isEdit && !item.isLocalTerminalFlag) {
            checkedStateIcon.visibility = View.VISIBLE
            checkedStateIcon.isSelected = item.isChecked
        } else {
            checkedStateIcon.visibility = View.GONE
        }
    }

    class LineItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
        private val divider: Drawable =
            ColorDrawable(context.resources.getColor(R.color.c53))

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // This reserves a gap of 1 pixel below every item, which onDraw fills.
            outRect.set(0, 0, 0, 1)
        }

        override fun onDraw(
            canvas: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Dividers start 50dp in from the left padding, so they are indented rather than full
            // width.
            val left: Int = parent.paddingLeft + ViewUtils2.dip2px(context, 50f)
            val right: Int = parent.width - parent.paddingRight
            // no divider below the last child
            val childCount: Int = parent.childCount - 1
            for (i in 0 until childCount) {
                val child: View = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider sits directly below the child's bottom margin, inside the reserved
                // 1-pixel gap.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + 1
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }
}
