/*
 * Lets the user view and change a device's "customMode" recording length and detection interval
 * over MQTT. On start it shows a loading dialog and fetches the property, then puts maxRecordTime
 * and intervalTime on two threshold seek bars. It keeps each bar's resulting threshold as a
 * baseline. Moving either bar enables the confirm button only when both baselines are known and at
 * least one bar differs from its baseline. Confirm writes both current thresholds back and closes
 * the screen once the write callback runs.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.os.Bundle
import android.view.View
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.visible
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import org.koin.android.ext.android.inject

class WorkCustomModeActivity :
    BaseViewModelActivity(R.layout.activity_work_custom_mode) {
    private val mqttManager: MqttManager by inject()
    /**
     * Both progress listeners in onAfterBind check for -1, so the confirm button's enabled state
     * is never changed while either value is still missing.
     */
    private var recordThreshold = -1 // stays -1 until the device reports its value
    private var eventThreshold = -1

    // The views of activity_work_custom_mode (formerly Kotlin synthetics).
    private val tv_title: TextView get() = findViewById(R.id.tv_title)
    private val tv_record_title: TextView get() = findViewById(R.id.tv_record_title)
    private val tv_record_tip: TextView get() = findViewById(R.id.tv_record_tip)
    private val tv_time_title: TextView get() = findViewById(R.id.tv_time_title)
    private val tv_time_tip: TextView get() = findViewById(R.id.tv_time_tip)
    private val iotadd_guide_operate: TextView get() = findViewById(R.id.iotadd_guide_operate)
    private val seek_record_Time: ThresholdSeekBar get() = findViewById(R.id.seek_record_Time)
    private val seek_event_Time: ThresholdSeekBar get() = findViewById(R.id.seek_event_Time)

    override fun initView(rootView: View) {
        // (The title bar, back icon and its click are set up by BaseViewModelActivity.bindView.)
        tv_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_custom)
        tv_record_title.setTextByResId(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_up_to)
        tv_record_tip.setTextByResId(R.string.iot_lc_device_setting_recording_length_note)
        tv_time_title.setTextByResId(R.string.iot_lc_device_setting_detection_interval)
        tv_time_tip.setTextByResId(R.string.iot_lc_device_setting_detection_interval_note)
        iotadd_guide_operate.setTextByResId(R.string.iot_lc_common_confirm)

    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // The loading indicator stays until the property callback runs.
        showLoadingDialog()
        // If the response or a key is missing, that bar and its baseline stay as they were, and
        // visible() is only called when maxRecordTime is present.
        mqttManager.getProperty2<JSONObject>("customMode") { response ->
            dismissLoading()
            response?.let { json ->
                json.getInteger("maxRecordTime")?.let {
                    iotadd_guide_operate.visible()
                    seek_record_Time.setThreshold(it)
                    // The baseline is read back from the bar rather than copied from it, so later
                    // comparisons use the bar's own threshold value whatever setThreshold does
                    // with the number.
                    recordThreshold = seek_record_Time.threshold
                }
            }
            response?.let { json ->
                json.getInteger("intervalTime")?.let {
                    seek_event_Time.setThreshold(it)
                    eventThreshold = seek_event_Time.threshold
                }
            }
        }
    }

    override fun onAfterBind() {
        seek_record_Time.onProgressChange {
            // For example, with baselines 30 and 10, moving the record bar to 45 enables confirm,
            // and moving it back to 30 disables it again.
            if (recordThreshold != -1 && eventThreshold != -1) {
                iotadd_guide_operate.isEnabled =
                    recordThreshold != seek_record_Time.threshold || eventThreshold != seek_event_Time.threshold
            }
        }
        seek_event_Time.onProgressChange {
            if (recordThreshold != -1 && eventThreshold != -1) {
                iotadd_guide_operate.isEnabled =
                    recordThreshold != seek_record_Time.threshold || eventThreshold != seek_event_Time.threshold
            }
        }
        iotadd_guide_operate.setOnClickListener {
            showLoadingDialog()
            // The loading dialog is dismissed and the activity finished only inside func, so the
            // screen stays open until setProperty invokes it.
            mqttManager.setProperty(
                "customMode",
                mapOf(
                    "maxRecordTime" to seek_record_Time.threshold,
                    "intervalTime" to seek_event_Time.threshold
                ), func = {
                    dismissLoading()
                    finish()
                })
        }
    }

    fun getEventThreshold(): Int {
        return eventThreshold
    }

    fun getRecordThreshold(): Int {
        return recordThreshold
    }

    /**
     * These setters replace the baselines the listeners compare against, which changes which bar
     * positions count as unchanged.
     */
    fun setEventThreshold(i: Int) {
        this.eventThreshold = i
    }

    fun setRecordThreshold(i: Int) {
        this.recordThreshold = i
    }

}
