/*
 * Drives a Bluetooth screen for adding devices: it gets scan or location permission, scans through
 * bleBatch, lists the results in a checkable ListView, connects the chosen devices and then passes
 * them to cloud binding. The device info's batch flag picks one of two modes. Batch mode allows up
 * to six selections, shows each row's connection status and ends on a batch result screen. Single
 * mode allows one selection and finishes into a cloud-connect or bind-failed screen. Each device's
 * state lives in its BatchDevice status and check fields, which the adapter draws and the Next
 * logic reads, while a receiver registered in initView restarts the permission-and-scan path when
 * Bluetooth turns on.
 */
package com.mm.android.iotdeviceadd.module.common

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.mm.android.iotdeviceadd.BindFailed
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.view.LottieLoadingView
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.BluetoothPermissionDismiss
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.invisible
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launch
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.LocationPermissionBleDismiss
import com.mm.android.iotdeviceadd.helper.setTextByResId
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.showWebViewDialog
import com.mm.android.iotdeviceadd.helper.StopAddDismiss
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice
import com.mm.android.iotdeviceadd.helper.ble.batchBle
import com.mm.android.iotdeviceadd.helper.visible
import com.mm.android.iotdeviceadd.module.success.IotBatchBindResultActivity
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.base.adapter.CommonListAdapter
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.common.ViewHolder
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.mobilecommon.widget.textview.DrawableClickTextView
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class IotBluetoothConnectActivity : BaseViewModelActivity(R.layout.iotadd_ac_bluetooth_connect) {

    companion object {
        /**
         * Screen states passed to showListState; TYPE_SHOW_DEVICE has no branch of its own and
         * falls into the else branch, which shows the list.
         */
        private const val TYPE_NO_DEVICE = 0
        private const val TYPE_SHOW_DEVICE = 1
        private const val TYPE_BLUETOOTH_NOT_OPEN = 2
        private const val TYPE_SCANNING = 3

        /**
         * Values of BatchDevice.status as read by this screen; WAIT_DEVICE marks a row that can
         * still be selected, and any other value on any row freezes selection in the click
         * listener.
         */
        private const val WAIT_DEVICE = 0
        private const val CONNECTING = 1
        private const val FAILED = 2
        private const val SUCCESS = 3

        /**
         * Request code used by both app-details settings screens; onActivityResult re-runs the
         * permission check only for this code.
         */
        private const val LOCATION_REQUEST_CODE = 291
        /**
         * Used when opening Bluetooth settings; onActivityResult does not handle it, so the
         * re-scan after Bluetooth is enabled comes from stateReceiver seeing STATE_ON.
         */
        private const val REQUEST_ENABLE_BT = 10008
    }

    private val viewModel by viewModel<IotBluetoothConnectViewModel>()

    private val addInfoManager by inject<IotAddInfoManager>()
    private val addControl by inject<IotAddControl>()

    /**
     * Read once when the activity is built. Index 0 drives the first screen (titles, Next label,
     * help link) and index 1 replaces the titles once connecting starts; getOrNull skips those
     * updates when the list is null or too short.
     */
    private val steps = addInfoManager.getConfigSteps()

    private val bleBatch by batchBle() //BLE扫描和连接

    /**
     * Set when connectBle starts; from then on onBackPressed asks for confirmation instead of
     * finishing directly.
     */
    private var connecting = false
    /**
     * Kept so stateReceiver can dismiss the Bluetooth-off prompt once Bluetooth reports STATE_ON.
     */
    private var bleOffDialog: Dialog? = null

    /**
     * Assigned in initView; reading a lateinit property before that throws, so the list listeners
     * and the scan collector depend on initView having run first.
     */
    lateinit var adapter: CommonListAdapter<BatchDevice>

    private fun anyDeviceNotPending(): Boolean {
        // True once any row has left WAIT_DEVICE, meaning connecting has begun; the click listener
        // uses it to freeze selection.
        return adapter.items.any { it.status != WAIT_DEVICE }
    }

    private fun allDevicesPending(): Boolean {
        // Also true for an empty list, since 0 equals 0.
        return adapter.items.size == adapter.items.filter { it.status == WAIT_DEVICE }.size
    }

    private fun countCheckedDevices(): Int {
        return adapter.items.filter { it.check }.size
    }

    /**
     * Example: two checked rows, one CONNECTING and one SUCCESS, keep Next disabled; once the
     * connecting row becomes FAILED the button turns on. Unchecked rows are ignored.
     */
    private fun updateNextButton() {
        // 有选中设备且没有设备正在连接时才可点击下一步
        findViewById<TextView>(R.id.next).isEnabled =
            adapter.items.filter { it.check }.run { isNotEmpty() && all { it.status != CONNECTING } }
    }

    /**
     * Decides every mode split on this screen: single selection, no status drawing on rows, and
     * finishing into a single-device flow.
     */
    private fun isBatchUnsupported(): Boolean = !addInfoManager.deviceInfo.isSupportBatchAdd

    /**
     * 初始化监听事件
     */
    override fun onAfterBind() {
        findViewById<ListView>(R.id.list_device).setOnItemClickListener { parent, view, position, _ ->

            if (anyDeviceNotPending()) return@setOnItemClickListener

            // Read before the single-mode reset below, so tapping the row that is already checked
            // in single mode unchecks it instead of checking it again.
            val check = (adapter.getItem(position) as BatchDevice).check

            // Single mode: clearing every check first makes the list act like radio buttons, with
            // at most one row checked.
            if (isBatchUnsupported()) {
                adapter.items.forEach { it.check = false }
            }

            // Caps selection at six. With five checked a tap toggles the row; with six checked a
            // tap only sets the row to false, so a checked row can still be unchecked but a
            // seventh is never added.
            if (countCheckedDevices() < 6) {
                (adapter.getItem(position) as BatchDevice).check = !check
            } else {
                (adapter.getItem(position) as BatchDevice).check = false
            }

            adapter.notifyDataSetChanged()

            updateNextButton()

        }

        findViewById<TextView>(R.id.next).setOnClickListener {
            // The same button has two roles: while every row is still WAIT_DEVICE it starts
            // connecting, and afterwards it opens the batch result. In single mode
            // markSelectedConnecting does not change any status.
            if (allDevicesPending()) {
                //点击下一步变更为连接状态
                markSelectedConnecting()

                //开始连接
                connectBle(adapter.items.filter { it.check }.toList())

                // Runs after the list has been trimmed to the selected rows; in single mode it
                // returns at once.
                applyStepTwoUi()
            } else {
                openBatchResult()
            }
        }
        // Tapping the empty-state icon retries the permission and scan path.
        findViewById<DrawableClickTextView>(R.id.tv_empty_status).setDrawableTopListener {
            onEmptyStatusClick(it)
        }
    }

    /**
     * 1.标记蓝牙设备为正在连接中
     */
    private fun markSelectedConnecting(){

        // Single mode shows a loading dialog instead of a spinner on each row.
        if (isBatchUnsupported()) {
            showLoadingDialog()
        } else {
            //点击下一步变更为连接状态，列表只保留选中的设备
            val selected = adapter.items.filter { it.check }
            selected.forEach { it.status = CONNECTING }
            // Unselected rows are dropped here, so openBatchResult later counts only the devices
            // being added.
            adapter.items = selected
            adapter.notifyDataSetChanged()
            updateNextButton()
        }

    }

    private fun openBatchResult() {
        val deviceInfo = addInfoManager.deviceInfo
        // The pair is (successes, all others). Example: three rows with statuses SUCCESS, SUCCESS
        // and FAILED give (2, 1); a row still CONNECTING would count in the second value.
        deviceInfo.batchResult = Pair(
            adapter.items.count { it.status == SUCCESS },
            adapter.items.count { it.status != SUCCESS }
        )
        startActivity(Intent(this, IotBatchBindResultActivity::class.java))
    }

    override fun initView(rootView: View) {
        setStatusBarColor(R.color.iotadd_c71)

        // The Next label comes from the first button text of step 0 when that text exists and is
        // not empty.
        steps?.getOrNull(0)?.stepButton?.getOrNull(0)?.also {
            setTextIfNotEmpty(it, findViewById<TextView>(R.id.next))
        }

        findViewById<CommonTitle>(R.id.iotadd_common_title).setIconRight(R.drawable.iot_add_image_nav_moreinfo)

        // This registration is paired with unregisterReceiver in onDestroy.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(stateReceiver, filter)

        // Starts empty; scan results fill it through addItems.
        adapter = BluetoothDeviceAdapter(R.layout.iotadd_list_item_bluetooth, arrayListOf(), this)

        findViewById<ListView>(R.id.list_device).setAdapter(adapter)
    }

    private inner class BluetoothDeviceAdapter(
        layoutId: Int,
        list: MutableList<BatchDevice>,
        context: FragmentActivity
    ) : CommonListAdapter<BatchDevice>(layoutId, list, context) {

        override fun convert(
            viewHolder: ViewHolder,
            item: BatchDevice,
            position: Int,
            parent: ViewGroup
        ) {
            val name = viewHolder.getView(R.id.tv_name) as TextView
            val checkBox = viewHolder.getView(R.id.bluetooth_check_box) as CheckBox
            val iconStatus = viewHolder.getView(R.id.iv_status) as ImageView
            val loadingLottie = viewHolder.getView(R.id.lottie_loading) as LottieAnimationView

            //支持批量添加时按连接状态显示
            if (!isBatchUnsupported()) {
                when (item.status) {
                    WAIT_DEVICE -> { //待选中
                        iconStatus.invisible()
                        checkBox.visible()
                        loadingLottie.invisible()
                    }

                    CONNECTING -> {
                        iconStatus.invisible()
                        checkBox.gone()
                        // The animation is set and started in a posted runnable, after the current
                        // UI work; it is posted again on every redraw while the row stays
                        // CONNECTING.
                        loadingLottie.post {
                            loadingLottie.setAnimation("loading.json")
                            loadingLottie.playAnimation()
                        }
                        loadingLottie.visible()
                    }

                    FAILED -> {
                        iconStatus.visible()
                        checkBox.gone()
                        loadingLottie.invisible()
                        iconStatus.setImageResource(R.drawable.smart_btn_failed_add)
                    }

                    SUCCESS -> {
                        iconStatus.visible()
                        checkBox.gone()
                        loadingLottie.invisible()
                        iconStatus.setImageResource(R.drawable.smart_btn_success_add)
                    }

                    else -> {
                        iconStatus.invisible()
                        checkBox.visible()
                        loadingLottie.invisible()
                    }
                }
            }

            name.text = item.name
            checkBox.isChecked = item.check
        }
    }

    /**
     * 批量蓝牙连接
     *
     * @param list
     */
    private fun connectBle(list: List<BatchDevice>) {
        //开始连接
        LogUtils.debug("316661", "手动蓝牙连接开始---$list")
        connecting = true
        bleBatch.connect(list) {
            LogUtils.debug("316661", "手动蓝牙连接结束---$it")
            // Single mode: the activity finishes first, then exactly one follow-up screen starts,
            // chosen from the first result only.
            if (isBatchUnsupported()) {
                finish()
                val result = it.firstOrNull()
                // Any status other than FAILED counts as success here; that result's sn and token
                // are copied into the shared device info for the cloud-connect screen.
                if (result != null && result.status != FAILED) {
                    addInfoManager.deviceInfo.sn = result.sn
                    addInfoManager.deviceInfo.token = result.token
                    startActivity(Intent(this, IotConnectCloudActivity::class.java))
                } else {
                    startActivity(Intent(this, IotBindFailedActivity::class.java).apply {
                        // An empty result list also ends here, with TIMEOUT as the reason.
                        putExtra("javaClass", BindFailed.TIMEOUT)
                    })
                }
            } else {
                // Batch mode stays on this screen: it redraws the rows and re-checks Next once the
                // BLE phase reports.
                adapter.notifyDataSetChanged()
                updateNextButton()

                // Only devices that returned an sn go on to cloud binding, and the run block turns
                // an empty list into null so no cloud request starts. Example: with results A (sn
                // set) and B (sn empty), only A is sent.
                it.filter { it.sn.isNotEmptyText() }.run { if (isEmpty()) null else this }?.also { devices ->
                    viewModel.batchConnectCloud(devices).onEach {
                        adapter.notifyDataSetChanged()
                        updateNextButton()
                    }.launch(this)
                }
            }
        }
    }

    private fun applyStepTwoUi() {
        // Only batch mode switches to the step 1 text; when step 1 exists, the reset link and the
        // right title icon are hidden as well.
        if (isBatchUnsupported()) return
        steps?.getOrNull(1)?.also {
            findViewById<TextView>(R.id.tv_step_title).text = it.stepTitle
            findViewById<TextView>(R.id.tv_step_operate).text = it.stepOperate
            findViewById<TextView>(R.id.tv_how_to_reset).gone()
            findViewById<CommonTitle>(R.id.iotadd_common_title).setVisibleRight(View.GONE)
        }
    }

    /**
     * 广播，用于判断蓝牙开启状态
     */
    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing EXTRA_STATE gives 0, which matches neither branch, and the in-between
                // turning-on and turning-off states are ignored too.
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    //蓝牙关闭
                    BluetoothAdapter.STATE_OFF -> {
                        showListState(TYPE_BLUETOOTH_NOT_OPEN)
                    }
                    // 蓝牙打开
                    BluetoothAdapter.STATE_ON -> {
                        // Closes the Bluetooth-off prompt, then re-runs the permission check,
                        // which starts a scan when permission is already granted.
                        if (bleOffDialog?.isShowing == true) bleOffDialog?.dismiss()
                        requestBluetoothPermission()
                    }
                }
            }
        }
    }

    /**
     * 页面数据监听及功能实现
     */
    override fun onBundleReady(bundle: Bundle?) {

        // The product icon falls back to the default drawable.
        findViewById<ImageView>(R.id.iv_device_icon).loadImage(
            addInfoManager.netWorkInfo.productIcon,
            R.drawable.iot_icon_default
        )
        steps?.getOrNull(0)?.also {
            findViewById<TextView>(R.id.tv_step_title).text = it.stepTitle
            findViewById<TextView>(R.id.tv_step_operate).text = it.stepOperate
            // The help link is shown only when step 0 has a help title.
            showHowToResetText(it.help?.helpUrlTitle)
        }

        findViewById<TextView>(R.id.tv_how_to_reset).setOnClickListener {
            // The URL is read from step 0 at click time and may be null; it is passed on as is.
            val helpUrl = steps?.getOrNull(0)?.help?.helpUrl
            this.showWebViewDialog(helpUrl)
        }

        // The collector is set up before requestBluetoothPermission can start a scan.
        observeBleScan()

        requestBluetoothPermission()
    }

    private fun observeBleScan() {
        bleBatch.scanFlow.onEach {
            // Non-empty batches are appended to the rows already there; only startScan clears the
            // list.
            if (it.isNotEmpty()) {
                showListState(TYPE_SHOW_DEVICE)
                LogUtils.debug("316661", "接收到的设备-->${it.toList()}")
                adapter.addItems(it.toList())
                adapter.notifyDataSetChanged()
            } else {
                // 蓝牙未开启时提示开启蓝牙，否则提示未找到设备
                showListState(
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                        TYPE_BLUETOOTH_NOT_OPEN
                    } else {
                        TYPE_NO_DEVICE
                    }
                )
            }
        }.launch(this)
    }

    private fun onEmptyStatusClick(it: View){
        // When Bluetooth is off the tap does nothing; that case is left to the on/off receiver.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            requestBluetoothPermission()
        }
    }

    private fun requestBluetoothPermission() {
        // Bluetooth off: show the off state and a prompt, then stop. Scanning resumes when
        // stateReceiver sees STATE_ON.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            showListState(TYPE_BLUETOOTH_NOT_OPEN)
            // Each call builds a new dialog and overwrites the stored reference.
            bleOffDialog = SingleDialog(this).apply {
                setTitleText(R.string.iot_lc_common_notice)
                setTipText(R.string.iot_lc_add_device_bluetooth_turn_off_popup)
                setLeftButton(R.string.iot_lc_common_cancel) {
                    dismiss()
                }
                setRightButton(R.string.iot_lc_go_to_setting) {
                    dismiss()
                    startActivityForResult(Intent().apply {
                        action = Settings.ACTION_BLUETOOTH_SETTINGS
                    }, REQUEST_ENABLE_BT)
                }
            }.also {
                it.show()
            }
            return
        }

        if (getActivity() == null) {
            return
        }
        val permissionHelper = PermissionHelper(this)
        // Android S and later need the Bluetooth runtime permissions; earlier versions need fine
        // location to get scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 蓝牙扫描权限判断
            requestBluetoothScanPermission(permissionHelper)
        } else {
            // 低版本扫描蓝牙需要定位权限
            requestLocationPermission(permissionHelper)
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun requestBluetoothScanPermission(permissionHelper: PermissionHelper) {
        // Only BLUETOOTH_SCAN is checked here, while the request below asks for both
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT.
        if (permissionHelper.isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)) {
            startScan()
        } else {
            // Shows the no-device state behind the permission prompt, so the retry icon is there
            // if the user backs out.
            showListState(TYPE_NO_DEVICE)
            permissionHelper.requestPermissions(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ),
                object : BaseListener() {
                    override fun onGranted() {
                        startScan()
                    }

                    override fun onDenied(): Boolean {
                        with(this@IotBluetoothConnectActivity) {
                            SingleDialog(this)
                                .apply {
                                    setTitleText(R.string.iot_lc_mobile_common_permission_apply)
                                    setTipText(R.string.iot_lc_homepage_device_list_access_bluetooth_popup)
                                    setLeftButton(
                                        R.string.iot_lc_common_cancel,
                                        BluetoothPermissionDismiss(this)
                                    )
                                    setRightButton(R.string.iot_lc_go_to_setting) {
                                        dismiss()
                                        // Opens this app's system details page; returning from it
                                        // reaches onActivityResult with LOCATION_REQUEST_CODE,
                                        // which re-checks permissions.
                                        startActivityForResult(Intent().apply {
                                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data = Uri.fromParts("package", packageName, null)
                                        }, LOCATION_REQUEST_CODE)
                                    }
                                }
                                .also { it.show() }
                        }
                        return true
                    }
                })
        }
    }

    private fun startScan() {
        // Clears earlier results so rows from a previous scan are not kept, and turns off Next
        // because nothing is selected any more.
        adapter.clear()
        adapter.notifyDataSetChanged()
        showListState(TYPE_SCANNING)
        findViewById<TextView>(R.id.next).isEnabled = false
        bleBatch.scan()
    }

    private fun requestLocationPermission(permissionHelper: PermissionHelper) {
        // Same flow as the Bluetooth variant, but with fine location as the only permission
        // checked and requested.
        if (permissionHelper.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            startScan()
        } else {
            showListState(TYPE_NO_DEVICE)
            permissionHelper.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                object : BaseListener() {
                    override fun onGranted() {
                        startScan()
                    }

                    override fun onDenied(): Boolean {
                        with(this@IotBluetoothConnectActivity) {
                            SingleDialog(this)
                                .apply {
                                    setTitleText(R.string.iot_lc_mobile_common_permission_apply)
                                    setTipText(R.string.iot_lc_mobile_common_permission_request_location_to_get_bluetooth)
                                    setLeftButton(
                                        R.string.iot_lc_common_cancel,
                                        LocationPermissionBleDismiss(this)
                                    )
                                    setRightButton(R.string.iot_lc_go_to_setting) {
                                        dismiss()
                                        startActivityForResult(Intent().apply {
                                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                            data = Uri.fromParts("package", packageName, null)
                                        }, LOCATION_REQUEST_CODE)
                                    }
                                }
                                .also { it.show() }
                        }
                        return true
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from app settings re-runs the whole check, and a scan starts if permission is
        // now granted.
        if (requestCode == LOCATION_REQUEST_CODE) {
            requestBluetoothPermission()
        }
    }

    override fun onTitleClick(id: Int) {
        // Index 0 goes through onBackPressed, so the title's back action gets the same exit
        // confirmation; index 2 opens the more-options popup.
        when (id) {
            // 返回
            0 -> onBackPressed()

            // 右侧按钮
            2 -> {
                PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)

            }
        }
    }

    private fun showListState(type: Int) {
        when (type) {
            //未找到设备
            TYPE_NO_DEVICE -> {
                findViewById<ListView>(R.id.list_device).gone()
                findViewById<LottieLoadingView>(R.id.loading).dismissLoading()
                // The empty-state text joins the not-found and try-again strings above a retry
                // image; tapping that image calls onEmptyStatusClick.
                findViewById<DrawableClickTextView>(R.id.tv_empty_status).visible().let {
                    findViewById<DrawableClickTextView>(R.id.tv_empty_status).text =
                        getLocalizedString(R.string.iot_lc_add_device_no_devices_found) + "\n" +
                                getLocalizedString(R.string.iot_lc_play_module_click_to_try_again)

                    findViewById<DrawableClickTextView>(R.id.tv_empty_status)
                        .setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.mobile_common_pic_trygagin,0,0)
                }
            }
            //扫描
            TYPE_SCANNING -> {
                // Hides the list and the empty text while the loading animation runs.
                findViewById<ListView>(R.id.list_device).gone()
                findViewById<DrawableClickTextView>(R.id.tv_empty_status).gone()
                findViewById<LottieLoadingView>(R.id.loading).showLoading()
            }
            //蓝牙关闭
            TYPE_BLUETOOTH_NOT_OPEN -> {
                findViewById<ListView>(R.id.list_device).gone()
                findViewById<LottieLoadingView>(R.id.loading).dismissLoading()
                findViewById<DrawableClickTextView>(R.id.tv_empty_status).visible()
                findViewById<DrawableClickTextView>(R.id.tv_empty_status).setTextByResId(R.string.iot_lc_add_device_bluetooth_turn_off_tips)
                findViewById<DrawableClickTextView>(R.id.tv_empty_status)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.mobile_common_common_pic_nobluetoothfound, 0, 0)

            }
            //显示列表
            else -> {
                // Reached for TYPE_SHOW_DEVICE and for any other value.
                findViewById<LottieLoadingView>(R.id.loading).dismissLoading()
                findViewById<ListView>(R.id.list_device).visible()
                findViewById<DrawableClickTextView>(R.id.tv_empty_status).gone()
            }
        }
    }

    /**
     * 显示如何重置的文案
     */
    private fun showHowToResetText(it: String?) {
        findViewById<TextView>(R.id.tv_how_to_reset).text = it
        if (TextUtils.isEmpty(it)) {
            findViewById<TextView>(R.id.tv_how_to_reset).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_how_to_reset).text = it
            findViewById<TextView>(R.id.tv_how_to_reset).visibility = View.VISIBLE
        }
    }

    /**
     * 物理返回按钮
     */
    override fun onBackPressed() {
        // Once connectBle has run, leaving needs confirmation, and choosing exit returns to home
        // through addControl rather than just finishing this screen.
        if (connecting) {
            SingleDialog(this).apply {
                setTitleText(R.string.iot_lc_common_notice)
                setTipText(R.string.iot_lc_add_device_not_completed_tip)
                setLeftButton(R.string.iot_lc_common_cancel, StopAddDismiss(this))
                setRightButton(R.string.iot_lc_device_manager_exit) {
                    dismiss()
                    addControl.finishToHome()
                }
            }.show()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView.
        unregisterReceiver(stateReceiver)
    }

}
