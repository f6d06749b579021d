/*
 * Shows a full-window dimmed popup that lists resolutions, marks the selected one and reports a
 * different choice to the listener. The constructor inflates the layout and attaches the inner
 * adapter, which reads the outer selectElement, context and row height when it binds rows. showAt
 * sets the content view and places the popup. Tapping the background dismisses it. Tapping a
 * different row updates selectElement, notifies the listener and dismisses. Fast clicks and taps
 * on the current row only record the click for tracking.
 */
package com.mm.android.playmodule.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.entity.device.DHResolutionsElement
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.playmodule.R
import com.mm.android.playmodule.previewsetting.views.DimPopupWindow
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Both dimensions are MATCH_PARENT, so the popup covers the window and its root view receives taps
 * outside the list.
 */
class HorizontalDefinitionDialog(context: Context, resolutionsElements: List<DHResolutionsElement>,
                                 selectElement: DHResolutionsElement, listener: ResolutionSelectListener?)
            : DimPopupWindow(context, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) {
    private var context: Context? = null
    private var recyclerView: RecyclerView
    private var dialogView: View
    private var listener: ResolutionSelectListener? = null
    private var selectElement: DHResolutionsElement
    /**
     * 53dp converted to pixels, which DefinitionHolder applies to every row.
     */
    private var height: Int = 0

    init {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_horizontal_definition_layout, null)
        height = ViewUtils2.dip2px(context, 53f)
        // The adapter is built before context and selectElement are assigned, which works because
        // it reads them only in its callbacks.
        val definitionAdapter = DefinitionAdapter(resolutionsElements)
        recyclerView = dialogView.findViewById(R.id.defnition_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = definitionAdapter
        this.context = context
        this.selectElement = selectElement
        this.listener = listener

        this.isTouchable = true
        this.isFocusable = true
        this.setOutsideTouchableFlag(true)
        val bgDrawable = BitmapDrawable()
        this.setBackgroundDrawable(bgDrawable)
        // Because the root fills the window, a tap anywhere outside the rows closes the popup.
        dialogView.setOnClickListener {
            dismissDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun dismissDialog() {
        this.dismiss()
    }

    /**
     * Returns this so the call can be chained; init calls it with true.
     */
    fun setOutsideTouchableFlag(touchable: Boolean) : HorizontalDefinitionDialog {
        setOutsideTouchable(touchable)
        return this
    }

    fun showAt(anchor: View) {
        contentView = dialogView
        // With MATCH_PARENT size and zero offsets, TOP|END pins the popup to the top-end corner of
        // the anchor's window, so it fills that window.
        showAtLocation(anchor, Gravity.TOP or Gravity.END, 0, 0)
    }

    inner class DefinitionAdapter(datas: List<DHResolutionsElement>) : RecyclerView.Adapter<DefinitionHolder>() {
        private var definitionElements: List<DHResolutionsElement>? = null

        init {
            this.definitionElements = datas
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val resolutionsElement = definitionElements!![position]
            holder.nameView?.text = resolutionsElement.name

            // Both branches set the color and selected state, so a recycled holder never keeps a
            // previous row's look; the selected state drives the selector background set in
            // DefinitionHolder.
            if (selectElement == resolutionsElement) {
                holder.nameView?.setTextColor(context!!.resources.getColor(R.color.c10))
                holder.itemView.isSelected = true
            } else {
                holder.nameView?.setTextColor(context!!.resources.getColor(R.color.c43))
                holder.itemView.isSelected = false
            }
            holder.itemView.setOnClickListener { view ->
                if (ViewUtils2.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }

                // Tapping the current resolution leaves the popup open and does not call the
                // listener.
                if (selectElement == resolutionsElement) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                // selectElement is updated before the listener runs, so a later bind would mark
                // the new choice.
                selectElement = resolutionsElement
                listener?.onResolutionSelected(resolutionsElement)
                dismissDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DefinitionHolder {
            // This reuses the row layout of the vertical dialog and changes only the height and
            // background.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_vertical_definition_adapter, parent, false)
            return DefinitionHolder(view, height)
        }

        override fun getItemCount(): Int {
            return this.definitionElements!!.size
        }

    }

    class DefinitionHolder : RecyclerView.ViewHolder {
        var nameView: TextView? = null

        constructor(itemView: View, height: Int) : super(itemView) {
            val layoutParams = itemView.layoutParams
            // Inflating with a parent but without attaching gives the view layout params, whose
            // height is replaced with the value passed from the dialog.
            layoutParams.height = height
            itemView.setBackgroundResource(R.drawable.horizontal_definition_shape_selector)
            nameView = itemView.findViewById(R.id.definition_name)
        }
    }
}
