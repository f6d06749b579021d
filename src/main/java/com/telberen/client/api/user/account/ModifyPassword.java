/*
 * Changes a password by sending oldPassword and newPassword under user.account.ModifyPassword; the
 * reply is parsed into a ResponseData with a single _nouse field. It passes the same third
 * argument, 3421, as several other requests in this package, such as Logout and SetPassword.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyPassword extends SaasApiRequest {
    public static class RequestData{
        /**
         * Both strings go into the JSON body as plain field values; nothing in this class alters
         * or checks them before build.
         */
        public String oldPassword;
        public String newPassword;
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;
    }

    public ModifyPassword (){
        data =new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ModifyPassword", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response per call keeps one request's parsed data apart from another's.
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
