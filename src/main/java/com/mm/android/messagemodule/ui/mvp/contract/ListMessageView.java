/*
 * Base view contract for message list screens. It covers toggling refresh, delivering Handler
 * Messages, the unread count, refresh completion and updating a single item with optional loading.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.os.Message;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface ListMessageView extends MvpView {

    void setRefreshEnabled(boolean enabled);

    void handleMessage(Message msg);

    void showUnreadCount(int i);

    void onRefreshComplete();

    void updateItem(Object o, boolean showLoading);
}
