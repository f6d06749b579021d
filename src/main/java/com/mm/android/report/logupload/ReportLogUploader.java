/*
 * Uploads batches of event logs as a lazily created singleton. Given a JSON array of log strings,
 * it encodes each entry and sends either a user or a tourist report request through
 * EventHttpClient, depending on EventReporter.hasPasswordHelp. Bad input, a failed reply or a
 * connection error are turned into the analytics SDK's exceptions so the SDK caller can react to
 * them.
 */
package com.mm.android.report.logupload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telberen.client.api.log.event.TouristEventLogReport;
import com.telberen.client.api.log.event.UserEventLogReport;
import com.lc.stl.exception.BusinessException;
import app.base.common.context.AppContextHolder;
import com.mm.android.mobilecommon.jjevent.EventHttpClient;
import com.mm.android.mobilecommon.jjevent.EventReporter;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import com.sensorsdata.analytics.android.sdk.exceptions.ConnectErrorException;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.sensorsdata.analytics.android.sdk.exceptions.ResponseErrorException;

import java.util.ArrayList;
import java.util.List;

class ReportLogUploader {
    private static volatile ReportLogUploader instance;

    private ReportLogUploader() {
    }

    /**
     * Double-checked locking: the volatile field makes the instance visible across threads, and
     * the lock is held on AppContextHolder.class only for the first creation.
     */
    public static ReportLogUploader getInstance() {
        if (null == instance) {
            synchronized (AppContextHolder.class) {
                if (null == instance) {
                    instance = new ReportLogUploader();
                }
            }
        }
        return instance;
    }


    public void upload(String logsJson) throws ConnectErrorException, ResponseErrorException, InvalidDataException {
        Context context = AppContextHolder.getContext();

        // A missing app context or empty input both throw InvalidDataException here, before any
        // request is built.
        if (context == null || TextUtils.isEmpty(logsJson)) {
            throw new InvalidDataException("日志上报，Context is null, 请先在application中实例化JJEventManager");
        }

        if (TextUtils.isEmpty(logsJson)) {
            throw new InvalidDataException("日志上报, 入参数据不合法");
        }

        if (EventReporter.hasPasswordHelp(context)) {
            UserEventLogReport request = new UserEventLogReport();
            request.setSupportGzip(true);
            // logsJson must be a JSON array of strings, and each entry is encoded from its
            // default-charset bytes into logsV3.
            List<String> jsonList = JSON.parseArray(logsJson, String.class);
            List<String> encodingList = new ArrayList<String>();
            for (String s : jsonList) {
                encodingList.add(ByteEncoder.encode(s.getBytes()));
            }
            request.data.logsV3 = encodingList;
            try {
                UserEventLogReport.Response response = (UserEventLogReport.Response) EventHttpClient.getInstance().send(request);
                // Only ret code 10000 counts as success; any other code, or a null response,
                // throws ResponseErrorException with status 400 and the reply's description, or
                // null when there is no reply.
                if (response != null && response.getApiRetCode() == 10000) {
                } else {
                    throw new ResponseErrorException(response != null ? response.getApiRetDesc() : null, 400);
                }
            } catch (BusinessException e) {
                // Error code 11 becomes ConnectErrorException; any other BusinessException ends
                // the catch without rethrowing, so upload returns normally.
                if (e.errorCode == 11) {
                    throw new ConnectErrorException(e.errorDescription);
                }
            }
        } else {
            //游客
            TouristEventLogReport request = new TouristEventLogReport();
            // The tourist path builds the same gzip-enabled payload and applies the same success
            // and error handling as the user path.
            request.setSupportGzip(true);
            List<String> jsonList = JSON.parseArray(logsJson, String.class);
            List<String> encodingList = new ArrayList<String>();
            for (String s : jsonList) {
                encodingList.add(ByteEncoder.encode(s.getBytes()));
            }
            request.data.logsV3 = encodingList;
            try {
                TouristEventLogReport.Response response = (TouristEventLogReport.Response) EventHttpClient.getInstance().send(request);
                if (response != null && response.getApiRetCode() == 10000) {
                    //success
                } else {
                    //failed
                    throw new ResponseErrorException(response != null ? response.getApiRetDesc() : null, 400);
                }
            } catch (BusinessException e) {
                if (e.errorCode == 11) {
                    throw new ConnectErrorException(e.errorDescription);
                }
            }
        }
    }
}
