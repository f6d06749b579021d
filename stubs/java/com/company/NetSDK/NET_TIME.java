// Stand-in for the vendor network SDK's NET_TIME (a date and time as separate fields); only the
// fields the app reads and writes.
package com.company.NetSDK;

public class NET_TIME {
    public long dwYear;
    public long dwMonth;
    public long dwDay;
    public long dwHour;
    public long dwMinute;
    public long dwSecond;

    /** "yyyy-MM-dd HH:mm:ss". */
    public String toStringTime() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", dwYear, dwMonth, dwDay, dwHour, dwMinute, dwSecond);
    }
}
