/*
 * Hosts an InteligentSceneOptionFragment under a title bar and a complete button, and routes every
 * back action through a "not saved" dialog whenever the fragment reports a changed sort. onCreate
 * inflates the layout, then initView attaches or restores the fragment, then initTitleBar wires
 * the back arrow, the edit icon and a scroll listener that fades the title as the scroll offset
 * crosses deviceNameLocationY. The complete button asks the fragment to submit its sort order, and
 * setCompleteEnabled and setCompleteVisible let callers change that button. After any activity
 * result, a refresh event goes out on EventBus if scene data is loaded.
 */
package com.mm.android.inteligentscene.p_intelligentscene

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.event.SceneNameEvent
import com.mm.android.inteligentscene.data.SceneDataManager
import com.mm.android.inteligentscene.views.DHInteligentCircleAlertDialog
import com.mm.android.devicemodule.devicemanager.views.MyScrollView
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.LogUtils
import org.greenrobot.eventbus.EventBus

@Route(path = "/inteligentscene/activity/InteligentSceneOptionActivity")
class InteligentSceneOptionActivity : BaseFragmentActivity(), View.OnClickListener {

    /**
     * Kept so dismissExitDialog can close an open dialog before a new one is built; it is reset to
     * null only when it was visible at dismissal.
     */
    private var exitDialog: DHInteligentCircleAlertDialog? = null
    private var editButton: TextView? = null
    private var completeButton: TextView? = null
    private var fragment: InteligentSceneOptionFragment<*>? = null

    private var titleText:TextView? = null
    private var titleEditButton:ImageView? = null
    private var titleContainer:View? = null
    /**
     * Scroll threshold for the title fade; with its initial 0, the crossing happens as the view
     * leaves or returns to the top.
     */
    private var deviceNameLocationY = 0f

    /**
     * Resets the title to the show-in-home string on each call, then animates over 200 ms: true
     * fades alpha to 0 (hidden) and false fades it to 1.
     */
    fun setTitleTextShown(isShow: Boolean) {
        titleText!!.text = resources.getString(R.string.smart_scene_main_show_in_home)
        if (isShow) {
            titleText!!.animate()
                .alpha(0f).setDuration(200).setInterpolator(AccelerateDecelerateInterpolator())
        } else {
            titleText!!.animate()
                .alpha(1f)
                .setDuration(200)
                .setInterpolator(AccelerateInterpolator())
                .setListener(null)
        }
    }

    /**
     * dismissAllowingStateLoss does not throw when it runs after the activity has saved its state.
     */
    private fun dismissExitDialog() {
        if (exitDialog?.isVisible == true) {
            exitDialog!!.dismissAllowingStateLoss()
            exitDialog = null
        }
    }

    /**
     * The left button's handler does nothing, and the right one finishes the activity without
     * asking the fragment to submit.
     */
    private fun showExitDialog() {
        dismissExitDialog()
        exitDialog = DHInteligentCircleAlertDialog.DialogBuilder(this)
            .setTitleResId(R.string.common_notice)
            .setMessageResId(R.string.device_manager_not_saved_tip)
            .setLeftButton(R.string.common_cancel) { _, _, _ -> }
            .setRightButton(R.string.device_manager_exit) { _, _, _ ->
                finish()
            }
            .build()
        exitDialog!!.show(supportFragmentManager, "")
    }

    /**
     * titleText starts at alpha 0, so the title is hidden until the first downward crossing. The
     * method returns the container's title child, or null when the container is null.
     */
    protected fun initTitleBar(titleView: View?): View? {
        titleContainer = titleView
        findViewById<View>(R.id.title_back).visibility = View.VISIBLE
        titleEditButton = findViewById(R.id.title_edit)
        titleEditButton?.setOnClickListener(this@InteligentSceneOptionActivity)
        titleText = findViewById<TextView>(R.id.title_context)?.apply { alpha = 0f }
        // Fade the title text when the scroll position crosses the device name position
        findViewById<MyScrollView>(R.id.scroll_view).setOnScrollChanged { _, t, _, oldt ->
            if (oldt > deviceNameLocationY && t <= deviceNameLocationY) {
                // Scrolling up across the threshold, e.g. oldt 40 to t 0 with threshold 0, hides
                // the title; setTitleTextShown already starts the fade to 0, and the next line
                // restarts it.
                LogUtils.log("225650", "oldScrollY > mDeviceNameLocationY")
                setTitleTextShown(true)
                titleText?.animate()?.alpha(0f)?.setDuration(200)?.setInterpolator(AccelerateDecelerateInterpolator())
            } else if (oldt <= deviceNameLocationY && t > deviceNameLocationY) {
                // Scrolling down across it, e.g. oldt 0 to t 12, fades the title back to 1.
                LogUtils.log("225650", "oldScrollY < mDeviceNameLocationY")
                titleText?.animate()?.alpha(1f)?.setDuration(200)?.setInterpolator(AccelerateInterpolator())?.setListener(null)
                setTitleTextShown(false)
            }
        }
        // Same rule as onBackPressed: a changed sort asks for confirmation, otherwise the flag is
        // cleared and the activity finishes.
        findViewById<View>(R.id.title_back).setOnClickListener {
            if (fragment?.isSortChanged() == true) {
                showExitDialog()
            } else {
                fragment?.setSortChanged(false)
                finish()
            }
        }
        return titleView?.findViewById(R.id.title)
    }

    fun initView() {
        editButton = findViewById<TextView>(R.id.edit)
        editButton?.visibility = View.GONE
        completeButton = findViewById<TextView>(R.id.tv_complete)
        completeButton!!.setOnClickListener(this)
        // After re-creation the fragment manager has already restored the fragment into
        // R.id.editcomment; reusing it stops a second copy being added.
        val restored = supportFragmentManager.findFragmentById(R.id.editcomment) as? InteligentSceneOptionFragment<*>
        if (restored != null) fragment = restored else addFragment()
    }

    fun setCompleteEnabled(enabled: Boolean) {
        completeButton!!.isEnabled = enabled
    }


    /**
     * Request and result codes are ignored; the refresh event is posted only once the
     * SceneDataManager singleton reports its data loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (SceneDataManager.getInstance().isLoaded) {
            EventBus.getDefault().post(SceneNameEvent("scene_refresh_data"))
        }
    }

    override fun onBackPressed() {
        if (fragment?.isSortChanged() == true) {
            showExitDialog()
        } else {
            fragment?.setSortChanged(false)
            finish()
        }
    }

    /**
     * The title edit icon also uses this listener, but only the complete button's id triggers an
     * action.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_complete) {
            fragment?.submitSortOrder()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_option)
        // initView comes first because it creates or restores the fragment that the back handlers set up in
        // initTitleBar rely on.
        initView()
        initTitleBar(findViewById<View>(R.id.title))
    }

    fun addFragment() {
        val optionFragment = InteligentSceneOptionFragment.newInstance()
        // The field is set before the commit, which runs later, so back and complete handlers
        // reach the fragment at once.
        fragment = optionFragment
        val transaction = supportFragmentManager?.beginTransaction()
        transaction?.add(R.id.editcomment, optionFragment)
        transaction?.commitAllowingStateLoss()
    }

    fun setCompleteVisible(visible: Boolean) {
        completeButton!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
