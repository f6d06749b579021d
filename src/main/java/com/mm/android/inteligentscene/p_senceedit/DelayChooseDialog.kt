/*
 * Lets the user choose between running an action immediately or after a delay set on two cyclic
 * 0–59 wheels, then writes the choice into the action's DelayInfo. onCreateView finds the views
 * and calls initData, which takes minute and second from the existing delay (or zeros), marks one
 * of the two option icons, shows or hides the wheels and then sets up the wheels with those
 * values. The wheels' changing listeners keep the minute and second fields current. onClick
 * switches between the two options, and on the complete button it copies the fields into the
 * delay, notifies the confirm listener and dismisses. onStart sizes and anchors the window once
 * the dialog exists.
 */
package com.mm.android.inteligentscene.p_senceedit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.mm.android.inteligentscene.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.AbstractWheel
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.adapters.NumericWheelAdapter

/**
 * Bottom-anchored dialog for choosing whether an action runs now or after a minute/second delay,
 * written back into the ActionInfo's delay on confirm. Build it only through create(), so the
 * action is attached before the view is made; it is also kept in the arguments, so a dialog the
 * fragment manager re-creates reads it back in onCreate.
 */
class DelayChooseDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        fun create(actionInfo: ActionInfo): DelayChooseDialog {
            val delayDialog = DelayChooseDialog()
            delayDialog.setActionInfo(actionInfo)
            delayDialog.arguments = Bundle().apply { putSerializable("actionInfo", actionInfo) }
            return delayDialog
        }
    }

    private var TAG = "DelayChooseDialog"
    private var actionInfo: ActionInfo? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var confirmListener: DelayConfirmListener? = null
    private var rootView: View? = null
    /**
     * Read by rootClickListener and reapplied to the dialog in onActivityCreated, so a value set
     * before the dialog exists still takes effect.
     */
    private var canceledOnTouchOutside: Boolean = false
    private var cancelBtn: ImageView? = null
    private var excuteNowLayout: LinearLayout? = null
    private var excuteNowIcon: ImageView? = null
    private var excuteDelayLayout: LinearLayout? = null
    private var actionLayout: LinearLayout? = null

    private var excuteDelayIcon: ImageView? = null
    private var completeText: TextView? = null
    private var minuteWheel: AbstractWheel? = null
    private var secondWheel: AbstractWheel? = null

    private var delayTimeWheelLayout: ConstraintLayout? = null

    /**
     * initData overwrites both fields before setupWheels reads them, so these defaults never reach
     * the wheels.
     */
    private var second: Int = 0
    private var minute: Int = 1
    /**
     * Pads wheel labels to two digits, so 5 shows as "05".
     */
    private val timeFormat = "%02d"

    /**
     * Attached to the root view in onViewCreated; it dismisses only when canceledOnTouchOutside is
     * true.
     */
    private val rootClickListener: View.OnClickListener = View.OnClickListener { _ ->
        if(canceledOnTouchOutside) {
            dismiss()
        }
    }

    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        // Before the dialog is created, dialog is null and nothing is applied here; the stored
        // flag covers that case.
        try {
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        } catch (ignored: Exception) {
        }

    }

    /**
     * Fires on every wheel change. Both adapters start at 0, so the wheel index equals the number
     * of seconds.
     */
    private fun onSecondChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
        second = newValue
        LogUtils.info("225650", "mCurSecond$second")
    }

    private fun onMinuteChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
        minute = newValue
        LogUtils.info("225650", "mCurMinute$minute")
    }

    /**
     * 设置设置视图属性
     */
    private fun updateWindowLayout() {
        // Runs from onStart, when the dialog and its window exist; attributes are assigned back
        // because changes to the copy do not apply by themselves.
        val window = dialog!!.window
        val layoutParams = window!!.attributes
        layoutParams.width = ViewUtils2.getScreenWidth(context) - ViewUtils2.dip2px(context, 25f)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With BOTTOM gravity, y lifts the window 19dp above the bottom edge instead of moving it
        // down.
        layoutParams.y = ViewUtils2.dip2px(context, 19f)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = layoutParams
    }

    private fun setupWheels() {
        // Despite its name, this adapter feeds secondWheel. Both ranges are 0..59, so
        // setCurrentItem(second) and newValue can be used directly as seconds or minutes.
        val hourAdapter: NumericWheelAdapter = NumericWheelAdapter(context, 0, 59, timeFormat)
        hourAdapter.setTextSize(20)
        hourAdapter.setItemResource(R.layout.dialog_time_select_hour_item)
        hourAdapter.setItemTextResource(R.id.text)
        val minuteAdapter: NumericWheelAdapter = NumericWheelAdapter(context, 0, 59, timeFormat)
        minuteAdapter.setTextSize(20)
        minuteAdapter.setItemResource(R.layout.dialog_time_select_minute_item)
        minuteAdapter.setItemTextResource(R.id.text)
        secondWheel!!.setViewAdapter(hourAdapter)
        // Cyclic wheels wrap from 59 back to 00.
        secondWheel!!.setCyclic(true)
        secondWheel!!.setInterpolator(AnticipateOvershootInterpolator())
        secondWheel!!.addChangingListener { wheel, oldValue, newValue ->
            onSecondChanged(wheel, oldValue, newValue)
        }
        secondWheel!!.setCurrentItem(second)
        minuteWheel!!.setViewAdapter(minuteAdapter)
        minuteWheel!!.setCyclic(true)
        minuteWheel!!.setInterpolator(AnticipateOvershootInterpolator())
        minuteWheel!!.addChangingListener { wheel, oldValue, newValue ->
            onMinuteChanged(wheel, oldValue, newValue)
        }
        minuteWheel!!.setCurrentItem(minute)
    }

    fun setActionInfo(actionInfo: ActionInfo?) {
        this.actionInfo = actionInfo
    }

    /**
     * Called from onCreateView after all views are looked up. If a delay exists but its minute or
     * second is null, the !! throws.
     */
    fun initData() {
        val delayInfo: ActionInfo.DelayInfo? = actionInfo?.delay
        if (delayInfo != null) {
            minute = delayInfo.minute!!
            second = delayInfo.second!!
            // A delay of 0:00 counts as "run now". For example, 0/0 selects now and hides the
            // wheels, while 1/30 selects delay and shows the wheels at 01 and 30.
            if (minute == 0 && second == 0) {
                excuteDelayIcon?.isSelected = false
                excuteNowIcon?.isSelected = true
                delayTimeWheelLayout?.visibility = View.INVISIBLE
            } else {
                excuteDelayIcon?.isSelected = true
                excuteNowIcon?.isSelected = false
                delayTimeWheelLayout?.visibility = View.VISIBLE
            }
        } else {
            minute = 0
            second = 0
            excuteDelayIcon?.isSelected = false
            excuteNowIcon?.isSelected = true
            delayTimeWheelLayout?.visibility = View.INVISIBLE
        }

        // The row of the selected option loses its click listener, so tapping it cannot deselect
        // it. Only tapping the other row switches, which keeps exactly one option selected.
        excuteDelayLayout?.let {
            if (excuteDelayIcon?.isSelected == true) {
                excuteDelayLayout?.setOnClickListener(null)
            } else {
                excuteDelayLayout?.setOnClickListener(this)
            }
        }
        excuteNowLayout?.let {
            if (excuteNowIcon?.isSelected == true) {
                excuteNowLayout?.setOnClickListener(null)
            } else {
                excuteNowLayout?.setOnClickListener(this)
            }
        }

        setupWheels()
    }

    /**
     * Applies any flag set through setCanceledOnTouchOutside before the dialog existed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.cancel_btn) {
            dismiss()
        } else if (v?.id == R.id.tv_complete) {
            //取消延时执行的话，时间设置为0
            if (excuteNowIcon != null && excuteNowIcon!!.isSelected) {
                second = 0
                minute = 0
            }
            // An existing DelayInfo is changed in place, so any holder of the same ActionInfo sees
            // the new values.
            val delayInfo: ActionInfo.DelayInfo? = actionInfo?.delay
            if (null != delayInfo) {
                delayInfo.minute = minute
                delayInfo.second = second
            } else {
                // DelayInfo is created through an ActionInfo instance. If actionInfo is null, the
                // new delay is dropped and onConfirm is not called, though the dialog still
                // dismisses.
                val delayInfoTemp = ActionInfo().DelayInfo()
                delayInfoTemp.second = second
                delayInfoTemp.minute = minute
                actionInfo?.delay = delayInfoTemp
            }
            LogUtils.debug(TAG, "mCurMinute == " + minute + " , mCurSecond == " + second)
            actionInfo?.let {
                confirmListener?.onConfirm(it)
            }
            dismiss()
        } else if (v?.id == R.id.action_excute_now_ly) {
            if (excuteNowIcon != null) {
                // Example: now off and delay on, then a tap on now gives now on and delay = !true
                // && true = false. The wheels hide, the now row loses its listener and the delay
                // row regains one.
                excuteNowIcon!!.isSelected = !excuteNowIcon!!.isSelected
            }
            if (excuteDelayIcon != null) {
                excuteDelayIcon!!.isSelected = !excuteNowIcon!!.isSelected && excuteDelayIcon!!.isSelected
            }
            delayTimeWheelLayout?.visibility = if (excuteDelayIcon?.isSelected == true) View.VISIBLE else View.INVISIBLE
            if (excuteDelayIcon?.isSelected == true) {
                excuteDelayLayout?.setOnClickListener(null)
            } else {
                excuteDelayLayout?.setOnClickListener(this)
            }

            if (excuteNowIcon?.isSelected == true) {
                excuteNowLayout?.setOnClickListener(null)
            } else {
                excuteNowLayout?.setOnClickListener(this)
            }
        } else if (v?.id == R.id.action_excute_delay_ly) {
            if (excuteDelayIcon != null) {
                excuteDelayIcon!!.isSelected = !excuteDelayIcon!!.isSelected
            }
            if (excuteNowIcon != null) {
                // This mirrors the now branch. Turning delay on forces now off, and the wheels
                // show with the values they last held.
                excuteNowIcon!!.isSelected = !excuteDelayIcon!!.isSelected && excuteNowIcon!!.isSelected
            }
            delayTimeWheelLayout?.visibility = if (excuteDelayIcon?.isSelected == true) View.VISIBLE else View.INVISIBLE
            if (excuteDelayIcon?.isSelected == true) {
                excuteDelayLayout?.setOnClickListener(null)
            } else {
                excuteDelayLayout?.setOnClickListener(this)
            }

            if (excuteNowIcon?.isSelected == true) {
                excuteNowLayout?.setOnClickListener(null)
            } else {
                excuteNowLayout?.setOnClickListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the instance passed through create() when present. The arguments are read only
        // when the field is null, as for a dialog the fragment manager re-created.
        actionInfo = actionInfo ?: arguments?.getSerializable("actionInfo") as ActionInfo?
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    /**
     * In a DialogFragment the dialog is built before onCreateView, so dialog!! below does not fail
     * here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.add_action_delay_choose_dialog, container, false)
        cancelBtn = rootView?.findViewById(R.id.cancel_btn)
        excuteNowLayout = rootView?.findViewById(R.id.action_excute_now_ly)
        excuteNowIcon = rootView?.findViewById(R.id.action_excute_now_iv)
        excuteNowLayout?.setOnClickListener(this)
        actionLayout = rootView?.findViewById(R.id.action_layout)
        excuteDelayLayout = rootView?.findViewById(R.id.action_excute_delay_ly)
        excuteDelayIcon = rootView?.findViewById(R.id.action_excute_delay_iv)
        excuteDelayLayout?.setOnClickListener(this)
        completeText = rootView?.findViewById(R.id.tv_complete)
        cancelBtn?.setOnClickListener(this)
        completeText?.setOnClickListener(this)
        // onClick has no branch for this id, so the tap is simply consumed. Because this clickable
        // child takes taps on the content, they do not reach rootClickListener on the root view
        // and do not dismiss the dialog.
        actionLayout?.setOnClickListener(this)

        secondWheel = rootView?.findViewById(R.id.begin_second_wheel)
        minuteWheel = rootView?.findViewById(R.id.begin_minute_wheel)
        delayTimeWheelLayout = rootView?.findViewById(R.id.delay_time_wheel_ly)
        val window: Window = dialog!!.window!!
        // With a transparent window background, only the inflated layout draws what the user sees.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come after every findViewById above, because initData and setupWheels use
        // those fields and the wheels are dereferenced with !!.
        initData()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done here instead of in onCreateView because the window attributes are applied
        // once the dialog is showing.
        updateWindowLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(rootClickListener)
    }

    /**
     * Despite the name, this registers only the confirm callback, which runs solely from the
     * complete button.
     */
    fun setOnClickListener(listener: DelayConfirmListener) {
        this.confirmListener = listener
    }

    fun setOnDismissListener(l: DialogInterface.OnDismissListener) {
        dismissListener = l
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the same ActionInfo whose delay was just written, with minute and second both 0
     * when "now" was chosen.
     */
    interface DelayConfirmListener {
        fun onConfirm(actionInfo: ActionInfo)
    }
}
