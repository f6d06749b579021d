/*
 * Request that asks the SaaS API for MQTT client settings. build() serializes requestData to JSON
 * for the "client_v2/auth/get" endpoint. createResponse supplies MqttInfoResponse, whose parseData
 * turns the reply into a ResponseData exposed as MqttClientConfig.
 */
package com.mm.android.messagemodule.saas.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.util.JsonHelper;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.lib.mqtt.bean.MqttServer;
import com.lc.lib.mqtt.callback.MqttClientConfig;

import org.json.JSONObject;

public class GetMQTTInfo extends SaasApiRequest {

    public RequestData requestData = new RequestData();

    public GetMQTTInfo() {

    }

    @Override
    public SaasApiResponse createResponse() {
        return new MqttInfoResponse();
    }

    @Override
    public boolean build() {
        return buildSaasApi("client_v2/auth/get", new Gson().toJson(requestData), "6550");
    }

    public static class RequestData extends DataInfo {
        public String identifier;
    }

    /**
     * Gson fills all five fields by name. password and salt are set too, but this class overrides
     * no getter for them, so callers reach them only by casting back to ResponseData.
     */
    public static class ResponseData extends DataInfo implements MqttClientConfig {

        public String clientId;
        public MqttServer mqttServer;
        public String password;
        public String salt;
        public String username;

        @Override
        public String getClientId() {
            return clientId;
        }

        @Override
        public String getUsername() {
            return username;
        }

        @Override
        public MqttServer getMqttServer() {
            return mqttServer;
        }
    }

    public static class MqttInfoResponse extends SaasApiResponse {
        public MqttClientConfig info;

        public MqttInfoResponse(){
        }

        @Override
        public void parseData(JSONObject data) {
            try {
                // A JsonParseException is printed and swallowed, leaving info null, so callers
                // must check it.
                this.info = JsonHelper.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
