package com.mm.android.iot_play_module.plugin

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel

/**
 * 翻转状态查询回调：成功时按结果把通道翻转状态设为 Reverse 或 Normal。
 */
internal class OverturnStatusCallback(private val channel: LCMediaChannel) : TaskErrorInterceptor<Boolean>() {
    override fun onSuccess(result: ApiResult<Boolean>?) {
        super.onSuccess(result)
        LogUtils.log("110664----", result?.data.toString())
        // Only an explicit true gives Reverse; false, a null result or null data all store Normal.
        ProviderRouter.getDeviceManagerApi().setChannelOverturnStatus(
            channel.did,
            channel.channelNo.toString(),
            if (java.lang.Boolean.TRUE == result?.data) DHChannel.OverturnStatus.Reverse.name else DHChannel.OverturnStatus.Normal.name
        )
    }
}
