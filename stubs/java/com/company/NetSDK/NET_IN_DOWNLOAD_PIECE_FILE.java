// Stand-in for the vendor network SDK's NET_IN_DOWNLOAD_PIECE_FILE (input of downloading a piece of a device file); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_DOWNLOAD_PIECE_FILE {
    public byte[] szFileName = new byte[260];
    public int nOffSet;
    public int nNeedLength;
}
