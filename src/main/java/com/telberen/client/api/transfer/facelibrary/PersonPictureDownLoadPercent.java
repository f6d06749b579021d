/*
 * Queries the facelibrary-person-picture download-percent path for library groupId on a device.
 * data.content.groupId and data.deviceId are set before build(), which serializes them with Gson
 * for buildSaasApi, and the Response from createResponse() decodes the reply into four string
 * fields.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PersonPictureDownLoadPercent extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public String groupId;
        }

        public final String url = "/device/facelibrary-person-picture/download-percent";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.PersonPictureDownLoadPercent", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PersonPictureDownLoadPercent.Response();
    }

    public static class ResponseData{
        /**
         * All four values stay strings as received, so any arithmetic on them needs parsing by the
         * caller; a missing key leaves its field null.
         */
        public String modelDoing;
        public String modelSuccess;
        public String modelToDo;
        public String modelFail;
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
