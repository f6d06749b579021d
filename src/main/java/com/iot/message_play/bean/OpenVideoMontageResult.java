/*
 * Result holder with public duration, filePath, sourceFrom and userEvent strings.
 */
package com.iot.message_play.bean;

import com.lc.btl.lf.bean.DataInfo;

public class OpenVideoMontageResult extends DataInfo {
    public String duration;
    public String filePath;
    public String sourceFrom;
    public String userEvent;
}
