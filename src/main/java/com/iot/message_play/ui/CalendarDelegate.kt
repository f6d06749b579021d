/*
 * Shows a calendar widget as a full-screen overlay on the activity's content view and removes it
 * again. The container is inflated once and reused. showForDate detaches any earlier copy,
 * attaches it with MATCH_PARENT size and moves the widget to the queried month and day; dismiss
 * detaches it. A tap on the close icon, or on the container outside the widget, dismisses the
 * overlay. Date picks go to the ClickListener handed to the widget.
 */
package com.iot.message_play.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.iot.message_play.R
import com.iot.message_play.ui.calendarview.CalenderView
import com.mm.android.mobilecommon.utils.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Calendar

class CalendarDelegate(context: FragmentActivity, clickListener: CalenderView.ClickListener?) {
    private val rootView: ViewGroup = context.findViewById(android.R.id.content)
    private val calendarWidget: CalenderView
    /**
     * Inflated against rootView only to get matching layout params; passing false keeps it
     * detached until showForDate adds it.
     */
    private val containerView: View =
        context.layoutInflater.inflate(R.layout.lc_message_play_calendar_view_layout, rootView, false)

    init {
        calendarWidget = containerView.findViewById(R.id.view_calendar)
        calendarWidget.setClickLinstener(clickListener)
        // Returning true consumes every touch on the widget, so it does not reach containerView,
        // whose click handler would dismiss the overlay.
        calendarWidget.setOnTouchListener { v, event -> true }
        containerView.findViewById<ImageView>(R.id.iv_close_calendar)
            .setOnClickListener(object : View.OnClickListener {

                @SensorsDataInstrumented
                override fun onClick(v: View?) {
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        containerView.setOnClickListener(object : View.OnClickListener {

            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }


    fun setCalendar(calendar: Calendar) {
        calendarWidget.date = calendar
    }

    fun dismiss() {
        // Makes dismiss harmless while the overlay is not attached, such as on the first
        // showForDate.
        if (containerView.parent != null) {
            rootView.removeView(containerView)
        }
    }

    val calendarView: CalenderView
        get() = calendarWidget

    fun reset() {
        calendarWidget.reset()
    }

    fun setMarks(marks: BooleanArray) {
        calendarWidget.reset()
        calendarWidget.setMask(marks)
    }

    fun showForDate(queryDate: Long) {
        // Detaching first keeps addView from throwing when the container still has a parent from
        // an earlier call.
        dismiss()
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        rootView.addView(containerView, params)
        LogUtils.log("110664---", "queryDate:" + queryDate)
        // The month is set before the day is selected, both from the same millisecond timestamp.
        calendarWidget.setCurrentMonth(queryDate)
        calendarWidget.setSelectedDate(queryDate)
    }

    fun refreshCalendar() {
        calendarWidget.refresh()
    }

}
