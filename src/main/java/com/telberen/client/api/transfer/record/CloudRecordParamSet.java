/*
 * Builds a media-config request for one device. Callers fill the public data tree with the device
 * id, four recording settings and per-channel stream choices, then build() serializes it with Gson
 * and hands the JSON to buildSaasApi under the name transfer.record.CloudRecordParamSet.
 * createResponse() supplies a Response whose parseData maps the reply JSON onto ResponseData.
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

public class CloudRecordParamSet extends SaasApiRequest{
	public static class RequestData{
        /**
         * Gson serializes final instance fields, so this path travels inside the JSON body
         * alongside deviceId and content.
         */
        public final String url="/device/media/config";
        public String deviceId;
        public static class Content{
            public static class ChannelsElement{
                public String streamType;
                public int channelId;
            }
            public int linkageMode;
            public int preRecord;
            public int durationTime;
            public int maxRecordLength;
            /**
             * Starts empty, so a request built without adding elements sends an empty channels
             * array; the four int settings above are always sent, as 0 when never set.
             */
            public List<ChannelsElement> channels=new ArrayList<ChannelsElement>();
        }
        public Content content=new Content();
    }
    public static class ResponseData{
        public int _nouse;
    }

    public static class Response  extends SaasApiResponse{
        public ResponseData data;

        public Response() {
        }

        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson=new Gson();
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
        return buildSaasApi("transfer.record.CloudRecordParamSet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
