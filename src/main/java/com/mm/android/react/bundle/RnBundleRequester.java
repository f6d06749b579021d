/*
 * Makes two blocking server requests through the shared CivilClient2 instance, each with the same
 * timeout. One sends a product id with a fixed version and parses the raw body with Gson into a
 * ConfigInfo. The other sends module names and converts the typed response's list into RnInfo
 * objects.
 */
package com.mm.android.react.bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.TelberenResponse;
import com.telberen.client.api.common.service.GetRnInfoByModule;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;
import com.mm.android.mobilecommon.entity.api.GetBundleInfo;
import com.mm.android.mobilecommon.entity.deviceadd.TransforMode;
import com.mm.android.react.entity.ConfigInfo;
import com.mm.android.react.entity.RnInfo;
import com.mm.android.saasmodule.ResponseConverter;

import java.lang.reflect.Type;
import java.util.List;

public class RnBundleRequester {
    /**
     * The timeout is in milliseconds: 10 * 1000 = 10000. Both requests use it.
     */
    private final int  timeout = 10*1000;

    public ConfigInfo fetchConfigInfo(String productNo) throws BusinessException
    {
        String VER = "0.0.4";

        GetBundleInfo requestModel = new GetBundleInfo();
        requestModel.data.productId = productNo;
        requestModel.data.version = VER;
        requestModel.build();

        CivilClient2 client = CivilClient2.getInstance();
        TelberenResponse response = client.requestUri(requestModel, timeout);

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a ConfigInfo
        // for the data field instead of a generic map.
        Type type = new TypeToken<TransforMode<ConfigInfo>>(){}.getType();
        TransforMode<ConfigInfo> transforMode = gson.fromJson(response.getBody(), type);

        // Every config returned from here has its pack flag set to "unpack", whatever the server
        // sent.
        transforMode.getData().setPackFlag("unpack");
        return transforMode.getData();
    }

    public List<RnInfo> fetchRnInfoList(List<String> moduleInfos) throws BusinessException
    {
        GetRnInfoByModule rnInfoByModule = new GetRnInfoByModule();
        rnInfoByModule.data.moduleInfos = moduleInfos;

        CivilClient2 client = CivilClient2.getInstance();
        GetRnInfoByModule.Response response =  (GetRnInfoByModule.Response)client.request2(rnInfoByModule, timeout);

        // A missing response, data block or list is raised as a BusinessException with code 9
        // instead of being returned as null.
        if (response == null || response.data == null || response.data.rnInfoList == null) {
            throw new BusinessException(9);
        }

        List<RnInfo> rnInfos = (List<RnInfo>) ResponseConverter.convert(response.data.rnInfoList,new TypeToken<List<RnInfo>>(){}.getType());
        return rnInfos;
    }
}
