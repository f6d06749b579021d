/*
 * Sends user.account.ForgetPassword with account, password, type and validCode strings and parses
 * an int-only reply. The caller fills data, and Gson serializes it inside build(), whose boolean
 * comes straight from buildSaasApi. createResponse() supplies the Response that parseData()
 * populates.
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
public class ForgetPassword extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        public String account;
        /**
         * Gson writes the password as given into the JSON text; nothing in this class alters it
         * before buildSaasApi receives it.
         */
        public String password;
        public String type;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public ForgetPassword()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // Serializing happens at build time, so every field should be set before build() is
        // called; later changes are not in the JSON handed on here.
        return buildSaasApi("user.account.ForgetPassword", new Gson().toJson(data), "3421");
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
                // With no _nouse key in the reply the field reads 0.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // Only JsonParseException is handled, and data stays null after it.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
