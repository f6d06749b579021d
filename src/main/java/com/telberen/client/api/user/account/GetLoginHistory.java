/*
 * Fetches login history through user.account.GetLoginHistory, sending a count. It decodes a list
 * of records with ip, login time, address and terminal model. build() turns data into JSON with
 * Gson and passes it and the method name to buildSaasApi. The Response from createResponse()
 * parses the answer into ResponseData.records.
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
public class GetLoginHistory extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * A primitive int, so it is always sent, and left unset the body is {"count":0}. No range
         * check is made here, so negative values are sent as given.
         */
        public int count;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetLoginHistory()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetLoginHistory", new Gson().toJson(data), "108180");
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
         * Starts empty, and a reply without records leaves this empty list in place.
         */
        public List<RecordsElement> records = new ArrayList<RecordsElement>();
        public static class RecordsElement
        {
            public String ip;
            /**
             * Held as a String, unlike the long loginTime in CreditTerminalList, so Gson reads a
             * JSON number here as its text form.
             */
            public String loginTime;
            public String address;
            public String terminalModel;
        }//End public static class RecordsElement
        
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
                // Any parse error leaves data null and drops all records.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
