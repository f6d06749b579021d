/*
 * Requests user.account.ExportAccountInfo for an account identified by account, type and
 * validCode, and decodes an int-only reply. build() serializes data with Gson and passes it with
 * the method name and the fixed string "3421" to buildSaasApi. createResponse() returns a new
 * Response, and parseData() fills that Response's data from the returned JSON.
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
public class ExportAccountInfo extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Gson drops null strings, so account and type set without validCode give a body with just
         * those two keys.
         */
        public String account;
        public String type;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public ExportAccountInfo()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.ExportAccountInfo", new Gson().toJson(data), "3421");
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
        /**
         * Defaults to 0 when the reply has no such key.
         */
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
                // Converting jobj to a string first lets Gson read it. A null jobj fails here with
                // a NullPointerException.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // Parse errors are printed and data is left null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
