package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

/**
 * A call record of a video-intercom device.
 */
public class CallRecordInfo extends DataInfo {
}
