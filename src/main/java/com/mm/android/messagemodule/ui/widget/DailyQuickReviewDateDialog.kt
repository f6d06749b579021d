/*
 * Shows a bottom dialog where the user picks a day on a MessageDateView. The title is the month of
 * createTime, and the view starts at that time's position. When a day other than createTime's day
 * is chosen, the dialog passes it to DateSelectionListener.onDateSelected. A click on the cancel
 * button reports the view id and then closes the dialog. A click on the root view closes the
 * dialog only when cancelOnTouchOutside is set.
 */
package com.mm.android.messagemodule.ui.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.messagemodule.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import java.util.Calendar
import java.util.Date

class DailyQuickReviewDateDialog : BaseDialogFragment(), View.OnClickListener, MessageDateView.DayChangeListener {
    private var layout: ConstraintLayout? = null
    private var rootView: View? = null
    private var dateView: MessageDateView? = null
    private var titleView: TextView? = null
    private var cancelButton: ImageView? = null
    private var cancelOnTouchOutside = false
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var clickListener: DateSelectionListener? = null
    /**
     * Title and starting position are read from this in onCreateView, so setCreateTime only
     * affects the dialog if it is called before the view is created.
     */
    private var createTime = System.currentTimeMillis()
    /**
     * Runs from onStart, when the dialog window exists. The width is the screen width minus 25dp
     * on each side, and the dialog sits 21.5dp above the bottom, centred horizontally.
     */
    private fun updateWindowLayout() {
        val window = dialog!!.window
        val lp = window!!.attributes
        LogUtils.debug("225650", "lp.height" + lp.height)
        lp.width = ViewUtils2.getScreenWidth(context) - 2 * ViewUtils2.dip2px(context, 25.toFloat())
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        lp.y = ViewUtils2.dip2px(context, 21.5.toFloat())
        window.attributes = lp
    }

    /**
     * The flag is stored as well as applied. If the dialog does not exist yet, onActivityCreated
     * applies it later, and outsideClickListener reads it too.
     */
    fun setCancelOnTouchOutside(cancel: Boolean) {
        cancelOnTouchOutside = cancel
        try {
            if (dialog != null) {
                dialog!!.setCanceledOnTouchOutside(cancelOnTouchOutside)
            }
        } catch (e: Exception) {
        }
    }

    fun setCreateTime(createTime: Long) {
        this.createTime = createTime
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    /**
     * Only the cancel button is registered here. The listener hears its id before dismiss runs.
     */
    override fun onClick(view: View) {
        if (clickListener != null) {
            clickListener!!.onViewClicked(view.id)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.daily_quick_review_date_change_dialog, container, false)
        layout = rootView?.findViewById(R.id.daily_quick_review_date_ly)
        titleView = rootView?.findViewById(R.id.daily_quick_review_date_title_tv)
        cancelButton = rootView?.findViewById(R.id.daily_quick_review_date_cancel_btn)
        dateView = rootView?.findViewById(R.id.daily_quick_review_date_view)
        dateView?.setDayChangeListener(this)
        cancelButton?.setOnClickListener(this)
        dateView?.setNumberPager(8)
        dateView?.setShowMonthView(false)
        val dateform = DateUtils.formatMillis(createTime, "yyyy-MM")
        titleView?.text = dateform
        dateView?.positionOf(createTime)
        val window = dialog!!.window
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        updateWindowLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the root view, outside inner views that take clicks, go to outsideClickListener.
        view.setOnClickListener(outsideClickListener)
    }

    /**
     * A null selectDate falls back to the current time, but only for the comparison; the listener
     * still receives the null. Choosing createTime's own day at any hour returns early, so
     * reselecting the starting day never fires onDateSelected.
     */
    override fun onDayChanged(position: Int, selectDate: Date?) {
        val calTemp = Calendar.getInstance()
        if (selectDate != null) {
            calTemp.time = selectDate
        }
        // Sets the same year, month and day with hour, minute and second at zero. Only the
        // yyyy-MM-dd text is compared after this.
        calTemp[calTemp[Calendar.YEAR], calTemp[Calendar.MONTH], calTemp[Calendar.DAY_OF_MONTH], 0, 0] = 0
        val d = DateUtils.formatDate(calTemp.time, "yyyy-MM-dd")
        val createD = DateUtils.formatDate(Date(createTime), "yyyy-MM-dd")
        if (d == createD) {
            return
        }
        if (clickListener != null) {
            clickListener!!.onDateSelected(position, selectDate)
        }
    }

    fun setOnClickListener(clickListener: DateSelectionListener?) {
        this.clickListener = clickListener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    private val outsideClickListener = View.OnClickListener {
        if (cancelOnTouchOutside) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onViewClicked gets the id of the clicked view. onDateSelected gets the date view's position
     * and the chosen date.
     */
    interface DateSelectionListener {
        fun onViewClicked(id: Int)
        fun onDateSelected(position: Int, selectDate: Date?)
    }
}
