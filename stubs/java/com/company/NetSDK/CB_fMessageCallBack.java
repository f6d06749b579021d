// Stand-in for the vendor network SDK's CB_fMessageCallBack (the device event callback set with SetDVRMessCallBack); only the members the app uses.
package com.company.NetSDK;

public interface CB_fMessageCallBack {
    boolean invoke(int lCommand, long lLoginID, Object eventInfo, String pchDVRIP, int nDVRPort);
}
