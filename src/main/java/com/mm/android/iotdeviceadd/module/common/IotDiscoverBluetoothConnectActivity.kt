/*
 * Lists the Bluetooth devices found during device adding, and either lets the user pick which to
 * add or connects the picked ones, depending on the "page_type" extra. With page type 0 the user
 * checks up to six rows (or one if batch add is unsupported), and Next opens the Wi-Fi choice
 * screen. Otherwise connecting starts at once through bleBatch, and in batch mode the devices that
 * report a serial number then go to viewModel.batchConnectCloud. The check and status fields of
 * each BatchDevice in adapter.items hold the shared state. Row rendering, row clicks and the Next
 * button's enabled state all read them.
 */
package com.mm.android.iotdeviceadd.module.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.iotdeviceadd.BindFailed
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.invisible
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.showStopAddDialog
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice
import com.mm.android.iotdeviceadd.helper.ble.BleBatch
import com.mm.android.iotdeviceadd.helper.ble.batchBle
import com.mm.android.iotdeviceadd.module.success.IotBatchBindResultActivity
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter
import com.mm.android.mobilecommon.common.ViewHolder
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotDiscoverBluetoothConnectActivity : BaseViewModelActivity(R.layout.iotadd_ac_bluetooth_connect) {
    // The views of iotadd_ac_bluetooth_connect (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    /**
     * Like the title getter, each of these calls findViewById on every access, so nothing is
     * cached between uses.
     */
    private val iv_device_icon: ImageView get() = findViewById(R.id.iv_device_icon)
    private val tv_step_title: TextView get() = findViewById(R.id.tv_step_title)
    private val tv_step_operate: TextView get() = findViewById(R.id.tv_step_operate)
    private val tv_how_to_reset: TextView get() = findViewById(R.id.tv_how_to_reset)
    private val list_device: ListView get() = findViewById(R.id.list_device)
    private val loading: View get() = findViewById(R.id.loading)
    private val next: TextView get() = findViewById(R.id.next)


    /**
     * Read in initView; 0 selects the device-picking mode, while any other value is treated as the
     * connecting mode by the Next button and onBundleReady.
     */
    private var pageType: Int = 0

    private val viewModel: IotBluetoothConnectViewModel by viewModel()

    private val infoManager: IotAddInfoManager by inject()

    private val addControl: IotAddControl by inject()

    private val bleBatch: BleBatch by this.batchBle()

    /**
     * Evaluated while the activity is constructed, which resolves the injected infoManager at that
     * point and takes the device list it holds then.
     */
    private val discoveredDevices = infoManager.deviceInfo.discoverDeviceList


   /**
    * Assigned in initView; the click handlers, onBundleReady and every status helper read it, so
    * they rely on initView having run first.
    */
   lateinit var adapter: CommonListAdapter<BatchDevice>

    override fun initView(rootView: View) {
        setStatusBarColor(R.color.iotadd_c71)
        next.setTextByResId(R.string.iot_lc_common_next)
        tv_how_to_reset.gone()
        list_device.visible()
        loading.gone()
        // Must be read before updateStepTexts below, which picks its strings from pageType.
        pageType = intent.getIntExtra("page_type", 0)
        iotadd_common_title.setVisibleRight(View.GONE)
        adapter = BluetoothDeviceAdapter(R.layout.iotadd_list_item_bluetooth, ArrayList(), this)
        list_device.adapter = adapter
        updateStepTexts()
    }

    /**
     * Clicks are ignored once any device has left status 0, so the selection is frozen while
     * connecting or after results arrive.
     */
    override fun onAfterBind() {
        list_device.setOnItemClickListener { parent, view, position, id ->
            if (allDevicesBusy()) {
                return@setOnItemClickListener
            }
            //点击选中取消
            val wasChecked = adapter.getItem(position).check
            // Single-device mode clears every check first, so clicking another row moves the
            // selection and clicking the selected row leaves none selected.
            if (isBatchAddUnsupported()) {
                adapter.items.forEach {
                    it.check = false
                }
            }
            // at most six devices can be selected at once
            if (countChecked() < 6) {
                adapter.getItem(position).check = !wasChecked
            } else {
                // With five checked, clicking an unchecked row makes six; with six checked, any
                // clicked row ends unchecked, including one that was already checked.
                adapter.getItem(position).check = false
            }
            adapter.notifyDataSetChanged()
            refreshNextButton()
        }

        // Picking mode goes on to Wi-Fi setup; connecting mode stores the counts and shows the
        // batch result screen.
        next.setOnClickListener {
            if (pageType == 0) {
                startActivity(Intent(this, IotWifiChooseActivity::class.java))
            } else {
                showBatchResult()
            }
        }
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        iv_device_icon.loadImage(infoManager.netWorkInfo.productIcon, R.drawable.iot_icon_default)
        // In picking mode, batch add prechecks the first six devices, and single mode prechecks
        // only index 0, which needs at least one discovered device.
        adapter.items = discoveredDevices
        if (pageType == 0) {
            var j = 0
            if (infoManager.deviceInfo.isSupportBatchAdd) {
                for (i in discoveredDevices) {
                    if (j < 6) {
                        i.check = true
                        j++
                    }
                }
            } else {
                discoveredDevices[0].check = true
            }
            adapter.notifyDataSetChanged()
            refreshNextButton()
        } else {
            startConnect()
        }
    }

    /**
     * Back always asks for confirmation first; page type 1 returns to the home screen through
     * addControl, any other type just closes this screen.
     */
    override fun onBackPressed() {
        showStopAddDialog {
            if (pageType == 1) {
                addControl.finishToHome()
            } else {
                finish()
            }
        }
    }

    /**
     * Type 0 behaves like Back and type 2 opens the options popup; other types do nothing.
     */
    override fun onTitleClick(type: Int) {
        when (type) {
            0 -> {
                onBackPressed()
            }
            2 -> {
                PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
            }

        }
    }

    private fun showBatchResult() {
        // Stores (count with status 3, count of all others); statuses [3, 2, 3] give (2, 1).
        infoManager.deviceInfo.batchResult = adapter.items.count { it.status == 3 } to adapter.items.count { it.status != 3 }
        startActivity(Intent(this, IotBatchBindResultActivity::class.java))
    }

    private fun countChecked(): Int = adapter.items.count { it.check }

    /**
     * Replaces the adapter's items with only the checked devices, each marked status 1, so
     * unchecked rows disappear and the loading animation shows.
     */
    private fun connectCheckedDevices() {
        adapter.items.filter { it.check }.apply {
            forEach {
                it.status = 1
            }
            adapter.items = this
            adapter.notifyDataSetChanged()
        }
        refreshNextButton()
    }

    /**
     * Enabled only with at least one checked device and none in status 1; checked statuses [3, 2]
     * enable it, [3, 1] do not.
     */
    private fun refreshNextButton() {
        val checkedList = adapter.items.filter { it.check }
        val canGoNext = checkedList.isNotEmpty() && checkedList.none { it.status == 1 }
        next.isEnabled = canGoNext
    }

    /**
     * The bleBatch callback receives the device list after connecting and updates the UI from the
     * status and sn values it carries.
     */
    private fun connectDevices(list: List<BatchDevice>) {
        LogUtils.log("316661", "手动蓝牙连接开始---$list")
        bleBatch.connect(list) {
            LogUtils.log("316661", "手动蓝牙连接结束---$it")
            if (isBatchAddUnsupported()) {
                // Single-device mode closes this screen and branches on the first result: none, or
                // status 2, opens the timeout failure screen. Otherwise its sn and token go into
                // the shared device info for the cloud connect step.
                finish()
                val failed = it.firstOrNull()
                if (failed == null || failed.status == 2) {
                    startActivity(Intent(this, IotBindFailedActivity::class.java).apply {
                        putExtra("javaClass", BindFailed.TIMEOUT)
                    })
                } else {
                    infoManager.deviceInfo.sn = failed.sn
                    infoManager.deviceInfo.token = failed.token
                    startActivity(Intent(this, IotConnectCloudActivity::class.java))
                }
            } else {
                adapter.notifyDataSetChanged()
                refreshNextButton()
                // Only devices that reported a non-empty serial number go on to the cloud step,
                // and each flow emission redraws the list and rechecks Next.
                val snList = it.filter { item -> item.sn.isNotEmptyText() }
                if (snList.isNotEmpty()) {
                    viewModel.batchConnectCloud(snList).onEach {
                        adapter.notifyDataSetChanged()
                        refreshNextButton()
                    }.launch(this)
                }
            }

        }
    }

    /**
     * Batch mode connects only when every device is still in status 0, so a repeated call after
     * connecting has begun does nothing.
     */
    private fun startConnect() {
        if (isBatchAddUnsupported()) {
            showLoadingDialog()
            connectDevices(adapter.items.filter { it.check }.toList())
        } else if (allStatusIdle()) {
            connectCheckedDevices()
            val list = adapter.items.filter { it.check }.toList()
            connectDevices(list)
        }
    }

    private fun updateStepTexts() {
        // Picking mode shows the selection title and either the pair-with or one-device-only hint;
        // connecting mode shows the cloud step title and a please-wait hint.
        tv_step_title.text = getLocalizedString(if (pageType == 0) R.string.iot_lc_add_device_select_device_bluetooth else R.string.iot_lc_add_device_iot_cloud_connect_step1)
        tv_step_operate.text = getLocalizedString(if (pageType == 0) {
            if (!isBatchAddUnsupported()) R.string.iot_lc_add_device_select_device_to_pair_with
            else R.string.iot_lc_add_device_one_device_only
        } else R.string.iot_lc_add_device_please_wait)
    }

    /**
     * Also true for an empty list, since both sizes are then zero.
     */
    private fun allStatusIdle(): Boolean = adapter.items.run {
        size == filter { it.status == 0 }.size
    }

    private fun allDevicesBusy(): Boolean = adapter.items.any { it.status != 0 }

    private fun isBatchAddUnsupported(): Boolean = !infoManager.deviceInfo.isSupportBatchAdd


    /**
     * In batch mode each row shows the checkbox in status 0, a loading animation in status 1, a
     * failed icon in 2 and a success icon in 3. Single mode leaves those views as laid out and
     * only sets the name and check.
     */
    private inner class BluetoothDeviceAdapter(layoutId: Int, list: List<BatchDevice>, mContext: FragmentActivity?) : CommonListAdapter<BatchDevice>(layoutId, list, mContext) {

        override fun convert(viewHolder: ViewHolder, item: BatchDevice, position: Int, parent: ViewGroup) {
            val tvName = viewHolder.getView(R.id.tv_name) as TextView
            val bluetoothCheckBox = viewHolder.getView(R.id.bluetooth_check_box) as CheckBox
            val ivStatus = viewHolder.getView(R.id.iv_status) as ImageView
            val lottieLoading = viewHolder.getView(R.id.lottie_loading) as LottieAnimationView

            if (!isBatchAddUnsupported()) {
                when (item.status) {
                    0 -> {
                        ivStatus.invisible()
                        bluetoothCheckBox.visible()
                        lottieLoading.invisible()
                    }
                    1 -> {
                        ivStatus.invisible()
                        bluetoothCheckBox.gone()
                        // Posted so the animation starts after the current bind returns, while
                        // visible() below takes effect immediately.
                        lottieLoading.post { playLoadingAnimation(lottieLoading) }
                        lottieLoading.visible()
                    }
                    2 -> {
                        ivStatus.visible()
                        bluetoothCheckBox.gone()
                        // Status 2 hides the loading view, as status 3 does.
                        lottieLoading.invisible()
                        ivStatus.setImageResource(R.drawable.smart_btn_failed_add)
                    }
                    3 -> {
                        ivStatus.visible()
                        bluetoothCheckBox.gone()
                        lottieLoading.invisible()
                        ivStatus.setImageResource(R.drawable.smart_btn_success_add)
                    }
                    else -> {
                        ivStatus.invisible()
                        bluetoothCheckBox.visible()
                        lottieLoading.invisible()
                    }
                }

            }



            tvName.text = item.name
            bluetoothCheckBox.isChecked = item.check

        }

        private fun playLoadingAnimation(lottieLoading: LottieAnimationView) {
            // Reloads the "loading.json" animation each time a row in status 1 is bound, then
            // starts it.
            lottieLoading.setAnimation("loading.json")
            lottieLoading.playAnimation()
        }
    }

    companion object {
    }

}
