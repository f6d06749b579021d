/*
 * Asks a doorbell device, identified by sn and chan, for its third-ring type. The caller fills
 * data and calls build(), which serializes it with Gson for buildSaasApi; the Response from
 * createResponse() decodes the reply into type, ringtime and timeRange.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThirdRingTypeQuery extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public String sn;
            public String chan;
        }

        public final String url = "/device/third-ring/type/query";
        public Content content = new Content();
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is taken from data at this moment, including url and only those content fields
        // that are non-null.
        return buildSaasApi("transfer.doorbell.ThirdRingTypeQuery", new Gson().toJson(data), "20920");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ThirdRingTypeQuery.Response();
    }

    public static class ResponseData{
        /**
         * Starts empty, so a reply without timeRange leaves an empty list rather than null; an
         * explicit JSON null would still set it to null.
         */
        public List<Integer> timeRange = new ArrayList<>();
        public int type;
        public String ringtime;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data keeps its previous value,
                // which is null for a fresh Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
