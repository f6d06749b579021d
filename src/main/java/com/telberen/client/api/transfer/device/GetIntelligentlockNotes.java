/*
 * Fetches a page of lock operation records for a device. content.index and content.count pick the
 * page, and build serializes them with deviceId and url and passes the JSON to buildSaasApi.
 * parseData maps the reply's "detail" array into entries of name, local time, time, operation type
 * and key type, all held as strings.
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

public class GetIntelligentlockNotes extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/Intelligentlock/notes";

        public static class Content{

            /**
             * If unset, both are sent as 0, because Gson never leaves primitive ints out of its
             * output.
             */
            public int index;
            public int count;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public static class DetailElement{
            public String name;
            public String localTime;
            public String time;
            public String operateType;
            /**
             * Every field is a String, so values are kept as text and not parsed further, and
             * absent keys stay null.
             */
            public String keyType;
        }
        public List<DetailElement> detail;

        public ResponseData() {
            // This stays an empty list when the reply lacks "detail", because Gson leaves it
            // untouched in that case.
            detail = new ArrayList<>();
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

    public GetIntelligentlockNotes() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.GetIntelligentlockNotes", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
