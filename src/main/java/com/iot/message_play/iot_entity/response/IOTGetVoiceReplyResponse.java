/*
 * Holds a list of ring configurations plus a separate ringIndex value.
 */
package com.iot.message_play.iot_entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetVoiceReplyResponse implements Serializable {
    public List<RingConfig> list;
    public int ringIndex;

    /**
     * A non-static inner class, so each entry belongs to an enclosing response instance.
     */
    public class RingConfig implements Serializable {
        public int index;
        public String name;
        public int relateType;
        public int ringMode;
        public int state;
        public int type;
    }
}
