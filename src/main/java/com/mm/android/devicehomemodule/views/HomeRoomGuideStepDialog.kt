/*
 * A guide dialog fragment shows one step of the home-page guide. It sits at the bottom, almost as
 * wide as the screen and as tall as it. The lifecycle runs in order: onCreate sets the style,
 * onCreateView inflates and binds views, onViewCreated attaches the root tap handler,
 * onActivityCreated applies the outside-touch flag, and onStart sizes the window. The per-user
 * weather and shortcut display flags decide whether the two placeholder sections keep their space
 * or collapse. The complete button is reported through OnStepCompleteListener, and a one-shot
 * down-and-up motion plays on the guide block.
 */
package com.mm.android.devicehomemodule.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.base.common.context.AppContextHolder
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter

class HomeRoomGuideStepDialog : BaseDialogFragment(), View.OnClickListener {


    private var contextLayout: LinearLayout? = null
    private var weatherLayout: FrameLayout? = null
    private var sceneLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var completeButton: TextView? = null
    private var rootView: View? = null

    /**
     * Shared by the root tap handler, onActivityCreated and setTouchOutsideCancelable; with the
     * default false, neither an outside touch nor a tap on the root dismisses the dialog.
     */
    private var touchOutsideCancelable = false

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var stepCompleteListener: OnStepCompleteListener? = null

    /**
     * Gets taps on the inflated root that no child view consumes, and dismisses only when the
     * dialog was made cancelable.
     */
    private val rootClickListener = View.OnClickListener {
        if (touchOutsideCancelable) {
            dismiss()
        }
    }

    interface OnStepCompleteListener {
        fun onClick()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(rootClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Applies a flag that may have been set before the dialog existed, because
        // setTouchOutsideCancelable can only store it at that point.
        dialog!!.setCanceledOnTouchOutside(touchOutsideCancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.home_room_step_dialog,
            container, false
        )
        contextLayout = rootView?.findViewById(R.id.home_room_step_context)
        titleText = rootView?.findViewById(R.id.home_room_step_context_title_tv)
        sceneLayout = rootView?.findViewById(R.id.home_room_scene_layout)
        weatherLayout = rootView?.findViewById(R.id.weather_layout)
        // Four backgrounds are possible: API 23 and up uses the corner drawables, older versions
        // use the gap drawables, and each has a large-screen variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ViewUtils2.isLargeScreen(context)) {
                contextLayout?.setBackgroundResource(R.drawable.home_room_step_corner_abr_white_15)
            } else {
                contextLayout?.setBackgroundResource(R.drawable.home_room_step_corner_white_15)
            }
        } else {
            if (ViewUtils2.isLargeScreen(context)) {
                contextLayout?.setBackgroundResource(R.drawable.home_room_gap_ab_white_bg)
            } else {
                contextLayout?.setBackgroundResource(R.drawable.home_room_gap_white_bg)
            }
        }

        // This must run after the weather and scene views are looked up above; otherwise the safe
        // calls inside it do nothing.
        updateSectionVisibility()
        titleText?.text = context?.resources?.getString(R.string.homepage_more_button_popup)
        completeButton = rootView?.findViewById(R.id.tv_complete)
        completeButton?.setOnClickListener {
            onCompleteClicked()
        }

        val pulseLayout =
            rootView?.findViewById<LinearLayout>(R.id.home_guide_step_context)
        startPulseAnimation(pulseLayout)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        // A transparent window background means only the layout's own drawables are visible, with
        // no default dialog frame behind them.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        return rootView
    }



    override fun onStart() {
        super.onStart()
        setupWindowSize()
    }

    private fun onCompleteClicked() {
        stepCompleteListener?.onClick()
    }

    /**
     * For example, a 1080px-wide screen at density 3 gives a width of 1080 - 30 = 1050px, leaving
     * 5dp on each side once centered horizontally. The height is the full screen height.
     */
    private fun setupWindowSize() {
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.width =
            ViewUtils2.getScreenWidth(context) - ViewUtils2.dip2px(
                context, 10f)
        lp.height = ViewUtils2.getScreenHeight(context)
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = lp
    }

    /**
     * 根据天气开关和快捷开关状态设置dialog内容
     */
    private fun updateSectionVisibility() {
        // The keys are per user (prefix plus user id) and default to true, so both sections take
        // space until the user turns them off.
        val userId = ProviderRouter.getUserProvider().getUserId()
        val isWeatherOn: Boolean = DataStore.getInstance(
            AppContextHolder
                .getContext())
            .getBooleanWithDefault(
                "HOME_DEVICE_LIST_WEATHER_DISPLAY_" + userId,
                true
            )
        val isSceneOn: Boolean = DataStore.getInstance(
            AppContextHolder
                .getContext())
            .getBooleanWithDefault(
                "HOME_DEVICE_LIST_SHORTCUT_DISPLAY_" + userId,
                true
            )

        // When the feature is on, the section is INVISIBLE, so it still takes its space but draws
        // nothing; when off, it is GONE and the layout closes up.
        weatherLayout?.visibility = if (isWeatherOn) View.INVISIBLE else View.GONE

        sceneLayout?.visibility = if (isSceneOn){
            View.INVISIBLE
        }else {
            View.GONE
        }


    }

    /**
     * Can be called before the dialog exists, in which case only the field is stored and
     * onActivityCreated applies it later. Any exception from the dialog call is swallowed.
     */
    fun setTouchOutsideCancelable(cancelable: Boolean) {
        touchOutsideCancelable = cancelable
        try {
            if (dialog != null) dialog!!.setCanceledOnTouchOutside(cancelable)
        } catch (e: Exception) {
            // nothing to do
        }
    }

    /**
     * 开始呼吸动画
     * @param view 目标视图
     */
    fun startPulseAnimation(view: LinearLayout?) {
        // 创建下移动画
        val scaleUpY = ObjectAnimator.ofFloat(view, "translationY", 0f, 20f).apply {
            // The view moves 20px down and then back up, 4 seconds in total, and plays once. Both
            // legs start slowly and speed up.
            duration = 2000
            interpolator = AccelerateInterpolator(2f)
        }

        // 创建上移动画
        val scaleDownY = ObjectAnimator.ofFloat(view, "translationY", 20f, 0f).apply {
            duration = 2000
            interpolator = AccelerateInterpolator(2f)
        }

        // 组合动画
        val animatorSet = AnimatorSet().apply {
            playSequentially(scaleUpY, scaleDownY)
        }

        // The set is not kept, so nothing here can cancel or repeat it.
        animatorSet.start()
    }

    override fun onClick(arg0: View) {
        dismiss()
    }

    /**
     * The extra listener is called after the base class has handled the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    /**
     * Despite its name, this sets the complete-button callback and replaces any earlier one; null
     * clears it.
     */
    fun setOnClickListener(listener: OnStepCompleteListener?) {
        this.stepCompleteListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }
}
