/*
 * Reads the user experience program switch and the log upload settings. The request carries only a
 * placeholder, and every reply field, counts and intervals included, arrives as a String.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取用户体验计划开关
*/
    public class GetUserExperienceSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.push.GetUserExperienceSwitch", new Gson().toJson(data), "178518");
    }

    /**
     * The int placeholder is always serialized, so build sends {"_nouse":0} even though nothing is
     * set.
     */
    public static class RequestData {
        
        // 占位
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // uploadLogNum and uploadLogInterval stay Strings here and must be converted
                // before any arithmetic. Keys missing from the reply leave their fields null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 用户体验计划开关
        public String enable;
        
        // 是否上传日志
        public String forceUpload;
        
        // 是否开启上报日志
        public String logReportEnable;
        
        // 日志上传次数
        public String uploadLogNum;
        
        // 日志上传时间间隔
        public String uploadLogInterval;

    }
}
