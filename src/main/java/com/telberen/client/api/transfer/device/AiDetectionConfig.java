/*
 * Sets a channel's AI human and car detection. Sensitivity per target, detection regions, dejitter
 * and mode go in content, with deviceId and channelId beside it. build() serialises the whole
 * nested data tree with Gson and passes it to buildSaasApi as transfer.device.AiDetectionConfig,
 * and the Response maps the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AiDetectionConfig extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/ai/detection/config";

        public static class Content {

            public static class Sensitivity {
                //低，中，高
                public String human;
                //低，中，高
                public String car;
            }

            /**
             * Sensitivity and Region start as empty objects, so unset parts still appear in the
             * JSON as {} rather than being left out, since Gson drops only null fields.
             */
            public Sensitivity sensitivity = new Sensitivity();

            public static class Region {
                //范围1，范围2等
                public String human;
                public String car;
                public String general;
            }

            public Region region = new Region();
            //on
            public String dejitter;
            //humanDetect,carDetect
            public String mode;

        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
        /**
         * channelId sits at the top level next to deviceId, not inside content.
         */
        public String channelId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AiDetectionConfig", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
