/*
 * Parses a JSON response envelope: code and desc go into the inherited apiRetCode and apiRetDesc,
 * and the data object is handed to the subclass's parseData. Any parsing exception is caught and
 * logged with the raw body instead of being thrown.
 */
package com.lorreno.common.rest.client;

import com.lorreno.common.log.Logger;
import com.telberen.client.BaseLogger;

import org.json.JSONObject;

public abstract class SaasApiResponse_inside extends TelberenResponse_inside {

    private BaseLogger logger;

    public SaasApiResponse_inside() {
        // Captured at construction, so parse failures go to whatever logger the environment held
        // at that time.
        logger = TelberenClientEnvironment_inside.getLogger();
    }

    @Override
    public void parse()
    {
        try {
            JSONObject jsonObject = new JSONObject(getBody());
            // Fields are assigned in order, so if desc or data is missing, the code already read
            // stays set and parseData is skipped.
            apiRetCode = jsonObject.getInt("code");
            apiRetDesc = jsonObject.getString("desc");
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            if (dataJsonObject != null) {
                parseData(dataJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("SaasApiResponse_inside", "body = " + getBody());
            logger.e("SaasApiResponse_inside parse fail.");
        }
    }

    @Override
    public String getDateHeader() {
        // Names the header that carries the response date, matching the x-pcs-date header written
        // during request signing.
        return "x-pcs-date";
    }

    public abstract void parseData(JSONObject dataJsonObject);
}
