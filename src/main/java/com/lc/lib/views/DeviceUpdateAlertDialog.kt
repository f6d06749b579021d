/*
 * Decides whether to show a device upgrade prompt and, when shown, sets up its buttons by upgrade
 * type and user role. A caller builds the dialog with create(), can add a callback, and then calls
 * showIfNeeded. showIfNeeded either shows the fragment or calls onDismissed at once. Creating the
 * view saves the current time in DataStore under a key made from the product id, device id and
 * timeKeySuffix. shouldShowUpgradeDialog reads the same key to enforce the hour interval, so both
 * key strings must stay identical. The back key and outside touches are ignored, so only the
 * buttons close the dialog.
 */
package com.lc.lib.views

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lc.lib.R
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.HomeListHelper
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.common.Constants
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Every decision here comes from deviceInfo: its status, role, productId, deviceId and
 * upgradePopInfo.
 */
class DeviceUpdateAlertDialog(private val deviceInfo: HomeDeviceInfo) : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set through setCallback; while it is null, nobody is told when the prompt is skipped or
     * postponed.
     */
    private var callback: Callback2? = null

    //时间戳的后缀，用于唯一确定保存在本地的数据
    private var timeKeySuffix: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    /**
     * Saving the time here means the interval in shouldShowUpgradeDialog counts from the latest
     * display. Buttons and texts then follow upgradePopInfo, and when it is null the layout stays
     * as inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_device_update, null)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val message = view.findViewById<TextView>(R.id.tv_message)

        val updateUp = view.findViewById<TextView>(R.id.update_btn)
        val cancel = view.findViewById<TextView>(R.id.cancel_btn)
        val notNow = view.findViewById<TextView>(R.id.not_now_btn)
        updateUp.setOnClickListener(this)
        notNow.setOnClickListener(this)
        cancel.setOnClickListener(this)

        //更新本地保存的时间戳
        DataStore.getInstance(activity).putLong(
            "DEVICE_UPGRADE_DIALOG_TIME_${deviceInfo.productId}_${deviceInfo.deviceId}_$timeKeySuffix",
            System.currentTimeMillis()
        )
        deviceInfo.upgradePopInfo?.let { data ->

            //强制升级/普通（弱）升级
            if (data.isForceUpgrade) {
                updateUp.visibility = View.VISIBLE
                // INVISIBLE hides the not-now button but keeps its space in the layout.
                notNow.visibility = View.INVISIBLE
                // Non-owners get a single "got it" button; onClick checks the same role and only
                // dismisses for them.
                if (deviceInfo.role != HomeDeviceInfo.Role.owner.name) { //非管理员，只显示“知道了”
                    cancel.visibility = View.GONE
                    updateUp.setText(R.string.common_got_it)
                } else {//管理员
                    cancel.visibility = View.VISIBLE
                    updateUp.setText(R.string.mobile_common_upgrade)
                }
            } else {
                updateUp.setText(R.string.mobile_common_upgrade)
                updateUp.visibility = View.VISIBLE
                cancel.visibility = View.GONE
                notNow.visibility = View.VISIBLE
            }

            // The texts are replaced only when both title and content are non-empty; otherwise
            // both layout defaults stay.
            if (!TextUtils.isEmpty(data.popTitle) && !TextUtils.isEmpty(data.popContent)) {
                title.text = data.popTitle
                message.text = data.popContent
            }

        }

        //拦截返回键，返回键不关闭弹框
        dialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> isBackKey(dialog, keyCode, event) })

        return view
    }

    override fun onResume() {
        super.onResume()
        adjustWindowSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with the back-key listener, this leaves the buttons as the only way to close
        // the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    private fun isBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes back on both key down and key up; every other key returns false and gets
        // default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else false
    }

    private fun adjustWindowSize() {
        // Runs only while the activity exists and is not finishing; if the dialog window is
        // missing, the exception is caught and the size stays unchanged.
        if (activity != null && !requireActivity().isFinishing) {
            var p: WindowManager.LayoutParams? = null
            try {
                val window = dialog!!.window!!
                p = window.attributes
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (p != null) {
                // Moves the dialog up by a third of 100 dp; at density 3.0 this gives y = -100 px.
                p.y = (-(100 * ViewUtils2.getDensity(activity) / 3.0f)).toInt()
                val dm = requireActivity().resources.displayMetrics
                val screenWidth = dm.widthPixels
                val screenHeight = dm.heightPixels
                when (resources.configuration.orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        // Portrait uses four fifths of the width and four sevenths of the height,
                        // so 1080×2340 gives 864×1337.
                        p.width = screenWidth * 4 / 5
                        p.height = screenHeight * 4 / 7
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        // In landscape the display metrics already report the long side as width,
                        // for example 1920×1080 gives 1536 wide and 864 high.
                        p.width = screenWidth * 4 / 5
                        p.height = screenHeight * 4 / 5
                    }
                    else -> {
                        p.width = screenWidth * 4 / 5
                        p.height = screenHeight * 4 / 5
                    }
                }
                // Reassigning attributes applies the new size and offset.
                dialog!!.window!!.attributes = p
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Checks run in this order: offline or missing popup info gives false, a forced upgrade gives
     * true, and a non-owner gives false. An empty interval then gives false and "0" gives true.
     * Otherwise the time since the stored stamp must exceed the interval.
     */
    private fun shouldShowUpgradeDialog(context: Context): Boolean {
        //离线设备，不需要弹起升级弹框
        if (deviceInfo.status == HomeDeviceInfo.Status.offline.name) return false
        val upgradePopInfo = deviceInfo.upgradePopInfo ?: return false

        //如果是强制升级则必定显示
        if (upgradePopInfo.isForceUpgrade) {
            return true
        }

        //非设备管理员不能看到 非强制 升级弹框
        if (deviceInfo.role != HomeDeviceInfo.Role.owner.name) return false
        //非强制升级时弹出规则没有获取到，则不弹出
        if (TextUtils.isEmpty(upgradePopInfo.upgradePopInterval)) return false

        //非强制升级且弹出策略是仅弹出一次时 ，必定显示
        if ("0" == upgradePopInfo.upgradePopInterval) return true

        //非强制升级，按配置的间隔小时数弹出
        try {
            // Hours converted to milliseconds in Long arithmetic, for example 24 gives 86,400,000.
            // A non-number string goes to the catch branch and returns false.
            val popupInterval = Integer.parseInt(upgradePopInfo.upgradePopInterval).toLong() * 60 * 60 * 1000
            // If no stamp was ever stored, the default of -1 makes the elapsed time larger than
            // the current epoch millis, so a first display passes any interval.
            val lastPopTime = DataStore.getInstance(context).getLongWithDefault(
                "DEVICE_UPGRADE_DIALOG_TIME_${deviceInfo.productId}_${deviceInfo.deviceId}_$timeKeySuffix",
                -1L
            )
            // The comparison is strict: with 24 hours and a stamp exactly 86,400,000 ms old this
            // is false, and one ms later it is true.
            val intervalInTimeSlot = System.currentTimeMillis() - lastPopTime > popupInterval
            if (intervalInTimeSlot) return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return false
    }

    companion object DialogFactory {
        fun create(deviceInfo: HomeDeviceInfo): DeviceUpdateAlertDialog {
            return DeviceUpdateAlertDialog(deviceInfo)
        }
    }

    /**
     * Returns this so the call can be chained after create().
     */
    fun setCallback(callback: Callback2): DeviceUpdateAlertDialog {
        this.callback = callback
        return this
    }

    fun showIfNeeded(activity: FragmentActivity) {
        // When no prompt is due, onDismissed is called straight away and nothing is shown.
        if (!shouldShowUpgradeDialog(activity)) {
            callback?.onDismissed()
        } else {
            show(activity.supportFragmentManager, "DeviceUpdateAlertDialog")
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            // Non-owners, who see "got it" on this button, only close the dialog; the early return
            // keeps the click from being tracked twice.
            R.id.update_btn -> {
                // 如果用户不具备管理权限则升级按钮
                if (deviceInfo.role != HomeDeviceInfo.Role.owner.name) { //非管理员，只显示“知道了”
                    //非管理员，点击知道了，点击按钮后弹窗收起
                    dismissAllowingStateLoss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }

                // Without a productId, the device settings page opens on the cloud-upgrade entry;
                // otherwise the version update page opens for the product and device.
                if (TextUtils.isEmpty(deviceInfo.productId)) {
                    HomeListHelper.openDeviceSettings(
                        requireActivity(),
                        deviceInfo.deviceId,
                        timeKeySuffix ?: "",
                        HomeListHelper.ChildType.CHANNEL,
                        Constants.DeviceSettingType.DEV_CLOUD_UPGRADE
                    )
                } else {
                    HomeListHelper.openVersionUpdate(
                        requireActivity(),
                        deviceInfo.productId,
                        deviceInfo.deviceId
                    )
                }
                dismissAllowingStateLoss()

            }
            R.id.not_now_btn -> {
                // Among the buttons, only not-now calls onDismissed; update and cancel close
                // without calling the callback.
                callback?.onDismissed()
                dismissAllowingStateLoss()
            }
            R.id.cancel_btn -> {
                dismissAllowingStateLoss()
            }
        }
        // Every path through the when that does not return early ends here, so each of those
        // clicks is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    interface Callback2 {
        fun onDismissed()
    }
}
