/*
 * Converts an HttpResponse and its RequestConfig into an ApiResult, signalling failure with an
 * unchecked exception.
 */
package com.lc.stl.http;

public interface ResultParser {

    ApiResult parseResult(HttpResponse response, RequestConfig request)throws RuntimeException;
}
