/*
 * Data holder for a home state report: time, state text, jump action and title.
 */
package com.lc.lib.protocol.param;

import com.lc.btl.lf.bean.DataInfo;

public class HomeStateParam extends DataInfo {
    public String reportTime;
    public String jumpAction;
    public String jumpTitle;

    public String stateInfo;
}
