/*
 * Calls the appointment list screen accepts: restore saved state from a Bundle, show a list or a
 * toast message, and signal that data changed.
 */
package com.mm.android.robot.contract;

import android.os.Bundle;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.model.AppointmentBean;

import java.util.List;

public interface AppointmentListView extends MvpView {
    void restoreState(Bundle bundle);

    void showToast(String message);

    void showAppointments(List<AppointmentBean> list);

    void notifyDataChanged();
}
