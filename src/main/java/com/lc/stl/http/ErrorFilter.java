/*
 * Inspects an ApiErrorInfo and may reject it by throwing BusinessException.
 */
package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

public interface ErrorFilter {

    <T extends ApiErrorInfo> void doFilter(T errorInfo)throws BusinessException;

}
