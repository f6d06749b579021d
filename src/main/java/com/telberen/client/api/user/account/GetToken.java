/*
 * Calls user.account.GetToken, sending only GPS coordinates, and decodes session, token and user
 * details. RequestData nests a GpsInfo object created up front. build() serializes that structure
 * with Gson and passes it with the method name to buildSaasApi. The Response from createResponse()
 * maps the reply onto ResponseData.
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
public class GetToken extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        static public class GpsInfo
        {
            /**
             * Primitive doubles default to 0.0, so unset coordinates are sent as 0.0 rather than
             * left out.
             */
            public double latitude;
            public double longitude;
            
        }//End static public class GpsInfo
        
        /**
         * Created eagerly so callers can set data.gpsInfo.latitude directly, and untouched the
         * body is {"gpsInfo":{"latitude":0.0,"longitude":0.0}}. Setting it to null drops the key
         * from the JSON.
         */
        public GpsInfo gpsInfo = new GpsInfo();
        
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetToken()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetToken", new Gson().toJson(data), "84232");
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
         * A String, not a number, so Gson reads a numeric JSON value here as its text.
         */
        public String failNum;
        public String sessionId;
        public String token;
        /**
         * Stays 0 when the reply omits userId.
         */
        public long userId;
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
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // After a caught parse error data is null, so token and sessionId are unavailable.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
