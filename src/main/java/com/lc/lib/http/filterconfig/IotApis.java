/*
 * Predefined POST endpoints for IoT calls in three groups: control APIs with parameter type 4,
 * which LCApi routes through IotParamConverter and IOTResponseParser; the same control APIs with
 * default parameters; and the smart APIs. Every control result type is a fastjson JSONObject, and
 * the model-info query parses into ThingCache.
 */
package com.lc.lib.http.filterconfig;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.http.http.LCApi;
import com.lc.lib.iot.bean.ThingCache;
import com.lc.stl.http.ApiRequest;

public interface IotApis {
    ApiRequest setServiceIotApi = LCApi.POST("iot.control.SetService", JSONObject.class, 4);
    ApiRequest setPropertiesIotApi = LCApi.POST("iot.control.SetProperties", JSONObject.class, 4);
    ApiRequest getPropertiesIotApi = LCApi.POST("iot.control.GetProperties", JSONObject.class, 4);

    /**
     * Same API names as above, but with the default parameter builder and ResponseParser.
     */
    ApiRequest setServiceBasicApi = LCApi.POST("iot.control.SetService", JSONObject.class);
    ApiRequest setPropertiesBasicApi = LCApi.POST("iot.control.SetProperties", JSONObject.class);
    ApiRequest getPropertiesBasicApi = LCApi.POST("iot.control.GetProperties", JSONObject.class);

    ApiRequest setServiceSmartApi = LCApi.POST("iot.smart.SetService", JSONObject.class);
    ApiRequest setPropertiesSmartApi = LCApi.POST("iot.smart.SetProperties", JSONObject.class);
    ApiRequest getPropertiesSmartApi = LCApi.POST("iot.smart.GetProperties", JSONObject.class);

    ApiRequest queryModelInfoApi = LCApi.POST("iot.manager.QueryModelInfo", ThingCache.class);
}
