/*
 * Formats a request configuration and its parsed ApiResult into one text block with timing, then
 * writes it to the global base logger in pieces of at most 2000 characters.
 */
package com.lc.lib.http.log;

import com.lc.base.log.DefaultLogTags;
import com.lc.btl.util.JsonHelper;
import com.lc.lib.http.HttpFacade;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.RequestConfig;

import java.util.HashMap;
import java.util.Map;

public class HttpLogger {

    public static String formatRequest(RequestConfig info) {
        StringBuilder stringBuilder = new StringBuilder();

        if (info == null) {
            return stringBuilder.toString();
        }

        // The URL prefix is empty, so the line shows only the API's string form.
        String url = "";

        stringBuilder.append("Request   Url=").append(url)
                .append(info.getApi()).append("\n");
        stringBuilder.append("\t\t\tParams= ").append(JsonHelper.toJson(info.getParams())).append("\n");
        return stringBuilder.toString();
    }

    public static String formatResponse(ApiResult<?> info) {
        StringBuilder stringBuilder = new StringBuilder();
        String body = "";

        if (info == null) {
            return stringBuilder.toString();
        }

        Map<String, Object> res = new HashMap<>();
        res.put("code", info.getCode());
        res.put("desc", info.desc());

        // With data, the body is JSON of code, desc and data; without it, only the status text is
        // shown.
        if (info.getData() != null) {
            res.put("data", info.getData());
            body = JsonHelper.toJson(res);
        } else {
            body = info.getStatusText();
        }

        stringBuilder.append(format("\t\t\tResponse--->ByTransform"));
        stringBuilder.append(format("\t\t\tResultType(class %s)", info.getClass().getCanonicalName()))
                .append("\n")
                .append("\t\t\t").append(body)
                .append("\n\t\t\t");
        return stringBuilder.toString();
    }

    public static void logTransaction(RequestConfig request,
                                      ApiResult<?> response, long startTime, long endTime, long sslCost) {

        // Nothing is logged while HttpFacade.debugEnabled is true.
        if (HttpFacade.debugEnabled) {
            return;
        }

        String reqi = formatRequest(request);
        String resi = formatResponse(response);

        long tCost = endTime - startTime;

        // UserTime is the start time; tCost is the elapsed value, endTime minus startTime.
        String transactionInfo = reqi
                + resi
                + format("UserTime=%s  sslCost=%s   tCost=%s ", startTime
                , sslCost, tCost);

        logLongMessage(transactionInfo);

    }

    /**
     * Returns the pattern unformatted when formatting throws, for example on a specifier with no
     * matching argument, so a bad pattern does not abort logging.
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

        // Halves recursively until each piece is at most 2000 characters, keeping order; 4500
        // characters become 2250 and 2250, then four pieces of 1125.
        if (log.length() > 2000) {
            logLongMessage(log.substring(0, log.length() / 2));
            logLongMessage(log.substring(log.length() / 2));
        } else {
            DefaultLogTags.globalBaseLogger.log(log);
        }
    }
}
