/*
 * Loads a device's call records page by page and shows them on a CallRecordView, keeping the
 * accumulated list in records. onNewIntent resolves device from the device_id extra. enableSwitch
 * then requests a first page through refreshHandler, which replaces records. disableSwitch
 * requests the page after the last record's id through loadMoreHandler, which appends to records.
 * Both handlers share records and drop messages once the view is inactive; onDestroy releases the
 * model and cancels both handlers, after which the two request methods return early because model
 * is null.
 */
package com.mm.android.devicemodule.presenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.CallRecordView;
import com.mm.android.devicemodule.devicemanager.constract.SwitchStateView;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.entity.things.CallRecordInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CallRecordPresenter<T extends CallRecordView, F extends SecretKeyModel> extends BasePresenter2<T>
        implements SwitchStateView {
    /**
     * Created by initModel during construction and set to null in onDestroy; both request methods
     * check it before use.
     */
    protected F model;
    /**
     * Resolved in onNewIntent; enableSwitch and disableSwitch read its id, so a device must have
     * been found before either is called.
     */
    protected DHDevice device;
    /**
     * Receives first-page results: a message with what 1 and arg1 0 carries the page list in obj
     * and replaces records, and any other message shows the error text looked up by arg1.
     */
    protected MessageHandler refreshHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewReady() {
            viewRef.get().hideCallRecords();
        }

        @Override
        public void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1 && msg.arg1 == 0) {
                List<CallRecordInfo> records = (List<CallRecordInfo>) msg.obj;
                // An empty or null first page clears the cached records and the list, then
                // switches the view to its loading state.
                if (records == null || records.isEmpty()) {
                    CallRecordPresenter.this.records.clear();
                    viewRef.get().showCallRecords(CallRecordPresenter.this.records);
                    viewRef.get().setCallLoading(true);
                } else {
                    CallRecordPresenter.this.records.clear();
                    CallRecordPresenter.this.records.addAll(records);
                    viewRef.get().showCallRecords(CallRecordPresenter.this.records);
                    // Records were just filled from a non-empty page, so this passes false and the
                    // loading state is turned off.
                    viewRef.get().setCallLoading(CallRecordPresenter.this.records.isEmpty());
                }
            } else {
                viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
            }
        }

        @Override
        public void onViewDetached() {
        }
    };
    /**
     * Receives further pages: a non-empty page is appended to records, so with 20 held and 10
     * received the view gets all 30; an empty page leaves records unchanged and shows the no-more
     * toast.
     */
    protected MessageHandler loadMoreHandler = new BaseViewHandler<T>(viewRef) {
        @Override
        protected void onViewReady() {
            viewRef.get().hideCallRecords();
        }

        @Override
        public void onViewMessage(Message msg) {
            if (!viewRef.get().isViewActive()) {
                return;
            }
            if (msg.what == 1 && msg.arg1 == 0) {
                List<CallRecordInfo> records = (List<CallRecordInfo>) msg.obj;
                if (records.isEmpty()) {
                    viewRef.get().showToast(viewRef.get().getHostContext().getString(R.string.device_manager_no_more));
                } else {
                    CallRecordPresenter.this.records.addAll(records);
                    viewRef.get().showCallRecords(CallRecordPresenter.this.records);
                    viewRef.get().setCallLoading(CallRecordPresenter.this.records.isEmpty());
                }
            } else {
                viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
            }
        }

        @Override
        public void onViewDetached() {
        }
    };
    /**
     * Shared by both handlers; refresh replaces its contents and load more appends, while the list
     * object itself is only assigned in the constructor.
     */
    protected List<CallRecordInfo> records;

    public CallRecordPresenter(T view) {
        super(view);
        initModel();
        // Assigned after initModel runs, so an override of initModel must not use records.
        records = new ArrayList<>();
    }

    protected void initModel() {
        this.model = (F) new KeyModelImpl();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            String deviceId = intent.getExtras().getString("device_id");
            device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
        }
        // When no device was resolved, because there were no extras or no device matched the id,
        // the view is asked to refresh its call records.
        if (device == null) {
            viewRef.get().refreshCallRecords();
        }
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.release();
            model = null;
        }
        // Queued messages are removed before the reference is dropped, so results already posted
        // are not delivered after destruction.
        if (refreshHandler != null) {
            refreshHandler.cancel();
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.cancel();
            loadMoreHandler.removeCallbacksAndMessages(null);
            loadMoreHandler = null;
        }
    }

    @Override
    public void enableSwitch() { // 刷新
        if (model == null) {
            return;
        }
        // -1L is passed where disableSwitch passes the last record's id, and the reply goes to
        // refreshHandler, which replaces the list.
        model.getApKeyByTime(device.getDeviceId(), -1L, refreshHandler);
    }

    @Override
    public void disableSwitch() { // 加载更多记录
        if (model == null) {
            return;
        }
        // The last held record's id is the paging cursor, so records must hold at least one entry;
        // with 20 records the cursor is the id of records.get(19).
        model.getApKeyByTime(device.getDeviceId(), records.get(records.size() - 1).getCallRecordId(), loadMoreHandler);
    }
}
