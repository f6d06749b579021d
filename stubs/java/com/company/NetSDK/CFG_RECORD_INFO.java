// Stand-in for the vendor network SDK's CFG_RECORD_INFO (the "Record" config of one channel: its
// weekly record schedule, 7 days of 6 time sections); only the fields the app uses.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_RECORD_INFO implements Serializable {
    public CFG_TIME_SECTION[][] stuTimeSection = new CFG_TIME_SECTION[7][6];

    public CFG_RECORD_INFO() {
        for (int day = 0; day < 7; day++) {
            for (int section = 0; section < 6; section++) {
                stuTimeSection[day][section] = new CFG_TIME_SECTION();
            }
        }
    }
}
