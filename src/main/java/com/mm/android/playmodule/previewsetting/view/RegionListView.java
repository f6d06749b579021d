/*
 * Lets a page that needs region lists share its regions as point lists keyed by type string, read
 * or clear them, look them up by device id, enable editing and leave the page.
 */
package com.mm.android.playmodule.previewsetting.view;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.widget.Point2;

import java.util.HashMap;
import java.util.List;

/**
 * 需要获取RegionList的界面继承此接口
 */
public interface RegionListView extends MvpView {
    public List<Point2> getRegionsByType(String types);

    public HashMap<String,List<Point2>> getAllRegions();

    public void clearRegions();

    public void setRegions(HashMap<String,List<Point2>> regions);

    public void setEnabled(boolean enabled);

    public void exitPage();

    HashMap<String, List<Point2>>  getRegionsByDevice(String deviceId);
}
