/*
 * Saves a family's address. The Activity is wrapped in ActivityProgressView so it can act as an
 * MvpView, the family is looked up through the family API, and a member role is turned away with a
 * message. Otherwise the consumer is told success and HomeDataPresenter.updateFamily gets the
 * address fields along with a FamilyAddressCallback. That callback later posts
 * BooleanStateEvent(true), shows a saved message and finishes the Activity on success, or shows a
 * toast built from the error code on failure.
 */
package com.mm.android.devicehomemodule.roomdevices

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Message
import android.widget.Toast
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.lc.stl.mvp.MvpConnector
import com.lc.stl.mvp.MvpHelper
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.entity.FamilyAddressInfo
import com.mm.android.devicehomemodule.event.BooleanStateEvent
import com.mm.android.devicehomemodule.group.HomeDataPresenter
import com.mm.android.mobilecommon.base.BaseViewHandler
import com.mm.android.mobilecommon.base.mvp.MvpView
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.LoadingControl
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

class UpdateFamilyAddressExecute : AbstractActionHandler<FamilyAddressInfo>() {

    companion object {
        const val TAG: String = "UpdateFamilyAddressExecute"
    }

    override fun execute(context: Activity, consumer: ResultConsumer?, params: FamilyAddressInfo?) {
        params?.let {
            LogUtils.log(TAG, "doExecute success")

            val mvpView: MvpView =
                ActivityProgressView(
                    context
                )
            // Both the permission message and the presenter callback reach the view only through
            // this weak reference.
            val mvpViewRf = WeakReference(mvpView)
            val deviceHomeProvider = ProviderRouter.getFamilyApi()
            // An unknown familyId ends the action here, and nothing is sent to the server.
            val deviceFamilyInfo =
                deviceHomeProvider.getFamilyInfo(it.familyId) ?: return

            // Only a role equal to "member" is refused; a null role or any other role goes on to
            // the update.
            if (deviceFamilyInfo.role != null && deviceFamilyInfo.role == "member") {
                mvpViewRf.get()!!
                    .showMessage(R.string.homepage_weather_location_no_permission)
                return;
            }
            // Success is reported before the server answers, so the outcome of updateFamily
            // reaches the user only through the callback's messages.
            succeed(consumer)
            val mHomeDataPresenter = HomeDataPresenter()
            mHomeDataPresenter.updateFamily(
                it.familyId,
                it.name,
                it.address,
                it.latitude,
                it.longitude,
                it.latitudeDelta,
                it.longitudeDelta,
                FamilyAddressCallback(
                    mvpViewRf, context
                )
            )
        } ?: {
            LogUtils.log(TAG, "doExecute fail_arg_error")
            failRejected(consumer)
        }()
    }

    /**
     * Adapts an Activity to MvpView. Loading calls go to the Activity itself when it is an MvpView
     * or a LoadingControl, and only otherwise to a ProgressDialog kept in this object.
     */
    class ActivityProgressView(private var context: Activity?) : MvpView {
        private var progressDialog: ProgressDialog? = null
        override fun showLoading4() {
            if (context is MvpView) {
                (context as MvpView).showLoading4()
            } else if (context is LoadingControl) {
                (context as LoadingControl).showLoading()
            } else {
                // reuse a dialog that exists but is hidden
                if (progressDialog != null && !progressDialog!!.isShowing) {
                    progressDialog!!.show()
                    progressDialog!!.setContentView(R.layout.mobile_common_progressdialog_layout)
                    return
                }
                // Reached when no dialog exists yet or the existing one is already showing.
                progressDialog = ProgressDialog(context, R.style.mobile_common_custom_dialog)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.show()
                progressDialog!!.setContentView(R.layout.mobile_common_progressdialog_layout)
            }
        }

        override fun hideLoading() {
            if (context is MvpView) {
                (context as MvpView).hideLoading()
            } else if (context is LoadingControl) {
                (context as LoadingControl).dismissLoading()
            } else if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                // Clearing the field after dismiss means the next showLoading4 builds a new dialog
                // instead of reusing this one.
                progressDialog = null
            }
        }

        override val hostContext: Context
            get() = context!!

        override fun showToast(resId: String?) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }

        override fun showMessage(resId: Int) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }

        /**
         * The view counts as inactive once the wrapped Activity has been destroyed.
         */
        override val isViewActive: Boolean
            get() = !context!!.isDestroyed

        override fun getMvpConnector(): MvpConnector {
            return MvpHelper.getConnector(this)
        }
    }

    /**
     * Receives the updateFamily result, whose what and arg1 values decide whether to confirm and
     * close the screen or to show an error.
     */
    class FamilyAddressCallback(private val mWeakReference: WeakReference<MvpView>, private val context: Activity):BaseViewHandler<MvpView>(mWeakReference){
        // Keeps the view reachable for as long as this callback is alive.
        private val mView: MvpView? = mWeakReference.get()
         @SuppressLint("HandlerLeak")
        override fun onViewMessage(msg: Message) {
            // what == 1 means the request succeeded
            if (msg.what == 1) {
                // This is the same BooleanStateEvent(true) that RefreshFamilyWeatherExecute posts,
                // so its listeners react to a saved address as they do to a weather refresh.
                EventBus.getDefault().post(BooleanStateEvent(true))
                mWeakReference.get()!!.showMessage(R.string.common_saved)
                context.finish()
            } else {
                // arg1 carries the error code, which ErrorMessages turns into text using the
                // view's hostContext, that is, the wrapped Activity.
                val error = msg.arg1
                val errorMsg = ErrorMessages.getErrorMessage(error, mWeakReference.get()!!.hostContext)
                mWeakReference.get()!!.showToast(errorMsg)
            }
            
        }

        override fun onViewReady() {
            mWeakReference.get()!!.hideLoading()
        }

        override fun onViewDetached() {
            mWeakReference.get()!!.showLoading4()
        }
    }

}
