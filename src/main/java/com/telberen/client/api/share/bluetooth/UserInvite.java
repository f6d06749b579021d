/*
 * Sends share.bluetooth.UserInvite, where each InviteInfosElement pairs an account with a
 * functions string. The whole list goes out with deviceId as Gson JSON via buildSaasApi. The reply
 * is parsed into a list of items, each holding an accountHash, the same key that
 * UserInviteCancel's request elements carry.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserInvite extends SaasApiRequest {

    public static class RequestData {
        public static class InviteInfosElement {
            public String account;
            public String functions;
        }
        public String deviceId;
        public List<InviteInfosElement> inviteInfos;

        public RequestData(){
        	// The list starts empty so elements can be appended directly, and Gson writes them in
        	// list order.
        	inviteInfos = new ArrayList<>();
        }
    }
    public RequestData data;

    public UserInvite() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.UserInvite", new Gson().toJson(data), "40938");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public static class ItemsElement {
            public String accountHash;
        }
        public List<ItemsElement> items;

        public ResponseData(){
        	// A reply without items still gives an empty list, but a JSON null for items sets the
        	// field to null.
        	items = new ArrayList<>();
        }
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If mapping fails, the exception is printed and data is not assigned.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
