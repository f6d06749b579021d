package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

import common.http.event.handler.progress.DefaultProgressEventListener;

public interface CallableRequest extends DefaultProgressEventListener {

    RequestConfig getRequest();

    /**
     * Throws BusinessException on failure.
     */
    HttpResponse execute()throws BusinessException;
}
