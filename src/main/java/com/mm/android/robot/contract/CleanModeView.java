/*
 * Observer receiving the current clean mode, suction level and volume as ints.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;

public interface CleanModeView extends MvpObserver {
    void setMode(int mode);

    void setSuctionLevel(int level);

    void setVolume(int volume);
}
