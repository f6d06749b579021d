/*
 * Wraps the cloud calls used for smart scenes and automations: listing homes, automations, scene
 * logs and the products or devices that support group control, switching automations, adding or
 * editing group controls, and triggering automations or scenes. Each public method fills a request
 * object and stamps it with the current family id, or an empty string when no family is set. It
 * then calls build() and hands the request to sendRequest with the short or the long timeout.
 * sendRequest runs the call on the IO dispatcher and reports back on the main dispatcher through a
 * private callback class. That callback parses the JSON body with Gson into a TransforMode wrapper
 * and passes only its data field to the caller's ResultCallback.
 */
package com.mm.android.intelligence.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiRequestEx
import com.lc.lib.http.client.CivilClient2
import com.lc.stl.exception.BusinessException
import com.mm.android.devicemodule.devicemanager.automation.api.SwitchAutomation
import com.mm.android.inteligentscene.api.AddGroupControlCross
import com.mm.android.inteligentscene.api.DeviceInfo
import com.mm.android.inteligentscene.api.GetAutomationList
import com.mm.android.inteligentscene.api.GetGroupControlSupPidList
import com.mm.android.inteligentscene.api.GetGroupControlSupdidList
import com.mm.android.inteligentscene.api.GetMixtureCacheHomeList
import com.mm.android.inteligentscene.api.GetSmartSceneLog
import com.mm.android.inteligentscene.api.TriggerAutomation
import com.mm.android.inteligentscene.api.TriggerSmartScene
import com.mm.android.inteligentscene.api.UpdateGroupControl
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.ResultCallback
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntelligentService {
    companion object {
        /**
         * Timeout values passed to CivilClient2.requestUri. 15 * 1000 gives 15000 for the list,
         * switch and group-control calls, and 40 * 1000 gives 40000 for the two trigger calls. The
         * request methods read them only through getShortTimeout and getLongTimeout.
         */
        private val shortTimeout = 15 * 1000
        private val longTimeout = 40 * 1000

        /**
         * 查询用户所有投影
         */
        fun getMixtureCacheHomeList(geoFenceSwitch: String, result: ResultCallback<GetMixtureCacheHomeList.ResponseData>) {
            // geoFenceSwitch is copied into the request unchanged, and
            // MixtureCacheHomeListCallback sorts the returned home list before the caller sees it.
            val request = GetMixtureCacheHomeList()
            request.requestData.geoFenceSwitch = geoFenceSwitch
            // getFamilyInfo() is read twice, once for the null check and once for the id. With no
            // family selected, the request carries an empty familyId instead of failing, and every
            // public request method here repeats this pattern.
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            // build() runs only after every requestData field is set, and all methods in this
            // class keep that order.
            request.build()

            sendRequest(request, MixtureCacheHomeListCallback(result), getShortTimeout())
        }


        /**
         * 查询自动化列表
         */
        fun getAutomationList(result: ResultCallback<GetAutomationList.ResponseData>) {
            // Only the family id is sent, and the reply passes through AutomationListCallback
            // without being reordered, unlike the home list.
            val request = GetAutomationList()
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            sendRequest(request, AutomationListCallback(result), getShortTimeout())
        }


        fun getSmartSceneLog(offset: Long, limit: Long, result: ResultCallback<GetSmartSceneLog.ResponseData>) {
            val request = GetSmartSceneLog()
            // offset and limit are passed through unchanged, and nothing here checks that they are
            // non-negative or that limit is non-zero.
            request.requestData.offset = offset
            request.requestData.limit = limit
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                // Unlike the other methods, the !! here throws NullPointerException on the calling
                // thread when a family exists but its familyId is null. That happens before
                // sendRequest is reached, so neither callback method is ever called.
                ProviderRouter.getUserProvider().getFamilyInfo().familyId!!
            }
            request.build()

            sendRequest(request, SmartSceneLogCallback(result), getShortTimeout())
        }


        /**
         * 打开/关闭自动化
         */
        fun switchAutomation(automationId: Long, enable: Boolean, result: ResultCallback<SwitchAutomation.ResponseData>) {
            val request = SwitchAutomation()
            // This request is filled through getRequestData() instead of the requestData property
            // used elsewhere. enable is sent as given, so the same call turns the automation both
            // on and off.
            request.getRequestData().automationId = automationId
            request.getRequestData().enable = enable
            request.getRequestData().familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            sendRequest(request, SwitchAutomationCallback(result), getShortTimeout())
        }

        /**
         * 增加联动
         */
        fun addGroupControl(groupControlName: String, productId: String, deviceIds: List<DeviceInfo>,
                            result: ResultCallback<AddGroupControlCross.ResponseData>) {
            // AddGroupControlCross takes full DeviceInfo objects, whereas updateGroupControl below
            // takes plain device id strings.
            val request = AddGroupControlCross()
            request.requestData.name = groupControlName
            request.requestData.productId = productId
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            // addAll appends to the deviceList the new request already holds. Duplicates in
            // deviceIds are kept, and an empty list adds nothing.
            request.requestData.deviceList.addAll(deviceIds)
            request.build()

            sendRequest(request, AddGroupControlCallback(result), getShortTimeout())
        }

        /**
         * 可支持联动产品列表
         */
        fun getGroupControlSupPidList(result: ResultCallback<GetGroupControlSupPidList.ResponseData>) {
            // Like the device query below, this only carries the family id and uses the short
            // timeout.
            val request = GetGroupControlSupPidList()
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            sendRequest(request, GroupControlSupPidListCallback(result), getShortTimeout())
        }

        /**
         * 可支持联动设备列表
         */
        fun getGroupControlSupdidList(result: ResultCallback<GetGroupControlSupdidList.ResponseData>) {
            // Asks for devices rather than products, with the same family-id-only request as the
            // product query above.
            val request = GetGroupControlSupdidList()
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            sendRequest(request, GroupControlSupdidListCallback(result), getShortTimeout())
        }

        /**
         * 编辑联动
         */
        fun updateGroupControl(groupControlId: Long, groupControlName: String, productId: String,
                               deviceIds: List<String>, result: ResultCallback<UpdateGroupControl.ResponseData>) {
            val request = UpdateGroupControl()
            // groupControlId selects the group being edited, and name, productId and the device
            // ids are all sent again. The ids are appended the same way as in addGroupControl.
            request.requestData.groupControlId = groupControlId
            request.requestData.name = groupControlName
            request.requestData.productId = productId
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.requestData.deviceList.addAll(deviceIds)
            request.build()

            sendRequest(request, UpdateGroupControlCallback(result), getShortTimeout())
        }


        /**
         * 触发自动化
         */
        fun triggerAutomation(sceneId: Long, result: ResultCallback<TriggerAutomation.ResponseData>) {
            val request = TriggerAutomation()
            request.requestData.sceneId = sceneId
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            // The two trigger calls are the only methods here that use the long timeout, 40000
            // instead of 15000.
            sendRequest(request, TriggerAutomationCallback(result), getLongTimeout())
        }

        /**
         * 触发智能场景
         */
        fun triggerSmartScene(sceneId: Long, result: ResultCallback<TriggerSmartScene.ResponseData>) {
            val request = TriggerSmartScene()
            request.requestData.sceneId = sceneId
            request.requestData.familyId = if (ProviderRouter.getUserProvider().getFamilyInfo() == null) {
                ""
            } else {
                ProviderRouter.getUserProvider().getFamilyInfo().familyId
            }
            request.build()

            sendRequest(request, TriggerSmartSceneCallback(result), getLongTimeout())
        }


        /**
         * Accessor for the 15000 value used by every non-trigger request.
         */
        fun getShortTimeout(): Int {
            return shortTimeout
        }

        /**
         * Accessor for the 40000 value used only by triggerAutomation and triggerSmartScene.
         */
        fun getLongTimeout(): Int {
            return longTimeout
        }

        /**
         * Runs one request and routes its outcome to result. The coroutine starts on GlobalScope,
         * so it is not cancelled with any screen, and result may be called after the caller has
         * gone away. The callbacks run on Dispatchers.Main.
         */
        fun sendRequest(request: SaasApiRequest, result: ResultCallback<SaasApiRequestEx.Response>, timeOut: Int){
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // Switching to Dispatchers.IO keeps the requestUri call off the main thread,
                    // and the coroutine resumes on Main once it returns.
                    val response = withContext(Dispatchers.IO) {
                        CivilClient2.getInstance().requestUri(request, timeOut)
                    }
                    // result.onSuccess runs inside the try. So an exception thrown while a
                    // callback parses or sorts the body, such as malformed JSON or a null
                    // homeList, lands in the catch Exception branch and is reported through
                    // onFailure instead.
                    result.onSuccess(response)
                }catch (e: BusinessException){
                    // A BusinessException whose errorCode ErrorUtils counts as common also posts a
                    // toast for that code. In both cases the caller still receives onFailure with
                    // the same exception.
                    if (ErrorUtils.isCommonError(e.errorCode)) {
                        EventPoster.postToast(e.errorCode)
                    }
                    result.onFailure(e)
                }catch (e: Exception){
                    // Any other exception is only printed and passed on, and no toast is posted
                    // for it.
                    e.printStackTrace()
                    result.onFailure(e)
                }
            }

        }

        /**
         * Turns the raw response into GetMixtureCacheHomeList.ResponseData for the caller. The
         * TypeToken subclass keeps the generic TransforMode type at runtime, so Gson can build the
         * nested data object.
         */
        private class MixtureCacheHomeListCallback(val result: ResultCallback<GetMixtureCacheHomeList.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class MixtureCacheHomeListResponseType : TypeToken<TransforMode<GetMixtureCacheHomeList.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                /**
                 * A new Gson instance is created for each response, so the callback holds no
                 * parsing state between calls.
                 */
                val responseData = Gson().fromJson<TransforMode<GetMixtureCacheHomeList.ResponseData>>(response.body, MixtureCacheHomeListResponseType().type)
                //排序
                Collections.sort(responseData.data.homeList)
                result.onSuccess(responseData.data)
            }

            /**
             * Failures are forwarded unchanged, with no parsing or toast at this layer. The other
             * callbacks below do the same.
             */
            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Same parse-and-unwrap pattern as the home-list callback but without sorting. Only the
         * data field is passed on, and the TransforMode wrapper itself never reaches the caller.
         */
        private class AutomationListCallback(val result: ResultCallback<GetAutomationList.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class AutomationListResponseType : TypeToken<TransforMode<GetAutomationList.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<GetAutomationList.ResponseData>>(response.body, AutomationListResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Unwraps the reply to switchAutomation, and the parsed SwitchAutomation.ResponseData is
         * the caller's only view of whether the switch took effect.
         */
        private class SwitchAutomationCallback(val result: ResultCallback<SwitchAutomation.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class SwitchAutomationResponseType : TypeToken<TransforMode<SwitchAutomation.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<SwitchAutomation.ResponseData>>(response.body, SwitchAutomationResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Parses the add-group-control reply. The inner TypeToken class is needed because a plain
         * class literal would lose the AddGroupControlCross.ResponseData type argument of
         * TransforMode.
         */
        private class AddGroupControlCallback(val result: ResultCallback<AddGroupControlCross.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class AddGroupControlResponseType : TypeToken<TransforMode<AddGroupControlCross.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<AddGroupControlCross.ResponseData>>(response.body, AddGroupControlResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Unwraps the supported-product list for getGroupControlSupPidList, using the same
         * TransforMode-to-data step as every callback here.
         */
        private class GroupControlSupPidListCallback(val result: ResultCallback<GetGroupControlSupPidList.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class GroupControlSupPidListResponseType : TypeToken<TransforMode<GetGroupControlSupPidList.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<GetGroupControlSupPidList.ResponseData>>(response.body, GroupControlSupPidListResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Unwraps the supported-device list for getGroupControlSupdidList, and a parse error here
         * surfaces to the caller as onFailure through sendRequest.
         */
        private class GroupControlSupdidListCallback(val result: ResultCallback<GetGroupControlSupdidList.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class GroupControlSupdidListResponseType : TypeToken<TransforMode<GetGroupControlSupdidList.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<GetGroupControlSupdidList.ResponseData>>(response.body, GroupControlSupdidListResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Parses the edit reply from updateGroupControl and passes only its data field on.
         */
        private class UpdateGroupControlCallback(val result: ResultCallback<UpdateGroupControl.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class UpdateGroupControlResponseType : TypeToken<TransforMode<UpdateGroupControl.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<UpdateGroupControl.ResponseData>>(response.body, UpdateGroupControlResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Handles the reply to the long-timeout triggerAutomation call once it returns on the main
         * dispatcher.
         */
        private class TriggerAutomationCallback(val result: ResultCallback<TriggerAutomation.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class TriggerAutomationResponseType : TypeToken<TransforMode<TriggerAutomation.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<TriggerAutomation.ResponseData>>(response.body, TriggerAutomationResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Parses one scene-log reply. No paging state is kept here, so each getSmartSceneLog call
         * gets a fresh callback for its own offset and limit.
         */
        private class SmartSceneLogCallback(val result: ResultCallback<GetSmartSceneLog.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class SmartSceneLogResponseType : TypeToken<TransforMode<GetSmartSceneLog.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<GetSmartSceneLog.ResponseData>>(response.body, SmartSceneLogResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }

        /**
         * Handles the reply to triggerSmartScene, the other long-timeout call, with the same
         * unwrap as triggerAutomation.
         */
        private class TriggerSmartSceneCallback(val result: ResultCallback<TriggerSmartScene.ResponseData>) : ResultCallback<SaasApiRequestEx.Response> {

            internal inner class TriggerSmartSceneResponseType : TypeToken<TransforMode<TriggerSmartScene.ResponseData>>()

            override fun onSuccess(response: SaasApiRequestEx.Response) {
                val responseData = Gson().fromJson<TransforMode<TriggerSmartScene.ResponseData>>(response.body, TriggerSmartSceneResponseType().type)
                result.onSuccess(responseData.data)
            }

            override fun onFailure(e: Exception) {
                result.onFailure(e)
            }

        }
    }

}
