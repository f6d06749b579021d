/*
 * Builds a request for the list of permission functions, each with a remark, and parses the reply
 * into that list. build serializes data with Gson for buildSaasApi. createResponse supplies a
 * Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取权限列表API
 */
public class GetAuthFunctions extends SaasApiRequest {
    public RequestData data = new RequestData();

    public GetAuthFunctions(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.GetAuthFunctions", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * 响应参数内容
     */
    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jsonBody){
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and leaves data null.
                data = gson.fromJson(jsonBody.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 响应数据
     */
    public static class ResponseData{
        /**
         * An empty list, not null, when the reply has no authFunctions key.
         */
        public List<AuthFunctionsElement> authFunctions = new ArrayList<>();
        public static class AuthFunctionsElement{
            public String remark;
            public String function;
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        /**
         * The only request field, so unless it is changed the body is {"_nouse":0}.
         */
        public int _nouse;
    }
}
