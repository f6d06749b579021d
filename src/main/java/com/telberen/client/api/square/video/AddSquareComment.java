/*
 * Sends a comment on a shared video and reads back the commenter's head picture and nickname.
 * build() turns the public data object into JSON with Gson and passes it to buildSaasApi under
 * square.video.AddSquareComment, and the Response from createResponse fills ResponseData from the
 * reply. Fill data before calling build(), since its JSON is taken at that moment.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddSquareComment extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new AddSquareComment.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String userHeadPic;
        public String userNickName;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.AddSquareComment",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Sent as 0 if never set, while a null content is left out of the JSON under Gson's
         * defaults.
         */
        public long shareVideoId;
        public String content;
    }
}
