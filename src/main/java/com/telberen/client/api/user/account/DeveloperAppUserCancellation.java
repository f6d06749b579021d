/*
 * Calls user.account.DeveloperAppUserCancellation with a body holding only an int field and reads
 * two boolean flags back. build() serializes data with Gson and sends it, the method name and the
 * fixed string "3421" through buildSaasApi. createResponse() provides the Response whose
 * parseData() fills ResponseData.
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
public class DeveloperAppUserCancellation extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * This field is always serialized, giving {"_nouse":0} by default.
         */
        public int _nouse;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public DeveloperAppUserCancellation()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.DeveloperAppUserCancellation", new Gson().toJson(data), "3421");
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
         * These two names match the first two flags of Cancellation.ResponseData. This class
         * declares only these, so Gson drops any other keys in the reply.
         */
        public boolean bHaveBindDev;
        public boolean bHaveShareDev;
        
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
                // A flag missing from the JSON stays false. A null jobj throws a
                // NullPointerException, which is not caught.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // data stays null after a caught parse error.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
