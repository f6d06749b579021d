/*
 * Presenter contract for a channel page: it holds the DHChannel, renames and saves it, lists and
 * selects channels, and rebuilds its state from a saved Bundle.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import android.os.Bundle;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;

public interface ChannelView2 extends MvpPresenter {

    DHChannel getChannel();

    void setChannelName(String name);

    void showChannelList();

    void selectChannel(int position);

    void showChannelError();

    void refreshChannel();

    void saveChannel();

    /**
     * Receives the saved-instance Bundle, which Android passes as null when the page is first
     * created.
     */
    void restoreState(Bundle savedInstanceState);

}
