// Stand-in for the vendor network SDK's CFG_MOTION_INFO (motion detection config of one channel);
// the app only passes it between the SDK calls.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_MOTION_INFO implements Serializable {
}
