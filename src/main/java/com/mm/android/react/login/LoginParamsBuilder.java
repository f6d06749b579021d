/*
 * Builds the JSON login payloads, returned as strings. One uses the logged-in user's name, token
 * and entry host. The other uses the server config's access and secret keys. Both embed a
 * Base64-encoded client user-agent JSON made from TelberenClientEnvironment values. A
 * JSONException makes any builder return an empty string instead of throwing.
 */
package com.mm.android.react.login;

import android.text.TextUtils;

import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.Base64;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParamsBuilder {
    public LoginParamsBuilder(){

    }

    public String buildLoginParams(){
        JSONObject loginJson = new JSONObject();
        try {
            // Every occurrence of "token/" is removed from the stored user name, so "token/abc"
            // becomes "abc".
            String entryUrl = ProviderRouter.getUserProvider().getUserName().replace("token/", "");
            loginJson.put("username", entryUrl);
            String password = ProviderRouter.getUserProvider().getUserToken();
            loginJson.put("password", password);
            loginJson.put("clientUA", buildClientUa());
            String host = ProviderRouter.getUserProvider().getUserInfo().getEntryUrlV2();
            // An empty or null host skips normalization. With org.json, putting a null value
            // removes the key, so a null host leaves "host" out of the payload.
            if (!TextUtils.isEmpty(host)) {
                host = StringUtils.normalizeUrl(host);
            }
            loginJson.put("host", host);
            loginJson.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            return loginJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String buildLocalLoginParams(){
        JSONObject loginJson = new JSONObject();
        try {
            // Strips the literal prefix "default\" from the access key; the doubled backslash in
            // the source is a single backslash character.
            loginJson.put("username", ServerConfigManager.getInstance().getAccessKey().replace("default\\", ""));
            // The secret key is sent as the Base64 of its bytes in the platform default charset,
            // not as plain text.
            loginJson.put("password", Base64.encode(ServerConfigManager.getInstance().getSecretKey().getBytes()));
            loginJson.put("clientUA", buildClientUa());
            return loginJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String buildClientUa() {
        // The user agent is empty only when all five checked values are empty strings. OS, appid,
        // project, language and protocol version are not checked.
        if("".equals(TelberenClientEnvironment.getClientUaClientType()) &&
                "".equals(TelberenClientEnvironment.getClientUaClientVersion()) &&
                "".equals(TelberenClientEnvironment.getClientUaClientOV()) &&
                "".equals(TelberenClientEnvironment.getClientUaTerminalModel()) &&
                "".equals(TelberenClientEnvironment.getClientUaTerminalId()) ) {
            return "";
        }

        JSONObject clientUa = new JSONObject();

        try {
            clientUa.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            clientUa.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            clientUa.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            clientUa.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            clientUa.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            clientUa.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            clientUa.put("appid", TelberenClientEnvironment.getClientUaAppid());
            clientUa.put("project", TelberenClientEnvironment.getClientUaProject());
            clientUa.put("language", TelberenClientEnvironment.getClientUaLanguage());
            clientUa.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
            // The value from DateUtils.getZoneAndDstOffset() is integer-divided by 1000 and sent
            // as a string, so 28800000 gives "28800".
            clientUa.put("timezoneOffset", String.valueOf(DateUtils.getZoneAndDstOffset() / 1000));
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        // Base64-encoding turns the JSON text into one string value for the clientUA field of both
        // payloads.
        return Base64.encode(clientUa.toString().getBytes());
    }
}
