/*
 * Final step of adding an IoT device: the user confirms a device name, can pick one scene from a
 * tag-style list and, in the SmartLife app, a time format, and the timezone text is shown. Setup
 * is split across three base-class hooks: onBundleReady starts network and MQTT reads that fill in
 * the time format and area name, initView builds the scene chips and buttons from the success
 * step, and onAfterBind wires the clicks. Leaving runs through next, which saves the name and
 * selections and then navigates, or through onBackPressed, which asks first and then returns home.
 */
package com.mm.android.iotdeviceadd.module.success

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children

import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.catchBusiness
import com.mm.android.iotdeviceadd.helper.catchThrowable
import com.mm.android.iotdeviceadd.helper.isNotNull
import com.mm.android.iotdeviceadd.helper.isSmartLifeApp
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.helper.safeClick
import com.mm.android.iotdeviceadd.helper.setOnClickListenerCheckFast
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.showStopAddDialog
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter
import com.mm.android.mobilecommon.utils.EmojiInputFilter

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.helper.find

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotBindSuccessActivity : BaseViewModelActivity(R.layout.activity_iot_bind_success) {

    private val viewModel: IotBindSuccessViewModel by viewModel()

    private val iotAddInfoManager by inject<IotAddInfoManager>()

    private val iotAddControl by inject<IotAddControl>()

    private val mqttManager by inject<MqttManager>()

    private lateinit var pickerDialog: SingleWheelPickerRoundDialog

    /**
     * The list position, not the text, is what saveTimeFormat sends to the device, so the order of
     * these patterns must match the device's TimeFormat values; for example, index 2 is shown as
     * "dd-MM-yyyy".
     */
    private val timeFormats = arrayListOf("yyyy-MM-dd", "MM-dd-yyyy", "dd-MM-yyyy")

    /**
     * Stays null until MQTT reports a value or the user confirms the picker, and while it is null
     * no TimeFormat property is written.
     */
    private var timeFormatIndex: Int? = null

    private var selectedSceneKey: String? = null

    /**
     * Filled from getMobileAreaDst and passed to complete, so it is still null if the user
     * finishes before that request returns.
     */
    private var areaName: String? = null

    private val flow_layout: ViewGroup by find(R.id.flow_layout)
    private val iotadd_tv_device_name: EditText by find(R.id.iotadd_tv_device_name)
    private val iotadd_tv_device_name_title: TextView by find(R.id.iotadd_tv_device_name_title)
    private val iotadd_status: TextView by find(R.id.iotadd_status)
    private val iotadd_iv_status: ImageView by find(R.id.iotadd_iv_status)
    private val tv_next: TextView by find(R.id.tv_next)
    private val tv_guide: TextView by find(R.id.tv_guide)
    private val tv_time_zone: TextView by find(R.id.tv_time_zone)
    private val tv_summer_time: TextView by find(R.id.tv_summer_time)
    private val tv_scenes: TextView by find(R.id.tv_scenes)
    private val tv_time_format: TextView by find(R.id.tv_time_format)
    private val ll_time_zone: View by find(R.id.ll_time_zone)
    private val ll_scenes: View by find(R.id.ll_scenes)
    private val add_device_time_format: View by find(R.id.add_device_time_format)
    private val add_device_timezone_utc: TextView by find(R.id.add_device_timezone_utc)

    /**
     * isComplete picks where to go afterwards: true goes to the completion screen and false to the
     * new-device guide.
     */
    private fun next(isComplete: Boolean) {
        // The scene click handler clears every other chip before tagging one, so at most one child
        // carries a tag and the first match is the chosen scene.
        val chosen = flow_layout.children.find { it.ll_scenes.tag != null }

        // With no item tagged, selectedSceneKey is reset to null.
        selectedSceneKey = null
        chosen?.let {
            // The tag holds the scene's key, set in the click handler in initView.
            selectedSceneKey = it.ll_scenes.tag as String
        }

        // An empty name only shows a toast and returns, so nothing is saved and the screen stays
        // open.
        if (iotadd_tv_device_name.text.toString().isEmpty()) {
            // 未输入名称
            showToast(R.string.device_manager_input_device_name)
        } else {
            saveTimeFormat()
            iotAddInfoManager.deviceInfo.deviceName = iotadd_tv_device_name.text.toString()

            // catchThrowable and onCompletion let the navigation below run whether or not complete
            // succeeds.
            viewModel.complete(selectedSceneKey, areaName, iotadd_tv_device_name.text.toString())
                .debounce(2000).catchThrowable().onCompletion {
                    if (isComplete) {
                        iotAddControl.jumpComplete()
                    } else {
                        iotAddControl.jumpNewGuide()
                    }
                }.launchWithLoading(this)
        }
    }

    /**
     * Writes only when running as the SmartLife app and an index has been set.
     */
    private fun saveTimeFormat() {
        if (isSmartLifeApp() && timeFormatIndex != null) {
            mqttManager.setProperty("TimeFormat", timeFormatIndex)
        }
    }

    override fun onAfterBind() {

        tv_next.setOnClickListenerCheckFast {
            next(true)
        }

        tv_guide.setOnClickListenerCheckFast {
            next(false)
        }

        add_device_time_format.safeClick {
            // A new dialog is built on each click, opening on the current choice or on the first
            // format when none is set yet.
            pickerDialog = SingleWheelPickerRoundDialog.newInstance("", "", timeFormats, timeFormatIndex ?: 0)
            pickerDialog.setConfirmButtonClickListener {
                pickerDialog.dismiss()
                // The index is kept for saveTimeFormat, which sends it only when the user finishes
                // or leaves.
                timeFormatIndex = pickerDialog.selectedPosition
                tv_time_format.text = timeFormats[pickerDialog.selectedPosition]
            }
            pickerDialog.show(supportFragmentManager, "")
        }
    }

    override fun initView(rootView: View) {
        iotadd_status.setTextByResId(R.string.iot_lc_add_device_successfully)

        iotadd_tv_device_name_title.setTextByResId(R.string.iot_lc_add_device_name_for_device)

        tv_time_zone.setTextByResId(R.string.iot_lc_device_manager_time_zone)

        tv_summer_time.setTextByResId(R.string.iot_lc_device_manager_time_format)

        tv_scenes.setTextByResId(R.string.iot_lc_add_device_scene_select_desc)

        // 限制名称长度，并过滤表情符号
        iotadd_tv_device_name.filters = arrayOf(
            MaxLengthInputFilter(32),
            EmojiInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]")
        )

        iotadd_iv_status.loadImage(iotAddInfoManager.netWorkInfo.productIcon)

        setTextIfNotEmpty(iotAddInfoManager.deviceInfo.deviceName, iotadd_tv_device_name)
        if (isSmartLifeApp()) {
            ll_time_zone.visible()
        }

        // If the info manager has a success step, its buttons and scenes drive this screen;
        // otherwise only a plain complete button is shown.
        if (iotAddInfoManager.getSuccessStep().isNotNull()) {
            iotAddInfoManager.getSuccessStep()?.run {
                // Button 0 labels tv_next, which finishes through next(true), and button 1 labels
                // tv_guide, which goes through next(false). A missing entry leaves that button in
                // its default state.
                stepButton.getOrNull(0)?.let {
                    tv_next.visible()
                    setTextIfNotEmpty(it, tv_next)
                }

                stepButton.getOrNull(1)?.let {
                    tv_guide.visible()
                    setTextIfNotEmpty(it, tv_guide)
                }

                if (scenes.isNotEmpty()) {
                    ll_scenes.visible()
                }

                // One chip is inflated per scene, and each chip keeps its own click handler that
                // refers back to its scene's key.
                scenes.map { scene ->
                    val sceneItemView = View.inflate(this@IotBindSuccessActivity, R.layout.item_scenes, null)
                    setTextIfNotEmpty(scene.name, sceneItemView.tv_name)

                    sceneItemView.ll_scenes.safeClick {
                        // Tapping an unselected chip clears every chip and then selects this one.
                        // Tapping the selected chip clears all, leaving no scene chosen.
                        if (sceneItemView.ll_scenes.tag == null) {
                            // 选中
                            flow_layout.children.forEach {
                                it.ll_scenes.tag = null
                                it.ll_scenes.setBackgroundResource(R.drawable.iotadd_standard_gray_bg_10)
                            }

                            sceneItemView.ll_scenes.tag = scene.key
                            sceneItemView.ll_scenes.setBackgroundResource(R.drawable.iotadd_standard_gray_bg_stroke_10)
                        } else {
                            flow_layout.children.forEach {
                                it.ll_scenes.tag = null
                                it.ll_scenes.setBackgroundResource(R.drawable.iotadd_standard_gray_bg_10)
                            }
                        }
                    }
                    sceneItemView
                }.forEach {
                    flow_layout.addView(it, ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ))
                }
            }

        } else {
            tv_next.visible()
            tv_next.setText(R.string.common_complete)
        }
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // The home list is told to refresh as soon as this screen opens, because the device has
        // already been bound.
        IotDeviceAddCallbacks.triggerRefreshHome()

        // The version check runs only when there is a first new-guide step, and canBeUpgrade falls
        // back to false when the response has no value.
        if (iotAddInfoManager.getNewGuideSteps()?.firstOrNull().isNotNull()) {
            viewModel.getDeviceVersion().catchBusiness().onEach {
                iotAddInfoManager.canBeUpgrade = it.canBeUpgrade ?: false
            }.launchWithLoading(this)
        }

        if (isSmartLifeApp()) {
            val key = "TimeFormat"
            // The time format row stays hidden unless the device reports a value, and that value
            // is used directly as an index into timeFormats.
            mqttManager.getProperty2<Int>(key, false) {
                it?.run {
                    timeFormatIndex = it
                    add_device_time_format.visible()
                    tv_time_format.text = timeFormats[it]
                }
            }

            viewModel.getMobileAreaDst().catchBusiness().onEach {
                setTextIfNotEmpty(it.deviceArea?.deviceInfo, add_device_timezone_utc)
                areaName = it.deviceArea?.areaName
            }.launchWithLoading(this)
        }
    }

    /**
     * The confirmation dialog wraps the whole exit: the time format and the area timezone and DST
     * are saved, and the app returns home even if the batch request fails.
     */
    override fun onBackPressed() {
        showStopAddDialog {
            IotDeviceAddCallbacks.triggerRefreshHome()
            saveTimeFormat()
            viewModel.batchSetDeviceAreaTimezoneDst().catchThrowable().onCompletion {
                iotAddControl.finishToHome()
            }.launchWithLoading(this@IotBindSuccessActivity)
        }
    }

    /**
     * Action 0 is handled the same as pressing back, and all other values are ignored.
     */
    fun onDialogAction(action: Int) {
        if (action == 0) {
            onBackPressed()
        }
    }
}

/** The scene item's own views (item_scenes). */
private val View.ll_scenes: View get() = findViewById(R.id.ll_scenes)
/**
 * These look up the view on every access without caching, so each call repeats the findViewById
 * search within the scene item.
 */
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)
