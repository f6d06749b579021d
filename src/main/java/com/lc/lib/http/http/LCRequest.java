/*
 * Adapts a request configuration into a SaaS API request for the civil client, deriving
 * keep-alive, host and timeout from the parameter map at construction. The instance factories copy
 * the API and parameters and leave the wrapped config null, so the delegating methods return their
 * fallbacks; only the public constructor keeps a config. build serializes the parameters for
 * sending, and createResponse pairs the reply with this request.
 */
package com.lc.lib.http.http;

import android.text.TextUtils;

import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.iot.ThingManager;
import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.RequestConfig;

import java.util.HashMap;
import java.util.Map;

public class LCRequest extends SaasApiRequest implements RequestConfig {

    private RequestConfig request;
    private ApiRequest api;
    private Map<String, Object> param;

    private boolean keepAlive = false;
    private String host;
    /**
     * Stays at 10 s unless createTimeOut, run only by the factory path, replaces it.
     */
    private int timeOut = 10 * 1000;

    private LCRequest() {
    }

    public LCRequest(RequestConfig config) {
        this.request = config;
    }

    private LCRequest(ApiRequest api, Map<String, Object> params) {
        this.api = api;
        this.param = params;
        if (params == null) {
            params = new HashMap();
        }

        this.keepAliveParamProcess(params);
        createTimeOut(params);
    }

    private void createTimeOut(Map<String, Object> params) {
        String productId = "";
        int ref = 0;
        boolean isIot = false;

        if (params.containsKey("productId")) {
            productId = (String) params.get("productId");
        }

        // The service is parsed from its string form, so a null or non-numeric service makes
        // construction throw NumberFormatException; a ref ThingManager does not know for the
        // product marks the request as IoT.
        if (params.containsKey("service")) {
            ref = Integer.parseInt("" + params.get("service"));
            isIot = !ThingManager.getInstance().hasRef(productId, ref);
        }

        // Only IoT requests with parameter type 4 start at 45 s, such as an unknown ref sent
        // through IotApis.setServiceIotApi; all others start at 10 s.
        if (isIot && api.getParamType() == 4) {
            timeOut = 45 * 1000;
        } else {
            timeOut = 10 * 1000;
        }

        if (params.containsKey("timeout")) {
            try {
                // Any boxed number is accepted, and the value can only raise the timeout.
                // For example 60000 over a base of 10000 gives 60 s.
                long paramTimeout = ((Number) params.get("timeout")).longValue();
                if (paramTimeout > timeOut) {
                    timeOut = (int) paramTimeout;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void keepAliveParamProcess(Map<String, Object> params) {
        Object keepAliveObj = params.get("keepAlive");
        // Any value whose text equals true ignoring case enables keep-alive, such as Boolean.TRUE
        // or "TRUE"; a missing host becomes an empty string.
        this.keepAlive = keepAliveObj != null && "true".equalsIgnoreCase(keepAliveObj.toString()) ? true : false;
        this.host = params.get("host") == null ? "" : params.get("host").toString();
        if (this.keepAlive) {
            this.setKeepAlive(1);
        }

    }

    @Override
    public boolean enableCache() {
        return request != null && request.enableCache();
    }

    @Override
    public ApiRequest getApi() {
        return request == null || request.getApi() == null ? api : request.getApi();
    }

    @Override
    public String getDefaultParams() {
        return request != null ? request.getDefaultParams() : null;
    }

    @Override
    public Map<String, Object> getParams() {
        if (param == null) {
            return request != null ? request.getParams() : new HashMap<String, Object>();
        }

        return param;
    }

    @Override
    public Map<String, String> getHeaders() {
        return request != null ? request.getHeaders() : null;

    }

    @Override
    public boolean build() {
        // An empty parameter result gets a _nouse entry, so the serialized body is never an empty
        // JSON object.
        Map<String, Object> params = api.getParamBuilder().buildParams(param);
        if (params.isEmpty()) {
            params.put("_nouse", 0);
        }
        return this.buildSaasApi(
                api.getApi(),
                JsonUtils.toJson(params), "56906");
    }

    public String getHost() {
        return host;
    }

    public static LCRequest instance(ApiRequest api, Object param) {
        return new LCRequest(api, api.getParamBuilder().buildParams(param));
    }

    public static LCRequest instance(RequestConfig config) {
        return new LCRequest(config.getApi(), config.getParams());
    }

    public static LCRequest instance() {
        return new LCRequest();
    }

    public boolean needKeepLive() {
        // LCCall uses this to choose the keep-alive client, which needs both the flag and a
        // non-empty host.
        return this.keepAlive && !TextUtils.isEmpty(host);
    }

    @Override
    public int timeout() {
        // With a wrapped config the larger timeout wins, e.g. 15 s there and 10 s here gives 15 s.
        return request != null ? Math.max(request.timeout(), timeOut) : timeOut;
    }

    @Override
    public TelberenResponse createResponse() {
        return new LCResponse<>(this, param);
    }
}
