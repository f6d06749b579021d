/*
 * Shows a full-screen panel for picking alarm messages in bulk and passes delete or mark requests
 * for the picked messages to a MessageEditListener. Each showMessages call builds a new
 * MessageEditAdapter, attaches the panel with nothing selected and slides it in from the right.
 * dismiss slides the panel out, detaches it when the animation ends and tells the listener at
 * once. The selectMode flag drives the select-all toggle. The adapter's selection callback keeps
 * the title count, the toggle icon and the Delete and Mark buttons in step with what is picked.
 */
package com.iot.message_play.ui

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.iot.message_play.R
import com.iot.message_play.plugin.sub_plugin.sub_adapter.MessageEditAdapter
import com.lc.message.bean.UniAlarmMessageInfo
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.HashMap

class MessageEditDelegate(context: FragmentActivity) {
    /**
     * True means the next tap on the toggle selects everything; false means it clears everything.
     */
    private var selectMode = false
    /**
     * Set while a slide-out runs, so repeated dismiss calls start only one animation and a re-show
     * can cancel the pending removal.
     */
    private var dismissing = false
    private var adapter: MessageEditAdapter? = null
    private var listener: MessageEditListener? = null
    private val rootView: ViewGroup = context.findViewById(android.R.id.content)
    private val editView: View = context.layoutInflater.inflate(
        R.layout.lc_message_play_playback_module_message_edit,
        rootView, false
    )

    init {
        // Swallows taps so they don't fall through to the views underneath
        editView.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        // Delete asks for confirmation first; only the confirm button forwards the selection, and
        // cancel just closes the dialog.
        editView.findViewById<View>(R.id.tv_delete_btn).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                val fragment: BaseDialogFragment = LCAlertDialog.Builder(editView.context)
                    .setTitle(R.string.message_delete_selected_message_popup)
                    .setLeftButton(R.string.common_cancel, null)
                    .setRightButton(R.string.common_confirm, object : LCAlertDialog.ButtonClickListener {
                        override fun onButtonClick(dialog: LCAlertDialog?, which: Int, checked: Boolean) {
                            if (listener != null) {
                                // Both arguments are null when showMessages has not yet created an
                                // adapter.
                                listener!!.onDelete(adapter?.selectedList, adapter?.isSelectedAll())
                            }
                        }
                    })
                    .build()
                fragment.show(context.supportFragmentManager, null)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        editView.findViewById<View>(R.id.tv_mark_btn).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                if (listener != null) {
                    // Mark goes straight to the listener without a confirmation dialog.
                    listener!!.onMark(adapter?.selectedList, adapter?.isSelectedAll())
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        editView.findViewById<View>(R.id.iv_select_model).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                // Passing the current selectMode makes this a toggle: after showMessages
                // selectMode is true, so the first tap selects all and sets it false, and the next
                // tap clears all.
                updateSelectMode(selectMode, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })

        editView.findViewById<View>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
        initRecyclerView()
    }

    /**
     * Switches the toggle icon and selectMode, and enables the action buttons only in the
     * all-selected state; when byPass is false it also pushes the choice to the adapter and
     * rewrites the title count.
     */
    private fun updateSelectMode(isAllSelect: Boolean, byPass: Boolean) {
        if (isAllSelect) {
            (editView.findViewById<View>(R.id.iv_select_model) as ImageView).setImageResource(
                R.drawable.common_nav_icon_selectall
            )
            selectMode = false
            applyButtonState(true)
        } else {
            (editView.findViewById<View>(R.id.iv_select_model) as ImageView).setImageResource(
                R.drawable.common_nav_icon_select
            )
            selectMode = true
            applyButtonState(false)
        }
        // The selection callback passes byPass true because the adapter already holds the
        // selection and the callback writes the title itself.
        if (!byPass) {
            adapter?.setSelectAll(isAllSelect)
            (rootView.findViewById<View>(R.id.tv_message_select_title) as TextView).text =
                rootView.resources
                    .getString(
                        R.string.message_title_choose_message_number,
                        (if (isAllSelect) adapter!!.getItemCount().toString() + "" else "0")
                    )
        }
    }

