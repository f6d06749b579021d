/*
 * Sends a device id, a channel id and a list of share entries (account, account type, functions)
 * under share.device.ShareDeviceDelete, and parses a reply holding only the int field _nouse. Its
 * request shape matches ShareDeviceUpdate; the two differ only in the operation name passed to
 * buildSaasApi.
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

public class ShareDeviceDelete extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();
        public String deviceId;
        public String channelId;
        public static class ShareInfosElement {
            public String accountType;
            public String functions;
            public String account;
        }
    }

    @Override
    public boolean build() {
        // build returns whatever buildSaasApi returns; the params string is fixed here, so any
        // edits to data afterwards need another build call.
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.ShareDeviceDelete", params,"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
