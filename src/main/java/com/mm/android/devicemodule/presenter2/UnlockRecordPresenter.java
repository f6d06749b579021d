/*
 * Presenter that lists a device's unlock records, with refresh and paging. onNewIntent looks up
 * the device by the intent's device_id. startRefresh requests records with a -1 cursor into
 * refreshTask, which replaces the held list, and stopRefresh requests the page after the last held
 * record into loadMoreTask, which appends to it. Both handlers treat what=1 with arg1=0 as
 * success, map any other arg1 to an error message, and ignore replies once the view is inactive.
 * device must be set before either request, and neither may run after onDestroy nulls the model
 * and handlers.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.StartStopView;
import com.mm.android.devicemodule.devicemanager.constract.UnlockRecordView;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.UnlockRecordInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class UnlockRecordPresenter<T extends UnlockRecordView, F extends SecretKeyModel> extends BasePresenter2<T> implements StartStopView{

    protected F model;
    protected DHDevice device;
    protected List<UnlockRecordInfo> records;

    public UnlockRecordPresenter(T unlockRecordView) {
        super(unlockRecordView);
        // Runs after the field initializers that build refreshTask and loadMoreTask, but before
        // records is assigned, so an override must not touch records.
        createModel();
        records = new ArrayList<>();
    }

    /**
     * Subclasses can override this to supply another SecretKeyModel; the unchecked cast assumes
     * KeyModelImpl fits F.
     */
    protected void createModel() {
        model = (F) new KeyModelImpl();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String deviceId = intent.getExtras().getString("device_id");
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        }
        // Also reached when the intent has no extras and no device was set before; the view is
        // then asked to refresh instead of this presenter requesting records.
        if (device == null) {
            viewRef.get().refreshUnlockRecords();
        }
    }


    /**
     * Built by an instance initializer right after the base constructor returns, using the viewRef
     * the base presenter holds at that point.
     */
    protected MessageHandler refreshTask = new BaseViewHandler<T>(viewRef) {
        @Override
        public void onViewMessage(Message msg) {
            if (!UnlockRecordPresenter.this.viewRef.get().isViewActive()) {
                return;
            }

            if (msg.what == 1 && msg.arg1 == 0) {
                List<UnlockRecordInfo> records = (List<UnlockRecordInfo>) msg.obj;
                // An empty first page clears the old records and sets the loading flag to true.
                if (records == null || records.isEmpty()) {
                    UnlockRecordPresenter.this.records.clear();
                    UnlockRecordPresenter.this.viewRef.get().showUnlockRecords(UnlockRecordPresenter.this.records);
                    UnlockRecordPresenter.this.viewRef.get().setUnlockLoading(true);
                } else {
                    // A non-empty first page replaces the held list rather than extending it, so
                    // setUnlockLoading receives false here.
                    UnlockRecordPresenter.this.records.clear();
                    UnlockRecordPresenter.this.records.addAll(records);
                    UnlockRecordPresenter.this.viewRef.get().showUnlockRecords(UnlockRecordPresenter.this.records);
                    UnlockRecordPresenter.this.viewRef.get().setUnlockLoading(UnlockRecordPresenter.this.records.isEmpty());
                }
            } else {
                // Any failure, including what=1 with a non-zero arg1, is shown through the error
                // resource for arg1 and leaves the held records unchanged.
                UnlockRecordPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
            }
        }

        @Override
        protected void onViewReady() {
            UnlockRecordPresenter.this.viewRef.get().hideUnlockRecords();
        }

        @Override
        public void onViewDetached() {

        }
    };

    protected MessageHandler loadMoreTask = new BaseViewHandler<T>(viewRef) {
        @Override
        public void onViewMessage(Message msg) {
            if (!UnlockRecordPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1 && msg.arg1 == 0) {
                List<UnlockRecordInfo> records = (List<UnlockRecordInfo>) msg.obj;
                // An empty page keeps the held list and only reports that nothing more exists.
                if (records.isEmpty()) {
                    UnlockRecordPresenter.this.viewRef.get().showMessage(R.string.device_manager_no_more);
                } else {
                    // Appended after the existing records, so the new last element becomes the
                    // cursor for the next stopRefresh.
                    UnlockRecordPresenter.this.records.addAll(records);
                    UnlockRecordPresenter.this.viewRef.get().showUnlockRecords(UnlockRecordPresenter.this.records);
                    UnlockRecordPresenter.this.viewRef.get().setUnlockLoading(UnlockRecordPresenter.this.records.isEmpty());
                }
            } else {
                UnlockRecordPresenter.this.viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
            }
        }

        @Override
        protected void onViewReady() {
            UnlockRecordPresenter.this.viewRef.get().hideUnlockRecords();
        }

        @Override
        public void onViewDetached() {

        }
    };

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask.removeCallbacksAndMessages(null);
            refreshTask = null;
        }
        if (loadMoreTask != null) {
            loadMoreTask.cancel();
            loadMoreTask = null;
        }
    }



    @Override
    public void startRefresh() {
        // -1L asks for the first page, and the reply goes to refreshTask, which replaces the list.
        // device must be non-null here, so onNewIntent must have found it.
        model.getSecretKeyByTime(device.getDeviceId(), -1L, refreshTask);
    }

    @Override
    public void stopRefresh() {
        // Pages from the id of the last record held; an empty list starts from the first page.
        model.getSecretKeyByTime(device.getDeviceId(), records.isEmpty() ? -1L : records.get(records.size() - 1).getRecordId(), loadMoreTask);
    }
}
