/*
 * Presenter contract for choosing a channel by index and confirming the choice.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ChannelSelectView extends MvpPresenter {

    void selectIndex(int index);
    void confirmSelection();

}
