/*
 * Shows the router's initialized 2.4 GHz and 5 GHz Wi-Fi credentials and manager password from
 * intent extras, then lets the user join the 2.4 GHz network and move on to the cloud connection
 * screen. onBundleReady disables the operate button and fills the text views. The TimerCircle
 * finish listener set in onAfterBind re-enables the button and switches the screen to its success
 * state. A click runs autoConnectWifi through flowOnIo. Success opens the cloud screen directly,
 * while failure or an exception sets openCloudOnResume so that onResume opens it after the user
 * comes back.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.common.context.AppContextHolder
import com.blankj.utilcode.util.NetworkUtils
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.TimerCircle
import com.mm.android.iotdeviceadd.common.utils.IotAddWifiUtil
import com.mm.android.iotdeviceadd.helper.find
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.showStopAddDialog
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class RouterWifiInitActivity :
    BaseViewModelActivity(R.layout.iotadd_ac_init_complete) {

    private val statusImage by find<ImageView>(R.id.iv_init_status)

    private val timerCircle by find<TimerCircle>(R.id.iotadd_init_status_time)

    private val titleText by find<TextView>(R.id.iotadd_tv_init_title)

    private val wifi24gTypeText by find<TextView>(R.id.iotadd_tv_24g_type)

    private val wifi24gInfoText by find<TextView>(R.id.iotadd_tv_24g_info)

    private val wifi5gTypeText by find<TextView>(R.id.iotadd_tv_5g_type)

    private val wifi5gInfoText by find<TextView>(R.id.iotadd_tv_5g_info)

    private val routerPwdText by find<TextView>(R.id.tv_router_manager_pwd)

    private val operateText by find<TextView>(R.id.iotadd_tv_init_operate)

    /**
     * autoConnectWifi sets this and onResume reads it; onResume clears it before starting the
     * activity, so later resumes do not start the cloud screen again.
     */
    private var openCloudOnResume = false

    /**
     * The 2.4 GHz values are kept as fields, unlike the 5 GHz ones, because autoConnectWifi reads
     * them later to join the network; missing extras become empty strings.
     */
    private var wifi24gName = ""
    private var wifi24gPwd = ""

    private val wifiAddUtil: IotAddWifiUtil by lazy {
        IotAddWifiUtil(AppContextHolder.getApplication())
    }

    private val iotAddControl: IotAddControl by inject()

    override fun onAfterBind() {
        operateText.setOnClickListener(ClickListener(operateText, this))
        timerCircle.setDuration(20000, 20000)
        // The operate button stays disabled from onBundleReady until this callback runs, which
        // also sets the success title and icon and hides the ring.
        timerCircle.setFinishListenter(object : TimerCircle.onFinishListener {
            override fun onFinish() {
                operateText.isEnabled = true
                titleText.setText(R.string.iotadd_wifi_init_setsuccess)
                statusImage.setImageResource(R.drawable.iot_adddevice_icon_success)
                timerCircle.setVisibility(View.INVISIBLE)
            }
        })
    }

    override fun onBundleReady(bundle: Bundle?) {
        operateText.isEnabled = false
        wifi24gName = intent.getStringExtra("24GName") ?: ""
        wifi24gPwd = intent.getStringExtra("24GPwd") ?: ""
        val wifi5gName = intent.getStringExtra("5GName")
        val wifi5gPwd = intent.getStringExtra("5GPwd")
        val routerPsw = intent.getStringExtra("routerPwd")
        val isUnity = intent.getBooleanExtra("isUnity", false)
        // With isUnity true, only the 2.4 GHz info line stays visible, without its band label, and
        // both 5 GHz views are hidden.
        if (isUnity) {
            wifi5gInfoText.visibility = View.GONE
            wifi5gTypeText.visibility = View.GONE
            wifi24gTypeText.visibility = View.GONE
        } else {
            wifi24gTypeText.visibility = View.VISIBLE
            wifi5gInfoText.visibility = View.VISIBLE
            wifi5gTypeText.visibility = View.VISIBLE
        }
        // Each info line is the name label plus the name, a newline, then the password label plus
        // the password.
        wifi24gInfoText.text =
            getString(R.string.iotadd_wifi_init_wifi_name) + wifi24gName + "\n" + getString(R.string.iotadd_wifi_init_wifi_pwd) + wifi24gPwd
        wifi5gInfoText.text =
            getString(R.string.iotadd_wifi_init_wifi_name) + wifi5gName + "\n" + getString(R.string.iotadd_wifi_init_wifi_pwd) + wifi5gPwd
        routerPwdText.text = getString(R.string.iotadd_wifi_init_wifi_router_pwd) + routerPsw
    }

    /**
     * super is not called, so Back does not close the screen by itself; it only finishes to home
     * after the user confirms the stop dialog.
     */
    override fun onBackPressed() {
        showStopAddDialog {
            iotAddControl.finishToHome()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set when auto-connect fails or throws, so the next resume (e.g. returning from the
        // system Wi-Fi picker) opens the cloud connection screen once.
        if (openCloudOnResume) {
            openCloudOnResume = false
            this.startActivity(Intent(this, IotConnectCloudActivity::class.java))
        }
    }

    private fun autoConnectWifi() {
        flow {
            wifiAddUtil.openWifi()
            wifiAddUtil.startScan()
            val cipherType = wifiAddUtil.getCipherType(wifi24gName)
            var connectedWifi = wifiAddUtil.connectWifiEx(wifi24gName, wifi24gPwd, cipherType)
            // NetworkUtils.isConnected() is ANDed in so a connectWifiEx success alone is not enough; both
            // must be true before moving to the cloud step.
            connectedWifi = connectedWifi and NetworkUtils.isConnected()
            emit(connectedWifi)
        }.flowOnIo()
            .catch {
                openCloudOnResume = true
            }
            .onEach {
                if (it) {
                    this@RouterWifiInitActivity.startActivity(
                        Intent(this, IotConnectCloudActivity::class.java)
                    )
                } else {
                    // Let the user pick the Wi-Fi manually, then continue on resume
                    startActivity(Intent().apply {
                        // NO_HISTORY removes the picker from the back stack once the user leaves
                        // it, so leaving it returns here and runs onResume.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                        action = "android.net.wifi.PICK_WIFI_NETWORK"
                    })
                    openCloudOnResume = true
                }
            }.launch(this)
    }

    class ClickListener(private val view: View, private val activity: RouterWifiInitActivity) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // Each click starts a new connection attempt, and the analytics call runs after it is
            // launched.
            activity.autoConnectWifi()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
