/*
 * Reads a civil reply body of the form {code, desc, data} into apiRetCode and apiRetDesc, and
 * hands the data object to the subclass's parseData; the reply date comes from x-hs-date.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;

import org.json.JSONObject;

abstract public class CivilApiResponse_inside extends TelberenResponse_inside {

	@Override
    public void parse() {
        try {
            // A non-JSON body or missing key is logged, not thrown; fields set before the failure
            // keep their values.
            JSONObject objBody = new JSONObject(this.getBody());
            apiRetCode = objBody.getInt("code");
            apiRetDesc = objBody.getString("desc");
            JSONObject objData = objBody.getJSONObject("data");
            if (objData != null) {
                parseData(objData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("LCSDK", "CivilApiResponse parse fail.");
        }

    }
    
	@Override
	public String getDateHeader() {
		return "x-hs-date";
	}
    
    abstract public void parseData(JSONObject objData);
}
