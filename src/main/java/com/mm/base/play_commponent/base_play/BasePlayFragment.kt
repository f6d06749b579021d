/*
 * Base fragment for playback pages that inflates an optional root layout, keeps the screen bright
 * while resumed, and offers a shared loading dialog. A wake lock is created and acquired in each
 * onResume and released in onPause. The rotation observer is registered and unregistered in the
 * same two callbacks. The dialog helpers act only while the activity is not finishing.
 */
package com.mm.base.play_commponent.base_play

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.base.play_commponent.R
import com.mm.base.play_commponent.helper.FlipScreenHelper

abstract class BasePlayFragment : BaseFragment(), View.OnClickListener {
    private var playRootView: View? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * The handler is created lazily on first access in onAttach, so it binds to that thread's
     * Looper, normally the main thread.
     */
    val flipScreenHelper: FlipScreenHelper by lazy { FlipScreenHelper(this, Handler()) }
    companion object
    val progressDialog by lazy { ProgressDialog(activity, R.style.mobile_common_custom_dialog) }
    /**
     * requireActivity throws when detached, so the dialog helpers below must be called only while
     * attached.
     */
    private val isActivityRunning get() =  !requireActivity().isFinishing

    /**
     * Layout of the page; when it is not 0, onCreateView inflates it, then calls initData with the
     * arguments and bindView with the inflated view.
     */
    open fun getRootLayoutId(): Int = 0

    open fun initData(arguments: Bundle?) {}

    open fun bindView(view: View?) {}

    override fun onClick(v: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getRootLayoutId()
        // With 0, the base view is returned; initData and bindView are not called and playRootView
        // stays null.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        val view = inflater.inflate(layoutId, container, false)
        playRootView = view
        initData(arguments)
        bindView(view)
        return view
    }

    /** The root view inflated from getRootLayoutId, null before onCreateView. */
    fun getPlayRootView(): View? = playRootView

    /** The fragment that hosts this page: its parent fragment when nested, else itself. */
    fun getHostFragment(): Fragment = parentFragment ?: this

    override fun onAttach(context: Context) {
        super.onAttach(context)
        flipScreenHelper.refreshRotationSetting()
    }

    override fun onPause() {
        super.onPause()
        flipScreenHelper.unregisterRotationObserver()
        // The lock is released and cleared so it cannot be released twice; the next onResume
        // creates a fresh one.
        wakeLock?.let {
            it.release()
            wakeLock = null
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun onResume() {
        super.onResume()
        flipScreenHelper.registerRotationObserver()

        val pm = this.activity?.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright, and ON_AFTER_RELEASE keeps it
        // lit a little longer after release.
        wakeLock = pm?.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
            "BasePlayFragment"
        )
        // The lock is acquired with no timeout, so it is held until onPause.
        wakeLock?.acquire()

    }

    fun showProgressView(inflatedId:Int) {
        if (isActivityRunning && !progressDialog.isShowing){
            progressDialog.show()
            progressDialog.setContentView(inflatedId)
        }

    }

    fun setProgressCancelable(cancelable: Boolean){
        if (isActivityRunning){
            progressDialog.setCancelable(cancelable)
        }
    }

    fun hideLoading(){

        if (isActivityRunning && progressDialog.isShowing){
            // cancel() also runs any OnCancelListener before dismissing, unlike dismissProgress.
            progressDialog.cancel()
        }
    }

    fun dismissProgress(){
        if (isActivityRunning && progressDialog.isShowing){
            progressDialog.dismiss()
        }
    }
}
