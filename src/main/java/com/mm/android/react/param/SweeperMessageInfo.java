/*
 * Carries a list of alarm ids for sweeper messages.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

import java.util.List;

public class SweeperMessageInfo extends DataInfo {
    public List<String> alarmId;
}
