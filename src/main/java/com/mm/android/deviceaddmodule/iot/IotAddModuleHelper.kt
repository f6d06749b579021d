/*
 * Three entry points funnel into one private routine that builds an IotDeviceAddInfo from the
 * app's DeviceAddInfo, registers callbacks on IotDeviceAddCallbacks, stores the device info and
 * launches StartActivity. The IoT add flow reports back through these callbacks. The app reacts
 * with EventBus refresh events, cache clearing, navigation to strategy or error pages, and updates
 * to the passed DeviceAddInfo. The callbacks and device info are set before the activity starts.
 * Each lambda captures the fragment, the resolved activity and the info from that startUp call.
 */
package com.mm.android.deviceaddmodule.iot

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.base.common.context.AppContextHolder
import com.lc.lib.http.client.CivilClient2
import com.lc.base.util.ToastUtil
import com.mm.android.deviceaddmodule.R
import com.mm.android.deviceaddmodule.event.DeviceAddEvent
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator
import com.mm.android.deviceaddmodule.model.DeviceAddModel
import com.mm.android.iotdeviceadd.IotDeviceAddInfo
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks
import com.mm.android.iotdeviceadd.helper.ble.BatchDevice
import com.mm.android.iotdeviceadd.module.StartActivity
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo
import com.mm.android.mobilecommon.errors.ExceptionMessages
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.lc.lib.dispatch.util.ActionHelper
import org.greenrobot.eventbus.EventBus

object IotAddModuleHelper {

    @JvmStatic
    fun startFromFragment(deviceAddInfo: DeviceAddInfo, fragment: Fragment) {
        // Passes an empty discovered-device list. The host activity is later taken from the
        // fragment.
        startUp(deviceAddInfo, fragment, null, ArrayList())
    }

    @JvmStatic
    fun startFromActivity(deviceAddInfo: DeviceAddInfo, activity: FragmentActivity) {
        startUp(deviceAddInfo, null, activity, ArrayList())
    }

    /**
     * Both fragment and activity may be given. A non-null fragment wins, so activity is used only
     * when fragment is null.
     */
    @JvmStatic
    fun startWithDiscoveredDevices(deviceAddInfo: DeviceAddInfo, discoverDeviceList: List<BatchDevice>, fragment: Fragment?, activity: FragmentActivity) {
        startUp(deviceAddInfo, fragment, activity, discoverDeviceList)
    }

