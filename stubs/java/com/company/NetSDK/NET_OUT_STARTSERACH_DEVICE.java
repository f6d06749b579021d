// Stand-in for the vendor network SDK's NET_OUT_STARTSERACH_DEVICE (output of an extended LAN search); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_STARTSERACH_DEVICE {
}
