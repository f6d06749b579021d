/*
 * Runs a step-by-step setup guide for adding an IoT device: each step's title, operation text,
 * help title and icons come from a shared step list, and stepIndex is the cursor that the operate
 * button moves forward and back press moves back. On the last step, the operate button opens the
 * pairing screen that matches the device's config mode. For router devices in LAN mode,
 * connectRouter chains view-model flows in order (route probe, WAN mode, WAN IP and connectivity)
 * and opens a different screen for each outcome. For Vlog mode, the soft-AP helper watches the
 * Wi-Fi connection and calls gotoVLog, which opens a player or asks for a password and retries
 * through onActivityResult. connectAttempt is shared between connectRouter and onResume so the
 * route probe is retried once after the Wi-Fi picker.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.iotdeviceadd.ConfigMode
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.adapter.GuideAdapter
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.utils.IotAddWifiUtil
import com.mm.android.iotdeviceadd.common.utils.WifiHelper
import com.mm.android.iotdeviceadd.dialog.TipDialog2
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.entity.QueryNetworkSteps
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteNetState
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.ThingsException
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.isLorreNo2
import com.mm.android.iotdeviceadd.helper.isSmartLifeApp
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.iotdeviceadd.helper.setTextOrEmpty
import com.mm.android.iotdeviceadd.helper.showWebViewDialog
import com.mm.android.iotdeviceadd.helper.wifi.AutoSoftAp
import com.mm.android.iotdeviceadd.helper.wifi.autoSoftAp
import com.mm.android.iotdeviceadd.module.device_lan_weak.IotLanWeakActivity
import com.mm.android.iotdeviceadd.module.device_router.ChooseWanConnectActivity
import com.mm.android.iotdeviceadd.module.device_router.ConnectNetTipActivity
import com.mm.android.iotdeviceadd.module.device_router.PPPoEActivity
import com.mm.android.iotdeviceadd.module.device_router.PasswordVerifyActivity
import com.mm.android.iotdeviceadd.module.device_router.RouterWifiSettingActivity
import com.mm.android.mobilecommon.p2pDevice.P2pErrorChecker
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zhpan.bannerview.BannerViewPager
import app.base.common.context.AppContextHolder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuideActivity : BaseViewModelActivity(R.layout.iotadd_ac_guide) {

    //步骤指引的当前页面的下标
    private var stepIndex = 0
    /**
     * Counts failed route probes in a row: 1 means the Wi-Fi picker was opened and onResume may
     * retry, a second failure resets it to 0 with a toast, and any emitted route state also resets
     * it to 0.
     */
    var connectAttempt = 0
    /**
     * Filled once by initGuideSteps in onBundleReady and only read afterwards; stepIndex must stay
     * within 0 until size minus 1 for the click handlers that index into it.
     */
    private val steps = mutableListOf<QueryNetworkSteps>()

    private val viewModel: GuideViewModel by viewModel()
    private val addInfoManager by inject<IotAddInfoManager>()
    /**
     * The lazy lookup waits until the layout has been set; the banner shows the current step's
     * stepIcon list through refreshData.
     */
    private val mBannerView: BannerViewPager<String> by lazy {
        findViewById(R.id.banner_view)
    }
    /**
     * The lazy delegate keeps whatever deviceInfo the manager returns on first access, so
     * curConfigMode and snVisible are read from that same object afterwards.
     */
    private val deviceInfo: IotDeviceAddInfo by lazy {
        addInfoManager.deviceInfo
    }
    private val wifiAddUtil: IotAddWifiUtil by lazy {
        IotAddWifiUtil(AppContextHolder.getApplication())
    }

    private val autoSoftAp: AutoSoftAp by autoSoftAp(true)

    override fun onAfterBind() {
        // On the last step this dispatches by config mode; otherwise it moves one step forward.
        // For example, with 3 steps, the clicks show index 1, then 2, and the third click
        // dispatches.
        findViewById<TextView>(R.id.iotadd_guide_operate).setOnClickListener { view ->
            if (stepIndex == steps.size - 1) {
                val configSteps = addInfoManager.getConfigSteps()
                // With no config steps (null or empty), the cloud connect screen opens whatever
                // the config mode is.
                if (configSteps.isNullOrEmpty()) {
                    startActivity(Intent(this, IotConnectCloudActivity::class.java))
                } else {
                    when (deviceInfo.curConfigMode) {
                        ConfigMode.IotWifi -> {
                            //softAp
                            startActivity(Intent(this, IotSoftApActivity::class.java))
                        }
                        // Bluetooth goes to the automatic screen when snVisible is true, otherwise
                        // to the manual connect screen.
                        ConfigMode.IotBluetooth -> {
                            //蓝牙
                            if (deviceInfo.snVisible) {
                                startActivity(Intent(this, IotBluetoothAutoActivity::class.java))
                            } else {
                                startActivity(
                                    Intent(
                                        this,
                                        IotBluetoothConnectActivity::class.java
                                    )
                                )
                            }
                        }
                        ConfigMode.IotLan -> {
                            // Only router devices take the WAN probing chain; other LAN devices go
                            // straight to the cloud connect screen.
                            if (addInfoManager.isRoute()) {
                                //路由
                                connectRouter()
                            } else {
                                startActivity(Intent(this, IotConnectCloudActivity::class.java))
                            }
                        }
                        ConfigMode.IotVlog -> {
                            //V智能
                            startSoftApFlow()
                        }
                        ConfigMode.Iot4G -> {
                            //4G
                            startActivity(Intent(this, IotConnectCloudActivity::class.java))
                        }
                        ConfigMode.IotLanWeak -> {
                            startActivity(Intent(this, IotLanWeakActivity::class.java))
                        }
                    }
                }
            } else {
                stepIndex++
                showStep(stepIndex)
            }
            // Click tracking runs after either branch, so it is recorded for both advancing and
            // dispatching.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<TextView>(R.id.iotadd_tv_tip).setOnClickListener { view ->
            if (addInfoManager.isRoute()) {
                TipDialog2(this)
                    .setTitleText(getString(R.string.iotadd_reset_router_title))
                    .setTip1(getString(R.string.iotadd_reset_router_tip1))
                    .setTip2(getString(R.string.iotadd_reset_router_tip2))
                    .setIconRes(R.drawable.luyouqi_img_help)
                    .setButton(getString(R.string.iotadd_i_know))
                    .show()
            } else {
                // A step without help passes a null URL to the web view dialog.
                val help = steps[stepIndex].help
                this.showWebViewDialog(help?.helpUrl)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initView(rootView: View) {
        // The adapter and lifecycle are set before create() so the banner is built with both.
        mBannerView.apply {
            setAdapter(GuideAdapter())
            setLifecycleRegistry(lifecycle)
        }.create()
        // Vlog mode clears the right title icon by passing 0; other modes show the more-info icon
        // that onTitleClick type 2 opens.
        if (deviceInfo.curConfigMode == ConfigMode.IotVlog) {
            findViewById<CommonTitle>(R.id.iotadd_common_title).setIconRight(0)
        } else {
            findViewById<CommonTitle>(R.id.iotadd_common_title).setIconRight(R.drawable.iot_add_image_nav_moreinfo)
        }

    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // The steps are loaded before the first showStep call, so step 0 is rendered with data.
        addInfoManager.initGuideSteps(steps)
        showStep(stepIndex)

        // The state flow is collected in lifecycleScope, so collection ends with the activity's
        // lifecycle.
        viewModel.observeState()
            .launchIn(lifecycleScope)

        // gotoVLog is reached from here when the soft-AP helper's callback fires, not directly
        // from startSoftApFlow.
        autoSoftAp.observeVlog {
            gotoVLog()
        }
    }

    override fun onTitleClick(type: Int) {
        // Type 0 is back and type 2 is the more-options popup; other types are ignored.
        when (type) {
            0 -> {
                onBackPressed()
            }
            2 -> {
                PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
            }
        }
    }

    private fun showStep(index: Int) {
        // With an empty list nothing is rendered and the views keep their layout text.
        if (steps.size <= 0) return
        steps[index].apply {
            setTextOrEmpty(stepTitle, findViewById(R.id.iotadd_guide_tip1))
            setTextOrEmpty(stepOperate, findViewById(R.id.iotadd_guide_tip2))
            setTextOrEmpty(help?.helpUrlTitle, findViewById(R.id.iotadd_tv_tip))
            mBannerView.refreshData(stepIcon)
            // Router steps use two labels: the first replaces the help title just written into the
            // tip view, and the second goes on the operate button. getOrNull keeps a shorter list
            // from throwing.
            if (addInfoManager.isRoute()) {
                //设置login为帮助
                setTextOrEmpty(stepButton.getOrNull(0), findViewById(R.id.iotadd_tv_tip))
                //设置next为下一步
                setTextOrEmpty(stepButton.getOrNull(1), findViewById(R.id.iotadd_guide_operate))
            }else{
                // Outside router mode the operate button is hidden when the step has no button
                // labels.
                findViewById<TextView>(R.id.iotadd_guide_operate).isVisible = stepButton.isNullOrEmpty().not()
                setTextOrEmpty(stepButton.getOrNull(0), findViewById(R.id.iotadd_guide_operate))
            }
        }
    }

    override fun onBackPressed() {
        // Back at the first step closes the screen; from any later step it only moves back one
        // step, for example from index 2 to index 1.
        if (stepIndex <= 0) {
            finish()
        } else {
            stepIndex--
            showStep(stepIndex)
        }
    }

    private fun connectRouter() {
        WifiHelper.bindNetwork()
        // The first catch only sees failures from routeInit; after it handles one, the flow
        // completes without emitting, so nothing below runs.
        viewModel.routeInit()
            .catch {
                //第一次失败打开wifi选择页，第二次提示连接wifi
                connectAttempt++
                if (connectAttempt==1){
                    val panelIntent = Intent()
                    // NEW_TASK with NO_HISTORY keeps the system Wi-Fi picker off this task's back
                    // stack; onResume then retries the probe.
                    panelIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY
                    panelIntent.action = WifiManager.ACTION_PICK_WIFI_NETWORK
                    startActivity(panelIntent)
                }else if (connectAttempt==2){
                    connectAttempt = 0
                    showToast(R.string.iotadd_guide_connect_wifi)
                }
            }
            .onEach {
                // Each emitted route state clears the view-model state and the failure counter
                // before choosing a screen.
                viewModel.resetState()
                connectAttempt = 0
                when (it) {
                    RouteState.CONNECTED_CONFIGURED -> {
                        startActivity(Intent(this, PasswordVerifyActivity::class.java))
                    }
                    RouteState.NOT_CONNECTED_NOT_CONFIGURED,
                    RouteState.NOT_CONNECTED_CONFIGURED,
                    -> {
                        //未连接网线
                        startActivity(Intent(this, ConnectNetTipActivity::class.java).apply {
                            putSerializableExtra(RouteNetState.NET_LINE_DISCONNECTED)
                        })
                    }
                    RouteState.NOT_NETWORK_CONNECTED_CONFIGURED -> {
                        startActivity(Intent(this, ConnectNetTipActivity::class.java).apply {
                            putSerializableExtra(RouteNetState.CONNECT_INTERNET_FAILED)
                        })
                    }
                    else -> {
                    }
                }
            }.filter {
                //配置路由器
                it == RouteState.NOT_NETWORK_CONNECTED_NOT_CONFIGURED || it == RouteState.CONNECTED_NOT_CONFIGURED
            }.flatMapConcat {
                viewModel.getWanMode()
            }.onEach { wanMode ->
                if (wanMode == 2) {
                    startActivity(Intent(this, PPPoEActivity::class.java))
                }
            }.filter {
                it == 1
            }.flatMapConcat {
                //获取wanip 检查外网连通性
                viewModel.getWanIpAndConnect()
            }.catch { error ->
                //wan链接异常，说明是WAN口接法错误
                if (error is ThingsException) {
                    startActivity(
                        Intent(this@GuideActivity, ChooseWanConnectActivity::class.java)
                    )
                } else {
                    throw error
                }
            }.onEach { state ->
                when (state) {
                    LinkState.NOT_CONNECTED -> {
                        //未连接wanip没获取到
                        startActivity(Intent(this, ConnectNetTipActivity::class.java).apply {
                            putSerializableExtra(RouteNetState.IP_GET_FAILED)
                        })
                    }
                    LinkState.NOT_NETWORK_CONNECTED -> {
                        //未连接 外网通不
                        startActivity(Intent(this, ConnectNetTipActivity::class.java).apply {
                            putSerializableExtra(RouteNetState.CONNECT_INTERNET_FAILED)
                        })
                    }
                    LinkState.CONNECTED -> {
                        //连接成功 设置wifi信息
                        startActivity(Intent(this, RouterWifiSettingActivity::class.java))
                    }
                }
            }.launch(this)
    }

    private fun startSoftApFlow() {
        // Only starts the connection check; the Vlog step continues when the observeVlog callback
        // fires.
        autoSoftAp.checkWifiConnection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 10000 comes back from the password input screen started in gotoVLog. The
            // connection is retried only when a password was entered (RESULT_OK), not when the
            // screen was left without one.
            10000 -> {
                if (resultCode == RESULT_OK) {
                    gotoVLog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("316661","ConnectedWifi------${wifiAddUtil.isConnectedWifi()}")
        // Only the first failure of the route probe sets connectAttempt to 1 and opens the Wi-Fi
        // picker. On coming back with Wi-Fi connected, the probe is retried once. After a second
        // failure or a successful probe the counter goes back to 0, so this branch stays idle.
        if (wifiAddUtil.isConnectedWifi()&&connectAttempt==1){
            connectRouter()
        }
    }

    private fun gotoVLog() {
        showLoadingDialog()
        // take(1) handles only the first result bundle, whose int "result" is 0 on success.
        viewModel.gotoVlog(wifiAddUtil.gatewayIp, lifecycleScope)
            .take(1)
            .onEach {
                dismissLoading()
                dismissLoading()
                val result = it.getInt("result")
                LogUtils.log("316661","gotoVLog---$result")
                if (result == 0) {
                    // On success the player opens with request code 10001, on one of two routes
                    // chosen by app type; if neither app check passes, nothing opens and the
                    // loading dialog is already gone.
                    if (isSmartLifeApp()) {
                        ARouter.getInstance().build("/P2pDeviceModule/activity/IPDevicePlayActivity")
                            .with(it)
                            .navigation(this,10001)
                    } else if (isLorreNo2()) {
                        ARouter.getInstance().build("/IOTPlayModule/activity/IPDevicePlayActivity")
                            .with(it)
                            .navigation(this,10001)
                    }
                } else {
                    // Retryable errors show a password error toast and open password input with
                    // request code 10000, which feeds back into onActivityResult.
                    if (P2pErrorChecker.isRetryError(result)) {
                        showToast(getLocalizedString(R.string.iot_lc_device_manager_password_error))
                        val intent = Intent(this, IotInputPwdActivity::class.java)
                        intent.putSerializableExtra("vlog")
                        startActivityForResult(intent, 10000)
                    } else {
                        // Other error codes only show the hotspot failure toast, with no retry.
                        showToast(getLocalizedString(R.string.iot_lc_add_device_softap_connect_device_hotspot_fail))
                    }
                }
            }
            .launch(this)
    }
}
