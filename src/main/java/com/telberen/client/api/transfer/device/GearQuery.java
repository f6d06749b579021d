/*
 * Queries gear values on a device channel. content.type lists which gear types to ask about, and
 * sn and chan pick the device and channel. build serializes this with deviceId and url for
 * buildSaasApi, and parseData returns one type/value pair per entry of the reply's "gear" array.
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

public class GearQuery extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/gear/query";

        public static class Content{

            public String sn;
            public String chan;
            public List<String> type;

            /**
             * An empty type list is still sent, as "type": [].
             */
            public Content() {
                type = new ArrayList<>();
            }
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {

        /**
         * value is a primitive, so an entry lacking it reads as 0.
         */
        public static class GearElement{
            public String type;
            public int value;
        }
        public List<GearElement> gear;

        /**
         * This list is kept when the reply has no "gear" key, giving callers an empty list instead
         * of null.
         */
        public ResponseData() {
            gear = new ArrayList<>();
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

    public GearQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        // Serialization happens here, so edits to data made after build are not in the built
        // request until build is called again.
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.GearQuery", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
