/*
 * A DataInfo subtype that adds one public string field, type.
 */
package com.mm.android.react.dispatch.protocol.bean;

import com.lc.btl.lf.bean.DataInfo;

public class VCTypeInfo extends DataInfo {
    public String type;
}
