/*
 * Sends share.bluetooth.UserInviteCancel with a deviceId and a list of entries that each carry
 * only an accountHash, such as the values in UserInvite's reply. build() produces the JSON with
 * Gson and passes it to buildSaasApi with "40938", the same argument UserInvite uses. The reply
 * maps onto a one-field ResponseData.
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

public class UserInviteCancel extends SaasApiRequest {

    public static class RequestData {
        public static class InviteInfosElement {
            public String accountHash;
        }
        public String deviceId;
        public List<InviteInfosElement> inviteInfos;

        public RequestData(){
        	// The list is created here so callers can add hashes with inviteInfos.add. If nothing
        	// is added, the request carries "inviteInfos":[].
        	inviteInfos = new ArrayList<>();
        }
    }
    public RequestData data;

    public UserInviteCancel() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.bluetooth.UserInviteCancel", new Gson().toJson(data), "40938");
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
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // ResponseData has only a primitive field, so any well-formed JSON object maps
                // onto it. Parse failures are printed and leave data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
