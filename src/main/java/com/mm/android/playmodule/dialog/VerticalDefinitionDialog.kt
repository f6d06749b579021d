/*
 * Shows resolutions in a bottom sheet with a cancel button and reports a different choice to the
 * listener. The inner adapter reads the outer selectElement, context and itemHeight when binding
 * rows. show sets the content view and then displays the sheet. A tap on a different row updates
 * selectElement, notifies the listener and cancels the sheet. The cancel button only cancels. Fast
 * clicks and taps on the current row only record the click for tracking.
 */
package com.mm.android.playmodule.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.playmodule.R
import com.mm.android.playmodule.ui.RecycleViewDivider
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * context is kept as a property because the adapter inflates rows and resolves colors through it.
 */
class VerticalDefinitionDialog(private val context: Context, resolutionsElements: List<DHResolutionsElement>,
                               selectElement: DHResolutionsElement, listener: ResolutionSelectListener?) {

    private var dialog: BottomSheetDialog

    private var dialogView: View
    private var listener: ResolutionSelectListener? = null
    private var selectElement: DHResolutionsElement
    private var itemHeight: Int

    private val btnCancel: TextView
    private val recyclerView: RecyclerView

    init {
        dialog = BottomSheetDialog(context, R.style.BottomListDialogStyle)
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vertical_definition_layout, null)
        // 180dp is split evenly across the rows. For example, at 540 pixels with 4 resolutions
        // each row gets 135 pixels, and integer division drops any remainder. An empty list throws
        // ArithmeticException here.
        itemHeight = ViewUtils2.dip2px(context, 180f) / resolutionsElements.size

        btnCancel = dialogView.findViewById(R.id.btnCancel)
        recyclerView = dialogView.findViewById(R.id.defnition_recyclerview)

        val adapter = DefinitionAdapter(resolutionsElements)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A divider colored c64 is drawn between rows.
        recyclerView.addItemDecoration(RecycleViewDivider(context, 0, 2, context.resources.getColor(R.color.c64)))
        recyclerView.adapter = adapter

        this.selectElement = selectElement
        this.listener = listener

        btnCancel.setOnClickListener {
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun dismissDialog() {
        // Dialog.cancel fires any cancel listener and then dismisses the sheet.
        dialog.cancel()
    }

    fun show() {
        dialog.setContentView(dialogView)
        dialog.show()
    }

    inner class DefinitionAdapter(datas: List<DHResolutionsElement>) : RecyclerView.Adapter<DefinitionHolder>() {
        private var definitionElements: List<DHResolutionsElement>? = null

        init {
            this.definitionElements = datas
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val resolutionsElement = definitionElements!![position]
            holder.nameView?.text = resolutionsElement.name

            // Unlike the horizontal popup, only the text color marks the selection: c10 for the
            // selected row and c51 for the others. No selected state is set.
            if (selectElement == resolutionsElement) {
                holder.nameView?.setTextColor(context.resources.getColor(R.color.c10))
            } else {
                holder.nameView?.setTextColor(context.resources.getColor(R.color.c51))
            }
            holder.itemView.setOnClickListener { view ->
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }

                // Tapping the current resolution keeps the sheet open and skips the listener.
                if (selectElement == resolutionsElement) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                selectElement = resolutionsElement
                listener?.onResolutionSelected(resolutionsElement)
                dismissDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_vertical_definition_adapter, parent, false)
            return DefinitionHolder(view, itemHeight)
        }

        override fun getItemCount(): Int {
            return this.definitionElements!!.size
        }

    }

    /**
     * Only the row height and name view are set here, and there is no selector background.
     */
    class DefinitionHolder : RecyclerView.ViewHolder {
        var nameView: TextView? = null

        constructor(itemView: View, height: Int) : super(itemView) {
            val layoutParams = itemView.layoutParams
            layoutParams.height = height
            nameView = itemView.findViewById(R.id.definition_name)
        }
    }
}
