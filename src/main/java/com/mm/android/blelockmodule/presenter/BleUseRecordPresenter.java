/*
 * Pages through a BLE lock's use records and shows them in a UseRecordView. loadRecordCount
 * fetches the total (getSumLength) and the batch size (getQueryLength). On a valid answer it calls
 * reloadUseRecords, which clears the held records and requests the first batch from offset 0.
 * Success handlers merge each reply into useRecords and advance loadedCount. They keep calling
 * loadUseRecordPage until pageIndex*20 records are loaded or the total is reached. pageIndex is
 * set by the caller, and onDestroy cancels the latest handler of each request kind.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.UseRecordView;
import com.mm.android.blelockmodule.entity.bleEntity.BleRecordCountInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleUseRecordInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class BleUseRecordPresenter implements MvpPresenter {
    private static final String TAG = "u";

    /**
     * Only the newest handler of each kind is kept here, which is what onDestroy cancels.
     */
    private BaseHandler countTask;
    private BaseHandler recordTask;
    private BaseHandler pageTask;
    /**
     * 1-based page number; a failed page request decrements it so that the same page can be
     * requested again.
     */
    private int pageIndex = 1;
    /**
     * Offset sent with the next request; it grows by the batch size that was asked for, not by the
     * number of entries returned.
     */
    private int loadedCount = 0;

    WeakReference<UseRecordView> viewRef;
    private LockBean lockBean;
    /**
     * Null until the first batch arrives; that first reply object is kept, and later batches are
     * appended to its getUserRecordInfos list.
     */
    private BleUseRecordInfo useRecords;
    /**
     * The last count reply; the load methods read it without re-fetching, so loadRecordCount must
     * succeed before them.
     */
    private BleRecordCountInfo recordCountInfo;

    public BleUseRecordPresenter(UseRecordView view, LockBean lockBean){
        viewRef = new WeakReference<>(view);
        this.lockBean = lockBean;
    }

    /**
     * A null reply, or a zero or negative total or batch size, shows the empty state and
     * setLoadMore(true); otherwise the first batch is requested.
     */
    public void loadRecordCount(){
        countTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                // what == 1 means success; on failure, arg1 is the error code that
                // ErrorTipResolver turns into the logged text.
                if (msg.what == 1){
                    recordCountInfo = (BleRecordCountInfo) msg.obj;
                    if (recordCountInfo==null||
                            recordCountInfo.getQueryLength() <= 0 || recordCountInfo.getSumLength() <= 0){
                        viewRef.get().showEmptyRecords();
                        viewRef.get().setLoadMore(true);
                    }else{
                        reloadUseRecords();
                        viewRef.get().setLoadMore(false);
                    }
                }
                else{
                    viewRef.get().showEmptyRecords();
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
        ProviderRouter.getBleKeyApi().getUseRecordCount(lockBean.getDeviceMac(), countTask);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * True once at least 20 entries are held and no more than the total; for example, 20 of 33
     * gives true and 12 of 33 gives false.
     */
    public boolean isRecordListComplete() {
        if (recordCountInfo!=null&&useRecords!=null
                && useRecords.getUserRecordInfos().size() <= recordCountInfo.getSumLength()
                && useRecords.getUserRecordInfos().size() >= 20){
            return true;
        }
        return false;
    }

    /**
     * Requests the next batch from loadedCount. When the offset has reached the total, it only
     * posts the empty state after 200 ms, with the no-more message when loadMore is true.
     */
    public void loadUseRecordPage(boolean loadMore){
        if (loadedCount >= recordCountInfo.getSumLength()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UseRecordView view = viewRef.get();
                    if (view == null){
                        return;
                    }
                    view.showEmptyRecords();
                    if (loadMore){
                        view.showMessage(R.string.device_manager_no_more);
                    }
                }
            }, 200);
            return;
        }
        int reqNum;
        // Clips the batch to the remainder: total 33, batch size 10 and loadedCount 30 give 40 >
        // 33, so 3 are requested.
        if (loadedCount + recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength()){
            reqNum = recordCountInfo.getQueryLength();
        }else{
            reqNum = recordCountInfo.getSumLength() - loadedCount;
        }
        // Final copy for capture by the anonymous handler below.
        final int batch = reqNum;
        pageTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    // The first reply becomes useRecords itself; later replies only contribute
                    // their entry lists.
                    if (useRecords != null) {
                        BleUseRecordInfo tempRecords = (BleUseRecordInfo)msg.obj;
                        useRecords.getUserRecordInfos().addAll(tempRecords.getUserRecordInfos());
                    } else {
                        useRecords = (BleUseRecordInfo)msg.obj;
                    }
                    loadedCount += batch;
                    // Refreshing becomes true only when the held count equals the total exactly.
                    if (useRecords.getUserRecordInfos().size() == recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing(true);
                    } else {
                        viewRef.get().setRefreshing(false);
                    }
                    // keep fetching batches until the current page of 20 records is filled
                    if (loadedCount >= pageIndex * 20 || loadedCount >= recordCountInfo.getSumLength()) {
                        viewRef.get().showUseRecords(useRecords.getUserRecordInfos());
                        viewRef.get().showEmptyRecords();
                    } else {
                        // A fresh handler replaces pageTask on each repeat.
                        loadUseRecordPage(loadMore);
                    }
                } else {
                    // Rolls back the page number so that a retry asks for the same page.
                    --pageIndex;
                    viewRef.get().showEmptyRecords();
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
        ProviderRouter.getBleKeyApi().getUseRecords(lockBean.getDeviceMac(), loadedCount, reqNum, pageTask);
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
     * Resets the offset and drops the held records, then requests the first batch, which is the
     * batch size clipped to the total (total 4 and batch size 10 request 4).
     */
    public void reloadUseRecords(){
        int reqNum = 0;
        if (recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength()){
            reqNum = recordCountInfo.getQueryLength();
        }else{
            reqNum = recordCountInfo.getSumLength();
        }
        loadedCount = 0;
        useRecords = null;
        final int batch = reqNum;
        recordTask = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1){
                    if (useRecords != null) {
                        BleUseRecordInfo tempRecords = (BleUseRecordInfo)msg.obj;
                        useRecords.getUserRecordInfos().addAll(tempRecords.getUserRecordInfos());
                    } else {
                        useRecords = (BleUseRecordInfo)msg.obj;
                    }
                    if (useRecords.getUserRecordInfos().size() >= recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing(true);
                    } else {
                        viewRef.get().setRefreshing(false);
                    }
                    loadedCount += batch;
                    // The first screen stops at a fixed 20; loadUseRecordPage, which continues it,
                    // uses pageIndex*20 instead.
                    if (loadedCount >= 20 || loadedCount >= recordCountInfo.getSumLength()){
                        viewRef.get().showUseRecords(useRecords.getUserRecordInfos());
                        viewRef.get().showEmptyRecords();
                    }else{
                        loadUseRecordPage(false);
                    }
                } else{
                    viewRef.get().showEmptyRecords();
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
        ProviderRouter.getBleKeyApi().getUseRecords(lockBean.getDeviceMac(), loadedCount, reqNum, recordTask);
    }
}
