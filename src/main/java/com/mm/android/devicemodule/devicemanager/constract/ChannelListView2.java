/*
 * Extends MvpPresenter with a getter for channel names, status and name display calls that each
 * pair a value with a flag, and selection by list position.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;

import java.util.ArrayList;

public interface ChannelListView2 extends MvpPresenter {
   ArrayList<String> getChannelNames();

   void showChannelEmpty();

   void setChannelStatus(String statusText, boolean isStatusEnabled);

   void updateChannelName(String channelName, boolean isShow);

   /**
    * Takes no argument, so the implementer has to keep the current selection that selectChannel
    * sets and clearSelection drops.
    */
   DHChannel getSelectedChannel();

   void selectChannel(int position);

   void clearSelection();
}
