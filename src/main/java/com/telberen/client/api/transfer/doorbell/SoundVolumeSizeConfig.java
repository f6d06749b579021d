/*
 * Sets a sound volume setting on a doorbell device through
 * "transfer.doorbell.SoundVolumeSizeConfig". The caller fills deviceId and the content fields,
 * then build() serializes data with Gson and passes it to buildSaasApi. createResponse() supplies
 * the Response that maps the reply into a ResponseData with one int.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SoundVolumeSizeConfig extends SaasApiRequest {
    public SoundVolumeSizeConfig.RequestData data = new SoundVolumeSizeConfig.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.SoundVolumeSizeConfig", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new SoundVolumeSizeConfig.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/sound/volume/config";
        public SoundVolumeSizeConfig.RequestData.Content content = new SoundVolumeSizeConfig.RequestData.Content();

        public static class Content {
            /**
             * type and value travel as a pair of Strings, and nothing here checks that value fits
             * type. Like sn and chan, either one is dropped from the JSON when null.
             */
            public String type;

            // type类型对应的值
            public String value;

            public String sn;

            public String chan;
        }
    }
}
