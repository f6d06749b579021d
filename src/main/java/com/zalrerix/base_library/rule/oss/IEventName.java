/*
 * Event name string for the APK download event.
 */
package com.zalrerix.base_library.rule.oss;

public interface IEventName {
    /*下载*/
    String DOWNLOAD_APK = "downloadApk";

}
