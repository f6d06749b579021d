/*
 * String key names for an APK download result's code, progress and result.
 */
package com.zalrerix.base_library.rule.oss;

public interface IDownloadApkBean {
    //结果码
    String  CODE = "code";
    //下载进度
    String  PROGRESS = "progress";
    //结果
    String  RESULT = "result";
}
