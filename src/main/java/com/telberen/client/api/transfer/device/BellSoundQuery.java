/*
 * Lists a device's bell ringtones for a channel, SN and relation type given in content. build()
 * serialises data with Gson and passes it to buildSaasApi as transfer.device.BellSoundQuery. The
 * Response parses the reply into ResponseData: a list of ListElement entries plus a top-level
 * ringIndex, where each entry has its own index, state, type, name, ringMode and relateType.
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

public class BellSoundQuery extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/bell/music/query";

        public static class Content {
            //通道编号
            public String chan;
            //设备sn码
            public String sn;
            //铃声关联类型
            public String relateType;
        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {

        public static class ListElement {
            //当前使用铃声
            public String state;
            //铃声类型
            public String type;
            //铃声名称
            public String name;
            public int index;
            //铃声模式
            public String ringMode;
            //铃声关联类型
            public String relateType;
        }

        /**
         * Empty when the reply has no list, so iterating it needs no null check once data itself
         * is non-null.
         */
        public List<ListElement> list = new ArrayList<ListElement>();
        /**
         * An int, so a missing ringIndex reads as 0, which cannot be told apart from a real 0.
         */
        public int ringIndex;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.BellSoundQuery", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