    private fun initRecyclerView() {
        (editView.findViewById<View>(R.id.message_recyclerview) as RecyclerView).layoutManager =
            LinearLayoutManager((editView.findViewById<View>(R.id.message_recyclerview) as RecyclerView).context)
    }

    /**
     * Both action buttons share one state, applied through enabled, clickable and a background
     * color.
     */
    private fun applyButtonState(enable: Boolean) {
        editView.findViewById<View>(R.id.tv_delete_btn).isEnabled = enable
        (editView.findViewById<View>(R.id.tv_delete_btn) as LinearLayout).isClickable =
            enable
        editView.findViewById<View>(R.id.tv_mark_btn).isEnabled = enable
        (editView.findViewById<View>(R.id.tv_mark_btn) as LinearLayout).isClickable = enable
        if (enable) {
            editView.findViewById<View>(R.id.tv_delete_btn)
                .setBackgroundResource(R.color.c10)
            editView.findViewById<View>(R.id.tv_mark_btn).setBackgroundResource(R.color.c10)
        } else {
            editView.findViewById<View>(R.id.tv_delete_btn)
                .setBackgroundResource(R.color.c20)
            editView.findViewById<View>(R.id.tv_mark_btn).setBackgroundResource(R.color.c20)
        }
    }

    fun dismiss() {
        // Nothing happens if the panel is detached or already sliding out.
        if (editView.parent != null && !dismissing) {
            dismissing = true
            YoYo.with(Techniques.SlideOutRight).duration(500)
                .onEnd {
                    // showMessages clears dismissing, so a slide-out that ends after the panel was
                    // shown again leaves it attached.
                    if (dismissing) {
                        dismissing = false
                        rootView.removeView(editView)
                    }
                }
                .interpolate(AccelerateDecelerateInterpolator())
                .playOn(editView)
            // The listener hears onDismiss when the slide-out starts, not after removal; isShowing
            // stays true until the animation ends.
            if (listener != null) {
                listener!!.onDismiss()
            }
        }
    }

    val isShowing: Boolean
        get() = editView.parent != null

    fun setOnEditListener(listener: MessageEditListener) {
        this.listener = listener
    }

    fun showMessages(messageList: List<UniAlarmMessageInfo>, deviceSn: String) {
        // Each call replaces the adapter, so selections from an earlier list are dropped.
        adapter = MessageEditAdapter(messageList, deviceSn)
        (editView.findViewById<View>(R.id.message_recyclerview) as RecyclerView).adapter =
            adapter
        adapter?.onItemSelectListener = (object : MessageEditAdapter.SelectionListener {
            override fun onSelectionChanged(selectedCount: Int, totalCount: Int) {
                (rootView.findViewById<View>(R.id.tv_message_select_title) as TextView).text =
                    rootView.resources
                        .getString(
                            R.string.message_title_choose_message_number,
                            selectedCount.toString() + ""
                        )
                // The toggle update runs before applyButtonState, which then overrides its button
                // state: with 2 of 5 selected, updateSelectMode(false, true) disables the buttons
                // and applyButtonState(true) enables them again.
                updateSelectMode(selectedCount == totalCount, true)
                applyButtonState(selectedCount > 0)
            }
        })
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Cancels a slide-out that is still running, so its end handler will not remove the
        // re-shown panel.
        dismissing = false
        // Removing first keeps addView from throwing when the panel is still attached.
        rootView.removeView(editView)
        rootView.addView(editView, params)
        // Must follow addView because the title view is looked up through rootView, which finds it
        // only once the panel is attached. This call resets the selection to none and the title to
        // 0.
        updateSelectMode(false, false)
        applyButtonState(false)
        YoYo.with(Techniques.SlideInRight).duration(500)
            .interpolate(AccelerateDecelerateInterpolator())
            .playOn(editView)
    }

    /**
     * The map comes from the adapter's selectedList, keyed by Long. isSelectAll tells whether
     * every item was picked. Both arguments are null when there is no adapter.
     */
    interface MessageEditListener {
        fun onMark(messages: HashMap<Long, UniAlarmMessageInfo>?, isSelectAll: Boolean?)
        fun onDismiss()
        fun onDelete(messages: HashMap<Long, UniAlarmMessageInfo>?, isSelectAll: Boolean?)
    }
}
