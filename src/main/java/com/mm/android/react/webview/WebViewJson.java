/*
 * Builds the JSON strings handed to the web view: client details, a Base64 client UA, login, auth
 * and log-report parameters, image results and a support phone. Each builder fills an org.json
 * object from static providers such as TelberenClientEnvironment, ProviderRouter's user provider
 * and config managers, and returns an empty string if a JSONException occurs. buildClientUa feeds
 * the clientUA field of the three credential builders. getEntryHost supplies the entry host that
 * login and log-report both cut at the first colon.
 */
package com.mm.android.react.webview;

import android.text.TextUtils;

import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.Base64;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.usermodule.utils.CountryProvider;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewJson {

    /**
     * Plain JSON, unlike buildClientUa, and it takes clientType and clientVersion from the non-UA
     * getters.
     */
    public static String buildClientInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("clientType", TelberenClientEnvironment.getClientType());
            // Removes every "V" in the version, so "V5.2.1" becomes "5.2.1".
            json.put("clientVersion", TelberenClientEnvironment.getClientVersion().replace("V", ""));
            json.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            json.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            json.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning an empty string rather than partial JSON lets callers detect a failed
            // build with an emptiness check.
            return "";
        }

        return json.toString();
    }


    public static String buildClientUa() {
        // The empty result comes only when all five checked values are empty; if any one is set,
        // the full object is built even if other fields are empty.
        if (TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientType())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientVersion())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientOV())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaTerminalModel())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaTerminalId())) {
            return "";
        }

        JSONObject json = new JSONObject();
        try {
            json.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            json.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            json.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            json.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            json.put("timezoneOffset", TelberenClientEnvironment.getClientUaTimezoneOffset());
            json.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            json.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            json.put("appid", TelberenClientEnvironment.getClientUaAppid());
            json.put("project", TelberenClientEnvironment.getClientUaProject());
            json.put("language", TelberenClientEnvironment.getClientUaLanguage());
            json.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        // The UA is sent Base64-encoded, using the platform default charset for the bytes.
        return Base64.encode(json.toString().getBytes());
    }

    public static String buildLoginParams(String productId, String deviceId, String channelId, String deviceModelName, String sharedId, String from, String devType, boolean hasBluetooth, String mCataId){
        JSONObject json = new JSONObject();
        try {
            // Credentials and clientUA here match buildAuthParams and buildLogreportParams, so a
            // change to one set of fields should be made in all three.
            json.put("username", ProviderRouter.getUserProvider().getConfigValue(3));
            json.put("password", ProviderRouter.getUserProvider().getUserToken());
            json.put("clientUA", buildClientUa());
            String entryUrl = getEntryHost();
            // drop the port part of the entry host
            if (!TextUtils.isEmpty(entryUrl)){
                if (entryUrl.contains(":")){
                    // Keeps only the text before the first colon, so "host:443" becomes "host".
                    String url = entryUrl.split(":")[0];
                    entryUrl = url;
                }
            }
            json.put("entryUrl", entryUrl);
            // Optional fields are left out when null or empty instead of being sent as empty
            // strings.
            if (!TextUtils.isEmpty(productId)){
                json.put("productId", productId);
            }
            if (!TextUtils.isEmpty(deviceId)){
                json.put("deviceId", deviceId);
            }
            if (!TextUtils.isEmpty(channelId)){
                json.put("channelId", channelId);
            }
            if (!TextUtils.isEmpty(sharedId)){
                json.put("sharedId", sharedId);
            }
            if (!TextUtils.isEmpty(from)){
                json.put("from", from);
            }
            if (!TextUtils.isEmpty(deviceModelName)){
                json.put("deviceModelName", deviceModelName);
            }
            // User info may be null here, and then areaCode and countryCode are simply omitted.
            UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
            String areaCode = userInfo != null ? userInfo.getAreaCode() : null;
            if(!TextUtils.isEmpty(areaCode)){
                json.put("areaCode", areaCode);
            }
            String countryCode = userInfo != null ? userInfo.getCountry() : null;
            if(!TextUtils.isEmpty(countryCode)){
                json.put("countryCode", countryCode);
            }
            // Sent as the string "true" or "false", and true only when both the OEM config and the
            // user feature flag allow it.
            json.put("cloudStorage", String.valueOf(FunctionConfigProvider.getInstance().isCloudStorageEnable()&&ProviderRouter.getUserProvider().isFeatureEnabled(1)));
            // Unlike cloudStorage, this is put as a JSON boolean.
            json.put("isDeviceBluetooth", hasBluetooth);
            if(!TextUtils.isEmpty(mCataId)) {
                json.put("devCatalog", mCataId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    public static String buildAuthParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", ProviderRouter.getUserProvider().getConfigValue(3));
            json.put("password", ProviderRouter.getUserProvider().getUserToken());
            json.put("clientUA", buildClientUa());
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Adds the trimmed entry host and a log-report server address to the same credential fields as
     * buildAuthParams.
     */
    public static String buildLogreportParams() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", ProviderRouter.getUserProvider().getConfigValue(3));
            json.put("password", ProviderRouter.getUserProvider().getUserToken());
            json.put("clientUA", buildClientUa());
            String entryUrl = getEntryHost();
            // drop the port part of the entry host
            if (!TextUtils.isEmpty(entryUrl)){
                if (entryUrl.contains(":")){
                    String url = entryUrl.split(":")[0];
                    entryUrl = url;
                }
            }
            json.put("entryUrl", entryUrl);
            List<ServerInfo> serverList = ServerConfigManager.getInstance().getReportServerList();
            String logreportUrl = "";
            // The first server whose type is "logreport" wins; if none matches or the list is
            // empty, logreportUrl stays an empty string.
            for (ServerInfo serverInfo:serverList){
                if (serverInfo.getType().equals("logreport")){
                    logreportUrl = serverInfo.getIp();
                    break;
                }
            }
            json.put("logreportUrl", logreportUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Wraps the image in a success envelope where success and code are both 0 and desc is empty.
     */
    public static String buildImageResult(String imageName, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", 0);
            json.put("code", 0);
            json.put("desc", "");
            JSONObject result = new JSONObject();
            // With type "image/jpeg" the value is "data:image/jpeg;base64," followed by imageName,
            // so imageName must already be the Base64 payload.
            result.put("image", "data:" + type + ";base64,"+imageName);
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        return json.toString();
    }

    public static String buildSupportPhone(String supportPhone){
        JSONObject json = new JSONObject();
        try {
            json.put("supportPhone", supportPhone);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return json.toString();
    }

    /**
     * Gives an empty string when there is no logged-in user info; otherwise the entry URL after
     * StringUtils.normalizeUrl.
     */
    private static String getEntryHost() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        if (userInfo != null) {
            return StringUtils.normalizeUrl(userInfo.getEntryUrl());
        }
        return "";
    }


    /**
     * Returns "1" only when the user's country supports phone registration and the OEM config
     * enables it, otherwise "0".
     */
    public static String getCloudFlag(){
        String countryCode = ProviderRouter.getUserProvider().getUserInfo().getCountry();
        if (CountryProvider.isPhoneSupportedCountry(countryCode)&&FunctionConfigProvider.getInstance().isPhoneRegisterEnable()){
            return "1";
        }else {
            return "0";
        }
    }
}
