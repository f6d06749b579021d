package com.mm.android.mobilecommon.entity.ring;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Ringtone configuration of a device: the rings it offers and the index of the one in use.
 */
public class RingstoneConfig extends DataInfo {

    /** Ring modes; custom marks a ring the user recorded, which is the only kind that can be deleted. */
    public enum RingType {
        custom
    }

    /** One ring: its index on the device, its name and its mode. */
    public static class RingBean extends DataInfo {
        private int index;
        private String name;
        private String ringMode;

        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getRingMode() {
            return ringMode;
        }
    }

    private List<RingBean> list = new ArrayList<>();
    private int ringIndex;

    public List<RingBean> getList() {
        return list;
    }

    public int getRingIndex() {
        return ringIndex;
    }

    public void setRingIndex(int ringIndex) {
        this.ringIndex = ringIndex;
    }
}
