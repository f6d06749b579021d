/*
 * Shows a bottom-anchored dialog with four cyclic wheels for start and end hour and minute, and
 * passes the chosen period to a listener as two strings. Callers construct it with the four value
 * lists and may call setPeriod, which must come before the view is created because initView reads
 * those indices once. Every wheel change reruns updateTimeLabels, which reads all four wheel
 * positions, rewrites both time labels and picks the day text. Confirm sends the label text with
 * whitespace removed; cancel only dismisses.
 */
package com.mm.android.messagemodule.ui.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.databinding.PeriodSelectDialogBinding
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.widget.WheelRoundPicker

/**
 * Each list feeds one wheel and is indexed by that wheel's current position, so the lists supply
 * both the wheel items and the label text.
 */
class PeriodSelectDialog(private var startHours: ArrayList<String>, private var startMinutes: ArrayList<String>, private var endHours: ArrayList<String>, private var endMinutes: ArrayList<String>): BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: PeriodSelectDialogBinding

    private lateinit var btnCancel: ImageView
    private lateinit var tvDays: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView

    private lateinit var startHourPicker: WheelRoundPicker<String>
    private lateinit var startMinutePicker: WheelRoundPicker<String>
    private lateinit var endHourPicker: WheelRoundPicker<String>
    private lateinit var endMinutePicker: WheelRoundPicker<String>
    private lateinit var btnConfirm: TextView

    /**
     * Starting wheel positions, 0 unless setPeriod runs first; each must lie within its list,
     * because updateTimeLabels indexes the list with the wheel position.
     */
    private var startHourIndex = 0
    private var startMinuteIndex = 0
    private var endHourIndex = 0
    private var endMinuteIndex = 0

    private var confirmListener: OnConfirmListener? = null

    /**
     * Only stores the indices; once initView has run, later calls do not move the wheels.
     */
    fun setPeriod(startHourIndex: Int, startMinuteIndex: Int, endHourIndex: Int, endMinuteIndex: Int) {
        this.startHourIndex = startHourIndex
        this.startMinuteIndex = startMinuteIndex
        this.endHourIndex = endHourIndex
        this.endMinuteIndex = endMinuteIndex
    }

    private fun updateTimeLabels() {
        val startHour = startHours[startHourPicker.currentPosition]
        val startMinute = startMinutes[startMinutePicker.currentPosition]
        val endHour = endHours[endHourPicker.currentPosition]
        val endMinute = endMinutes[endMinutePicker.currentPosition]
        tvStartTime.text = "$startHour  :  $startMinute"
        tvEndTime.text = "$endHour  :  $endMinute"
        // Strings are compared with compareTo, so with two-digit values start 22:00 and end 06:00
        // gives "06" before "22" and the 1day text, while 08:30 to 08:30 has equal hours and no
        // smaller minute, so it gets the 0day text.
        if (endHour.compareTo(startHour) < 0 || (endHour == startHour && endMinute.compareTo(startMinute) < 0)) {
            tvDays.text = resources.getString(R.string.smart_scene_settings_period_1day)
        } else {
            tvDays.text = resources.getString(R.string.smart_scene_settings_period_0day)
        }
    }

    // the binding holds the wheels as raw WheelRoundPicker
    @Suppress("UNCHECKED_CAST")
    fun initView() {
        btnCancel = binding.cancelBtn
        tvDays = binding.tvDays
        tvStartTime = binding.startTimeTv
        tvEndTime = binding.endTimeTv
        startHourPicker = binding.startHourPicker as WheelRoundPicker<String>
        startMinutePicker = binding.startMinutePicker as WheelRoundPicker<String>
        endHourPicker = binding.endHourPicker as WheelRoundPicker<String>
        endMinutePicker = binding.endMinutePicker as WheelRoundPicker<String>
        btnConfirm = binding.btnConfirm

        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)

        startHourPicker.setDataList(startHours)
        startHourPicker.currentPosition = startHourIndex
        startHourPicker.setCyclic(true)
        // Any wheel change recomputes both labels and the day text, since they depend on all four
        // wheels.
        startHourPicker.setOnWheelChangeListener { _, _ ->
            updateTimeLabels()
        }
        startMinutePicker.setDataList(startMinutes)
        startMinutePicker.currentPosition = startMinuteIndex
        startMinutePicker.setCyclic(true)
        startMinutePicker.setOnWheelChangeListener { _, _ ->
            updateTimeLabels()
        }
        endHourPicker.setDataList(endHours)
        endHourPicker.currentPosition = endHourIndex
        endHourPicker.setCyclic(true)
        endHourPicker.setOnWheelChangeListener { _, _ ->
            updateTimeLabels()
        }
        endMinutePicker.setDataList(endMinutes)
        endMinutePicker.currentPosition = endMinuteIndex
        endMinutePicker.setCyclic(true)
        endMinutePicker.setOnWheelChangeListener { _, _ ->
            updateTimeLabels()
        }

        // Fills the labels for the starting positions before the user scrolls anything.
        updateTimeLabels()
    }

    override fun onClick(v: View?) {
         if (v == null) return
         when(v) {
            btnCancel -> {
                dismiss()
            }
             btnConfirm -> {
                 // Sends the label text rather than the list values, with all whitespace removed,
                 // so "08  :  30" becomes "08:30".
                 confirmListener?.onConfirm(tvStartTime.text.toString().replace("\\s".toRegex(), ""), tvEndTime.text.toString().replace("\\s".toRegex(), ""))
                 dismiss()
             }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is created here, so initView and every lateinit view field are usable only
        // from this point on.
        binding = PeriodSelectDialogBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside the dialog dismisses it.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        if (window != null) {
            // 绘制系统栏背景
            window.addFlags(Int.MIN_VALUE)
            // 背景透明
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp = window.attributes
            // 宽度填充
            lp.width = MATCH_PARENT
            lp.height = MATCH_PARENT
            // dialog 显示在底部
            lp.gravity = Gravity.BOTTOM
            // Writing the attributes back applies the width, height and gravity changes to the
            // window.
            dialog!!.window!!.attributes = lp
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and without one confirm just dismisses.
     */
    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }

    interface OnConfirmListener {
        fun onConfirm(startTime: String, endTime: String)
    }
}
