package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Contract for a channel list; positions are list indexes.
 */
public interface ChannelListView extends MvpPresenter {

    void onItemClick(int position);

    void onItemLongClick(int position);

    void loadChannels();
}
