package com.mm.android.iot_play_module.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lc.base.util.ActivityStack
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.navigation.DeviceApi
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse
import com.mm.base.play_commponent.entity.ImouProtectRightInfo

import org.json.JSONException
import org.json.JSONObject

/**
 * protectInfo may be null, and every read goes through safe calls. A null response leaves the
 * gift, FAQ and setting icons hidden, the banner on its default image and the list empty.
 */
class ImouProtectServiceDialog(private var protectInfo: IOTGetImouProtectInfoRealTimeResponse?) : BaseDialogFragment() {

    /**
     * Call this only after onCreateView has bound the lateinit views, or initView throws
     * UninitializedPropertyAccessException. Each call rebinds every listener and builds a fresh
     * adapter from the new response.
     */
    fun setProtectInfo(imouProtectInfo: IOTGetImouProtectInfoRealTimeResponse){
        this.protectInfo = imouProtectInfo
        initView()
    }

    /**
     * These lateinit views are assigned only in onCreateView, before its call to initView.
     */
    lateinit var backgroundLl: LinearLayout
    lateinit var ivServiceGift: LottieAnimationView
    lateinit var ivServiceFaq: ImageView
    lateinit var ivServiceSetting: ImageView
    lateinit var ivCloudStore: ImageView
    lateinit var ivCloudClose: ImageView
    lateinit var tvCloudStatusTag: TextView
    lateinit var tvCloudStatusTime: TextView
    lateinit var serviceList: RecyclerView
    /**
     * A new instance is made on every initView run, and the item click listener reads this field
     * at click time, so it always sees the latest adapter.
     */
    private lateinit var mAdapter: ServiceListAdapter

    /**
     * Set from outside and read only inside click handlers, so it can be assigned after the dialog
     * is shown. The banner and rights-list clicks do nothing while it is null.
     */
    var mediaChannel: LCMediaChannel? = null

    /**
     * Binds each ImouProtectRightInfo row: the icon is loaded with Glide from rightsImg, the title
     * comes from rightsName, and there is an unread dot.
     */
    class ServiceListAdapter(recyclerView: RecyclerView) :
        CommonRecyclerViewAdapter<ImouProtectRightInfo>(recyclerView, R.layout.triple_play_service_right_list_item_layout) {
        override fun convert(viewHolder: CommonRecyclerViewHolder, item: ImouProtectRightInfo, position: Int) {
            val ivRightItem = viewHolder.findViewById(R.id.right_icon) as ImageView
            val tvRightItemTitle = viewHolder.findViewById(R.id.right_title) as TextView
            val mRightItemUnReadPoint = viewHolder.findViewById<View>(R.id.read_icon)
            Glide.with(context).load(item.rightsImg).into(ivRightItem)
            tvRightItemTitle.text = item.rightsName
            val readFlag: String? = item.readFlag
            // Only the exact string "false" shows the dot; null, "true" or any other value hides
            // it. This matches the check that triggers the read report in initView.
            mRightItemUnReadPoint.visibility = if (readFlag == "false") View.VISIBLE else View.GONE
        }

    }

