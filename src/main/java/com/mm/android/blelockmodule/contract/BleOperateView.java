/*
 * Extends MvpPresenter with a connection check, a title-and-message display, and saveRecord taking
 * a string, three ints, two longs and a float.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface BleOperateView extends MvpPresenter {
    boolean isConnected();

    void showMessage(String title, String message);

    void saveRecord(String record, int first, int second, int third, long start, long end, float value);
}
