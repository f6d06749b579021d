/*
 * Public fields describing a user: id, name, country code and name, icon, phone and email.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class UserInfo extends DataInfo {

    public String userId;
    public String userName;
    public String countryCode;
    public String countryName;
    public String userIcon;
    public String phone;
    public String email;
}
