/*
 * Edits which chimes are linked to a device whose id comes from the "device_id" extra.
 * dismissChimeDialog reads the local "Chime" devices, fetches the device's audio config and marks
 * each chime as related when its id appears among the returned bell serials. It then shows the
 * same list twice, through showRelateChimes and showChimeDevices. showChimeSelection collects the
 * serials of the entries marked related and saves them through setAlarmUsers, showing the saved
 * names on success.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChimeRelateListView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeSelectView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class ChimeRelatePresenter<T extends ChimeSelectView, F extends DeviceManagerModel2>
        extends BasePresenter2<T> implements ChimeRelateListView {

    /**
     * Created at field initialisation through an unchecked cast, so F must be a type that
     * DeviceManagerModel implements.
     */
    F model = (F)new DeviceManagerModel();
    private String deviceId;

    private BaseViewHandler loadHandler;
    private MessageHandler saveHandler;
    /**
     * Each successful load appends to this list and nothing here clears it, so a chime stays
     * related if any earlier load in this presenter listed it.
     */
    List<String> relatedBellSns = new ArrayList<String>();

    public ChimeRelatePresenter(T view) {
        super(view);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // A missing extra becomes an empty string, but intent extras being null leaves
            // deviceId unchanged.
            deviceId = intent.getStringExtra("device_id");
            if (deviceId == null) {
                deviceId = "";
            }
        }
    }

    /**
     * Only the loadHandler reference is dropped; saveHandler and model are left as they are.
     */
    @Override
    public void onDestroy() {
        if (loadHandler != null) {
            loadHandler = null;
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void showChimeSelection(List<RelateChimeInfo> relatedBells) {
        // Final so the save handler can show exactly the serials that were sent; e.g. three
        // entries with two flagged related send and later display those two serials.
        final ArrayList<String> bellSns = new ArrayList<>();

        // 获取已关联的门铃
        for (RelateChimeInfo relateChimeInfo : relatedBells) {
            if (relateChimeInfo.isRelatedDoorbell()) {
                bellSns.add(relateChimeInfo.getBellSN());
            }
        }

        // A new handler is built for every save and replaces the previous saveHandler reference.
        saveHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!ChimeRelatePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    ChimeRelatePresenter.this.viewRef.get().showChimeNames(bellSns);
                    ChimeRelatePresenter.this.viewRef.get().showMessage(R.string.device_manager_save_success);
                } else {
                    ChimeRelatePresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                }

            }

            @Override
            protected void onViewReady() {
                ChimeRelatePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeRelatePresenter.this.viewRef.get().showLoading4();
            }
        };
        model.setAlarmUsers(deviceId, bellSns, (BaseViewHandler) saveHandler);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void dismissChimeDialog() {
        // Both lists come from the same query. The merge below adds a chime from the second list
        // only when no chime in allChimes has the same device id, so duplicates by id are never
        // added twice.
        final List<DHDevice> chimes = ProviderRouter.getDeviceManagerApi().getDevicesByType("Chime");
        final List<DHDevice> filterChimes = ProviderRouter.getDeviceManagerApi().getDevicesByType("Chime");

        final List<DHDevice> allChimes = new ArrayList<>();
        allChimes.addAll(chimes);
        for (DHDevice filterChime : filterChimes) {
            boolean isExisted = false;
            for (DHDevice chime : allChimes) {
                if (chime.getDeviceId().equals(filterChime.getDeviceId())) {
                    isExisted = true;
                    break;
                }
            }
            if (!isExisted) {
                allChimes.add(filterChime);
            }
        }

        // Filled by the load handler below; it is created once per dismissChimeDialog call, so
        // each call starts with an empty list.
        final List<RelateChimeInfo> chimeInfos = new ArrayList<RelateChimeInfo>();
        loadHandler = new BaseViewHandler<T>(viewRef) {

            @Override
            protected void onViewMessage(Message msg) {
                if (!ChimeRelatePresenter.this.viewRef.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    final List<RelateChimeInfo> relatedBells = (List<RelateChimeInfo>) msg.obj;
                    if (null != relatedBells) {
                        // 获取已关联门铃
                        for (RelateChimeInfo relateChimeInfo : relatedBells) {
                            relatedBellSns.add(relateChimeInfo.getBellSN());
                        }

                        if (allChimes != null) {
                            for (DHDevice chimeDevice : allChimes) {
                                RelateChimeInfo chime = new RelateChimeInfo();
                                chime.setBellName(chimeDevice.getName());
                                chime.setBellSN(chimeDevice.getDeviceId());
                                // A chime counts as related when its device id matches one of the
                                // bell serials collected from the config replies.
                                chime.setRelatedDoorbell(relatedBellSns.contains(chimeDevice.getDeviceId()));

                                chimeInfos.add(chime);
                            }

                            ChimeRelatePresenter.this.viewRef.get().showRelateChimes(chimeInfos);
                            ChimeRelatePresenter.this.viewRef.get().showChimeDevices(chimeInfos);
                        }
                    }
                } else {
                    // A failure maps arg1 to a string resource through ErrorMessages.
                    ChimeRelatePresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                }
            }

            @Override
            protected void onViewReady() {
                ChimeRelatePresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeRelatePresenter.this.viewRef.get().showLoading4();
            }
        };
        model.getAudioConfig(deviceId, loadHandler);
    }
}
