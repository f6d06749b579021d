/*
 * Base for rows whose click must first make sure the device is awake. onClick2 builds a
 * WakeupHelper on the host activity with the row title, and only when the helper reports the
 * wakeup as done and the view is still active does it run the base click that opens the target
 * page. releaseResources stops any helper still held.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.controller;

import android.app.Activity;
import android.view.View;

import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.p_setting.WakeupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BasePopupPresenter<T extends DeviceBaseView> extends BasePresenter2<T> {
    protected WakeupHelper popup;
    protected String title;

    public BasePopupPresenter(T view, String title) {
        super(view);
        this.title = title;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick2(final View v) {
        // The host context is cast to Activity, so a non-Activity host throws ClassCastException
        // here. Each click replaces the stored helper with a new one.
        this.popup = new WakeupHelper((Activity) this.viewRef.get().getHostContext(), this.title);
        this.popup.checkSleep(new WakeupHelper.WakeupCallback() {
            @Override
            public void onWakeupDone() {
                if (!BasePopupPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                // Qualified super call runs BasePresenter2's navigation, not this override, so the
                // click does not loop back into another wakeup check.
                BasePopupPresenter.super.onClick2(v);
            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void releaseResources() {
        if (this.popup != null) {
            this.popup.stop();
            this.popup = null;
        }
    }
}
