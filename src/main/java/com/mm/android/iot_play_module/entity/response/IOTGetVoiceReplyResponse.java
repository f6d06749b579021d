/*
 * Holds the voice reply ring options and the currently selected ring index.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTGetVoiceReplyResponse implements Serializable {
    public List<RingConfig> list;
    /**
     * ringIndex is a separate int, and nothing here checks that it matches the index of any entry
     * in list.
     */
    public int ringIndex;

    public class RingConfig implements Serializable {
        public int index;
        public String name;
        public int type;
        public int relateType;
        public int state;
        public int ringMode;
    }
}
