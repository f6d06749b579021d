/*
 * Describes one API call: its name, builder, method and parameter type codes, a parser and result
 * type for decoding, and a cache flag; RequestConfig.getApi returns one.
 */
package com.lc.stl.http;

import androidx.annotation.NonNull;

import java.lang.reflect.Type;

public interface ApiRequest {

    @NonNull
    String getApi();

    RequestBuilder2 getRequestBuilder();

    int getRequestMethod();

    ResultParser getResultParser();

    Type getResultType();

    ParamBuilder getParamBuilder();

    int getParamType();

    boolean enableCache();
}
