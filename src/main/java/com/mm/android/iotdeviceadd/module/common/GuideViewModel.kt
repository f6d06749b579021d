/*
 * Drives device setup steps by querying the router through iotModel's things services for its WAN
 * address, link state and WAN mode, watching its heartbeat, and logging in to a found device with
 * the network SDK. getWanIpAndConnect and getWanMode build cold flows, so their service requests
 * run only when collected, and flowOnIo is applied at the end of each chain. gotoVlog instead
 * launches work in the caller's lifecycle scope and reports results through the shared bundleFlow.
 * loginWithDeviceInfo runs synchronously and packs its outcome into a Bundle whose "result" int is
 * 0 on success.
 */
package com.mm.android.iotdeviceadd.module.common

import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.LifecycleCoroutineScope

import com.company.NetSDK.DEVICE_NET_INFO_EX
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_DEVICEINFO_Ex
import com.company.NetSDK.NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.base.BaseViewModel
import com.mm.android.iotdeviceadd.entity.IotHotSportEntity
import com.mm.android.iotdeviceadd.entity.ThingsServiceRequest
import com.mm.android.iotdeviceadd.helper.LinkState
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.flowOnIo
import com.mm.android.iotdeviceadd.helper.toLinkState
import com.mm.android.iotdeviceadd.repository.IotModel
import com.mm.android.mobilecommon.utils.LogUtils

import java.io.IOException

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class GuideViewModel(val iotModel: IotModel, val iotAddInfoManager: IotAddInfoManager) : BaseViewModel() {
    /**
     * The two requests run in sequence: the link-state request is made only when output key 3101
     * came back non-empty, so a missing address yields NOT_CONNECTED without a second call.
     */
    fun getWanIpAndConnect(): Flow<LinkState> {
        return flow {
            val response = iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("3100"))
            emit(response)
        }.map { response ->
            response.outputData?.get(3101)
        }.map { ip ->
            if (ip.isNullOrEmpty()) {
                LinkState.NOT_CONNECTED
            } else {
                val linkState = iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("6800"))
                val state = linkState.outputData?.get(6801)?.toInt()
                state.toLinkState()
            }
        }.flowOnIo()
    }
    fun getWanMode(): Flow<Int?> {
        return flow {
            //不一定立刻请求成功，尝试5次。
            repeat(5){
                val response = iotModel.thingsServiceWithCheckInit(ThingsServiceRequest("5600")).outputData?.get(5602)?.toInt()
                emit(response)
                delay(1000L)
            }
        }.map {
            it
        }.filter {
            it == 1 || it == 2
        }.take(1).flowOnIo()
    }

    /**
     * With the default of no replay, a bundle emitted while nobody collects is dropped, so callers
     * should collect the returned flow right away.
     */
    internal val bundleFlow = MutableSharedFlow<Bundle>()
    fun gotoVlog(gatewayIp: String,life: LifecycleCoroutineScope):MutableSharedFlow<Bundle>{
        // Searches the gateway address for a device; each one found, a failed search or the
        // 10 s timeout is reported through bundleFlow (see gotoVlogRunner).
        life.launch {
            gotoVlogRunner(gatewayIp, life)
        }
        return bundleFlow
    }

    fun observeState(): Flow<Unit> {
        return iotModel.heartBeat()
    }


    fun loginWithDeviceInfo(deviceInfo: DEVICE_NET_INFO_EX): Bundle {
        val bundle = Bundle()
        // Trimming every char up to ' ' also drops the zero bytes padding the fixed-size szIP
        // array, so an all-zero buffer counts as empty.
        val deviceIp = String(deviceInfo.szIP).trim { it <= ' ' }
        // The empty check runs only for IPv4 entries. The logged "IP" value is built from
        // szIP.
        if (deviceInfo.iIPVersion == 4) {
            if (TextUtils.isEmpty(deviceIp)) {
                bundle.putInt("result", -1)
                return bundle
            }
            LogUtils.log("316661", "invoke $deviceIp")
        }
        // The default is written back into deviceInfo itself, which is later passed on in params.
        if (0 == deviceInfo.nPort) {
            //设备搜索结果中没有端口时，默认设为37777
            deviceInfo.nPort = 37777
        }

        deviceInfo.szUserName = "admin".toByteArray()
        deviceInfo.szPassWord = iotModel.getDeviceInfo().sc.toByteArray()
        var stuDeviceInfo = NET_DEVICEINFO_Ex()

        val ip = String(deviceInfo.szIP)
        val pstInParam = NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY()
        System.arraycopy(ip.toByteArray(), 0, pstInParam.szIP, 0, ip.toByteArray().size)
        pstInParam.nPort = deviceInfo.nPort
        System.arraycopy(deviceInfo.szUserName, 0, pstInParam.szUserName, 0, deviceInfo.szUserName.size)
        System.arraycopy(deviceInfo.szPassWord, 0, pstInParam.szPassword, 0, deviceInfo.szPassWord.size)
        pstInParam.emSpecCap = 0
        val pstOutParam = NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY()
        // Taking stuDeviceInfo from the output struct before the login call lets it be read after
        // the SDK fills pstOutParam, which is where channelNum below comes from.
        stuDeviceInfo = pstOutParam.stuDeviceInfo
        val loginHandle = INetSDK.LoginWithHighLevelSecurity(pstInParam, pstOutParam)
        // A zero handle means the login failed; the SDK's last error code becomes the result and
        // no params are added.
        if (0L == loginHandle) {
            bundle.putInt("result", INetSDK.GetLastError())
            return bundle
        }
        //查询可以查看子码流个数
        val definition = SDK_PRODUCTION_DEFNITION()
        INetSDK.QueryProductionDefinition(loginHandle, definition, 5000)
        val params = HashMap<String, Any>().apply {
            put("deviceInfo", deviceInfo)
            put("channelNum", stuDeviceInfo.nChanNum)
            put("username", "admin")
            put("password", iotModel.getDeviceInfo().sc)
            put("loginSuccessHandle", loginHandle)
            // True only when the definition query reports at least one extra stream.
            put("supportSubStream", definition.nMaxExtraStream > 0)
        }
        bundle.putInt("result", 0)
        bundle.putSerializable("IOTIPPlayActivityParams", params)
        return bundle
    }

    /**
     * Logs in to the router, reads its link state (service 6800), pairs it with the Wi-Fi config
     * state and maps the pair to a RouteState.
     */
    fun routeInit(): Flow<RouteState> {
        // The stages wrap from the inside out, so routeInitFlow's output passes through the
        // things, link and two map stages in that order before flowOnIo is applied to the whole
        // chain.
        return GuideViewModelRouteInitMap4(
            GuideViewModelRouteInitMap3(RouteInitLinkFlow(RouteInitThingsFlow(routeInitFlow(), this)), this)
        ).flowOnIo()
    }

    fun resetState(){
        // Turns heartbeat handling back on and clears iotModel's failure counter.
        iotModel.heartBeatEnabled = true
        iotModel.failCount = 0
    }

    /**
     * Reads the device's info over its hotspot and sends it the Wi-Fi to join; emits the info,
     * or null when that failed.
     */
    fun wifiSet(): Flow<IotHotSportEntity?> = wifiSetFlow()
}
