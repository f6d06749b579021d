package com.sensorsdata.analytics.android.sdk;

import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

/**
 * One blocking call per endpoint; each failure kind is a separate checked exception so callers can
 * tell connection, response and validation errors apart.
 */
public interface IRequestData {
    /**
     * 资源请求接口
     * @param urlStr 接口地址
     * @throws ConnectErrorException 请求失败
     * @throws ResponseErrorException 返回结果有错
     * @throws InvalidDataException 数据校验错误
     */
    void request(String urlStr) throws ConnectErrorException, ResponseErrorException, InvalidDataException;
}
