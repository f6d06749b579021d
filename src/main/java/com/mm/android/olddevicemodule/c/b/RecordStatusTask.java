/*
 * Reports whether every channel records on every day. It reads each channel's Record config and
 * checks the section 0 mask for all seven days. The answer lives in allRecordEnabled, which starts
 * true and is cleared at the first day whose mask is 0; runWithHandle then returns 0 without
 * reading further channels. A read or parse failure returns -1 and leaves the flag true, so the
 * listener must check retCode first.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class RecordStatusTask extends DeviceLoginTask {
    public interface RecordStatusListener {
        public void onRecordStatus(int retCode, boolean transact);
    }
    private RecordStatusListener listener;
    private boolean allRecordEnabled;

    public RecordStatusTask(Device device, RecordStatusListener listener){
        this.listener = listener;
        this.device = device;
        this.allRecordEnabled = true;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        // With zero channels the loop is skipped and the task reports 0 with the flag still true.
        int channelCount = device.getChannelCount();
        CFG_RECORD_INFO[] stuRecordInfo = new CFG_RECORD_INFO[channelCount];
        char[] szBuffer = new char[32 * 1024];
        Integer failCode = new Integer(0);
        for(int channel = 0; channel < channelCount; channel++){
            stuRecordInfo[channel] = new CFG_RECORD_INFO();
            if(INetSDK.GetNewDevConfig(loginId, "Record", channel, szBuffer, 32 * 1024, failCode,
                    1000 * 10)) {
                if (INetSDK.ParseData("Record", szBuffer, stuRecordInfo[channel], null)) {
                    for (int day = 0; day < 7; day++) {
                        // Only section 0 is examined, the same section in which RecordEnableTask
                        // writes its mask.
                        if (stuRecordInfo[channel].stuTimeSection[day][0].dwRecordMask == 0) {
                            allRecordEnabled = false;
                            return 0;
                        }
                    }
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            listener.onRecordStatus(result, allRecordEnabled);
        }
    }
}
