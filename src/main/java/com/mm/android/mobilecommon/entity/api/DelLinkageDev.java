/*
 * Removes a linked action by its id through iot.control.DelLinkageDev, with the request serialized
 * by Gson when build runs.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lc.btl.lf.bean.DataInfo;

public class DelLinkageDev extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.control.DelLinkageDev",new Gson().toJson(data),"");
    }

    @Override
    public TelberenResponse createResponse() {
        return null;
    }

    public static class RequestData extends DataInfo {
        /**
         * Primitive, so 0 is sent if the id was never set.
         */
        public long actionId;
    }
}
