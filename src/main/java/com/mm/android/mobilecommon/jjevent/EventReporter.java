/*
 * Sends app-start events to the log service, either as a tourist or as a signed-in user. Each post
 * runs on a ThreadUtils worker: it serializes the bean to JSON with fastjson, encodes the bytes
 * with ByteEncoder, puts that single string into logsV3 and sends it through EventHttpClient. Any
 * exception is logged and the event is dropped, with no retry. A lazy singleton also offers a
 * flush of pending events through EventReporter2.
 */
package com.mm.android.mobilecommon.jjevent;

import app.base.common.context.AppContextHolder;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telberen.client.TelberenResponse;
import com.telberen.client.api.log.event.TouristEventLogReport;
import com.telberen.client.api.log.event.UserEventLogReport;
import com.mm.android.mobilecommon.jjevent.bean.EventAppStartV3Bean;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import app.base.ThreadUtils;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventReporter {

    private static volatile EventReporter instance = null;

    private EventReporter() {}

    public static EventReporter getInstance() {
        if (EventReporter.instance == null) {
            synchronized (AppContextHolder.class) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = new EventReporter();
                }
            }
        }

        return EventReporter.instance;
    }

    private void clearLocalCache() {
        EventReporter2.flushPending();
    }

    /**
     * True when a non-empty string is stored under "USER_PSW_HELP".
     */
    public static boolean hasPasswordHelp(Context context) {
        String info = DataStore.getInstance(context).getString("USER_PSW_HELP");
        return !TextUtils.isEmpty(info);
    }

    /**
     * Flushes only when the instance already exists; the first call just creates it, so nothing is
     * flushed on that call.
     */
    public static void clearCacheIfCreated() {
        if (EventReporter.instance != null) {
            EventReporter.getInstance().clearLocalCache();
        } else {
            EventReporter.getInstance();
        }

    }

    public void reportTouristAppStart() {
        postTouristReport(new EventAppStartV3Bean());
    }

    /**
     * The bean is serialized inside run on the worker, so changes made to it after this call but
     * before the task runs end up in the report.
     */
    public void postTouristReport(final @NonNull EventAppStartV3Bean bean) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    TouristEventLogReport request = new TouristEventLogReport();
                    List<String> strLogs = new ArrayList<>();
                    // String.getBytes uses the platform default charset, which is UTF-8 on
                    // Android.
                    String logEncode = ByteEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(bean).getBytes());
                    strLogs.add(logEncode);
                    request.data.logsV3 = strLogs;
                    // Only an exception from send reaches the catch; the response content is not
                    // examined.
                    TelberenResponse response = (TouristEventLogReport.Response) EventHttpClient.getInstance().send(request);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.log("appStartTouristReportV3tAsync - Exception: " + e.getMessage());
                }

            }
        });
    }

    public void reportUserAppStart() {
        postUserReport(new EventAppStartV3Bean());
    }

    public void postUserReport(final @NonNull EventAppStartV3Bean bean) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    UserEventLogReport request = new UserEventLogReport();
                    List<String> strLogs = new ArrayList<>();
                    // Same encoding path as the tourist report; only the request type differs.
                    String logEncode = ByteEncoder.encode(com.alibaba.fastjson.JSON.toJSONString(bean).getBytes());
                    strLogs.add(logEncode);
                    request.data.logsV3 = strLogs;
                    TelberenResponse response = (UserEventLogReport.Response) EventHttpClient.getInstance().send(request);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.log("appStartUserReportV3tAsync - Exception: " + e.getMessage());
                }

            }
        });
    }
}
