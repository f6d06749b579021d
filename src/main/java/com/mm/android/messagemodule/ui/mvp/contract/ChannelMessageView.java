/*
 * View contract for a list of each channel's latest message. The presenter toggles paging, swipe
 * and edit mode, updates a push-center item, fills or reads back the list, and reports no channels
 * or a finished refresh. getActivity gives the presenter an Activity.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.app.Activity;

import com.lc.message.bean.UniChannelLatestMessageInfo;
import com.lc.message.bean.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface ChannelMessageView extends MvpView {
    void setNoMoreData(boolean i);

    void setSwipeEnabled(boolean i);

    void updatePushItem(UniPushCenterMessageInfo pushItem, boolean b);

    Activity getActivity();

    void showNoChannel();

    void onRefreshComplete();

    void showChannelMessages(List<UniChannelLatestMessageInfo> messages);

    List<UniChannelLatestMessageInfo> getChannelMessages();

    void setEditable(boolean b);
}
