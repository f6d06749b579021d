/*
 * Extends MvpPresenter with pairing start and stop calls and progress given as a count out of a
 * total.
 */
package com.mm.android.blelockmodule.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface PairingView extends MvpPresenter {
    void startPairing();

    void stopPairing();

    void updateProgress(int progress, int total);
}
