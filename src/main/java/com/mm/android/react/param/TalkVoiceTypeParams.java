package com.mm.android.react.param;

import com.mm.android.iot_play_module.rn.bean.DeviceBasePara;

/**
 * Parameter of the "setTalkVoiceType" action: the device (and channel) and the talk voice type to
 * store for it.
 */
public class TalkVoiceTypeParams extends DeviceBasePara {
    public int type;

    public int getType() {
        return type;
    }
}
