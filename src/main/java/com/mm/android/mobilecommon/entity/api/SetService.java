/*
 * Invokes a named device service through iot.control.SetService. data carries the product, the
 * device, the service name and an inputData map, and build serializes it with a plain Gson. The
 * Response reads back the service name and an outputData map.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.MapTypeAdapter;

import java.util.Map;

import org.json.JSONObject;

public class SetService extends SaasApiRequest {

    public static class RequestData extends DataInfo {
        public String productId;
        public String deviceId;
        public String service;
        public Map<String,Object> inputData;
    }

    public static class  ResponseData extends DataInfo {
        public String service;
        public Map<String,Object> outputData;
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data = null;
        @Override
        public void parseData(JSONObject params) {
            // The reply is parsed with MapTypeAdapter registered for Map<String, Object>, so
            // outputData goes through that adapter rather than Gson's default map handling; build
            // uses a plain Gson, so inputData is written without it.
            Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<Map<String, Object>>(){}.getType(), new MapTypeAdapter()).create();
            try {
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public SaasApiRequestEx.Response createResponse() {
        return new Response();
    }


    public RequestData data = new RequestData();

    public SetService() {
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.SetService", gson.toJson((Object) data),"");
    }

}
