/*
 * Describes the IoT base-info request: build() serializes requestData with Gson and registers it
 * under a fixed SaaS method name, and createResponse() supplies the response type whose parseData
 * fills iotInfo from the returned JSON.
 */
package com.mm.android.devicedatamodule.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.device.DHIot;

import java.util.List;

import org.json.JSONObject;

public class GetDeviceBaseInfoAPI extends SaasApiRequest {

    public RequestData requestData = new RequestData();

    @Override
    public boolean build()
    {
        // Fields left null, such as properties when unset, are left out of the JSON because a
        // default Gson instance skips nulls.
        return buildSaasApi("iot.manager.GetDeviceBaseInfo", new Gson().toJson(requestData), "1");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new DeviceBaseInfoResponse();
    }

    public static class DeviceBaseInfoResponse extends SaasApiResponse
    {
        public DHIot iotInfo;

        @Override
        public void parseData(JSONObject data)
        {
            Gson gson = new Gson();
            try
            {
                // A malformed payload is only printed, so iotInfo stays null and callers have to
                // check it.
                iotInfo = gson.fromJson(data.toString(), DHIot.class);
            }catch(JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo
    {
        public String deviceId;
        public String productId;
        public List<String> properties ;
    }

}
