package com.lc.lib.http.http;

import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ErrorFilter;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.RequestConfig;

public interface ICivilClient {
    /**
     * 设置host
     * @param host
     */
    public void setHost(String host);

    /**
     * The id is passed back into requestWithTimeOut when the call reuses a kept-alive client.
     */
    public String getRequestId();

    /**
     * @param request 联网httpRequest
     * @param requestId 请求id
     * @param timeout 超时时间
     */
    public HttpResponse requestWithTimeOut(RequestConfig request, ErrorFilter codeFilter, String requestId, int timeout) throws BusinessException;

    /**
     * @param request 联网httpRequest
     * @param timeout 超时时间
     */
    public HttpResponse requestWithTimeOut(RequestConfig request, ErrorFilter codeFilter, int timeout) throws BusinessException;

}
