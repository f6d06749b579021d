/*
 * Requests a product's model description: RequestData is serialized to JSON and sent as the body
 * of iot.manager.QueryModelInfo, and the nested Response turns the reply's data object into
 * ResponseData with Gson. Fields must be set on data before build is called, because build
 * serializes them at that moment.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * 获取产品物模型
 */

public class GetModelInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The body is a fresh Gson serialization of data, so fields left null are omitted from the
        // JSON rather than sent as null.
        return buildSaasApi("iot.manager.QueryModelInfo", new Gson().toJson(data), "1");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetModelInfo.Response();
    }

    public static class RequestData extends DataInfo {
        public String deviceId;

        public String productId;

        public String md5;
    }

    public static class Response extends SaasApiResponse {

        public GetModelInfo.ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            // The custom String deserializer lets a String field accept non-string JSON.
            // getAsString succeeds for primitives and for one-element arrays, such as ["x"] giving
            // x. For anything else the element's JSON text is kept, so an object {"a":1} in
            // modelJson becomes the string {"a":1}.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new JsonDeserializer<String>() {
                        public String deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
                                throws JsonParseException {
                            try {
                                return je.getAsString();
                            } catch (Exception e) {
                                return je.toString();
                            }
                        }
                    }).create();
            try {
                data = gson.fromJson(dataObj.toString(), GetModelInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {

        public String modelJson;

        public String md5;
    }
}
