/*
 * One method hands the view a list of strings to show.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface ChannelNameView extends MvpView {
   void showChannelNames(List<String> channelNames);
}
