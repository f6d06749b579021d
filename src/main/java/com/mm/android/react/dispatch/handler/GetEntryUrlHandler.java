/*
 * Builds the web front-end entry URL and returns it as JSON with a single "entryUrl" key. The base
 * is the stored "domainAddr" value when it is non-empty, and otherwise the server config's H5
 * cloud default. The project and app ids from the same config form the last path segment.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.oemconfigmodule.server.ServerConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEntryUrlHandler extends AbstractActionHandler {
    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object o) {
        String domain;
        if (!TextUtils.isEmpty(DataStore.getInstance(activity).getString("domainAddr"))) {
            domain = DataStore.getInstance(activity).getString("domainAddr");
        } else {
            domain = ServerConfigManager.getInstance().getH5CloudDefaultUrl();
        }
        String projectId = ServerConfigManager.getInstance().getProjectId();
        String appId = ServerConfigManager.getInstance().getAppId();
        // For project id "p", app id "a" and domain "d", the entry URL becomes "d/webFront/p_a".
        String moduleId = projectId + "_" + appId;
        String path = "webFront" + '/' + moduleId;
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("entryUrl", domain + '/' + path);
        } catch (JSONException e) {
            e.printStackTrace();
            failTimeout(resultConsumer);
        }
        succeedWith(resultConsumer, jObj.toString());
    }
}
