/*
 * Requests a token through user.account.GetTokenBySMS with an account and validCode, and decodes
 * session, token, username and a new-user flag. build() serializes data via Gson and forwards it
 * and the method name to buildSaasApi. createResponse() returns the Response whose parseData()
 * fills ResponseData.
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
public class GetTokenBySMS extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Either string left null is omitted from the JSON body.
         */
        public String account;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetTokenBySMS()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetTokenBySMS", new Gson().toJson(data), "86361");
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
        public String entryUrlV2;
        /**
         * False both when the reply says so and when the key is absent.
         */
        public boolean newUser;
        public String sessionId;
        public String token;
        /**
         * Unlike GetToken.ResponseData, this class has no userId or failNum field, so such keys in
         * the reply are dropped.
         */
        public String username;
        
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
                // Gson matches keys to these exact field names, and any missing string stays null.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // On a caught parse error data is null, so callers must check it before reading
                // the token.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
