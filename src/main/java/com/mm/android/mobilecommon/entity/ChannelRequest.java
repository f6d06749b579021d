package com.mm.android.mobilecommon.entity;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Request naming a set of device channels.
 */
public class ChannelRequest extends DataInfo {

    /**
     * One channel of the request.
     */
    public static class ChannelBean extends DataInfo {
    }
}
