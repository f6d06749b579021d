/*
 * Creates a face library on a device from a name plus per-channel settings, and reads back the
 * reply's groupId. The caller fills data.content, adding ChannelsElement entries, and
 * data.deviceId; build() serializes the RequestData with Gson for buildSaasApi, and the Response
 * from createResponse() decodes the reply into ResponseData.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FacelibraryAdd extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public static class ChannelsElement{
                public String rtFaceDetect;
                public String rtFaceCompa;
                /**
                 * An int, so each element carries channelId 0 if it is not set, while its string
                 * settings are left out of the JSON when null.
                 */
                public int channelId;
                public String enable;
                public String similarity;
            }

            public String name;
            /**
             * Starts as an empty list, so with no channels added the payload carries "channels":
             * [].
             */
            public List<ChannelsElement> channels = new ArrayList<>();
        }

        public final String url = "/device/facelibrary/add";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.FacelibraryAdd", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new FacelibraryAdd.Response();
    }

    public static class ResponseData{
        /**
         * Left null when the reply has no groupId key or fails to parse.
         */
        public String groupId;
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
