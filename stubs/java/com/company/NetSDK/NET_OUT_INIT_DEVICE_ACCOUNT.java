// Stand-in for the vendor network SDK's NET_OUT_INIT_DEVICE_ACCOUNT (output of initialising a device account); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_INIT_DEVICE_ACCOUNT {
}
