/*
 * Holds a list of collection points, each with a picture URL, a name and a stay time.
 */
package com.mm.android.iot_play_module.entity.response;

import java.io.Serializable;
import java.util.List;

public class IOTCollectionPointResponse implements Serializable {
    public List<IOTCollectionPointInfo> collection;

    /**
     * All three values, stay time included, are strings, and this non-static inner class needs an
     * enclosing instance.
     */
    public class IOTCollectionPointInfo implements Serializable {
        public String PicUrl;
        public String Name;
        public String StayTime;
    }
}
