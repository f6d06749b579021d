/*
 * Sets the stream type used for local recording on chosen channels of a device. Callers add
 * ChannelsElement entries to data.content.channels, then build() serializes the data tree with
 * Gson and passes it to buildSaasApi; createResponse() provides the Response that parses the
 * reply.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Exchange protocol json tool class
 */
public class LocalRecordParamSet extends SaasApiRequest {

    public static class RequestData {
        public final String url="/device/local/record/media/config";
        public String deviceId;
        public static class Content {
            public static class ChannelsElement {
                /**
                 * A null streamType is dropped from the element's JSON, since Gson omits null
                 * fields by default, while channelId is always written.
                 */
                public String streamType;
                public int channelId;
            }
            public List<ChannelsElement> channels=new ArrayList<ChannelsElement>();
        }
        public Content content=new Content();
    }
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data=new RequestData();

    @Override
    public boolean build() {
        // toJson runs here, so the JSON reflects data as it stands at this call; edits made
        // afterwards are not in the string handed to buildSaasApi.
        return buildSaasApi("transfer.record.LocalRecordParamSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
