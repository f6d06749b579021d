/*
 * Holds the settings for one API call and turns them into a request configuration for the HTTP
 * layer. A request is built with the GET factory, adjusted with setHost and setUrl, and then
 * handed to getRequestBuilder. setHost and setUrl can be called in either order, because each one
 * joins a relative url to the host text once both are present. The getters return the fields as
 * they stand, except getParamBuilder, which falls back to the shared DefaultParamBuilder.
 */
package com.lc.btl.request;

import androidx.annotation.NonNull;

import com.lc.stl.http.ApiRequest;
import com.lc.stl.http.ParamBuilder;
import com.lc.stl.http.RequestBuilder2;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.TextSupplier;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class BaseRequest2 implements ApiRequest {
    protected int requestMethod;
    protected int paramType;
    protected Type resultType;
    protected TextSupplier host;
    @NonNull
    protected ResultParser resultParse;
    protected ParamBuilder paramBuilder;
    protected String api;
    protected String url;
    /**
     * Caching is on unless a subclass or caller changes this field.
     */
    protected boolean enableCache = true;

    protected String contentType;
    protected String defaultParams;
    protected Map<String, Object> otherHeaderParams = new HashMap<>();

    /**
     * Sets requestMethod and paramType to 1 and stores the api. Host, url, result type and parser
     * are left unset.
     */
    public static BaseRequest2 GET(String api) {
        BaseRequest2 ajaxParams = new BaseRequest2();
        ajaxParams.requestMethod = 1;
        ajaxParams.paramType = 1;

        ajaxParams.setApi(api);

        return ajaxParams;
    }

    @Override
    public boolean enableCache() {
        return enableCache;
    }

    @Override
    @NonNull
    public String getApi() {
        return api;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDefaultParams() {
        return defaultParams;
    }

    public TextSupplier getHost() {
        return host;
    }

    @Override
    @NonNull
    public ParamBuilder getParamBuilder() {
        // A null paramBuilder field falls back to the shared singleton, so callers never get null
        // here.
        return paramBuilder == null ? DefaultParamBuilder.getInstance() : paramBuilder;
    }

    @Override
    public int getParamType() {
        return paramType;
    }

    @Override
    public RequestBuilder2 getRequestBuilder() {
        // A new builder is made on every call and is given this request as its source.
        // makeInstance tells the generic builder which config class to create. The param builder
        // set here is always the shared DefaultParamBuilder, whatever the paramBuilder field
        // holds.
        return new DefaultRequestConfig.Builder<DefaultRequestConfig>(this) {
            @Override
            public DefaultRequestConfig makeInstance() {
                return new DefaultRequestConfig();
            }
        }.setParamBuilder(DefaultParamBuilder.getInstance());
    }

    @Override
    public int getRequestMethod() {
        return requestMethod;
    }

    @Override
    public ResultParser getResultParser() {
        return resultParse;
    }

    @Override
    public Type getResultType() {
        return resultType;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public BaseRequest2 setHost(TextSupplier host) {
        this.host = host;

        if (this.url != null && !this.url.startsWith("http://") && !this.url.startsWith("https://") && host != null) {
            this.url = (host.getText() + this.url).intern();
        }

        return this;
    }

    public BaseRequest2 setUrl(String url) {

        // A null url is ignored and any earlier value is kept.
        if (url != null) {
            // Only relative urls are joined to the host. If no host is set yet, the relative url
            // is stored as is and setHost can prefix it later.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                TextSupplier host = getHost();
                if (host != null) {
                    this.url = (host.getText() + url).intern();
                } else {
                    this.url = url;
                }
            } else {
                this.url = url;
            }
        }

        return this;
    }
}
