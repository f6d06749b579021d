/*
 * Reads a device's property values: deviceId, productId and a list of property names go to
 * iot.control.GetProperties. The reply is turned into ResponseData, whose properties map holds the
 * returned values. Parsing of ResponseData is handed to MapTypeAdapter rather than to Gson's
 * reflective field mapping.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.utils.MapTypeAdapter;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取设备属性值
 */

public class GetProperties extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.control.GetProperties", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
        /**
         * Serialized as a JSON array of strings; a null list leaves the key out of the body.
         */
        public List<String> properties;
        public String productId;
    }

    public static class Response extends SaasApiResponse {

        public GetProperties.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            // The adapter is registered for the exact Type that fromJson is later given. Both
            // TypeTokens denote GetProperties.ResponseData, so Gson passes the whole data object
            // to MapTypeAdapter, and changing either type alone would bypass it.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(new TypeToken<GetProperties.ResponseData>() {}.getType(), new MapTypeAdapter())
                    .create();
            try {
                data = gson.fromJson(dataObj.toString(),
                        new TypeToken<ResponseData>() {}.getType());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public Map<String, Object> properties;
    }
}
