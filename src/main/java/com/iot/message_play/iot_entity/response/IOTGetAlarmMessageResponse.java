/*
 * Holds a name and a list of alarm message records. Detection results and skip targets hang off
 * each record as nested objects.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetAlarmMessageResponse implements Serializable {
    public List<IOTMessageInfo> alarms;
    public String name;

    public static class DetectInfo implements Serializable {
        public String result;
        public int type;
    }

    public static class SkipInfo implements Serializable {
        public List<String> action;
        public String view;
    }

    /**
     * A non-static inner class, unlike DetectInfo and SkipInfo, so each record is tied to an
     * enclosing response instance.
     */
    public class IOTMessageInfo implements Serializable {
        /**
         * The id is held both as a long and as a string, and nothing here keeps the two in step.
         */
        public long alarmId;
        public String alarmIdStr;
        public String channelId;
        public List<DetectInfo> detect;
        public String encryptSecret;
        public boolean hasLinkage;
        public boolean hasMute;
        public boolean isVeriFace;
        public String labelType;
        public String lrecordStopTime;
        public String message;
        public String objectType;
        public List<String> picUrl;
        public String refId;
        public String remark;
        public SkipInfo skip;
        public String skipUrl;
        public List<String> smartDetectList;
        public String subType;
        public String thumbUrl;
        public String time;
        public String title;
        public String token;
        /**
         * type and typeInt are separate fields, and no link between them is enforced.
         */
        public String type;
        public int typeInt;
    }
}
