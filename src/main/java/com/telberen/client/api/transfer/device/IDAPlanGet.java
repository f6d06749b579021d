/*
 * Reads a device's schedule rules. The request carries only url, deviceId and content.sn. The
 * reply's "rules" array is mapped into RulesElement entries, each a begin time, end time and
 * period kept as strings. build produces the JSON and returns buildSaasApi's result, and
 * createResponse returns the Response that parses the reply.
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

public class IDAPlanGet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/IDA/plan/query";

        public static class Content{

            public String sn;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {

        /**
         * This matches IDAPlanSet's request RulesElement field for field but is a separate class.
         * Values read here must be copied into new request elements to send them back.
         */
        public static class RulesElement{
            public String beginTime;
            public String endTime;
            public String period;
        }
        public List<RulesElement> rules;

        public ResponseData() {
            rules = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public IDAPlanGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.IDAPlanGet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
