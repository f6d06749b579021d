/*
 * Sends user.account.CreditTerminalBatchDelete with a list of recodeId strings and decodes an
 * int-only reply. The caller adds ids to data.recodeIdList. build() then serializes the whole
 * request with Gson and forwards it, with the method name and a fixed string, to buildSaasApi. The
 * Response from createResponse() parses the answer.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//--------------------------------------------------------------------------
// SaasApiRequest
//--------------------------------------------------------------------------
public class CreditTerminalBatchDelete extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * The list starts empty, so an untouched request serializes to {"recodeIdList":[]} rather
         * than omitting the key. Duplicates are sent as given. Elements are strings here, even
         * though CreditTerminalList reports recodeId as a long.
         */
        public List<String> recodeIdList = new ArrayList<String>();
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public CreditTerminalBatchDelete()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // The list is read at this moment, so ids added after build() are not in the JSON.
        return buildSaasApi("user.account.CreditTerminalBatchDelete", new Gson().toJson(data), "77473");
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
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // Malformed reply JSON is printed and ignored, leaving data null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
