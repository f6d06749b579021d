/*
 * Calls user.account.CheckCancellation with a body holding only an int field and receives the same
 * six boolean flags as the Cancellation reply. build() turns data into JSON and hands it, the
 * method name and the same fixed string as Cancellation to buildSaasApi. The Response from
 * createResponse() then maps the returned object onto ResponseData through Gson.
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
public class CheckCancellation extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * As a primitive int it is always written, so the request body is {"_nouse":0} unless the
         * field is set otherwise.
         */
        public int _nouse;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public CheckCancellation()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // Returns buildSaasApi's result unchanged; nothing in this class checks it.
        return buildSaasApi("user.account.CheckCancellation", new Gson().toJson(data), "172251");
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
         * Field names and types mirror Cancellation.ResponseData. The two classes are separate, so
         * a change to one does not reach the other.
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
                // A flag absent from the reply keeps Java's default of false.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
