/*
 * Drives a service panel inside the player's bottom navigation: it tracks the playing channel,
 * fetches that channel's protection info through a lazily created cloud-store helper, and turns
 * the response into panel state and click targets. Channel changes arrive through the observer
 * returned by getObserver, which looks the channel up in ChannelCache and requests fresh info.
 * Activity results with certain request codes, and every resume after the first, send a refreshing
 * request. Responses come back through the inner listener, which drops them if the fragment is
 * gone or the channel has changed, then caches the info, notifies an optional ProtectInfoObserver
 * and updates the view holder. attachPlugin must supply the bottom navigation plugin before
 * createMenuView, or the panel is added nowhere.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.iot.message_play.events.observer.ProtectInfoObserver
import com.iot.message_play.plugin.BottomBusNavPlugin
import com.iot.message_play.plugin.listener.MessagePlayListener
import com.iot.message_play.plugin.observer.PlayEventObserver
import com.lc.base.util.ActivityStack
import com.lc.lib.dispatch.util.ActionHelper
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.triple.plugin.view_holder.ServiceViewHolder
import com.mm.android.iot_play_module.triple.ui.FreeTrailDialog
import com.mm.android.iot_play_module.utils.IOTLCLiveCloudStoreHelper
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.base.BasePresenter
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.base.PlayerEvents
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse
import com.mm.base.play_commponent.helper.FlipScreenHelper
import com.mm.base.play_commponent.helper.UuidUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.Observer
import org.json.JSONException
import org.json.JSONObject

/**
 * Has no play, toolbar, control, loading or sub views of its own; its only UI is the panel handed
 * to the bottom navigation plugin.
 */
class ServicePlugin(private val fragment: Fragment, flipScreenHelper: FlipScreenHelper) : BasePlayPlugin<PlayerEvents, BasePresenter<PlayerEvents>>(fragment, flipScreenHelper), PlayerEvents, PlayView, MessagePlayListener {

    /**
     * False until the first onResume, so the initial resume sends no request. onActivityResult
     * clears it, so the resume after returning from those screens is skipped in favour of the
     * reload done there.
     */
    private var pendingResume: Boolean = false

    /**
     * Last non-null response for the current channel; the click handlers read URLs and flags from
     * it, and it keeps its previous value when an empty response arrives.
     */
    private var protectInfo: IOTGetImouProtectInfoRealTimeResponse? = null

    /**
     * Created on first use. onDestroy's cancel call also creates it if no request ever ran.
     */
    private val cloudStoreHelper: IOTLCLiveCloudStoreHelper by lazy {
        IOTLCLiveCloudStoreHelper(CloudStoreListener())
    }

    private var serviceHolder: ServiceViewHolder? = null

    private var bottomNavPlugin: BottomBusNavPlugin? = null

    /**
     * The channel being shown; only the observer's event handlers set it, and each response is
     * compared against it to discard stale results.
     */
    private var channel: LCMediaChannel? = null

    private var protectInfoCallback: ProtectInfoObserver? = null

    /**
     * Defaults to the current channel and a non-refreshing request, and sends nothing for a null
     * channel. The result arrives later through CloudStoreListener.
     */
    fun loadProtectInfo(channel: LCMediaChannel? = this.channel, isRefreshChannel: Boolean? = false) {
        if (null != channel) {
            cloudStoreHelper.requestProtectInfo(channel, isRefreshChannel)
        }
    }

    /**
     * Keeps only a BottomBusNavPlugin and ignores any other plugin; a later one replaces an
     * earlier one.
     */
    override fun attachPlugin(plugin: PlayView) {
        (plugin as? BottomBusNavPlugin)?.let {
            bottomNavPlugin = it
        }
    }

    /**
     * Keeps only a ProtectInfoObserver; a later one replaces an earlier one, and other observers
     * are ignored.
     */
    override fun addObserver2(observer: Observer?) {
        (observer as? ProtectInfoObserver)?.let {
            this.protectInfoCallback = it
        }
    }

    override fun createMenuView(inflater: LayoutInflater, group: ViewGroup?): View? {
        // The holder gets this plugin as its click handler. Its root goes into the navigation
        // plugin's views instead of being returned, so with no navigation plugin attached the
        // panel is never shown.
        serviceHolder = ServiceViewHolder(fragment, this, inflater, group)
        bottomNavPlugin?.views?.add(serviceHolder!!.rootView)
        return null
    }

    override fun createPresenter(): BasePresenter<PlayerEvents> {
        return BasePresenter()
    }

    override fun createSubViews(inflater: LayoutInflater, group: ViewGroup?): Array<View> {
        return emptyArray()
    }

