/*
 * Gathers the signed-in user's name and token, a Base64 client descriptor, the user's entry host
 * and the log report server address into one JSON string for the caller. execute pulls each piece
 * from the user provider, the client environment and the server config. It always answers through
 * succeedWith, even after a JSON error, with whatever keys were added before that error.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.telberen.client.TelberenClientEnvironment;
import com.telberen.utils.Base64;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.entity.user.UniUserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoHandler extends AbstractActionHandler {

    /**
     * Reads the entry URL from the current user info and passes it through
     * StringUtils.normalizeUrl twice; with no user info it yields an empty string, which the
     * caller sends as is.
     */
    private String getEntryUrl() {
        UniUserInfo userInfo = ProviderRouter.getUserProvider().getUserInfo();
        if(userInfo != null) {
            String fix1Url = StringUtils.normalizeUrl(userInfo.getEntryUrl());
            return StringUtils.normalizeUrl(fix1Url);
        }
        return "";
    }

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object o) {
        JSONObject jRet = new JSONObject();
        try {
            String username =
                    ProviderRouter.getUserProvider().getConfigValue(3);
            // The "password" key carries the user token from the provider, not a typed password.
            String password =
                    ProviderRouter.getUserProvider().getUserToken();
            jRet.put("username", username);
            jRet.put("password", password);
            String clientUAStr = getClientUa();
            jRet.put("clientUA", clientUAStr);
            String entryUrl;
            entryUrl = getEntryUrl();
            //去除:后面的端口号
            if (!TextUtils.isEmpty(entryUrl) && entryUrl.contains(":")) {
                entryUrl = entryUrl.split(":")[0];
            }
            jRet.put("entryUrl", entryUrl);
            String logreportUrl = "";
            List<ServerInfo> serverInfoList =
                    ServerConfigManager.getInstance().getReportServerList();
            // The first server whose type is "logreport" supplies its ip; with no match the key
            // still goes out as an empty string.
            for (ServerInfo serverInfo : serverInfoList) {
                if (serverInfo.getType().equals("logreport")) {
                    logreportUrl = serverInfo.getIp();
                    break;
                }
            }
            jRet.put("logreportUrl", logreportUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        succeedWith(resultConsumer, jRet.toString());
    }

    /**
     * Returns an empty string only when type, version, OV, terminal model and terminal id are all
     * empty; the other six fields are not checked and may be empty inside the encoded object.
     * Otherwise it writes all eleven fields to JSON and Base64-encodes the string's bytes.
     */
    public String getClientUa()
    {
        if(TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientType())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientVersion())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaClientOV())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaTerminalModel())
                && TextUtils.isEmpty(TelberenClientEnvironment.getClientUaTerminalId())) {
            return "";
        }
        JSONObject jClientUA = new JSONObject();
        try {
            jClientUA.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            jClientUA.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            jClientUA.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            jClientUA.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            jClientUA.put("timezoneOffset", TelberenClientEnvironment.getClientUaTimezoneOffset());
            jClientUA.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            jClientUA.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            jClientUA.put("appid", TelberenClientEnvironment.getClientUaAppid());
            jClientUA.put("project", TelberenClientEnvironment.getClientUaProject());
            jClientUA.put("language", TelberenClientEnvironment.getClientUaLanguage());
            jClientUA.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put yields an empty string, the same value the caller gets when every
            // checked field is empty.
            return "";
        }
        return Base64.encode(jClientUA.toString().getBytes());
    }
}
