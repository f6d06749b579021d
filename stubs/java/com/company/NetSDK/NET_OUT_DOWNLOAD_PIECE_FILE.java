// Stand-in for the vendor network SDK's NET_OUT_DOWNLOAD_PIECE_FILE (output of downloading a piece of a device file); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_DOWNLOAD_PIECE_FILE {
    public byte[] szBuffer;

    public NET_OUT_DOWNLOAD_PIECE_FILE(int bufferSize) {
        szBuffer = new byte[bufferSize];
    }
}
