/*
 * Sends a device id, a channel id and a list of share entries, each with account, account type,
 * remark and functions, under share.device.ShareDeviceAdd, and parses the reply into a userId
 * string. The shareInfos list starts empty and goes out as [] if nothing is added. Because build
 * reads data at the moment it runs, later edits are not in the built request unless build is
 * called again.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDeviceAdd extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();
        public String deviceId;
        public String channelId;
        public static class ShareInfosElement {
            public String accountType;
            public String remark;
            public String account;
            public String functions;
        }
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareDeviceAdd", params,"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String userId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // jData is turned back into text and re-read by Gson; reply keys with no matching
                // field are ignored.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
