/*
 * Report event names; each constant carries the type string passed to the event reporter.
 */
package com.mm.android.mine.helper;

public enum ReportEventType {
    /**
     * 配置信息统计
     */
    AndroidHomeLocalConfigData("AndroidHomeLocalConfigData");
    public String typeName;

    ReportEventType(String typeName) {
        this.typeName = typeName;
    }
}
