/*
 * Fetches the app configuration in one request and maps the reply into an AppConfigInfo. The reply
 * can carry server, web URL, H5 URL, certificate and cache sections. Each section is copied only
 * when present. The reply's hashCode is stored as the version.
 */
package com.mm.android.usermodule.config

import com.google.gson.reflect.TypeToken
import com.lc.lib.http.client.CivilClient2
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.entity.H5URLInfo
import com.mm.android.saasmodule.ResponseConverter
import com.mm.android.usermodule.entity.AppConfigInfo
import com.mm.android.usermodule.entity.GlobalConfig

class GlobalConfigRepository {

    companion object {
        /**
         * 获取配置信息
         */
        @JvmStatic
        @Throws(BusinessException::class)
        fun fetchConfig(hashCode: String?): AppConfigInfo? {
            val request = GlobalConfig()
            // The caller's hashCode goes into the request data before build() is called.
            request.requestData.hashCode = hashCode
            request.build()

            // A null response or a response without data ends in BusinessException(9) instead of a
            // partial result.
            val response = CivilClient2.getInstance().request2(request, 15000) as GlobalConfig.GlobalConfigResponse?
            val data = response?.data ?: throw BusinessException(9)

            val appConfigInfo = AppConfigInfo()
            // A missing section leaves the matching AppConfigInfo field at its default.
            data.serverConfig?.let {
                appConfigInfo.serverList = ResponseConverter.toServerInfoList(it)
            }

            data.urlConfig?.let {
                appConfigInfo.webUrlList = ResponseConverter.toWebUrlInfoList(it)
            }

            data.h5UrlConfig?.let { h5UrlConfig ->
                appConfigInfo.h5UrlInfo = ResponseConverter.convert<H5URLInfo>(h5UrlConfig, object : TypeToken<H5URLInfo?>() {}.type)
            }

            // region takes the certificate section's videoClipsUrl, or null when that section is
            // absent.
            appConfigInfo.region = data.certConfig?.videoClipsUrl
            appConfigInfo.setVersion(data.hashCode)
            data.clearUserCache?.imageList?.let {
                appConfigInfo.setTagList(it)
            }
            return appConfigInfo
        }
    }
}
