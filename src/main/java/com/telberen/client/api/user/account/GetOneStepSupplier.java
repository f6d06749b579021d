/*
 * Calls user.account.GetOneStepSupplier with a list of supplier strings and reads one
 * availableSupplier string back. The caller adds entries to data.oneStepSuppliers. build() then
 * serializes the request with Gson and passes it with the method name to buildSaasApi. The
 * Response from createResponse() decodes the reply.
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
public class GetOneStepSupplier extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Initialized empty, so an untouched request sends {"oneStepSuppliers":[]}. Entries,
         * duplicates included, are sent in list order.
         */
        public List<String> oneStepSuppliers = new ArrayList<String>();
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetOneStepSupplier()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        // Entries added after this call are not in the JSON.
        return buildSaasApi("user.account.GetOneStepSupplier", new Gson().toJson(data), "63816");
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
         * A single string, not a list, even though the request sends several, and null when the
         * reply omits it.
         */
        public String availableSupplier;
        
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
                // Keys other than availableSupplier in the reply are ignored.
                this.data = gson.fromJson(jobj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                // On a caught parse error the trace is printed and data remains null.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
