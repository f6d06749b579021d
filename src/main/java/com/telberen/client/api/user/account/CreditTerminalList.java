/*
 * Fetches the terminal list through user.account.CreditTerminalList and maps each entry into a
 * TerminalListElement. The request carries only an int field. build() serializes it and passes it
 * with the method name to buildSaasApi. The Response made by createResponse() decodes the reply
 * through Gson into ResponseData.terminalList.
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
public class CreditTerminalList extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        public int _nouse;
        
    }//End public class RequestData
    
    /**
     * The request body is {"_nouse":0} as long as the field is untouched.
     */
    public RequestData data = new RequestData();

    public CreditTerminalList()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.CreditTerminalList", new Gson().toJson(data), "86282");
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
         * Gson builds ResponseData through its no-argument constructor, so a reply without
         * terminalList keeps this empty list instead of null.
         */
        public List<TerminalListElement> terminalList = new ArrayList<TerminalListElement>();
        public static class TerminalListElement
        {
            public String terminalBrand;
            public boolean localTerminalFlag;
            public String terminalModel;
            /**
             * Numeric ids and times arrive as long, and a JSON value here that is not a number
             * raises JsonParseException in parseData.
             */
            public long recodeId;
            public String clientVersion;
            public String terminalName;
            /**
             * createTime and loginTime are kept as raw numbers; no unit conversion happens here.
             */
            public long createTime;
            public String clientOS;
            public String clientOV;
            public long loginTime;
            public String terminalId;
        }//End public static class TerminalListElement
        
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
                // Gson skips unknown keys in each element, and missing ones leave null, false or
                // 0.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // A failure anywhere in the list discards the whole result, because data is
                // assigned only after Gson returns, so it stays null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
