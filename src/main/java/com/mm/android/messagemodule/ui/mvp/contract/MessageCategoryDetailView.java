/*
 * Adds to the category contract a call to show one message's detail and a call to restore saved
 * state from a Bundle.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import android.os.Bundle;

import com.lc.message.bean.UniMessageInfo;

public interface MessageCategoryDetailView extends MessageCategoryView {

    void showMessageDetail(UniMessageInfo messageInfo);

    void restoreState(Bundle savedInstanceState);
}
