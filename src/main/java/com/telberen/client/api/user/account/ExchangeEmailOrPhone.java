/*
 * Sends user.account.ExchangeEmailOrPhone with an access token and the old and new account
 * details, and decodes an int-only reply. All six strings live on data. build() serializes them
 * with Gson and forwards the JSON, the method name and the fixed string "3421" to buildSaasApi.
 * createResponse() returns the Response whose parseData() reads the answer.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//--------------------------------------------------------------------------
// SaasApiRequest
//--------------------------------------------------------------------------
public class ExchangeEmailOrPhone extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Fields pair up as old and new account and type, with a valid code only on the new side.
         * Gson writes them under these exact names and leaves out any left null.
         */
        public String accessToken;
        public String newAccount;
        public String newType;
        public String newValidCode;
        public String oldAccount;
        public String oldType;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public ExchangeEmailOrPhone()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // data is read only at this point, so later changes are not sent.
        return buildSaasApi("user.account.ExchangeEmailOrPhone", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }
    
    //----------------------------------------------------------------------
    // ResponseData
    //----------------------------------------------------------------------
    static public class ResponseData
    {
        public int _nouse;
        
    }//End public class ResponseData

    //--------------------------------------------------------------------------
    // SaasApiResponse
    //--------------------------------------------------------------------------
    public static class Response extends SaasApiResponse
    {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jobj)
        {
            Gson gson = new Gson();
            try {
                // Keys in the reply other than _nouse are ignored, since ResponseData declares
                // nothing else.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // On a caught parse error data stays null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
