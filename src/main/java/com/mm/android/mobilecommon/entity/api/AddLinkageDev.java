/*
 * Builds the iot.control.AddLinkageDev call from a request that names a device, its product and
 * one action device with a channel and a preset flag, serialized with Gson when build runs.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lc.btl.lf.bean.DataInfo;

public class AddLinkageDev extends SaasApiRequest {

    /**
     * Created up front and public, so callers fill its fields in place before build is called.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.control.AddLinkageDev",new Gson().toJson(data),"");
    }

    @Override
    public TelberenResponse createResponse() {
        return null;
    }

    public static class RequestData extends DataInfo {
        public String deviceId;
        public String productId;
        public ActionListElement actionDev;

        public static class ActionListElement {
            public String deviceId;
            public String channelId;
            public boolean hasPreset;
            /**
             * Sets all three fields at once; hasPreset is a primitive and is always written by
             * Gson, while a null deviceId or channelId is left out of the JSON.
             */
            public ActionListElement(String deviceId, String channelId, boolean hasPreset) {
                this.deviceId = deviceId;
                this.channelId = channelId;
                this.hasPreset = hasPreset;
            }
        }
    }

}
