/*
 * Response for an LCRequest that turns the reply into an ApiResult with the result parser of the
 * request's API. parseData parses eagerly and only logs failures; getResult parses lazily when
 * nothing is stored yet, so a failed eager parse is retried there and its exception reaches the
 * caller.
 */
package com.lc.lib.http.http;

import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.SaasApiResponse;
import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.RequestConfig;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class LCResponse<T> extends SaasApiResponse implements HttpResponse {

    private RequestConfig request;
    public ApiResult<T> result;

    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    public LCResponse(RequestConfig config) {
        this.request = config;
    }

    public LCResponse(RequestConfig config,Object param) {
        this.request = config;
    }

    public ApiResult<T> getResult() {
        if (result == null) {
            result = request.getApi().getResultParser().parseResult(this, request);
        }
        return result;
    }

    public ApiRequest getApi() {
        return request.getApi();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return null;
    }

    @Override
    public void parseData(JSONObject rspData) {
        try {
            result = request.getApi().getResultParser().parseResult(this, request);
        } catch (Exception e) {
            e.printStackTrace();
            logger.e("SaasApiResponse parse fail.");
        }
    }

    @Override
    public String getDateHeader() {
        // Returns the name of the header carrying the date, not a date value.
        return "x-pcs-date";
    }

}
