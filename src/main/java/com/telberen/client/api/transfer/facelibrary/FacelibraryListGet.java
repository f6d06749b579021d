/*
 * Lists the face libraries configured on a device channel. data.content.channelId and
 * data.deviceId are set, build() serializes them with Gson for buildSaasApi, and createResponse()
 * yields a Response whose parseData fills a list of FacelibrarysElement entries holding groupId,
 * name, similarity and enable as strings.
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

public class FacelibraryListGet extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            /**
             * A primitive, so an unset channelId is sent as 0 rather than omitted.
             */
            public int channelId;
        }

        public final String url = "/device/facelibrary/list";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.FacelibraryListGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new FacelibraryListGet.Response();
    }

    public static class ResponseData{
        public static class FacelibrarysElement{
            public String groupId;
            public String name;
            public String similarity;
            public String enable;
        }

        /**
         * The key facelibrarys must match the reply exactly; an absent key leaves this list empty,
         * not null.
         */
        public List<FacelibrarysElement> facelibrarys = new ArrayList<>();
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
