/*
 * Calls one appointment screen accepts to show its state: enabled and loading flags, a status
 * image resource, week days, one appointment or an empty state, toasts and dialogs, a switch and a
 * map view to embed.
 */
package com.mm.android.robot.contract;

import android.view.View;

import com.lc.stl.mvp.MvpView;
import com.mm.android.robot.model.AppointmentBean;

import java.util.List;

public interface AppointmentView extends MvpView {
    void setEnabled(boolean enabled);

    void setLoading(boolean loading);

    void setStatusResource(int resourceId);

    void setTitle2(String title);

    void setWeekDays(List<Integer> weekDays);

    void showAppointment(AppointmentBean appointment);

    void clearAppointments();

    void showEmpty();

    void showToast(String message);

    void hideDialog();

    void showMessage();

    void onRefresh();

    void addMapView(View view);

    void setSwitchChecked(boolean checked);
}
