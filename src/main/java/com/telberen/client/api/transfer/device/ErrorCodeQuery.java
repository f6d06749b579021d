/*
 * Pages through a device's recorded fault codes. content.offset and content.count select the
 * window, and build serializes them together with deviceId and url. parseData maps the reply into
 * a list of items, each a device time and a fault code, plus a total.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ErrorCodeQuery extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/errorCode/query";

        public static class Content{

            /**
             * Both are primitives, so an unset window is sent as offset 0, count 0.
             */
            public int offset;
            public int count;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {

        public static class ItemsElement{
            public int devTime;
            public String faultCode;
        }
        public List<ItemsElement> items;
        /**
         * This is read independently of items. If the key is absent it stays 0 even when items is
         * non-empty.
         */
        public int total;

        public ResponseData() {
            items = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                // The whole JSON content object is serialized back to a string and parsed against
                // ResponseData, and keys without a matching field are skipped.
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public ErrorCodeQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.ErrorCodeQuery", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
