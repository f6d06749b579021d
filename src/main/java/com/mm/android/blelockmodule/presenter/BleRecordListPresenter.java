/*
 * Pages through records stored on a BLE lock and shows them as BleUserSlotInfo items in a
 * PasswordListView. loadRecordCount first asks the lock for a total (getSumLength) and a
 * per-request batch size (getQueryLength). A valid answer starts reloadRecords, which empties the
 * list and fetches the first batch. Each success handler appends to alarmRecords, advances
 * loadedCount and calls loadRecordPage again until pageIndex*20 records are held or the total is
 * reached, so one page may take several requests. The caller sets pageIndex, and onDestroy cancels
 * the three handler fields.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.PasswordListView;
import com.mm.android.blelockmodule.entity.bleEntity.BleRecordCountInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleUserSlotInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class BleRecordListPresenter implements MvpPresenter {
    private static final String TAG = "v";

    /**
     * Each field holds the handler of the most recent request of that kind, so that onDestroy can
     * cancel it.
     */
    private BaseHandler countTask;
    private BaseHandler recordTask;
    private BaseHandler pageTask;

    /**
     * Offset of the next request into the lock's records; it grows by the requested batch size,
     * not by the number of items that came back.
     */
    private int loadedCount = 0;
    /**
     * Records gathered across batches; it is null until reloadRecords creates it, and both success
     * handlers append to it.
     */
    private List<BleUserSlotInfo> alarmRecords;
    /**
     * Comes from the last count reply; loadRecordPage and reloadRecords read it directly, so
     * loadRecordCount must have succeeded first.
     */
    private BleRecordCountInfo recordCountInfo;
    /**
     * 1-based page number; a failed page request decrements it so that the same page can be asked
     * for again.
     */
    private int pageIndex = 1;

    /**
     * Held weakly so that a pending lock reply does not keep the view alive.
     */
    WeakReference<PasswordListView> viewRef;
    private LockBean lockBean;

    public BleRecordListPresenter(PasswordListView view, LockBean lockBean){
        viewRef = new WeakReference<>(view);
        this.lockBean = lockBean;
    }

    /**
     * Asks for the totals; a null reply, or a zero or negative total or batch size, shows the
     * empty state and calls setLoadMore(true) instead of loading records.
     */
    public void loadRecordCount(){
        countTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // what == 1 marks success in every handler of this file; on failure, arg1 carries
                // the code that ErrorTipResolver maps to the logged string.
                if (msg.what == 1){
                    recordCountInfo = (BleRecordCountInfo) msg.obj;
                    // The null test comes first, so the getters are never called on a null reply.
                    if (recordCountInfo==null||
                            recordCountInfo.getQueryLength() <= 0 || recordCountInfo.getSumLength() <= 0) {
                        viewRef.get().showEmptyPasswords();
                        viewRef.get().setLoadMore(true);
                    }else{
                        viewRef.get().setLoadMore(false);
                        reloadRecords();
                    }
                }
                else{
                    viewRef.get().showEmptyPasswords();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().getRecordCount(lockBean.getDeviceMac(), 1, countTask);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * True when at least 20 records are held and no more than the total; with total 45, 40 held
     * gives true and 15 held gives false.
     */
    public boolean isRecordListComplete() {
        if (recordCountInfo!=null&&alarmRecords!=null
                && alarmRecords.size() <= recordCountInfo.getSumLength()
                && alarmRecords.size() >= 20){
            return true;
        }
        return false;
    }

    /**
     * Fetches the next batch from offset loadedCount. If the offset already reaches the total, it
     * instead posts the empty state after 200 ms, adding the no-more message when loadMore is set.
     */
    public void loadRecordPage(boolean loadMore){
        if (loadedCount >= recordCountInfo.getSumLength()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PasswordListView view = viewRef.get();
                    if (view == null){
                        return;
                    }
                    view.showEmptyPasswords();
                    if (loadMore){
                        view.showMessage(R.string.device_manager_no_more);
                    }
                }
            }, 200);
            return;
        }
        int reqNum;
        // The batch is clipped to what remains: total 45, batch size 20 and loadedCount 40 give 60
        // > 45, so reqNum is 45 - 40 = 5.
        if (loadedCount + recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength()){
            reqNum = recordCountInfo.getQueryLength();
        }else{
            reqNum = recordCountInfo.getSumLength() - loadedCount;
        }
        // Copied to a final local so that the anonymous handler can capture it.
        final int batch = reqNum;
        pageTask = new BaseViewHandler(viewRef) {
            @SuppressWarnings("unchecked")
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    List<BleUserSlotInfo> tempRecords = (List<BleUserSlotInfo>) msg.obj;
                    // Assumes reloadRecords has already created alarmRecords.
                    alarmRecords.addAll(tempRecords);
                    loadedCount += batch;
                    // Refreshing is set true only when the list size equals the total exactly.
                    if (alarmRecords.size() == recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing(true);
                    } else {
                        viewRef.get().setRefreshing(false);
                    }
                    // keep fetching batches until the current page of 20 records is filled
                    if (loadedCount >= pageIndex * 20 || loadedCount >= recordCountInfo.getSumLength()) {
                        viewRef.get().showPasswords(alarmRecords);
                        viewRef.get().showEmptyPasswords();
                    } else {
                        // Each repeat builds a new handler and overwrites pageTask, so onDestroy
                        // reaches only the newest one.
                        loadRecordPage(loadMore);
                    }
                } else {
                    --pageIndex;
                    viewRef.get().showEmptyPasswords();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().getRecordList(lockBean.getDeviceMac(), loadedCount, reqNum, pageTask);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /** The page hands the lock over when it builds this presenter; an intent adds nothing. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        if (countTask!=null){
            countTask.cancel();
            countTask = null;
        }
        if (recordTask!=null){
            recordTask.cancel();
            recordTask = null;
        }
        if (pageTask!=null){
            pageTask.cancel();
            pageTask = null;
        }
    }

    /**
     * Starts again from offset 0 with a new empty list; the first batch is the batch size clipped
     * to the total, so total 7 and batch size 20 request 7.
     */
    public void reloadRecords(){
        int reqNum = 0;
        if (recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength()){
            reqNum = recordCountInfo.getQueryLength();
        }else{
            reqNum = recordCountInfo.getSumLength();
        }
        loadedCount = 0;
        alarmRecords = new ArrayList<>();
        final int batch = reqNum;
        recordTask = new BaseViewHandler(viewRef) {
            @SuppressWarnings("unchecked")
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    List<BleUserSlotInfo> tempRecords = (List<BleUserSlotInfo>) msg.obj;
                    alarmRecords.addAll(tempRecords);
                    if (alarmRecords.size() >= recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing(true);
                    } else {
                        viewRef.get().setRefreshing(false);
                    }
                    loadedCount += batch;
                    // The first screen ends at a fixed 20 records; any follow-up batches go
                    // through loadRecordPage, which compares against pageIndex*20 instead.
                    if (loadedCount >= 20 || loadedCount >= recordCountInfo.getSumLength()) {
                        viewRef.get().showPasswords(alarmRecords);
                        viewRef.get().showEmptyPasswords();
                    } else{
                        loadRecordPage(false);
                    }
                }else{
                    viewRef.get().showEmptyPasswords();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(TAG, "bleTest getAlarmSumCount 返回错误信息" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().getRecordList(lockBean.getDeviceMac(), loadedCount, reqNum, recordTask);
    }
}
