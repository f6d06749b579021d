/*
 * Sends iot.smart.SortMixtureHome with a family id and an ordered list of HomeSortInfo entries.
 * The reply is parsed into ResponseData, which holds a single result flag.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.inteligentscene.HomeSortInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SortMixtureHome extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class ResponseData extends DataInfo {
        /**
         * A primitive, so it reads false when the reply has no result field.
         */
        public boolean result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data = null;

        @Override
        public void parseData(JSONObject params) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(params.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String familyId;
        /**
         * Starts empty, so entries can be appended directly and an unfilled list is sent as [];
         * the body carries the entries in list order.
         */
        public List<HomeSortInfo> homeSort = new ArrayList<>();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.smart.SortMixtureHome", gson.toJson((Object) data), "");
    }

}
