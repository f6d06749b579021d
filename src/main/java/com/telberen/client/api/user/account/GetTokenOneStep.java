/*
 * Requests a token through user.account.GetTokenOneStep using a one-step token, its type and a
 * client push id. It decodes session, token, username, a new-user flag, a password flag and a
 * setPasswordValidCode string. build() serializes data with Gson and passes it with the method
 * name to buildSaasApi. In parseData(), the Response from createResponse() decodes the reply.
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
public class GetTokenOneStep extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Gson writes only non-null strings, so an unset clientPushId is absent from the body.
         */
        public String clientPushId;
        public String oneStepToken;
        public String type;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetTokenOneStep()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetTokenOneStep", new Gson().toJson(data), "72909");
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
         * Both booleans, newUser and hasPwd, read false when missing from the reply.
         */
        public boolean newUser;
        public String sessionId;
        public String token;
        public String username;
        /**
         * Null unless the reply carries this key.
         */
        public String setPasswordValidCode;
        public boolean hasPwd;
        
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
                // The string form of jobj is parsed. A null jobj throws a NullPointerException,
                // which is not caught.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // data stays null after a caught parse error.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
