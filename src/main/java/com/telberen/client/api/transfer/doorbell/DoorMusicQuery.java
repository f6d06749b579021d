/*
 * Lists the door ringtones of a doorbell device along with the selected one. The request sends
 * only deviceId and the fixed url. Response.parseData maps the reply's ringIndex and list entries
 * into ResponseData.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoorMusicQuery extends SaasApiRequest {
    public DoorMusicQuery.RequestData data = new DoorMusicQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.DoorMusicQuery", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new DoorMusicQuery.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                // On a rejected reply only the trace is printed, and data stays null.
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int ringIndex;
        /**
         * Empty rather than null when the reply has no list. Each entry keeps only index and name,
         * so Gson drops any other keys the reply puts in an entry.
         */
        public List<DoorMusicQuery.ResponseData.ListElement> list = new ArrayList<>();

        public static class ListElement {
            public int index;
            public String name;
        }
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/doorbell/music/query";
    }
}
