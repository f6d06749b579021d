/*
 * Binds a list view to the shared MessageCallbackApi from MessagePresenter.getInstance(), which
 * initialize assigns. Listing and category behaviour come from MessageListPresenter, and onDestroy
 * does nothing.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import com.lc.message.alarm.MessagePresenter;
import com.lc.message.api.MessageCallbackApi;
import com.mm.android.messagemodule.ui.mvp.contract.ListMessageView;
import com.mm.android.messagemodule.ui.mvp.contract.MessageCategoryView;

public class MessageModelPresenter<T extends ListMessageView>
    extends MessageListPresenter<T, MessageCallbackApi> implements MessageCategoryView {
    public MessageModelPresenter(T view) {
        super(view);
    }

    @Override
    public void initialize() {
        messageModel = MessagePresenter.getInstance();
    }

    @Override
    public void onDestroy() {

    }
}
