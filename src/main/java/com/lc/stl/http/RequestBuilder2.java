/*
 * Fluent builder: setParams and setTimeout return the builder, and build yields the RequestConfig.
 */
package com.lc.stl.http;

public interface RequestBuilder2 {

    RequestConfig build();
    RequestBuilder2 setParams(Object params);

    RequestBuilder2 setTimeout(int timeout);
}
