/*
 * Deletes the face library chosen by groupId on the device given by deviceId. The caller sets both
 * before build(), which serializes the RequestData with Gson and passes it to buildSaasApi;
 * createResponse() returns a Response that parses the reply but keeps nothing from it.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FacelibraryDelete extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            /**
             * A null groupId is dropped by Gson's default settings, so content would then be sent
             * as an empty object.
             */
            public String groupId;
        }

        public final String url = "/device/facelibrary/delete";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.FacelibraryDelete", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new FacelibraryDelete.Response();
    }

    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
