/*
 * Loads data for a record/picture view: paged AI alarm picture lists for one device channel, and
 * the alarm record behind an event. sharePictures builds a list request and passes it to
 * sendRequest, which does the network call on the IO dispatcher and reports back on the main
 * thread. Each successful page is added to picInfoMap under a product/device/channel key, and the
 * next page is requested until the total is reached or a short page arrives. shareDeviceInfo hands
 * a record query to RecordQueryTask, whose handler message carries the RecordInfo back to the view
 * through viewRef.
 */
package com.mm.android.messagemodule.ui.mvp.presenter

import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telberen.client.SaasApiRequest
import com.telberen.client.SaasApiRequestEx
import com.lc.lib.http.client.CivilClient2
import com.lc.message.manager.MessageManager
import com.lc.stl.exception.BusinessException
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.api.GetDeviceAiAlarmMixPicListApI
import com.mm.android.messagemodule.entity.DeviceAiAlarmMixPicListInfo
import com.mm.android.messagemodule.entity.PicInfo
import com.mm.android.messagemodule.service.MessageServiceImpl
import com.mm.android.messagemodule.ui.mvp.contract.PictureShareView
import com.mm.android.messagemodule.ui.mvp.contract.RecordPicView
import com.mm.android.messagemodule.ui.mvp.view.security.alarm.AlarmHelper
import com.mm.android.mobilecommon.base.BaseViewHandler
import com.mm.android.mobilecommon.base.mvp.BasePresenter2
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.mobilecommon.utils.ErrorUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.LogUtils
import app.base.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DailyQuickReviewPlayPresenter<T : RecordPicView>(view: T) : BasePresenter2<T>(view), PictureShareView {
    /**
     * Picture cache per channel key. A first page (offset 0) clears every entry, so after a fresh
     * query it holds only the current key's list.
     */
    private val picInfoMap: HashMap<String, ArrayList<PicInfo>> = HashMap<String, ArrayList<PicInfo>>()


    /**
     * Fetches the record with the MessageManager timeout and posts it as what=1. If handler is
     * null, the result is dropped.
     */
    internal inner class RecordQueryTask(private val handler: Handler?, private val productId: String, private val deviceId: String?, private val channelNo: Int, private val eventId: String?, private val type: String?) : BusinessTask(handler) {

        @Throws(BusinessException::class)
        override fun doBusiness() {
            val recordInfo: RecordInfo = MessageServiceImpl.getInstance().getAlarmRecord(this.productId, this.deviceId, this.channelNo, this.eventId, this.type, MessageManager.requestTimeoutMillis)
            if (this.handler != null) {
                // what=1 is the success code that the handler in shareDeviceInfo checks for.
                val msg: Message? = this.handler.obtainMessage(1, recordInfo)
                msg?.sendToTarget()
            }
        }
    }

    /**
     * Only constructs the task; no reference to it is kept here.
     */
    fun queryRecordAsync(productId: String, deviceId: String?, channelNo: Int, eventId: String?, type: String?, handler: Handler?) {
        RecordQueryTask(handler, productId, deviceId, channelNo, eventId, type)
    }

    /**
     * Runs on GlobalScope, so the request is not tied to this presenter's lifetime. Common
     * BusinessException codes also show a toast before onFailure runs. Any other exception is
     * printed and then forwarded.
     */
    fun sendRequest(request: SaasApiRequest, result: ResultCallback<SaasApiRequestEx.Response?>, timeOut: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    CivilClient2.getInstance().requestUri(request, timeOut)
                }
                result.onSuccess(response)
            } catch (e: BusinessException) {
                val errorCode = e.errorCode
                if (ErrorUtils.isCommonError(errorCode)) {
                    EventPoster.postToast(errorCode)
                }
                result.onFailure(e)
            } catch (e: Exception) {
                e.printStackTrace()
                result.onFailure(e)
            }
        }
    }


    /**
     * Calls itself for each further page and shows loading on every call. Example with count 20
     * and totalCount 45: offset 0 stores 20, then offset 20 brings the total to 40, then offset 40
     * returns 5 (45 in all). That last page is short, so the 45 pictures are shown.
     */
    override fun sharePictures(productId: String?, deviceId: String, channelId: String, beginTime: String, endTime: String, labelTypes: ArrayList<String>, offset: Int, count: Int) {
        var view: RecordPicView = viewRef.get() ?: return
        view.showLoading4()
        // Cache key of this device channel, built only when first needed
        val key: String by lazy { AlarmHelper.joinKeys(productId!!, deviceId, channelId) }
        val request: GetDeviceAiAlarmMixPicListApI = GetDeviceAiAlarmMixPicListApI()
        request.data.productId = productId
        request.data.deviceId = deviceId
        request.data.channelId = channelId
        request.data.beginTime = beginTime
        request.data.endTime = endTime
        request.data.labelTypes = labelTypes
        request.data.sort = "asc"
        request.data.offset = offset
        request.data.count = count
        request.build()
        sendRequest(request, object : ResultCallback<SaasApiRequestEx.Response?> {
            @RequiresApi(api = Build.VERSION_CODES.N)
            override fun onSuccess(response: SaasApiRequestEx.Response?) {
                var view: RecordPicView = viewRef.get() ?: return
                view.hideLoading()
                // A null or unparsable-to-null body gives a null responseData, which is handled
                // just below.
                val responseData: GetDeviceAiAlarmMixPicListApI.Response? = Gson().fromJson<Any>(response?.getBody(), object : TypeToken<GetDeviceAiAlarmMixPicListApI.Response>() {}.getType()) as GetDeviceAiAlarmMixPicListApI.Response?
                if (responseData == null) {
                    // With nothing parsed, the view gets null if the cache is empty, otherwise
                    // this key's cached list. If another key is cached, nothing is shown.
                    if (picInfoMap.size == 0) {
                        viewRef.get()?.showPictures(null)
                    } else {
                        if (picInfoMap.get(key) != null) {
                            viewRef.get()?.showPictures(picInfoMap.get(key)!!)
                        }
                    }
                }
                val data: DeviceAiAlarmMixPicListInfo? = responseData?.data
                if (data != null) {
                    // A fresh query starts an empty list for this key. Later pages append to the
                    // list created here.
                    if (offset == 0) {
                        picInfoMap.clear()
                        picInfoMap[key] = ArrayList<PicInfo>()
                    }
                    // Appends only while the stored count is below totalCount, so pages arriving
                    // after the total is reached are ignored.
                    if (data.getPicInfoList() != null && picInfoMap.get(key)!!.size < data.getTotalCount()) {
                        picInfoMap[key]!!.addAll(data.getPicInfoList()!!)
                    }
                    LogUtils.log("225650", "size" + picInfoMap.get(key)?.size + "totalCount" + data.getTotalCount())
                    // Fetch the next page while items remain and the last page was full
                    if (picInfoMap.get(key)!!.size < data.getTotalCount() && data.getPicInfoList()!!.size >= count) {
                        sharePictures(productId, deviceId, channelId, beginTime, endTime, labelTypes, picInfoMap.get(key)!!.size, count)
                    } else {
                        // Shows the whole accumulated list once paging stops.
                        viewRef.get()?.showPictures(picInfoMap[key]!!)
                    }
                }
            }

            // The error code is passed through setTotalCount. Exceptions that are not
            // BusinessException report 0.
            override fun onFailure(e: Exception) {
                var view: RecordPicView = viewRef.get() ?: return
                view.hideLoading()
                var errorCode = 0
                if (e is BusinessException) {
                    errorCode = e.errorCode
                }
                viewRef.get()?.setTotalCount(errorCode)
            }
        }, timeoutMS)
    }


    /**
     * channelId must be a decimal integer, because toInt throws otherwise. On what=1, productId is
     * written into the record's pid before it is shown. Any other message shows the
     * network-exception toast.
     */
    override fun shareDeviceInfo(productId: String, deviceId: String, channelId: String, recordId: String?, type: String) {
        viewRef.get()!!.showLoading4()
        val channelNo = channelId.toInt()
        queryRecordAsync(productId, deviceId, channelNo, recordId, type, object : BaseViewHandler<T>(viewRef) {
            protected override fun onViewMessage(msg: Message) {
                viewRef.get()!!.hideLoading()
                if (msg.what == 1) {
                    val recordInfo: RecordInfo = msg.obj as RecordInfo
                    recordInfo.pid = productId
                    viewRef.get()?.showRecord(recordInfo)
                } else {
                    viewRef.get()!!.showToast(viewRef.get()!!.hostContext.resources.getString(R.string.mobile_common_network_exception))
                }
            }

            protected override fun onViewReady() {
                viewRef.get()!!.hideLoading()
            }

            // Detaching the view shows loading again rather than hiding it.
            override fun onViewDetached() {
                viewRef.get()!!.showLoading4()
            }
        })
    }

    /**
     * Timeout in milliseconds for each picture-list page request. It is initialised at
     * construction, so it is set before sharePictures can read it.
     */
    private val timeoutMS = 15000

}
