/*
 * Plain holder for one map's data: two lists of sweep areas, a sweep path and the sweep map
 * itself. Each field is read and written only through its getter and setter, with no checks. The
 * lists are stored by reference, so callers share the list instances they pass in.
 */
package com.mm.android.robot.util.download.model;

import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.bean.SweepPath;

import java.util.ArrayList;

public class MapBean {

    private ArrayList<SweepArea> areas;
    private ArrayList<SweepArea> autoAreas;
    private SweepPath hisPath;
    private SweepMap sweepMap;

    public ArrayList<SweepArea> getAreas() {
        return areas;
    }

    public ArrayList<SweepArea> getAutoAreas() {
        return autoAreas;
    }

    public SweepPath getHisPath() {
        return hisPath;
    }

    public SweepMap getSweepMap() {
        return sweepMap;
    }

    public void setAreas(ArrayList<SweepArea> areas) {
        this.areas = areas;
    }

    public void setAutoAreas(ArrayList<SweepArea> autoAreas) {
        this.autoAreas = autoAreas;
    }

    public void setHisPath(SweepPath hisPath) {
        this.hisPath = hisPath;
    }

    public void setSweepMap(SweepMap sweepMap) {
        this.sweepMap = sweepMap;
    }
}
