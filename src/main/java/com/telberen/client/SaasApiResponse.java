/*
 * Parses the common JSON envelope of SaaS API replies. Code, desc and the optional errorDesc and
 * errorReminder go into the inherited result fields, and the data object is handed to the
 * subclass's parseData.
 */
package com.telberen.client;

import org.json.JSONObject;

/**
 * @brief Saas-服务通用回应类 <br />
 *        用于实现公共回应逻辑 <br />
 *        回应包含如下部分： <br />
 *        ## code，desc <br />
 *        ## data
 * 
 */
public abstract class SaasApiResponse extends TelberenResponse {
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public abstract void parseData(JSONObject jData);

    @Override
    public void parse() {
        // 所有回包都是基于JSON的
        try {
            JSONObject jBody = new JSONObject(getBody());
            apiRetCode = jBody.getInt("code");
            apiRetDesc = jBody.getString("desc");
            apiRetExtDesc = jBody.optString("errorDesc");
            apiErrorReminder = jBody.optString("errorReminder");
            if (apiRetExtDesc == null) {
                apiRetExtDesc = "";
            }
            // getJSONObject throws when data is missing or is not an object, so parseData then
            // does not run. That failure, like a missing code or desc, is only logged, and fields
            // assigned before it keep their values.
            JSONObject jData = jBody.getJSONObject("data");
            if (null != jData)
                parseData(jData);
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("SaasApiResponse parse fail.");
        }
    }

    @Override
    public String getDateHeader() {
        return "x-pcs-date";
    }
}
