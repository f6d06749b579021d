/*
 * Sends device.pano.PanoLocationToPtz with a deviceId and a pair of int coordinates. The reply is
 * mapped onto a ResponseData holding only _nouse, so Gson drops any other fields the server
 * returns.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//根据全景坐标位置，转换为PTZ坐标
public class PanoLocationToPtz extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        /**
         * Being primitives, panoX and panoY are always serialized even if never set. For example,
         * deviceId "d1" with panoX 120 leaves panoY at 0 and yields
         * {"deviceId":"d1","panoX":120,"panoY":0}.
         */
        public int panoX;
        public int panoY;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.pano.PanoLocationToPtz",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
