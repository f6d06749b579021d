/*
 * Settings fragment that shows a description text under a scrolling page, with a title bar whose
 * title fades in once the header tip scrolls past. initData2 wires the title bar first and then
 * sets the description. A global layout listener computes titleOffset and sets the title text. The
 * scroll listener compares each move against that offset, so the fade depends on layout having
 * run.
 */
package com.mm.android.usermodule.creditTerminal

import android.app.Activity
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.usermodule.R
import com.mm.android.usermodule.base.BaseFragmentView
import com.mm.android.usermodule.widget.MyScrollView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CreditTerminalManageFragment : BaseFragmentView() {

    private var titleText : TextView? = null
    /**
     * Stays 0 until the first layout pass, so until then any scroll below the top counts as past
     * the header.
     */
    private var titleOffset : Float = 0.toFloat()
    private var descriptionView : TextView? = null

    override fun getLayoutRes(): Int {
        return R.layout.user_module_fragment_credit_terminal_manage
    }

    override fun initData2() {
        super.initData2()
        val view = rootView
        initTitleBar(view)
        descriptionView = getViewById(R.id.iv_description_1) as TextView?
        descriptionView?.text = rootView.resources.getString(R.string.user_settings_manage_mobile_turn_on_tip_2)
    }

    protected fun initTitleBar(view: View) : View {
        titleText = view.findViewById<View>(R.id.title_context) as TextView?
        titleText?.alpha = 0f

        val scrollView = view.findViewById<View>(R.id.scroll_view) as MyScrollView
        // Fade the title in once the header text has scrolled past, and out again when it comes back
        scrollView.setOnScrollChanged({ x, y, oldx, oldy ->
            var animator: ViewPropertyAnimator? = null
            // Only a crossing of the offset starts an animation. With an offset of 120, a scroll
            // from 100 to 130 fades in, 130 to 140 does nothing, and 140 to 110 fades out.
            if (oldy > titleOffset && y <= titleOffset) {
                animator = titleText?.animate()?.alpha(0f)?.setDuration(200)
                animator?.setInterpolator(AccelerateDecelerateInterpolator())
            } else if (oldy <= titleOffset && y > titleOffset) {
                animator = titleText?.animate()?.alpha(1f)?.setDuration(200)
                animator?.setInterpolator(AccelerateInterpolator())
                animator?.setListener(null)
            }
        })
        val titleTip = view.findViewById<TextView>(R.id.title_tip)
        val treeObserver = titleTip.viewTreeObserver
        // The listener is never removed, so the offset and title text are set again on every
        // layout pass.
        treeObserver.addOnGlobalLayoutListener {
            // The offset is the tip's bottom plus its top padding, minus 5dp. With bottom 300,
            // padding 20 and 5dp equal to 15px, the offset is 305.
            titleOffset = (titleTip.bottom + titleTip.paddingTop - ViewUtils2.dip2px(getHostActivity<Activity>(), 5f)).toFloat()
            titleText?.text = rootView.context.resources.getString(R.string.user_settings_manage_mobile)
        }
        // Back closes the host activity, and the click is then reported to Sensors Data analytics.
        view.findViewById<View>(R.id.title_back).setOnClickListener { v ->
            getHostActivity<Activity>()?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Returns the title container view.
        return view.findViewById(R.id.title)
    }

    companion object {
        fun getFragmentClass(index: Int): Class<out CreditTerminalManageFragment> {
            return CreditTerminalManageFragment::class.java
        }
    }
}
