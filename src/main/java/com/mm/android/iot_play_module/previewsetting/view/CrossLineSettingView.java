/*
 * Declares what a cross-line settings page offers its presenter: closing now or after a delay in
 * milliseconds, a saving indicator and redraw, and reading or showing cross-line point lists,
 * singly or in maps keyed by string.
 */
package com.mm.android.iot_play_module.previewsetting.view;

import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.widget.Point2;

import java.util.HashMap;
import java.util.List;

public interface CrossLineSettingView extends MvpView {
    void finishAfter(long ms);

    /** Closes the page at once. */
    void finishSelf();

    void refreshView();

    void setSaving(boolean showLoading);

    List<Point2> getCrossLines(String deviceId);

    void showCrossLines(HashMap<String, List<Point2>> crossLinesMap);

    HashMap<String, List<Point2>> getCrossLinesByDevice(String deviceId);


    HashMap<String, List<Point2>> getAllCrossLines();

}
