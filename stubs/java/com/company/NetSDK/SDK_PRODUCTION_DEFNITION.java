// Stand-in for the vendor network SDK's SDK_PRODUCTION_DEFNITION (a device's product
// capabilities); only the fields the app reads.
package com.company.NetSDK;

public class SDK_PRODUCTION_DEFNITION {
    public int nMaxExtraStream;
}
