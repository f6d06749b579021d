/*
 * Shows a tip dialog with a title, a message, one or two buttons and an optional "never remind"
 * checkbox. Builder collects texts and listeners, and build() passes only the non-empty ones to a
 * new TipDialog through its protected setters. When the fragment creates its view, initView reads
 * those fields once to fill the layout and to choose between one button and two. A click reports 0
 * for left or 1 for right, plus the checkbox state, then dismisses. onDismiss drops every
 * listener, and updateWindowLayout sizes the window on resume and on rotation.
 */
package com.mm.android.mobilecommon.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

open class TipDialog :BaseDialogFragment(), View.OnClickListener {
    private var title: String? = null
    private var message: CharSequence? = null
    private var titleView: TextView? = null
    private var messageView: TextView?= null

    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    private var twoButtonLayout: LinearLayout? = null
    private var singleButton: TextView? = null
    private var leftButtonText: String? = null
    private var rightButtonText: String? = null
    private var bottomLayout:LinearLayout? = null
    private var neverRemindBox: CheckBox? = null
    private var showNeverRemind: Boolean = false
    private var leftListener: OnButtonClickListener? = null
    private var rightListener: OnButtonClickListener? = null

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var viewReadyListener: OnViewReadyListener? = null
    private var neverRemindText: String? = null
    /**
     * Read only in onViewCreated, so setting it after the view exists has no effect on the shown
     * dialog.
     */
    private var cancelableOnTouchOutside: Boolean = false
    /**
     * -1 means no custom colour: build() and initView() skip setTextColor while it holds -1.
     */
    private var titleColor = -1

    companion object {

        fun create(): TipDialog {
            return TipDialog()
        }
    }

    /**
     * which is 0 for the left (negative) button and 1 for the right (positive) button.
     */
    interface OnButtonClickListener {
        fun onButtonClick(dialog: TipDialog, which: Int, isNeverRemindChecked: Boolean)
    }

    /**
     * Called at the end of onCreateView, after initView has filled the views and before the view
     * is returned.
     */
    interface OnViewReadyListener {
        fun onViewReady()
    }

    /**
     * Returns early when the fragment has no activity or the activity is finishing, because
     * requireActivity and requireContext below need an attached host.
     */
    private fun updateWindowLayout() {
        if (null == activity || requireActivity().isFinishing) {
            return
        }

        var params: WindowManager.LayoutParams? = null
        // If reading the window attributes fails, params stays null and the window keeps its
        // current layout.
        try {
            params = dialog?.window?.attributes
        } catch (e: Exception) {
        }
        if (null != params) {
            // Shift the dialog upward and size its width by orientation
            params.y = -(100 * ViewUtils2.getDensity(activity) / 3f).toInt()
            val displayMetrics = requireContext().resources.displayMetrics
            // This checks the current orientation, so the width follows rotation.
            if (Configuration.ORIENTATION_PORTRAIT == requireActivity().resources.configuration.orientation) {
                // Example: a 1080 px wide portrait screen gives a width of 1080 * 4 / 5 = 864 px.
                // A 2340 px landscape screen takes the other branch and gives 2340 / 2 = 1170 px.
                params.width = displayMetrics.widthPixels * 4 / 5
            } else {
                params.width = displayMetrics.widthPixels * 1 / 2
            }
            dialog!!.window?.attributes = params
        }
    }

