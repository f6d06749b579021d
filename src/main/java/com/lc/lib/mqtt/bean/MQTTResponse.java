/*
 * Carries an MQTT reply through the HttpResponse and ApiErrorInfo interfaces. params holds the raw
 * JSON body, and parseCode fills apiCode, desc and errorReminder from it. Call parseCode after
 * params or statusCode is set; until then those getters return their defaults.
 */
package com.lc.lib.mqtt.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lc.stl.http.ApiErrorInfo;
import com.lc.stl.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

public class MQTTResponse implements HttpResponse, ApiErrorInfo {

    /**
     * Stays 1 until parseCode runs.
     */
    public int apiCode = 1;
    public int statusCode;

    public String params;
    public String desc = "";
    public String source = "";
    public String errorReminder = "";

    public int seq;

    @Override
    public int apiCode() {
        return apiCode;
    }

    @Override
    public String desc() {
        return desc;
    }

    @Override
    public String errorReminder(){
        return errorReminder;
    }

    @Override
    public String getBody() {
        return params;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // There is no stream; the body is only available as text through getBody.
        return null;
    }

    public void parseCode() {
        if (params == null) {
            // With no body, the transport statusCode is copied into apiCode.
            apiCode = statusCode;
            return;
        }
        JSONObject object = JSON.parseObject(params);
        // getIntValue gives 0 when "code" is absent.
        apiCode = object.getIntValue("code");
        desc = object.getString("desc");
        errorReminder = object.getString("errorReminder");
        String msg = object.getString("msg");
        // msg is used only when desc is empty; for example, {"msg":"busy"} ends with desc "busy".
        if (TextUtils.isEmpty(desc) && !TextUtils.isEmpty(msg)) {
            desc = msg;
        }
    }

    @Override
    public int statusCode() {
        return statusCode;
    }
}
