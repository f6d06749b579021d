/*
 * Shows a device's current and latest firmware versions and runs a firmware upgrade from this
 * screen. onBundleReady fetches the version info and stores the new version and package URL in two
 * fields, which the upgrade button's handler reads later. Tapping the button first reads the
 * battery level over MQTT, then shows either a low-battery notice or a confirmation dialog.
 * Confirming starts the ViewModel's upgrade flow, whose status events drive the progress bar and
 * text. The flow ends by opening the success screen, or the failed screen on a business error.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.helper.catchBusiness
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.widget.CommonTitle
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradeActivity : BaseViewModelActivity(R.layout.activity_upgrade) {

    /**
     * The ViewModel and the Koin injections are Lazy values; the getters below read .value, so
     * each object is created on first access rather than when the activity is built.
     */
    private val upgradeViewModelLazy = viewModel<UpgradeViewModel>()

    private val mqttManagerLazy = inject<MqttManager>()

    private val mqttManager: MqttManager
        get() = mqttManagerLazy.value

    private val iotAddControlLazy = inject<IotAddControl>()

    private val iotAddControl: IotAddControl
        get() = iotAddControlLazy.value

    private val viewModel: UpgradeViewModel
        get() = upgradeViewModelLazy.value

    // The views of activity_upgrade (formerly Kotlin synthetics).
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    /**
     * Like tv_title, each of these getters runs findViewById on every access and caches nothing,
     * so they can only be read once the layout is set.
     */
    private val tv_title_current_version: TextView get() = findViewById(R.id.tv_title_current_version)
    private val tv_title_new_version: TextView get() = findViewById(R.id.tv_title_new_version)
    private val tv_upgrade_dec: TextView get() = findViewById(R.id.tv_upgrade_dec)
    private val iotadd_guide_operate: TextView get() = findViewById(R.id.iotadd_guide_operate)
    private val progress: ProgressBar get() = findViewById(R.id.progress)
    private val tv_progress: TextView get() = findViewById(R.id.tv_progress)
    private val tv_current_version: TextView get() = findViewById(R.id.tv_current_version)
    private val tv_new_version: TextView get() = findViewById(R.id.tv_new_version)
    private val tv_dec: TextView get() = findViewById(R.id.tv_dec)

    /**
     * Both stay empty until onBundleReady's flow emits. An upgrade tap before then sees an empty
     * firmwarePath.
     */
    private var firmwarePath = ""
    private var newVersion = ""

    /**
     * Only sets the static labels; version values arrive later from onBundleReady.
     */
    override fun initView(rootView: View) {
        initTitle()
        tv_title.setTextByResId(R.string.iot_lc_device_manager_program_version)
        tv_title_current_version.setTextByResId(R.string.iot_lc_device_settings_cloud_upgrade_current_version)
        tv_title_new_version.setTextByResId(R.string.iot_lc_device_settings_cloud_upgrade_latest_version)
        tv_upgrade_dec.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_update_note)
        iotadd_guide_operate.setTextByResId(R.string.iot_lc_mobile_common_upgrade)
    }

    private fun initTitle() {
        with(findViewById<CommonTitle>(R.id.iotadd_common_title)) {
            setVisibleBottom(View.VISIBLE)
            initView(0, 0, 0)
            setVisibleRight(View.VISIBLE)
            setTextColorRight(R.color.iotadd_c41)
            setTitleTextRight(getLocalizedString(R.string.iot_lc_splash_jump_icon))
            // Routes title taps to onTitleClick below.
            setOnTitleClickListener(this@UpgradeActivity)
        }
    }

    override fun onAfterBind() {
        iotadd_guide_operate.setOnClickListener {
            showLoadingDialog()
            // Asks the device for its devicePowerLock property and expects a list of maps. The
            // loading dialog is dismissed before the result is examined, whatever it holds.
            mqttManager.getProperty2<List<Map<String, Any?>>>("devicePowerLock") {
                dismissLoading()
                // Upgrading is only offered when the battery level is above 20%
                if (it?.firstOrNull()?.get("elecPercent") as? Int ?: 0 > 20) {
                    val dialog = SingleDialog(this@UpgradeActivity)
                    dialog.setTitle(R.string.iot_lc_common_notice)
                    dialog.setTipText(R.string.iot_lc_device_settings_cloud_upgrade_hints)
                    dialog.setLeftButton(R.string.iot_lc_common_cancel) {
                        dialog.dismiss()
                    }
                    dialog.setRightButton(R.string.iot_lc_mobile_common_upgrade) {
                        dialog.dismiss()
                        // Hides the button so the upgrade can't be started twice, and shows the
                        // progress views at 0% before any status arrives.
                        iotadd_guide_operate.gone()
                        progress.visible()
                        tv_progress.visible()
                        tv_upgrade_dec.visible()
                        setTextIfNotEmpty("${getLocalizedString(R.string.iot_lc_device_settings_cloud_upgrade_upgrading)}0%",
                                tv_progress)
                        // With no package URL, confirming only switches the UI to the progress
                        // state and starts no upgrade.
                        if (firmwarePath.isNotEmptyText()) {
                            viewModel.upgrade(firmwarePath)
                                .catchBusiness {
                                    finish()
                                    startActivity(
                                        Intent(
                                            this@UpgradeActivity,
                                            UpgradeFailedActivity::class.java
                                        )
                                    )
                                }
                                .onEach {
                                    // A missing percent is shown as 100, so a status such as
                                    // downloading with no percent reads as 100%. Statuses other
                                    // than the three listed are ignored.
                                    when (it.status) {
                                        "downloading" -> {
                                            setTextIfNotEmpty("${getLocalizedString(R.string.iot_lc_device_settings_cloud_upgrade_upgrading)}${it.percent ?: 100}%",
                                                    tv_progress)
                                            progress.setProgress(it.percent ?: 100)
                                        }
                                        "upgrading" -> {
                                            setTextIfNotEmpty("${getLocalizedString(R.string.iot_lc_device_settings_cloud_upgrade_installing)}${it.percent ?: 100}%",
                                                    tv_progress)
                                            progress.setProgress(it.percent ?: 100)
                                        }
                                        "success" -> {
                                            // Closes this screen and passes the stored newVersion
                                            // to the success screen as a serializable extra.
                                            finish()
                                            val intent =
                                                Intent(
                                                    this@UpgradeActivity,
                                                    UpgradeSuccessActivity::class.java
                                                )
                                            intent.putSerializableExtra(newVersion)
                                            startActivity(intent)
                                        }
                                    }
                                }
                                .launchWithLoading(this@UpgradeActivity)
                        }
                    }
                    dialog.show()
                } else {
                    val dialog = SingleDialog(this@UpgradeActivity)
                    dialog.setTitle(R.string.iot_lc_common_notice)
                    dialog.setTipText(R.string.iot_lc_add_device_failed_update_firmware_lower_than_twenty)
                    dialog.setRightButton(R.string.iot_lc_common_i_know) {
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            }
        }
    }

    override fun onBundleReady(bundle: Bundle?) {
        // Unlike the upgrade flow, errors here go to catchBusiness without a handler, so no screen
        // change is made.
        viewModel.getDeviceVersion()
            .catchBusiness()
            .onEach {
                setTextIfNotEmpty(it.version, tv_current_version)
                setTextIfNotEmpty(it.upgradeGeneralInfo?.version, tv_new_version)
                setTextIfNotEmpty(it.upgradeGeneralInfo?.attention, tv_dec)
                // let assigns only non-null values, so a missing version or URL leaves the field
                // at its previous value, which is empty on the first load.
                it.upgradeGeneralInfo?.version?.let { version ->
                    newVersion = version
                }
                it.upgradeGeneralInfo?.packageUrl?.let { url ->
                    firmwarePath = url
                }
            }
            .launch(this@UpgradeActivity)
    }

    override fun onBackPressed() {
        // Calls jumpComplete in place of the default back handling.
        iotAddControl.jumpComplete()
    }

    override fun onTitleClick(position: Int) {
        // Only position 2 is handled, and it takes the same path as the back button.
        if (position == 2) {
            onBackPressed()
        }
    }

}
