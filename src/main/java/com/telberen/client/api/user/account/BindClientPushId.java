/*
 * Sends the user.account.BindClientPushId call with a single clientPushId string and parses a
 * reply that carries only an int field. The caller fills data first. build() then serializes it
 * with Gson and passes the method name, the JSON text and a fixed string to buildSaasApi.
 * createResponse() supplies the Response whose parseData() maps the returned JSON back into
 * ResponseData.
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
public class BindClientPushId extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * If this is left null, Gson omits it, so the body is {} rather than a key holding null.
         */
        public String clientPushId;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public BindClientPushId()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // The JSON is a snapshot taken here, so edits to data after build() do not reach the
        // request.
        return buildSaasApi("user.account.BindClientPushId", new Gson().toJson(data), "76356");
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
                // Gson matches keys to field names, so with no _nouse key the field stays 0.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data stays null on a fresh Response.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
