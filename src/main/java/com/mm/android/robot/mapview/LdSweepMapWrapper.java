package com.mm.android.robot.mapview;

import android.content.Context;
import android.view.View;

import com.zalrerix.base_library.bean.StatisticBean;
import com.zalrerix.base_library.bean.SweepArea;
import com.zalrerix.base_library.bean.SweepMap;
import com.zalrerix.base_library.customized.LdSweepMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SweepMapController on the map library's LdSweepMap: each call goes to the map, whose view is
 * the auto sweep map surface.
 */
public class LdSweepMapWrapper implements SweepMapController {
    private final LdSweepMap map;

    public LdSweepMapWrapper(Context context) {
        map = new LdSweepMap(context);
    }

    @Override
    public View getMapView() {
        return map.getAutoSweepMapSurfaceView();
    }

    @Override
    public void setAutoMode(boolean auto) {
        map.setAuto(auto);
    }

    @Override
    public void setType(int type) {
        map.setType(type);
    }

    @Override
    public void setShowCase(boolean showCase) {
        map.setShowCase(showCase);
    }

    @Override
    public void setShowAutoAreaSort(boolean showAutoAreaSort) {
        map.setShowAutoAreaSort(showAutoAreaSort);
    }

    @Override
    public void setShowChargePos(boolean showChargePos) {
        map.setShowChargePos(showChargePos);
    }

    @Override
    public void setMapColors(String background, String bound, String inside) {
        map.setMapColors(background, bound, inside);
    }

    @Override
    public void setOnMapListener(SweepMapListenerAdapter listener) {
        map.setOnSurfaceCreatedListener(listener);
    }

    @Override
    public void setSweepMap(SweepMap sweepMap) {
        map.setSweepMap(sweepMap);
    }

    @Override
    public void setAutoAreaInfo(ArrayList<SweepArea> areas, boolean resetColor) {
        map.setAutoAreaInfo(areas, resetColor);
    }

    @Override
    public void setSelectAutoIds(List<Integer> ids) {
        map.setSelectAutoIds(ids);
    }

    @Override
    public ArrayList<Integer> getSortAutoIds() {
        return map.getSortAutoIds();
    }

    @Override
    public HashMap<Integer, StatisticBean> getStatisticBeans() {
        return map.getStatisticBeans();
    }
}
