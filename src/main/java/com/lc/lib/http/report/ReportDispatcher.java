/*
 * Wraps another ReportListener and thins out request events. Each event is queued onto a dedicated
 * HandlerThread, where its host is resolved to an IP. The event is forwarded only if the same IP
 * and host pair has not been reported within the interval, and forwarding runs through
 * ThreadUtils.execute, off the handler thread. SSL cost events and getRequestId pass straight to
 * the wrapped listener.
 */
package com.lc.lib.http.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import app.base.ThreadUtils;

import com.lc.lib.http.device.DeviceInfo2;
import com.lc.lib.http.event.RequestEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求日志去重上报调度。
 */
public class ReportDispatcher implements ReportListener {

    private static final int MSG_APPEND_DELETE = 152;
    private static final int MSG_ADD = 153;

    /**
     * 12 hours: 12 * 3600 * 1000 = 43,200,000 ms.
     */
    private static long REPORT_INTERVAL_MS = 12 * 3600 * 1000L; // 默认对日志去重的有效期。
    /**
     * Keyed by IP plus host. It is read and written only on the handler thread, so it needs no
     * locking.
     */
    private final Map<String, RequestEvent> cache = new HashMap<>(16);
    private final ReportListener listener;
    private final Handler handler;

    public ReportDispatcher(ReportListener reportListener) {
        listener = reportListener;

        HandlerThread handlerThread = new HandlerThread("request_report_handler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_ADD) {
                    RequestEvent request = (RequestEvent)msg.obj;
                    dedupeAndSend(request);
                } else if (msg.what == MSG_APPEND_DELETE) {
                    initReport();
                }
                return true;
            }
        });
        // Posted first, so initReport runs before any queued event.
        handler.obtainMessage(MSG_APPEND_DELETE).sendToTarget();
    }

    private void dedupeAndSend(RequestEvent request) {
        if (request.host == null) {
            return;
        }

        // DNS resolution blocks, which is why deduplication runs on the handler thread. An
        // unresolved host yields an empty string, which the length check drops, since the shortest
        // dotted IPv4 address has seven characters.
        final String ip = DeviceInfo2.resolveHostAddress(request.host);
        if (ip == null || ip.length() < 7) {
            return;
        }
        request.ip = ip;
        String key = ip + request.host;

        RequestEvent previous = cache.get(key);
        // The cache holds the last reported event, so the window counts from that report. An event
        // reported at t is repeated only when one arrives at t + 43,200,000 ms or later.
        if (previous == null || isExpired(previous.time, request.time)) {
            cache.put(key, request);

            // 上报请求结果。
            final RequestEvent event = request;
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestEvent(event);
                }
            });
        }
    }


    private boolean isExpired(long previous, long later) {
        return (later - previous) >= REPORT_INTERVAL_MS;
    }



    @Override
    public void onRequestEvent(RequestEvent requestEvent) {
        if (handler != null) {
            Message msg = handler.obtainMessage(MSG_ADD);
            msg.obj = requestEvent;
            msg.sendToTarget();
        }
    }

    @Override
    public void onSslCost(SSLCostEvent requestEvent) {
        listener.onSslCost(requestEvent);
    }

    @Override
    public String getRequestId() {
        return listener.getRequestId();
    }

    // 预留的初始化入口，目前为空。
    private void initReport() {
    }
}
