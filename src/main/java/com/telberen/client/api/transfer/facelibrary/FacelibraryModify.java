/*
 * Changes a face library named by groupId on a device: its name and, per channel, detection
 * settings and time rules. The caller fills data.content and data.deviceId, build() serializes the
 * whole nested tree with Gson for buildSaasApi, and createResponse() gives a Response that parses
 * the reply without keeping any values.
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

public class FacelibraryModify extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public static class ChannelsElement{
                /**
                 * Each rule carries period, beginTime and endTime as strings and is passed through
                 * unchanged; no format is checked here.
                 */
                public static class RulesElement{
                    public String period;
                    public String beginTime;
                    public String endTime;
                }

                public String rtFaceDetect;
                public String rtFaceCompa;
                public int channelId;
                /**
                 * Empty by default, so a channel with no rules added is sent with "rules": []
                 * rather than without the key.
                 */
                public List<RulesElement> rules = new ArrayList<>();
                public String enable;
                public String similarity;
            }

            public String groupId;
            public String name;
            public List<ChannelsElement> channels = new ArrayList<>();
        }

        public final String url = "/device/facelibrary/modify";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.FacelibraryModify", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new FacelibraryModify.Response();
    }

    public static class ResponseData{
        /**
         * The only field, so whatever the reply contains is discarded.
         */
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
