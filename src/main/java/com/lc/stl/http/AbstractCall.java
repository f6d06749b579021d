package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

/**
 * Base of a call for one request. The subclass marks the call ready once it is set up, performs
 * it in {@link #doExecute} and reacts to a cancel in {@link #doCancel}; a cancelled call is not
 * performed.
 */
public abstract class AbstractCall implements CallableRequest {

    private final RequestConfig request;
    private volatile boolean ready;
    private volatile boolean canceled;

    protected AbstractCall(RequestConfig request) {
        this.request = request;
    }

    @Override
    public RequestConfig getRequest() {
        return request;
    }

    protected void setReady() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public HttpResponse execute() throws BusinessException {
        if (!ready) {
            throw new IllegalStateException("call is not ready");
        }
        if (canceled) {
            throw new BusinessException(0, "canceled");
        }
        return doExecute();
    }

    @Override
    public void cancel() {
        if (!canceled) {
            canceled = true;
            doCancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    protected abstract void doCancel();

    protected abstract HttpResponse doExecute() throws BusinessException;
}
