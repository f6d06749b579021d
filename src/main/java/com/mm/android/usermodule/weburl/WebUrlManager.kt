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

    @Synchronized
    fun clearWebUrls() {
        webUrlInfos.clear()
    }

    companion object {
        val lazyInstance: WebUrlManager by lazy { WebUrlManager() }
    }
}
