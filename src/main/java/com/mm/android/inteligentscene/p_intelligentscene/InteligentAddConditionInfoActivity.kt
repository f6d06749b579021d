/*
 * Hosts the add-condition fragment under a title bar whose title text fades in once the content
 * scrolls past the title's measured bottom edge. It closes on the back button or on a close event.
 * onCreate sets the content view before initView, because every step of setup looks views up in
 * that layout. The scroll listener and the layout listener share titleScrollThreshold.
 */
package com.mm.android.inteligentscene.p_intelligentscene

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.event.RnBundleEvent
import com.mm.android.devicemodule.devicemanager.views.MyScrollView
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.StringEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2

class InteligentAddConditionInfoActivity : BaseFragmentActivity() {

    private var titleText: TextView? = null
    /**
     * Scroll offset in pixels at which the title text fades. It stays 0 until the first layout
     * pass, so any downward scroll before then counts as past it.
     */
    private var titleScrollThreshold = 0f

    fun addConditionFragment() {
        // Skips the add when the container already holds a fragment, such as one the fragment
        // manager put back after recreation, so the fragment is never stacked twice.
        if (supportFragmentManager?.findFragmentById(R.id.comment) != null) return
        val addConditionFragment = AddConditionInfoFragment.newInstance()
        supportFragmentManager?.beginTransaction()?.apply {
            add(R.id.comment, addConditionFragment)
            // Commits even if the activity state was already saved, accepting that this add may be
            // lost on restore.
            commitAllowingStateLoss()
        }
    }

    private fun initView() {
        setupTitleBar()
        addConditionFragment()
    }


    fun setupTitleBar(): View {
        titleText = findViewById(R.id.title_context)
        titleText?.alpha = 0f
        val lSv: MyScrollView = findViewById<View>(R.id.scroll_view) as MyScrollView
        // Animates only when a scroll crosses the threshold. With a threshold of 100, going from
        // 90 to 120 fades the title in, and 120 to 130 does nothing.
        lSv.setOnScrollChanged { _, t, _, oldt ->
            if (oldt.toFloat() > titleScrollThreshold && t <= titleScrollThreshold) {
                titleText?.animate()?.alpha(0f)?.apply {
                    duration = 200
                    interpolator = AccelerateDecelerateInterpolator()
                }
            } else if (oldt.toFloat() <= titleScrollThreshold && t > titleScrollThreshold) {
                titleText?.animate()?.alpha(1f)?.apply {
                    duration = 200
                    interpolator = AccelerateInterpolator()
                    setListener(null)
                }
            }
        }
        // 监听 title 高度
        val titleName = findViewById<TextView>(R.id.title_name)
        val viewTreeObserver = titleName.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener {
            // Runs again on every layout pass. For example, bottom 150 plus padding 10 minus 5dp
            // (10px at density 2) gives 150.
            titleScrollThreshold =
                (titleName.bottom +
                titleName.paddingTop -
                        ViewUtils2.dip2px(this, 5f)).toFloat()
        }
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleText?.text = this.resources.getString(R.string.add_trigger)
        findViewById<View>(R.id.title_back)?.apply {
            setOnClickListener {
                finish()
            }
        }

        // Throws if the layout has no view with the title id.
        return findViewById<View>(R.id.title)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inteligent_add_condition)
        prepareContent()
        initView()
    }

    private fun prepareContent() {

    }

    override fun onMessageEvent(event: StringEvent) {
        super.onMessageEvent(event)
        LogUtils.log("onMessageEvent - code: ${event.message}")
        // Only RnBundleEvent instances are acted on; other string events are just logged.
        if (event is RnBundleEvent) {
            when ((event as RnBundleEvent).message) {
                RnBundleEvent.CONDITION_ACTIVITY_CLOSE -> {
                    finish()
                }
            }
        }
    }
}
