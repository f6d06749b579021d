/*
 * Lists report event types, each carrying its name in a public string field.
 */
package com.mm.download.utils;

public enum ReportEventType {
    AndroidRecordDownloadData("AndroidRecordDownloadData");

    public String typeName;

    ReportEventType(String typeName) {
        this.typeName = typeName;
    }
}
