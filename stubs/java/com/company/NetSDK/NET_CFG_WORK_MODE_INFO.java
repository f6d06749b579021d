// Stand-in for the vendor network SDK's NET_CFG_WORK_MODE_INFO (the device's work-mode config); only the fields the app uses.
package com.company.NetSDK;

public class NET_CFG_WORK_MODE_INFO {
    /** One work mode and its parameters. */
    public static class WORK_MODE {
        public int emMode;
        public MODE_PARAM stuModeParam = new MODE_PARAM();
    }

    public static class MODE_PARAM {
        public int nPirPeriod;
        public int nPirRecordTime;
        public int nWhiteLight;
        public byte[] szResolution = new byte[32];
    }

    public int nWorkModeNum;
    public WORK_MODE[] stuWorkMode = new WORK_MODE[8];

    public NET_CFG_WORK_MODE_INFO() {
        for (int i = 0; i < stuWorkMode.length; i++) {
            stuWorkMode[i] = new WORK_MODE();
        }
    }
}
