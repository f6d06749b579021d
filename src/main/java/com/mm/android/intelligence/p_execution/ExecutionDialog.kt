/*
 * Shows a bottom dialog that lists the per-entity results of a scene execution under a summary
 * status. initView builds the views and hands the dialog's own entries list to an
 * ExecutionAdapter, so list and adapter share one instance. After entries change,
 * refreshResultState recomputes the summary, chooses which buttons to show and asks the adapter to
 * redraw. The dialog cannot be cancelled by back or by an outside touch: the know and left buttons
 * dismiss it, and the right button only calls the registered listener. Dismissal drops the
 * listener and the adapter.
 */
package com.mm.android.intelligence.p_execution

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.inteligentscene.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ExecutionDialog : BaseDialogFragment(), View.OnClickListener {
    lateinit var tvTitle: TextView
    lateinit var rcvList: RecyclerView
    lateinit var tvKnow: TextView
    lateinit var bottomButtonLayout: LinearLayout
    lateinit var leftBtn: TextView
    lateinit var rightBtn: TextView
    lateinit var executionIconView: ImageView
    lateinit var executionResultView: ImageView
    /**
     * iconResId and title are applied to the views only in initView.
     */
    private var iconResId = 0
    private var adapter: ExecutionAdapter? = null
    private var title: String? = null
    /**
     * The adapter receives this same instance, so after initView it must be changed in place, not
     * replaced.
     */
    private var entries: ArrayList<ExecutionItemEntry> = ArrayList()
    private var rightButtonListener: OnRightButtonClickListener? = null

    companion object

    /**
     * initView must have run first, because this touches lateinit views.
     */
    fun refreshResultState() {
        var resultState = "success"
        var allSuccess = true
        // Any action still sending makes resultState "sending"; otherwise any failed action makes
        // it "failed".
        entries.forEach {
            // allSuccess drops only for an entity that has failed and is not offline;
            // executionResult skips the view-angle and show actions, unlike the loop below.
            if ("failed".equals(it.executionResult, ignoreCase = true) && !it.deviceOffline) {
                allSuccess = false
            }
            for (action in it.actionList!!) {
                if ("failed" == action.actionResult) {
                    if (resultState != "sending") resultState = "failed"
                } else if ("sending" == action.actionResult) {
                    resultState = "sending"
                    // break exits only this entity's action loop, and later entities are still
                    // scanned, but a failed action can no longer replace sending. For example,
                    // A=[failed] then B=[sending] moves resultState from failed to sending.
                    break
                }
            }
        }

        if (resultState == "success") {
            executionResultView.visibility = View.VISIBLE
            executionResultView.setImageResource(R.drawable.smart_btn_success)
            tvKnow.visibility = View.VISIBLE
            bottomButtonLayout.visibility = View.GONE
        } else if (resultState == "failed") {
            executionResultView.visibility = View.VISIBLE
            executionResultView.setImageResource(R.drawable.smart_btn_failed)
            tvKnow.visibility = View.GONE
            bottomButtonLayout.visibility = View.VISIBLE
        } else {
            // Sending: no result icon, and the know button is shown.
            executionResultView.visibility = View.GONE
            tvKnow.visibility = View.VISIBLE
            bottomButtonLayout.visibility = View.GONE
        }

        //部分实体设备断电的情况，场景整体执行状态为成功。
        if (allSuccess) {
            // For example, if the only failed entity is offline, the failed icon still shows, but
            // the know button replaces the bottom buttons.
            tvKnow.visibility = View.VISIBLE
            bottomButtonLayout.visibility = View.GONE
        }

        // This is null after dismissal, so a late refresh redraws nothing.
        adapter?.notifyDataSetChanged()
    }

    fun setRightButtonListener(listener: OnRightButtonClickListener) {
        rightButtonListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(false)
        }
        // Together with setCanceledOnTouchOutside, this blocks back and outside-touch dismissal,
        // so the buttons are the only way to close the dialog.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.y = ViewUtils2.dip2px(activity, 16f)
        // The width is 90% of the screen, so 1080 px gives 972 px; y lifts the dialog 16dp above
        // the bottom edge.
        params.width = context!!.resources.displayMetrics.widthPixels * 9 / 10
        dialog!!.window!!.attributes = params
        // A transparent window background lets the layout's own background show at the rounded or
        // inset edges.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(context!!.resources.getColor(R.color.transparent)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomListDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_execution, container, false)
        initView(view)
        return view
    }

    fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvKnow = view.findViewById(R.id.tv_know)
        bottomButtonLayout = view.findViewById(R.id.ll_btn)
        leftBtn = view.findViewById(R.id.tv_left_btn)
        rightBtn = view.findViewById(R.id.tv_right_btn)
        executionResultView = view.findViewById(R.id.iv_status)
        executionIconView = view.findViewById(R.id.scene_icon)
        rcvList = view.findViewById(R.id.rcv_list)
        rcvList.layoutManager = LinearLayoutManager(view.context)
        adapter = ExecutionAdapter(view.context, entries)
        rcvList.adapter = adapter
        tvKnow.setOnClickListener(this)
        leftBtn.setOnClickListener(this)
        rightBtn.setOnClickListener(this)
        tvTitle.text = title
        executionIconView.setImageResource(iconResId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        rightButtonListener = null
        // Clearing these releases the listener's owner and makes a later refresh skip the adapter.
        adapter = null
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_know -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_left_btn -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_right_btn -> {
                // The dialog is not dismissed here; the listener decides what happens next.
                rightButtonListener?.onClick()
            }
            else -> {
            }
        }
        // Every click is reported to analytics after it is handled, including clicks that dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    interface OnRightButtonClickListener {
        fun onClick()
    }

}
