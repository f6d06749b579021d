/*
 * Base page for the device-add flow. On construction it starts Koin dependency injection if no
 * container exists yet, and on destroy it stops Koin once IotActivityManager reports that the add
 * flow has exited. The overrides beforeViewBind, bindView and afterViewBind do three things: they
 * register the page with IotActivityManager and an optional broadcast receiver, set up the common
 * title and status bar, and then hand off to the subclass hooks initView, onAfterBind and
 * onBundleReady. A lazily built LoadingControl backs the loading dialog.
 */
package com.mm.android.iotdeviceadd.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.lc.base.BaseActivity
import com.lc.base.util.StatusBarHelper
import com.lc.base.util.ToastUtil
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.common.IotActivityManager
import com.mm.android.iotdeviceadd.di.dependencyInjectionInit
import com.mm.android.iotdeviceadd.di.stopDependencyInjection
import com.mm.android.mobilecommon.widget.CommonTitle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException

abstract class BaseViewModelActivity @Throws(KoinAppAlreadyStartedException::class) constructor(
    @LayoutRes private val layoutId: Int
) : BaseActivity(),
    CommonTitle.OnTitleClickListener {

    /**
     * Non-null only while a receiver is registered; unregisterActionReceiver clears it, so a
     * second unregister does nothing.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * Created on first access rather than at construction; isLoading is forced false here, and
     * LoadingControl.showLoading then makes the dialog non-cancelable.
     */
    private val loadingControl: LoadingControl by lazy {
        LoadingControl.create(this).also {
            it.isLoading = false
        }
    }

    init {
        // Set up dependency injection when it has not been started yet
        if (GlobalContext.getOrNull() == null) {
            dependencyInjectionInit()
        }
    }

    /**
     * 设置，CommonTitle背景颜色
     */
    fun setTitleBackgroundColor(resId: Int = R.color.iotadd_c54) {
        // Recolours the title bar; the status bar is tinted to match only when the app's package
        // is com.mm.android.lc.
        findViewById<CommonTitle>(R.id.iotadd_common_title).setBackground(getDrawable(resId))
        if (packageName == "com.mm.android.lc") {
            StatusBarHelper.applyStatusBarColor(
                this,
                0,
                R.id.iotadd_common_title,
                resources.getColor(resId)
            )
        }
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorRes resId: Int) {
        window.statusBarColor = resources.getColor(resId)
    }

    /**
     * A receiver is created only when the subclass's filter has at least one action; otherwise
     * receiver stays null and nothing is registered.
     */
    private fun registerActionReceiver() {
        val filter = getReceiverFilter()
        if (filter != null && filter.countActions() > 0) {
            this.receiver = ActivityReceiver()
            registerReceiver(this.receiver, filter)
        }
    }

    private fun unregisterActionReceiver() {
        this.receiver?.let {
            unregisterReceiver(it)
            this.receiver = null
        }
    }

    /**
     * Hides the title's bottom line and shows only a back icon; clicks come back through
     * onTitleClick on this page.
     */
    private fun initCommonTitle() {
        findViewById<CommonTitle>(R.id.iotadd_common_title).apply {
            setVisibleBottom(View.GONE)
            initView(R.drawable.mobile_common_title_back, 0, 0)
            setOnTitleClickListener(this@BaseViewModelActivity)
        }
    }

    override fun getRootLayoutId(): Int {
        return layoutId
    }

    /** This page, as the host that permission requests and dialogs need. */
    fun getActivity(): FragmentActivity? = this

    @Suppress("MemberVisibilityCanBePrivate")
    open fun showLoadingDialog() {
        loadingControl.setMessage("")
        loadingControl.showLoading()
    }

    override fun dismissLoading() {
        loadingControl.dismissLoading()
    }

    /**
     * Hook for subclasses to set up their views.
     */
    open fun initView(view: View) {}

    /**
     * Subclasses return a filter with actions to have matching broadcasts delivered to
     * onActionReceived; null means no receiver is registered.
     */
    protected open fun getReceiverFilter(): IntentFilter? {
        return null
    }

    protected open fun onActionReceived(context: Context, intent: Intent) {}

    open fun onBundleReady(bundle: Bundle?) {}

    open fun onAfterBind() {}

    protected fun showToast(@StringRes resId: Int) {
        ToastUtil.showToast(resId)
    }

    protected fun showToast(msg: String) {
        ToastUtil.showToast(msg)
    }

    /**
     * The receiver is dropped first, then the loading dialog is dismissed if it is non-cancelable.
     * dismissLoading only closes the dialog when its show count falls to zero, and reading
     * isCancelable builds the LoadingControl if it was never used. Finally the page is removed
     * from IotActivityManager, and Koin is stopped if the manager then reports that the add flow
     * exited.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
        if (!loadingControl.isCancelable) {
            loadingControl.dismissLoading()
        }
        IotActivityManager.removeActivity(this)
        if (IotActivityManager.isExitAdd()) {
            stopDependencyInjection()
        }
    }

    /**
     * Id 0 is treated as the back icon and routed to onBackPressed; any other id is ignored.
     */
    override fun onTitleClick(id: Int) {
        if (id == 0) {
            onBackPressed()
        }
    }

    override fun beforeViewBind(view: View) {
        super.beforeViewBind(view)
        // Paired with removeActivity in onDestroy, so the manager tracks this page while it is
        // alive.
        IotActivityManager.addActivity(this)
        registerActionReceiver()
    }

    override fun bindView(view: View) {
        super.bindView(view)
        // Title setup runs before initView, so subclasses find the title already configured.
        initCommonTitle()
        if (packageName == "com.mm.android.lc") {
            StatusBarHelper.applyStatusBar(this, 0, R.id.iotadd_common_title)
        }
        initView(view)
    }

    override fun afterViewBind(view: View, savedInstanceState: Bundle?) {
        super.afterViewBind(view, savedInstanceState)
        // onAfterBind runs before onBundleReady, which receives the saved state, null on a fresh
        // start.
        onAfterBind()
        onBundleReady(savedInstanceState)
    }

    /**
     * Inner so it can call this page's onActionReceived; the tracking helper is notified before
     * the subclass handles the intent.
     */
    private inner class ActivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            onActionReceived(context, intent)
        }
    }
}
