/*
 * Adds to the shared list view contract a call that shows one message.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.lc.message.bean.UniMessageInfo;

public interface MessageDetailView extends ListMessageView {
    void showMessage(UniMessageInfo messageInfo);
}
