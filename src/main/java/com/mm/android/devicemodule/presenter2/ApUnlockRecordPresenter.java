/*
 * Loads the unlock records of an access-point device named by the "DHAP_INFO" extra and hands them
 * to the view. startAction and stopAction send two different model queries, and both reply to the
 * same handler. A success reply replaces the cached records and pushes them with an empty flag,
 * and any other reply selects the record at arg1. onDestroy cancels the handler and releases the
 * model, after which neither query may run.
 */
package com.mm.android.devicemodule.presenter2;

import android.content.Intent;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager.constract.ApUnlockRecordView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceActionView;
import com.mm.android.devicemodule.devicemanager.model.KeyModelImpl;
import com.mm.android.devicemodule.devicemanager.model.SecretKeyModel;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.civil.ag.ApUnlockRecordInfo;
import com.mm.android.mobilecommon.entity.device.DHAp;

import java.util.ArrayList;
import java.util.List;

public class ApUnlockRecordPresenter<T extends ApUnlockRecordView, F extends SecretKeyModel> extends BasePresenter2<T> implements DeviceActionView {
    protected F model;

    protected MessageHandler handler = new BaseViewHandler<T>(viewRef) {

        @Override
        protected void onViewMessage(Message msg) {
            if (!ApUnlockRecordPresenter.this.viewRef.get().isViewActive()) {
                return;
            }
            // Each success replaces the whole list rather than appending to it, so after
            // loadNextRecords only the latest batch is shown.
            if (msg.what == 1) {
                ArrayList<ApUnlockRecordInfo> loadedRecords = (ArrayList<ApUnlockRecordInfo>) msg.obj;
                records.clear();
                records.addAll(loadedRecords);
                ApUnlockRecordPresenter.this.viewRef.get().showUnlockRecords(records);
                ApUnlockRecordPresenter.this.viewRef.get().setUnlockRecordFlag(records.isEmpty());
            } else {
                ApUnlockRecordPresenter.this.viewRef.get().selectUnlockRecord(msg.arg1);
            }
        }

        @Override
        protected void onViewReady() {
            ApUnlockRecordPresenter.this.viewRef.get().refreshUnlockRecords();
        }

        @Override
        public void onViewDetached() {

        }
    };
    protected DHAp apInfo;
    protected List<ApUnlockRecordInfo> records;

    /**
     * records is assigned after initModel, so an initModel override must not touch records.
     */
    public ApUnlockRecordPresenter(T view) {
        super(view);
        initModel();
        records = new ArrayList<>();
    }

    /**
     * apInfo must already be set by onNewIntent, because its device and AP ids are read directly.
     */
    protected void loadRecords() {
        model.getSecretKeys(apInfo.getDeviceId(), apInfo.getApId(), handler);
    }

    protected void loadNextRecords() {
        model.queryApKeys(apInfo.getDeviceId(), apInfo.getApId(), handler);
    }

    /**
     * Unchecked cast: it holds only when F is a type that KeyModelImpl implements.
     */
    protected void initModel() {
        model = (F) new KeyModelImpl();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            apInfo = (DHAp) intent.getExtras().getSerializable("DHAP_INFO");
        }
    }

    /**
     * The handler is canceled and its queued messages are removed before the model is released, so
     * no pending reply can reach the view afterwards.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (model != null) {
            model.release();
            model = null;
        }

    }

    @Override
    public void startAction() {
        loadRecords();
    }

    @Override
    public void stopAction() {
        loadNextRecords();
    }
}
