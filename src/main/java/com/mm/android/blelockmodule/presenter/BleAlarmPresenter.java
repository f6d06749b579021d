/*
 * Loads a lock's alarm history over BLE in two stages. First, queryAlarmSumCount asks for the
 * record totals. When both the batch size and the total are positive, it calls loadAlarmPage,
 * which restarts from offset 0. While fewer than 20 records have been requested, loadAlarmPage
 * hands over to loadNextAlarmPage, which keeps fetching batches until pageLimit × 20 or the total
 * is reached. Each request gets a fresh BaseViewHandler whose onViewMessage merges results into
 * alarmInfo and drives the AlarmHistoryView through viewRef. recordCountInfo, alarmInfo,
 * loadedCount and pageLimit are shared by these callbacks, and onNewIntent must supply lockBean
 * before any query runs.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.StringUtils;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.AlarmHistoryView;
import com.mm.android.blelockmodule.entity.bleEntity.BleAlarmInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleRecordCountInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;

@SuppressLint("HandlerLeak")
public class BleAlarmPresenter implements MvpPresenter {

    /**
     * There is one handler per request kind. Each is replaced when its request is issued again,
     * and onDestroy cancels whichever one is current.
     */
    private MessageHandler queryCountCallback;
    private MessageHandler loadAlarmCallback;
    private MessageHandler loadMoreCallback;

    /**
     * Set only by onNewIntent; its device MAC addresses every BLE request in this class.
     */
    private LockBean lockBean;
    /**
     * Records gathered by the current load. It is null until the first batch arrives and is reset
     * to null by loadAlarmPage.
     */
    private BleAlarmInfo alarmInfo;
    /**
     * Totals from the count query: getQueryLength is the size of each batch request and
     * getSumLength is the number of stored records.
     */
    private BleRecordCountInfo recordCountInfo;

    /**
     * Number of 20-record pages that loadNextAlarmPage should fill. Callers set it through
     * setPageLimit, and it is lowered by one when a batch fails.
     */
    private int pageLimit = 1;
    /**
     * Offset of the next request. It advances by the requested batch length, not by the number of
     * records received.
     */
    private int loadedCount = 0;

    private static final String logTag = "n";

    WeakReference<AlarmHistoryView> viewRef;

    public BleAlarmPresenter(AlarmHistoryView view) {
        viewRef = new WeakReference<>( view );
    }

    public void queryAlarmSumCount() {

        queryCountCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                // Every handler in this class treats what == 1 as success; the failure branches
                // read the error code from msg.arg1.
                if ( msg.what == 1 ) {
                    recordCountInfo = (BleRecordCountInfo) msg.obj;
                    // Both totals must be positive before paging starts, because a zero batch size
                    // would never move loadedCount forward.
                    if ( recordCountInfo != null && recordCountInfo.getQueryLength() > 0 && recordCountInfo.getSumLength() > 0 ) {
                        viewRef.get().setLoadMore( false );
                        loadAlarmPage();
                    } else {
                        viewRef.get().showEmptyAlarms();
                        viewRef.get().setLoadMore( true );
                    }
                } else {
                    viewRef.get().showEmptyAlarms();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(logTag, "bleTest getAlarmSumCount 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            public void onViewDetached() {

            }
        };
        // The count query is sent with offset 0 and length 1; its reply arrives in
        // queryCountCallback.
        ProviderRouter.getBleKeyApi().queryAlarmCount( lockBean.getDeviceMac(),0,1, queryCountCallback );
    }

    public int getPageLimit() {
        return pageLimit;
    }

    /**
     * True once at least 20 records are held and no more than the total. For example, total 35
     * with 20 held gives true, and with 15 held gives false. Returns false until both the count
     * and the first batch exist.
     */
    public boolean isPageFull() {

        if ( recordCountInfo == null || alarmInfo == null )
            return false;

        if ( alarmInfo.getAlarmDetailInfos().size() <= recordCountInfo.getSumLength() && alarmInfo.getAlarmDetailInfos().size() >= 20)
            return true;
        return false;
    }

    /**
     * Fetches the batch after loadedCount and calls itself again from its own callback until
     * loadedCount reaches pageLimit × 20 or the total. It reads recordCountInfo, so
     * queryAlarmSumCount must have filled it first.
     */
    public void loadNextAlarmPage( final boolean showNoMoreTip ) {
        // Everything is already requested. After a 200 ms delay the view gets its empty-state call
        // and, when showNoMoreTip is set, the no-more message.
        if ( loadedCount >= recordCountInfo.getSumLength() ) {
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    viewRef.get().showEmptyAlarms();
                    if ( showNoMoreTip )
                        viewRef.get().showMessage(R.string.device_manager_no_more);
                }
            }, 200 );
            return;
        }

        // Clamps the last batch to what remains; for example, total 35, batch size 10 and
        // loadedCount 30 give 5.
        final int queryLength = ( loadedCount + recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength() ) ? recordCountInfo.getQueryLength() : (recordCountInfo.getSumLength() - loadedCount);
        final int batchLength = queryLength;
        // Each batch replaces loadMoreCallback with a new handler, so onDestroy cancels only the
        // latest one.
        loadMoreCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                if ( msg.what == 1 ) {
                    if ( alarmInfo != null ) {
                        BleAlarmInfo moreAlarmInfo = (BleAlarmInfo)msg.obj;
                        alarmInfo.getAlarmDetailInfos().addAll( moreAlarmInfo.getAlarmDetailInfos() );
                    } else {
                        alarmInfo = (BleAlarmInfo)msg.obj;
                    }
                    // batchLength is fixed when the request is made, so the offset moves by the
                    // amount asked for even if fewer records came back.
                    loadedCount += batchLength;

                    // Refreshing is set true only when the held count equals the total exactly.
                    if (alarmInfo.getAlarmDetailInfos().size() == recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing( true );
                    } else {
                        viewRef.get().setRefreshing( false );
                    }

                    // keep loading batches until the current page limit or the total count is reached
                    if ( loadedCount < (pageLimit * 20) && loadedCount < recordCountInfo.getSumLength() ) {
                        loadNextAlarmPage( showNoMoreTip );
                    } else {
                        viewRef.get().showAlarms( alarmInfo.getAlarmDetailInfos() );
                        viewRef.get().showEmptyAlarms();
                    }
                } else {
                    // Lowering the limit by one page makes the next call stop 20 records earlier.
                    pageLimit--;
                    viewRef.get().showEmptyAlarms();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(logTag, "bleTest getAlarmSumCount 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getBleKeyApi().queryAlarmRecords( lockBean.getDeviceMac(), loadedCount, queryLength, loadMoreCallback );
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    @Override
    public void onNewIntent(Intent intent) {
        lockBean = ( LockBean ) intent.getSerializableExtra( "intent_lock_bean" );
    }

    @Override
    public void onDestroy() {

        if ( loadMoreCallback != null ) {
            loadMoreCallback.cancel();
            loadMoreCallback = null;
        }

        if ( loadAlarmCallback != null ) {
            loadAlarmCallback.cancel();
            loadAlarmCallback = null;
        }

        if ( queryCountCallback != null ) {
            queryCountCallback.cancel();
            queryCountCallback = null;
        }
    }

    public void loadAlarmPage() {
        // The first batch is capped by the total; for example, batch size 10 and total 6 give 6.
        final int queryLength = ( recordCountInfo.getQueryLength() <= recordCountInfo.getSumLength() ) ? recordCountInfo.getQueryLength() : recordCountInfo.getSumLength();
        // Resets the paging state so that a reload starts again from offset 0 with an empty list.
        loadedCount = 0;
        alarmInfo = null;
        final int batchLength = queryLength;
        loadAlarmCallback = new BaseViewHandler(viewRef) {

            @Override
            protected void onViewReady() {
            }

            @Override
            protected void onViewMessage(Message msg) {
                if ( msg.what == 1 ) {
                    if ( alarmInfo != null ) {
                        BleAlarmInfo moreAlarmInfo = (BleAlarmInfo)msg.obj;
                        alarmInfo.getAlarmDetailInfos().addAll( moreAlarmInfo.getAlarmDetailInfos() );
                    } else {
                        alarmInfo = (BleAlarmInfo)msg.obj;
                    }

                    if (alarmInfo.getAlarmDetailInfos().size() >= recordCountInfo.getSumLength()) {
                        viewRef.get().setRefreshing( true );
                    } else {
                        viewRef.get().setRefreshing( false );
                    }

                    loadedCount += batchLength;
                    // The first load stops at 20 requested records. For example, with total 35 and
                    // batch 10, the first batch gives 10 and loadNextAlarmPage(false) fetches 10
                    // more. With pageLimit 1, the 20 records are then shown.
                    if ( loadedCount >= ( 20) || loadedCount >= recordCountInfo.getSumLength() ) {
                        viewRef.get().showAlarms( alarmInfo.getAlarmDetailInfos() );
                        viewRef.get().showEmptyAlarms();
                    } else {
                        loadNextAlarmPage( false );
                    }
                } else {
                    viewRef.get().showEmptyAlarms();
                    viewRef.get().showMessage(R.string.mobile_common_bec_operate_fail);
                    LogUtils.log(logTag, "bleTest getAlarmSumCount 返回错误信息" + StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }

            @Override
            public void onViewDetached() {
            }
        };
        ProviderRouter.getBleKeyApi().queryAlarmRecords( lockBean.getDeviceMac(), loadedCount, queryLength, loadAlarmCallback );
    }
}
