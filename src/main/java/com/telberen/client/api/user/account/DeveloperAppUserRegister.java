/*
 * Registers through user.account.DeveloperAppUserRegister with account, country, nickname and type
 * strings. It reads back whether the user existed plus a numeric user id. The caller sets the
 * request fields first; Gson serializes them inside build(), and they go to buildSaasApi with the
 * method name. The Response from createResponse() maps the reply onto ResponseData.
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
public class DeveloperAppUserRegister extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Gson skips null strings, so unset fields are simply absent from the body.
         */
        public String account;
        public String country;
        public String nickname;
        public String type;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public DeveloperAppUserRegister()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.DeveloperAppUserRegister", new Gson().toJson(data), "3421");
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
         * Gson maps the JSON key isExists to this field by exact name.
         */
        public boolean isExists;
        /**
         * Stays 0 when the reply omits userId, so here 0 cannot be told apart from a missing id.
         */
        public long userId;
        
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
                // Parse failures are printed to standard error and leave data null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