    private fun startUp(
        info: DeviceAddInfo,
        fragment: Fragment?,
        activity: FragmentActivity?,
        discoverDeviceList: List<BatchDevice>
    ) {

        // A given fragment's host activity takes precedence over the passed activity
        val openActivity: FragmentActivity? = if (fragment != null) fragment.activity else activity

        val deviceAddInfo2 = IotDeviceAddInfo()
        // snVisible is true only for a non-empty serial: null gives false and sn "", while "ABC"
        // gives true and sn "ABC".
        deviceAddInfo2.snVisible = !info.deviceSn.isNullOrEmpty()
        deviceAddInfo2.sn = info.deviceSn ?: ""
        deviceAddInfo2.pid = info.productId
        deviceAddInfo2.sc = info.sc ?: ""

        deviceAddInfo2.longitude = info.getGpsInfo(AppContextHolder.getContext()).longitude
        deviceAddInfo2.latitude = info.getGpsInfo(AppContextHolder.getContext()).latitude
        deviceAddInfo2.isOfflineConfig = info.isWifiOfflineMode
        deviceAddInfo2.isSupportBatchAdd = info.isSupportBatchAdd
        deviceAddInfo2.defaultCommunication = info.defaultCommunication ?: ""
        deviceAddInfo2.discoverDeviceList = discoverDeviceList

        // SaaS requests from the IoT flow run through CivilClient2 with the timeout the flow
        // supplies.
        IotDeviceAddCallbacks.setSaasRequest { req, timeOut ->
            return@setSaasRequest CivilClient2.getInstance().requestUri(req, timeOut)
        }

        IotDeviceAddCallbacks.setErrorTipProvider { e ->
            return@setErrorTipProvider ExceptionMessages.getErrorMessage(e, AppContextHolder.getContext())
        }

        // Only three nextStep values act, and any other value is ignored. "bindByOther" stores the
        // account on the shared model's DeviceAddInfo and opens the error tip page with code 1002
        // via the captured fragment.
        IotDeviceAddCallbacks.setBindByOther { nextStep, bindAcount ->
            if ("bindByOther" == nextStep) {
                DeviceAddModel.getInstance().getDeviceAddInfo().bindAcount = bindAcount
                DeviceAddNavigator.goToErrorTipPage(fragment, 1002)
            }
            if ("bindByMe" == nextStep) {
                ToastUtil.showToast(R.string.add_device_device_bind_by_yourself)
            }
            if ("deviceInJoinedFamily" == nextStep) {
                ToastUtil.showToast(R.string.add_device_home_already_added_toast)
            }
        }

        // Finishing refreshes the home page and clears the app cache through the resolved
        // activity.
        IotDeviceAddCallbacks.setOnFinish {
            EventBus.getDefault().post(DeviceAddEvent(DeviceAddEvent.REFRESH_HOME))
            ProviderRouter.getAppProvider().clearAppCache(openActivity)
        }

        // Unlike onFinish, the offline path also posts refreshAllDeviceList.
        IotDeviceAddCallbacks.setOnOffline {
            EventBus.getDefault().post(DeviceAddEvent(DeviceAddEvent.REFRESH_HOME))
            EventBus.getDefault().post(ActionEvent(ActionEvent.refreshAllDeviceList))
            ProviderRouter.getAppProvider().clearAppCache(openActivity)
        }

        // Copies the strategy fields into info and rebuilds its rights list as new RightInfo
        // objects.
        IotDeviceAddCallbacks.setJumpFree { bindIotResponse ->
            info.strategyType = bindIotResponse.strategyType
            info.level = bindIotResponse.level
            info.serviceTimeDescr = bindIotResponse.serviceTimeDescr
            val mutableList = mutableListOf<DeviceAddInfo.RightInfo>()
            for (e in bindIotResponse.rightsList) {
                val item = DeviceAddInfo.RightInfo()
                item.rightsName = e.rightsName
                item.imgUrl = e.imgUrl
                item.recordDuration = e.recordDuration
                item.rightsUrl = e.rightsUrl
                mutableList.add(item)
            }
            info.rightList = mutableList
            // The route depends on strategyType from DeviceAddModel's DeviceAddInfo. "vipStrategy"
            // opens the VIP page, and any other value, null included, opens the normal page.
            if ("vipStrategy" == DeviceAddModel.getInstance().getDeviceAddInfo().strategyType) {
                DeviceAddNavigator.navigateToVipStrategy(fragment)
            } else {
                DeviceAddNavigator.navigateToNormalStrategy(fragment)
            }
        }

        IotDeviceAddCallbacks.setRefreshHome {
            EventBus.getDefault().post(ActionEvent(ActionEvent.refreshAllDeviceList))
        }

        // This uses the same activity that opens the flow; failures are only logged.
        IotDeviceAddCallbacks.setDownloadRn {
            try {
                val builder = StringBuilder()
                builder.append("example://rn/syncBundleJs?")
                builder.append("bundleJsId")
                builder.append("=")
                builder.append(info.productId)
                ActionHelper.doAction(openActivity, builder.toString())
            } catch (e: Exception) {
                // Any exception is swallowed after logging, so the add flow continues without the
                // bundle.
                LogUtils.error("316661", e.message, e)
            }
        }

        IotDeviceAddCallbacks.setGpsCallback {
            // When the flow asks for GPS, DeviceAddHelper is initialized with the application
            // context.
            DeviceAddHelper.initialize(AppContextHolder.getContext())
        }

        // The report callback is registered with an empty body, so reports have no effect here.
        IotDeviceAddCallbacks.setOnReport { }

        IotDeviceAddCallbacks.setDeviceInfo(deviceAddInfo2)

        // If no activity was resolved, for example a detached fragment, nothing is launched even
        // though callbacks and device info were already registered.
        if (openActivity != null) {
            openActivity.startActivity(Intent(openActivity, StartActivity::class.java))
        }
    }
}
