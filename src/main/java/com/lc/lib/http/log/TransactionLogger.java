/*
 * Logs each raw client request and response as one text block with timing, split into pieces of at
 * most 2000 characters for the Smb-network logger. In debug builds it also looks up the guide
 * provider's page action callback until one is found, caches it statically, and sends each
 * transaction to it as a RequestDebugInfo page with a ResponseDebugInfo item.
 */
package com.lc.lib.http.log;

import app.base.DebugConfig;
import app.base.Logger;
import app.base.Logger2;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.lc.debug.guide.GuideManager;
import com.lc.debug.guide.callback.PageActionCallback;
import com.lc.debug.guide.contract.GuideProvider;
import com.lc.debug.guide.model.GuideItem;
import com.lc.debug.guide.model.GuidePage;
import com.lc.lib.http.debugdata.RequestDebugInfo;
import com.lc.lib.http.debugdata.ResponseDebugInfo;

public class TransactionLogger {
    private static Logger logger = Logger2.getLogger("Smb-network");

    /**
     * Set only in debug builds and never replaced once non-null.
     */
    private static PageActionCallback debugListener;

    /**
     * 打印请求日志
     */
    public static String formatRequest(TelberenRequest info, String host, String object, String timestamp) {
        StringBuilder stringBuilder = new StringBuilder();
        String url = "";

        url = host;
        if (url.contains("443")) {
            url = "https://" + url;
        } else {
            url = "http://" + url;
        }

        if (info == null) {
            return stringBuilder.toString();
        }

        stringBuilder.append("Request   Url=").append(url)
                .append(info.getUri()).append("\n");
        stringBuilder.append("\t\t\tParams= ").append(info.getBody()).append("\n");
        return stringBuilder.toString();
    }

    /**
     * 打印响应日志
     */
    public static String formatResponse(TelberenResponse info) {
        StringBuilder stringBuilder = new StringBuilder();

        if (info == null) {
            return stringBuilder.toString();
        }
        stringBuilder.append(format("\t\t\tResponse    code=%s   desc=%s \n", info.getCode(), info.getDesc()));
        stringBuilder.append(format("\t\t\tResultType(class %s)", info.getClass().getCanonicalName()))
                .append("\n")
                .append("\t\t\t").append(info.getBody())
                .append("\n\t\t\t");
        return stringBuilder.toString();
    }

    public static void logTransaction(TelberenRequest request,
                                      TelberenResponse response, String host, String object, String timestamp, long startTime, long endTime, long sslCost) {
        // Retries the lookup on each call until a provider supplies a callback.
        if (DebugConfig.isDebug() && debugListener == null) {
            GuideProvider guideProvider = GuideManager.getInstance().getGuideProvider();
            if (guideProvider != null) {
                debugListener = guideProvider.getPageActionCallback();
            }
        }
        String reqi = formatRequest(request, host, object, timestamp);
        String resi = formatResponse(response);

        long tCost = endTime - startTime;

        String transactionInfo = reqi
                + resi
                + format("UserTime=%s  sslCost=%s   tCost=%s ", startTime
                , sslCost, tCost);

        logLongMessage(transactionInfo);

        // Debug data is sent only after the log text is written, so the log is already out if the
        // callback throws.
        if (debugListener != null) {
            GuidePage info = RequestDebugInfo.create(request, host);
            GuideItem info2 = ResponseDebugInfo.create(response, startTime, endTime, sslCost);
            debugListener.onPageAction(info, info2);
        }
    }

    /**
     * Falls back to the unformatted pattern if formatting throws.
     */
    public static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * 打印过长info相关的log
     *
     * @param log 日志信息
     */
    private static void logLongMessage(String log) {
        // Splits recursively at the midpoint so each piece given to the logger is at most 2000
        // characters, e.g. 3000 becomes 1500 and 1500.
        if (log.length() > 2000) {
            logLongMessage(log.substring(0, log.length() / 2));
            logLongMessage(log.substring(log.length() / 2));
        } else {
            logger.log(log);
        }
    }
}
