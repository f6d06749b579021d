/*
 * Writes a device's event whitelist. content carries the sn, a list of channels (each with an id,
 * an enable flag and event names) and a list of type/value event entries. build turns the whole
 * tree into JSON for buildSaasApi. The reply is mapped into a ResponseData that takes nothing from
 * it other than "_nouse".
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

public class EventWhitelistSet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/event/whitelist/config";

        public static class Content{

            public String sn;

            public static class ChannelsElement{
                public int channelId;
                /**
                 * This is a primitive boolean, so a channel added without setting it is sent with
                 * enable false.
                 */
                public boolean enable;
                public List<String> events;

                /**
                 * Creating the list here lets callers add event names to a new element without
                 * allocating the list first.
                 */
                public ChannelsElement() {
                    events = new ArrayList<>();
                }
            }
            public List<ChannelsElement> channels;

            public static class EventsElement{
                public String type;
                public String value;
            }
            public List<EventsElement> events;

            /**
             * Both lists start empty, so calling build with nothing added sends "channels": [] and
             * "events": [].
             */
            public Content() {
                channels = new ArrayList<>();
                events = new ArrayList<>();
            }
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public EventWhitelistSet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.EventWhitelistSet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
