package com.mm.android.usermodule.weburl

import com.mm.android.mobilecommon.entity.WebUrlInfo

/**
 * Keeps the web page addresses of the global config (type -> address entries) for the session;
 * one shared instance, created on first use.
 */
class WebUrlManager {

    private val webUrlInfos = ArrayList<WebUrlInfo>()

    @Synchronized
    fun setWebUrlInfos(infos: List<WebUrlInfo>) {
        webUrlInfos.clear()
        webUrlInfos.addAll(infos)
    }

    /** Address configured for the page type, or null when the config has none. */
    @Synchronized
    fun getWebUrl(type: String): String? = webUrlInfos.firstOrNull { it.type == type }?.weburl

    @Synchronized
    fun clearWebUrls() {
        webUrlInfos.clear()
    }

    companion object {
        val lazyInstance: WebUrlManager by lazy { WebUrlManager() }

        // Page types of the web url entries, as the server config names them.
        val accountCenter = "accountCenter"
        val alexa = "alexa"
        val bluetoothDeviceHelpDoc = "bluetoothDeviceHelpDoc"
        val changeDevicePassword = "changeDevicePassword"
        val cloudServiceProtocol = "cloudServiceProtocol"
        val dataProtectionGuideline = "dataProtectionGuideline"
        val deviceFeatures = "deviceFeatures"
        val deviceLocked = "deviceLocked"
        val faq = "faq"
        val feedback = "feedback"
        val freeProtect = "freeProtect"
        val freeStorageStrategy = "freeStorageStrategy"
        val generalTerms = "generalTerms"
        val geoFence = "geoFence"
        val googleHome = "googleHome"
        val guideModifyDevicePwd = "guideModifyDevicePwd"
        val humanAlarmDetail = "humanAlarmDetail"
        val ifttt = "ifttt"
        val loginUrl = "loginUrl"
        val lwaUrl = "lwaUrl"
        val openSourceLicense = "openSourceLicense"
        val paymentTerms = "paymentTerms"
        val resetPassword = "resetPassword"
        val privacyPolicy = "privacyPolicy"
        val protectDetail = "protectDetail"
        val protectOrder = "protectOrder"
        val protectPlan = "protectPlan"
        val protectRnBuy = "protectRnBuy"
        val protectServiceDetail = "protectServiceDetail"
        val protectServiceSwitch = "protectServiceSwitch"
        val realTimeMore = "realTimeMore"
        val refundTerms = "refundTerms"
        val storageStrategy = "storageStrategy"
        val storageStrategyOrder = "storageStrategyOrder"
        val storageStrategyPlan = "storageStrategyPlan"
        val support = "support"
        val userRegisterProtocol = "userRegisterProtocol"
        val vlogHelp = "vlogHelp"
    }
}
