/*
 * Queries one device's firmware version and any pending upgrade through
 * device.manager.DeviceVersionGet. build differs from the batch call: it passes "49152" to
 * buildSaasApi instead of "3421". The Response from createResponse parses the reply into a single
 * ResponseData with a nested UpgradeInfo and two extra status fields.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceVersionGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("device.manager.DeviceVersionGet", new Gson().toJson(data), "49152");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    public static  class RequestData{
        /**
         * The body is {"deviceId":...} when this is set, and {} when it is null.
         */
        public String deviceId;
    }



    public static  class ResponseData{
        public String version;
        public boolean canBeUpgrade;
        /**
         * Initialised, so upgradeInfo is never null after a successful parse, even when the reply
         * omits it.
         */
        public UpgradeInfo upgradeInfo = new UpgradeInfo();
        public static  class UpgradeInfo{
            public String isAppForced;
            public String version;
            public String description;
            public String packageUrl;
            /**
             * The field name must match the reply key exactly, spelling included, or Gson leaves
             * it null.
             */
            public String appForecedDecs;
        }
        public String upgradeGeneralInfo;

        /**
         * A missing key leaves this false.
         */
        public boolean waitingUpgStatus;
    }




    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();

            try{
                data = gson.fromJson(json.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // Parse errors are printed only, so data may still be null.
                e.printStackTrace();
            }
        }


    }



}
