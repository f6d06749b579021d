/*
 * Holds the fields that Builder.build fills. Build makes an empty config through makeInstance,
 * writes the api, the built params, the timeout and the cache switch straight into its protected
 * fields, and for a BaseRequest2 api also copies its default params and headers. The getters hand
 * back these fields themselves, so a caller that edits the returned maps edits this config.
 */
package com.lc.btl.request;

import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.RequestConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A request ready to send: its api, the params built from the caller's values by the param
 * builder, headers, default params, timeout (0 = the client's own) and cache switch, all taken
 * from the api when built.
 */
public class DefaultRequestConfig implements RequestConfig {

    protected ApiRequest api;
    /**
     * Never null; it stays empty when no params were built.
     */
    protected Map<String, Object> params = new HashMap<>();
    protected Map<String, String> headers = new HashMap<>();
    /**
     * Stays null unless the api is a BaseRequest2.
     */
    protected String defaultParams;
    /**
     * Zero when setTimeout was never called on the builder.
     */
    protected int timeout;
    protected boolean enableCache;

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public ApiRequest getApi() {
        return api;
    }

    @Override
    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String getDefaultParams() {
        return defaultParams;
    }

    @Override
    public int timeout() {
        return timeout;
    }

    @Override
    public boolean enableCache() {
        return enableCache;
    }

    /**
     * Builds a config of the subclass's type for one api; {@link #makeInstance} makes the empty
     * instance.
     */
    public abstract static class Builder<T extends DefaultRequestConfig> implements RequestBuilder2 {

        /**
         * Build reads api.enableCache() and the api's param builder, so a null api makes build
         * throw.
         */
        private final ApiRequest api;
        private ParamBuilder paramBuilder;
        /**
         * Any object the chosen ParamBuilder can turn into a name-to-value map.
         */
        private Object params;
        private int timeout;

        public Builder(ApiRequest api) {
            this.api = api;
        }

        /**
         * Build writes into whatever this returns and adds to its maps, so entries already present
         * in them are kept unless overwritten.
         */
        public abstract T makeInstance();

        public Builder<T> setParamBuilder(ParamBuilder paramBuilder) {
            this.paramBuilder = paramBuilder;
            return this;
        }

        @Override
        public Builder<T> setParams(Object params) {
            this.params = params;
            return this;
        }

        @Override
        public Builder<T> setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        @Override
        public T build() {
            T config = makeInstance();
            config.api = api;
            // A param builder set on this builder wins; with none set, the api's own is used.
            ParamBuilder builder = paramBuilder != null ? paramBuilder : api.getParamBuilder();
            // If params were never set, or neither builder exists, or the builder returns null,
            // the config's params stay empty.
            if (params != null && builder != null) {
                Map<String, Object> built = builder.buildParams(params);
                if (built != null) {
                    config.params.putAll(built);
                }
            }
            config.timeout = timeout;
            // The cache switch always comes from the api; the builder has no setter for it.
            config.enableCache = api.enableCache();
            if (api instanceof BaseRequest2) {
                BaseRequest2 request = (BaseRequest2) api;
                config.defaultParams = request.getDefaultParams();
                if (request.getContentType() != null) {
                    // Put before the extra headers, so an extra "Content-Type" entry replaces this
                    // value.
                    config.headers.put("Content-Type", request.getContentType());
                }
                for (Map.Entry<String, Object> entry : request.otherHeaderParams.entrySet()) {
                    // Values become text with String.valueOf, so a null value is sent as "null".
                    config.headers.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            return config;
        }
    }
}
