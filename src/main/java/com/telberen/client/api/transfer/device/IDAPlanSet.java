/*
 * Writes a device's schedule rules. Callers add RulesElement entries (begin time, end time and
 * period strings) to content.rules and set sn and deviceId. build serializes the tree with Gson
 * for buildSaasApi, and the reply is parsed into a ResponseData that holds only "_nouse".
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

public class IDAPlanSet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/IDA/plan/config";

        public static class Content{

            public String sn;

            public static class RulesElement{
                /**
                 * Null strings in an element are left out of that element's JSON object.
                 */
                public String beginTime;
                public String endTime;
                public String period;
            }
            public List<RulesElement> rules;

            /**
             * The list starts empty, so calling build without adding rules sends "rules": [].
             */
            public Content() {
                rules = new ArrayList<>();
            }
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                // A parse failure is printed and swallowed, so the caller sees no exception.
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public IDAPlanSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.IDAPlanSet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
