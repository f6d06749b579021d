/*
 * Cancelable request bound to a RequestConfig; execute returns the HttpResponse or throws
 * BusinessException.
 */
package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

import app.base.Cancelable;

public interface CallableRequest extends Cancelable {

    RequestConfig getRequest();

    HttpResponse execute()throws BusinessException;
}
