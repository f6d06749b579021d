/*
 * Shows a full-screen, bottom-anchored dialog with four cyclic wheels for start hour, start
 * minute, end hour and end minute. The constructor's lists are copied into the arguments bundle,
 * and setInitialIndexes adds the starting positions there, so onCreate can rebuild both after the
 * fragment manager re-creates the dialog. onCreateView inflates the binding and initView links
 * each wheel to its list and to updateTimeDisplay, which rewrites both time texts and a same-day
 * or next-day label on every wheel change. Confirm hands the displayed times, spaces removed, to
 * the listener and dismisses.
 */
package com.mm.android.inteligentscene.p_sceneperiod

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.databinding.PeriodSelectDialogBinding
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.widget.WheelRoundPicker
import java.util.ArrayList

/**
 * The four lists are the values shown on each wheel; every wheel index must fall inside its list
 * or updateTimeDisplay fails with an index error. They and the initial indexes are kept in the
 * arguments, so a dialog the fragment manager re-creates reads them back in onCreate.
 */
class PeriodSelectDialog(
    private var startHours: ArrayList<String>,
    private var startMinutes: ArrayList<String>,
    private var endHours: ArrayList<String>,
    private var endMinutes: ArrayList<String>
) : BaseDialogFragment(), View.OnClickListener {

    /**
     * Used when the fragment manager re-creates the dialog; the saved arguments then replace the
     * empty bundle set by the init block.
     */
    constructor() : this(ArrayList(), ArrayList(), ArrayList(), ArrayList())

    init {
        arguments = Bundle().apply {
            putStringArrayList("startHours", startHours)
            putStringArrayList("startMinutes", startMinutes)
            putStringArrayList("endHours", endHours)
            putStringArrayList("endMinutes", endMinutes)
        }
    }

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
     * Indexes stay 0, the first entry of each list, unless setInitialIndexes runs before the view
     * is created.
     */
    private var startHourIndex: Int = 0
    private var startMinuteIndex: Int = 0
    private var endHourIndex: Int = 0
    private var endMinuteIndex: Int = 0

    /**
     * Not kept in the arguments, so after re-creation it is null until set again, and confirm then
     * only dismisses.
     */
    private var confirmListener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm(startTime: String, endTime: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The `!!` throws if a key is missing; the init block always writes all four.
        startHours = args.getStringArrayList("startHours")!!
        startMinutes = args.getStringArrayList("startMinutes")!!
        endHours = args.getStringArrayList("endHours")!!
        endMinutes = args.getStringArrayList("endMinutes")!!
        // Array order is start hour, start minute, end hour, end minute, matching
        // setInitialIndexes.
        args.getIntArray("indexes")?.let { setInitialIndexes(it[0], it[1], it[2], it[3]) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PeriodSelectDialogBinding.inflate(inflater)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A touch outside the window cancels; the transparent, full-size window lets the layout
        // draw its own bottom sheet.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            val gravity = Gravity.BOTTOM
            lp.gravity = gravity
            dialog!!.window!!.attributes = lp
        }
    }

    /**
     * Only the fields reach the wheels, read once in initView, so a call after the view exists
     * does not move them. requireArguments succeeds because the init block always sets a bundle.
     */
    fun setInitialIndexes(
        startHourIdx: Int,
        startMinuteIdx: Int,
        endHourIdx: Int,
        endMinuteIdx: Int
    ) {
        this.startHourIndex = startHourIdx
        this.startMinuteIndex = startMinuteIdx
        this.endHourIndex = endHourIdx
        this.endMinuteIndex = endMinuteIdx
        requireArguments().putIntArray("indexes", intArrayOf(startHourIdx, startMinuteIdx, endHourIdx, endMinuteIdx))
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

        // Each wheel gets its list, its start position and cyclic scrolling, and any change
        // re-runs updateTimeDisplay.
        startHourPicker.setDataList(startHours)
        startHourPicker.currentPosition = startHourIndex
        startHourPicker.setCyclic(true)
        startHourPicker.setOnWheelChangeListener { _, _ -> updateTimeDisplay() }

        startMinutePicker.setDataList(startMinutes)
        startMinutePicker.currentPosition = startMinuteIndex
        startMinutePicker.setCyclic(true)
        startMinutePicker.setOnWheelChangeListener { _, _ -> updateTimeDisplay() }

        endHourPicker.setDataList(endHours)
        endHourPicker.currentPosition = endHourIndex
        endHourPicker.setCyclic(true)
        endHourPicker.setOnWheelChangeListener { _, _ -> updateTimeDisplay() }

        endMinutePicker.setDataList(endMinutes)
        endMinutePicker.currentPosition = endMinuteIndex
        endMinutePicker.setCyclic(true)
        endMinutePicker.setOnWheelChangeListener { _, _ -> updateTimeDisplay() }

        // Fills both time texts and the day label before any wheel has moved.
        updateTimeDisplay()
    }

    private fun updateTimeDisplay() {
        // Positions come straight from the wheels, not from the stored index fields, which keep
        // their initial values.
        val startHour = startHours[startHourPicker.currentPosition]
        val startMinute = startMinutes[startMinutePicker.currentPosition]
        val endHour = endHours[endHourPicker.currentPosition]
        val endMinute = endMinutes[endMinutePicker.currentPosition]

        // The spaces around the colon are for display only; onClick strips them before confirming.
        val startTimeDisplay = "$startHour  :  $startMinute"
        val endTimeDisplay = "$endHour  :  $endMinute"

        tvStartTime.text = startTimeDisplay
        tvEndTime.text = endTimeDisplay

        // An end time before the start time means the period runs into the next day
        val timeRelation = endHour.compareTo(startHour)
        // The strings are compared, which orders times like numbers when entries have equal width,
        // e.g. two digits. Start 22:00, end 06:00 gives "06" < "22", the next-day label; start
        // 08:30, end 08:15 gives minutes "15" < "30", also next day; equal times count as the same
        // day.
        if (timeRelation < 0 || (endHour == startHour && endMinute.compareTo(startMinute) < 0)) {
            tvDays.text = resources.getString(R.string.smart_scene_settings_period_1day)
        } else {
            tvDays.text = resources.getString(R.string.smart_scene_settings_period_0day)
        }
    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        if (v == null) {
            return
        }
        when (v) {
            btnCancel -> dismiss()
            btnConfirm -> {
                confirmListener?.let {
                    // "22  :  30" becomes "22:30" once all whitespace is removed.
                    val start = tvStartTime.text.toString().replace("\\s".toRegex(), "")
                    val end = tvEndTime.text.toString().replace("\\s".toRegex(), "")
                    it.onConfirm(start, end)
                }
                // Dismisses whether or not a listener is set.
                dismiss()
            }
        }
    }

    /**
     * Takes effect for the next confirm; the dialog keeps one listener, and a later call replaces
     * it.
     */
    fun setOnConfirmListener(listener: OnConfirmListener) {
        confirmListener = listener
    }
}
