/*
 * Fetches one page of the device list from iot.manager.GetDevicePageList. The paging fields in
 * data are serialized with Gson for buildSaasApi, and the Response from createResponse parses the
 * returned JSON object into an IotDeviceInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.IotDeviceInfo;

import org.json.JSONObject;

/**
 * 获取设备分页列表
 */
public class GetIotPageList extends SaasApiRequest {

    public GetIotPageList() {
    }

    public RequestData data = new RequestData();

    public static class RequestData extends DataInfo {
        /**
         * pageId and limit are primitives and are always serialized, so left unset they go out as
         * pageId 0 and limit 0, while type is omitted as long as it is null.
         */
        public long pageId;
        public int limit;
        public String type;
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.manager.GetDevicePageList", gson.toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse(){return new Response();}

    public static class Response extends SaasApiResponse {
        public IotDeviceInfo data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
            data=gson.fromJson(jsonData.toString(),IotDeviceInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