    /**
     * Can run more than once, because each run overwrites visibilities, listeners and the adapter
     * instead of adding to them.
     */
    fun initView() {
        ivCloudClose.visibility = View.GONE
        ivServiceGift.setAnimation(R.raw.gift)
        // A repeat count of -1 makes the Lottie animation loop endlessly.
        ivServiceGift.repeatCount = -1
        ivServiceGift.playAnimation()
        // The gift shows only when freeFlag is the string "true". The animation is started even
        // while the view is hidden.
        ivServiceGift.visibility = if (protectInfo?.freeFlag == "true") View.VISIBLE else View.GONE
        ivServiceGift.setOnClickListener {
            // The free-trial dialog gets protectInfo and mediaChannel as they are at tap time, and
            // this class's simple name is used as its fragment tag.
            FreeTrailDialog(protectInfo, mediaChannel).let { dialog ->
                dialog.show(this.requireFragmentManager(), this@ImouProtectServiceDialog::class.java.simpleName)
            }
        }
        ivServiceFaq.visibility = if (!protectInfo?.faqUrl.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ivServiceFaq.setOnClickListener {
            val url = protectInfo?.faqUrl
            if (url?.startsWith("imou://") == true) {
                ActionHelper.doAction(ActivityStack.getTopActivity(), url)
            } else {
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode())
                    .navigation()
            }
        }
        ivServiceSetting.visibility = if (!protectInfo?.settingUrl.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ivServiceSetting.setOnClickListener {
            val url = protectInfo?.settingUrl
            if (url?.startsWith("imou://") == true) {
                val extParams = JSONObject()
                try {
                    // HELP is true only when the app is the base type and the user provider does
                    // not hide help. The web branch below uses the same rule.
                    extParams.put("deviceId", mediaChannel?.did)
                        .put("channelId", mediaChannel?.channelNo)
                        .put("productId", mediaChannel?.pid)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().appId)
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", CommonConstants.liveViewRecommendService)
                        .put("HELP", if (AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden()) true else false)
                        .put("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                } catch (e: JSONException) {
                    // If a JSON error occurs, the object filled so far is still sent.
                    e.printStackTrace()
                }

                // ext is the JSONObject's string form, inserted as it is after the fixed debug and
                // unpack flags.
                val naUrl = "$url&debug=false&unpack=true&ext=$extParams"
                ActionHelper.doAction(ActivityStack.getTopActivity(), naUrl)
            } else {
                val naUrl = "$url&deviceId=${mediaChannel?.did}&channelId=${mediaChannel?.channelNo}&productId=${mediaChannel?.pid}" +
                        "&lan=${ProviderRouter.getAppProvider().getLanguageCode()}" +
                        "&appId=${ServerConfigManager.getInstance().appId}" +
                        "&projectId=${ServerConfigManager.getInstance().getProjectId()}" +
                        "&timestamp=${System.currentTimeMillis()}" +
                        "&enter_from=${CommonConstants.liveViewRecommendService}" +
                        "&HELP=${if (AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isHelpHidden()) true else false}" +
                        "&HELP_URL=${ProviderRouter.getWebViewUrlProvider().getServerAddress()}"

                // The banner and the rights list open web pages through openWebPage, but the
                // setting page uses the ImouWebViewActivity route.
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", naUrl)
                    .navigation()
            }
        }
        // banner_default shows while the icon loads and again if loading fails.
        Glide.with(requireContext()).load(protectInfo?.strategyInfo?.icon).error(R.drawable.banner_default).placeholder(R.drawable.banner_default).into(ivCloudStore)
        ivCloudStore.setOnClickListener {
            // No action is taken while mediaChannel is null, because every target needs its ids.
            val channel = mediaChannel ?: return@setOnClickListener
            val url = protectInfo?.strategyInfo?.url
            // An empty strategy URL falls back to the cloud settings screen for this channel.
            if (!url.isNullOrEmpty()) {
                var naUrl: String
                if (url.startsWith("imou://")) {
                    val extParams = JSONObject()
                    try {
                        extParams.put("deviceId", channel.did)
                                .put("channelId", channel.channelNo)
                                .put("productId", channel.pid)
                                .put("timestamp", System.currentTimeMillis())
                                .put("enter_from", CommonConstants.liveView)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    naUrl = "$url&debug=false&unpack=true&ext=$extParams"
                    ActionHelper.doAction(ActivityStack.getTopActivity(), naUrl)
                } else {
                    // The separator depends on whether a query already exists. "p" becomes
                    // "p?deviceId=D&channelId=C&productId=P" and "p?a=1" becomes
                    // "p?a=1&deviceId=D…"; timestamp and enter_from are then appended with &.
                    if (url.contains("?")) {
                        naUrl = "$url&deviceId=${channel.did}&channelId=${channel.channelNo}&productId=${channel.pid}"
                    } else {
                        naUrl = "$url?deviceId=${channel.did}&channelId=${channel.channelNo}&productId=${channel.pid}"
                    }

                    naUrl += "&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}"
                    val bundle = Bundle()
                    bundle.putString("url", naUrl)
                    ProviderRouter.getAppProvider().openWebPage(naUrl, null, activity)
                }
            } else {
                ProviderRouter.getDeviceManagerApi().openCloudSettings(channel.did, channel.deviceName, channel.channelName, CommonConstants.liveView)
            }
        }
        // Draws a rectangle with a 5-pixel corner radius, with no fill when statusTitleBgColor is
        // empty. A non-empty value must be a colour string that Color.parseColor accepts, such as
        // #RRGGBB, or parseColor throws IllegalArgumentException.
        val tvStatusTagBg = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            val statusTitleBgColor = protectInfo?.strategyInfo?.statusTitleBgColor
            if (!statusTitleBgColor.isNullOrEmpty()) {
                this.setColor(Color.parseColor(statusTitleBgColor))
            }
            this.cornerRadius = 5F
        }
        tvCloudStatusTag.background = tvStatusTagBg
        val statusTitle = protectInfo?.strategyInfo?.statusTitle
        // An empty title leaves the earlier text in place, but the next line hides the tag.
        if (!statusTitle.isNullOrEmpty()) {
            tvCloudStatusTag.text = statusTitle
        }
        tvCloudStatusTag.visibility = if (statusTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        val statusDescColor = protectInfo?.strategyInfo?.statusDescColor
        if (!statusDescColor.isNullOrEmpty()) {
            // Like the tag background, this value must be a colour string Color.parseColor
            // accepts.
            tvCloudStatusTime.setTextColor(Color.parseColor(statusDescColor))
        }
        val statusDesc = protectInfo?.strategyInfo?.statusDesc
        if (!statusDesc.isNullOrEmpty()) {
            tvCloudStatusTime.text = statusDesc
        }
        // The time line stays visible even when statusDesc is empty, and then keeps whatever text
        // it had before.
        tvCloudStatusTime.visibility = View.VISIBLE
        serviceList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false)
        // A new adapter is made on each run, so a response without rightsInfo leaves the list
        // empty instead of showing earlier rows.
        mAdapter = ServiceListAdapter(serviceList)
        val rightsInfo = protectInfo?.strategyInfo?.rightsInfo
        // rightsInfo is a JSON array string. The anonymous TypeToken subclass keeps the
        // List<ImouProtectRightInfo> element type, which erasure would otherwise lose.
        if (!rightsInfo.isNullOrEmpty()) {
            val gson = Gson()
            mAdapter.setData(gson.fromJson(rightsInfo, object : TypeToken<List<ImouProtectRightInfo>>() {}.type))
        }
        // strategyInfo holds mediaChannel here, so a null channel makes the click do nothing.
        // position indexes the current adapter's data list.
        mAdapter.setOnItemClickListener2 { _: ViewGroup, view: View, position: Int ->
            val strategyInfo = mediaChannel ?: return@setOnItemClickListener2
            // The item is captured when it is clicked; the read-status request and its reply below
            // use this same item, even if the list is replaced while a request is in flight.
            val rightItem = mAdapter.data[position]

            // An empty rightsUrl opens cloud settings. Otherwise the ids are joined with ? or &,
            // the same way as for the banner.
            val url = rightItem.rightsUrl
            if (!url.isNullOrEmpty()) {
                var naUrl: String
                if (url.contains("?")) {
                    naUrl = "$url&deviceId=${strategyInfo.did}&channelId=${strategyInfo.channelNo}&productId=${strategyInfo.pid}"
                } else {
                    naUrl = "$url?deviceId=${strategyInfo.did}&channelId=${strategyInfo.channelNo}&productId=${strategyInfo.pid}"
                }

                if (naUrl.startsWith("imou://")) {
                    if (naUrl.startsWith("imou://common/startModule")) {
                        val extParams = JSONObject()
                        try {
                            extParams.put("deviceId", strategyInfo.did)
                                    .put("channelId", strategyInfo.channelNo)
                                    .put("productId", strategyInfo.pid)
                                    .put("timestamp", System.currentTimeMillis())
                                    .put("enter_from", CommonConstants.liveView)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        naUrl = "$naUrl&debug=false&unpack=true&ext=$extParams"
                    }
                    ActionHelper.doAction(ActivityStack.getTopActivity(), naUrl)
                } else {
                    val bundle = Bundle()
                    // Only web targets get timestamp and enter_from as query parameters.
                    // startModule links carry them inside ext.
                    naUrl += "&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}"
                    bundle.putString("url", naUrl)
                    bundle.putInt("request_code", 520)
                    ProviderRouter.getAppProvider().openWebPage(naUrl, null, activity)
                }
            } else {
                ProviderRouter.getDeviceManagerApi().openCloudSettings(strategyInfo.did, strategyInfo.deviceName, strategyInfo.channelName, CommonConstants.liveView)
            }

            // Report the right as read, then clear its unread mark
            if ("false" == rightItem.readFlag) {
                // Only a message with what 1 marks the item read and redraws the list. A message
                // with what 2, sent on failure with the error code in arg1, leaves the dot in
                // place, so a later click reports again.
                val handler = object : MessageHandler() {
                    override fun onMessage(msg: Message?) {
                        msg?.run {
                            if (msg.what == 1) {
                                // Changes the flag on the captured object. After the refresh,
                                // convert no longer sees "false" and hides the dot.
                                rightItem.readFlag = "true"
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
                object : BusinessTask(handler) {
                    override fun doBusiness() {
                        try {
                            val deviceApi = DeviceApi()
                            // The last argument is 15000, passed with the right's own rightsType
                            // and the "readStatus" action; rightsType is taken from rightItem
                            // as captured at click time.
                            val result = deviceApi.setVasProtect(strategyInfo.did, strategyInfo.pid, strategyInfo.channelNo.toString(),
                                    "readStatus", rightItem.rightsType, 15000)
                            // A message with what 1 carries the result as obj, but onMessage does
                            // not read it.
                            handler.obtainMessage(1, result).sendToTarget()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any failure that is not a BusinessException reports error code 1.
                            var errorCode = 1
                            if (e is BusinessException) {
                                errorCode = e.errorCode
                            }
                            handler.obtainMessage(2, errorCode, 1).sendToTarget()
                        }
                    }
                }
            }
        }
        serviceList.adapter = mAdapter
        backgroundLl.setOnClickListener {
            //只关闭弹框
            dialog?.dismiss()
        }
    }

    /**
     * Inflates without a parent, binds every lateinit view and then runs initView, so all content
     * and listeners are set before the view is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.imou_protect_service_dialog, null, false)
        backgroundLl = view.findViewById(R.id.background_ll)
        ivServiceGift = view.findViewById(R.id.iv_service_gift)
        ivServiceFaq = view.findViewById(R.id.iv_service_faq)
        ivServiceSetting = view.findViewById(R.id.iv_service_setting)
        serviceList = view.findViewById(R.id.service_list)
        ivCloudStore = view.findViewById(R.id.iv_cloud_store)
        ivCloudClose = view.findViewById(R.id.iv_cloud_close)
        tvCloudStatusTag = view.findViewById(R.id.tv_cloud_status_tag)
        tvCloudStatusTime = view.findViewById(R.id.tv_cloud_status_time)
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero decor padding, a transparent background and MATCH_PARENT width and height let the
        // layout take the whole window. Bottom gravity anchors the window to the bottom of the
        // screen.
        dialog?.window?.let { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = window.attributes.apply {
                this.width = WindowManager.LayoutParams.MATCH_PARENT
                this.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
