/*
 * Sends the "vas.dutyStrategy.GetBindDeviceList" call, whose body holds no caller input, and reads
 * back a list of device records. build serializes data with Gson at the moment it runs, so any
 * fields must be set first. It returns whatever buildSaasApi returns. createResponse hands out the
 * Response whose parseData binds the reply JSON onto ResponseData.
 */
package com.telberen.client.api.vas.dutyStrategy;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询绑定设备列表
 */
@SuppressWarnings("unused")
public class GetBindDeviceList extends SaasApiRequest {

    public GetBindDeviceList() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * Gson always writes a primitive field, so the body is {"_nouse":0} rather than an empty
         * object.
         */
        public int _nouse;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.dutyStrategy.GetBindDeviceList", dataStr, "118594");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A type mismatch throws JsonSyntaxException, which is a JsonParseException, so it
                // is caught here and data on a fresh Response stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Pre-filled so that a reply without a deviceList key yields an empty list rather than
         * null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String accessType;
            public String catalog;
            public int channelNum;
            public String deviceId;
            public String deviceModel;
            public String deviceModelName;
            public String deviceType;
            public String deviceUsername;
            public String devicePassword;
            public String ownerId;
            public String productId;
            public String status;
            public String name;
        }
    }

}
