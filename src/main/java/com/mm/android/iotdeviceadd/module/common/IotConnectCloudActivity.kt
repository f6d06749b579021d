/*
 * Runs the waiting screen shown while a device is registered with the cloud. It starts a
 * 120-second countdown, then takes one of two paths through IotConnectCloudViewModel: an
 * offline-config request, or a bind-status lookup followed by a bind request. Each outcome
 * finishes this activity and then opens the success, bind-failed or password-input screen, or
 * hands over to IotDeviceAddCallbacks. Results are stored in the shared IotAddInfoManager for
 * later screens to read.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lc.stl.exception.BusinessException
import com.mm.android.iotdeviceadd.BindFailed
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.getErrorMessage
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.loadResImage
import com.mm.android.iotdeviceadd.helper.logValue
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.module.success.IotBindSuccessActivity
import com.mm.android.mobilecommon.utils.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotConnectCloudActivity :
    BaseViewModelActivity(R.layout.iotadd_ac_connect_cloud) {

    private val viewModel: IotConnectCloudViewModel by viewModel()
    private val addControl: IotAddControl by inject()
    private val infoManager: IotAddInfoManager by inject()

    /**
     * Each value from the view model is logged, this activity is finished, and the device info is
     * passed to IotDeviceAddCallbacks.handleOffline.
     */
    private fun offlineConfigAdd() {
        viewModel.offlineConfig().onEach {
            LogUtils.debug("316661", "offlineConfig--$it")
            finish()
            IotDeviceAddCallbacks.handleOffline(infoManager.deviceInfo)
        }.launch(this)
    }

    private fun add() {
        // Works in two stages: the status lookup decides whether binding may go ahead, and only a
        // "bind" status reaches the bind request.
        viewModel.getIotInfoByBind().onEach { status ->
            if (isDestroyed) return@onEach
            // "bindByMe" and "bindByOther" open the failure screen with the matching reason; any
            // other status that is not "bind" opens nothing here.
            when (status) {
                "bindByMe" -> {
                    finish()
                    startActivity(Intent(this, IotBindFailedActivity::class.java).apply {
                        putExtra("javaClass", BindFailed.BIND_BY_ME)
                    })
                }

                "bindByOther" -> {
                    finish()
                    startActivity(Intent(this, IotBindFailedActivity::class.java).apply {
                        putExtra("javaClass", BindFailed.BIND_BY_OTHER)
                    })
                }
            }
        }.filter { status ->
            infoManager.deviceInfo.nextStep = status
            status == "bind"
        }.transform {
            findViewById<TextView>(R.id.iotadd_guide_tip1).setTextByResId(R.string.iot_lc_add_device_binding_to_account)
            emitAll(viewModel.bindIot())
        }.catch { exception ->
            if (isDestroyed) return@catch
            // Errors from either stage arrive here. The activity is finished first; error 3036
            // then shows a password-failed toast, while other business errors only have their
            // message logged.
            finish()
            if (exception is BusinessException) {
                if (exception.errorCode == 3036) {
                    showToast(getLocalizedString(R.string.iot_lc_add_device_verify_device_pwd_failed))
                } else {
                    exception.getErrorMessage().logValue()
                }
            }
            // Codes 3036, 3048, 3031 and 3032 open IotInputPwdActivity. For example, 3048 opens
            // the password screen with no toast, while a non-business exception opens the failure
            // screen with BindFailed.OTHER.
            if (exception is BusinessException && exception.errorCode in listOf(
                    3036,
                    3048,
                    3031,
                    3032
                )
            ) {
                startActivity(Intent(this@IotConnectCloudActivity, IotInputPwdActivity::class.java).apply {
                    putSerializableExtra("connect")
                })
            } else {
                startActivity(Intent(this@IotConnectCloudActivity, IotBindFailedActivity::class.java).apply {
                    putExtra("javaClass", BindFailed.OTHER)
                })
            }
        }.onEach {
            if (isDestroyed) return@onEach
            // The response and the values derived from it are saved in the shared manager before
            // the success screen starts, so that screen can read them.
            infoManager.bindIotResponse = it
            IotDeviceAddCallbacks.runDownloadRn()
            // This is true only when the response's nextStep is exactly "freeStrategyReceive".
            infoManager.hasFreeStrategyReceive = it.nextStep == "freeStrategyReceive"
            infoManager.deviceInfo.deviceName = it.deviceName
            infoManager.addReport.addRes = "success"
            finish()
            startActivity(Intent(this, IotBindSuccessActivity::class.java))
        }.launch(this)
    }

    override fun initView(rootView: View) {
        findViewById<ImageView>(R.id.iotadd_iv_tip).loadResImage(R.drawable.luyouqi_add_yunpingtai)
        findViewById<TextView>(R.id.iotadd_guide_tip1).setTextByResId(R.string.iot_lc_add_device_connect_cloud_please_wait)
    }

    override fun onBundleReady(bundle: Bundle?) {
        // The GPS callback runs before any request is started.
        IotDeviceAddCallbacks.getGpsCallback().invoke()
        // Counts down once per second from 120; reaching zero is treated as a timeout.
        flow {
            var i = 120
            while (true) {
                emit(i--)
                delay(1000)
            }
        }.flowOnIo().onEach {
            setTextIfNotEmpty(it.toString(), findViewById(R.id.iotadd_tv_time))
            // Counting from 120, zero is emitted after about 120 one-second delays and opens the
            // failure screen with BindFailed.TIMEOUT.
            if (it == 0) {
                finish()
                startActivity(Intent(this, IotBindFailedActivity::class.java).apply {
                    putExtra("javaClass", BindFailed.TIMEOUT)
                })
            }
        }.launchIn(lifecycleScope)

        // isOfflineConfig picks exactly one of the two paths.
        if (infoManager.deviceInfo.isOfflineConfig) {
            offlineConfigAdd()
        } else {
            add()
        }
    }

    /**
     * Back does not leave at once; it asks for confirmation, and only the exit button calls
     * finishToHome.
     */
    override fun onBackPressed() {
        SingleDialog(this).apply {
            setTitleText(R.string.iot_lc_common_notice)
            setTipText(R.string.iot_lc_add_device_not_completed_tip)
            setLeftButton(R.string.iot_lc_common_cancel) { dismiss() }
            setRightButton(R.string.iot_lc_device_manager_exit) {
                dismiss()
                addControl.finishToHome()
            }
            show()
        }
    }

    /**
     * Only index 0 triggers the back confirmation; any other index is ignored.
     */
    fun onDialogButtonClicked(index: Int) {
        if (index == 0) onBackPressed()
    }

    companion object
}
