/*
 * Serializable parameter for a sub-message list entry that exposes device ids through IDeviceId.
 * It derives a display time and a child-device type name from its fields.
 */
package com.mm.android.easy4ip.dispatch.param;

import android.text.TextUtils;

import com.lc.device.model.IDeviceId;
import com.lc.message.bean.UniChannelLatestMessageInfo;

import java.io.Serializable;

public class SubMsgListParam implements Serializable, IDeviceId {

    /**
     * Defaults to an empty string, so an unset cid reads as channel -1.
     */
    public String cid = "";
    public String content;
    public String did;
    public String dtime;
    public String msgTime;
    public String name;
    public String time;
    public String apType;
    public String apid;
    public String subType;
    public String alarmId;
    public String title;
    public String pid;

    @Override
    public String getDeviceId() {
        return did;
    }

    @Override
    public String getProductId() {
        return TextUtils.isEmpty(pid)?"":pid;
    }

    @Override
    public String getApId() {
        return apid==null?"":apid;
    }

    @Override
    public int getChannelId() {
        // A non-numeric cid throws NumberFormatException.
        return TextUtils.isEmpty(cid) ? -1 : Integer.parseInt(cid);
    }

    public String getTime(){
        // Prefers time; msgTime is used only when time is null, not when it is empty.
        return time != null?time:msgTime;
    }

    public String getDeviceType(){
        String deviceType = UniChannelLatestMessageInfo.ChildType.Channel.name();
        // The type is 0 when apid is null or empty and 1 otherwise. It is then compared with the
        // ChildType ordinals, and the name of the first matching constant replaces the default
        // Channel name.
        int type = TextUtils.isEmpty(apid) ? 0 : 1;
        if (type == UniChannelLatestMessageInfo.ChildType.Ap.ordinal()){
            deviceType = UniChannelLatestMessageInfo.ChildType.Ap.name();
        } else if (type == UniChannelLatestMessageInfo.ChildType.Bluetooth.ordinal()){
            deviceType = UniChannelLatestMessageInfo.ChildType.Bluetooth.name();
        } else if (type == UniChannelLatestMessageInfo.ChildType.BoxChild.ordinal()){
            deviceType = UniChannelLatestMessageInfo.ChildType.BoxChild.name();
        }
        // When the type matches Channel's ordinal but there is neither a channel id nor an AP id,
        // the result is the empty string instead of a type name.
        if (type == UniChannelLatestMessageInfo.ChildType.Channel.ordinal() && getChannelId() == -1 && TextUtils.isEmpty(getApId())) {
            deviceType = "";
        }
        return deviceType;
    }
}
