/*
 * Queries device.manager.RemoteDeviceVersionGet with an access device id and reads back the
 * current version, whether an upgrade is possible, and nested upgrade details. The caller fills
 * data.accessDeviceId, calls build, and reads Response.data after parseData runs.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceVersionGet extends SaasApiRequest {

    public static class RequestData {
        public String accessDeviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.RemoteDeviceVersionGet",
                new Gson().toJson(data),
                "3421"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        /**
         * Reads false when the key is missing, which cannot be told apart from an explicit false.
         */
        public boolean canBeUpgrade;

        public String version;

        public static class UpgradeInfo {
            public String appForecedDecs;

            public String packageUrl;

            public String isAppForced;

            public String description;

            public String version;

        }
        /**
         * Initialized so that a reply without upgradeInfo still leaves a non-null object, whose
         * strings are then null.
         */
        public UpgradeInfo upgradeInfo = new UpgradeInfo();

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
