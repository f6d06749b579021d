/*
 * Builds and runs a service panel for the play screen. The panel has a header card that shows a
 * protection strategy's icon, status tag and description, and a vertical list of rights parsed
 * from JSON. The plugin handles clicks on the header controls and the retry action. A LoadSir
 * service wraps the list and switches it between the loading, error and content states.
 * updateStrategy must run first to set mediaChannel, because list clicks do nothing until then.
 * Clicking a right opens a link built from device parameters, and if the right is unread, it
 * reports read status and clears the unread dot when the reply arrives.
 */
package com.mm.android.iot_play_module.triple.plugin.view_holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iot.message_play.ui.load.MessageEmptyCallback
import com.iot.message_play.ui.load.MessageErrorCallback
import com.iot.message_play.ui.load.MessageLoadingCallback
import com.iot.message_play.ui.load.MessageNoPermissionCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.navigation.DeviceApi
import com.mm.android.iot_play_module.triple.adapter.ServiceRecyclerViewDivider
import com.mm.android.iot_play_module.triple.plugin.ServicePlugin
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.mobilecommon.task.BusinessTask
import com.mm.android.mobilecommon.dialog2.ConfigurableView
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.ImouProtectRightInfo
import com.mm.base.play_commponent.entity.ImouProtectStrategyInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * A ConfigurableView whose host view is the inflated root, so the host places the panel through
 * getHostView.
 */
