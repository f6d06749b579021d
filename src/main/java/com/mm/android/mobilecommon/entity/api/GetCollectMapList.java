/*
 * Lists the saved sweeper maps of one device through iot.sweeper.GetCollectMapList. The request
 * carries the device and product ids plus a list of refId strings. Gson maps the reply into
 * ResponseData: a map limit and a list of maps, each with an id, a name and file entries that give
 * an eTag, a download link and a refId.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

import org.json.JSONObject;

public class GetCollectMapList extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.sweeper.GetCollectMapList", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class FileElement {
       public String eTag;
       public String downloadUrl;
       public String refId;
    }

    public static class MapElement {
        public int mapId;
        public String mapName;

        public List<FileElement> fileList;
    }

    /**
     * Unlike the request, this is not a DataInfo subclass; Gson fills it by field name, so
     * mapNumLimit reads 0 if the key is absent.
     */
    public static class ResponseData {
        public int mapNumLimit;

        public List<MapElement> mapList;
    }


    public static class RequestData extends DataInfo {
        /**
         * A null list is omitted from the JSON, and an empty list is sent as [].
         */
        public List<String> refId;
        public String deviceId;
        public String productId;
    }
}
