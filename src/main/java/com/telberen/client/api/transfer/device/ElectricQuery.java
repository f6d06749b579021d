/*
 * Asks for the electricity readings of a device's channels. The channel ids in content.channels go
 * out as a JSON array through build and buildSaasApi. The reply's "electricitys" array becomes one
 * ElectricitysElement per entry, each with a type, a channel id and three integer readings.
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

public class ElectricQuery extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/access/device/electric";

        public static class Content{

            public List<Integer> channels;

            /**
             * Because the list starts empty, an unfilled request sends "channels": [] instead of
             * omitting the key.
             */
            public Content() {
                channels = new ArrayList<>();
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
         * Integer fields missing from a reply element read as 0, so a zero reading and an absent
         * one look the same.
         */
        public static class ElectricitysElement{
            public String type;
            public int channelId;
            public int electric;
            public int litElec;
            public int alkElec;
        }
        public List<ElectricitysElement> electricitys;

        /**
         * If the reply has no "electricitys" key, Gson keeps this empty list and callers can
         * iterate without a null check. A parse failure instead leaves data itself unset.
         */
        public ResponseData() {
            electricitys = new ArrayList<>();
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

    public ElectricQuery() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.ElectricQuery", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
