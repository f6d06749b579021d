/*
 * Runs a three-page guide for reusing an existing router's broadband account, with one `step`
 * counter (0, 1 or 2) deciding what the shared button does and what `showStep` shows. Page 0 only
 * advances. Page 1 fetches the PPPoE account, stores it in `infoManager.deviceInfo` and opens
 * `OperateResultActivity` with a success or failure result. Page 2 submits the stored account and
 * routes to the next screen by link and configuration state. An incoming intent carrying
 * `OLD_OBTAIN_SUCCESS` reopens page 2; any other intent resets to page 0.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.ConfigState
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.OperateResult
import com.mm.android.iotdeviceadd.helper.RouteNetState
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.iotdeviceadd.helper.visible
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 已有路由器获取页
 */
internal class OldObtainStepActivity : BaseViewModelActivity(R.layout.iotadd_ac_old_obtain) {

    private val viewModel by viewModel<OldObtainStepViewModel>()

    /**
     * Shared device info: page 1 writes the PPPoE user and password here, and page 2 reads them
     * back to submit.
     */
    private val infoManager: IotAddInfoManager by inject()

    /**
     * Only the button handler and back handling change this between 0 and 2, and
     * `applyOperateResult` sets it from an intent; `showStep` does nothing for other values.
     */
    private var step = 0

    // The views of iotadd_ac_old_obtain (formerly Kotlin synthetics).
    private val iotadd_guide_operate: TextView get() = findViewById(R.id.iotadd_guide_operate)
    /**
     * Each of these getters calls `findViewById` on every access rather than caching the view.
     */
    private val iotadd_cb_tip: CheckBox get() = findViewById(R.id.iotadd_cb_tip)
    private val iotadd_tv_tip: TextView get() = findViewById(R.id.iotadd_tv_tip)
    private val iotadd_ll_tip: View get() = findViewById(R.id.iotadd_ll_tip)
    private val iotadd_guide_iv: ImageView get() = findViewById(R.id.iotadd_guide_iv)
    private val iotadd_guide_tip1: TextView get() = findViewById(R.id.iotadd_guide_tip1)
    private val iotadd_guide_tip2: TextView get() = findViewById(R.id.iotadd_guide_tip2)

    /**
     * Picks the starting page from the launching intent.
     */
    override fun onBundleReady(bundle: Bundle?) {
        applyOperateResult(intent)
    }

    override fun onAfterBind() {
        iotadd_guide_operate
            .setOnClickListener {
                when (step) {
                    0 -> {
                        // Advance first so `showStep` renders page 1 with the checkbox reset.
                        step++
                        showStep(step)
                    }
                    1 -> {
                        // The emitted pair is read as user (`first`) and password (`second`).
                        // `catch` sits before `onEach`, so it handles only upstream errors, not
                        // exceptions thrown inside `onEach`.
                        viewModel.obtainAccount()
                            .catch {
                                // Inside `catch`, `this` is the flow collector, so the activity
                                // must be named explicitly; `onEach` has no receiver, so plain
                                // `this` works there.
                                startActivity(Intent(this@OldObtainStepActivity, OperateResultActivity::class.java)
                                    .apply { putSerializableExtra(OperateResult.OLD_OBTAIN_FAILED) })
                            }
                            .onEach {
                                infoManager.deviceInfo.run {
                                    pPpoEUser = it.first
                                    pPpoEPwd = it.second
                                }
                                startActivity(Intent(this, OperateResultActivity::class.java)
                                    .apply { putSerializableExtra(OperateResult.OLD_OBTAIN_SUCCESS) })
                            }
                            .launchWithLoading(this)
                    }
                    2 -> {
                        // These credentials come from page 1's success or from earlier state; they
                        // are passed as they stand.
                        val deviceInfo = infoManager.deviceInfo
                        viewModel.pPPoEAccount(deviceInfo.pPpoEUser, deviceInfo.pPpoEPwd)
                            .catch {
                                startActivity(Intent(this@OldObtainStepActivity, ConnectNetTipActivity::class.java)
                                    .apply { putSerializableExtra(RouteNetState.CONNECT_INTERNET_FAILED) })
                            }
                            .onEach {
                                // `first` is the link state and `second` the configuration state.
                                // For example, CONNECTED with NOT_CONFIGURED opens
                                // `RouterWifiSettingActivity`.
                                when (it.first) {
                                    LinkState.CONNECTED -> when (it.second) {
                                        ConfigState.CONFIGURED -> startActivity(Intent(this, PasswordVerifyActivity::class.java))
                                        ConfigState.NOT_CONFIGURED -> startActivity(Intent(this, RouterWifiSettingActivity::class.java))
                                    }
                                    LinkState.NOT_CONNECTED -> startActivity(Intent(this, ConnectNetTipActivity::class.java)
                                        .apply { putSerializableExtra(RouteNetState.NET_LINE_DISCONNECTED) })
                                    LinkState.NOT_NETWORK_CONNECTED -> startActivity(Intent(this, ConnectNetTipActivity::class.java)
                                        .apply { putSerializableExtra(RouteNetState.IP_GET_FAILED) })
                                }
                            }
                            .launchWithLoading(this)
                    }
                }
            }

        // On page 1 the button stays disabled until the tip is checked.
        iotadd_cb_tip.setOnCheckedChangeListener { _, isChecked ->
            iotadd_guide_operate.isEnabled = isChecked
        }
        iotadd_tv_tip.setOnClickListener {
            // Tapping the tip text toggles the checkbox, which updates the button's enabled state.
            iotadd_cb_tip.toggle()
        }

    }

