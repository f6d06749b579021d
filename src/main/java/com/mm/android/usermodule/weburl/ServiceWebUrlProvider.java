/*
 * Builds the web page addresses the app opens for terms, help, protocols, device guides, feedback
 * and paid storage or protection plans, behind a ConfigProvider interface whose method names do
 * not describe the pages they return. Each builder asks WebUrlManager for a server-configured
 * address under its own key and, when that is empty, falls back to a built-in default made from
 * h5BaseUrl or domainUrl plus webFrontPath, or to a fixed absolute address. init fills those three
 * fields, so it has to run before any builder is called. Plan-related builders pick a storage page
 * or a protection page from the user's VIP status or the channel's value-added rights. For
 * addresses with the custom scheme, they pack their parameters into a JSON ext argument instead of
 * a query string.
 */
package com.mm.android.usermodule.weburl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.app.AppConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.app.ConfigProvider;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path, so other modules can look the provider up by path instead of
 * referencing the class directly.
 */
@Route(path = "/UserModule/provider/WebViewUrlProvider")
public class ServiceWebUrlProvider extends BaseProvider implements ConfigProvider {

    /**
     * Base for the static page defaults. It holds the stored H5URL value when that is non-empty,
     * otherwise the server config's default. It stays null until init runs, and concatenating a
     * null puts the text "null" into the built URL.
     */
    private String h5BaseUrl;

    /**
     * Base for the plan, order and service pages, set in init from the stored domainAddr value or
     * the server config's cloud default.
     */
    private String domainUrl;

    /**
     * Path segment placed between a base and the page path, of the form
     * webFront/<projectId>_<appId>; for example, projectId P1 and appId A2 give webFront/P1_A2.
     */
    private String webFrontPath;

    @Override
    public String getRegionServer() {
        // A configured address is returned exactly as stored, with no language parameter. The
        // fixed fallback is used when the lookup returns null or an empty string, since
        // TextUtils.isEmpty treats both alike.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getGeneralTerms());
        return TextUtils.isEmpty(frontAddress) ? "https://static.vendor.example/h5-oas-helper/index.html#/generalTerms" : frontAddress;
    }

    @Override
    public String getServerAddress() {
        // This address is also sent as HELP_URL inside the JSON payloads of several plan builders,
        // so changing it changes those payloads too.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getSupport());
        if (!TextUtils.isEmpty(frontAddress)) {
            return frontAddress;
        }
        return "https://www.vendor.example/support/help?class=9";
    }

    @Override
    public String getDeviceUuid() {
        // The default is built even when a configured address wins. The lan value comes from the
        // app provider's language code, not from the private locale mapping used by
        // getSessionToken and getBrandName.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/Agreement/agreement.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getBluetoothDeviceHelpDoc());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getSessionToken() {
        // Same pattern as its neighbours: configured address first, otherwise the cloudStorage
        // page under h5BaseUrl, then a lan query parameter.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/change_device_password.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getChangeDevicePassword());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // Uses the private locale mapping, so lan takes the form en plus a country tag. For
        // example, a German device locale gives lan=enDE, while most other builders send the app
        // provider's code.
        return url + "?lan=" + getLanguageCode(context);
    }