class ServiceViewHolder(
    fragment: Fragment,
    private var plugin: ServicePlugin,
    private val inflater: LayoutInflater,
    group: ViewGroup?
) : ConfigurableView() {
    /**
     * Inflated with attachToRoot false, so adding the panel to a parent is left to whoever calls
     * getHostView.
     */
    val rootView: View = inflater.inflate(R.layout.triple_play_service_viewholder, group, false)

    private lateinit var adapter: ServiceListAdapter
    private val gson = Gson()

    /**
     * Set only by updateStrategy, and it must be non-null for a right click to do anything.
     */
    private var mediaChannel: LCMediaChannel? = null

    private var strategyInfo: ImouProtectStrategyInfo? = null

    /**
     * Stays null until initLoadService runs at the end of init, which is why the state methods use
     * safe calls.
     */
    private var loadService: LoadService<*>? = null

    init {
        rootView.findViewById<RecyclerView>(R.id.service_list).layoutManager =
            LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
        adapter = ServiceListAdapter(rootView.findViewById(R.id.service_list))
        rootView.findViewById<RecyclerView>(R.id.service_list).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.service_list)
            .addItemDecoration(ServiceRecyclerViewDivider(inflater.context))
        val lottieAnimationView = rootView.findViewById<LottieAnimationView>(R.id.iv_service_gift)
        lottieAnimationView.setAnimation(R.raw.gift)
        // The gift animation loops without end from construction, whether or not the gift icon is
        // visible.
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE
        lottieAnimationView.playAnimation()

        adapter.setOnItemClickListener2 { parent, view, position ->
            this.handleRightClick(fragment, parent, view, position)
        }
        rootView.findViewById<ImageView>(R.id.iv_cloud_close).visibility = View.GONE

        // The plugin is the one listener for all four header views, so it has to tell them apart
        // by the view it receives.
        rootView.findViewById<View>(R.id.service_layout).setOnClickListener(plugin)
        rootView.findViewById<LottieAnimationView>(R.id.iv_service_gift).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_service_faq).setOnClickListener(plugin)
        rootView.findViewById<ImageView>(R.id.iv_service_setting).setOnClickListener(plugin)

        initLoadService()
    }

    /**
     * Handles a tap on a right. It builds the target URL from the item's rightsUrl and the current
     * channel, opens a deep link, a web page or cloud settings, and then reports the item as read
     * if its readFlag is "false".
     */
    private fun handleRightClick(fragment: Fragment, parent: ViewGroup?, view: View, position: Int) {
        mediaChannel.let {
            if (null != it) {
                val url = adapter.data[position].rightsUrl
                if (!TextUtils.isEmpty(url)) {
                    val realUrl = if (url.contains("?")) {
                        "$url&deviceId=${it.did}&channelId=${it.channelNo}&productId=${it.pid}"
                    } else {
                        "$url?deviceId=${it.did}&channelId=${it.channelNo}&productId=${it.pid}"
                    }
                    if (realUrl.startsWith("imou://")) {
                        var url = realUrl
                        // Only startModule deep links get the extra flags plus a JSON object of
                        // device data and entry source as ext. Other imou links are passed on
                        // exactly as built.
                        if (realUrl.startsWith("imou://common/startModule")) {
                            val extras = JSONObject()
                            try {
                                extras.put("deviceId", it.did)
                                    .put("channelId", it.channelNo)
                                    .put("productId", it.pid)
                                    .put("timestamp", System.currentTimeMillis())
                                    .put("enter_from", CommonConstants.liveView)
                            } catch (e: JSONException) {
                                // If a put fails, extras holds only the fields added before the
                                // failure, and the URL is still built with it.
                                e.printStackTrace()
                            }
                            url = "$realUrl&debug=false&unpack=true&ext=$extras"
                        }
                        // Deep links are started from the plugin's fragment activity, not from the
                        // fragment passed to this method.
                        ActionHelper.doAction(plugin.fragment2.activity, url)
                    } else {
                        val bundle = Bundle()
                        // realUrl always has a query by this point, so timestamp and enter_from
                        // can be appended with &.
                        bundle.putString("url","$realUrl&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}")
                        bundle.putInt("request_code", 520)
                        ProviderRouter.getAppProvider().openWebPage(bundle.getString("url"), null, fragment.requireActivity())
                    }
                } else {
                    // A right with no URL falls back to the cloud settings screen for this device
                    // and channel.
                    ProviderRouter.getDeviceManagerApi().openCloudSettings(it.did, it.deviceName, it.channelName, CommonConstants.liveView)
                }

                // Report the right as read, then clear its unread marker
                val rightItem = adapter.data[position]
                // readFlag is a string. Only the exact value "false" starts a report, so null or
                // any other value counts as already read.
                if ("false" == rightItem.readFlag) {
                    val handler = object : MessageHandler() {
                        override fun onMessage(msg: Message?) {
                            // Only what == 1 (success) changes the item. On failure the dot stays,
                            // and a later tap sends the report again.
                            if (msg != null && 1 == msg.what){
                                // The item is captured when it is clicked, so a list replaced
                                // by updateStrategy before the reply arrives is not touched.
                                rightItem.readFlag = "true"
                                // The whole list is redrawn so the item's read dot disappears.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                    // doBusiness makes the network call. Its outcome reaches the handler above
                    // only through the messages posted below.
                    object : BusinessTask(handler) {
                        override fun doBusiness() {
                            try {
                                val response = DeviceApi().setVasProtect(
                                    it.did,
                                    it.pid,
                                    it.channelNo.toString(),
                                    "readStatus",
                                    rightItem.rightsType,
                                    15000)
                                handler.obtainMessage(1, response).sendToTarget()

                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                // On failure it posts what 2 with arg1 set to the business error
                                // code (or 1 for other exceptions) and arg2 set to 1. This handler
                                // ignores that message.
                                handler.obtainMessage(
                                    2,
                                    if (e is BusinessException) { e.errorCode } else 1,
                                    1).sendToTarget()
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Wraps the service list in LoadSir's loading, empty, error and no-permission states. A retry
     * tap from any of these states asks the plugin to reload the protection info.
     */
    private fun initLoadService() {
        loadService = LoadSir.Builder()
            .addCallback(MessageLoadingCallback())
            .addCallback(MessageEmptyCallback())
            .addCallback(MessageErrorCallback())
            .addCallback(MessageNoPermissionCallback())
            .build()
            .register(rootView.findViewById<RecyclerView>(R.id.service_list)) { onRetryClick(it) }
    }

    private fun onRetryClick(view: View) {
        plugin.loadProtectInfo()
    }

    /**
     * Swaps the list for the loading view until showContent or showError is called.
     */
    fun showLoading() {
        loadService?.showCallback(MessageLoadingCallback::class.java)
    }

    /**
     * Restores the real list in place of any state view.
     */
    fun showContent() {
        loadService?.showSuccess()
    }

    override fun getHostView(): View {
        return rootView
    }

    /**
     * GONE rather than INVISIBLE, so a hidden icon also gives up its layout space. The same holds
     * for the gift and setting toggles.
     */
    fun setFaqVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_service_faq).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setGiftVisible(visible: Boolean) {
        rootView.findViewById<LottieAnimationView>(R.id.iv_service_gift).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setSettingVisible(visible: Boolean) {
        rootView.findViewById<ImageView>(R.id.iv_service_setting).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills the panel from a strategy. The rights list is replaced only when rightsInfo is
     * non-empty, so an empty value keeps the previous rights while the channel and header still
     * update.
     */
    fun updateStrategy(mediaChannel:LCMediaChannel, strategyInfo:ImouProtectStrategyInfo) {
        if (!TextUtils.isEmpty(strategyInfo.rightsInfo)) {
            // rightsInfo must be a JSON array of ImouProtectRightInfo objects. Gson maps each
            // element by field name.
            adapter.data = gson.fromJson(strategyInfo.rightsInfo, object : TypeToken<List<ImouProtectRightInfo>>() {}.type)
        }
        this.mediaChannel = mediaChannel
        this.strategyInfo = strategyInfo

        var statusTitle = strategyInfo.statusTitle
        val statusDesc = strategyInfo.statusDesc
        // The default banner shows while the icon loads and also if it fails to load.
        Glide.with(inflater.context)
            .load(strategyInfo.icon)
            .error(R.drawable.banner_default)
            .placeholder(R.drawable.banner_default)
            .into(rootView.findViewById<ImageView>(R.id.iv_cloud_store))
        // A new rounded rectangle is built on each call. Without a background color it has no
        // fill, and the tag then has a transparent background.
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE
        if (!TextUtils.isEmpty(strategyInfo.statusTitleBgColor)) {
            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB".
            shape.setColor(Color.parseColor(strategyInfo.statusTitleBgColor))
        }
        shape.cornerRadius = 5f
        rootView.findViewById<TextView>(R.id.tv_cloud_status_tag).background = shape
        // An empty title leaves the old text in place, but the visibility check below hides the
        // tag in that case.
        if (!TextUtils.isEmpty(statusTitle)) {
            rootView.findViewById<TextView>(R.id.tv_cloud_status_tag).text = statusTitle
        }
        if (!TextUtils.isEmpty(strategyInfo.statusDescColor)) {
            rootView.findViewById<TextView>(R.id.tv_cloud_status_time).setTextColor(Color.parseColor(strategyInfo.statusDescColor))
        }
        if (!TextUtils.isEmpty(statusDesc)) {
            rootView.findViewById<TextView>(R.id.tv_cloud_status_time).text = statusDesc
        }
        rootView.findViewById<TextView>(R.id.tv_cloud_status_tag).visibility = if (TextUtils.isEmpty(statusTitle)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The description line is always shown, even when statusDesc was empty and the old text
        // remains.
        rootView.findViewById<TextView>(R.id.tv_cloud_status_time).visibility = View.VISIBLE
    }

    /**
     * Shows the error view, whose retry calls onRetryClick.
     */
    fun showError() {
        loadService?.showCallback(MessageErrorCallback::class.java)
    }

    /**
     * Binds each right to a row layout with an icon, a name and an unread dot.
     */
    class ServiceListAdapter(recyclerView: RecyclerView) :
        CommonRecyclerViewAdapter<ImouProtectRightInfo>(recyclerView, R.layout.triple_play_service_right_list_item_layout) {

        override fun convert(viewHolder: CommonRecyclerViewHolder, item: ImouProtectRightInfo, position: Int) {
            val ivIcon = viewHolder.findViewById<ImageView>(R.id.right_icon)
            val tvTitle = viewHolder.findViewById<TextView>(R.id.right_title)
            val readIcon = viewHolder.findViewById<View>(R.id.read_icon)
            // Glide is tied to the adapter's context, and the icon is loaded with no placeholder.
            Glide.with(context)
                .load(item.rightsImg)
                .into(ivIcon)
            tvTitle.text = item.rightsName
            // The unread dot shows only when readFlag is exactly "false", the same check the click
            // handler uses before reporting.
            readIcon.visibility = if ("false"==item.readFlag){
                View.VISIBLE
            } else View.GONE
        }
    }

}
