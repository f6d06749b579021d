/*
 * Deletes saved sweeper maps for one device through iot.sweeper.DelCollectMap by sending the
 * device id, product id and a list of map ids as JSON.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class DeleteCollectMap extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.sweeper.DelCollectMap", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        // ResponseData here is a SaasApiRequestEx.Response subclass with no fields of its own, so
        // only what that base class handles is read.
        return new ResponseData();
    }

    public static class RequestData extends DataInfo {
       public String deviceId;
       public String productId;

       /**
        * Gson leaves a null list out of the JSON and sends an empty list as [].
        */
       public List<Integer> mapIdList;
    }

    public static class ResponseData extends SaasApiRequestEx.Response {
    }
}
