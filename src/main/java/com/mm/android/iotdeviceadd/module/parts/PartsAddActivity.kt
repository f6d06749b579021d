/*
 * Shows a screen for choosing the gateway an accessory is added through. On bundle ready it loads
 * a pairable-gateway response from the view model and fills the header image, the model text and
 * the list, with the user's own gateways or, if there are none, the other gateways. Tapping an
 * eligible row checks only that gateway and enables the next button. On next, the screen either
 * finishes or turns the checked gateway and infoManager's device info into a PartAddRnBean and
 * dispatches a start-module action. pairableResponse carries the loaded result from the load to
 * the click handler.
 */
package com.mm.android.iotdeviceadd.module.parts

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.toJson2
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.entity.Gateway
import com.mm.android.iotdeviceadd.entity.GetApPairableGatewayResponse
import com.mm.android.iotdeviceadd.helper.catchBusiness
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.isSmartLifeApp
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.loadImageWithPlaceholder
import com.mm.android.iotdeviceadd.helper.setTextOrEmpty
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.widget.CommonTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartsAddActivity : BaseViewModelActivity(R.layout.activity_parts_add) {
    private val viewModel: PartsAddViewModel by viewModel()
    private val infoManager: IotAddInfoManager by inject()
    private val adapter = PartAddAdapter()
    /**
     * Set when the load emits. While it is still null, NextClickListener sees no own gateways and
     * finishes the screen.
     */
    private var pairableResponse: GetApPairableGatewayResponse? = null

    override fun onBundleReady(bundle: Bundle?) {
        viewModel.getApPairableGateway()
            .catchBusiness()
            .onEach { response ->
                pairableResponse = response
                // A null apIcon skips the image load and leaves the view as it is.
                response.apIcon?.run { findViewById<ImageView>(R.id.iv_part).loadImageWithPlaceholder(this, 0) }
                setTextOrEmpty(response.apModel, findViewById(R.id.tv_part))
                // With no own gateways the next button becomes an exit button and is enabled at
                // once, and the list shows otherGateways.
                if (response.myGateways.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tv_title).text =
                        getLocalizedString(R.string.iot_lc_add_device_select_no_gateway)
                    findViewById<TextView>(R.id.tv_dec).apply {
                        text = getLocalizedString(R.string.iot_lc_add_device_select_gateway_canselected)
                        visible()
                    }
                    findViewById<TextView>(R.id.next).apply {
                        text = getLocalizedString(R.string.iot_lc_device_manager_exit)
                        isEnabled = true
                    }
                    adapter.setNewData(response.otherGateways)
                } else {
                    findViewById<TextView>(R.id.tv_title).text =
                        getLocalizedString(R.string.iot_lc_add_device_select_gateway)
                    findViewById<TextView>(R.id.next).text = getLocalizedString(R.string.iot_lc_common_next)
                    adapter.setNewData(response.myGateways)
                }
            }
            .launch(this)
    }

    override fun initView(rootView: View) {
        findViewById<CommonTitle>(R.id.iotadd_common_title).let {
            it.background = getDrawable(R.color.c71)
        }


        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    override fun onAfterBind() {
        findViewById<TextView>(R.id.next).apply {
            setOnClickListener(NextClickListener(this))
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val gateway = adapter.data[position] as Gateway
            // Only rows whose status is not "offline" and that have a non-empty deviceId react to
            // a tap. Other taps leave the selection and the button unchanged.
            if (gateway.status != "offline" && !gateway.deviceId.isNullOrEmpty()) {
                // Clearing every row first means at most one gateway is checked at a time.
                for (gateway in adapter.data) {
                    (gateway as Gateway).isChecked = false
                }
                gateway.isChecked = true
                findViewById<TextView>(R.id.next).apply {
                    // Right after checking a row this search always finds it, so the button is
                    // enabled here.
                    isEnabled = adapter.data.find { g -> (g as Gateway).isChecked == true } != null
                }
                // Rebinds the whole list so that the row checked before is redrawn unchecked.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun openModule(bean: PartAddRnBean) {
        this.showLoadingDialog()
        val prefix = if (isSmartLifeApp()) {
            "imou"
        } else {
            "lc"
        }
        // The bean's pid fills both the mk and mn parameters, and the JSON of the whole bean goes
        // in ext.
        ActionHelper.doAction(
            this@PartsAddActivity,
            "${prefix}://common/startModule?mk=${bean.pid}&mn=${bean.pid}-common&ext=${bean.toJson2()}",
            object : Callback<Any> {
                // The loading dialog shown at the start of openModule is dismissed on both success
                // and failure.
                override fun onSuccess(data: Any?) {
                    dismissLoading()
                }

                override fun onFail(errCode: String?, errDes: String?) {
                    dismissLoading()
                }
            })
    }

    private inner class NextClickListener(val view: View) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // The same empty check as in onBundleReady, so the exit label and this exit path
            // agree.
            if (pairableResponse?.myGateways.isNullOrEmpty()) {
                finish()
            } else {
                // If no gateway is checked, nothing is opened and only the click is tracked.
                val gateway = adapter.data.find { g -> (g as Gateway).isChecked == true } as Gateway?
                gateway?.let {
                    openModule(PartAddRnBean(it.productId, did = it.deviceId, accessoryPid = infoManager.deviceInfo.pid, communicate = infoManager.deviceInfo.communicate))
                }
            }
            // Runs after either branch, so every click is tracked.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}
