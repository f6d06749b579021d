/*
 * Shows the device work modes during the beginner guide, reads the device's current mode over MQTT
 * and writes the chosen mode back. The workModes items are shared with the adapter: initView hands
 * them over, onBundleReady marks the one whose itemId matches the device's "powerModeV3" value,
 * and row clicks in the adapter change selected on those same items. The Next button reads that
 * flag and sends the selected itemId as the new "powerModeV3" before moving on with jumpNewGuide.
 * iotAddControl.currentPage decides both the title bar icons and whether leaving asks for
 * confirmation.
 */
package com.mm.android.iotdeviceadd.module.beginner

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.MqttManager
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.setTextByResId
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

class WorkModeActivity : BaseViewModelActivity(R.layout.activity_work_mode) {
    private val iotAddControl by inject<IotAddControl>()

    private val mqttManager by inject<MqttManager>()

    // The views of activity_work_mode (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    private val recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
    private val tv_next: TextView get() = findViewById(R.id.tv_next)
    private val tv_title: TextView get() = findViewById(R.id.tv_title)

    override fun onAfterBind() {
        tv_next.setOnClickListener {
            // find returns the first item with selected set. The adapter's row click clears every
            // flag before setting one, so after any click only one item is marked.
            val selectItem = adapter.data.find { it.selected }
            if (selectItem != null) {
                showLoadingDialog()
                // The guide advances only from the callback, so the loading dialog stays up until
                // setProperty invokes it.
                mqttManager.setProperty("powerModeV3", selectItem.itemId) {
                    dismissLoading()
                    iotAddControl.jumpNewGuide()
                }
            } else {
                // With nothing selected, the device property is left unchanged and the guide moves
                // on at once.
                iotAddControl.jumpNewGuide()
            }
        }
    }

    private val adapter = WorkModeAdapter()

    /**
     * Each itemId here (7, 5, 2, 8, 6, 9) is both the value written to "powerModeV3" and the value
     * matched against it. The list order is the display order. The labels are resolved when the
     * activity is constructed.
     */
    private val workModes = listOf(
        BeginnerItem(
            7,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_standard),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_standard_note),
            false,
            true,
            false,
            false,
            false,
            "8s",
            "60s"
        ),
        BeginnerItem(
            5,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_high_performance),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_high_performance_note),
            false,
            true,
            false,
            false,
            false,
            "15s",
            "30s"
        ),
        BeginnerItem(
            2,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_ultra_power_saving),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_ultra_power_saving_note),
            false,
            false,
            false,
            false,
            false
        ),
        BeginnerItem(
            8,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_continuous_recording),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_continuous_recording_note2),
            false,
            false,
            false,
            false,
            false
        ),
        BeginnerItem(
            6,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_custom),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_custom_note),
            false,
            false,
            true,
            false,
            false
        ),
        BeginnerItem(
            9,
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_vlog),
            getLocalizedString(R.string.iot_lc_add_device_novice_guidance_workpattern_vlog_note2),
            false,
            false,
            false,
            true,
            true
        )
    )

    override fun initView(rootView: View) {
        initTitleBar()
        tv_title.setTextByResId(R.string.iot_lc_device_manager_work)
        tv_next.setTextByResId(R.string.iot_lc_common_next)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = manager
        recycler_view.adapter = adapter
        // The adapter gets the workModes items, so flag changes made on them later appear after a
        // notify.
        adapter.setNewData(workModes)
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        showLoadingDialog()
        // If the returned mode matches no itemId, nothing is marked here.
        mqttManager.getProperty2<Int>("powerModeV3") { powerMode ->
            dismissLoading()
            workModes.find { it.itemId == powerMode }?.apply {
                selected = true
            }
            // A full refresh is needed because the flag is changed on the item directly and not
            // through the adapter.
            adapter.notifyDataSetChanged()
        }
    }

    private fun initTitleBar() {
        // (The status bar is set up by BaseViewModelActivity.bindView before initView.)
        iotadd_common_title.setVisibleBottom(View.GONE)
        // The first guide page has no back icon, only cancel; later pages show both.
        if (iotAddControl.currentPage == 0) {
            iotadd_common_title.initView(0, R.drawable.common_icon_nav_cancel, 0)
        } else {
            iotadd_common_title.initView(
                R.drawable.mobile_common_title_back,
                R.drawable.common_icon_nav_cancel,
                0
            )
        }
        iotadd_common_title.setOnTitleClickListener(this)
    }

    override fun onTitleClick(index: Int) {
        // Only index 2 is handled; any other title click does nothing.
        when (index) {
            2 -> {
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        // On the first page, leaving skips the rest of the guide, so the user must confirm.
        // Confirm calls jumpComplete and cancel only closes the dialog. On other pages the
        // activity just finishes. Neither path calls super.onBackPressed.
        if (iotAddControl.currentPage == 0) {
            val dialog = SingleDialog(this)
            dialog.setTitleText(R.string.iot_lc_common_notice)
            dialog.setTipText(R.string.iot_lc_add_device_novice_guidance_workpattern_skip_instruction)
            dialog.setLeftButton(R.string.iot_lc_common_cancel) {
                dialog.dismiss()
            }
            dialog.setRightButton(R.string.iot_lc_common_confirm) {
                dialog.dismiss()
                iotAddControl.jumpComplete()
            }
            dialog.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // backNewGuide runs on every destroy, after the base class cleanup.
        iotAddControl.backNewGuide()
    }
}
