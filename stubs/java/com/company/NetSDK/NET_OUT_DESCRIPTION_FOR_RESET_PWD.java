// Stand-in for the vendor network SDK's NET_OUT_DESCRIPTION_FOR_RESET_PWD (what a device tells
// about resetting its password: its reserved phone and mail, and the reset QR code); only the
// fields the app reads.
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_DESCRIPTION_FOR_RESET_PWD implements Serializable {
    public byte[] szCellPhone = new byte[32];
    public byte[] szMailAddr = new byte[64];
    public byte[] pQrCode = new byte[360];
    public int nQrCodeLenRet;
}
