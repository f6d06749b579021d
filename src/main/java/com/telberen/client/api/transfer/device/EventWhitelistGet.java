/*
 * Reads a device's event whitelist. Callers set sn plus optional event and channel filters in
 * content, and build serializes them for buildSaasApi. The reply is parsed into two lists: event
 * names per channel, and typed event entries. Each nested class with a list has a no-arg
 * constructor that creates the list, and Gson runs it before filling fields.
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

public class EventWhitelistGet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/event/whitelist/query";

        public static class Content{

            public String sn;
            public List<String> events;
            public List<String> channels;

            /**
             * Both filters default to empty lists, which Gson sends as [] rather than leaving the
             * keys out.
             */
            public Content() {
                events = new ArrayList<>();
                channels = new ArrayList<>();
            }
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {

        public static class ChannelsElement{
            public int channelId;
            public List<String> events;

            /**
             * Gson runs this constructor for each array entry, so a channel without "events" gets
             * an empty list.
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
        /**
         * Each entry is a type/value string pair, taken as-is from the reply.
         */
        public List<EventsElement> events;

        public ResponseData() {
            channels = new ArrayList<>();
            events = new ArrayList<>();
        }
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

    public EventWhitelistGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.EventWhitelistGet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
