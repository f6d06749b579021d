/*
 * Builds the user.account.BindEmailOrPhone call from four string fields and reads back an int-only
 * reply. Gson turns the fields set on data into JSON inside build(), which returns whatever
 * buildSaasApi reports. createResponse() hands out a new Response whose parseData() fills its data
 * field.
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
public class BindEmailOrPhone extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Gson writes only the non-null strings. With just account and validCode set, the body is
         * {"account":"…","validCode":"…"} and areaCode and type are absent.
         */
        public String account;
        public String areaCode;
        public String type;
        public String validCode;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public BindEmailOrPhone()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // Several other requests in this package pass the same third argument, "3421"; the method
        // name and payload are what differ.
        return buildSaasApi("user.account.BindEmailOrPhone", new Gson().toJson(data), "3421");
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
                // A JSON object lacking _nouse still parses and leaves the field at 0. A null jobj
                // throws a NullPointerException that is not caught here.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
