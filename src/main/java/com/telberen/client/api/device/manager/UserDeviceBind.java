/*
 * Binds a device to the user through device.manager.UserDeviceBind. It sends ids, codes,
 * credentials, a device key, a location and a family id. The reply carries account and bind
 * details, a list of rights each with an image URL and a name, and a nextStep string. Gson
 * serializes data in build and maps the reply in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserDeviceBind extends SaasApiRequest {

    public static class RequestData {
        public String imeiCode;

        public String deviceId;

        public String latitude;

        public String code;

        public String devicePassword;

        public String familyId;

        public String deviceUsername;

        public String deviceKey;

        public String longitude;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is built from data at the moment build runs, so fields must be set before
        // calling it.
        return buildSaasApi("device.manager.UserDeviceBind",
                new Gson().toJson(data),
                "167602"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String deviceName;

        public String strategyType;

        public String userAccount;

        public String seviceTime;

        public String level;

        public String recordSaveDays;

        public String bindStatus;

        public String streamType;

        // List
        public static class RightsListElement {
            public String imgUrl;

            public String rightsName;

        }
        /**
         * Stays an empty list when the reply has no rightsList key, because Gson runs this
         * initializer.
         */
        public List<RightsListElement> rightsList = new ArrayList<>();

        public String nextStep;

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
