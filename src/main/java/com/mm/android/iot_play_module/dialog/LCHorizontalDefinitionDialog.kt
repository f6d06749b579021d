/*
 * Shows a popup that lists the stream clarity options for landscape playback and highlights the
 * one currently in use. The constructor inflates the view and sets up the list. showAtAnchor
 * attaches that view and shows it at the top-end corner. The inner adapter reads the shared
 * selectedElement, itemHeight and listener. Tapping a different option records it, reports it to
 * the listener and closes the popup.
 */
package com.mm.android.iot_play_module.dialog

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
import com.mm.android.iot_play_module.popupwindow.BasePopupDialog
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.cache.StreamClarity

//查看点击 -> -横屏清晰度
class LCHorizontalDefinitionDialog(
    private val context: Context,
    resolutionsElements: List<StreamClarity>,
    selectElement: StreamClarity, listener: StreamClarityCallback?
) : BasePopupDialog(context, -1, -1) {
    /**
     * Compared with == against each row to decide which row looks selected; it is updated only by
     * a click on a different option.
     */
    private var selectedElement: StreamClarity
    private val dialogView: View
    private val listener: StreamClarityCallback?
    private val recyclerView: RecyclerView
    private var itemHeight = 0

    init {
        dialogView =
            LayoutInflater.from(context)
                .inflate(R.layout.iot_dialog_horizontal_definition_layout, null)
        recyclerView = dialogView.findViewById(R.id.defnition_recyclerview)
        this.selectedElement = selectElement
        this.listener = listener
        // The 53dp row height is converted to pixels once, and every holder applies it.
        itemHeight = ViewUtils2.dip2px(context, 53f)
        val adapter = DefinitionAdapter(resolutionsElements)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setAdapter(adapter)
        setTouchable(true)
        setFocusable(true)
        setOutsideTouchableFluent(true)
        setBackgroundDrawable(BitmapDrawable())
        // Taps on the popup's root view, outside any row, close it.
        dialogView.setOnClickListener { dismissDialog() }
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Returns this so setup calls can be chained.
     */
    fun setOutsideTouchableFluent(isTouchable: Boolean): LCHorizontalDefinitionDialog {
        setOutsideTouchable(isTouchable)
        return this
    }

    fun showAtAnchor(view: View) {
        // The content view is set at show time rather than in init.
        setContentView(dialogView)
        showAtLocation(view, Gravity.TOP or Gravity.END, 0, 0)
    }

    class DefinitionHolder(itemView: View, cellHeight: Int) :
        RecyclerView.ViewHolder(itemView) {
        val nameText: TextView

        init {
            // Overwrites the inflated height; the item is inflated with its parent, so its layout
            // params are not null here.
            itemView.getLayoutParams().height = cellHeight
            itemView.setBackgroundResource(R.drawable.horizontal_definition_shape_selector)
            nameText = itemView.findViewById(R.id.definition_name)
        }
    }

    inner class DefinitionAdapter(resolutionsElements: List<StreamClarity>) :
        RecyclerView.Adapter<DefinitionHolder>() {
        private val dataList: List<StreamClarity>

        init {
            this.dataList = resolutionsElements
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionHolder {
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.iot_dialog_vertical_definition_adapter, parent, false)
            return DefinitionHolder(itemView, itemHeight)
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val definition: StreamClarity = dataList.get(position)
            holder.nameText.text = definition.name
            // Both branches set the color and the selected state, because recycled holders keep
            // whatever the previous row left.
            val isSelect = selectedElement == definition
            if(isSelect){
                holder.nameText.setTextColor(context.resources.getColor(R.color.c10))
                holder.itemView.isSelected = true;
            }else {
                holder.nameText.setTextColor(context.resources.getColor(R.color.c43))
                holder.itemView.isSelected = false;
            }
            holder.itemView.setOnClickListener { view: View ->
                if (ViewUtils2.isFastClick()) {
                    return@setOnClickListener
                }
                if (selectedElement == definition) {
                    return@setOnClickListener
                }

                selectedElement = definition
                if (listener != null) {
                    listener.onClarityChanged(definition)
                }
                // The list is not refreshed after the selection changes, because the popup closes
                // at once.
                dismissDialog()
            }
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }
}
