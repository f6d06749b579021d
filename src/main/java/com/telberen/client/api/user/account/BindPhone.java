/*
 * Prepares the user.account.BindPhone call with email, phone and validCode strings and decodes an
 * int-only reply. The request object is filled first. build() then serializes data and forwards it
 * with the method name to buildSaasApi. The response factory returns a Response that parseData()
 * populates by matching Gson field names.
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
public class BindPhone extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * All three fields start null and Gson drops null fields, so an untouched request
         * serializes to {}.
         */
        public String email;
        public String phone;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public BindPhone()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.BindPhone", new Gson().toJson(data), "89701");
    }

    @Override
    public TelberenResponse createResponse()
    {
        // Each call yields a new Response, so parsed data never carries over between replies.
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
                // The object goes through its string form because Gson reads text here, not an
                // org.json JSONObject.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // Only JsonParseException is caught; after it, data keeps its prior value.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
