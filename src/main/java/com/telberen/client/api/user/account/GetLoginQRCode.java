/*
 * Asks user.account.GetLoginQRCode for a login code and a QR code image of a requested height and
 * width. build() serializes the two sizes with Gson and forwards them and the method name to
 * buildSaasApi. createResponse() returns the Response whose parseData() reads loginCode and
 * QRCodeImage.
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
public class GetLoginQRCode extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Both sizes are primitive longs, so they are always sent, and untouched the body is
         * {"height":0,"width":0}. No bounds are checked here.
         */
        public long height;
        public long width;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetLoginQRCode()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetLoginQRCode", new Gson().toJson(data), "138591");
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
        public String loginCode;
        /**
         * Gson matches the key exactly, capital letters included, so the reply must use
         * QRCodeImage. The image arrives as a String and is not decoded here.
         */
        public String QRCodeImage;
        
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
                // Either field missing from the reply stays null.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // data is null after a caught parse error.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
