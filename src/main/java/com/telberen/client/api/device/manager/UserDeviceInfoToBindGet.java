/*
 * Requests device details before binding via device.manager.UserDeviceInfoToBindGet. The request
 * identifies the device by several ids and model names. The reply is a flat set of string fields
 * covering model, ports, Wi-Fi setup modes, bind state and a nextStep. Gson maps each reply key to
 * the field of the same name.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceInfoToBindGet extends SaasApiRequest {

    public static class RequestData {
        public String imeiCode;

        public String deviceId;

        public String ncCode;

        /**
         * A String rather than a boolean, so it is sent exactly as the caller writes it and
         * omitted when null.
         */
        public String unexistDevice;

        public String productId;

        public String deviceCodeModel;

        public String deviceModelName;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceInfoToBindGet",
                new Gson().toJson(data),
                "167999"
                );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class ResponseData {
        public String deviceModel;

        public String watchSetupVideoUrl;

        /**
         * Port values arrive as strings and are not converted here, so callers must parse them.
         */
        public String rtspPort;

        public String family;

        public String ability;

        public String modelName;

        public String defaultCommunication;

        public String bindStatus;

        public String tlsPrivatePort;

        public String httpPort;

        public String privateMediaPort;

        public String deviceModelNameAlias;

        public String wifiTransferMode;

        public String userAccount;

        public String wifiConfigModeOptional;

        public String deviceExist;

        public String brand;

        public String status;

        public String channelNum;

        public String type;

        public String deviceCategory;

        public String port;

        public String wifiConfigMode;

        public String catalog;

        public String accessType;

        public String tlsEnable;

        public String nextStep;

        public String code;

        /**
         * canBeBind, deviceExist and tlsEnable are strings too, so checks on them must compare
         * text, not booleans.
         */
        public String canBeBind;

        public String deviceType;

    }

    public static class Response extends SaasApiResponse {
       public ResponseData data;

        @Override
        public void parseData(JSONObject root) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and leaves data null. Keys absent from the reply
                // leave their fields null.
                data = gson.fromJson(root.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
