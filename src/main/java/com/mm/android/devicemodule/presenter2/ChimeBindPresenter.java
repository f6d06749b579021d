/*
 * Presenter that takes a device id and a chime id list from the launching intent and passes the
 * view's requests to a DeviceManagerModel: setting a mode for the stored chime ids, sending a
 * value for the device, and querying a list of RingsInfo to display. Each asynchronous request
 * builds a BaseViewHandler on the weak view reference that hides loading when ready, shows loading
 * when detached, and routes the reply to the view. onNewIntent has to run first so deviceId and
 * chimeIds are filled in. onDestroy releases the model and cancels both handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.ChannelListView;
import com.mm.android.devicemodule.devicemanager.constract.RingsView;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.errors.ErrorMessages;

import com.mm.android.mobilecommon.entity.RingsInfo;

import java.util.List;

public class ChimeBindPresenter<T extends RingsView, F extends DeviceManagerModel2> extends BasePresenter2<T> implements ChannelListView {
    /**
     * Created at construction and set to null in onDestroy; the request methods use it without a
     * null check, so they must be called before onDestroy.
     */
    F model = (F) new DeviceManagerModel();
    String deviceId;
    /**
     * Stays null until an intent with extras supplies CHIME_LIST; setChimeMode does nothing while
     * it is null.
     */
    List<String> chimeIds;
    MessageHandler saveTask;
    MessageHandler loadTask;

    public ChimeBindPresenter(T view) {
        super(view);
    }

    @Override
    public void setChimeMode(int mode) {
        if (this.chimeIds == null) {
            return;
        } else {
            // The mode and every stored chime id go to the model in one call with no handler, so
            // no result or error reaches the view.
            this.model.setSubscribeIds(mode, this.chimeIds);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            this.deviceId = intent.getStringExtra("device_id");
            // A missing device_id extra becomes an empty string, so the model never receives a
            // null id; an intent without extras leaves both fields unchanged.
            if (this.deviceId == null) {
                this.deviceId = "";
            }

            // Unlike ChimeSettingPresenter, a missing CHIME_LIST leaves chimeIds null here.
            this.chimeIds = intent.getStringArrayListExtra("CHIME_LIST");
        }
    }

    @Override
    public void onDestroy() {
        // The model is released before the handlers are cancelled; each field is nulled so a
        // second onDestroy call skips it.
        if (this.model != null) {
            this.model.release();
            this.model = null;
        }

        if (this.saveTask != null) {
            this.saveTask.cancel();
            this.saveTask = null;
        }

        if (this.loadTask != null) {
            this.loadTask.cancel();
            this.loadTask = null;
        }

    }

    @Override
    public void setChimeVolume(int value) {
        // Replaces any earlier loadTask without cancelling it; only the handler stored last is
        // cancelled in onDestroy.
        this.loadTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ChimeBindPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                // Example: what == 1 closes the screen; what == 2 with arg1 == 3072 shows the
                // message mapped for 3072 and then closes; what == 2 with any other arg1 shows the
                // generic save-failed text and the screen stays open.
                if (message.what != 1 && message.arg1 != 3072) {
                    ChimeBindPresenter.this.viewRef.get().showMessage(R.string.device_manager_save_failed);
                } else {
                    if (message.arg1 == 3072) {
                        ChimeBindPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    ChimeBindPresenter.this.viewRef.get().closeActivity();
                }

            }

            @Override
            protected void onViewReady() {
                ChimeBindPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeBindPresenter.this.viewRef.get().showLoading4();
            }
        };
        // Sends deviceId, the value and the fixed "chime" tag, and the model reports back through
        // loadTask.
        this.model.updateChannelName(this.deviceId, value, "chime", this.loadTask);
    }

    @Override
    public void loadChimeList() {
        this.saveTask = new BaseViewHandler<T>(viewRef) {
            @Override
            protected void onViewMessage(Message message) {
                if (!ChimeBindPresenter.this.viewRef.get().isViewActive()) {
                    return;
                }

                // Both a success and the 3072 case are expected to carry a List<RingsInfo> in obj;
                // a null list leaves the view unchanged.
                if (message.what == 1 || message.arg1 == 3072) {
                    if (message.arg1 == 3072) {
                        ChimeBindPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(3072));
                    }
                    List<RingsInfo> chimes = (List<RingsInfo>) message.obj;
                    if (chimes != null) {
                        ChimeBindPresenter.this.viewRef.get().showRings(chimes);
                    }
                } else {
                    // Other failures show the message mapped from the error code in arg1.
                    ChimeBindPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(message.arg1));
                }

            }

            @Override
            protected void onViewReady() {
                ChimeBindPresenter.this.viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                ChimeBindPresenter.this.viewRef.get().showLoading4();
            }
        };
        // Queries with deviceId and the fixed "chime" tag; the reply is delivered to saveTask.
        this.model.queryLogs(this.deviceId, "chime", this.saveTask);
    }
}
