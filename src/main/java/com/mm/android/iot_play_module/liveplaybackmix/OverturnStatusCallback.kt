/*
 * Records a channel's overturn status once the request succeeds, mapping the boolean data to a
 * Reverse or Normal name and saving it through the device manager API.
 */
package com.mm.android.iot_play_module.liveplaybackmix

import com.lc.base.callback.TaskErrorInterceptor
import com.lc.stl.http.ApiResult
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel

/**
 * 获取通道反转状态
 */
class OverturnStatusCallback(private val channel :LCMediaChannel) : TaskErrorInterceptor<Boolean>() {
    override fun onSuccess(result: ApiResult<Boolean>?) {
        super.onSuccess(result)
        LogUtils.log("110664----",result?.data.toString())
        // Only data equal to true saves Reverse. False, null data or a null result all save
        // Normal.
        ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(channel.did,channel.channelNo.toString(),if (result?.data==true) DHChannel.OverturnStatus.Reverse.name else DHChannel.OverturnStatus.Normal.name)
    }
}
