/*
 * Sends a device id and a list of accountHash entries under share.device.UserInviteCancel, and
 * parses a reply holding only the int field _nouse. The accountHash entries have the same shape as
 * the items in UserInvite's reply.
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

public class UserInviteCancel extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * An empty list is still written, as [], so the request carries the key even with nothing
         * to cancel.
         */
        public List<InviteInfosElement> inviteInfos = new ArrayList<InviteInfosElement>();
        public String deviceId;

        public static class InviteInfosElement {
            public String accountHash;
        }
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.UserInviteCancel", params,"3421");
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
                // jData must not be null, since toString is called on it directly.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
