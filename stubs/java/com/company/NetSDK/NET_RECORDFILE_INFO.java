// Stand-in for the vendor network SDK's NET_RECORDFILE_INFO (one record file on a device); the app
// only passes it through, so it has no fields here.
package com.company.NetSDK;

public class NET_RECORDFILE_INFO {
}
