/*
 * Generic API response contract: a success flag, a code, data that may be null, and status and
 * error texts.
 */
package com.lc.stl.http;

import androidx.annotation.Nullable;

/**
 * API通用响应信息
 */
public interface ApiResult<T> {
    boolean isSuccess();
    int getCode();
    @Nullable
    T getData();
    String getStatusText();
    String desc();
    String errorReminder();
    String msg();
}
