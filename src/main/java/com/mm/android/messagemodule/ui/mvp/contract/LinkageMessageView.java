/*
 * Contract, extending MvpPresenter, for a linkage message screen. It exposes the title, name and
 * channel name, and the edit and select-all state. It can show a page of messages with the page
 * number, one message or an empty state, open an Intent, clear the selection and dismiss a dialog.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.content.Intent;

import com.lc.message.bean.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.List;

public interface LinkageMessageView extends MvpPresenter {
    String getTitle();

    void clearSelection();

    boolean isEditing();

    boolean isAllSelected();

    void showLinkageMessages(List<UniLinkageMessageInfo> linkageMessages, int mCurrentPage);

    void openIntent(Intent intent);

    String getName();

    String getChannelName();

    void showEmpty();

    void showLinkageMessage(UniLinkageMessageInfo messageInfo);

    void dismissDialog();
}
