/*
 * Renames a collected map by serializing productId, deviceId, mapId and mapName to
 * iot.sweeper.ModifyCollectMapName. The response type adds nothing to SaasApiRequestEx.Response,
 * so reply handling is left entirely to that base class.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;

/**
 * 修改集合地图名称
 * Operation=iot.sweeper.ModifyCollectMapName
 */

public class ModifyCollectMapName extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.sweeper.ModifyCollectMapName", new Gson().toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ModifyCollectMapName.ResponseData();
    }

    public static class RequestData {

        public String productId;

        public String deviceId;

        /**
         * mapId is an int, so it is sent as 0 if the caller never sets it.
         */
        public int mapId;

        public String mapName;
    }

    public static class ResponseData extends SaasApiRequestEx.Response {}
}