    @Override
    public String getAccessKey() {
        // Unlike the other builders, the fallback here is an external IFTTT address rather than a
        // page under h5BaseUrl.
        String ifttt = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getIfttt());
        String defaultUrl = TextUtils.isEmpty(ifttt) ? "https://ifttt.com/easy4ip/embed" : ifttt;
        // The user's email is appended URL-encoded. A configured address must not already
        // contain a query.
        return defaultUrl + "?email=" + Uri.encode(ProviderRouter.getUserProvider().getUserInfo().getEmail());
    }

    @Override
    public String getPushToken() {
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/open_source_license.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getOpenSourceLicense());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getResetPageUrl() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getResetPassword());
        // "" when no reset page is configured, like the login URL.
        return TextUtils.isEmpty(frontAddress) ? "" : frontAddress;
    }

    @Override
    public String getAccountPageUrl() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getAccountCenter());
        // "" when no account page is configured, like the login URL.
        return TextUtils.isEmpty(frontAddress) ? "" : frontAddress;
    }

    @Override
    public String getLoginName() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getLoginUrl());
        // Callers get an empty string, never null, when no login page is configured, so they must
        // test for emptiness rather than for null.
        return TextUtils.isEmpty(frontAddress) ? "" : frontAddress;
    }

    @Override
    public String getPackageName() {
        // The result is returned bare: no lan, appId or projectId parameter is appended, unlike
        // the neighbouring page builders.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/imouProtect/equityCompare";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getRealTimeMore());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url;
    }

    @Override
    public String getSecretKey() {
        // The default is a fixed-language page file, but lan is still appended, so the page
        // receives the app's language code either way.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/register_privacy_lorreno_enUS.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getUserRegisterProtocol());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getProxyHost() {
        // Default page sits under h5BaseUrl's cloudStorage folder; a configured address for this
        // key replaces it completely, path included.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/Geofencing.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getGeoFence());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getCountryCode() {
        // Default and configured addresses both get ?lan=, so a configured address that already
        // has a query ends up with a second question mark.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/guide_alexa.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getAlexa());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getMacAddress() {
        // Same lookup-then-default pattern, keyed by the cloud service protocol entry.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/register_privacy_cloudservice_enUS.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getCloudServiceProtocol());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getStoragePath() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getRefundTerms());
        // Returns the configured address untouched, with the fixed absolute fallback only when
        // nothing is configured.
        return TextUtils.isEmpty(frontAddress) ? "https://static.vendor.example/h5-oas-helper/index.html#/refundTerms" : frontAddress;
    }

    @Override
    public String getDeviceModel() {
        // Default is the cloudStorage guide page under h5BaseUrl, with the app provider's language
        // code appended.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/guide_google.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getGoogleHome());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getAuthToken() {
        // The default carries a hash fragment, so the appended ?lan=... follows the # and is
        // treated by the browser as part of the fragment, not as the URL query.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/deviceLocked/index.html#/deviceLocked";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getDeviceLocked());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getMediaFormat() {
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/guide_modify_devicepwd.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getGuideModifyDevicePwd());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // Adds appId and projectId read fresh from ServerConfigManager on each call. These are the
        // same values that formed webFrontPath at init time.
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String getUpdateUrl() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getPaymentTerms());
        // Fixed absolute fallback, no parameters added in either case.
        return TextUtils.isEmpty(frontAddress) ? "https://static.vendor.example/h5-oas-helper/index.html#/paymentTerms" : frontAddress;
    }

    @Override
    public String getFirmwareTag() {
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getLwaUrl());
        // Empty string when nothing is configured, so callers must check for emptiness before
        // opening it.
        return TextUtils.isEmpty(frontAddress) ? "" : frontAddress;
    }

    @Override
    public String getChannelId() {
        String defaultUrl = "https://static.vendor.example/h5-oas-helper/index.html#/vlogHelp";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getVlogHelp());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // This builder alone goes through appendLanguageParam. That helper leaves an address
        // already carrying lan= unchanged and joins with ? or & depending on whether a ? is
        // present. For example, the default ending in #/vlogHelp becomes ...#/vlogHelp?lan=<code>,
        // and a configured x?a=1 becomes x?a=1&lan=<code>.
        return appendLanguageParam(url);
    }

    @Override
    public String getNetworkType() {
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/device_features.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getDeviceFeatures());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // Standard page pattern: configured address or the cloudStorage default, plus lan from the
        // app provider.
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getBrandName() {
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/FAQ.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getFaq());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // Like getSessionToken, this takes lan from the locale mapping below, which reads the
        // locale from the Context set up during init.
        return url + "?lan=" + getLanguageCode(context);
    }

    @Override
    public String getOsVersion() {
        // The storage-plan order page is the starting choice. VIP users get the protection order
        // page instead.
        String defaultUrl = domainUrl + "/" + webFrontPath + "/overseaBase/order";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getStorageStrategyOrder());
        // The lookup key and the default are swapped together, so VIP users never receive the
        // storage page's configured address.
        if (ProviderRouter.getUserProvider().isVipUser()) {
            defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/order";
            frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectOrder());
        }
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // A custom-scheme address takes no query string. Instead, the parameters go into a JSON
        // object appended to the configured address after &, so that address is expected to carry
        // its own query already.
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId());
            } catch (JSONException e) {
                // A JSONException only logs. The object is still appended with whatever keys were
                // put before the failure.
                e.printStackTrace();
            }
            // The JSON text is appended without URL encoding, so quotes and braces appear
            // literally, e.g. ext={"lan":"<code>","appId":"A2","projectId":"P1"}.
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // Plain web branch: lan, appId and projectId are appended as an ordinary query string.
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String getErrorMessage(int isAdvice) {
        // The default is hash-routed (index.html#/), so the query added below follows the fragment
        // marker.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/Feedback/index.html#/";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getFeedback());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        url += "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
        // The integer is appended as is under the key isAdVice; for example, isAdvice 1 yields
        // ...?lan=<code>&isAdVice=1.
        url = url + "&isAdVice=" + isAdvice;
        return url;
    }

    @Override
    public String joinPath(String deviceId, String channelId) {
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/HumanAlarm/index.html#/humanAlarmDetail";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getHumanAlarmDetail());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        // deviceId and channelId are concatenated without encoding. A null argument becomes the
        // text "null" in the query.
        url += "?lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId()
                + "&projectId=" + ServerConfigManager.getInstance().getProjectId() + "&deviceId=" + deviceId + "&channelId=" + channelId;
        return url;
    }

    @Override
    public String buildSignedUrl(String deviceId, String channelId, String productId) {
        //用户服务详情入口;
        String defaultUrl = domainUrl + "/" + webFrontPath + "/overseaBase/serviceDetail";
        // The page is chosen by the channel's own rights through hasProtectService, not by the
        // user's VIP status. chargeType follows the choice: storageStrategy, or vipStrategy for
        // protected channels.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getStorageStrategy());
        String chargeType = "storageStrategy";
        if (hasProtectService(deviceId, channelId, productId)) {
            defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/serviceDetail";
            frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectServiceDetail());
            chargeType = "vipStrategy";
        }
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                // HELP is true only when the app config is the base type and the user is not VIP.
                // HELP_URL is whatever getServerAddress returns, and the current timestamp makes
                // each payload differ between calls.
                object.put("chargeType", chargeType)
                        .put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("productId", productId)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress())
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", "###");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // The plain web branch sends chargeType, ids, lan, appId and projectId. It omits the HELP,
        // HELP_URL, timestamp and enter_from entries that the JSON branch carries.
        return url + "?chargeType=" + chargeType + "&deviceId=" + deviceId + "&channelId=" + channelId + "&productId=" + productId
                + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String composeQueryString(String deviceId, String channelId, String productId, String strategyLevel) {
        // Uses the same lookup key and default page as hashParams; the difference is that
        // productId is added to both the JSON and the query output.
        String defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/strategyDetail";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectDetail());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("productId", productId)
                        .put("strategyLevel", strategyLevel)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress())
                        .put("enter_from", "###");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // strategyLevel leads the query, followed by the ids and the shared lan, appId and
        // projectId parameters.
        return url + "?strategyLevel=" + strategyLevel + "&deviceId=" + deviceId + "&channelId=" + channelId
                + "&productId=" + productId +  "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String signRequest(String deviceId, String channelId, String strategyLevel) {
        // chargeType is always vipStrategy here. The page and lookup key are shared with
        // formatCommandArgs, which differs by adding productId and by leaving the timestamp out of
        // its query branch.
        String defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/goodsEquity";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectRnBuy());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("chargeType", "vipStrategy")
                        .put("strategyLevel", strategyLevel)
                        .put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", "###")
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // The timestamp here is read separately from any JSON one, so it reflects the moment this
        // string is built.
        return url + "?chargeType=vipStrategy&strategyLevel=" + strategyLevel + "&deviceId=" + deviceId + "&channelId=" + channelId
                +  "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId()
                + "&timestamp=" + System.currentTimeMillis();
    }

    @Override
    public String formatCommandArgs(String deviceId, String channelId, String productId, String strategyLevel) {
        String defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/goodsEquity";
        // The same purchase page key as signRequest, with productId added. Here only the JSON
        // branch carries a timestamp; the query branch has none.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectRnBuy());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("chargeType", "vipStrategy")
                        .put("strategyLevel", strategyLevel)
                        .put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("productId", productId)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", "###")
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        return url + "?chargeType=vipStrategy&strategyLevel=" + strategyLevel + "&deviceId=" + deviceId + "&channelId=" + channelId
                + "&productId=" + productId + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String decryptPayload(String deviceId, String channelId, String serviceType) {
        // 方案切换页面;
        String defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/serviceSwitch";
        // Passes serviceType through unchanged and sends no chargeType. The protection switch page
        // is used whatever the channel's rights are.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectServiceSwitch());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("serviceType", serviceType)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // serviceType leads the query; the remaining parameters follow the shared ids, lan, appId,
        // projectId layout.
        return url + "?serviceType=" + serviceType + "&deviceId=" + deviceId + "&channelId=" + channelId
                + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String encryptPayload(String deviceId, String channelId, String productId) {
        //免费方案页面;
        String defaultUrl = domainUrl + "/" + webFrontPath + "/overseaBase/freeStrategy";
        // Chooses between the storage and protection free-plan pages with hasProtectService, as
        // buildSignedUrl does.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getFreeStorageStrategy());
        String chargeType = "storageStrategy";
        if (hasProtectService(deviceId, channelId, productId)) {
            defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/freeStrategy";
            frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getFreeProtect());
            chargeType = "vipStrategy";
        }
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                // This payload carries only ids, chargeType, lan and productId. Unlike the other
                // plan payloads, it has no appId, projectId or HELP entries.
                object.put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("chargeType", chargeType)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("productId", productId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // In this query branch, lan comes first and productId last.
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&deviceId=" + deviceId + "&channelId=" + channelId + "&chargeType=" + chargeType +
                "&productId=" + productId;
    }

    @Override
    public void init(Context context) {
        // Runs before the reads below, which use the inherited this.context field rather than the
        // parameter.
        super.init(context);
        // A non-empty stored H5URL overrides the server default. The value is read once to test
        // and again to assign.
        if (!TextUtils.isEmpty(DataStore.getInstance(this.context).getString("H5URL"))) {
            h5BaseUrl = DataStore.getInstance(this.context).getString("H5URL");
        } else {
            h5BaseUrl = ServerConfigManager.getInstance().getH5DefaultUrl();
        }

        // The same override rule applies to the plan-page base, using the stored domainAddr key.
        if (!TextUtils.isEmpty(DataStore.getInstance(this.context).getString("domainAddr"))) {
            domainUrl = DataStore.getInstance(this.context).getString("domainAddr");
        } else {
            domainUrl = ServerConfigManager.getInstance().getH5CloudDefaultUrl();
        }

        // Built once here. If the project or app id changes later, default paths keep the old
        // segment until init runs again, while query parameters read the ids fresh on every call.
        webFrontPath = "webFront/" + ServerConfigManager.getInstance().getProjectId() + "_" + ServerConfigManager.getInstance().getAppId();
    }

    @Override
    public String hashParams(String deviceId, String channelId, String strategyLevel) {
        //方案详情页面;
        String defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/strategyDetail";
        // Same page and key as composeQueryString, but without productId in either output.
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectDetail());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                object.put("deviceId", deviceId)
                        .put("channelId", channelId)
                        .put("strategyLevel", strategyLevel)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("HELP", AppConfigProvider.getInstance().isBaseType() && !ProviderRouter.getUserProvider().isVipUser())
                        .put("HELP_URL", getServerAddress())
                        .put("enter_from", "###");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        return url + "?strategyLevel=" + strategyLevel + "&deviceId=" + deviceId + "&channelId=" + channelId + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode()
                + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId();
    }

    @Override
    public String getLocaleTag() {
        // Chooses by VIP status, like getOsVersion, and sets chargeType to match: storageStrategy
        // for the selection page, vipStrategy for the protection list.
        String defaultUrl = domainUrl + "/" + webFrontPath + "/overseaBase/selectDevice";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getStorageStrategyPlan());
        String chargeType = "storageStrategy";
        if (ProviderRouter.getUserProvider().isVipUser()) {
            defaultUrl = domainUrl + "/" + webFrontPath + "/imouProtect/strategyList";
            frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getProtectPlan());
            chargeType = "vipStrategy";
        }
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        if (url.startsWith("imou://")){
            JSONObject object = new JSONObject();
            try {
                // enter_from comes from CommonConstants.myTab here, and the query branch uses the
                // same value, unlike the other plan payloads.
                object.put("chargeType", chargeType)
                        .put("lan", ProviderRouter.getAppProvider().getLanguageCode())
                        .put("appId", ServerConfigManager.getInstance().getAppId())
                        .put("projectId", ServerConfigManager.getInstance().getProjectId())
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", CommonConstants.myTab);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return frontAddress + "&debug=false&unpack=true&ext=" + object;
        }
        // The query branch repeats every JSON field, timestamp and enter_from included.
        return url + "?chargeType=" + chargeType + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode() + "&appId=" + ServerConfigManager.getInstance().getAppId() + "&projectId=" + ServerConfigManager.getInstance().getProjectId()
                + "&timestamp=" + System.currentTimeMillis() + "&enter_from=" + CommonConstants.myTab;
    }

    @Override
    public String getAppChannel() {
        // Default privacy policy page under h5BaseUrl, with the app provider's language code
        // appended.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/cloudStorage/privacy_policy_new.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getPrivacyPolicy());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    @Override
    public String getClientId() {
        // This default sits directly under webFrontPath rather than inside the cloudStorage folder
        // used by most h5BaseUrl pages.
        String defaultUrl = h5BaseUrl + "/" + webFrontPath + "/data_protection_guideline.html";
        String frontAddress = WebUrlManager.Companion.getLazyInstance().getWebUrl(WebUrlManager.Companion.getDataProtectionGuideline());
        String url = !TextUtils.isEmpty(frontAddress) ? frontAddress : defaultUrl;
        return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
    }

    /**
     * Maps the device locale's language to the text "en" followed by a country tag, defaulting to
     * US. For example, "de" gives "enDE", "zh" with country CN gives "enCN", and a language not
     * listed gives "enUS".
     */
    private String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String COUNTRY = "US";
        // Tests use endsWith and run in order, so the first matching suffix decides the tag.
        if (language.endsWith("zh")) {
            COUNTRY = locale.getCountry();
            // Only a CN country, compared ignoring case, keeps CN. Every other Chinese locale,
            // including one with an empty country, maps to TW.
            if (COUNTRY.equalsIgnoreCase("CN")) {
                COUNTRY = "CN";
            } else {
                COUNTRY = "TW";
            }
        } else if (language.endsWith("es")) {
            COUNTRY = "ES";
        } else if (language.endsWith("ko")) {
            COUNTRY = "KO";
        } else if (language.endsWith("vi")) {
            COUNTRY = "VN";
        } else if (language.endsWith("pt")) {
            COUNTRY = "PT";
        } else if (language.endsWith("nl")) {
            COUNTRY = "NL";
        } else if (language.endsWith("bg")) {
            COUNTRY = "BG";
        } else if (language.endsWith("cs")) {
            COUNTRY = "CZ";
        } else if (language.endsWith("de")) {
            COUNTRY = "DE";
        } else if (language.endsWith("ru")) {
            COUNTRY = "RU";
        } else if (language.endsWith("sr")) {
            COUNTRY = "SR";
        } else if (language.endsWith("it")) {
            COUNTRY = "IT";
        } else if (language.endsWith("da")) {
            // Several tags differ from the language code itself: da gives DK, nb gives NO, cs
            // gives CZ, vi gives VN, ja gives JP and sv gives SE.
            COUNTRY = "DK";
        } else if (language.endsWith("nb")) {
            COUNTRY = "NO";
        } else if (language.endsWith("sv")) {
            COUNTRY = "SE";
        } else if (language.endsWith("fi")) {
            COUNTRY = "FI";
        } else if (language.endsWith("tr")) {
            COUNTRY = "TR";
        } else if (language.endsWith("pl")) {
            COUNTRY = "PL";
        } else if (language.endsWith("hu")) {
            COUNTRY = "HU";
        } else if (language.endsWith("fr")) {
            COUNTRY = "FR";
        } else if (language.endsWith("ja")) {
            COUNTRY = "JP";
        }else if (language.endsWith("sk")) {
            COUNTRY = "SK";
        }else if (language.endsWith("th")) {
            COUNTRY = "TH";
        }

        // Every result begins with "en" whatever the language, so only the country tag varies.
        return "en" + COUNTRY;
    }

    private boolean hasProtectService(String deviceId, String channelId, String productId) {
        // Looks up cached channel info by product, device and channel. A missing channel or
        // missing rights object means the channel has no protection service.
        BasicChannelInfo basicChannel = BasicInfoCacheManager.INSTANCE.getBasicChannel(productId, deviceId, channelId);
        if (basicChannel != null && basicChannel.getVasRights() != null) {
            // True when the channel's supported VAS type equals the protection VasType constant's
            // name, ignoring case. A null type gives false, because equalsIgnoreCase returns false
            // for null.
            return VasRight.VasType.imouProtect.name().equalsIgnoreCase(basicChannel.getVasRights().getSupportVasType());
        }
        return false;
    }

    private String appendLanguageParam(String url) {
        //语言参数
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // An address that already names lan is returned unchanged, which avoids adding the
        // parameter twice.
        if (url.contains("lan=")) {
            return url;
        }

        // Joins with & when the address already holds a ?, otherwise starts the query with ?.
        if (url.contains("?")) {
            return url + "&lan=" + ProviderRouter.getAppProvider().getLanguageCode();
        } else {
            return url + "?lan=" + ProviderRouter.getAppProvider().getLanguageCode();
        }
    }
}
