/*
 * Writes a device's mountMode and country to "/device/wifi/InstallParam/config" through content,
 * mirroring the two fields QueryInstallParam reads. Callers fill deviceId and content, build()
 * serializes data for buildSaasApi, and Response parses a reply whose only field is _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置安装模式及地区标志
 * */
public class SetInstallParam extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // mountMode and country are sent as given, with no check here; a null one is omitted from
        // content by Gson.
        return buildSaasApi("transfer.wifi.SetInstallParam", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse failure the stack trace is printed and data is left null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);   
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
    	public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/wifi/InstallParam/config";
        public String deviceId;
        /**
         * Created eagerly so callers can assign content.mountMode without a null check; an empty
         * {} content is still sent when nothing is set.
         */
        public Content content = new Content();

        public static class Content {
        	public String mountMode;
            public String country;
        }
    }
}
