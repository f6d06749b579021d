/*
 * Collects a static IPv4 setup (address, subnet mask, gateway, primary DNS and an optional spare
 * DNS) from five input fields and submits it through StaticIpViewModel.verifyIpLogin. On each edit
 * of the four required fields, the operate button is enabled only if all four hold text. On click,
 * the fields are checked in a fixed order and the first failing check shows a toast and stops. If
 * all pass, the returned flow is started via launchWithLoading, and each emitted RouteState opens
 * password verification, router Wi-Fi settings or the failure result screen. A tip sentence has a
 * tappable link that opens ChooseWanConnectActivity.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.utils.RegexUtils
import com.mm.android.iotdeviceadd.helper.OperateResult
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class StaticIpActivity : BaseViewModelActivity(R.layout.iotadd_ac_static_ip) {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance is kept for this
     * activity.
     */
    private val viewModel: StaticIpViewModel by viewModel()

    // The views of iotadd_ac_static_ip (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    /**
     * Each of these getters calls findViewById on every read, so no view reference is cached;
     * reading one before the layout is set would return null.
     */
    private val iotadd_static_ip_operate: TextView get() = findViewById(R.id.iotadd_static_ip_operate)
    private val iotadd_tv_ip: EditText get() = findViewById(R.id.iotadd_tv_ip)
    private val iotadd_tv_subnet_mask: EditText get() = findViewById(R.id.iotadd_tv_subnet_mask)
    private val iotadd_tv_default_gateway: EditText get() = findViewById(R.id.iotadd_tv_default_gateway)
    private val iotadd_tv_first_dns: EditText get() = findViewById(R.id.iotadd_tv_first_dns)
    private val iotadd_tv_spare_dns: EditText get() = findViewById(R.id.iotadd_tv_spare_dns)
    private val iotadd_tv_operate_tip: TextView get() = findViewById(R.id.iotadd_tv_operate_tip)

    private fun bindingBack() {
        iotadd_common_title.initView(R.drawable.mobile_common_title_back, 0, 0)
    }

    /** Tells the user which field is wrong. */
    private fun showTip(@StringRes res: Int) {
        showToast(res)
    }

    /**
     * Checks only that the four required fields are non-empty, not that they are valid addresses,
     * so an enabled button can still end in a toast on click; the spare DNS field is ignored here.
     */
    private fun isFormFilled(): Boolean {
        return !TextUtils.isEmpty(iotadd_tv_ip.text.toString()) &&
                !TextUtils.isEmpty(iotadd_tv_subnet_mask.text.toString()) &&
                !TextUtils.isEmpty(iotadd_tv_default_gateway.text.toString()) &&
                !TextUtils.isEmpty(iotadd_tv_first_dns.text.toString())
    }

    /**
     * LinkMovementMethod is required for the ClickableSpan to receive taps, and the transparent
     * highlight hides the tint shown while the link is pressed.
     */
    override fun initView(rootView: View) {
        bindingBack()
        iotadd_tv_operate_tip.apply {
            val builder = createClickableTip()
            text = builder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Finds each occurrence of the iotadd_connect_handle_net text inside the full tip string and
     * turns it into a link; if the text does not occur, the tip stays plain.
     */
    private fun createClickableTip(): SpannableString {
        return SpannableString(resources.getString(R.string.iotadd_connect_input_static_ip_handle_net_config)).apply {

            val highlights = arrayOf(
                R.string.iotadd_connect_handle_net
            )
            for (content in highlights) {
                // The link text is compiled as a regular expression, so any pattern characters in
                // that string act as regex syntax rather than literal text.
                val pattern = Pattern.compile(resources.getString(content))
                val matcher = pattern.matcher(this)
                // Every match gets its own span, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
                // at either edge out of the link.
                while (matcher.find()) {
                    setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                startActivity(Intent(this@StaticIpActivity, ChooseWanConnectActivity::class.java))
                            }

                            // Forces an underline and the c10 colour in place of the default link
                            // colour.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = true
                                ds.color = resources.getColor(R.color.c10)
                            }
                        },
                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    override fun onAfterBind() {
        iotadd_static_ip_operate.setOnClickListener {
            val ip = iotadd_tv_ip.text.toString()
            val mask = iotadd_tv_subnet_mask.text.toString()
            val gateway = iotadd_tv_default_gateway.text.toString()
            val dns1 = iotadd_tv_first_dns.text.toString()
            val dns2 = iotadd_tv_spare_dns.text.toString()

            // The first true branch wins. For example, if ip, mask and gateway are well-formed
            // IPv4 strings but checkSameSegment rejects them, only the segment tip appears and
            // neither DNS field is examined.
            when {
                TextUtils.isEmpty(ip) || !RegexUtils.filterIpv4(ip) -> {
                    showTip(R.string.iotadd_connect_static_ip_ip_tip)
                }
                TextUtils.isEmpty(mask) || !RegexUtils.filterIpv4(mask) -> {
                    showTip(R.string.iotadd_connect_static_ip_mask_tip)
                }
                TextUtils.isEmpty(gateway) || !RegexUtils.filterIpv4(gateway) -> {
                    showTip(R.string.iotadd_connect_static_ip_gateway_tip)
                }
                !RegexUtils.checkSameSegment(ip, gateway, mask) -> {
                    showTip(R.string.iotadd_connect_static_ip_keep_same_segment_tip)
                }
                TextUtils.isEmpty(dns1) || !RegexUtils.filterIpv4(dns1) -> {
                    showTip(R.string.iotadd_connect_static_ip_first_dns_tip)
                }
                // The spare DNS is optional, but must be valid when given
                TextUtils.isEmpty(dns2) || RegexUtils.filterIpv4(dns2) -> {
                    // Reached when the spare DNS is empty or valid; an invalid spare DNS falls
                    // through to the else branch and its tip.
                    viewModel.verifyIpLogin(ip, mask, gateway, dns1, dns2)
                        .catch {
                            startActivity(
                                Intent(
                                    this@StaticIpActivity,
                                    OperateResultActivity::class.java
                                ).apply { putSerializableExtra(OperateResult.STATIC_IP_FAILED) }
                            )
                        }
                        .onEach {
                            // CONNECTED_CONFIGURED leads to password verification,
                            // CONNECTED_NOT_CONFIGURED to Wi-Fi setup, and every other state to
                            // the failure screen; one screen is started per emitted state.
                            when (it) {
                                RouteState.CONNECTED_CONFIGURED -> startActivity(
                                    Intent(
                                        this,
                                        PasswordVerifyActivity::class.java
                                    )
                                )
                                RouteState.CONNECTED_NOT_CONFIGURED -> startActivity(
                                    Intent(
                                        this,
                                        RouterWifiSettingActivity::class.java
                                    )
                                )
                                else -> startActivity(
                                    Intent(
                                        this,
                                        OperateResultActivity::class.java
                                    ).apply { putSerializableExtra(OperateResult.STATIC_IP_FAILED) }
                                )
                            }
                        }
                        .launchWithLoading(this)
                }
                else -> {
                    showTip(R.string.iotadd_connect_static_ip_spare_dns_tip)
                }
            }
        }

        // Only the required fields are watched, because an empty spare DNS is allowed. Until the
        // first edit, the button keeps whatever enabled state the layout gives it.
        listOf(
            iotadd_tv_ip,
            iotadd_tv_subnet_mask,
            iotadd_tv_default_gateway,
            iotadd_tv_first_dns
        ).forEach { textView ->
            textView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Recomputed after every change, so clearing any required field disables the
                    // button again.
                    iotadd_static_ip_operate.isEnabled = isFormFilled()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
    }
}
