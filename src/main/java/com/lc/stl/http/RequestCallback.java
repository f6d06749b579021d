/*
 * Hooks for the start of a CallableRequest and for its completion with the response.
 */
package com.lc.stl.http;

public interface RequestCallback {

    void onStart(CallableRequest request);
    void onComplete(CallableRequest request, HttpResponse response);

}
