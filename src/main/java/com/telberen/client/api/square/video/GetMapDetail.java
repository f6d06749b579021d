/*
 * Looks up devices for a map rectangle given by its right-top and left-bottom corners. build()
 * serializes the four corner strings and the access key for buildSaasApi under
 * square.video.GetMapDetail. The Response maps the reply into a total device count and a list of
 * DevicesElement entries, each holding a position and cover details.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMapDetail extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new GetMapDetail.Response();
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
        public int deviceTotalCount;
        /**
         * Starts empty, so a reply without a devices key still gives a list rather than null,
         * because Gson keeps field initializers when the key is absent.
         */
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement {
            public String channelName;
            public String coverPicUrl;
            public String shareVideoId;
            public double latitude;
            public double longitude;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetMapDetail",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Coordinates go out as strings, and with Gson's default settings a null one is omitted
         * from the JSON.
         */
        public String rightTopLatitude;
        public String rightTopLongitude;
        public String leftBottomLatitude;
        public String leftBottomLongitude;
        public String accessKey;
    }
}
