/*
 * Requests picture URLs for a list of devices from the cloud.message.GetAiPictureUrl operation and
 * decodes the reply. Callers fill data.deviceList, then call build, which turns data into JSON
 * with Gson and hands it to buildSaasApi, returning its result. createResponse supplies a Response
 * whose parseData maps the reply JSON onto ResponseData, where each element pairs a deviceId with
 * a picUrl.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAiPictureUrl extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetAiPictureUrl", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList();

        public static class DeviceListElement {
            public String deviceId;
        }
    }

    public static class ResponseData {
        public List<PicListElement> picList = new ArrayList();

        public static class PicListElement {
            public String deviceId;
            public String picUrl;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data is left unassigned, which
                // is null on a fresh Response, so readers must check it before use.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
