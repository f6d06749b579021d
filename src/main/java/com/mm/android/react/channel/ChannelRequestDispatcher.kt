/*
 * Handles a ChannelRequest action by saving its channel list through the device group API, then
 * asking each saved device to refresh its cloud storage state. The save replies through a
 * MessageHandler. Only a reply whose what is 1 triggers one ActionEvent per non-null channel. The
 * callback is told of success right after the save is started, not after the reply arrives.
 */
package com.mm.android.react.channel

import android.app.Activity
import android.os.Bundle
import android.os.Message
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.entity.ChannelRequest
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class ChannelRequestDispatcher : AbstractActionHandler<ChannelRequest>() {
    override fun execute(activity: Activity?, callback: ResultConsumer?, actionRequest: ChannelRequest?) {
        // A null activity, null request or null or empty channel list makes the action do nothing,
        // and the callback is then never called.
        if (activity != null && actionRequest != null && actionRequest.channels != null && !actionRequest.channels.isEmpty()) {
            ProviderRouter.getDeviceGroupApi().saveChannelList(actionRequest.channels, object : MessageHandler() {
                override fun onMessage(msg: Message) {
                    // 成功后通知各设备刷新云存储状态
                    if (1 == msg.what) {
                        // Each event carries one channel's device_id and product_id, so listeners
                        // can tell which device to refresh.
                        for (channel: ChannelRequest.ChannelBean? in actionRequest.channels) {
                            if (channel != null) {
                                var event = ActionEvent(ActionEvent.updateDeviceCloudStorageAction)
                                var bundle = Bundle()
                                bundle.putString("device_id", channel.deviceId)
                                bundle.putString("product_id", channel.productId)
                                event.setExtras(bundle)
                                EventBus.getDefault().post(event)
                            }
                        }
                    }

                }
            })
            // Success is reported even if the save later fails, since this does not wait for
            // onMessage.
            succeed(callback)
        }
    }
}
