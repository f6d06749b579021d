/*
 * Extends MvpPresenter with an int count setter and one call that takes no arguments.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface ChannelActionView extends MvpPresenter {
   void updateChannelCount(int count);

   void hideChannelList();
}
