/*
 * Binds a device to the account. build serializes RequestData, which holds the product and device
 * ids, random code, salt, password and coordinates, to JSON and passes it to buildSaasApi for
 * iot.manager.BindDevice with "1" as the third argument. A Response built on
 * SaasApiRequestEx.Response parses the reply into ResponseData, which holds status strings, the
 * account, the device name and the product model.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiRequestEx;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 添加设备
 * 
 */
public class BindIot extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.BindDevice", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiRequestEx.Response createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiRequestEx.Response {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
    	public String status;
    	public String userAccount;
        public String deviceName;
        public String bindStatus;
        public String deviceExist;
        public String productModel;
    }

    public static class RequestData extends DataInfo {
    	public String productId;
        public String deviceId;
        public String randomCode;
    	public String salt;
    	public String password;
    	/**
    	 * Primitive doubles, so unset coordinates are sent as 0.0 rather than omitted.
    	 */
    	public double longitude;
    	public double latitude;
    }
}
