package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

/**
 * Parameter of the "logout" action: the kind of logout the React side asks for.
 */
public class LogoutParam extends DataInfo {
    public String type;
}
