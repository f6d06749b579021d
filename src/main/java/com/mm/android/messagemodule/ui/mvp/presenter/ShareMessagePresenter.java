/*
 * Ties a MessagePlaceholderView to BasePresenter2 through its constructor and adds no behaviour of
 * its own; onDestroy is empty.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import com.lc.message.api.MessageService;
import com.mm.android.messagemodule.ui.mvp.contract.MessagePlaceholderView;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public class ShareMessagePresenter<T extends MessagePlaceholderView, F extends MessageService>
        extends BasePresenter2<T> implements MvpPresenter {

    public ShareMessagePresenter(T view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
