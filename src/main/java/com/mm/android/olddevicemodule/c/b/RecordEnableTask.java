/*
 * Switches recording on or off for every channel of a device. It builds a fresh CFG_RECORD_INFO
 * per channel, packs it as the Record config, and writes it channel by channel. The same char
 * buffer and holder Integers are reused for every channel, and the loop stops at the first packing
 * or writing failure. The listener receives the result code together with the requested enable
 * flag, not a state read back from the device.
 */
package com.mm.android.olddevicemodule.c.b;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.olddevicemodule.base.DeviceLoginTask;
import com.mm.android.olddevicemodule.db.Device;

public class RecordEnableTask extends DeviceLoginTask {
    public interface RecordEnableListener {
        public void onRecordEnabled(int retCode, boolean transact);
    }
    private RecordEnableListener listener;
    private boolean enable;

    public RecordEnableTask(Device device, RecordEnableListener listener, boolean enable){
        this.listener = listener;
        this.device = device;
        this.enable = enable;
    }
    @Override
    protected Integer runWithHandle(long loginId, String... params) {
        // Starts at -1, so a device with zero channels reports -1. It becomes 0 after a channel is
        // written and ends 0 only if no later channel fails.
        int result = -1;
        int channelCount = device.getChannelCount();
        CFG_RECORD_INFO[] stuRecordInfo = new CFG_RECORD_INFO[channelCount];
        char[] szBuffer = new char[16 * 1024];
        Integer failCode = new Integer(0);
        Integer restart = new Integer(0);

        for (int channel = 0; channel < channelCount; channel++) {

            stuRecordInfo[channel] = new CFG_RECORD_INFO();
            // Seven day entries per channel, each with time sections indexed 0 to 5.
            for(int day = 0; day < 7; day++) {
                // the first section of each day covers the whole day when recording is enabled
                stuRecordInfo[channel].stuTimeSection[day][0].nBeginHour = 0;
                stuRecordInfo[channel].stuTimeSection[day][0].nBeginMin = 0;
                stuRecordInfo[channel].stuTimeSection[day][0].nBeginSec = 0;
                // Enabled days get mask 7 over 00:00:00 to 23:59:59. Disabled days get mask 0 and
                // a span that ends at 00:00:00.
                if(enable) {
                    stuRecordInfo[channel].stuTimeSection[day][0].dwRecordMask = 7;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndHour = 23;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndMin = 59;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndSec = 59;
                } else {
                    stuRecordInfo[channel].stuTimeSection[day][0].dwRecordMask = 0;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndHour = 0;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndMin = 0;
                    stuRecordInfo[channel].stuTimeSection[day][0].nEndSec = 0;
                }

                // Sections 1 to 5 always get mask 0 over the full-day span, so only section 0
                // carries a recording mask.
                for(int section = 1; section < 6; section++) {
                    stuRecordInfo[channel].stuTimeSection[day][section].nBeginHour = 0;
                    stuRecordInfo[channel].stuTimeSection[day][section].nBeginMin = 0;
                    stuRecordInfo[channel].stuTimeSection[day][section].nBeginSec = 0;
                    stuRecordInfo[channel].stuTimeSection[day][section].dwRecordMask = 0;
                    stuRecordInfo[channel].stuTimeSection[day][section].nEndHour = 23;
                    stuRecordInfo[channel].stuTimeSection[day][section].nEndMin = 59;
                    stuRecordInfo[channel].stuTimeSection[day][section].nEndSec = 59;
                }
            }
            // Channels are written in order in a 16 * 1024 = 16384 char buffer. If channel 2 of 4
            // fails, channels 0 and 1 have already been changed, and the task returns -1 without
            // trying channel 3.
            if (INetSDK.PacketData("Record", stuRecordInfo[channel], szBuffer, 16 * 1024)) {
                if (INetSDK.SetNewDevConfig(loginId, "Record", channel, szBuffer, 16 * 1024, failCode, restart, 1000 * 10)) {
                    result = 0;
                } else {
                    result = -1;
                    break;
                }
            } else {
                result = -1;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            listener.onRecordEnabled(result, enable);
        }
    }
}
