// Stand-in for the vendor network SDK's NET_IN_DESCRIPTION_FOR_RESET_PWD (which device a password
// reset description is asked of); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_DESCRIPTION_FOR_RESET_PWD {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte byInitStatus;
}