    fun setCanceledOnTouchOutside(cancelableOnTouchOutside: Boolean) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside
    }

    /**
     * Stores values until build(). Texts passed as resource ids are resolved at once with the
     * Builder's context.
     */
    open class Builder constructor(private val context: Context) {
        private var title: String? = null
        private var message: CharSequence? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var positiveListener: OnButtonClickListener? = null
        private var negativeListener: OnButtonClickListener? = null
        private var viewReadyListener: OnViewReadyListener? = null
        private var neverRemindText: String? = null
        private var showNeverRemind: Boolean = false
        /**
         * Dialogs are cancelable unless a caller turns this off.
         */
        private var cancelable: Boolean = true
        private var titleColor = -1

        /**
         * Empty or null title, message, button and checkbox texts are skipped, so the dialog keeps
         * null for them. showNeverRemind and cancelable are always applied.
         */
        open fun build(): TipDialog {
            val dialog = TipDialog.create()

            dismissListener?.let { dialog.setOnDismissListener(it);}
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }

            if (titleColor != -1) {
                dialog.setTitleColor(titleColor)
            }

            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }

            // A negative button set with textId -1 has empty text, so it is never passed on and
            // its listener is dropped with it.
            if (!TextUtils.isEmpty(negativeText)) {
                dialog.setLeftButton(negativeText, negativeListener);
            }

            if (!TextUtils.isEmpty(positiveText)) {
                dialog.setRightButton(positiveText, positiveListener)
            }

            viewReadyListener?.let { dialog.setOnViewReadyListener(it) }
            if (!TextUtils.isEmpty(neverRemindText)) {
                dialog.setNeverRemindText(neverRemindText)
            }

            dialog.setShowNeverRemind(showNeverRemind);

            dialog.setCancelable(cancelable)
            return dialog
        }

        /**
         * Returns Builder? although the result is always this, so Kotlin callers must chain with
         * ?. after this call.
         */
        fun setTitle(@StringRes titleId:Int): Builder? {
            this.title = context.resources.getString(titleId)
            return this
        }

        fun setMessage(message: CharSequence?):Builder {
            message.also { this.message = message }

            return this
        }

        /**
         * textId -1 maps to empty text, which build() treats as no left button. Any other id is
         * looked up and throws if the resource does not exist.
         */
        fun setNegativeButton(@StringRes textId:Int, listener: OnButtonClickListener?): Builder? {
            this.negativeText = when (textId) {
                -1 -> {
                    ""
                }
                else -> {
                    context.resources.getString(textId)
                }
            }

            this.negativeListener = listener
            return this
        }

        /**
         * Has no -1 case, so every textId is looked up as a string resource.
         */
        fun setPositiveButton(@StringRes textId:Int, listener: OnButtonClickListener?):Builder? {
            this.positiveText = context.resources.getString(textId)
            this.positiveListener = listener

            return this
        }

        fun setCancelable(cancelable : Boolean): Builder? {
            this.cancelable = cancelable
            return this
        }

        fun setShowNeverRemind(show: Boolean): Builder? {
            this.showNeverRemind = show
            return this
        }

        /**
         * Lets subclasses replace listeners without changing button text. build() uses the
         * listener only if the matching text is non-empty.
         */
        protected fun setMNagativeBtnListener(listener: OnButtonClickListener?) {
            this.negativeListener = listener
        }

        protected fun setMPositiveBtnListener(listener: OnButtonClickListener?) {
            this.positiveListener = listener
        }

        protected fun setMDismissListener(dismiss: DialogInterface.OnDismissListener?) {
            this.dismissListener = dismiss
        }
    }

    protected fun setTitle(charSequence: String?) {
        this.title = charSequence
    }

    protected fun setMessage(charSequence: CharSequence?) {
        this.message = charSequence
    }

    protected fun setLeftButton(text: String?, listener: OnButtonClickListener?) {
        this.leftButtonText = text
        this.leftListener = listener
    }

    protected fun setRightButton(text: String?, listener: OnButtonClickListener?) {
        this.rightButtonText = text
        this.rightListener = listener
    }

    protected fun setOnDismissListener(dismiss: DialogInterface.OnDismissListener) {
        this.dismissListener = dismiss
    }

    protected fun setOnViewReadyListener(listener: OnViewReadyListener) {
        this.viewReadyListener = listener
    }

    protected fun getViewReadyListener(): OnViewReadyListener? {
        return viewReadyListener;
    }

    protected fun setNeverRemindText(text: String?) {
        this.neverRemindText = text
    }

    protected fun setShowNeverRemind(showNeverRemind: Boolean) {
        this.showNeverRemind = showNeverRemind
    }

    protected fun setTitleColor(titleColor : Int): Unit {
        this.titleColor = titleColor
    }

    /**
     * Runs once per view creation and copies the current fields into the views. Setters called
     * afterwards do not update the screen.
     */
    protected fun initView(rootView: View) {
        rootView.background = resources.getDrawable(R.drawable.mobile_common_radius_4dp_c43_c53_bg)


        titleView =  rootView.findViewById(R.id.tv_title)
        messageView = rootView.findViewById(R.id.tv_message)

        leftButton = rootView.findViewById(R.id.tv_left_btn)
        rightButton = rootView.findViewById(R.id.tv_right_btn)
        singleButton = rootView.findViewById(R.id.tv_single_btn)

        bottomLayout = rootView.findViewById(R.id.bottom_layout)
        neverRemindBox = rootView.findViewById(R.id.rb_never_remind)
        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)
        singleButton?.setOnClickListener(this)

        neverRemindBox?.setOnClickListener(this)

        twoButtonLayout = rootView.findViewById(R.id.two_button_layout)

        titleView?.let {
            if (!TextUtils.isEmpty(title)) {
                it.visibility = View.VISIBLE
                it.text = title
            } else {
                it.visibility = View.GONE
            }

            if (titleColor != -1) {
                it.setTextColor(titleColor)
            }
        }

        if (!TextUtils.isEmpty(message)) {
            messageView?.let {
                it.visibility = View.VISIBLE
                it.text = message
                // LinkMovementMethod makes clickable spans in the message respond to taps; the
                // transparent highlight hides the colour flash when a link is pressed.
                it.movementMethod = LinkMovementMethod.getInstance()
                it.highlightColor = Color.TRANSPARENT
            }
        } else {
            messageView?.visibility = View.GONE
        }

        // With only one text set, the single button shows that text. Example: left "Cancel" and
        // right null show one "Cancel" button, and a click reports 0. If both texts are empty, the
        // single button keeps the layout's own text.
        if (TextUtils.isEmpty(leftButtonText) || TextUtils.isEmpty(rightButtonText)) {
            twoButtonLayout?.visibility = View.GONE
            singleButton?.let {
                it.visibility = View.VISIBLE
                it.setOnClickListener(this)
                if (!TextUtils.isEmpty(leftButtonText)) {
                    it.text = leftButtonText
                } else if (!TextUtils.isEmpty(rightButtonText)) {
                    it.text = rightButtonText
                }
            }
        } else {
            twoButtonLayout?.visibility = View.VISIBLE
            singleButton?.visibility = View.GONE

            leftButton?.text = leftButtonText
            rightButton?.text = rightButtonText
        }
        // The checkbox text is applied even when the box is hidden, so it is ready if the view is
        // built again with showNeverRemind set.
        neverRemindBox?.let {
            if (showNeverRemind) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(neverRemindText)) {
                it.text = neverRemindText
            }
        }

    }

    @SensorsDataInstrumented
    open override fun onClick(v: View) {
        // Each branch calls the listener before dismissing. neverRemindBox!! throws if the layout
        // has no rb_never_remind view, even when the box is hidden.
        if (v.id == R.id.tv_left_btn) {
            leftListener?.run {
                onButtonClick(this@TipDialog, 0, neverRemindBox!!.isChecked)
            }
            dismissAllowingStateLoss()
        } else if (v.id == R.id.tv_right_btn) {
            rightListener?.run { onButtonClick(this@TipDialog, 1, neverRemindBox!!.isChecked) }
            dismissAllowingStateLoss()
        } else if (v.id == R.id.tv_single_btn) {
            // Uses the same left-before-right order as initView, so the index reported matches the
            // text on the single button.
            if (!TextUtils.isEmpty(leftButtonText)) {
                leftListener?.onButtonClick(this@TipDialog, 0, neverRemindBox!!.isChecked)
            } else if (!TextUtils.isEmpty(rightButtonText)) {
                rightListener?.onButtonClick(this@TipDialog, 1, neverRemindBox!!.isChecked)
            }
            dismissAllowingStateLoss()
        }
        // Reports every click, including checkbox taps that fall through all branches, to the
        // Sensors analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The layout has to be recomputed here because updateWindowLayout picks the width from the
        // current orientation.
        updateWindowLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for its theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the dialog window, not the layout's root parameters,
        // controls the size set later in updateWindowLayout.
        val view: View = inflater.inflate(R.layout.mobile_common_tip_dialog_layout, null);
        initView(view);
        viewReadyListener?.onViewReady()
        return view;
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's dismiss listener runs before the cleanup below. After that, showing this
        // same instance again gives buttons that only dismiss, because the button listeners are
        // gone.
        dismissListener?.onDismiss(dialog)

        neverRemindBox?.setOnClickListener(null)
        leftButton?.setOnClickListener(null)
        rightButton?.setOnClickListener(null)
        singleButton?.setOnClickListener(null)


        dismissListener = null
        viewReadyListener = null
        rightListener = null
        leftListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the window size and offset each time the dialog resumes, when its window
        // attributes can be read.
        updateWindowLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by this point for a shown dialog fragment, so the flag is applied just
        // once, when the view is created.
        dialog!!.setCanceledOnTouchOutside(this.cancelableOnTouchOutside)
    }
}
