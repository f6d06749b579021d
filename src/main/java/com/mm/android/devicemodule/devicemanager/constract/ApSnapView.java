/*
 * Presenter contract, as it extends MvpPresenter, for snapshot actions: starting and stopping
 * snapping, the snap count, and showing snaps as a list, by key info or at a time.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.civil.ag.ApSnapKeyInfo;

public interface ApSnapView extends MvpPresenter {

    void setSnapCount(int snapCount);

    void stopSnap();

    void showSnapList();

    void showSnapKeyInfo(ApSnapKeyInfo snapKeyInfo);

    void showSnapAt(long time);

    void startSnap();
}
