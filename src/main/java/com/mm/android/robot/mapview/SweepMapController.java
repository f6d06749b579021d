package com.mm.android.robot.mapview;

import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the robot pages drive on a sweep map: its view, display options, the map and its areas,
 * the selected auto areas, and a listener for map events.
 */
public interface SweepMapController {
    View getMapView();

    void setAutoMode(boolean auto);

    void setType(int type);

    void setShowCase(boolean showCase);

    void setShowAutoAreaSort(boolean showAutoAreaSort);

    void setShowChargePos(boolean showChargePos);

    void setMapColors(String background, String bound, String inside);

    void setOnMapListener(SweepMapListenerAdapter listener);

    void setSweepMap(SweepMap map);

    void setAutoAreaInfo(ArrayList<SweepArea> areas, boolean resetColor);

    void setSelectAutoIds(List<Integer> ids);

    ArrayList<Integer> getSortAutoIds();

    HashMap<Integer, StatisticBean> getStatisticBeans();
}
