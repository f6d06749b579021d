/*
 * Groups a channel number with a list of grey-border integers and a list of cross-line entries.
 * Both constructors create the two lists empty, so neither is null right after construction.
 */
package com.mm.android.mobilecommon.entity.things;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;

public class DevCrossLine extends DataInfo{
    public int channel;
    public ArrayList<Integer> grayBorder;
    public ArrayList<DevCrossLineInfo> crossLineInfoList;

    public DevCrossLine() {
        this.grayBorder = new ArrayList<>();
        this.crossLineInfoList = new ArrayList<>();
    }

    /**
     * Copies the elements into new lists, so later changes to the caller's lists don't show here;
     * a null argument leaves that list empty.
     */
    public DevCrossLine(int channel, ArrayList<Integer> grayBorderList, ArrayList<DevCrossLineInfo> crossLineList) {
        this.grayBorder = new ArrayList<>();
        this.crossLineInfoList = new ArrayList<>();
        this.channel = channel;
        if(grayBorderList != null){
            this.grayBorder.addAll(grayBorderList);
        }
        if(crossLineList != null){
            this.crossLineInfoList.addAll(crossLineList);
        }
    }
}
