/*
 * Presenter for a chime settings screen. It reads a device id and a list of already-bound chime
 * ids from the intent, saves a volume value, lists "Chime" devices that are not yet bound, and
 * submits a chosen set of chime serial numbers. The volume is cached after each successful save,
 * so repeated saves of the same value are skipped, and getChimeCount returns that cache. Every
 * request uses a BaseViewHandler bound to the weak view reference, stored in a field, which
 * onDestroy cancels after releasing the model.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChimeListSelectView;
import com.mm.android.devicemodule.devicemanager.constract.ChimeTimeView;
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
import java.util.Iterator;
import java.util.List;

public class ChimeSettingPresenter<T extends ChimeListSelectView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChimeTimeView {
    MessageHandler spareTask;
    F model = (F) new DeviceManagerModel();
    String deviceId;
    /**
     * Last volume confirmed by a successful save; starts at 0 and is what getChimeCount reports.
     */
    protected int volume;
    List<String> chimeIds;
    MessageHandler volumeTask;
    MessageHandler chimeSaveTask;

    public ChimeSettingPresenter(T view) {
        super(view);
    }

    @Override
    public void setChimeVolume(int value) {
        // Example: with volume 0, a call with 5 sends a request, and on success volume becomes 5,
        // so a second call with 5 returns here. A call with 0 before any save is also skipped.
        if (this.volume == value) {
            return;
        }
        this.volumeTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ChimeSettingPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                // Failure shows the message mapped from arg1; success or arg1 3072 goes on to read
                // the Boolean result.
                if (message.what != 1 && message.arg1 != 3072) {
                    ChimeSettingPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                } else {
                    if (message.arg1 == 3072) {
                        ChimeSettingPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    Boolean success = (Boolean) message.obj;
                    // Only a true result updates the cached volume, and it does so inside the
                    // callback, so the cache changes only after the model confirms.
                    if (success) {
                        ChimeSettingPresenter.this.volume = value;
                        ChimeSettingPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_success);
                    }
                }
            }

            @Override
            protected void onViewReady() {
                ChimeSettingPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeSettingPresenter.this.viewRef.get().showLoading4();
            }
        };
        // The third argument is always an empty string here.
        this.model.setVolume(this.deviceId, value, "", this.volumeTask);
    }

    @Override
    public int getChimeCount() {
        return this.volume;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getStringExtra("device_id");
            if (this.deviceId == null) {
                this.deviceId = "";
            }

            // An absent list becomes empty so that hideChimeList can call contains without a null
            // check.
            this.chimeIds = intent.getStringArrayListExtra("CHIME_LIST");
            if (this.chimeIds == null) {
                this.chimeIds = new ArrayList<>();
            }

        }
    }

    @Override
    public void onDestroy() {
        // The model is released first, then each of the three handler fields is cancelled and
        // cleared if set.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }

        if (this.chimeSaveTask != null) {
            this.chimeSaveTask.cancel();
            this.chimeSaveTask = null;
        }

        if (this.spareTask != null) {
            this.spareTask.cancel();
            this.spareTask = null;
        }

        if (this.volumeTask != null) {
            this.volumeTask.cancel();
            this.volumeTask = null;
        }

    }

    @Override
    public void hideChimeList() {
        // Example: devices A, B and C with chimeIds [B] give a list holding A and C, each with the
        // device name as bell name and the device id as serial. If the provider returns null, the
        // view is not called at all; an empty result is still shown.
        List<DHDevice> devices = ProviderRouter.getDeviceManagerApi().getDevicesByType("Chime");
        List<RelateChimeInfo> chimes = new ArrayList<>();
        if (devices != null) {
            Iterator<DHDevice> iterator = devices.iterator();

            while(iterator.hasNext()) {
                DHDevice device = iterator.next();
                // only chimes that are not bound yet
                if (!this.chimeIds.contains(device.getDeviceId())) {
                    RelateChimeInfo info = new RelateChimeInfo();
                    info.setBellName(device.getName());
                    info.setBellSN(device.getDeviceId());
                    chimes.add(info);
                }
            }

            this.viewRef.get().showSelectedChimes(chimes);
        }

    }

    @Override
    public void showChimeInfos(List<RelateChimeInfo> list) {
        // Serial numbers are collected in the order of the given list; an empty list still sends a
        // request with no serials.
        List<String> bellSns = new ArrayList<>();
        Iterator<RelateChimeInfo> iterator = list.iterator();

        while(iterator.hasNext()) {
            RelateChimeInfo info = iterator.next();
            bellSns.add(info.getBellSN());
        }

        this.chimeSaveTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ChimeSettingPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                if (message.what != 1 && message.arg1 != 3072) {
                    // Failure shows the generic save-failed text rather than a mapped error,
                    // unlike setChimeVolume.
                    ChimeSettingPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                } else {
                    if (message.arg1 == 3072) {
                        ChimeSettingPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    Boolean success = (Boolean) message.obj;
                    if (success) {
                        // On a true result the view receives a fresh copy of the serials that were
                        // sent.
                        ChimeSettingPresenter.this.viewRef.get().showSelectedChimeNames(new ArrayList<>(bellSns));
                    }
                }
            }

            @Override
            protected void onViewReady() {
                ChimeSettingPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeSettingPresenter.this.viewRef.get().showLoading4();
            }
        };
        // Sends the device id with the selected serials; the reply arrives on chimeSaveTask.
        this.model.queryChannelStatus(this.deviceId, bellSns, this.chimeSaveTask);
    }
}
