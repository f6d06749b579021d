/*
 * Public-field snapshot of the app and device environment: app name, package, screen size, a
 * testVersion int, calendar type, language, time zone name, and Play-services support kept as a
 * string.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class ApplicationInfo extends DataInfo {

    public String app_name;
    public String packageName;
    public int screen_width;
    public int screen_height;
    public int testVersion;
    public String calendarType;
    public String language;
    public String systemTimeZoneName;
    public String isSupportGooglePlayService;
}
