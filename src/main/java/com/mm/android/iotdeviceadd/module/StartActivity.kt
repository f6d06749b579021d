/*
 * Opens an invisible, screen-on start screen that starts a fresh add session and loads device,
 * family and binding data through StartViewModel while a loading indicator shows. If the data
 * loads, it starts family selection. It closes itself when the flow ends.
 */
package com.mm.android.iotdeviceadd.module

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddReport
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.catchBusiness
import com.mm.android.iotdeviceadd.helper.getErrorMessage
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.logValue
import com.mm.android.mobilecommon.widget.CommonTitle
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class StartActivity: BaseViewModelActivity(R.layout.iotadd_activity_start){

    private val infoManager: IotAddInfoManager by inject()
    private val iotAddControl: IotAddControl by inject()

    private val viewModel by viewModel<StartViewModel>()
    override fun beforeViewBind(view: View) {
        super.beforeViewBind(view)
        // Plain assignment to flags replaces every flag already set with only keep-screen-on, and
        // alpha 0 hides the window while loading runs.
        window.attributes.run {
            flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            alpha = 0f
            // Writing the edited attributes back to the window is what makes the flag and alpha
            // changes take effect.
            window.attributes = this
        }
    }

    override fun initView(rootView: View) {
        findViewById<CommonTitle>(R.id.iotadd_common_title).apply {
            initView(0, 0, 0)
        }
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // A new report per start keeps open time from an earlier session out of this one.
        infoManager.addReport = IotDeviceAddReport()
        infoManager.addReport.openTime = System.currentTimeMillis()
        // getIotInfo reads deviceInfo, so the device info is created before the flow starts.
        infoManager.createDeviceInfo()

        // catchBusiness logs the error message, so onEach only runs when a value is emitted.
        viewModel.getIotInfo()
            .catchBusiness { it.getErrorMessage().logValue() }
            .onEach {
                iotAddControl.startSelectFamily()
            }
            .onCompletion {
                // Runs when the flow ends, so the screen closes after family selection starts or
                // after an error is logged.
                finish()
            }
            .launchWithLoading(this)
    }

}
