/*
 * Built request settings: headers, the ApiRequest, the parameter map, a default parameter string,
 * the timeout and a cache flag, as produced by RequestBuilder2.build.
 */
package com.lc.stl.http;

import java.util.Map;

public interface RequestConfig {

    Map<String, String> getHeaders();

    ApiRequest getApi();

    Map<String, Object> getParams();

    String getDefaultParams();

    int timeout();

    boolean enableCache();
}
