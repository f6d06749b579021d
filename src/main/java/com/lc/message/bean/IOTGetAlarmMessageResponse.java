/*
 * Models an IoT alarm-list response: a name plus a list of message records, each with its own skip
 * target and detection results. Every type here implements Serializable.
 */
package com.lc.message.bean;

import java.io.Serializable;
import java.util.List;

public class IOTGetAlarmMessageResponse implements Serializable {

    public String name;
    public List<IOTMessageInfo> alarms; //告警Bean

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing response and
     * can't be created without one; Java serialization writes that outer object too.
     */
    public class IOTMessageInfo implements Serializable {
        public long alarmId;
        public int typeInt;
        public String refId;
        public String token;
        public String time;
        public String skipUrl;
        public String subType;
        public SkipInfo skip;
        public boolean hasMute;
        public boolean isVeriFace;
        public String title;
        public String message;
        public String remark;

        public boolean hasLinkage;
        public String type;
        public String channelId;
        public List<String> picUrl;
        public List<DetectInfo> detect;
        public String alarmIdStr;
        public List<String> smartDetectList;
        public String objectType;
        public String encryptSecret;
        public String lrecordStopTime;
        public String labelType;
        public String thumbUrl;
    }

    /**
     * Unlike Detect, type here is an int and neither field has a default.
     */
    public static class DetectInfo implements Serializable {
        public int type;
        public String result;
    }

    public static class SkipInfo implements Serializable {
        public String view;
        public List<String> action;
    }
}
