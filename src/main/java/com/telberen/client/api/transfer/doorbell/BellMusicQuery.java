/*
 * Lists the ringtones available for a bell and which one is selected. The caller sets deviceId
 * and, optionally, sn, relateType and chan in content. build() serializes them for buildSaasApi
 * under "transfer.doorbell.BellMusicQuery", and Response fills ResponseData with ringIndex and the
 * entry list.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BellMusicQuery extends SaasApiRequest {
    public BellMusicQuery.RequestData data = new BellMusicQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.BellMusicQuery", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new BellMusicQuery.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int ringIndex;
        /**
         * Starts empty, so an absent list key still leaves a usable list. ringIndex defaults to 0
         * when the reply omits it, which looks the same as a real 0.
         */
        public List<BellMusicQuery.ResponseData.ListElement> list = new ArrayList<>();

        public static class ListElement {
            public int index;
            public String name;
            public String relateType;
            public String state;
            public String ringMode;
            public String type;
        }
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/bell/music/query";
        public BellMusicQuery.RequestData.Content content = new BellMusicQuery.RequestData.Content();

        public static class Content {
            /**
             * All three are Strings, so any left null are omitted from the request JSON.
             */
            public String sn;
            public String relateType;
            public String chan;
        }
    }
}
