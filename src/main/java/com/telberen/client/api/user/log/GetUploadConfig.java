/*
 * Asks the server for log upload settings. The caller fills the public data holder, and build
 * turns it into JSON with Gson and passes it to buildSaasApi together with the method name and a
 * fixed string. createResponse then supplies the Response whose parseData maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.user.log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取日志上传的相关配置
*/
    public class GetUploadConfig extends SaasApiRequest {

    /**
     * Set these fields before build, because build serializes them at that moment. Gson's defaults
     * leave null Strings out, so setting only userId sends {"userId":"..."}.
     */
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.log.GetUploadConfig", new Gson().toJson(data), "129171");
    }

    public static class RequestData {
        
        // 手机号
        public String phone;
        
        // 用户id
        public String userId;
        
        // 客户端类型
        public String clientType;
        
        // 客户端版本
        public String clientVersion;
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
                // On a JsonParseException only the stack trace is printed, and data keeps its
                // earlier value, which is null on a fresh Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 上传路径
        public String uploadPath;
        
        // 上传权限
        public String publicKey;
        
        // 日志版本号
        public String version;

    }
}
