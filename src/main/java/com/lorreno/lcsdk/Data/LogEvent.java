/*
 * Builds JSON log records by filling one shared static LogEvent and serializing it with a shared
 * Gson. The static baseTime keeps the time of the previous record, so cost can be the gap between
 * successive calls. The overloads differ in whether cost is that gap, a given value or cleared.
 * Because the same instance is reused, any field an overload does not set, such as desc or
 * errCode, keeps whatever an earlier call left in it.
 */
package com.lorreno.lcsdk.Data;

import com.google.gson.Gson;

public class LogEvent {

    public String type;
    public log log = new log();

    private static long baseTime;

    public static Gson gson = new Gson();
    public static LogEvent logEvent = new LogEvent();

    /**
     * Uses one shared static LogEvent; the methods that fill it are synchronized so callers do not
     * overwrite each other's fields before serializing.
     */
    public static synchronized String getLogJson(String type, String requestId) {
        logEvent.type = type;
        logEvent.log.setRequestid(requestId);
        long time = System.currentTimeMillis();
        // cost is the milliseconds since the previous record: with baseTime 1000 and now 1250 it
        // is "250". The first call, while baseTime is still 0, reports "0".
        if (baseTime != 0) {
            logEvent.log.cost = String.valueOf(time - baseTime);
        } else {
            logEvent.log.cost = String.valueOf(0);
        }
        logEvent.log.setTime(String.valueOf(time));
        // Saving now makes the next gap-based call measure from this record.
        baseTime = time;
        // Only sslcost is cleared here, so desc and errCode from an earlier call are serialized
        // again.
        logEvent.log.setSSLTime(null);
        return gson.toJson(logEvent);
    }

    /**
     * Stamps only the time on the caller's own object; it does not touch the shared instance or
     * baseTime.
     */
    public static String getLogJson(LogEvent logEvent) {
        logEvent.getLog().setTime(String.valueOf(System.currentTimeMillis()));
        return gson.toJson(logEvent);
    }

    public static synchronized String getLogJson(String type, String requestId, long time, String desc) {
        logEvent.type = type;
        logEvent.log.setRequestid(requestId);
        // A time of 0 means the current time is used instead.
        if (time != 0) {
            logEvent.log.setTime(String.valueOf(time));
        } else {
            time = System.currentTimeMillis();
            logEvent.log.setTime(String.valueOf(time));
        }
        if (baseTime != 0) {
            // cost uses the logged time, which is the current time when the given time is 0.
            logEvent.log.cost = String.valueOf(time - baseTime);
        } else {
            logEvent.log.cost = String.valueOf(0);
        }
        logEvent.log.setSSLTime(null);
        logEvent.log.setDesc(desc);
        // baseTime becomes the logged time.
        baseTime = time;
        return gson.toJson(logEvent);
    }

    public static synchronized String getLogJson(String type, String requestId, int cost, String desc) {
        logEvent.type = type;
        logEvent.log.setRequestid(requestId);
        // cost is taken as given rather than derived from baseTime.
        logEvent.log.cost = String.valueOf(cost);
        logEvent.log.setTime(String.valueOf(System.currentTimeMillis()));
        logEvent.log.setDesc(desc);
        logEvent.log.setSSLTime(null);
        logEvent.log.setErrCode(null);
        // currentTimeMillis is read again here, so baseTime can be a millisecond or so later than
        // the logged time.
        baseTime = System.currentTimeMillis();
        return gson.toJson(logEvent);

    }

    /**
     * cost carries devConnectCost and sslcost carries SSLTime instead of a derived gap.
     */
    public static synchronized String getLogJson(String type, String requestId, long time, String desc, long SSLTime, long devConnectCost) {
        // baseTime takes the given time even when it is 0, so the next gap-based call then reports
        // cost "0".
        baseTime = time;
        logEvent.type = type;
        logEvent.log.setRequestid(requestId);
        if (time != 0) {
            logEvent.log.setTime(String.valueOf(time));
        } else {
            logEvent.log.setTime(String.valueOf(System.currentTimeMillis()));
        }
        logEvent.log.cost = String.valueOf(devConnectCost);
        logEvent.log.setSSLTime(String.valueOf(SSLTime));
        logEvent.log.setDesc(desc);
        baseTime = time;
        return gson.toJson(logEvent);
    }

    /**
     * Clears cost, sslcost and errCode so values from an earlier call are not sent again.
     */
    public static synchronized String getLogJson(String type, String requestId, String desc) {
        logEvent.type = type;
        logEvent.log.setRequestid(requestId);
        logEvent.log.setTime(String.valueOf(System.currentTimeMillis()));
        logEvent.log.setDesc(desc);
        logEvent.log.cost = null;
        logEvent.log.setSSLTime(null);
        logEvent.log.setErrCode(null);
        return gson.toJson(logEvent);
    }

    public log getLog() {
        return log;
    }

    public String getType() {
        return type;
    }

    public void setLog(log log) {
        this.log = log;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gson writes these fields under their Java names, including the private time field; the
     * SSLTime accessors read and write sslcost.
     */
    public static class log {
        public String desc;
        public String errCode;
        public String requestid;
        private String time;
        public String cost;
        public String sslcost;


        public String getDesc() {
            return desc;
        }

        public String getErrCode() {
            return errCode;
        }

        public String getRequestid() {
            return requestid;
        }

        public String getSSLTime() {
            return sslcost;
        }

        public String getTime() {
            return time;
        }

        public log setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public log setErrCode(String errCode) {
            this.errCode = errCode;
            return this;
        }

        public log setRequestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public void setSSLTime(String SSLTime) {
            this.sslcost = SSLTime;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
