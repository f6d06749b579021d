/*
 * Issues user.account.Cancellation with account, type and validCode, and reads six boolean flags
 * from the reply. build() serializes data with Gson and passes the method name, the JSON and the
 * fixed string "172251" to buildSaasApi; CheckCancellation uses the same string. createResponse()
 * gives the Response whose parseData() fills ResponseData.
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
public class Cancellation extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Gson's default settings omit any string left null from the body.
         */
        public String account;
        public String type;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public Cancellation()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.Cancellation", new Gson().toJson(data), "172251");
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
         * Every flag is a primitive, so a key missing from the reply reads as false rather than
         * null. A caller cannot tell an absent key from a real false.
         */
        public boolean bHaveBindDev;
        public boolean bHaveShareDev;
        public boolean bMallOrder;
        public boolean familyHasOtherMembers;
        public boolean bOpenUser;
        public boolean userJoinedOtherFamily;
        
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
                // Keys are matched by exact field name, so userJoinedOtherFamily is read only if
                // it appears in the JSON with that spelling and case.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // Parse errors are printed and swallowed, leaving data null on a fresh Response.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
