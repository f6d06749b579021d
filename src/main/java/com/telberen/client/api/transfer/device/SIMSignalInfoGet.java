/*
 * Builds a signal-info query for one device and reads the reply into three string fields. The
 * caller sets data.deviceId and calls build(), which serializes data with Gson and passes it to
 * buildSaasApi; createResponse() supplies the Response whose parseData binds the reply JSON to
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SIMSignalInfoGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Gson writes the final url field along with deviceId, because by default it skips only
        // static and transient fields; a deviceId still null is left out of the JSON.
        return buildSaasApi("transfer.device.SIMSignalInfoGet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/2G4G/query";
        public String deviceId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String type;
        public String intensity;
        public String sigStrength;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // The org.json object is turned back into text so Gson can bind it; if that throws
                // JsonParseException, the trace is printed and data keeps its earlier value, which
                // is null for a fresh Response.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