    override fun createPlayView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun createToolbarView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun createControlView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun createLoadingView(inflater: LayoutInflater, group: ViewGroup?): View? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);

        // For these request codes the channel is re-read from ChannelCache and a refreshing
        // request is sent. Clearing pendingResume makes the next onResume skip its own reload.
        if (requestCode == 513 || requestCode == 514 || requestCode == 520) {
            pendingResume = false
            buildChannelInfo()?.let {
                loadProtectInfo(it, true)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        when (view?.id) {
            R.id.service_layout -> {
                // Does nothing until a channel event has set the channel.
                channel?.let {
                    // With a strategy URL, the click opens it; without one, it falls back to the
                    // device's cloud settings screen.
                    if (!TextUtils.isEmpty(protectInfo?.strategyInfo?.url)) {
                        // imou:// links are dispatched as actions with their parameters packed into "ext"
                        if (protectInfo?.strategyInfo?.url!!.startsWith("imou://")) {
                            val ee = JSONObject()
                            try {
                                ee.put("deviceId", it.did)
                                        .put("channelId", it.channelNo)
                                        .put("productId", it.pid)
                                        .put("timestamp", System.currentTimeMillis())
                                        .put("enter_from", CommonConstants.liveView)
                            } catch (e: JSONException) {
                                // A JSON failure is only logged, so the action still runs with
                                // whatever fields were added before the error.
                                e.printStackTrace()
                            }
                            // The parameter object is appended in its string form, unescaped,
                            // after the URL's existing query.
                            val url = protectInfo?.strategyInfo?.url + "&debug=false&unpack=true&ext=" + ee
                            ActionHelper.doAction(fragment.activity, url)
                        } else {
                            var url = protectInfo?.strategyInfo?.url
                            if (url!!.contains("?")) {
                                url = "$url&deviceId=${it.did}&channelId=${it.channelNo}&productId=${it.pid}"
                            } else {
                                url = "$url?deviceId=${it.did}&channelId=${it.channelNo}&productId=${it.pid}"
                            }

                            val bundle = Bundle()
                            // timestamp and enter_from always follow with &, which works because
                            // the step above guaranteed a query.
                            var web = "$url&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}"
                            bundle.putString("url", web)
                            ProviderRouter.getAppProvider().openWebPage(web, null, fragment.activity)
                        }
                    } else {
                        ProviderRouter.getDeviceManagerApi().openCloudSettings(it.did, it.deviceName, it.channelName, CommonConstants.liveView)
                    }
                }
            }
            R.id.iv_service_gift -> {
                // Opens the trial dialog with the cached info and channel, even if both are still
                // null.
                FreeTrailDialog(protectInfo, channel).show(fragment.requireFragmentManager(), "ServicePlugin")
            }
            R.id.iv_service_faq -> {
                // FAQ links with the custom scheme go to the action dispatcher; any other link
                // opens in the web view with the app language added as the lan parameter.
                if (protectInfo?.faqUrl?.startsWith("imou://") == true) {
                    ActionHelper.doAction(fragment.activity, protectInfo?.faqUrl)
                } else {
                    ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", protectInfo?.faqUrl + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode()).navigation()
                }
            }
            R.id.iv_service_setting -> {
                // Splits the same way as the FAQ button. Both paths carry device, language, app,
                // project, entry and help values; HELP is true only for base-type configs where
                // the user provider does not hide help.
                if (protectInfo?.settingUrl?.startsWith("imou://") == true) {
                    val ee = JSONObject()
                    try {
                        ee.put("deviceId", channel?.did)
                                .put("channelId", channel?.channelNo)
                                .put("productId", channel?.pid)
                                .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                                .put("appId", ServerConfigManager.getInstance().appId)
                                .put("projectId", ServerConfigManager.getInstance().projectId)
                                .put("timestamp", System.currentTimeMillis())
                                .put("enter_from", CommonConstants.liveViewRecommendService)
                                .put("HELP", AppConfigProvider.getInstance().isBaseType && !ProviderRouter.getUserProvider().isHelpHidden())
                                .put("HELP_URL", ProviderRouter.getWebViewUrlProvider().getServerAddress())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    // The values go in as a JSON ext value, dispatched from the activity at the
                    // top of the stack.
                    var url = protectInfo?.settingUrl + "&debug=false&unpack=true&ext=$ee"
                    ActionHelper.doAction(ActivityStack.getTopActivity(), url)
                } else {
                    // The web path appends the same values as separate query parameters, each
                    // starting with &.
                    var url = protectInfo?.settingUrl + "&deviceId=${channel?.did}&channelId=${channel?.channelNo}&productId=${channel?.pid}" +
                            "&lan=${ProviderRouter.getAppProvider().getLanguageCode()}&appId=${ServerConfigManager.getInstance().appId}&projectId=${ServerConfigManager.getInstance().projectId}" +
                            "&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveViewRecommendService}" +
                            "&HELP=${(AppConfigProvider.getInstance().isBaseType && !ProviderRouter.getUserProvider().isHelpHidden())}" +
                            "&HELP_URL=${ProviderRouter.getWebViewUrlProvider().getServerAddress()}"
                    ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", url).navigation()
                }
            }
        }
        // Click tracking runs after every branch, including ids not handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Device and alarm events switch the channel only when the did, channel number or pid differs
     * from the current channel, so repeated events for the same channel send no request.
     */
    private val channelListener = object : PlayEventObserver() {
        override fun onDeviceEvent(did: String, channelNo: Int, pid: String) {
            super.onDeviceEvent(did, channelNo, pid)
            if (channel?.did == did && channel?.channelNo == channelNo && channel?.pid == pid) {
                return
            }
            // If the cache has no entry for the new key, channel becomes null and no request is
            // made; responses for the old channel are then discarded.
            channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelNo.toString(), pid))
            channel?.let { loadProtectInfo(it) }
        }

        override fun onDeviceAlarm(did: String, channelNo: Int, pid: String) {
            super.onDeviceAlarm(did, channelNo, pid)
            if (channel?.did == did && channel?.channelNo == channelNo && channel?.pid == pid) {
                return
            }
            channel = ChannelCache.getChannel(UuidUtils.buildUuid(did, channelNo.toString(), pid))
            channel?.let { loadProtectInfo(it) }
        }

        override fun onPlayStatusChanged(status: Int) {
            super.onPlayStatusChanged(status)
        }
    }

    /**
     * Hands the channel listener to the host so that play events reach it.
     */
    override fun getObserver(): Observer {
        return channelListener
    }

    /**
     * Re-reads the current channel from ChannelCache by its key. Returns null if there is no
     * current channel or the cache has no entry for it.
     */
    private fun buildChannelInfo(): LCMediaChannel? {
        return channel?.let {
            ChannelCache.getChannel(UuidUtils.buildUuid(it.did, it.channelNo.toString(), it.pid))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the helper's work when the plugin is destroyed.
        cloudStoreHelper.cancel()
    }

    override fun onResume() {
        super.onResume()
        // the first resume only arms the flag; later resumes reload the protect info
        if (pendingResume) {
            loadProtectInfo(channel, true)
        } else {
            pendingResume = true
        }
    }

    /**
     * Routes helper callbacks to the view holder. Loading and error states are shown whichever
     * channel the request was for.
     */
    private inner class CloudStoreListener : IOTLCLiveCloudStoreHelper.CloudStoreListener {

        override fun onRequestFailed() {
            serviceHolder?.showError()
        }

        override fun onPrepare() {
            serviceHolder?.showLoading()
        }

        override fun onProtectInfo(channel: LCMediaChannel, protectInfo: IOTGetImouProtectInfoRealTimeResponse?) {
            // Responses that arrive while the activity is finishing or after the fragment is
            // detached are dropped, because the dialog and the holder need a live fragment.
            if (fragment.activity?.isFinishing == true || !fragment.isAdded) {
                return
            }

            // A response for a channel other than the current one comes from an earlier selection
            // and is ignored.
            if (channel != this@ServicePlugin.channel) {
                return
            }

            // The observer receives every accepted response, including null, before the cached
            // info changes.
            protectInfoCallback?.onProtectInfo(protectInfo)

            // A null response leaves the panel and the cached info unchanged.
            protectInfo?.let {
                this@ServicePlugin.protectInfo = it
                val strategyInfo = it.strategyInfo
                // Content is shown only when strategy info exists; the icon visibility below is
                // updated either way.
                if (strategyInfo != null) {
                    serviceHolder?.updateStrategy(channel, strategyInfo);
                    serviceHolder?.showContent()
                }
                // Flags match only the exact string "true"; any other value or null hides the gift
                // icon and the sub icon.
                serviceHolder?.setGiftVisible(it.freeFlag == "true")
                serviceHolder?.setFaqVisible(!TextUtils.isEmpty(it.faqUrl))
                serviceHolder?.setSettingVisible(!TextUtils.isEmpty(it.settingUrl))

                //免费试用弹框
                if (it.freePopFlag == "true") {
                    // The trial dialog opens by itself for each response that sets the popup flag,
                    // including reloads on resume.
                    FreeTrailDialog(it, this@ServicePlugin.channel).show(fragment.requireFragmentManager(), "ServicePlugin")
                }
                bottomNavPlugin?.holder?.setShowSubIcon(it.freeFlag == "true")
            }
        }
    }

    /**
     * Picture-in-picture changes need no handling here.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
    }
}
