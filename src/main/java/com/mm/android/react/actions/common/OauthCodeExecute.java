/*
 * Answers the caller with the stored login parameters, extended with a log-report address and
 * port. The login-params JSON from LoginParamsProvider is parsed with fastjson, and the first
 * report server of type logreport supplies the address. The merged object is then parsed into
 * OauthCodeInfo and sent through succeedWith. The payload argument is ignored.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;
import com.mm.android.react.login.LoginParamsProvider;
import com.mm.android.react.param.OauthCodeInfo;

import java.util.List;

public class OauthCodeExecute extends AbstractActionHandler {

    private final String executeName = "GetOauthCodeExecute";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object resultInfo) {
        JSONObject jsonObject = JSON.parseObject(LoginParamsProvider.getInstance().getLoginParams());
        //获取上报地址
        String reportAddress = "";
        List<ServerInfo> reportServerList = ServerConfigManager.getInstance().getReportServerList();
        for (ServerInfo serverInfo : reportServerList) {
            // The loop stops at the first match, so with two logreport entries only the first
            // one's IP is used.
            if (serverInfo.getType().equals("logreport")) {
                reportAddress = serverInfo.getIp();
                break;
            }
        }
        jsonObject.put("logreportAddress", reportAddress);
        // The port is fixed at 443, whichever server was found.
        jsonObject.put("logreportPort", "443");
        String result = jsonObject.toString();
        // The JSON goes through a string so that JsonUtils can map it onto OauthCodeInfo.
        succeedWith(resultConsumer, JsonUtils.parse(result, OauthCodeInfo.class));
    }
}
