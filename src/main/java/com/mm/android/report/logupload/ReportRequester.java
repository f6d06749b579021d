/*
 * Connects this module's log upload to the Sensors Analytics SDK as its IRequestData. Each batch
 * is forwarded to the shared ReportLogUploader, and the SDK's exceptions propagate unchanged.
 */
package com.mm.android.report.logupload;

import com.sensorsdata.analytics.android.sdk.IRequestData;
import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

/**
 * 自定义请求配置，用于上传日志.
 */
public class ReportRequester implements IRequestData {

    @Override
    public void request(String logsJson) throws ConnectErrorException, ResponseErrorException, InvalidDataException {
        ReportLogUploader.getInstance().upload(logsJson);
    }
}
