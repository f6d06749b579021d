package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Presenter contract of the chime ring setting screen.
 */
public interface ChannelListView extends MvpPresenter {
    void setChimeMode(int mode);

    void setChimeVolume(int value);

    void loadChimeList();
}
