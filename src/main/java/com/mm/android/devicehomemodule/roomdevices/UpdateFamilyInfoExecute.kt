/*
 * Applies family changes sent as an action, chosen by type: 0 adds a family, 1 deletes one and 2
 * updates one through the family API. The consumer is told success before the branch runs, and a
 * type outside 0 to 2 does nothing further. When the changed family is the user's current one, the
 * selection cached in DataStore under the user id plus CommonConstants.localSelectFamilityInfo is
 * refreshed or cleared. The delete and update branches also post an EventBus event.
 */
package com.mm.android.devicehomemodule.roomdevices

import android.app.Activity
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.mm.android.devicehomemodule.entity.RnFamilyInfo
import com.mm.android.inteligentscene.event.SceneConditionEvent
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.device.DHGroup
import com.mm.android.mobilecommon.entity.family.FamilityInfo
import com.mm.android.mobilecommon.feedback.message.MessageEvent
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.common.context.AppContextHolder
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class UpdateFamilyInfoExecute : AbstractActionHandler<RnFamilyInfo>() {
    private val TAG = "UpdateFamilyInfoExecute";
    override fun execute(context: Activity, consumer: ResultConsumer?, params: RnFamilyInfo?) {
        params?.let {
            LogUtils.log(TAG, "doExecute success")
            succeed(consumer)
            when (it.type) {
                0 -> {
                    LogUtils.log(TAG, "doExecute success add")
                    val item = FamilityInfo()
                    item.familyId = it.familyId
                    item.name = it.name
                    item.isDefaultFamily = it.isDefaultFamily
                    item.role = it.role
                    val list: MutableList<DHGroup> = ArrayList<DHGroup>()
                    // Each room becomes a DHGroup whose roomId and groupId both take the room id
                    // and whose roomName and groupName both take the room name. rooms and every
                    // roomId must be non-null, or the !! throws.
                    for (roomInfo in it.rooms!!) {
                        val roomItem = DHGroup()
                        roomItem.roomId = roomInfo.roomId!!
                        roomItem.groupId = roomInfo.roomId!!
                        roomItem.roomName = roomInfo.roomName
                        roomItem.groupName = roomInfo.roomName
                        list.add(roomItem)
                    }
                    item.rooms = list
                    LogUtils.log("225650", "iAct.....add.$context")
                    val provider = ProviderRouter.getFamilyApi();
                    provider.addFamily(item);

                    val userProvider = ProviderRouter.getUserProvider();
                    val familityInfo = userProvider?.getFamilyInfo();

                    // Only for the current family is the entry read back from the family API after
                    // addFamily and stored. For user id 42, the key is 42 followed by
                    // CommonConstants.localSelectFamilityInfo.
                    if (familityInfo != null && familityInfo.familyId.equals(it.familyId)) {
                        val deviceFamilyInfo = provider.getFamilyInfo(it?.familyId)
                        if(deviceFamilyInfo !=null){
                            val userId = ProviderRouter.getUserProvider().getUserId()
                            DataStore.getInstance(context.applicationContext)
                                .putObject("$userId${CommonConstants.localSelectFamilityInfo}", deviceFamilyInfo)
                        }
                    }

                }
                1 -> {
                    LogUtils.log(TAG, "doExecute success delete")
                    val userProvider = ProviderRouter.getUserProvider();
                    // The current family is read before deleteFamily runs, so both checks below
                    // compare against the selection as it was before the delete.
                    val familityInfo = userProvider?.getFamilyInfo();
                    if (familityInfo != null && familityInfo.familyId.equals(it.familyId)) {
                        val userId = ProviderRouter.getUserProvider().getUserInfo().userId;
                        // Storing null under the same key that the add and update branches write
                        // clears the cached selection.
                        DataStore.getInstance(AppContextHolder.getContext()).putObject("$userId${CommonConstants.localSelectFamilityInfo}", null);
                    }
                    val provider = ProviderRouter.getFamilyApi();
                    // A null familyId skips the delete; inside this let, it is the family id, not
                    // the params.
                    it.familyId?.let {
                        provider.deleteFamily(it)
                    }
                    // Here it is params again, so the MessageEvent carries the deleted family's
                    // id.
                    if (familityInfo != null && familityInfo.familyId.equals(it.familyId)) {
                        EventBus.getDefault().post(MessageEvent(it.familyId))
                    }
                }
                2 ->{
                    LogUtils.log(TAG, "doExecute success update")
                    val item = FamilityInfo()
                    item.familyId = it.familyId
                    item.name = it.name
                    item.isDefaultFamily = it.isDefaultFamily
                    item.role = it.role
                    val list: MutableList<DHGroup> = ArrayList<DHGroup>()
                    // Uses the same room mapping and the same non-null rules as the add branch.
                    for (roomInfo in it.rooms!!) {
                        val roomItem = DHGroup()
                        roomItem.roomId = roomInfo.roomId!!
                        roomItem.groupId = roomInfo.roomId!!
                        roomItem.roomName = roomInfo.roomName
                        roomItem.groupName = roomInfo.roomName
                        list.add(roomItem)
                    }
                    item.rooms = list
                    val provider = ProviderRouter.getFamilyApi();
                    provider.updateFamily(item);

                    val userProvider = ProviderRouter.getUserProvider();
                    val familityInfo = userProvider?.getFamilyInfo();
                        // After updateFamily, a current family is read again and cached as in the
                        // add branch. SceneConditionEvent is posted even when that read returns
                        // null.
                        if (familityInfo != null && familityInfo.familyId.equals(it.familyId)) {
                            val deviceFamilyInfo = provider.getFamilyInfo(it?.familyId)
                            if(deviceFamilyInfo !=null){
                                val userId = ProviderRouter.getUserProvider().getUserId()
                                DataStore.getInstance(context.applicationContext)
                                    .putObject("$userId${CommonConstants.localSelectFamilityInfo}", deviceFamilyInfo)
                            }
                            EventBus.getDefault().post(SceneConditionEvent(it.familyId))
                        }
                }
            }

        } ?: {
            // This fallback runs only for null params, because the let block ends in a when
            // statement, which yields Unit and is never null.
            LogUtils.log(TAG, "doExecute fail_arg_error")
            failRejected(consumer)
        }()
    }
}
