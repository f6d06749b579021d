/*
 * Moves devices into a room. Each device's pid and did become a product key through IdHelper, and
 * the list goes with the room and family ids to HomeDevicePresenter.updateDeviceGroup. The
 * consumer learns the outcome only when RoomDeviceCallback gets the server's reply. On success, if
 * the family is the user's current one, a refresh of the full device list is requested through
 * EventBus.
 */
package com.mm.android.devicehomemodule.roomdevices

import android.app.Activity
import android.os.Message
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.lc.lib.helper.IdHelper
import com.lc.lib.home.HomeDevicePresenter
import com.mm.android.devicehomemodule.entity.RnRoomDeviceInfo
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class UpdateRoomDeviceInfoExecute : AbstractActionHandler<RnRoomDeviceInfo>() {
    companion object {
        const val TAG = "UpdateRoomDeviceInfoExecute"
    }

    override fun execute(
        context: Activity,
        consumer: ResultConsumer?,
        params: RnRoomDeviceInfo?
    ) {

        params?.let {
            LogUtils.log(TAG, "doExecute success")

            val list: MutableList<String> = ArrayList<String>()
            // devices, and each device's pid and did, must be non-null. A device whose key comes
            // back null is left out of the list instead of failing the action.
            for (device in it.devices!!) {
                val productKey = IdHelper.composeProductKey(device.pid!!, device.did!!)
                if (null != productKey) {
                    list.add(productKey)
                }
            }
            // With no roomId or familyId the request is rejected.
            if (it.roomId != null && it.familyId != null) {
                updateRoomDevices(it.roomId!!.toLong(), list, it.familyId!!, consumer)
            } else {
                LogUtils.log(TAG, "doExecute fail_arg_error")
                failRejected(consumer)
            }
        } ?: {
            LogUtils.log(TAG, "doExecute fail_arg_error")
            failRejected(consumer)
        }()
    }

    fun updateRoomDevices(
        roomId: Long,
        list: MutableList<String>?,
        familyId: String,
        consumer: ResultConsumer?,
    ) {
        // The callback keeps this handler so it can later call succeed or failRejected on the same
        // consumer.
        val callback = RoomDeviceCallback(familyId, this, consumer)
        val homeDevicePresenter = HomeDevicePresenter()
        homeDevicePresenter.updateDeviceGroup(familyId, roomId,list,callback)
    }

    class RoomDeviceCallback(
        private val familyId: String,
        private val outer: UpdateRoomDeviceInfoExecute,
        private val consumer: ResultConsumer?,
    ):MessageHandler() {
        override fun onMessage(msg: Message?) {
            // what == 1 means the request succeeded
            if(msg!=null && msg.what == 1 ){

                val userProvider = ProviderRouter.getUserProvider();
                val familyityInfo = userProvider?.getFamilyInfo();
                if (familyityInfo != null && familyityInfo.familyId.equals(familyId)) {
                    val event = ActionEvent(ActionEvent.refreshAllDeviceList)
                    EventBus.getDefault().post(event)
                }
                outer.succeed(consumer)
            }else{
                outer.failRejected(consumer)
            }
        }

    }
}
