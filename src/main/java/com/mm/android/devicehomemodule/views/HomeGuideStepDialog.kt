/*
 * Shows a one-step home guide dialog with a transparent window. It displays the current family's
 * name, or a default "my home" string when the provider has no family, above a fixed guide title.
 * The guide card bounces down and back once when the view is created. Tapping the complete button
 * only notifies the GuideClickListener and does not dismiss the dialog. When dismissOnTouchOutside
 * is set, taps on the root view dismiss the dialog, and every dismissal is passed on to the
 * optional OnDismissListener after the base class has handled it.
 */
package com.mm.android.devicehomemodule.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter

class HomeGuideStepDialog : BaseDialogFragment(), View.OnClickListener {
    private var stepTitleView: TextView? = null
    private var contextTitleView: TextView? = null
    private var stepContextLayout: LinearLayout? = null
    private var completeView: TextView? = null
    private var rootView: View? = null
    /**
     * Starts false. It controls both the dialog's cancel-on-outside-touch setting and whether
     * root-view taps dismiss the dialog.
     */
    private var dismissOnTouchOutside = false
    private var dismissListener: OnDismissListener? = null
    private var clickListener: GuideClickListener? = null

    interface GuideClickListener {
        fun onClick()
    }

    /**
     * Moves the view 20 px down over 2 s, then 20 px back up over 2 s, so one bounce takes 4 s.
     * Both halves accelerate with factor 2, and the set plays once.
     */
    fun startBounceAnimation(bottomLayoutParam: LinearLayout?) {
        val animator =
            ObjectAnimator.ofFloat(bottomLayoutParam, "translationY", 0F, 20F).apply {
                duration = 2000
            }
        animator.interpolator = AccelerateInterpolator(2F)

        val secondAnimator =
            ObjectAnimator.ofFloat(bottomLayoutParam, "translationY", 20F, 0F).apply {
                duration = 2000
            }
        secondAnimator.interpolator = AccelerateInterpolator(2F)

        val animatorSet = AnimatorSet().apply {
            playSequentially(animator, secondAnimator)
        }
        animatorSet.start()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog exists by this callback, so the touch-outside flag can be applied to it here.
        dialog!!.setCanceledOnTouchOutside(dismissOnTouchOutside)
    }

    override fun onClick(view: View) {
        // Any view that uses this fragment as its click listener simply closes the dialog.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the fragment builds its dialog, or it will
        // not be applied.
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.home_guide_step_dialog, container, false)
        stepTitleView = rootView?.findViewById(R.id.home_guide_step_context_title_tv)
        contextTitleView = rootView?.findViewById(R.id.home_guide_context_title_tv)
        stepContextLayout = rootView?.findViewById(R.id.home_guide_step_context)
        // From API 23 one rounded white background is used. Older versions choose between two
        // top-gap drawables depending on layout direction.
        if (Build.VERSION.SDK_INT >= 23) {
            stepContextLayout?.setBackgroundResource(R.drawable.snart_step_two_corner_white_15)
        } else {
            if (ViewUtils2.isRtl(context)) {
                stepContextLayout?.setBackgroundResource(R.drawable.home_top_gap_ab_white_bg)
            } else {
                stepContextLayout?.setBackgroundResource(R.drawable.home_top_gap_white_bg)
            }
        }
        val familityInfo = ProviderRouter.getUserProvider().getFamilyInfo()
        contextTitleView?.let {
            // The provider returns a nullable family, and null falls back to the default home
            // name.
            it.text = if (familityInfo == null) {
                this.resources.getString(R.string.homepage_home_mode_my_home)
            } else {
                familityInfo.getName()
            }
        }
        stepTitleView?.let { it ->
            it.text = context?.resources?.getString(R.string.homepage_home_mode_first_time_guide)
        }
        completeView = rootView?.findViewById(R.id.tv_complete)
        // Only the listener is informed here. Closing the dialog is left to the listener.
        completeView?.setOnClickListener {
            notifyClickListener()
        }
        // This targets the same layout as stepContextLayout, so the card that gets the background
        // above is the one that bounces.
        startBounceAnimation(rootView?.findViewById(R.id.home_guide_step_context))
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        val window: Window = dialog!!.window!!
        // Color value 0 is fully transparent, so only the inflated layout's own backgrounds are
        // visible.
        window.setBackgroundDrawable(ColorDrawable(0))

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener is called after the base dismissal handling has run.
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    fun setOnClickListener(listener: GuideClickListener?) {
        clickListener = listener
    }

    /**
     * This is attached to the root view in onViewCreated. A tap reaches it only when no child view
     * consumes the touch.
     */
    private val outsideClickListener =
        View.OnClickListener { view ->
            if (dismissOnTouchOutside) {
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(outsideClickListener)
    }

    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    private fun notifyClickListener() {
        clickListener?.onClick()
    }

}
