/*
 * Holds a page of alarm messages and a name. Each message carries ids, time, text, type codes,
 * media URLs, a skip target and detection results, with the last two in the static nested SkipInfo
 * and DetectInfo classes.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetAlarmMessageResponse implements Serializable {
    public List<IOTMessageInfo> alarms;
    public String name;

    /**
     * Unlike SkipInfo and DetectInfo, this class is non-static, so building one in code needs an
     * enclosing response instance.
     */
    public class IOTMessageInfo implements Serializable {
        public String channelId;
        public String time;
        public String title;
        public String message;
        public String type;
        public String subType;
        public String labelType;
        /**
         * The alarm id is held both as a long and as a string, and nothing here keeps the two in
         * step.
         */
        public long alarmId;
        public String alarmIdStr;
        public String skipUrl;
        /**
         * smartDetectList, picUrl and detect may be null when absent, so read them with null
         * checks.
         */
        public List<String> smartDetectList;
        public String objectType;
        public String token;
        public String lrecordStopTime;
        public String remark;
        public boolean isVeriFace;
        public String thumbUrl;
        public List<String> picUrl;
        public SkipInfo skip;
        public List<DetectInfo> detect;
        public String refId;
        /**
         * typeInt sits beside the string type, and the class does no conversion between them.
         */
        public int typeInt;
        public boolean hasMute;
        public boolean hasLinkage;
    }

    public static class SkipInfo implements Serializable {
        public String view;
        public List<String> action;
    }

    public static class DetectInfo implements Serializable {
        public String result;
        public int type;
    }
}
