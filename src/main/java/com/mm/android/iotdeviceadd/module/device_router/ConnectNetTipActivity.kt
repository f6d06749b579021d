/*
 * Shows connection tips when a router's WAN link is not up and lets the user retry or pick another
 * setup path. The state passed in the launching intent chooses the headline and button text.
 * Tapping the first button runs one of two flows. If the device info holds a PPPoE user, it runs a
 * PPPoE login. Otherwise it reads the connect state, then the WAN mode, then the WAN IP, and each
 * step either opens the next setup screen or updates the tips. routeNetState is set once in
 * onBundleReady, and the non-PPPoE path reads it to pick which error toast to show.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.OperatorDialog
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteNetState
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.regex.Pattern

internal class ConnectNetTipActivity :
    BaseViewModelActivity(R.layout.iotadd_ac_net_connect_tip) {
    /**
     * The view model is resolved through Koin on first access, not when the activity is
     * constructed.
     */
    private val viewModelHolder = lazy<ConnectNetTipViewModel> {
        getViewModel()
    }

    /**
     * Only onBundleReady writes this field. showStateTips changes the views but not this value, so
     * the toast choice below always reflects the state from the intent.
     */
    var routeNetState = RouteNetState.NET_LINE_DISCONNECTED
        private set

    override fun onAfterBind() {
        findViewById<TextView>(R.id.iotadd_guide_operate1).apply {
            setOnClickListener {
                val deviceInfo = infoManager.deviceInfo
                // A non-empty PPPoE user selects the login path; an empty one falls through to
                // querying the router's own connect state.
                if (deviceInfo.pPpoEUser.isNotEmptyText()) {
                    viewModel.pppOELogin(deviceInfo.pPpoEUser, deviceInfo.pPpoEPwd)
                        .catch {
                            showStateTips(RouteNetState.CONNECT_INTERNET_FAILED)
                            showToast(R.string.iotadd_connect_net_connect_error)
                        }
                        .onEach {
                            // Each emission is a pair: the link state first, the config state
                            // second. The config state is consulted only when the link is
                            // connected.
                            when (it.first) {
                                LinkState.CONNECTED -> {
                                    when (it.second) {
                                        ConfigState.CONFIGURED -> {
                                            startActivity(
                                                Intent(
                                                    this@ConnectNetTipActivity,
                                                    PasswordVerifyActivity::class.java
                                                )
                                            )
                                        }
                                        ConfigState.NOT_CONFIGURED -> {
                                            startActivity(
                                                Intent(
                                                    this@ConnectNetTipActivity,
                                                    RouterWifiSettingActivity::class.java
                                                )
                                            )
                                        }
                                        else -> {
                                            // Any other config state leaves the screen as it is.
                                            Unit
                                        }
                                    }
                                }

                                LinkState.NOT_CONNECTED -> {
                                    showStateTips(RouteNetState.NET_LINE_DISCONNECTED)
                                }

                                LinkState.NOT_NETWORK_CONNECTED -> {
                                    showStateTips(RouteNetState.CONNECT_INTERNET_FAILED)
                                }
                                else -> {
                                }
                            }

                        }
                        .launchWithLoading(this@ConnectNetTipActivity)
                } else {
                    // Each onEach reacts to an emission, and the filter after it lets only one
                    // value continue to the next request. Most states therefore end the chain at
                    // the first step.
                    viewModel.getConnectState().onEach {
                        when (it) {
                            RouteState.CONNECTED_CONFIGURED -> startActivity(
                                Intent(
                                    this@ConnectNetTipActivity,
                                    PasswordVerifyActivity::class.java
                                )
                            )
                            RouteState.CONNECTED_NOT_CONFIGURED -> startActivity(
                                Intent(
                                    this@ConnectNetTipActivity,
                                    RouterWifiSettingActivity::class.java
                                )
                            )
                            RouteState.NOT_CONNECTED_NOT_CONFIGURED,
                            RouteState.NOT_CONNECTED_CONFIGURED -> {
                                // Both not-connected states show the same toast. Its wording
                                // depends on whether the screen was opened for a failed IP lookup.
                                if (routeNetState == RouteNetState.IP_GET_FAILED) {
                                    showToast(R.string.iotadd_connect_net_auto_obtain_error)
                                } else {
                                    showToast(R.string.iotadd_connect_net_error)
                                }
                            }
                            RouteState.NOT_NETWORK_CONNECTED_CONFIGURED -> {
                                showStateTips(RouteNetState.CONNECT_INTERNET_FAILED)
                            }
                            else -> {
                            }
                        }
                    }.filter {
                        // Only a connected-to-router, no-internet, unconfigured state moves on to
                        // reading the WAN mode; every other state stops here.
                        it == RouteState.NOT_NETWORK_CONNECTED_NOT_CONFIGURED
                    }.flatMapConcat {
                        viewModel.getWanMode()
                    }.onEach {
                        // A mode of 2 opens PPPoEActivity. The filter below passes only 1, so that
                        // branch ends here, and any other value does nothing.
                        if (it == 2) {//拨号
                            startActivity(Intent(this@ConnectNetTipActivity, PPPoEActivity::class.java))
                        }
                    }.filter {
                        it == 1
                    }.flatMapConcat {
                        // For mode 1, the flow asks for a WAN IP and tries to connect, emitting
                        // the resulting link state.
                        viewModel.getWanIpAndConnect()
                    }.onEach {
                        when (it) {
                            // Getting an address and connecting means the WAN works, so setup
                            // skips straight to the Wi-Fi settings screen.
                            LinkState.CONNECTED -> {
                                startActivity(
                                    Intent(
                                        this@ConnectNetTipActivity,
                                        RouterWifiSettingActivity::class.java
                                    )
                                )
                            }
                            LinkState.NOT_CONNECTED -> {
                                // The tips switch to the IP failure text. routeNetState is not
                                // updated, so a later tap still uses the original state for its
                                // toast choice.
                                showStateTips(RouteNetState.IP_GET_FAILED)
                                showToast(R.string.iotadd_connect_net_auto_obtain_error)
                            }
                            LinkState.NOT_NETWORK_CONNECTED -> {
                                showStateTips(RouteNetState.CONNECT_INTERNET_FAILED)
                                showToast(R.string.iotadd_connect_net_connect_error)
                            }
                            else -> {
                            }
                        }
                    }.catch {
                        if (it is TimeoutCancellationException) {
                            startActivity(
                                Intent(
                                    this@ConnectNetTipActivity,
                                    ChooseWanConnectActivity::class.java
                                )
                            )
                        } else {
                            showToast(R.string.iotadd_connect_net_connect_error)
                        }
                    }.launchWithLoading(this@ConnectNetTipActivity)
                }
            }
        }
        // The second button always opens manual WAN type selection, whatever the current state.
        findViewById<TextView>(R.id.iotadd_guide_operate2).apply {
            setOnClickListener {
                startActivity(
                    Intent(
                        this@ConnectNetTipActivity,
                        ChooseWanConnectActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Updates the headline and the first button's label to match the state. Any state other than
     * these three leaves both views unchanged.
     */
    private fun showStateTips(state: RouteNetState) {
        when (state) {
            RouteNetState.NET_LINE_DISCONNECTED -> {
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_connect_net_title)
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_connect_retry_net)
            }
            RouteNetState.IP_GET_FAILED -> {
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_error_obtain_ip_title)
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_common_retry)
            }
            RouteNetState.CONNECT_INTERNET_FAILED -> {
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_error_connect_error_title)
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_common_retry)
            }
            else -> {

            }
        }
    }

    override fun initView(rootView: View) {
        findViewById<TextView>(R.id.iotadd_guide_tip2).apply {
            // The tip text gets a clickable phrase, and LinkMovementMethod is needed for that span
            // to receive taps.
            text = linkifyText(resources.getString(R.string.iotadd_connect_net_tip))
            movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the selection color that would otherwise flash over
            // the link when it is pressed.
            highlightColor = Color.TRANSPARENT
        }
        findViewById<TextView>(R.id.iotadd_guide_operate2).apply {
            // The second button's label is set here, not by showStateTips, so it stays the same
            // for every state.
            setText(R.string.iotadd_connect_handle_net)
        }
    }

    /**
     * Each listed string resource's text is compiled as a regex and matched against the full text.
     * Every match, not only the first, is wrapped in a clickable span that opens OperatorDialog.
     */
    private fun linkifyText(text: String): SpannableString {
        val spannableString = SpannableString(text)
        intArrayOf(
            R.string.iotadd_net_operate
        ).forEach { id ->
            val matcher = Pattern.compile(resources.getString(id)).matcher(spannableString)
            while (matcher.find()) {
                // Tapping a span opens a new OperatorDialog each time.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        OperatorDialog(this@ConnectNetTipActivity).show()
                    }

                    // The span is drawn with an underline and the c10 color instead of the default
                    // link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.apply {
                            isUnderlineText = true
                            color = resources.getColor(R.color.c10)
                        }
                    }
                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    override fun onBundleReady(bundle: Bundle?) {
        // The intent extra is keyed by the enum's class name. If it is missing, the cast yields
        // null and the state falls back to NET_LINE_DISCONNECTED.
        routeNetState = intent.getSerializableExtra(RouteNetState::class.java.name)
                as RouteNetState? ?: RouteNetState.NET_LINE_DISCONNECTED
        // The views are set from the intent state before any button is tapped.
        showStateTips(routeNetState)
    }


    private val viewModel
        get() = viewModelHolder.value

    /**
     * The info manager is resolved once through Koin on first use, with a synchronized lazy
     * guarding concurrent first access.
     */
    private val infoManagerHolder =
        lazy<IotAddInfoManager>(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val infoManager
        get() = infoManagerHolder.value

}
