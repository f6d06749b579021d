// Stand-in for the vendor network SDK's NET_DEV_DISKSTATE (the state of one storage disk of a
// device); the app only passes it on.
package com.company.NetSDK;

public class NET_DEV_DISKSTATE {
}
