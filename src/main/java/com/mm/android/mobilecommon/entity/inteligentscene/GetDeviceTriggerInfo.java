package com.mm.android.mobilecommon.entity.inteligentscene;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Response data of the device trigger query (GetDeviceTrigger): the triggers a device offers to
 * scenes, each named by its message type.
 */
public class GetDeviceTriggerInfo extends DataInfo {
    private List<DeviceTriggerInfo> item = new ArrayList<>();

    /** One trigger of the device. */
    public static class DeviceTriggerInfo extends DataInfo {
        private String msgType;

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }
    }

    public List<DeviceTriggerInfo> getItem() {
        return item;
    }

    public void setItem(List<DeviceTriggerInfo> item) {
        this.item = item;
    }
}
