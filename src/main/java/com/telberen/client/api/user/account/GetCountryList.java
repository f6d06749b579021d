/*
 * Requests the country or region list through user.account.GetCountryList, passing a hash string
 * and a multi-language flag. It decodes a change flag, a hash and a list of ISO code and name
 * pairs. build() serializes data via Gson and hands it with the method name to buildSaasApi. In
 * parseData(), the Response from createResponse() maps the reply onto ResponseData.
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
public class GetCountryList extends SaasApiRequest
{
    //----------------------------------------------------------------------
    // RequstData
    //----------------------------------------------------------------------
    static public class RequestData
    {
        /**
         * Null by default, so Gson omits it and the body is then {"enableMultiLanguage":false}.
         */
        public String countryListHash;
        /**
         * As a primitive, this flag is always sent and is false unless set.
         */
        public boolean enableMultiLanguage;
        
    }//End public class RequestData
    
    public RequestData data = new RequestData();

    public GetCountryList()
    {
        
    }

    //--------------------------------------------------------------------------
    // @Overrides
    //--------------------------------------------------------------------------
    @Override
    public boolean build()
    {
        return buildSaasApi("user.account.GetCountryList", new Gson().toJson(data), "156899");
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
         * Defaults to false if the reply lacks the key.
         */
        public boolean countryListChange;
        public String countryListHash;
        /**
         * Stays an empty list, not null, when the reply has no countriesOrRegions key, since Gson
         * runs this initializer through the no-argument constructor.
         */
        public List<CountriesOrRegionsElement> countriesOrRegions = new ArrayList<CountriesOrRegionsElement>();
        public static class CountriesOrRegionsElement
        {
            public String isoCode;
            public String name;
        }//End public static class CountriesOrRegionsElement
        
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
                // After a caught parse error data is null, so none of these fields are available.
                e.printStackTrace();
            }
        }
        
    }//End public static class Response extends SaasApiResponse

};
