/*
 * Sets video resolution per channel on a device. The caller appends one ChannelsElement per
 * channel to data.content.channels, giving each its channelId, resolution and streamType. build
 * serializes data with Gson for buildSaasApi. The reply parses into a ResponseData with nothing
 * the code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoResolutionConfig extends SaasApiRequest {
    public static class RequestData
    {
        public final String url;
        public String deviceId;
        public RequestData.Content content;

        public RequestData()
        {
            url = "/device/video/resolution/config";
            content = new RequestData.Content();
        }


        public static class Content
        {
            public List<RequestData.Content.ChannelsElement> channels;

            public Content()
            {
                // Created empty, so an untouched request sends "channels":[] instead of omitting
                // the key.
                channels = new ArrayList<RequestData.Content.ChannelsElement>();
            }


            public static class ChannelsElement
            {
                /**
                 * A primitive int, so an element whose channelId is never set is sent with
                 * channelId 0; for example, one element with resolution set and streamType null
                 * serializes as {"channelId":0,"resolution":"..."} with no streamType key.
                 */
                public int channelId;
                public String resolution;
                public String streamType;
            }

        }

    }

    public static class ResponseData
    {
        public int _nouse;
    }


    public VideoResolutionConfig.RequestData data;
    public VideoResolutionConfig()
    {
        data = new VideoResolutionConfig.RequestData();
    }

    @Override
    public boolean build() {

        return buildSaasApi("transfer.device.VideoResolutionConfig",
                new Gson().toJson(data),
                "33966");
    }

    public  static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson() ;
            try
            {
                data = gson.fromJson(jsonData.toString(),ResponseData.class) ;
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
