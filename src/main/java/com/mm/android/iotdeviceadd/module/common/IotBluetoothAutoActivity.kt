/*
 * Gates an automatic Bluetooth LE connection behind the Bluetooth adapter being on and the needed
 * runtime permissions, then hands off to the next screen. Once the bundle is ready, guide text and
 * an image are filled from the current config step, and checkBluetoothState starts the chain. If
 * Bluetooth is off, a dialog offers the system Bluetooth settings or gives up. A state-change
 * receiver reopens the chain when the adapter turns on. After that the chain is permission
 * request, then connect, then a jump to the cloud-connect or failure screen, and this activity
 * finishes.
 */
package com.mm.android.iotdeviceadd.module.common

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
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.dialog.popwindow.PopWindowFactory
import com.mm.android.iotdeviceadd.helper.loadImage
import com.mm.android.iotdeviceadd.helper.setTextIfNotEmpty
import com.mm.android.iotdeviceadd.helper.ble.autoBle
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.widget.CommonTitle
import org.koin.android.ext.android.inject

/**
 * @Description: 监听蓝牙和定位权限的同时提供入口,前往连接蓝牙
 */
class IotBluetoothAutoActivity : BaseViewModelActivity(R.layout.iotadd_auto_bluetooth_connect) {
    private val addInfoManager: IotAddInfoManager by inject()

    /**
     * Connection helper whose connect callback reports success as a Boolean; autoConnectBle is its
     * only caller here.
     */
    private val bleAuto by autoBle

