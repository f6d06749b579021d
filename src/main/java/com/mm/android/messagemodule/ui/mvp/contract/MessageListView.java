/*
 * View contract for a linkage message list: showing messages, a no-data or empty state, and
 * toggling the refresh indicator and load-more paging.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.bean.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.base.mvp.MvpView;

import java.util.List;

public interface MessageListView extends MvpView {
    void showNoData();

    void setRefreshing(boolean enabled);

    void setLoadMoreEnabled(boolean enabled);

    void showMessages(List<UniLinkageMessageInfo> linkageMessages);

    void showEmptyMessages();
}
