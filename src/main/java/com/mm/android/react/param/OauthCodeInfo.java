/*
 * Public fields for an OAuth code request: the host, credentials, a log report address and port,
 * and client details.
 */
package com.mm.android.react.param;

import com.lc.btl.lf.bean.DataInfo;

public class OauthCodeInfo extends DataInfo {

    public String host;
    public String username;
    public String password;
    public String logreportAddress;
    public String logreportPort;
    public String clientUA;
    public String clientVersion;
}
