package com.mm.android.mobilecommon.entity.ring;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Request for uploading a custom ringtone.
 */
public class UploadRingRequest extends DataInfo {
}
