/*
 * Asks user.account.CheckUserExist about an account and type and reads one boolean back. The
 * caller sets values on the public data field. Gson serializes them when build() runs, and they
 * are sent through buildSaasApi. createResponse() produces the Response whose parseData() decodes
 * the reply.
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
public class CheckUserExist extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Null strings are left out of the JSON, so sending only account gives {"account":"…"}.
         */
        public String account;
        public String type;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public CheckUserExist()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.CheckUserExist", new Gson().toJson(data), "152627");
    }

    @Override
    public TelberenResponse createResponse()
    {
        // A fresh Response per call keeps one reply's data from leaking into another.
        return new Response();
    }
    
    //----------------------------------------------------------------------
    // ResponseData
    //----------------------------------------------------------------------
    static public class ResponseData
    {
        /**
         * If the reply lacks userExists, the value is false, which cannot be told apart from a
         * real negative answer.
         */
        public boolean userExists;
        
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
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // On a parse error data remains null, so readers must null-check it before reading
                // data.userExists.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