    /**
     * Back goes one page backward: from 2 it returns to page 1, which clears the checkbox again,
     * and only page 0 closes the screen.
     */
    override fun onBackPressed() {
        if (step == 0) {
            finish()
        } else {
            step--
            showStep(step)
        }
    }

    /**
     * `setIntent` is not called, so `getIntent()` keeps the original; the new intent is passed
     * directly instead.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        applyOperateResult(intent)
    }

    /**
     * 应用操作结果
     */
    private fun applyOperateResult(intent: Intent?) {
        // The extra is keyed by the `OperateResult` class name, and a missing extra or a null
        // intent gives null.
        val state = intent?.run { getSerializableExtra(OperateResult::class.java.name) as OperateResult? }
        // Only success jumps ahead; for example, `OLD_OBTAIN_FAILED` or no extra lands on page 0,
        // not page 1.
        step = if (state == OperateResult.OLD_OBTAIN_SUCCESS) 2 else 0
        showStep(step)
    }

    /**
     * The parameter shadows the `step` field; callers pass the field's current value.
     */
    private fun showStep(step: Int) {
        when (step) {
            0 -> {
                iotadd_ll_tip.gone()
                iotadd_guide_operate.isEnabled = true
                iotadd_guide_iv.setImageResource(R.drawable.luyouqi_add_shangdian_02)
                iotadd_guide_tip1.setText(R.string.iotadd_connect_old_obtain_step1_title)
                iotadd_guide_tip2.text = ""
                iotadd_guide_operate.setText(R.string.iotadd_add_next)
            }
            1 -> {
                iotadd_ll_tip.visible()
                iotadd_cb_tip.isChecked = false
                // This is set directly because setting an already unchecked box does not fire the
                // change listener.
                iotadd_guide_operate.isEnabled = false
                iotadd_tv_tip.setText(R.string.iotadd_connect_old_obtain_step2_button1)
                iotadd_guide_iv.setImageResource(R.drawable.luyouqi_add_huoqu)
                iotadd_guide_tip1.setText(R.string.iotadd_connect_old_obtain_step2_title)
                iotadd_guide_tip2.setText(R.string.iotadd_connect_old_obtain_step2_operate)
                iotadd_guide_operate.setText(R.string.iotadd_connect_old_obtain_step2_button2)
            }
            2 -> {
                iotadd_ll_tip.gone()
                iotadd_guide_operate.isEnabled = true
                iotadd_guide_iv.setImageResource(R.drawable.luyouqi_add_huoqusuccess)
                iotadd_guide_tip1.setText(R.string.iotadd_connect_old_obtain_step3_title)
                // Clears text left over from page 1 when stepping forward to page 2.
                iotadd_guide_tip2.setText("")
                iotadd_guide_operate.setText(R.string.iotadd_add_next)
            }
        }
    }
}
