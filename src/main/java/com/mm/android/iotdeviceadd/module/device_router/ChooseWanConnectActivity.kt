/*
 * Lets the user choose how the router's WAN side connects and sends them to the matching setup
 * screen. Three buttons open their screen directly. Only the auto option first asks the view model
 * for the current link and IP-configuration state. Both a failed query and each emitted pair
 * become navigation, either to a tip screen carrying a RouteNetState or to the next setup step.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.widget.TextView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteNetState
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseWanConnectActivity :
    BaseViewModelActivity(R.layout.iotadd_ac_choose_wan_connect) {
    /**
     * Resolved lazily through Koin's viewModel delegate, so it is created on first access.
     */
    private val viewModel by viewModel<ChooseWanConnectViewModel>()
    override fun onAfterBind() {
        findViewById<TextView>(R.id.iotadd_tv_auto).setOnClickListener {
            val vm = this@ChooseWanConnectActivity.viewModel
            // Any failure while querying the WAN link is reported as a disconnected line
            val ipStatus = vm.getWanIpAndConnect().catch {
                val intent = Intent(this@ChooseWanConnectActivity, ConnectNetTipActivity::class.java)
                intent.putSerializableExtra(RouteNetState.NET_LINE_DISCONNECTED)
                startActivity(intent)
            }
            // Because catch sits before onEach, it handles only errors from the query itself; an
            // exception thrown while navigating here does not lead to the tip screen.
            ipStatus.onEach { (linkState, ipState) ->
                when (linkState) {
                    LinkState.CONNECTED -> {
                        // A connected line still depends on its IP state: configured leads to
                        // password verification, not configured leads to Wi-Fi settings, and any
                        // other value leaves the user here.
                        when (ipState) {
                            ConfigState.CONFIGURED -> {
                                startActivity(Intent(this@ChooseWanConnectActivity, PasswordVerifyActivity::class.java))
                            }

                            ConfigState.NOT_CONFIGURED -> {
                                startActivity(Intent(this@ChooseWanConnectActivity, RouterWifiSettingActivity::class.java))
                            }

                            else -> { }
                        }
                    }
                    LinkState.NOT_CONNECTED -> {
                        val intent = Intent(this@ChooseWanConnectActivity, ConnectNetTipActivity::class.java)
                        intent.putSerializableExtra(RouteNetState.NET_LINE_DISCONNECTED)
                        startActivity(intent)
                    }
                    // The line is up but no network was obtained, so the tip screen gets
                    // IP_GET_FAILED instead of the disconnected-line state.
                    LinkState.NOT_NETWORK_CONNECTED -> {
                        val intent = Intent(this@ChooseWanConnectActivity, ConnectNetTipActivity::class.java)
                        intent.putSerializableExtra(RouteNetState.IP_GET_FAILED)
                        startActivity(intent)
                    }
                    else -> { }
                }
            }.launchWithLoading(this@ChooseWanConnectActivity)
        }
        findViewById<TextView>(R.id.iotadd_tv_pppoe).setOnClickListener {
            startActivity(Intent(this@ChooseWanConnectActivity, PPPoEActivity::class.java))
        }
        findViewById<TextView>(R.id.iotadd_tv_static_ip).setOnClickListener {
            startActivity(Intent(this@ChooseWanConnectActivity, StaticIpActivity::class.java))
        }
        findViewById<TextView>(R.id.iotadd_tv_old_obtain).setOnClickListener {
            startActivity(Intent(this@ChooseWanConnectActivity, OldObtainStepActivity::class.java))
        }

    }
}
