/*
 * Parses the JSON envelope returned for civil API requests. parse reads code, desc and the
 * optional error texts into the inherited result fields, then hands the data object to the
 * subclass's parseData; response dates come from the x-hs-date header.
 */
package com.telberen.client;

import org.json.JSONObject;

public abstract class CivilApiResponse extends TelberenResponse {
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    @Override
    public String getDateHeader() {
        return "x-hs-date";
    }

    @Override
    public void parse() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(getBody());
            // code and desc are required: a missing key or a non-JSON body throws, is caught and
            // logged, and leaves the later fields unset and parseData uncalled.
            apiRetCode = jsonObject.getInt("code");
            apiRetDesc = jsonObject.getString("desc");
            apiRetExtDesc = jsonObject.optString("errorDesc");
            apiErrorReminder = jsonObject.optString("errorReminder");
            if (null == apiRetExtDesc) {
                apiRetExtDesc = "";
            }
            // getJSONObject throws when data is missing or is not an object, so parseData only
            // ever receives a real object.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            if (null != jsonData) {
                parseData(jsonData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("CivilApiResponse parse fail.");
        }
    }

    abstract public void parseData(JSONObject d);
}
