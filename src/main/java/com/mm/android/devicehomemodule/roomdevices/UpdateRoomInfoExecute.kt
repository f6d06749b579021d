/*
 * Applies a room change, received as an action, to the family data. The type field selects add
 * (0), delete (1), update (2) or sort (3); any other value does nothing beyond answering the
 * callback. Each branch calls the family API for the rooms. If the changed family is the user's
 * current one, the branch then stores a fresh copy of that family under a key built from the user
 * id and posts an event on the default EventBus. A null argument is rejected through the callback
 * instead.
 */
package com.mm.android.devicehomemodule.roomdevices

import android.app.Activity
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.mm.android.devicehomemodule.entity.RnRoomInfo
import com.mm.android.devicehomemodule.event.DeviceIdsEvent
import com.mm.android.devicehomemodule.event.ResetEvent
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.entity.device.DHGroup
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class UpdateRoomInfoExecute : AbstractActionHandler<RnRoomInfo>() {
    /**
     * The DataStore is opened through the application context of the activity passed in here.
     */
    override fun execute(iAct: Activity, callback: ResultConsumer?, info: RnRoomInfo?) {
       if (info == null) {
           LogUtils.log("UpdateRoomInfoExecute", "doExecute fail_arg_error ")
           failRejected(callback)
       }else {
           LogUtils.log("UpdateRoomInfoExecute", "doExecute success ")
           // The callback is answered before any room is processed, and nothing below reports back
           // to it.
           succeed(callback)
           if(info.type==0){
               LogUtils.log("UpdateRoomInfoExecute", "doExecute success add")
               // rooms!! and roomId!! throw on null, which stops the loop after the earlier rooms
               // have already been added.
               for (item in info.rooms!!){
                   val group=DHGroup()
                   group.groupId=item.roomId!!
                   group.groupName=item.roomName
                   group.roomId=item.roomId!!
                   group.roomName=item.roomName
                   ProviderRouter.getFamilyApi().addDeviceToFamily(group, info.familyId)
                   // Refreshes the stored family once per room, and only when the changed family
                   // is the one the user has selected. The key is the user id followed by the
                   // shared constant.
                   ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                       if (it.familyId.equals(info.familyId)){
                           ProviderRouter.getFamilyApi().getFamilyInfo(info.familyId)?.let {
                               val currentUserID = ProviderRouter.getUserProvider().getUserId()
                               DataStore.getInstance(iAct.applicationContext)
                                   .putObject(currentUserID.toString()+ CommonConstants.localSelectFamilityInfo,it)

                           }
                       }
                   }
               }
               ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                   if (it.familyId.equals(info.familyId)){
                       // Posted once after all rooms are handled, and only for the current family.
                       EventBus.getDefault().post(ResetEvent())
                   }
               }
           }
           // The types are checked in separate ifs, but each value matches at most one of them.
           if(info.type==1){
               LogUtils.log("UpdateRoomInfoExecute", "doExecute success delete")
               // Collects ids for the event. For example, rooms with ids 5, null and 7 give [5,
               // 7].
               val roomIds=ArrayList<Long>()
               for (item in info.rooms!!){
                   // roomId is turned into a string before the null check, so a null id is passed
                   // to removeFamilyMember as the text "null" while being left out of roomIds.
                   ProviderRouter.getFamilyApi().removeFamilyMember(info.familyId,item.roomId.toString())
                   item.roomId?.let {
                       roomIds.add(it)
                   }
                   ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                       if (it.familyId.equals(info.familyId)) {
                           ProviderRouter.getFamilyApi().getFamilyInfo(info.familyId)?.let {
                               val currentUserID = ProviderRouter.getUserProvider().getUserId()
                               DataStore.getInstance(iAct.applicationContext)
                                   .putObject(currentUserID.toString() + CommonConstants.localSelectFamilityInfo, it)

                           }
                       }
                   }
               }
               ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                   if (it.familyId.equals(info.familyId)){
                       // The delete branch sends the removed ids instead of a reset event.
                       EventBus.getDefault().post(DeviceIdsEvent(roomIds))
                   }
               }
           }
           if(info.type==2){
               LogUtils.log("UpdateRoomInfoExecute", "doExecute success update")
               for (item in info.rooms!!){
                   // The update branch passes each room's id as text, along with its name.
                   ProviderRouter.getFamilyApi().inviteFamilyMember(info.familyId,item.roomId.toString(),item.roomName)
                   ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                       if (it.familyId.equals(info.familyId)) {
                           ProviderRouter.getFamilyApi().getFamilyInfo(info.familyId)?.let {
                               val currentUserID = ProviderRouter.getUserProvider().getUserId()
                               DataStore.getInstance(iAct.applicationContext)
                                   .putObject(currentUserID.toString() + CommonConstants.localSelectFamilityInfo, it)

                           }
                       }

                   }
               }
               ProviderRouter.getUserProvider().getFamilyInfo()?.let {
                   if (it.familyId.equals(info.familyId)){
                       EventBus.getDefault().post(ResetEvent())
                   }
               }
           }
           if(info.type==3){
               LogUtils.log("UpdateRoomInfoExecute", "doExecute success sort")
               // Groups are built in the order they arrive, so that order becomes the family's
               // room order.
               val groups=ArrayList<DHGroup>()
               for (item in info.rooms!!){
                   val group=DHGroup()
                   group.roomId=item.roomId!!
                   group.groupId=item.roomId!!
                   group.roomName=item.roomName
                   group.groupName=item.roomName
                   groups.add(group)
               }
               // Unlike the other branches, this one fetches the family once and writes it back
               // after replacing its room list.
               val family = ProviderRouter.getFamilyApi().getFamilyInfo(info.familyId)
               family?.let {
                   // If the family has no room list, both calls are skipped, and updateFamily
                   // receives the family unchanged.
                   it.rooms?.clear()
                   it.rooms?.addAll(groups)
               }
               family?.let {
                   ProviderRouter.getFamilyApi().updateFamily(it)
               }
               // Read once and used for both the cache refresh and the event.
               val currentFamily = ProviderRouter.getUserProvider().getFamilyInfo()
               currentFamily?.let {
                   if (it.familyId.equals(info.familyId)){
                       // Fetches the family again after updateFamily, before storing it.
                       ProviderRouter.getFamilyApi().getFamilyInfo(info.familyId)?.let {
                           val currentUserID = ProviderRouter.getUserProvider().getUserId()
                           DataStore.getInstance(iAct.applicationContext)
                               .putObject(currentUserID.toString()+ CommonConstants.localSelectFamilityInfo,it)

                       }
                   }
               }
               currentFamily?.let {
                   if (it.familyId.equals(info.familyId)){
                       EventBus.getDefault().post(ResetEvent())
                   }
               }
           }
       }
    }
}
