/*
 * Provides a full-screen popup that lists stream clarities and reports the one the user picks. The
 * adapter highlights the entry equal to `selectedClarity`, which starts as `selectElement`.
 * Tapping a different entry updates the selection, calls `listener.onClarityChanged` and dismisses
 * the popup. Tapping the root view also dismisses it. The content view is attached only in
 * `showAt`, so callers must use that method to display the list at the top-end corner.
 */
package com.mm.android.iot_play_module.triple.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.dialog.StreamClarityListener
import com.mm.android.iot_play_module.popupwindow.BasePopupDialog
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.cache.StreamClarity

class HorizontalDefinitionDialog(
    private val context: Context,
    resolutionsElements: MutableList<StreamClarity>,
    selectElement: StreamClarity,
    private val listener: StreamClarityListener?
) : BasePopupDialog(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    private val dialogView: View =
        LayoutInflater.from(context).inflate(R.layout.triple_play_dialog_horizontal_definition_layout, null)
    private val recyclerView = dialogView.findViewById<RecyclerView>(R.id.defnition_recyclerview)
    /**
     * Entries are matched against this with `==`, so the highlight and the no-op check depend on
     * `StreamClarity` equality.
     */
    private var selectedClarity: StreamClarity? = null
    private var itemHeight = 0

    fun dismissDialog() {
        dismiss()
    }

    init {
        selectedClarity = selectElement
        // 53dp is converted to pixels once, and every row is forced to this height in
        // `DefinitionHolder`.
        itemHeight = ViewUtils2.dip2px(context, 53f)
        val definitionAdapter = DefinitionAdapter(resolutionsElements)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = definitionAdapter
        isTouchable = true
        isFocusable = true
        configureOutsideTouchable(true)
        setBackgroundDrawable(BitmapDrawable())
        // A click on the root view, outside the rows, closes the popup.
        dialogView.setOnClickListener {
            dismissDialog()
        }
    }

    inner class DefinitionAdapter(resolutionsElements: MutableList<StreamClarity>) :
        RecyclerView.Adapter<DefinitionHolder>() {
        private val clarities: List<StreamClarity>

        init {
            clarities = resolutionsElements
        }

        override fun getItemCount(): Int {
            return clarities.size
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val clarity = clarities[position]
            holder.nameView.text = clarity.name
            // A selected row gets colour `c10` and the selected state; every other row gets `c43`.
            // Both branches set the state because row views are recycled.
            if (selectedClarity == clarity) {
                holder.nameView.setTextColor(context.resources.getColor(R.color.c10))
                holder.itemView.isSelected = true
            } else {
                holder.nameView.setTextColor(context.resources.getColor(R.color.c43))
                holder.itemView.isSelected = false
            }

            holder.itemView.setOnClickListener {
                // Rapid repeat taps are ignored. Tapping the clarity that is already selected does
                // nothing and leaves the popup open.
                if (ViewUtils2.isFastClick()) {
                    return@setOnClickListener
                }
                if (selectedClarity == clarity) {
                    return@setOnClickListener
                }
                // The list is not rebound after a change because the popup closes straight away.
                selectedClarity = clarity
                listener?.onClarityChanged(clarity)
                dismissDialog()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DefinitionHolder {
            // Rows are inflated with `parent` so that their `layoutParams` exist; the holder then
            // overrides the height in those params.
            val itemView = LayoutInflater.from(this@HorizontalDefinitionDialog.context)
                .inflate(R.layout.iot_dialog_vertical_definition_adapter, parent, false)
            return DefinitionHolder(itemView, itemHeight)
        }
    }

    class DefinitionHolder(
        itemView: View,
        height: Int
    ) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView

        init {
            // This replaces the height from the item layout with the precomputed `itemHeight`.
            itemView.layoutParams.height = height
            nameView = itemView.findViewById(R.id.definition_name)
        }
    }

    fun configureOutsideTouchable(outsideTouchable: Boolean): HorizontalDefinitionDialog {
        // Returns `this` so the call can be chained.
        isOutsideTouchable = outsideTouchable
        return this
    }

    fun showAt(view: View) {
        // The content view is set here rather than in `init`, so nothing is shown until this
        // method runs.
        contentView = dialogView
        showAtLocation(view, Gravity.END or Gravity.TOP, 0, 0)
    }

}
