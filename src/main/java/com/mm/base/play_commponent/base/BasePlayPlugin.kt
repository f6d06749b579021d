/*
 * Base for a player-page plugin that gets fragment lifecycle callbacks, owns a presenter and a
 * loading dialog, and offers toast, permission and orientation helpers. onRestoreState must run
 * first: it creates the presenter and attaches this plugin as its view, and it creates the
 * ProgressDialog. onDestroyView later cancels and detaches that presenter. The dialog is shown by
 * showLoadingView and release, hidden by onPlayEnd and dismissed in onDestroy. Every show or hide
 * first passes canShowDialog, which needs the dialog to exist and the activity to be alive.
 */
package com.mm.base.play_commponent.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * @file：BasePlayPlugin
 * @desc：播放器页面基础插件模板类
 */
abstract class BasePlayPlugin<VIEW : PlayerEvents, PRESENTER : BasePresenter<VIEW>>(private val fragment: Fragment,private val flipScreenHelper: FlipScreenHelper?=null):
    FragmentLifecycle, PlayerEvents, View.OnClickListener
{
    // This is assigned only in onRestoreState, so reading it earlier, for example in
    // onDestroyView, throws UninitializedPropertyAccessException.
    lateinit var presenter: PRESENTER

    val fragment2: Fragment
    get() = fragment

    abstract fun createPresenter(): PRESENTER

    // This is written only by onRestoreState, from its viewSavedState argument, and read back
    // through getSavedState.
    private var savedState: Bundle? = null


    fun getFlipScreenHelperOrNull(): FlipScreenHelper?{
        return flipScreenHelper
    }

    fun getFragment(): Fragment = fragment

    fun getFlipScreenHelper(): FlipScreenHelper? = flipScreenHelper
    override fun onAttach(context: Context?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By default the plugin adds no view of its own.
        return null
    }

    override fun onViewCreated3(view: View, savedInstanceState: Bundle?) {
    }

    override fun onSaveInstanceState(outState: Bundle?) {

    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {

    }

    override fun onStop() {
    }

    override fun onDestroyView() {
        // This depends on onRestoreState having run, because presenter is lateinit.
        presenter.cancelAll2()
        presenter.detachView()
    }

    override fun onDestroy() {
        // The null check skips plugins whose onRestoreState never ran; otherwise the dialog is
        // dismissed whether or not it is showing.
        if (progressDialog!=null){
            progressDialog?.dismiss()
        }
    }

    override fun onDetach() {

    }

    fun getSavedState(): Bundle? {
        return savedState
    }

    // This is built on first use with the activity at that moment, so first use while detached
    // passes a null activity.
    private val lazyPermissionHelper: PermissionHelper by lazy { PermissionHelper(fragment.activity) }

    fun getPermissionHelper(): PermissionHelper {
        return lazyPermissionHelper
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    fun isLandscape(): Boolean {
        // This returns false when the fragment has no activity, because the safe-call chain then
        // yields null.
        return fragment.activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 子类需要处理 可自行实现extends该接口
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {

    }

    override fun setPlayState(playStatus: Int) {
        fragment.activity?.let {
            // This Int overload of makeText treats playStatus as a string resource id, so the
            // value must be a valid string resource.
            Toast.makeText(it, playStatus, Toast.LENGTH_LONG).show()
        }
    }

    // The cast to VIEW is erased to PlayerEvents at runtime, so it never fails here; a subclass
    // lacking VIEW's extra methods fails only when the presenter calls them.
    @Suppress("UNCHECKED_CAST")
    override fun onRestoreState(savedInstanceState: Bundle?, viewSavedState: Bundle?) {
        this.savedState = viewSavedState
        // 创建presenter并绑定view
        presenter = createPresenter()
        presenter.attachView(this as VIEW)
        // Until this line runs, canShowDialog returns false and every dialog method does nothing.
        progressDialog = ProgressDialog(fragment.activity, R.style.mobile_common_custom_dialog)
        progressDialog?.window?.setWindowAnimations(R.style.mobile_common_dialog_anima)
        progressDialog?.setCanceledOnTouchOutside(false)
    }

    override fun onPlayEnd() {
        if (canShowDialog()) {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    private var progressDialog: ProgressDialog? = null

    // show() comes before setContentView because the dialog installs its own layout when it is
    // first shown, so content set earlier would be replaced.
    open fun showLoadingView(layoutId: Int) {
        if (canShowDialog()) {
            progressDialog?.let {
                if (!it.isShowing) {
                    it.show()
                    it.setContentView(layoutId)
                }
            }
        }
    }

    // This shows the dialog with the common progress layout, using the same guards as
    // showLoadingView.
    override fun release() {
        if (canShowDialog()) {
            progressDialog?.let {
                if (!it.isShowing) {
                    it.show()
                    it.setContentView(R.layout.mobile_common_progressdialog_layout)
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Subclasses that override onClick without calling super skip this click tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 判断页面是否正常显示
     *
     * @return
     */
    private fun canShowDialog(): Boolean {
        // This is false before onRestoreState, while detached, or once the activity is finishing.
        if (progressDialog != null) {
            val context = fragment.activity
            return (context != null) && !context.isFinishing
        }
        return false
    }

    open fun showToast(content: String) {
        val activity = fragment.activity
        // When there is no activity, the toast is silently skipped.
        activity ?: return
        Toast.makeText(activity, content, Toast.LENGTH_LONG).show()
    }

    /**
     * 显示带图标的Toast
     *
     * @param contentRes
     * @param iconRes
     */
    open fun showImageToast(contentRes: Int, iconRes: Int) {
        // The null check comes first so requireActivity cannot throw here.
        if (fragment.activity == null || fragment.requireActivity().isFinishing) {
            return
        }
        val toast = Toast.makeText(fragment.activity, contentRes, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)

        // 获取到Toast的view
        val view = toast.view

        // 从Toast的view中拿到id为android.R.id.message的TextView
        val message = view?.findViewById<View>(android.R.id.message) as TextView?
        message?.let {
            val TEXT_SIZE = 17
            it.gravity = Gravity.CENTER//设置内部的文字居中显示
            // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            it.setTextColor(-0x1)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE.toFloat())
            it.setLineSpacing(0.0f, 1.2f)
            // Clearing the message background lets the rounded background set on the parent show
            // through.
            it.setBackgroundResource(0)
        }

        val padding =
            fragment.requireActivity().resources.getDimension(R.dimen.mobile_common_dp_10).toInt()
        // 设置toast上padding
        val toastView = toast.view as ViewGroup?//获取toast的view
        toastView?.let {
            it.setPadding(padding, padding, padding, padding)
            it.setBackgroundResource(R.drawable.mobile_common_shape_round_bg)
            val toastIcon: View
            // An ImageView already at index 0 is reused; otherwise a new one is inserted first so
            // the icon sits before the text.
            if (toastView.childCount > 0 && toastView.getChildAt(0) is ImageView) {
                toastIcon = toastView.getChildAt(0)
            } else {
                toastIcon = ImageView(fragment.activity)
                toastView.addView(toastIcon, 0)
            }
            (toastIcon as ImageView).setImageResource(if (iconRes > 0) iconRes else 0)
        }
        toast.show()
    }

    /**
     * 系统权限请求
     * @param permission
     * @param permissionCallback
     */
    open fun requestPermission(
        permission: String,
        permissionCallback: PermissionHelper.PermissionCallback?
    ) {
        // This shortcut is taken only when a callback exists; a granted permission with a null
        // callback still goes through requestPermissions.
        if (lazyPermissionHelper.isPermissionGranted(
                permission
            ) && permissionCallback != null
        ) {
            permissionCallback.onGranted()
            return
        }
        lazyPermissionHelper.requestPermissions(
            arrayOf(
                permission
            ), permissionCallback
        )
    }
}
