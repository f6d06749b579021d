/*
 * Shows a bottom sheet that lists stream clarity options and highlights the current one. When the
 * user picks a different option, it reports it through StreamClarityCallback and closes. The
 * constructor inflates the layout and wires the list. The inner adapter reads and writes the outer
 * class's selectedElement and itemHeight, so the adapter shares the dialog's state. Both a real
 * selection change and the cancel button end in cancel.
 */
package com.mm.android.iot_play_module.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mm.android.iot_play_module.R
import com.mm.android.playmodule.ui.RecycleViewDivider
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.base.play_commponent.cache.StreamClarity

class LCVerticalDefinitionDialog(
    private val context: Context,
    resolutionsElements: List<StreamClarity>,
    selectElement: StreamClarity,
    private val listener: StreamClarityCallback?
) {

    private val dialog: BottomSheetDialog = BottomSheetDialog(context, R.style.BottomListDialogStyle)

    /**
     * Compared with equals against each list entry, both to choose the highlight colour and to
     * ignore taps on the current choice; only an item click changes it.
     */
    private var selectedElement: StreamClarity = selectElement

    private val recyclerView: RecyclerView

    private val dialogView: View = View.inflate(context, R.layout.iot_dialog_vertical_definition_layout, null)

    private val cancelButton: TextView = dialogView.findViewById(R.id.btnCancel)

    // Item height so that all entries together fill 180dp
    private var itemHeight: Int = ViewUtils2.dip2px(context, 180f) / resolutionsElements.size

    init {
        val adapter = DefinitionAdapter(resolutionsElements)
        recyclerView = dialogView.findViewById(R.id.defnition_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            RecycleViewDivider(
                context,
                LinearLayoutManager.HORIZONTAL,
                2,
                context.resources.getColor(R.color.c64)
            )
        )
        recyclerView.adapter = adapter
        cancelButton.setOnClickListener { cancel() }
    }

    fun cancel() {
        dialog.cancel()
    }

    fun show() {
        // The content view is set on every show, so the same inflated view is reused each time the
        // sheet opens.
        dialog.setContentView(dialogView)
        dialog.show()
    }

    inner class DefinitionAdapter(private val elements: List<StreamClarity>) :
        RecyclerView.Adapter<LCVerticalDefinitionDialog.DefinitionHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): LCVerticalDefinitionDialog.DefinitionHolder {
            val itemView: View = LayoutInflater.from(context)
                .inflate(R.layout.iot_dialog_vertical_definition_adapter, parent, false)
            // Every row gets the same fixed height: for example, if 180dp converts to 360px and
            // there are three clarities, each row is 120px.
            return DefinitionHolder(itemView, itemHeight)
        }

        override fun onBindViewHolder(holder: DefinitionHolder, position: Int) {
            val element: StreamClarity = elements[position]
            holder.nameView.text = element.name
            // The current selection is drawn in colour c10, and every other entry in c51.
            if (selectedElement == element) {
                holder.nameView.setTextColor(context.resources.getColor(R.color.c10))
            } else {
                holder.nameView.setTextColor(context.resources.getColor(R.color.c51))
            }
            // Taps are dropped when ViewUtils2.isFastClick returns true or the entry is already
            // selected. Otherwise the choice is stored and passed to the listener if there is one,
            // and the dialog closes, so no rebind is needed to refresh the colours.
            holder.itemView.setOnClickListener {
                if (ViewUtils2.isFastClick()) {
                    return@setOnClickListener
                }
                if (selectedElement == element) {
                    return@setOnClickListener
                }
                selectedElement = element
                listener?.onClarityChanged(element)
                cancel()
            }
        }

        override fun getItemCount(): Int {
            return elements.size
        }
    }

    class DefinitionHolder(itemView: View, height: Int) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.definition_name)

        init {
            // Overrides the height from the item layout; this relies on the view already having
            // layout params, which inflating with a parent and attachToRoot false provides.
            itemView.layoutParams.height = height
        }
    }
}
