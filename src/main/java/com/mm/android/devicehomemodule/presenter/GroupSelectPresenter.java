/*
 * Shows a SearchView a list of group names and echoes the chosen one back as its search hint.
 * onNewIntent reads the current name from the "group_name" extra. If PaaS is supported it shows
 * loading and asks GroupTaskPresenter for recommended names, which come back through
 * messageHandler; if not, it fills a fixed demo list. Every load path clears and refills the
 * shared groups list before handing it to the view, and showDeviceStatus reads from that same
 * list. onDestroy cancels the handler and releases the task presenter, so no result is delivered
 * afterwards.
 */
package com.mm.android.devicehomemodule.presenter;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.DeviceDetailView;
import com.mm.android.devicehomemodule.contract.SearchView;
import com.mm.android.devicehomemodule.group.GroupTaskPresenter;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectPresenter<T extends SearchView> extends BasePresenter2<T> implements DeviceDetailView {

    /**
     * Name taken from the launching intent; used as the hint when showDeviceStatus receives -1.
     * Stays null if the extra is absent.
     */
    private String groupName;

    /**
     * Names currently offered to the view, so an index the view reports refers to the last list
     * shown here.
     */
    private ArrayList<String> groups = new ArrayList<>();

    MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void onMessage(Message msg) {
            // Results can arrive after the view is gone or inactive; they are then dropped and
            // groups is left as it was.
            if (viewRef.get() != null && viewRef.get().isViewActive()) {
                viewRef.get().hideLoading();
                // what == 1 means success with the names in msg.obj; any other value is a failure
                // whose error code is in arg1.
                if (msg.what == 1) {
                    List<String> contactInfos = (List<String>) msg.obj;
                    // A null or empty result falls back to the resource defaults rather than
                    // leaving the list empty.
                    if (contactInfos == null || contactInfos.isEmpty()) {
                        loadDefaultGroups();
                    } else {
                        groups.clear();
                        groups.addAll(contactInfos);
                        viewRef.get().showSearchResults(groups);
                    }
                } else {
                    // On failure the defaults are still shown, then the error code is mapped to a
                    // message resource.
                    loadDefaultGroups();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }
        }
    };

    /**
     * Runs the recommended-names request and posts its outcome to messageHandler; released and
     * nulled in onDestroy.
     */
    private GroupTaskPresenter deviceManager = new GroupTaskPresenter();

    public GroupSelectPresenter(T view) {
        super(view);
    }

    /**
     * Replaces the list with six localized defaults; reads the host context through viewRef, so a
     * view must still be held.
     */
    public void loadDefaultGroups() {
        groups.clear();
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_1));
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_2));
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_3));
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_4));
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_5));
        groups.add(viewRef.get().getHostContext().getString(R.string.home_group_name_6));
        viewRef.get().showSearchResults(groups);
    }

    /**
     * Eight literal names used when PaaS is unsupported; no request is made on this path.
     */
    public void loadDemoGroups() {
        groups.clear();
        groups.add("我的家");
        groups.add("我的店");
        groups.add("公司");
        groups.add("学校");
        groups.add("仓库");
        groups.add("小区");
        groups.add("区院");
        groups.add("后厨");
        viewRef.get().showSearchResults(groups);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent keeps the previous groupName.
        if (null != intent) {
            groupName = intent.getStringExtra("group_name");
        }

        // Loading is shown only on the request path; the handler hides it on any message that
        // reaches an active view.
        if (DeviceDataModuleHelper.isPaasSupported()) {
            viewRef.get().showLoading4();
            deviceManager.loadRecommendGroupNames(messageHandler);
        } else {
            loadDemoGroups();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and removing all queued messages keeps a late result from reaching onMessage
        // after destruction; nulling makes a repeated onDestroy a no-op.
        if (null != messageHandler) {
            messageHandler.cancel();
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (null != deviceManager) {
            deviceManager.release();
            deviceManager = null;
        }
    }

    @Override
    public void showDeviceStatus(int status) {
        // status is -1 for "keep the intent's name" or an index into groups; e.g. after the demo
        // load, 2 shows the third demo name.
        if (status == -1) {
            viewRef.get().showSearchHint(groupName);
        } else {
            viewRef.get().showSearchHint(groups.get(status));
        }
    }
}
