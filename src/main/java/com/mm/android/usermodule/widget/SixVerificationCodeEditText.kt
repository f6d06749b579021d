/*
 * Builds a six-character verification code input from an inflated layout. One EditText receives
 * the keystrokes, six TextViews each show one of its characters, and the layout also holds a
 * resend link and a countdown label. A TextWatcher copies the text into the six boxes, stores it
 * in inputData and tells the submit listener whether all six characters are present.
 * startCountdown runs ResendCountDownTimer, which disables the resend link and shows the remaining
 * seconds until it re-enables it. Resend taps are forwarded to OnValidCodeClickListener, and both
 * listeners are optional and set by the host after construction.
 */
package com.mm.android.usermodule.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.usermodule.R

class SixVerificationCodeEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var mInputEditText: EditText
    lateinit var mValidCode1: TextView
    lateinit var mValidCode2: TextView
    lateinit var mValidCode3: TextView
    lateinit var mValidCode4: TextView
    lateinit var mValidCode5: TextView
    lateinit var mValidCode6: TextView
    lateinit var mResendTv: TextView
    lateinit var mCountdownTv: TextView

    /**
     * Holds the last non-empty text seen by the watcher; it is not cleared when the input is
     * emptied.
     */
    var inputData: String? = null
    /**
     * Boxes in display order; index i shows character i of the input.
     */
    lateinit var tvCodes: ArrayList<TextView>

    /**
     * The total is 60.5 s; with the 650 ms offset in onTick, the first tick displays 59.
     */
    private val countdownMillis = 60500L
    private val codeLength = 6

    lateinit var mTimeCount: ResendCountDownTimer

    private var validCodeOnclickListener: OnValidCodeClickListener? = null
    private var submitEnableStateChangeListener: OnSubmitEnableStateChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.six_verification_code_layout, this)
        initViews()
        // Created once here; it does not run until startCountdown is called.
        mTimeCount = ResendCountDownTimer(countdownMillis, 1000)
    }

    private fun initViews() {
        mInputEditText = findViewById<EditText>(R.id.valid_code)
        mValidCode1 = findViewById<TextView>(R.id.valid_code_1)
        mValidCode2 = findViewById<TextView>(R.id.valid_code_2)
        mValidCode3 = findViewById<TextView>(R.id.valid_code_3)
        mValidCode4 = findViewById<TextView>(R.id.valid_code_4)
        mValidCode5 = findViewById<TextView>(R.id.valid_code_5)
        mValidCode6 = findViewById<TextView>(R.id.valid_code_6)
        mResendTv = findViewById(R.id.tv_resend)
        mCountdownTv = findViewById(R.id.tv_countdown)
        // Tapping resend does nothing until a listener is set, and this view does not start the
        // countdown itself.
        mResendTv.setOnClickListener {
            if (validCodeOnclickListener != null) {
                validCodeOnclickListener!!.onResend()
            }
        }
        tvCodes = ArrayList()
        tvCodes.add(mValidCode1)
        tvCodes.add(mValidCode2)
        tvCodes.add(mValidCode3)
        tvCodes.add(mValidCode4)
        tvCodes.add(mValidCode5)
        tvCodes.add(mValidCode6)
        for (tvCode in tvCodes) {
            tvCode.text = ""
        }
        // The length filter caps input at six characters, so indexes in the watcher never pass the
        // last box.
        mInputEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
        mInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    // Submit is reported enabled only at exactly six characters, and the report is
                    // sent on every change. For example, "1234" reports false, fills boxes 0 to 3
                    // and blanks boxes 4 and 5.
                    val isEnable = s != null && s!!.length == codeLength
                    submitEnableStateChangeListener?.onSubmitEnableChanged(isEnable)
                    inputData = s!!.toString()
                    for (i in 0 until s!!.length) {
                        tvCodes[i].text = s!![i].toString()
                    }
                    // Boxes past the current length are blanked, so deleting characters clears
                    // their boxes.
                    for (i in s!!.length until codeLength) {
                        tvCodes[i].text = ""
                    }
                } else {
                    // Empty input blanks every box and disables submit, but leaves inputData at
                    // its last value.
                    for (tvCode in tvCodes) {
                        tvCode.text = ""
                    }
                    submitEnableStateChangeListener?.onSubmitEnableChanged(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    fun startCountdown() {
        mTimeCount!!.start()
    }

    /**
     * Rebuilt from the boxes rather than read from the EditText; since the boxes mirror the input,
     * the result is the same text, or empty if nothing was typed.
     */
    fun getValidCode(): String {
        val validCode = StringBuilder()
        for (tvCode in tvCodes) {
            validCode.append(tvCode.text)
        }
        return validCode.toString()
    }

    fun setSubmitEnableStateChangeListener(listener: OnSubmitEnableStateChangeListener) {
        submitEnableStateChangeListener = listener
    }

    fun setValidCodeOnclickListener(listener: OnValidCodeClickListener) {
        validCodeOnclickListener = listener
    }

    interface OnValidCodeClickListener {
        fun onResend()
    }

    interface OnSubmitEnableStateChangeListener {
        fun onSubmitEnableChanged(enabled: Boolean)
    }

    inner class ResendCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the resend link's enabled state and colour and hides the countdown once the
         * full time has elapsed.
         */
        override fun onFinish() {
            mResendTv!!.isEnabled = true
            mResendTv!!.isClickable = true
            mResendTv!!.setTextColor(Color.parseColor("#F18D00"))
            mCountdownTv.visibility = View.INVISIBLE
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick disables resend, switches it to the other colour and shows the remaining
            // seconds.
            mCountdownTv.visibility = View.VISIBLE
            mResendTv!!.isEnabled = false
            mResendTv!!.setTextColor(Color.parseColor("#CFCFCF"))
            // The 650 ms offset and integer division yield whole seconds: 60500 ms gives 59, and
            // 1600 ms gives 0.
            val count = (millisUntilFinished - 650) / 1000
            mCountdownTv!!.text = resources.getString(R.string.common_second_hint, count)
            // When the count reaches zero, the link is re-enabled here, ahead of onFinish, which
            // repeats the same steps.
            if (count == 0L) {
                mResendTv!!.isEnabled = true
                mResendTv!!.isClickable = true
                mResendTv!!.setTextColor(Color.parseColor("#F18D00"))
                mCountdownTv.visibility = View.INVISIBLE
            }
        }

    }
}
