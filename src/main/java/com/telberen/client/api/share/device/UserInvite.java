/*
 * Sends a device id and a list of invitations, each an account and a functions string, under
 * share.device.UserInvite, and reads back a list of items that each hold an accountHash.
 * UserInviteCancel takes a device id with a list of accountHash values, the same shape as the
 * items this reply returns.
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

public class UserInvite extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public List<InviteInfosElement> inviteInfos = new ArrayList<InviteInfosElement>();
        public String deviceId;

        public static class InviteInfosElement {
            public String functions;
            public String account;
        }
    }

    @Override
    public boolean build() {
        String params = new Gson().toJson(data);
        return buildSaasApi("share.device.UserInvite", params,"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts empty and stays so if the reply has no items key; items are kept in reply order.
         */
        public List<ItemsElement> items = new ArrayList<ItemsElement>();

        public static class ItemsElement {
            public String accountHash;
        }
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
