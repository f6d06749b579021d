/*
 * Shows one system message held in a fragment bundle. restoreState reads the UniSystemMessageInfo
 * stored under SystemMessageContentFragment.messageInfoKey. initData and refreshData return early
 * until it is set, so restoreState has to run first.
 */
package com.mm.android.messagemodule.ui.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.lc.message.api.MessageService;
import com.lc.message.bean.UniSystemMessageInfo;
import com.mm.android.messagemodule.ui.mvp.contract.DeviceEventView;
import com.mm.android.messagemodule.ui.mvp.contract.RestorableListView;
import com.mm.android.messagemodule.ui.mvp.view.SystemMessageContentFragment;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;

public class SystemMessageDetailPresenter<T extends DeviceEventView, F extends MessageService>
        extends BasePresenter2<T> implements RestorableListView {

    protected UniSystemMessageInfo systemMessageInfo;

    public SystemMessageDetailPresenter(T view) {
        super(view);
    }

    @Override
    public void initData() {
        if (systemMessageInfo == null) {
            return;
        }
        String title = systemMessageInfo.getTitle();
        try {
            // Without a title, the first 15 characters of the content are shown instead
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(systemMessageInfo.getContent())) {
                title = systemMessageInfo.getContent().substring(0, 15) + "...";
            }
        } catch (IndexOutOfBoundsException ex) {
            title = systemMessageInfo.getContent();
        }
        // A 20-character content with no title shows its first 15 characters followed by an
        // ellipsis.
        viewRef.get().showDeviceEvent(title, systemMessageInfo.getTime(), systemMessageInfo.getContent());
    }

    @Override
    public void refreshData() {
        if (systemMessageInfo == null) {
            return;
        }
        String msg = systemMessageInfo.getImgURL();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Any URL starting with http, including https, is shown; other non-empty values show no
        // image.
        if (msg.startsWith("http") || msg.startsWith("https")) {
            viewRef.get().showContentImage(msg);
        }
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void restoreState(Bundle extras) {
        if (extras == null) {
            return;
        }
        systemMessageInfo = (UniSystemMessageInfo) extras.getSerializable(SystemMessageContentFragment.messageInfoKey);
    }
}
