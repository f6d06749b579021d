/*
 * Builds request descriptors whose request method, parameter type and result type decide how a
 * call is encoded and parsed. The factories use method 1 for GET, 2 for POST, 5 for MQTT and 6 for
 * Common; LCCall sends methods 5 and 6 over MQTT whenever the response topic is ready. Parameter
 * type 4 switches the parameter builder to IotParamConverter and the result parser to
 * IOTResponseParser; any other type keeps the inherited builder and uses ResponseParser.
 */
package com.lc.lib.http.http;

import androidx.annotation.NonNull;

import com.lc.btl.request.BaseRequest2;
import com.lc.btl.request.DefaultRequestConfig;
import com.lc.lib.http.iot.IotParamConverter;
import com.lc.lib.http.parser.IOTResponseParser;
import com.lc.lib.http.parser.ResponseParser;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultParser;

import java.lang.reflect.Type;

public class LCApi extends BaseRequest2 {
    /**
     * Unlike the other factories, this one leaves the result type null.
     */
    public static BaseRequest2 GET(String api) {
        LCApi mApi = new LCApi(1,1, null);
        mApi.setApi(api);
        return mApi;
    }

    public static BaseRequest2 POST(String api) {
        LCApi mApi = new LCApi(2,1, Object.class);
        mApi.setApi(api);
        return mApi;
    }

    public static BaseRequest2 MQTT(String api,Type type) {
        LCApi mApi = new LCApi(5,1,type);
        mApi.setApi(api);
        return mApi;
    }

    public static BaseRequest2 Common(String api,Type type) {
        LCApi mApi = new LCApi(6,1,type);
        mApi.setApi(api);
        return mApi;
    }



    public LCApi() {
    }

    public LCApi(int type, int paramType, Type resultType) {
        this.resultParse = new IOTResponseParser();
        this.paramType = paramType;
        this.requestMethod = type;
        this.resultType = resultType;
    }


    public static BaseRequest2 GET(String api, Type type) {
        LCApi mApi = new LCApi(1,1, type);
        mApi.setApi(api);
        return mApi;
    }

    public static BaseRequest2 POST(String api, Type type) {
        LCApi mApi = new LCApi(2,1,type);
        mApi.setApi(api);
        return mApi;
    }

    /**
     * Keeps Object.class as the result type; passing 4 selects IoT parameter handling and parsing.
     */
    public static BaseRequest2 POST(String api, int paramType) {
        LCApi mApi = new LCApi(2,paramType, Object.class);
        mApi.setApi(api);
        return mApi;
    }

    public static BaseRequest2 POST(String api, Type type, int paramType) {
        LCApi mApi = new LCApi(2, paramType,type);
        mApi.setApi(api);
        return mApi;
    }

    @NonNull
    @Override
    public ParamBuilder getParamBuilder() {
        if (getParamType() == 4) {
            return new IotParamConverter();
        } else {
            return super.getParamBuilder();
        }
    }

    @Override
    public RequestBuilder2 getRequestBuilder() {
        // Each call builds a fresh DefaultRequestConfig builder carrying this API and the
        // parameter builder chosen by getParamBuilder.
        return new DefaultRequestConfig.Builder<DefaultRequestConfig>(this) {
            @Override
            public DefaultRequestConfig makeInstance() {
                return new DefaultRequestConfig();
            }
        }.setParamBuilder(getParamBuilder());
    }

    @Override
    public ResultParser getResultParser() {
        // Chosen on each call from the parameter type, so type 4 always yields IOTResponseParser
        // whatever parser the constructor stored.
        if (getParamType() == 4) {
            return new IOTResponseParser();
        } else {
            return new ResponseParser();
        }
    }
}