    /**
     * Keeps the latest Bluetooth-off prompt so the receiver can close it when the adapter turns
     * on. It is never reset, so the receiver checks isShowing before dismissing.
     */
    private var bleOffDialog: Dialog? = null

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra gives 0, which matches no branch below, so such a broadcast does
                // nothing.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                // Only the switch to STATE_ON is handled; turning Bluetooth off while on this
                // screen brings no new prompt.
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        bleOffDialog?.apply {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                        // Restarts the flow after the user enables Bluetooth, including on return
                        // from the Bluetooth settings screen, whose request code onActivityResult
                        // does not handle.
                        checkBluetoothState()
                    }
                }
            }
        }
    }

    override fun initView(rootView: View) {
        // Registration here must stay paired with the unregister in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        registerReceiver(
            bluetoothReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        findViewById<CommonTitle>(R.id.iotadd_common_title).setIconRight(R.drawable.iot_add_image_nav_moreinfo)
    }

    override fun onBundleReady(savedInstanceState: Bundle?) {
        // With no config step the guide views keep their layout defaults, but the Bluetooth check
        // below still runs; only the first icon is shown.
        addInfoManager.getOneConfigStep()?.apply {
            setTextIfNotEmpty(stepTitle, findViewById(R.id.iotadd_guide_tip1))
            setTextIfNotEmpty(stepOperate, findViewById(R.id.iotadd_guide_tip2))
            findViewById<ImageView>(R.id.banner_view).loadImage(stepIcon?.firstOrNull())
        }
        //检查蓝牙和定位权限状态
        checkBluetoothState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //从应用设置页返回
        if (requestCode == 291) {
            // Request code 291 comes only from the app-details settings launched by either
            // permission-denied dialog, so the whole check runs again with whatever the user
            // changed.
            checkBluetoothState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothReceiver)
    }


    /**
     * Reached either directly, when permission is already held, or from onGranted. The callback
     * closes the loading dialog and picks the next screen by result. Both paths then finish, so
     * this screen leaves the back stack.
     */
    private fun autoConnectBle() {
        showLoadingDialog()
        bleAuto.connect() {
            dismissLoading()
            if (it) {
                startActivity(Intent(this, IotConnectCloudActivity::class.java))
            } else {
                startActivity(Intent(this, IotBleFailedActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Android 12 and later use the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions
     * instead of location for BLE.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun requestBluetoothPermissions(permissionHelper: PermissionHelper) {
        val arrayPermissions = arrayOf(
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
        )

        // A grant of BLUETOOTH_SCAN alone is taken as enough to connect without prompting.
        if (permissionHelper.isPermissionGranted("android.permission.BLUETOOTH_SCAN")) {
            autoConnectBle()
        } else {
            permissionHelper.requestPermissions(arrayPermissions, object : BaseListener() {
                override fun onGranted() {
                    autoConnectBle()
                }

                // On denial the user can open this app's settings page; coming back lands in
                // onActivityResult with 291 and rechecks from the start.
                override fun onDenied(): Boolean {
                    val dialog = SingleDialog(this@IotBluetoothAutoActivity)
                    dialog.setTitleText(R.string.iot_lc_mobile_common_permission_apply)
                    dialog.setTipText(R.string.iot_lc_homepage_device_list_access_bluetooth_popup)
                    dialog.setLeftButton(
                        R.string.iot_lc_common_cancel,
                        { dialog.dismiss() }
                    )
                    dialog.setRightButton(R.string.iot_lc_go_to_setting) {
                        dialog.dismiss()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivityForResult(intent, 291)
                    }
                    dialog.show()
                    return true
                }
            })
        }
    }

    /**
     * Before Android 12, BLE scanning requires fine location permission, so that is the only
     * permission requested on this path.
     */
    private fun requestLocationPermission(permissionHelper: PermissionHelper) {
        if (permissionHelper.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
            autoConnectBle()
        } else {
            permissionHelper.requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), object :
                BaseListener() {
                override fun onGranted() {
                    autoConnectBle()
                }

                override fun onDenied(): Boolean {
                    val dialog = SingleDialog(this@IotBluetoothAutoActivity)
                    dialog.setTitleText(R.string.iot_lc_mobile_common_permission_apply)
                    dialog.setTipText(R.string.iot_lc_mobile_common_permission_request_location_to_get_bluetooth)
                    dialog.setLeftButton(
                        R.string.iot_lc_common_cancel,
                        { dialog.dismiss() }
                    )
                    dialog.setRightButton(R.string.iot_lc_go_to_setting) {
                        dialog.dismiss()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivityForResult(intent, 291)
                    }
                    dialog.show()
                    return true
                }
            })
        }
    }

    private fun checkBluetoothState() {
        // The Bluetooth-off prompt is shown before any permission request, so permissions are only
        // asked for while the adapter is on.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val dialog = SingleDialog(this)
            dialog.setTitleText(R.string.iot_lc_common_notice)
            dialog.setTipText(R.string.iot_lc_add_device_bluetooth_turn_off_popup)
            dialog.setLeftButton(R.string.iot_lc_common_cancel) {
                dialog.dismiss()
                // Choosing cancel abandons the flow and routes to the same failure screen as a
                // failed connection.
                finish()
                startActivity(Intent(this, IotBleFailedActivity::class.java))
            }
            dialog.setRightButton(R.string.iot_lc_go_to_setting) {
                dialog.dismiss()
                val intent = Intent()
                intent.action = Settings.ACTION_BLUETOOTH_SETTINGS
                startActivityForResult(intent, 10008)
            }
            dialog.show()
            // Stored so the receiver can close this prompt once Bluetooth comes on.
            bleOffDialog = dialog
            return
        }

        // Stops here if getActivity() gives null.
        getActivity() ?: return

        val permissionHelper = PermissionHelper(this)
        // VERSION_CODES.S is API level 31, the first release with the new Bluetooth permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestBluetoothPermissions(permissionHelper)
        } else {
            requestLocationPermission(permissionHelper)
        }
    }

    override fun onTitleClick(action: Int) {
        // Action 0 goes back and action 2 opens the more-options popup; any other action is
        // ignored.
        when (action){
            0 ->{
                onBackPressed()
            }
            2 ->{
                PopWindowFactory().showMoreOptions(this, PopWindowFactory.PopWindowType.OPTION1)
            }
        }

    }
}
