// Stand-in for the vendor network SDK's USER_MANAGE_INFO_NEW (the device's user and right lists
// that INetSDK.QueryUserInfoNew fills in); only the fields the app reads.
package com.company.NetSDK;

public class USER_MANAGE_INFO_NEW {
    public USER_INFO_NEW[] userList = new USER_INFO_NEW[0];
    public OPR_RIGHT_NEW[] rightList = new OPR_RIGHT_NEW[0];
}
